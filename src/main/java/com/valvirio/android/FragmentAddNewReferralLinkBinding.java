/*
 * Maps the four views of the new-referral-link layout into public fields and binds no data:
 * setVariable and onFieldChange refuse everything, and executeBindings only clears the dirty flag.
 * invalidateAll marks the binding dirty and asks for a rebind; the constructor calls it once, so
 * the first pass runs after the fields are set.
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

/** Binding of fragment_add_new_referral_link: the new link's label and the friend's share. */
public class FragmentAddNewReferralLinkBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText edtLabel;
    @NonNull
    public final android.widget.TextView tvCommission;
    @NonNull
    public final android.widget.RadioGroup rgFriendRatio;
    @NonNull
    public final android.widget.Button btnCreate;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's value is its slot in the array from mapBindings; slots 1 to 4 are read below,
        // so the array is requested with 5 slots.
        sViewsWithIds.put(com.valvirio.account.R.id.edtLabel, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tvCommission, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.rgFriendRatio, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.btnCreate, 4);
    }

    /**
     * Every read and write of this flag holds this object's lock; it starts true, and only
     * executeBindings clears it.
     */
    private boolean mDirty = true;

    public FragmentAddNewReferralLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the this() argument because nothing may precede this(); an id
        // absent from the layout yields a null slot and so a null field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddNewReferralLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A slot holding a view of another type makes these casts throw ClassCastException.
        this.edtLabel = (android.widget.EditText) bindings[1];
        this.tvCommission = (android.widget.TextView) bindings[2];
        this.rgFriendRatio = (android.widget.RadioGroup) bindings[3];
        this.btnCreate = (android.widget.Button) bindings[4];
        setRootTag(root);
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
    public static FragmentAddNewReferralLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater.inflate; the result is cast to this
        // class through DataBindingUtil's generic return.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_add_new_referral_link, root, attachToRoot);
    }
}
