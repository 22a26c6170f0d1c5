/*
 * Gives typed access to the eight views of an item_referral_link_details row: label, default
 * marker, active switch, code, URL, referred text, and the invite and set-default buttons.
 * mapBindings walks the inflated tree and places each view whose id appears in sViewsWithIds at
 * its slot in a nine-entry array, which the private constructor unpacks by cast. The row binds no
 * variables; mDirty only tracks whether a rebind has been requested since executeBindings last
 * ran.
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

/** Binding of item_referral_link_details: one referral link, its switch and actions. */
public class ItemReferralLinkDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvDefault;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat swActive;
    @NonNull
    public final android.widget.TextView tvCode;
    @NonNull
    public final android.widget.TextView tvUrl;
    @NonNull
    public final android.widget.TextView tvReferred;
    @NonNull
    public final android.widget.Button btnInvite;
    @NonNull
    public final android.widget.Button btnSetDefault;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 8 fix the array layout the private constructor depends on. Adding a
        // view means a new id here, a new cast there and a larger size below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.tvLabel, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tvDefault, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.swActive, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.tvCode, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.tvUrl, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.tvReferred, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.btnInvite, 7);
        sViewsWithIds.put(com.valvirio.account.R.id.btnSetDefault, 8);
    }

    private boolean mDirty = true;

    public ItemReferralLinkDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the highest slot, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemReferralLinkDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvLabel = (android.widget.TextView) bindings[1];
        this.tvDefault = (android.widget.TextView) bindings[2];
        // A cast throws ClassCastException when the view found under an id has a different class,
        // for example if swActive were not a SwitchCompat.
        this.swActive = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.tvCode = (android.widget.TextView) bindings[4];
        this.tvUrl = (android.widget.TextView) bindings[5];
        this.tvReferred = (android.widget.TextView) bindings[6];
        this.btnInvite = (android.widget.Button) bindings[7];
        this.btnSetDefault = (android.widget.Button) bindings[8];
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the row's view
        // later.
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
        // Nothing is written to any view; clearing the flag is the whole effect, so
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirty = false;
        }
    }

    @NonNull
    public static ItemReferralLinkDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.item_referral_link_details, root, attachToRoot);
    }
}
