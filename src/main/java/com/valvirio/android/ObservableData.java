package com.valvirio.android;

import androidx.databinding.ObservableField;

/** androidx.databinding.ObservableField under its renamed name, also read and set as a value. */
public class ObservableData<T> extends ObservableField<T> {
    public ObservableData() {
    }

    public ObservableData(T value) {
        super(value);
    }

    public T getValue() {
        return get();
    }

    public void setValue(T value) {
        set(value);
    }
}
