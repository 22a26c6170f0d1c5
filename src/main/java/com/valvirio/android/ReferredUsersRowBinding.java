/*
 * Gives typed access to a row_referred_users row's two text views, nameText and createdText. The
 * static inflate builds the row through DataBindingUtil, and a concrete subclass hands both views
 * to the protected constructor, which stores them in the final fields.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of row_referred_users: a user referred. */
public abstract class ReferredUsersRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView createdText;

    protected ReferredUsersRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameText
        , android.widget.TextView createdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.createdText = createdText;
    }

    @NonNull
    public static ReferredUsersRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id here is read from com.valvirio.R, not from the account resources.
        return DataBindingUtil.inflate(inflater, com.valvirio.R.layout.row_referred_users, root, attachToRoot);
    }
}
