/*
 * Creates a fresh StringBuilder that already holds the given string.
 */
package com.zoho.desk.conversation.chat;

public abstract class StringBuilders {

    public static StringBuilder createStringBuilder(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(str);
    }
}
