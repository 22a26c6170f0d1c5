package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/** Binding of view_receive_notice (trading module): binds nothing; its views are in [ReceiveNoticeBinding]. */
public class ViewReceiveNoticeBindingImpl extends ReceiveNoticeBinding {

    public ViewReceiveNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        super(bindingComponent, root[0]);
    }
}
