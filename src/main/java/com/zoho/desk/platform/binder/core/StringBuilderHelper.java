/*
 * Creates a StringBuilder preloaded with str; a null str is appended as the text "null".
 */
package com.zoho.desk.platform.binder.core;

public final class StringBuilderHelper {
    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
