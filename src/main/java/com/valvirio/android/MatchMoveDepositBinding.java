/*
 * Holds the four text views of a deposit line (its title, description, copy and guide), plus the
 * two values the layout binds: the item shown and whether it is the last line. The getters return
 * the fields that a subclass writes in its abstract setters.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A line of a bank transfer's account: its label, value, copy and guide. */
public abstract class MatchMoveDepositBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final android.widget.TextView txtDescription;
    @NonNull
    public final android.widget.TextView txtCopy;
    @NonNull
    public final android.widget.TextView txtGuide;
    /**
     * Null until setItem runs. getItem returns whatever the concrete setter stored.
     */
    @Nullable
    protected com.valvirio.android.MatchMoveDepositItem mItem;
    /**
     * A boxed Boolean, so null stays distinct from false until setLastItem is called.
     */
    @Nullable
    protected Boolean mLastItem;

    protected MatchMoveDepositBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView txtTitle
        , android.widget.TextView txtDescription
        , android.widget.TextView txtCopy
        , android.widget.TextView txtGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtTitle = txtTitle;
        this.txtDescription = txtDescription;
        this.txtCopy = txtCopy;
        this.txtGuide = txtGuide;
    }

    public abstract void setItem(@Nullable com.valvirio.android.MatchMoveDepositItem item);

    @Nullable
    public com.valvirio.android.MatchMoveDepositItem getItem() {
        return mItem;
    }

    public abstract void setLastItem(@Nullable Boolean lastItem);

    @Nullable
    public Boolean getLastItem() {
        return mLastItem;
    }
}
