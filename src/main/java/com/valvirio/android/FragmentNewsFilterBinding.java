/*
 * Finds the news filter's list, empty-state view and Done and Clear texts by id under the root and
 * exposes them to the caller. No data is written to them. invalidateAll and observed changes
 * schedule rebinds. Because hasPendingBindings always returns false and executeBindings is empty,
 * those passes do nothing.
 */
package com.valvirio.android;

import android.view.View;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_news_filter (news module): the categories to follow, Done and Clear. */
public class FragmentNewsFilterBinding extends ViewDataBinding {

    @NonNull public final RecyclerView rcvFilterNews;
    @NonNull public final View llNewsEmptyView;
    @NonNull public final TextView txtDone;
    @NonNull public final TextView txtClear;

    public FragmentNewsFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of observable local fields the base class keeps listener slots for is 1. No
        // field is registered in this class.
        super(bindingComponent, root, 1);
        this.rcvFilterNews = root.findViewById(com.valvirio.R.id.rcvFilterNews);
        this.llNewsEmptyView = root.findViewById(com.valvirio.R.id.llNewsEmptyView);
        this.txtDone = root.findViewById(com.valvirio.R.id.txtDone);
        this.txtClear = root.findViewById(com.valvirio.R.id.txtClear);
        // Tags the root with this instance so that it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always returns false, since there is no state to bring up to date.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An observed change schedules a rebind, and returning true reports it as handled.
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
    }
}
