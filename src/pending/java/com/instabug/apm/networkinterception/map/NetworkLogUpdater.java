/*
 * Writes a listener-returned snapshot back into a network log: only the URL is copied, the log is
 * flagged as modified, and the same instance is returned.
 */
package com.instabug.apm.networkinterception.map;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.model.APMNetworkLog;
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot;

public abstract class NetworkLogUpdater {
    public static final APMNetworkLog applySnapshot(APMNetworkLog log, NetworkLogSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(log, "<this>");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        log.setUrl(snapshot.getUrl());
        log.setModified(true);
        return log;
    }
}
