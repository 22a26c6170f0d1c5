/*
 * Data-binding class for one row of the commission history that holds the row's date and amount
 * text views. A concrete subclass passes both views to the protected constructor. Instances come
 * from inflate through DataBindingUtil with row_comission_history from com.valvirio.R.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of row_comission_history: a commission earned. */
public abstract class CommissionHistoryRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView amountText;

    protected CommissionHistoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dateText
        , android.widget.TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.amountText = amountText;
    }

    @NonNull
    public static CommissionHistoryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A list adapter would normally pass its parent with attachToRoot false so that the row
        // receives layout parameters without being attached.
        return DataBindingUtil.inflate(inflater, com.valvirio.R.layout.row_comission_history, root, attachToRoot);
    }
}
