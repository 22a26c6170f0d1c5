/*
 * Formats a feature flag JSON object as text: just the key when the value is missing or empty,
 * else key and value joined by an arrow.
 */
package com.instabug.library.featuresflags;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class HelperMethods {

    public static final HelperMethods INSTANCE = new HelperMethods();

    private HelperMethods() {}

    public static final String formatFeaturesFlagList(JSONObject ibgFeatureFlag) throws JSONException {
        Intrinsics.checkNotNullParameter(ibgFeatureFlag, "ibgFeatureFlag");

        String value = ibgFeatureFlag.optString("value", null);
        // For example, {"key":"a","value":"b"} gives "a -> b", and {"key":"a"} gives "a".
        return value == null || value.length() == 0 ? String.valueOf(ibgFeatureFlag.get("key")) : ibgFeatureFlag.get("key") + " -> " + ibgFeatureFlag.get("value");
    }
}
