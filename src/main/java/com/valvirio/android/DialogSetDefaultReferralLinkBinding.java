/*
 * Binds the set-default-link dialog. mapBindings places four views in slots 1 to 4 through the id
 * table, and the private constructor casts them into public fields. setLinkName stores a name and
 * marks the binding dirty, and the next pass formats that name into tvMessage from a string
 * resource. A dirty flag under the instance lock links invalidateAll, hasPendingBindings and
 * executeBindings.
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

/** Binding of dialog_set_default_referral_link: makes a link the default. */
public class DialogSetDefaultReferralLinkBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.Button btnOK;
    @NonNull
    public final android.widget.Button btnCancel;
    /**
     * This is set only through setLinkName. setVariable accepts no variable, so the library cannot
     * set it by id.
     */
    @Nullable
    protected String mLinkName;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number decides which cast below a view meets. For example, btnOK is read from
        // bindings[3] as a Button.
        sViewsWithIds.put(com.valvirio.account.R.id.btnClose, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tvMessage, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.btnOK, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.btnCancel, 4);
    }

    private boolean mDirty = true;

    public DialogSetDefaultReferralLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: index 0 plus the four table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSetDefaultReferralLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnClose = (android.widget.ImageView) bindings[1];
        this.tvMessage = (android.widget.TextView) bindings[2];
        this.btnOK = (android.widget.Button) bindings[3];
        this.btnCancel = (android.widget.Button) bindings[4];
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
            // The flag is cleared before the text is set. A setLinkName arriving during the update
            // raises the flag again and gets its own pass.
            mDirty = false;
        }
        // This runs on every pass, including the first one scheduled by the constructor. At that
        // point mLinkName may still be null, and it is then passed to the format as null.
        tvMessage.setText(getRoot().getContext().getString(com.valvirio.account.R.string.referral_text_set_default_message, mLinkName));
    }

    public void setLinkName(@Nullable String linkName) {
        this.mLinkName = linkName;
        // Calling invalidateAll rather than requestRebind alone turns hasPendingBindings true, so
        // the pass is not skipped.
        invalidateAll();
    }

    @Nullable
    public String getLinkName() {
        return mLinkName;
    }

    @NonNull
    public static DialogSetDefaultReferralLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.dialog_set_default_referral_link, root, attachToRoot);
    }
}
