package com.instabug.apm.appflow.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * Data model class for app flow
 *
 * @property name of the flow
 * @property startTimeStampMu of the flow in microseconds
 * @property startTimeMu of the flow in microseconds
 * @property endTimeMu of the flow in microseconds
 * @property endReason of the flow
 * @property isBackground indicating if the flow is in background
 * @property firstCoreSessionId of the flow
 * @property attributes of the flow
 */
public final class AppFlow {

    @NotNull
    private final String name;

    private final long startTimeStampMu;

    private final long startTimeMu;

    @Nullable
    private final Long endTimeMu;

    private final int endReason;

    private final boolean isBackground;

    @Nullable
    private final String firstCoreSessionId;

    @NotNull
    private final Map<String, String> attributes;

    /**
     * name and attributes are required. The attributes map is kept as passed, not copied, which
     * lets AppFlowCursorParser keep filling it after construction.
     */
    public AppFlow(@NotNull String name, long startTimeStampMu, long startTimeMu, @Nullable Long endTimeMu, int endReason, boolean isBackground, @Nullable String firstCoreSessionId, @NotNull Map<String, String> attributes) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.name = name;
        this.startTimeStampMu = startTimeStampMu;
        this.startTimeMu = startTimeMu;
        this.endTimeMu = endTimeMu;
        this.endReason = endReason;
        this.isBackground = isBackground;
        this.firstCoreSessionId = firstCoreSessionId;
        this.attributes = attributes;
    }

    @NotNull
    public final Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * Null while the flow has no end time, and also when the end is before the start, instead of a
     * negative duration. Only startTimeMu counts, never startTimeStampMu. Example: start 1000 and
     * end 4500 give 3500; end 900 gives null.
     */
    @Nullable
    public final Long getDurationMicro() {
        Long endTimeMicro = endTimeMu;
        if (endTimeMicro == null || endTimeMicro < startTimeMu) endTimeMicro = null;
        return endTimeMicro != null ? endTimeMicro - startTimeMu : null;
    }

    public final int getEndReason() {
        return endReason;
    }

    @Nullable
    public final String getFirstCoreSessionId() {
        return firstCoreSessionId;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    public final long getStartTimeStampMu() {
        return startTimeStampMu;
    }

    public final boolean isBackground() {
        return isBackground;
    }
}
