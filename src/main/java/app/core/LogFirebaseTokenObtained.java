/*
 * Lazily built log message reporting a messaging token obtained automatically; the token is typed
 * Object and printed through its toString.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogFirebaseTokenObtained extends Lambda<String> implements Function0<String> {

    public final Object token;

    public LogFirebaseTokenObtained(Object token) {
        super(0);
        this.token = token;
    }

    @Override
    public String invoke() {
        return "Automatically obtained Firebase Cloud Messaging token: " + this.token;
    }

}
