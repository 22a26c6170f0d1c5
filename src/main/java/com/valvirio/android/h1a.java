package com.valvirio.android;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** androidx.databinding.adapters.TextViewBindingAdapter under its renamed name. */
public final class h1a {
    public static void c(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
