package com.valvirio.android;

/** androidx.databinding.InverseBindingListener under its renamed name. */
public interface TextChangeListener extends androidx.databinding.InverseBindingListener {
}
