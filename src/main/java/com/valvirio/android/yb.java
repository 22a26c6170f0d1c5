package com.valvirio.android;

import android.content.Context;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/** Renamed androidx.appcompat.widget.AppCompatAutoCompleteTextView. */
public class yb extends AppCompatAutoCompleteTextView {
    public yb(Context context) {
        super(context);
    }
}
