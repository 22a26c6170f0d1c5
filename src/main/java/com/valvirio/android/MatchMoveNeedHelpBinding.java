/*
 * Holds a help-article row: one title view and the item the layout binds into it. getItem returns
 * mItem, which only the concrete setItem writes.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A help article. */
public abstract class MatchMoveNeedHelpBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView txtTitle;
    /**
     * Stays null until setItem is called, so getItem can return null.
     */
    @Nullable
    protected com.valvirio.android.MatchMoveNeedHelpItem mItem;

    protected MatchMoveNeedHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtTitle = txtTitle;
    }

    public abstract void setItem(@Nullable com.valvirio.android.MatchMoveNeedHelpItem item);

    @Nullable
    public com.valvirio.android.MatchMoveNeedHelpItem getItem() {
        return mItem;
    }
}
