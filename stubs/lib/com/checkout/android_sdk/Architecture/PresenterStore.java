/* Stand-in for Checkout.com Frames (not served): one presenter of each kind, kept across the form's views. */
package com.checkout.android_sdk.Architecture;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public class PresenterStore {
    private static final Map<Class<?>, Object> presenters = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getOrCreate(Class<T> type, Object factory) {
        Object presenter = presenters.get(type);
        if (presenter == null) {
            presenter = ((Function0<?>) factory).invoke();
            presenters.put(type, presenter);
        }
        return (T) presenter;
    }
}
