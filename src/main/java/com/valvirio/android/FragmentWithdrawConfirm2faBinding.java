/*
 * Declares the typed view fields of the two-code withdrawal confirmation screen and the
 * WithdrawConfirmViewModel variable that a generated subclass binds. The protected constructor
 * passes the observed-field count to ViewDataBinding and stores the views it is given, in
 * parameter order. Finding the views and wiring them to data is left to the subclass. inflate
 * builds the fragment_withdraw_confirm_2fa layout through DataBindingUtil. getVm returns whatever
 * setVm last stored.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Confirming a withdrawal with the e-mailed code and the authenticator's. */
public abstract class FragmentWithdrawConfirm2faBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutToolbar;
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout layoutScroll;
    /**
     * This is a proxy rather than a view. The stubbed layout exists only after the stub is
     * inflated, and from then on its binding is reached through this proxy.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy stubWithdrawInfo;
    @NonNull
    public final android.widget.TextView tvNotes;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputAmount;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtTwoFaCode;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputCode;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText edtCode;
    @NonNull
    public final android.widget.Button btnGetCode;
    @NonNull
    public final android.widget.Button btnPasteCode;
    @NonNull
    public final android.widget.LinearLayout layoutFooter;
    @NonNull
    public final android.widget.Button btnConfirm;
    /**
     * Written only by the subclass's setVm and null until then, so any code reading it must handle
     * null.
     */
    @Nullable
    protected com.valvirio.android.WithdrawConfirmViewModel mVm;

    protected FragmentWithdrawConfirm2faBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutToolbar
        , android.widget.ImageView btnBack
        , android.widget.TextView toolbarTitle
        , android.widget.ScrollView scrollView
        , android.widget.LinearLayout layoutScroll
        , androidx.databinding.ViewStubProxy stubWithdrawInfo
        , android.widget.TextView tvNotes
        , com.google.android.material.textfield.TextInputLayout inputAmount
        , com.google.android.material.textfield.TextInputEditText edtTwoFaCode
        , com.google.android.material.textfield.TextInputLayout inputCode
        , com.google.android.material.textfield.TextInputEditText edtCode
        , android.widget.Button btnGetCode
        , android.widget.Button btnPasteCode
        , android.widget.LinearLayout layoutFooter
        , android.widget.Button btnConfirm) {
        // _localFieldCount sizes the slots for the observed values that the subclass registers
        // while binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = layoutToolbar;
        this.btnBack = btnBack;
        this.toolbarTitle = toolbarTitle;
        this.scrollView = scrollView;
        this.layoutScroll = layoutScroll;
        this.stubWithdrawInfo = stubWithdrawInfo;
        this.tvNotes = tvNotes;
        this.inputAmount = inputAmount;
        this.edtTwoFaCode = edtTwoFaCode;
        this.inputCode = inputCode;
        this.edtCode = edtCode;
        this.btnGetCode = btnGetCode;
        this.btnPasteCode = btnPasteCode;
        this.layoutFooter = layoutFooter;
        this.btnConfirm = btnConfirm;
    }

    /**
     * The implementation in this package stores the value in mVm and requests a rebind. Assigning
     * mVm alone would not refresh the views.
     */
    public abstract void setVm(@Nullable com.valvirio.android.WithdrawConfirmViewModel vm);

    @Nullable
    public com.valvirio.android.WithdrawConfirmViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentWithdrawConfirm2faBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding class registered for this layout id. When
        // attachToRoot is false, a non-null root only supplies layout parameters and the new view
        // is not added to it.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_withdraw_confirm_2fa, root, attachToRoot);
    }
}
