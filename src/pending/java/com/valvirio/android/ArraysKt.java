/*
 * Static facade over array helpers. Every method passes its arguments unchanged to the same-named
 * static method of ArraysKt___ArraysKt or ArraysKt___ArraysJvmKt and returns that result, with no
 * checks of its own. Overloads for byte, int, char, long, double and Object arrays are chosen by
 * the static type of the argument at the call site. Because the class extends ArraysKt___ArraysKt,
 * its statics hide inherited ones with the same signature, so calls written against ArraysKt run
 * these bodies.
 */
package com.valvirio.android;

import kotlin.sequences.Sequence;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Each body names its target class explicitly. An unqualified call to the same name would resolve
 * to this class's own static and call itself until the stack overflows.
 */
public abstract class ArraysKt extends ArraysKt___ArraysKt {
    public static List A(Object[] array) {
        return ArraysKt___ArraysKt.A(array);
    }

    public static Object C(Object[] array) {
        return ArraysKt___ArraysKt.C(array);
    }

    public static Object D(Object[] array) {
        return ArraysKt___ArraysKt.D(array);
    }

    public static IntRange getIndices(Object[] array) {
        return ArraysKt___ArraysKt.getIndices(array);
    }

    public static int G(long[] array) {
        return ArraysKt___ArraysKt.G(array);
    }

    public static int H(Object[] array) {
        return ArraysKt___ArraysKt.H(array);
    }

    public static Object I(Object[] array, int i) {
        return ArraysKt___ArraysKt.I(array, i);
    }

    public static int K(int[] array, int i) {
        return ArraysKt___ArraysKt.K(array, i);
    }

    public static int L(Object[] array, Object obj) {
        return ArraysKt___ArraysKt.L(array, obj);
    }

    public static Set M(Object[] array, Iterable iterable) {
        return ArraysKt___ArraysKt.M(array, iterable);
    }

    /**
     * mask and marker reach the delegate untouched. Which of separator, prefix, postfix, limit,
     * truncated and transform fall back to defaults depends on how the delegate reads mask's bits,
     * not on anything checked here.
     */
    public static String joinToString$default(int[] array, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArraysKt___ArraysKt.joinToString$default(array, separator, prefix, postfix, limit, truncated,
                transform, mask, marker);
    }

    /**
     * Object-array form of the same forwarding. The overload is chosen by the declared type of
     * array, so an int[] always takes the form above and never this one.
     */
    public static String joinToString$default(Object[] array, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArraysKt___ArraysKt.joinToString$default(array, separator, prefix, postfix, limit, truncated,
                transform, mask, marker);
    }

    public static Object T(Object[] array) {
        return ArraysKt___ArraysKt.T(array);
    }

    public static Integer U(int[] array) {
        return ArraysKt___ArraysKt.U(array);
    }

    public static Integer V(int[] array) {
        return ArraysKt___ArraysKt.V(array);
    }

    public static char W(char[] array) {
        return ArraysKt___ArraysKt.W(array);
    }

    public static Object X(Object[] array) {
        return ArraysKt___ArraysKt.X(array);
    }

    /**
     * The range is handed over as given. This method does no bounds checking, so an out-of-range
     * IntRange is handled or rejected by the delegate alone.
     */
    public static Object[] sliceArray(Object[] array, IntRange intRange) {
        return ArraysKt___ArraysKt.sliceArray(array, intRange);
    }

    public static List sortedWith(Object[] array, Comparator comparator) {
        return ArraysKt___ArraysKt.sortedWith(array, comparator);
    }

    public static int b0(int[] array) {
        return ArraysKt___ArraysKt.b0(array);
    }

    /**
     * Unlike the methods around it, this one routes to ArraysKt___ArraysJvmKt, as do the copyInto,
     * copyOfRange, fill, plus, sortWith and toTypedArray methods here.
     */
    public static List asList(Object[] array) {
        return ArraysKt___ArraysJvmKt.asList(array);
    }

    public static List c0(Object[] array, int i) {
        return ArraysKt___ArraysKt.c0(array, i);
    }

