/*
 * Locates seven views of a PayNow QR template and passes them, in its constructor's parameter
 * order, to PaynowSavingTemplateBinding. The views are the QR image plus label and value text for
 * entity name, UEN and deposit code. A dirty flag under the instance lock tracks whether a pass is
 * due: invalidateAll and onFieldChange set it, executeBindings clears it without changing any
 * view, and hasPendingBindings reads it.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_qr_code_paynow_saving_template (the generated implementation of PaynowSavingTemplateBinding). */
public class ViewQrCodePaynowSavingTemplateBindingImpl extends PaynowSavingTemplateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run ivQr, then each label just before its value. The private constructor casts
        // slot 1 to ImageView and slots 2 to 7 to TextView, so a different view type in the layout
        // throws ClassCastException at construction.
        sViewsWithIds.put(com.valvirio.wallet.R.id.ivQr, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvEntityNameLabel, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvEntityName, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvUenLabel, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvUen, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvDepositCodeLabel, 6);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvDepositCode, 7);
    }

    /**
     * True from construction, so hasPendingBindings reports a pass due before the first
     * invalidateAll.
     */
    private boolean mDirty = true;

    /**
     * Takes an array of roots but uses only root[0]: an empty array throws
     * ArrayIndexOutOfBoundsException, and any further elements are ignored. The size 8 passed to
     * mapBindings must exceed the largest slot, 7.
     */
    public ViewQrCodePaynowSavingTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root[0], mapBindings(bindingComponent, root[0], 8, sIncludes, sViewsWithIds));
    }
    private ViewQrCodePaynowSavingTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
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
            if (mDirty) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // Returns true for any change and sets the flag, so the next pass is reported as pending
        // even though it updates no view.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
