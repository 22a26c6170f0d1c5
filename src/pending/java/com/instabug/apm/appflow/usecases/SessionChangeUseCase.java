/*
 * Passes a session change on to the app flow handler when app flows are enabled. run takes the new
 * session first and the previous session second. It sets the handler's current session id, then
 * updates sessions from the current and previous ids, and last runs the ready callback when one
 * was supplied and the readiness checker reports ready.
 */
package com.instabug.apm.appflow.usecases;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.appflow.configuration.AppFlowConfigurations;
import com.instabug.apm.appflow.handler.AppFlowHandler;
import com.instabug.apm.v3_session_data_readiness.SessionReadinessChecker;
import com.instabug.apm.v3_session_data_readiness.SessionReadyCallback;
import com.instabug.library.model.common.Session;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.Unit;

public final class SessionChangeUseCase implements UseCase<Pair<Session, Session>, Unit> {

    @NotNull
    private final AppFlowHandler handler;
    @NotNull
    private final AppFlowConfigurations configurations;

    /**
     * May be null; without a checker the session never counts as ready, so the callback never
     * runs.
     */
    @Nullable
    private final SessionReadinessChecker readinessChecker;

    @Nullable
    private final SessionReadyCallback readyCallback;

    public SessionChangeUseCase(@NotNull AppFlowHandler appFlowHandler,
                                @NotNull AppFlowConfigurations configurations,
                                @Nullable SessionReadinessChecker readinessChecker,
                                @Nullable SessionReadyCallback readyCallback) {
        Intrinsics.checkNotNullParameter(appFlowHandler, "appFlowHandler");
        Intrinsics.checkNotNullParameter(configurations, "configurations");
        this.handler = appFlowHandler;
        this.configurations = configurations;

        this.readinessChecker = readinessChecker;
        this.readyCallback = readyCallback;
    }

    public void run(@NotNull Pair<Session, Session> param) {
        Intrinsics.checkNotNullParameter(param, "param");
        Pair<Session, Session> validParam = configurations.isAppFlowEnabled() ? param : null;
        if (validParam != null) {
            // The second session may be null, which gives a null previous id; the first is read
            // directly, so it must not be null.
            Pair<String, String> sessions = new Pair<>(validParam.getFirst().getId(), validParam.getSecond() != null ? validParam.getSecond().getId() : null);
            String currentSessionId = sessions.component1();
            String previousSessionId = sessions.component2();
            // Set before updateSessions receives the same id and before the readiness check runs.
            handler.setCurrentSessionId(currentSessionId);

            handler.updateSessions(currentSessionId, previousSessionId);
            invokeReadyCallback();
        }
    }

    private boolean isSessionReady() {

        return readinessChecker != null && readinessChecker.isReady();
    }

    /**
     * Returns null when the callback is absent or the session is not ready; run ignores the return
     * value.
     */
    private Unit invokeReadyCallback() {
        if (readyCallback == null) return null;
        else if (!isSessionReady()) {
            return null;
        } else {
            readyCallback.invoke();
            return Unit.INSTANCE;
        }
    }

    @Override
    public Unit invoke(Pair<Session, Session> param) {
        run(param);
        return Unit.INSTANCE;
    }
}
