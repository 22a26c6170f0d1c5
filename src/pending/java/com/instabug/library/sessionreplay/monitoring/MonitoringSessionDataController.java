/*
 * Serves stored monitoring analytics for a list of session ids. collectSessionsData reads the
 * saved AnalyticsState values, maps each to JSON through the injected Mapper and wraps it as
 * IBGSessionData under the key sra. dropSessionData deletes the stored data for the given ids.
 * Both calls select spans with a SpansSelector built from the id list.
 */
package com.instabug.library.sessionreplay.monitoring;

import kotlin.ranges.RangesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.map.Mapper;
import com.instabug.library.model.v3Session.IBGSessionData;
import com.instabug.library.sessionV3.providers.FeatureSessionDataController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kotlin.Pair;

import org.json.JSONObject;

public final class MonitoringSessionDataController implements FeatureSessionDataController {

    private final MonitoringDataStore dataStore;

    private final Mapper<AnalyticsState, JSONObject> dataMapper;

    public MonitoringSessionDataController(MonitoringDataStore dataStore, Mapper<AnalyticsState, JSONObject> dataMapper) {
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        Intrinsics.checkNotNullParameter(dataMapper, "dataMapper");
        this.dataStore = dataStore;
        this.dataMapper = dataMapper;
    }

    @Override // com.instabug.library.sessionV3.providers.FeatureSessionDataController
    public Map<String, IBGSessionData> collectSessionsData(List<String> sessionsIds) throws InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(sessionsIds, "sessionsIds");
        com.instabug.library.util.extenstions.LogExtensions.logVerbose("[Monitoring] Collecting session data for sessions " + sessionsIds, "IBG-SR");
        // The declared InterruptedException and ExecutionException come from this blocking get(),
        // which waits for the store's retrieval to finish.
        Object retrieved = this.dataStore.retrieve(new SessionDataRetrieval(), new com.instabug.library.internal.filestore.SpansSelector(sessionsIds)).get();
        Intrinsics.checkNotNullExpressionValue(retrieved, "dataStore.retrieve(\n    \u2026sionsIds)\n        ).get()");
        // Null entries are removed, so a requested id with no stored state is simply absent from
        // the result map.
        Iterable analyticsList = CollectionsKt.filterNotNull((Iterable) retrieved);
        // Sizes the map for the number of entries, with a floor of 16; if the size cannot be read,
        // 10 entries are assumed.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(analyticsList, 10)), 16);
        Map map = new LinkedHashMap<>(capacity);
        for (AnalyticsState analytics : (Iterable<AnalyticsState>) analyticsList) {
            Pair pair = TuplesKt.to(analytics.getSessionId(), new IBGSessionData("sra", (JSONObject) this.dataMapper.map(analytics)));
            // Keyed by each state's own session id, so when two states share an id, only the later
            // one remains.
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    @Override // com.instabug.library.sessionV3.providers.FeatureSessionDataController
    public void dropSessionData(List<String> sessionsIds) {
        Intrinsics.checkNotNullParameter(sessionsIds, "sessionsIds");
        com.instabug.library.util.extenstions.LogExtensions.logVerbose("[Monitoring] Dropping session data for sessions " + sessionsIds, "IBG-SR");
        this.dataStore.delete(new com.instabug.library.internal.filestore.SpansSelector(sessionsIds));
    }
}
