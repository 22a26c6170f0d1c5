package com.valvirio.android;

/** androidx.databinding.InverseBindingListener under its renamed name. */
public interface InverseBindingListener extends androidx.databinding.InverseBindingListener {
}
