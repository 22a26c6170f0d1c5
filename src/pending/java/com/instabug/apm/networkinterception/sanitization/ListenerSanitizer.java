/*
 * Lets a user-registered network log listener inspect and rewrite a captured network log. The log
 * is mapped to a snapshot and handed to the listener, and the URL from the returned snapshot is
 * written back into the same log object. A null snapshot, or a snapshot whose URL is null, makes
 * the method return null instead of the log.
 */
package com.instabug.apm.networkinterception.sanitization;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.model.APMNetworkLog;
import com.instabug.apm.networkinterception.map.NetworkLogUpdater;
import com.instabug.apm.sanitization.Sanitizer;
import com.instabug.library.logging.listeners.networklogs.NetworkLogListener;
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot;
import com.instabug.library.map.Mapper;

public final class ListenerSanitizer implements Sanitizer {
    private final InternalLogger logger;
    private final Mapper<APMNetworkLog, NetworkLogSnapshot> mapper;
    private final NetworkLogListener networkLogListener;

    public ListenerSanitizer(NetworkLogListener networkLogListener, Mapper<APMNetworkLog, NetworkLogSnapshot> mapper, InternalLogger logger) {
        Intrinsics.checkNotNullParameter(networkLogListener, "networkLogListener");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.networkLogListener = networkLogListener;
        this.mapper = mapper;
        this.logger = logger;
    }

    public APMNetworkLog sanitizeItem(APMNetworkLog item) {
        Intrinsics.checkNotNullParameter(item, "item");
        NetworkLogSnapshot snapshot = this.networkLogListener.onNetworkLogCaptured(this.mapper.map(item));
        APMNetworkLog sanitizedLog = null;
        if (snapshot != null) {
            APMNetworkLog updatedLog = NetworkLogUpdater.applySnapshot(item, snapshot);
            // By this point the item has already been changed: its URL is now null and it is
            // marked modified, even though null is returned.
            if (updatedLog.getUrl() == null) {
                updatedLog = null;
            }
            if (updatedLog == null) {
                // Only this branch logs; a null snapshot from the listener returns null silently.
                this.logger.e("Removing URL property from the network request is not allowed. Please contact support for more information.");
            } else {
                sanitizedLog = updatedLog;
            }
        }
        return sanitizedLog;
    }

    @Override
    public Object sanitize(Object o) {
        return sanitizeItem((APMNetworkLog) o);
    }
}
