/*
 * Exposes the sign-up form of fragment_create_wallet. It holds a back button, a campaign text, and
 * email, password and referral fields, each with its own TextInputLayout. It also holds the
 * create-wallet button and a sign-in text. mapBindings fills an eleven-slot array from ten ids.
 * The private constructor casts slots 1 to 10 into fields, tags the root and requests a rebind,
 * with no data bound.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of fragment_create_wallet: the sign-up form. */
public class FragmentCreateWalletBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // btnBack is typed as an ImageView below, so the view with this id must be an ImageView or
        // a subclass of it, such as ImageButton.
        sViewsWithIds.put(com.valvirio.R.id.btnBack, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvCampaign, 2);
        sViewsWithIds.put(com.valvirio.R.id.tilEmail, 3);
        // The TextInputLayout and its TextInputEditText each get their own slot, so either can be
        // reached without searching inside the other.
        sViewsWithIds.put(com.valvirio.R.id.etEmail, 4);
        sViewsWithIds.put(com.valvirio.R.id.tilPassword, 5);
        sViewsWithIds.put(com.valvirio.R.id.etPassword, 6);
        sViewsWithIds.put(com.valvirio.R.id.tilReferralCode, 7);
        sViewsWithIds.put(com.valvirio.R.id.etReferralCode, 8);
        sViewsWithIds.put(com.valvirio.R.id.btnCreateWallet, 9);
        sViewsWithIds.put(com.valvirio.R.id.txtSignIn, 10);
    }
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView tvCampaign;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final TextInputLayout tilReferralCode;
    @NonNull
    public final TextInputEditText etReferralCode;
    @NonNull
    public final Button btnCreateWallet;
    @NonNull
    public final TextView txtSignIn;

    public FragmentCreateWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 11 slots: slot 0 is not read here, and slots 1 to 10 hold the ten mapped views in
        // the order of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentCreateWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A missing id leaves its slot null, and the cast lets null through, so the @NonNull field
        // would hold null. A view of the wrong type throws ClassCastException instead.
        this.btnBack = (ImageView) bindings[1];
        this.tvCampaign = (TextView) bindings[2];
        this.tilEmail = (TextInputLayout) bindings[3];
        this.etEmail = (TextInputEditText) bindings[4];
        this.tilPassword = (TextInputLayout) bindings[5];
        this.etPassword = (TextInputEditText) bindings[6];
        this.tilReferralCode = (TextInputLayout) bindings[7];
        this.etReferralCode = (TextInputEditText) bindings[8];
        this.btnCreateWallet = (Button) bindings[9];
        this.txtSignIn = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }
}
