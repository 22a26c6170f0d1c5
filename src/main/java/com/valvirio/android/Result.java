package com.valvirio.android;

/** Renamed kotlin.Result. Its members are named constructor-impl and exceptionOrNull-impl,
 * which Java cannot call: constructor-impl is the identity, exceptionOrNull-impl reads the
 * real Result.Failure. */
public final class Result {
    public static final Companion Companion = new Companion();

    private Result() {
    }

    public static Object constructorImpl(Object value) {
        return value;
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    public static Object wrap(Object value) {
        return value;
    }

    public static Object b(Object value) {
        return value;
    }

    public static Throwable e(Object result) {
        return exceptionOrNull(result);
    }

    /** kotlin.Result.Companion. */
    public static final class Companion {
        private Companion() {
        }
    }
}
