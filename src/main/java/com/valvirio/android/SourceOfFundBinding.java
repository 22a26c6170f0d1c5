/*
 * An abstract binding that keeps llBack, the one view its subclass's constructor hands in. Its
 * inflate method goes through DataBindingUtil, which builds the concrete binding for
 * activity_source_of_fund and returns it as this type.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_source_of_fund: the back bar over the source-of-funds step. */
public abstract class SourceOfFundBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llBack;

    protected SourceOfFundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBack = llBack;
    }

    @NonNull
    public static SourceOfFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the account module's R class. When attachToRoot is true, the
        // inflated view is added to root at once.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.activity_source_of_fund, root, attachToRoot);
    }
}
