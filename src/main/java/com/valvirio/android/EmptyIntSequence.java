/*
 * Kotlin Sequence with no elements: drop and take ignore their count, even a negative one, and
 * return the shared EMPTY instance, and iteration yields Kotlin's empty iterator.
 */
package com.valvirio.android;

import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;
import kotlin.collections.EmptyIterator;
import java.util.Iterator;

public final class EmptyIntSequence implements Sequence, DropTakeSequence
{
    @Override
    public EmptyIntSequence drop(int n) {
        return EmptyIntSequence.EMPTY;
    }

    @Override
    public EmptyIntSequence take(int n) {
        return EmptyIntSequence.EMPTY;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    public static final EmptyIntSequence EMPTY = new EmptyIntSequence();
}
