/*
 * Builds the listener-facing snapshot of a network log. It carries only the URL and response code,
 * and the four middle constructor arguments are passed as null.
 */
package com.instabug.apm.networkinterception.map;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.model.APMNetworkLog;
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot;
import com.instabug.library.map.Mapper;

public final class NetworkLogSnapshotMapper implements Mapper<APMNetworkLog, NetworkLogSnapshot> {
    public NetworkLogSnapshot toSnapshot(APMNetworkLog from) {
        Intrinsics.checkNotNullParameter(from, "from");
        return new NetworkLogSnapshot(from.getUrl(), null, null, null, null, from.getResponseCode());
    }

    @Override
    public NetworkLogSnapshot map(APMNetworkLog from) {
        // Bridges the generic Mapper interface to toSnapshot, so a null argument fails its
        // not-null check.
        return toSnapshot(from);
    }
}
