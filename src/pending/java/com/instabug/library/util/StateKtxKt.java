/*
 * Merges data from a Report into a State, and can also clear the State's logs. updateFromReport
 * runs the metadata step (tags, user attributes) and then the logs-and-attachments step (console
 * logs, user data, file attachments); either step can also be called on its own. A JSONException
 * from console log serialization propagates to the caller. When that happens, user data and
 * attachments in the second step are not applied.
 */
package com.instabug.library.util;

import android.net.Uri;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.model.ConsoleLog;
import com.instabug.library.model.Report;
import com.instabug.library.model.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;

public final class StateKtxKt {
    private static final void appendConsoleLogs(State state, List<? extends ConsoleLog> consoleLogs) throws JSONException {
        // The list is presized to the size of the report's log list, since a List always reports
        // its size.
        ArrayList<String> consoleLogsJson = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(consoleLogs, 10));
        for(ConsoleLog consoleLog : consoleLogs) {
            consoleLogsJson.add(consoleLog.toJson());
        }
        // Each log is serialized before anything is appended, so a toJson failure leaves the
        // state's console logs unchanged.
        state.appendConsoleLogs(consoleLogsJson);
    }

    private static final void appendTags(State state, List<String> list) {
        // A limit of -1 means no truncation, so the "..." marker is never used; for example,
        // ["a","b"] becomes "a, b".
        String newTags = CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
        String currentTags = state.getTags();
        if(currentTags != null) {
            // Blank existing tags are replaced instead of appended to
            if(StringsKt.isBlank(currentTags)) {
                currentTags = null;
            }

            if(currentTags != null) {
                // Example: existing tags "x" plus new tags "a, b" give "x, a, b"; null or blank
                // existing tags are replaced by "a, b".
                String combinedTags = currentTags + ", " + newTags;
                if(combinedTags != null) {
                    newTags = combinedTags;
                }
            }
        }

        state.setTags(newTags);
    }

    private static final void appendUserAttributes(State state, HashMap<String, String> hashMap) {
        state.setUserAttributes(ReportHelper.getUserAppendedAttributes(hashMap));
    }

    /**
     * Returns Unit.INSTANCE only when user data was stored. It returns null when userData is null
     * or the USER_DATA feature is not ENABLED, and in those cases the existing user data stays
     * untouched.
     */
    private static final Unit appendUserData(State state, String userData) {
        Unit result = null;
        if(userData != null) {
            if(InstabugCore.getFeatureState("USER_DATA") != Feature.State.ENABLED) {
                userData = null;
            }

            if(userData != null) {
                state.setUserData(userData);
                result = Unit.INSTANCE;
            }
        }

        return result;
    }

    /**
     * Network logs, the Instabug log and user events are reset to the empty JSON array "[]", and
     * console logs and user steps are cleared. Tags, attributes and user data are kept.
     */
    public static final void dropLogs(State $this$dropLogs) {
        $this$dropLogs.setNetworkLogs("[]");
        $this$dropLogs.setInstabugLog("[]");
        $this$dropLogs.clearConsoleLogs();
        $this$dropLogs.clearUserSteps();
        $this$dropLogs.setUserEvents("[]");
    }

    /**
     * Attachments are registered through Instabug.addFileAttachment rather than on the State, one
     * call per map entry with the Uri as the first argument.
     */
    private static final void updateAttachments(Map<Uri, String> fileAttachments) {
        for(Map.Entry<Uri, String> entry : fileAttachments.entrySet()) {
            Instabug.addFileAttachment(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Metadata is applied first, so a JSONException from the console log step leaves the tags and
     * attributes already set.
     */
    public static final void updateFromReport(State $this$updateFromReport, Report report) throws JSONException {
        StateKtxKt.updateStateMetadataFromReport($this$updateFromReport, report);
        StateKtxKt.updateStateLogsAndAttachmentsFromReport($this$updateFromReport, report);
    }

    public static final void updateStateLogsAndAttachmentsFromReport(State $this$updateStateLogsAndAttachmentsFromReport, Report report) throws JSONException {
        StateKtxKt.appendConsoleLogs($this$updateStateLogsAndAttachmentsFromReport, report.getConsoleLog());
        StateKtxKt.appendUserData($this$updateStateLogsAndAttachmentsFromReport, report.getUserData());
        StateKtxKt.updateAttachments(report.getFileAttachments());
    }

    public static final void updateStateMetadataFromReport(State $this$updateStateMetadataFromReport, Report report) {
        StateKtxKt.appendTags($this$updateStateMetadataFromReport, report.getTags());
        StateKtxKt.appendUserAttributes($this$updateStateMetadataFromReport, report.getUserAttributes());
    }
}
