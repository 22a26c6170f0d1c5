/*
 * Fixed log message saying a JSONException hit while reading parameters led to an empty object
 * being returned; stateless, so shared statically.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogJsonParamsException extends Lambda<String> implements Function0<String> {

    public static final LogJsonParamsException instance = new LogJsonParamsException();

    public LogJsonParamsException() {
        super(0);
    }

    @Override
    public String invoke() {
        return "Experienced JSONException while retrieving parameters. Returning empty object.";
    }

}
