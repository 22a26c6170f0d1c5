/*
 * Turns a cursor of rows that join flow columns with attribute key and value columns into AppFlow
 * objects, one per run of rows sharing an id. Grouping works by comparing each row's id with the
 * previous row's id, so rows of one flow must be adjacent or that flow is split into several
 * objects. Each flow's attribute map is created on its first row and filled from that row and from
 * the rows that follow with the same id. A null or empty cursor yields null rather than an empty
 * list.
 */
package com.instabug.apm.appflow.map;

import android.database.Cursor;

import com.instabug.apm.appflow.model.AppFlow;
import com.instabug.library.parse.Parser;
import com.instabug.library.util.extenstions.CursorExtKt;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppFlowCursorParser implements Parser<Cursor, List<AppFlow>> {

    @Nullable
    @Override
    public List<AppFlow> parse(@Nullable Cursor from) {
        return parseFlows(from);
    }

    @Nullable
    public List<AppFlow> parseFlows(@Nullable Cursor cursor) {
        List<AppFlow> flows = new ArrayList<>();
        // moveToFirst also places the cursor on the first row, so the do-while below reads that
        // row before advancing.
        if (cursor != null && cursor.moveToFirst()) {

            // Columns are looked up once, before the loop; if any column is missing,
            // getColumnIndexOrThrow throws instead of letting a default be read.
            int idColumnIndex = cursor.getColumnIndexOrThrow("id");
            int nameColumnIndex = cursor.getColumnIndexOrThrow("name");
            int startTimeStampMuColumnIndex = cursor.getColumnIndexOrThrow("start_time_stamp_mu");
            int startTimeMuColumnIndex = cursor.getColumnIndexOrThrow("start_time_mu");
            int endTimeMuColumnIndex = cursor.getColumnIndexOrThrow("end_time_mu");
            int endReasonColumnIndex = cursor.getColumnIndexOrThrow("end_reason");
            int isBackgroundColumnIndex = cursor.getColumnIndexOrThrow("is_background");
            int firstCoreSessionIdIndex = cursor.getColumnIndexOrThrow("first_core_session_id");
            int attributeKeyIndex = cursor.getColumnIndexOrThrow("key");
            int attributeValueIndex = cursor.getColumnIndexOrThrow("value");

            // -1 is a sentinel, so the first row always starts a new flow, as long as no stored id
            // equals -1.
            long previousId = -1L;
            Map<String, String> attributes = null;

            do {
                long id = cursor.getLong(idColumnIndex);

                // Example: rows with ids 5, 5, 7 give two flows; the first two rows add attributes
                // to flow 5's map and the third starts flow 7.
                if (previousId != id) {
                    // new app flow
                    attributes = new HashMap<>();

                    String name = cursor.getString(nameColumnIndex);
                    long startTimeStampMu = cursor.getLong(startTimeStampMuColumnIndex);
                    long startTimeMu = cursor.getLong(startTimeMuColumnIndex);
                    // getLong reads a SQL NULL as 0, so the isNull check is what tells a flow that
                    // has no end time apart from one that ended at 0.
                    Long endTimeMu = cursor.getLong(endTimeMuColumnIndex);
                    if (cursor.isNull(endTimeMuColumnIndex)) {
                        endTimeMu = null;
                    }
                    int endReason = cursor.getInt(endReasonColumnIndex);
                    boolean isBackground = CursorExtKt.getBoolean(cursor, isBackgroundColumnIndex);
                    String firstCoreSessionId = cursor.getString(firstCoreSessionIdIndex);
                    // The map is passed in before any attribute is put into it; the AppFlow
                    // constructor stores this same reference, so the puts below show up through
                    // that AppFlow.
                    flows.add(new AppFlow(
                            name,
                            startTimeStampMu,
                            startTimeMu,
                            endTimeMu,
                            endReason,
                            isBackground,
                            firstCoreSessionId,
                            attributes));
                    previousId = id;
                }

                String attrKey = cursor.getString(attributeKeyIndex);
                String attrValue;
                // A row with a null key or a null value adds nothing, and a repeated key
                // overwrites the value stored earlier.
                if (attrKey != null && (attrValue = cursor.getString(attributeValueIndex)) != null) {
                    if (attributes != null) {
                        attributes.put(attrKey, attrValue);
                    }
                }

            } while (cursor.moveToNext());
        } else {
            // Callers must handle null for an empty or null cursor as well as a filled list.
            flows = null;
        }
        return flows;
    }
}
