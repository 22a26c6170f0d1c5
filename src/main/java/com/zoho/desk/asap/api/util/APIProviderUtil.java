/*
 * Static helpers shared across requests: a referer string held in one static field for the whole
 * process, and a converter that turns a map into a Gson JsonObject.
 */
package com.zoho.desk.asap.api.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class APIProviderUtil {

    /** The "referer" every portal request carries: the app's package. */
    private static String referer = "";

    public static void setReferer(String packageName) {
        referer = packageName;
    }

    public static String getReferer() {
        return referer;
    }

    /**
     * Round-trips through JSON text: the map is serialized and then parsed back, so nested maps
     * and lists become nested JSON elements.
     */
    public static JsonObject convertToJson(HashMap<String, Object> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), JsonObject.class);
    }
}
