/*
 * Supplies the phone-connection dialog's eleven views, its root among them, to the
 * FragmentXfersPhoneConnectionBinding parent. It also keeps a dirty flag guarded by this object's
 * lock. The public constructor scans the tree into eleven slots. The private one passes slot 0 as
 * the root CoordinatorLayout and slots 1 to 10 as the dialog's controls, in the parent's parameter
 * order. invalidateAll and any field change set the flag, hasPendingBindings reports it, and
 * executeBindings only clears it.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_connect_xfers (the generated implementation of FragmentXfersPhoneConnectionBinding). */
public class DialogConnectXfersBindingImpl extends FragmentXfersPhoneConnectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids come from the wallet module's R and map to slots 1 to 10; slot 0 is not in this
        // table.
        sViewsWithIds.put(com.valvirio.wallet.R.id.ibtnConnectXfersClose, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.etConnectXfersPhone, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.vfConnectXfersSendSms, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvConnectXfersSendSms, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.ivConnectXfersSendSms, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvResendSmsCountdown, 6);
        sViewsWithIds.put(com.valvirio.wallet.R.id.otpView, 7);
        sViewsWithIds.put(com.valvirio.wallet.R.id.ivLoadingBelow, 8);
        sViewsWithIds.put(com.valvirio.wallet.R.id.flBlockScreen, 9);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvBlockScreenNotice, 10);
    }

    private boolean mDirty = true;

    public DialogConnectXfersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogConnectXfersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to CoordinatorLayout, so the layout's root view must be of that class or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ViewFlipper) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.mukesh.OtpView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[10]);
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
            // The flag is read under the same lock that invalidateAll and executeBindings hold
            // when they write it.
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
        // Any reported change marks the binding dirty. Returning true has the base class schedule
        // a rebind, which runs executeBindings and clears the flag again.
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
