/*
 * A concrete binding for the mistaken-deposit dialog. Its constructor only forwards to the
 * superclass, which finds the views.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of dialog_satoshi_mistake_deposit (trading module): its views are in [DialogSatoshiMistakeDepositBinding]. */
public class DialogSatoshiMistakeDepositBindingImpl extends DialogSatoshiMistakeDepositBinding {

    public DialogSatoshiMistakeDepositBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Every view lookup runs in the superclass constructor, not here.
        super(bindingComponent, root);
    }
}
