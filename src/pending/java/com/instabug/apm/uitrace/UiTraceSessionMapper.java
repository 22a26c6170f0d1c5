/*
 * Adds a session's UI trace data to its outgoing JSON under "uis". The object is written only when
 * the session has trace metrics with a positive total count or a non-empty list of UI traces. It
 * then holds native and web view frame-drop counts, each left out when zero, plus the traces
 * mapped to an array under "uil".
 */
package com.instabug.apm.uitrace;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.cache.model.SessionCacheModel;
import com.instabug.apm.cache.model.UiTraceMetrics;
import com.instabug.apm.networking.mapping.sessions.SessionMapper;
import com.instabug.apm.networking.mapping.uitrace.UiTraceMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UiTraceSessionMapper implements SessionMapper {
    private final UiTraceMapper mapper;

    @Override
    public void mapSession(SessionCacheModel model, JSONObject sessionJsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(sessionJsonObject, "sessionJsonObject");
        final List uiTraces = model.getUiTraces();
        // A null or empty trace list yields no array, so "uil" is left out.
        final JSONArray uilJson = uiTraces != null && !uiTraces.isEmpty()
                ? mapper.mapToJsonArray(uiTraces)
                : null;
        final UiTraceMetrics uiTraceMetrics = model.getUiTraceMetrics();

        // && binds tighter than ||. Metrics with totalCount 0 and no traces give null and no "uis"
        // key, while traces with null metrics still give an object holding only "uil".
        final JSONObject uiObj = uiTraceMetrics != null && uiTraceMetrics.getTotalCount() > 0 || uilJson != null ? new JSONObject() : null;

        if (uiObj != null) {
            addFrameDropCounts(uiObj, model);

            if (uilJson != null) uiObj.put("uil", uilJson);

            sessionJsonObject.put("uis", uiObj);
        }
    }

    /**
     * Native counts are put before web view counts, and both read the same metrics object.
     */
    private void addFrameDropCounts(JSONObject uiObj, SessionCacheModel session) throws JSONException {
        addNativeFrameDropCounts(uiObj, session);
        addWebViewFrameDropCounts(uiObj, session);
    }

    public UiTraceSessionMapper(UiTraceMapper mapper) {
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.mapper = mapper;
    }

    // Zero counts are left out of the payload
    private void addNativeFrameDropCounts(JSONObject uiObj, SessionCacheModel session) throws JSONException {
        final UiTraceMetrics uiTraceMetrics = session.getUiTraceMetrics();

        if (uiTraceMetrics != null) {
            final Number dropCount = uiTraceMetrics.getNativeDropCount();
            // Counts are written as int via intValue(); for example, a count of 3 yields "dcrl":
            // 3.
            if (dropCount.intValue() != 0) uiObj.put("dcrl", dropCount.intValue());

            final List uiTraces = session.getUiTraces();
            // The session drop count is derived from the number of UI traces, which is 0 when the
            // list is null.
            final Number sessionDropCount = uiTraceMetrics.getNativeSessionDropCount(uiTraces != null ? uiTraces.size() : 0);
            if (sessionDropCount.intValue() != 0) uiObj.put("dcsl", sessionDropCount.intValue());
        }
    }

    private void addWebViewFrameDropCounts(JSONObject uiObj, SessionCacheModel session) throws JSONException {
        final UiTraceMetrics uiTraceMetrics = session.getUiTraceMetrics();

        if (uiTraceMetrics != null) {
            final Number dropCount = uiTraceMetrics.getWebViewDropCount();
            if (dropCount.intValue() != 0) uiObj.put("wv_dcrl", dropCount.intValue());

            // Unlike the native count, this one is derived from the session's web view traces
            // themselves rather than from a count.
            final Number sessionDropCount = uiTraceMetrics.getWebViewSessionDropCount(session.getWebViewTraces());
            if (sessionDropCount.intValue() != 0) uiObj.put("wv_dcsl", sessionDropCount.intValue());
        }
    }
}
