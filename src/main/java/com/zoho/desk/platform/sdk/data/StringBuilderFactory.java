/*
 * Starts a StringBuilder holding the given value; ZPlatformColor.toString builds on it.
 */
package com.zoho.desk.platform.sdk.data;

public final class StringBuilderFactory {
    public static StringBuilder create(String value) {
        return new StringBuilder().append(value);
    }

}