    public static byte[] copyInto(byte[] array, byte[] destination, int destinationOffset, int startIndex,
            int endIndex) {
        return ArraysKt___ArraysJvmKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static Object[] copyInto(Object[] array, Object[] destination, int destinationOffset, int startIndex,
            int endIndex) {
        return ArraysKt___ArraysJvmKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Only the byte-array copyInto has a mask form in this class. An Object[] call that needs
     * defaulted arguments has no entry here and must pass all five values.
     */
    public static byte[] copyInto$default(byte[] array, byte[] destination, int destinationOffset, int startIndex,
            int endIndex, int mask, Object marker) {
        return ArraysKt___ArraysJvmKt.copyInto$default(array, destination, destinationOffset, startIndex, endIndex,
                mask, marker);
    }

    public static List g0(double[] array) {
        return ArraysKt___ArraysKt.g0(array);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt___ArraysJvmKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static List h0(int[] array) {
        return ArraysKt___ArraysKt.h0(array);
    }

    public static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
        return ArraysKt___ArraysJvmKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static List i0(Object[] array) {
        return ArraysKt___ArraysKt.i0(array);
    }

    /**
     * Returns nothing, so any effect of the delegate can reach the caller only through the array
     * passed in.
     */
    public static void fill(int[] array, int element, int fromIndex, int toIndex) {
        ArraysKt___ArraysJvmKt.fill(array, element, fromIndex, toIndex);
    }

    public static void fill(Object[] array, Object element, int fromIndex, int toIndex) {
        ArraysKt___ArraysJvmKt.fill(array, element, fromIndex, toIndex);
    }

    public static void fill$default(int[] array, int element, int fromIndex, int toIndex, int mask, Object marker) {
        ArraysKt___ArraysJvmKt.fill$default(array, element, fromIndex, toIndex, mask, marker);
    }

    public static List l0(Object[] array) {
        return ArraysKt___ArraysKt.l0(array);
    }

    public static void fill$default(Object[] array, Object element, int fromIndex, int toIndex, int mask,
            Object marker) {
        ArraysKt___ArraysJvmKt.fill$default(array, element, fromIndex, toIndex, mask, marker);
    }

    /**
     * plus exists for byte, int and Object arrays only; a char[] or long[] argument matches no
     * overload here.
     */
    public static byte[] plus(byte[] array, byte[] elements) {
        return ArraysKt___ArraysJvmKt.plus(array, elements);
    }

    public static int[] plus(int[] array, int[] elements) {
        return ArraysKt___ArraysJvmKt.plus(array, elements);
    }

    public static Set o0(int[] array) {
        return ArraysKt___ArraysKt.o0(array);
    }

    public static Object[] plus(Object[] array, Object[] elements) {
        return ArraysKt___ArraysJvmKt.plus(array, elements);
    }

    public static Set p0(Object[] array) {
        return ArraysKt___ArraysKt.p0(array);
    }

    public static Iterable q0(Object[] array) {
        return ArraysKt___ArraysKt.q0(array);
    }

    /**
     * sortWith returns void while sortedWith above returns a List. Picking between them decides
     * whether results come back through the argument array or as a returned List.
     */
    public static void sortWith(Object[] array, Comparator comparator) {
        ArraysKt___ArraysJvmKt.sortWith(array, comparator);
    }

    public static List zip(Object[] array, Object[] other) {
        return ArraysKt___ArraysKt.zip(array, other);
    }

    /**
     * The return type boxes each element as Integer, so the result holds one reference per entry
     * instead of primitive ints.
     */
    public static Integer[] toTypedArray(int[] array) {
        return ArraysKt___ArraysJvmKt.toTypedArray(array);
    }

    public static Sequence asSequence(Object[] array) {
        return ArraysKt___ArraysKt.asSequence(array);
    }

    public static boolean contains(char[] array, char c) {
        return ArraysKt___ArraysKt.contains(array, c);
    }

    /**
     * A char argument against an int[] widens to int and picks this overload rather than the
     * char[] one.
     */
    public static boolean contains(int[] array, int i) {
        return ArraysKt___ArraysKt.contains(array, i);
    }

    public static boolean contains(Object[] array, Object obj) {
        return ArraysKt___ArraysKt.contains(array, obj);
    }

    public static List x(int[] array) {
        return ArraysKt___ArraysKt.x(array);
    }

    public static List y(Object[] array) {
        return ArraysKt___ArraysKt.y(array);
    }

    public static List z(Object[] array, int i) {
        return ArraysKt___ArraysKt.z(array, i);
    }
}
