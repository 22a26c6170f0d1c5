/*
 * Converts feature flags between model objects, JSON and display strings, and groups the
 * per-session flag arrays read from a database cursor by session serial. Checked exceptions from
 * JSON calls are rethrown unchecked through sneakyThrow.
 */
package com.instabug.library.featuresflags.mappers;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.featuresflags.model.IBGFeatureFlag;
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor;
import com.instabug.library.util.extenstions.CursorExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IBGFeaturesFlagsMappersKt {
    public static final JSONObject asJsonObject(IBGFeatureFlag flag) {
        Intrinsics.checkNotNullParameter(flag, "<this>");

        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("key", flag.getKey());
            // org.json's put removes a key whose value is null, so a flag without a value yields
            // an object that holds only its key.
            jSONObject.put("value", flag.getValue());
            return jSONObject;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final List<String> featuresFlagsAsExperiments(JSONArray ffArray) {
        Intrinsics.checkNotNullParameter(ffArray, "ffArray");

        List<String> collection = new ArrayList<String>();
        int length = ffArray.length();
        for (int index = 0; index < length; index++) {
            JSONObject jSONObject = ffArray.optJSONObject(index);
            String key = jSONObject.optString("key");
            // optString returns an empty string for a missing value, so {"key":"a"} becomes "a"
            // and {"key":"a","value":"b"} becomes "a -> b".
            collection.add(key + (((CharSequence)jSONObject.optString("value")).length() == 0 ? "" : " -> " + jSONObject.optString("value")));
        }
        return collection;
    }

    public static final JSONObject featuresFlagsAsJson(JSONArray ffArray) {
        Intrinsics.checkNotNullParameter(ffArray, "ffArray");

        try {
            JSONObject jSONObject = new JSONObject();
            int length = ffArray.length();
            for (int index = 0; index < length; index++) {
                JSONObject object = ffArray.optJSONObject(index);
                // Duplicate keys overwrite earlier ones:
                // [{"key":"a","value":"1"},{"key":"a","value":"2"}] yields {"a":"2"}.
                jSONObject.put(object.optString("key"), object.optString("value"));
            }
            return jSONObject;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final Map<Long, JSONArray> toSessionsFeaturesFlags(IBGCursor cursor) throws JSONException {
        Intrinsics.checkNotNullParameter(cursor, "<this>");

        Map<Long, JSONArray> map = new HashMap<Long, JSONArray>();
        // Each row maps its session_serial to its parsed features_flags_array, and a repeated
        // serial keeps the last row's array.
        while (cursor.moveToNext()) {
            long sessionSerial = CursorExtKt.getLong(cursor, "session_serial");
            String string = CursorExtKt.getString(cursor, "features_flags_array");
            JSONArray jSONArray = new JSONArray(string);
            map.put(sessionSerial, jSONArray);
        }
        // The cursor is closed after all rows have been read.
        cursor.close();
        return map;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable is thrown as it is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
