package com.valvirio.android;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/** androidx.databinding.DataBindingUtil under its renamed name. */
public final class ap1 {
    public static DataBindingComponent g() {
        return DataBindingUtil.getDefaultComponent();
    }
}
