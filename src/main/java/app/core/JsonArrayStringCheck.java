/*
 * Predicate over indexes of a captured JSON array, answering whether the element at the given
 * index is a String.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

public final class JsonArrayStringCheck extends Lambda implements Function1 {
    public final JSONArray array;

    public JsonArrayStringCheck(JSONArray array) {
        super(1);
        this.array = array;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number or the cast throws; opt gives null for an index with no
        // value, so out-of-range indexes yield false.
        return Boolean.valueOf(this.array.opt(((Number) obj).intValue()) instanceof String);
    }
}
