package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_lock_screen: the lock screen shown before the app is unlocked. */
public abstract class FragmentLockScreenBinding extends ViewDataBinding {

    protected FragmentLockScreenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
