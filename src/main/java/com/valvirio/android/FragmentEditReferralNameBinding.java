/*
 * Builds its view fields from one pass over the layout. mapBindings walks the root and fills a
 * three-slot array using the static id-to-slot table, and the private constructor casts slots 1
 * and 2 into the label field and the save button. A dirty flag, set by invalidateAll and cleared
 * by executeBindings, is what hasPendingBindings reports. inflate creates the binding through
 * DataBindingUtil from the account module's layout.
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

/** Binding of fragment_edit_referral_name: a link's new label. */
public class FragmentEditReferralNameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText edtLabel;
    @NonNull
    public final android.widget.Button btnSave;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot; the array size of 3 passed below must exceed the highest
        // slot, 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.edtLabel, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.btnSave, 2);
    }

    private boolean mDirty = true;

    public FragmentEditReferralNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Chaining through a private constructor lets the array be built once, before the final
        // fields are assigned from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEditReferralNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.edtLabel = (android.widget.EditText) bindings[1];
        this.btnSave = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock, because hasPendingBindings and
        // executeBindings also read or write it under that lock.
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
    public static FragmentEditReferralNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_edit_referral_name, root, attachToRoot);
    }
}
