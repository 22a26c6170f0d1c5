/*
 * Wraps one FeatureSessionDataController, such as a MonitoringSessionDataController, so the
 * session framework can get it through the host interface.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.sessionV3.providers.FeatureSessionDataController;
import com.instabug.library.sessionV3.providers.FeatureSessionDataControllerHost;

/**
 * Holds the session data controller given at construction and always returns that same instance.
 */
public final class MonitoringSessionDataControllerHost implements FeatureSessionDataControllerHost {

    private final FeatureSessionDataController sessionDataController;

    public MonitoringSessionDataControllerHost(FeatureSessionDataController sessionDataController) {
        // A null controller is rejected at construction, so getSessionDataController never returns
        // null.
        Intrinsics.checkNotNullParameter(sessionDataController, "sessionDataController");
        this.sessionDataController = sessionDataController;
    }

    @Override // com.instabug.library.sessionV3.providers.FeatureSessionDataControllerHost
    public FeatureSessionDataController getSessionDataController() {
        // There is no lookup or copy here, so every caller shares the same controller object and
        // any state it holds.
        return this.sessionDataController;
    }
}
