package com.valvirio.android;

/** Renamed base part of kotlin.text.CharsKt: forwards to the real class. */
public abstract class CharacterBase extends CharacterHelper {
    public static String toCharString(char c) {
        return String.valueOf(c);
    }
}
