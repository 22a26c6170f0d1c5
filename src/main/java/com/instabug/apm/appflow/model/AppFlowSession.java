package com.instabug.apm.appflow.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data model class for app flow session.
 *
 * @property name of the flow
 * @property startTimeStampMu of the flow in microseconds
 * @property startTimeMu of the flow in microsecond
 * @property appLaunchId of the app
 * @property apmSessionId of the app
 * @property firstCoreSessionId of the flow
 * @property isBackground indicating if the flow is in background
 */
public final class AppFlowSession {
    @NotNull
    private final String name;

    private final long startTimeStampMu;

    private final long startTimeMu;

    @NotNull
    private final String appLaunchId;

    @Nullable
    private final String apmSessionId;

    @Nullable
    private final String firstCoreSessionId;

    private final boolean isBackground;


    /**
     * name and appLaunchId are required and throw on null; apmSessionId and firstCoreSessionId may
     * be null. AppFlowSessionMapper writes every field, including both start values, as its own
     * column.
     */
    public AppFlowSession(@NotNull String name, long startTimeStampMu, long startTimeMu, @NotNull String appLaunchId, @Nullable String apmSessionId, @Nullable String firstCoreSessionId, boolean isBackground) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(appLaunchId, "appLaunchId");
        this.name = name;
        this.startTimeStampMu = startTimeStampMu;
        this.startTimeMu = startTimeMu;
        this.appLaunchId = appLaunchId;
        this.apmSessionId = apmSessionId;
        this.firstCoreSessionId = firstCoreSessionId;
        this.isBackground = isBackground;
    }

    @Nullable
    public final String getApmSessionId() {
        return apmSessionId;
    }

    @NotNull
    public final String getAppLaunchId() {
        return appLaunchId;
    }

    @Nullable
    public final String getFirstCoreSessionId() {
        return firstCoreSessionId;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    /**
     * startTimeMu is the value AppFlow later subtracts from the end time when it computes a
     * duration.
     */
    public final long getStartTimeMu() {
        return startTimeMu;
    }

    public final long getStartTimeStampMu() {
        return startTimeStampMu;
    }

    public final boolean isBackground() {
        return isBackground;
    }
}
