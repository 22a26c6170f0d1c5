/*
 * Builds a ListenerSanitizer around the network log listener currently held by the interception
 * repository. The listener is looked up on every create call, so a listener set or cleared later
 * takes effect on the next sanitizer built. Null is returned when no listener is registered, when
 * the listener option is disabled in the configuration, or when no mapper was supplied.
 */
package com.instabug.apm.networkinterception.sanitization;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.model.APMNetworkLog;
import com.instabug.apm.networkinterception.repository.NetworkInterceptionRepository;
import com.instabug.apm.sanitization.Sanitizer;
import com.instabug.library.factory.Factory;
import com.instabug.library.logging.listeners.networklogs.NetworkLogListener;
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot;
import com.instabug.library.map.Mapper;

public final class ListenerSanitizerFactory implements Factory<Sanitizer> {
    private final ApmConfigurationProvider apmConfig;
    private final InternalLogger logger;
    private final Mapper<APMNetworkLog, NetworkLogSnapshot> mapper;
    private final NetworkInterceptionRepository networkInterceptionRepository;

    public ListenerSanitizerFactory(Mapper<APMNetworkLog, NetworkLogSnapshot> mapper, ApmConfigurationProvider apmConfigurationProvider, NetworkInterceptionRepository networkInterceptionRepository, InternalLogger internalLogger) {
        Intrinsics.checkNotNullParameter(apmConfigurationProvider, "apmConfigurationProvider");
        Intrinsics.checkNotNullParameter(networkInterceptionRepository, "networkInterceptionRepo");
        Intrinsics.checkNotNullParameter(internalLogger, "logger");
        // The mapper is the only constructor argument without a not-null check; a null mapper
        // makes every create call return null.
        this.mapper = mapper;
        this.apmConfig = apmConfigurationProvider;
        this.networkInterceptionRepository = networkInterceptionRepository;
        this.logger = internalLogger;
    }

    @Override
    public Sanitizer create() {
        NetworkLogListener networkLogListener = this.networkInterceptionRepository.getNetworkLogListener();
        ListenerSanitizer listenerSanitizer = null;
        if (networkLogListener != null) {
            // The configuration flag is checked only after a listener is found, so it is not read
            // when no listener is registered.
            if (!this.apmConfig.isNetworkLogListenerEnabled()) {
                networkLogListener = null;
            }
            if (networkLogListener != null) {
                Mapper<APMNetworkLog, NetworkLogSnapshot> mapper = this.mapper;
                if (mapper != null) {
                    listenerSanitizer = new ListenerSanitizer(networkLogListener, mapper, this.logger);
                }
            }
        }
        // Callers must handle null; CompositeSanitizerFactory passes it straight to add.
        return listenerSanitizer;
    }
}
