/*
 * Holds the icon, title, text and button views of item_account_kyc_new and tracks whether a rebind
 * is owed. The public constructor lets mapBindings walk the root's tree into a five-slot array.
 * The private one casts slots 1 to 4 into the four fields, tags the root and calls invalidateAll.
 * invalidateAll sets the dirty flag and schedules a rebind, and executeBindings, run by that
 * rebind, only clears it, since no variable or observed field is bound.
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

/** Binding of item_account_kyc_new: the KYC banner. */
public class ItemAccountKycNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBannerIcon;
    @NonNull
    public final android.widget.TextView tvBannerTitle;
    @NonNull
    public final android.widget.TextView tvBannerText;
    @NonNull
    public final android.widget.Button btnBanner;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.ivBannerIcon, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tvBannerTitle, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.tvBannerText, 3);
        // The ids map to slots 1 to 4; slot 0 is the root, so the array must have 5 entries, the
        // count passed below.
        sViewsWithIds.put(com.valvirio.account.R.id.btnBanner, 4);
    }

    /**
     * True from construction until executeBindings runs; it is only touched under the instance
     * lock.
     */
    private boolean mDirty = true;

    public ItemAccountKycNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAccountKycNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the view found under that id has the field's type; a view of another
        // type throws ClassCastException while the binding is built.
        this.ivBannerIcon = (android.widget.ImageView) bindings[1];
        this.tvBannerTitle = (android.widget.TextView) bindings[2];
        this.tvBannerText = (android.widget.TextView) bindings[3];
        this.btnBanner = (android.widget.Button) bindings[4];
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
    public static ItemAccountKycNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.item_account_kyc_new, root, attachToRoot);
    }
}
