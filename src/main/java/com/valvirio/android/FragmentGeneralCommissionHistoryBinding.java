/*
 * Finds the empty-state text and the records list with one mapBindings pass over the root, guided
 * by a static table that maps their ids to slots 1 and 2 of a three-slot array. A dirty flag is
 * set under the lock by invalidateAll and cleared by executeBindings, and hasPendingBindings
 * reports it, so the answer turns false after the first binding pass. The static inflate builds
 * the binding from the account module's layout through DataBindingUtil.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_general_commission_history: the records, or a word that there are none. */
public class FragmentGeneralCommissionHistoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecords;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.tvEmpty, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.rvRecords, 2);
    }

    private boolean mDirty = true;

    public FragmentGeneralCommissionHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built in the argument of the chained call because the final fields can only
        // be set in a constructor, after super runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGeneralCommissionHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvEmpty = (android.widget.TextView) bindings[1];
        this.rvRecords = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // Sets the flag and schedules the first pass, so a new binding reports pending until that
        // pass has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }

    @NonNull
    public static FragmentGeneralCommissionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_general_commission_history, root, attachToRoot);
    }
}
