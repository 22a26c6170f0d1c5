/*
 * Abstract binding that looks up the back ImageView, the loading view and the ScrollView by id in
 * its constructor, with ViewDataBinding set up for no observable fields. A field is null if the
 * inflated layout has no view with that id.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_wallet_history_details: the back button, the loading spinner and the container of the details' view. */
public abstract class FragmentWalletHistoryDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final View ivLoading;
    @NonNull
    public final ScrollView svContainer;

    protected FragmentWalletHistoryDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        ivBack = root.findViewById(com.valvirio.R.id.ivBack);
        ivLoading = root.findViewById(com.valvirio.R.id.ivLoading);
        svContainer = root.findViewById(com.valvirio.R.id.svContainer);
    }
}
