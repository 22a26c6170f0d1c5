/*
 * Captures a value so a message saying its JSON object form is longer than 76800 is built only on
 * invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class JsonObjectSizeLog extends Lambda implements Function0 {
    public final Object value;
    public JsonObjectSizeLog(Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Size is the character length of value.toString(), e.g. 90000 characters reads "JSON
        // Object size (90000 bytes) exceeds 76800".
        return "JSON Object size (" + this.value.toString().length() + " bytes) exceeds " + 76800;
    }
}
