/*
 * Implements the confirmation screen's binding with two-way sync between the two code fields and
 * the view model's code and two-factor-code LiveData. The constructor maps 16 slots, links the
 * withdraw-info stub to this binding and adds text watchers that push each edit into the matching
 * LiveData. A change to those LiveData, or a new view model from setVm, sets mDirty and requests a
 * rebind. executeBindings re-registers both LiveData, writes their values back into the fields
 * only where the text differs, and runs the stub's binding once the stub has been inflated.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_withdraw_confirm_2fa (the generated implementation of FragmentWithdrawConfirm2faBinding). */
public class FragmentWithdrawConfirm2faBindingImpl extends FragmentWithdrawConfirm2faBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.layoutToolbar, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnBack, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.toolbarTitle, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.scrollView, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.layoutScroll, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.stubWithdrawInfo, 6);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvNotes, 7);
        sViewsWithIds.put(com.valvirio.wallet.R.id.inputAmount, 8);
        sViewsWithIds.put(com.valvirio.wallet.R.id.edtTwoFaCode, 9);
        sViewsWithIds.put(com.valvirio.wallet.R.id.inputCode, 10);
        sViewsWithIds.put(com.valvirio.wallet.R.id.edtCode, 11);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnGetCode, 12);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnPasteCode, 13);
        sViewsWithIds.put(com.valvirio.wallet.R.id.layoutFooter, 14);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnConfirm, 15);
    }

    private boolean mDirty = true;

    public FragmentWithdrawConfirm2faBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null because this layout has no includes. Of the 16 slots, 0 is the root,
        // which the parent does not keep, and 1 to 15 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawConfirm2faBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two LiveData registered in executeBindings: slot 0 for the code and slot 1
        // for the two-factor code.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.Button) bindings[15]);
        // Makes this binding the parent of whatever binding the stub produces when it is inflated,
        // so executeBindings below can run it.
        this.stubWithdrawInfo.setContainingBinding(this);
        this.edtTwoFaCode.addTextChangedListener(new TextSink() {
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // With no view model, typing changes only the field. The first bind after setVm
                // then replaces the typed text with the model's value, or with empty text if that
                // value is null.
                if (mVm != null) {
                    // LiveData.setValue must be called on the main thread, where text watchers
                    // run. The new value also marks this binding dirty through slot 1.
                    mVm.getTwoFactorCode().setValue(s.toString());
                }
            }
        });
        this.edtCode.addTextChangedListener(new TextSink() {
            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (mVm != null) {
                    mVm.getCode().setValue(s.toString());
                }
            }
        });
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
        // Only this id is accepted, and it is routed to setVm. Any other id returns false.
        if (7929860 == variableId) {
            setVm((com.valvirio.android.WithdrawConfirmViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.valvirio.android.WithdrawConfirmViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    /**
     * Any change to either LiveData sets the single flag, so both fields are re-checked on the
     * next pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        com.valvirio.android.WithdrawConfirmViewModel vm = mVm;
        if (vm != null) {
            updateLiveDataRegistration(0, vm.getCode());
            updateLiveDataRegistration(1, vm.getTwoFactorCode());
            // This write-back closes a loop. Typing "12" sets the code LiveData to "12", that
            // change triggers a rebind, and setIfChanged finds "12" already in the field and skips
            // setText. The watcher therefore does not fire again and the cursor keeps its place.
            setIfChanged(edtCode, vm.getCode().getValue());
            setIfChanged(edtTwoFaCode, vm.getTwoFactorCode().getValue());
        }
        // The stub's binding exists only after the stub has been inflated, so before that there is
        // nothing to run.
        if (stubWithdrawInfo.getBinding() != null) {
            executeBindingsOn(stubWithdrawInfo.getBinding());
        }
    }

    private static void setIfChanged(android.widget.EditText field, String value) {
        // A null LiveData value shows as an empty field, not as the text "null".
        String text = value == null ? "" : value;
        if (!text.contentEquals(field.getText())) {
            field.setText(text);
        }
    }

    /** A text watcher that only hears the text after a change. */
    private abstract static class TextSink implements android.text.TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
