/*
 * Declares the views of the 2FA sign-in step and a TwoFactorViewModel slot. A subclass passes in
 * the views through the protected constructor and implements setViewModel. getViewModel returns
 * whatever has been stored in mViewModel, or null before anything is stored.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvirio.android.mvvm.common.view_model.TwoFactorViewModel;

/** Binding of activity_two_fa: the 2FA step of the sign-in; the code field is bound both ways to the view model. */
public abstract class TwoFactorFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText etTwoFactor;
    @NonNull
    public final TextInputLayout tilTwoFactor;
    @NonNull
    public final TextView txtPaste;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final TextView btnResetTwoFa;

    @Nullable
    protected TwoFactorViewModel mViewModel;

    /**
     * The views arrive already found, so this class does no lookup. localFieldCount is passed on
     * unchanged to ViewDataBinding.
     */
    protected TwoFactorFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            TextInputEditText etTwoFactor,
            TextInputLayout tilTwoFactor,
            TextView txtPaste,
            Button btnConfirm,
            TextView btnResetTwoFa) {
        super(bindingComponent, root, localFieldCount);
        this.etTwoFactor = etTwoFactor;
        this.tilTwoFactor = tilTwoFactor;
        this.txtPaste = txtPaste;
        this.btnConfirm = btnConfirm;
        this.btnResetTwoFa = btnResetTwoFa;
    }

    /**
     * getViewModel only returns what an implementation of this method stores in mViewModel.
     */
    public abstract void setViewModel(@Nullable TwoFactorViewModel viewModel);

    public TwoFactorViewModel getViewModel() {
        return mViewModel;
    }
}
