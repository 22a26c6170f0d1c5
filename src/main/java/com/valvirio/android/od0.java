package com.valvirio.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Renamed kotlin.collections.CollectionsKt: forwards to the real class. */
public final class od0 {
    private od0() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> e(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> l(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> i() {
        return CollectionsKt.emptyList();
    }

    public static <T> T Z(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> int s(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> List<T> U(Iterable<? extends T> iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    public static int[] E0(Collection<Integer> collection) {
        return CollectionsKt.toIntArray(collection);
    }

    public static void r() {
        CollectionsKt.throwIndexOverflow();
    }
}
