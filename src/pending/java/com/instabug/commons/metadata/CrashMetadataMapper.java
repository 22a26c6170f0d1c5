/*
 * Builds CrashMetadata for ANR and crash records. It parses their stored error JSON for an
 * exception, message or name, labels the incident type, and flattens the user attributes of the
 * attached State into a string map. Both mapping methods catch any failure and rethrow it
 * unchanged, including the checked JSONException, without declaring it.
 */
package com.instabug.commons.metadata;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import com.instabug.commons.models.Incident;
import com.instabug.crash.models.CrashMetadata;
import com.instabug.library.model.State;
import com.instabug.library.util.extenstions.JsonExtKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashMetadataMapper implements com.instabug.commons.metadata.a {
    /**
     * Returns null when the state has no user attributes string or the converted map is null.
     * Otherwise it drops null values and converts the rest with String.valueOf, keeping insertion
     * order. For example, {"age":30,"vip":true} becomes age="30" and vip="true". Malformed JSON
     * throws JSONException.
     */
    private final Map parseUserAttributes(State state) throws JSONException {
        String userAttributes = state.getUserAttributes();
        if (userAttributes != null) {
            Map<String, Object> attributes = JsonExtKt.toMap(new JSONObject(userAttributes));
            if (attributes != null) {
                Map nonNullAttributes = new LinkedHashMap();
                for (Map.Entry entry : attributes.entrySet()) {
                    if (entry.getValue() != null) {
                        nonNullAttributes.put(entry.getKey(), entry.getValue());
                    }
                }
                // The capacity is sized from the filtered count, so this map does not have to grow
                // while it is filled.
                Map stringAttributes = new LinkedHashMap(MapsKt.mapCapacity(nonNullAttributes.size()));
                Iterator it = nonNullAttributes.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    stringAttributes.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                return stringAttributes;
            }
        }
        return null;
    }

    /**
     * optString yields an empty string rather than null when the key is absent. A null can
     * therefore only come from a missing error object.
     */
    private final String extractException(JSONObject jsonObject) {
        return jsonObject.optString("exception");
    }

    private final String extractMessage(JSONObject jsonObject) {
        return jsonObject.optString("message");
    }

    private final String extractName(JSONObject jsonObject) {
        return jsonObject.optString("name");
    }

    /**
     * Returns null when there is no "error" key or its value is not a JSON object.
     */
    private final JSONObject extractErrorObject(JSONObject jsonObject) {
        return jsonObject.optJSONObject("error");
    }

    @Override
    public CrashMetadata a(com.instabug.anr.model.a anr) {
        try {
            String exception;
            JSONObject errorObject;
            String errorBody = anr.e();
            // A null body, or a body without an error object, leaves exception null. A malformed
            // body throws and is rethrown below.
            if (errorBody == null || (errorObject = extractErrorObject(new JSONObject(errorBody))) == null) {
                exception = null;
            } else {
                exception = extractException(errorObject);
            }
            // Blank values, including the empty string optString returns for a missing key, fall
            // back to the fixed ANR text below.
            if (exception == null || StringsKt.isBlank(exception)) {
                exception = null;
            }
            if (exception == null) {
                exception = "Application Not Responding for at least 5000 ms.";
            }
            String temporaryServerToken = anr.i();
            Incident.Type type = anr.getType();
            String typeLabel = typeLabel(type);
            State state = anr.h();
            // The ANR's temporary server token serves as the metadata id, and the name is always
            // ANRError.
            return new CrashMetadata(temporaryServerToken, "ANRError", typeLabel, exception, state != null ? parseUserAttributes(state) : null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public CrashMetadata a(com.instabug.crash.models.a crash) {
        try {
            String id = String.valueOf(crash.h());
            String errorBody = crash.a();
            // Unlike the ANR path, missing error data leaves message null instead of substituting
            // a default text.
            JSONObject errorObject = errorBody != null ? extractErrorObject(new JSONObject(errorBody)) : null;
            String message = errorObject != null ? extractMessage(errorObject) : null;
            String name = errorObject != null ? extractName(errorObject) : null;
            // This fallback only applies when the error object is absent. A present object without
            // a name already yields an empty string from optString.
            if (name == null) {
                name = "";
            }
            Incident.Type type = crash.getType();
            String typeLabel = typeLabel(type);
            State state = crash.g();
            return new CrashMetadata(id, name, typeLabel, message, state != null ? parseUserAttributes(state) : null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private final String typeLabel(Incident.Type type) {
        // A null type throws NullPointerException at this switch. Any type other than the two
        // crash kinds falls back to its enum constant name.
        switch (type) {
            case NonFatalCrash:
                return "Non-Fatal";
            case FatalCrash:
                return "Crash";
            default:
                return type.name();
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable propagates as is.
        // The RuntimeException return type lets callers write throw rethrow(...) and satisfy the
        // compiler.
        throw (T) thrown;
    }
}
