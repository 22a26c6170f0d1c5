/*
 * Exposes the account tab's back button and list, which mapBindings finds by id, and keeps a slot
 * for a NewAccountViewModel. A single dirty flag, guarded by the object's lock, is set by
 * invalidateAll and setViewModel and cleared by executeBindings. As a result, hasPendingBindings
 * reports true from construction until the first rebind has run. The static id table must give
 * each view the same index that the private constructor reads it from.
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

/** Binding of fragment_new_account: the account tab, its rows in a list. */
public class FragmentNewAccountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    protected NewAccountViewModel mViewModel;

    /**
     * Null because the layout has no included layouts with their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to a slot in the bindings array. For example, btnBack's id maps
        // to 1, so mapBindings stores that view in bindings[1], and the constructor casts it to
        // ImageView.
        sViewsWithIds.put(com.valvirio.account.R.id.btnBack, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.recyclerView, 2);
    }

    private boolean mDirty = true;

    public FragmentNewAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 3: slot 0 plus the two mapped views. The length must exceed the
        // largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (android.widget.ImageView) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        // Tags the root view with this instance so that DataBindingUtil.getBinding(root) can
        // return it.
        setRootTag(root);
        // The flag starts dirty, and this call schedules the first rebind.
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
        // Returns false for every id, so the view model can be set only through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag without writing to either view, after which hasPendingBindings
            // returns false.
            mDirty = false;
        }
    }

    public void setViewModel(@Nullable NewAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        // Marks the binding dirty and schedules a rebind after storing the model.
        invalidateAll();
    }

    @Nullable
    public NewAccountViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNewAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding registered for this layout in the account module. As
        // with LayoutInflater, attachToRoot decides whether the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_new_account, root, attachToRoot);
    }
}
