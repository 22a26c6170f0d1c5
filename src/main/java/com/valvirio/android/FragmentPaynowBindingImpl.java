/*
 * Builds the PayNow binding. mapBindings collects the thirteen id'd views into a fourteen-slot
 * array, and slots 1 to 13 go to the parent constructor. A dirty flag under the object's lock is
 * set on construction, by invalidateAll and by any observed field change. executeBindings clears
 * it and writes nothing to the views. The static table must use the same indexes the constructor
 * reads.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_paynow (the generated implementation of FragmentPaynowBinding). */
public class FragmentPaynowBindingImpl extends FragmentPaynowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because fragment_paynow has no included layouts with their own bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot. For example, btnComplete's id maps to 12,
        // mapBindings stores that view in bindings[12], and it is cast to Button and passed as
        // btnComplete.
        sViewsWithIds.put(com.valvirio.wallet.R.id.ibBack, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.ibHelp, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvTitle, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.ivQR, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvAccountName, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvUen, 6);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnCopyUEN, 7);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvDepositCode, 8);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnCopyDepositCode, 9);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvWarning, 10);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnSaveAsImage, 11);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnComplete, 12);
        sViewsWithIds.put(com.valvirio.wallet.R.id.qrCodeSavingTemplate, 13);
    }

    private boolean mDirty = true;

    public FragmentPaynowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: slot 0 and the thirteen mapped views. The length must stay above the largest
        // index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPaynowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (com.valvirio.android.wallet.ui.deposit.paynow.QrCodePaynowSavingTemplateView) bindings[13]);
        setRootTag(root);
        // The flag starts true, and this call schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        // Schedules a pass after marking the binding dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flag decides, because there are no child bindings to check.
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
            // Marks the binding dirty. Returning true asks the base class to schedule a rebind.
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work done, so hasPendingBindings then returns false
            // until the next invalidation.
            mDirty = false;
        }
    }
}
