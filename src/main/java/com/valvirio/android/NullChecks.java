package com.valvirio.android;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import kotlin.jvm.internal.Intrinsics;

/** Renamed kotlin.jvm.internal.Intrinsics (and RxJava's null check): forwards to the real classes. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        return ExceptionHelper.nullCheck(value, message);
    }
}
