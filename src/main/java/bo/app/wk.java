package bo.app;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

/**
 * Predicate over array indexes. It takes a Number index and returns a Boolean.
 */
public final class wk extends Lambda implements Function1 {

    public final JSONArray a;

    public wk(JSONArray array) {
        super(1);
        this.a = array;
    }

    // True when the array holds a non-null value at the given index.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An out-of-range index gives null and so false. A JSON null entry is JSONObject.NULL and
        // counts as true. A non-Number argument throws ClassCastException.
        return Boolean.valueOf(this.a.opt(((Number) obj).intValue()) instanceof Object);
    }
}
