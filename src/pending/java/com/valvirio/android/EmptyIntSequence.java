package com.valvirio.android;

import java.util.Iterator;

public final class EmptyIntSequence implements IntSequence, SliceableSequence
{
    /**
     * Dropping or taking any count, even a negative one, returns the shared EMPTY instance.
     */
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
