package com.valvirio.android;

/**
 * Holds a value together with the hash it had when stored, to detect later mutation.
 */
public final class ImmutableValue extends SharedBase {
    public final Object value;
    public final int valueHash;

    public ImmutableValue(Object value, int valueHash) {
        super(null);
        this.value = value;
        this.valueHash = valueHash;
    }

    public final void verifyImmutable() {
        // A null value counts as hash 0. A matching hash does not prove the value is unchanged,
        // only that no change was detected.
        boolean ok = (value != null ? value.hashCode() : 0) == valueHash;
        if (!ok) {
            throw new IllegalStateException(("Data in DataStore was mutated but DataStore is only compatible with Immutable types.").toString());
        }
    }

    public final Object getValue() {
        return value;
    }

}
