/*
 * Binds the account-information layout: the constructor maps nine views by id into public fields,
 * and the only bound data is the user's email, copied into tvEmail. setUserInfo stores the
 * UserInfo and marks the binding dirty, and the library's scheduled rebind then calls
 * executeBindings, which clears the flag and writes the email. Nothing observes fields inside
 * UserInfo, so a changed email shows only after setUserInfo or invalidateAll is called again.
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

/** Binding of fragment_account_information: the user's email, its blocked state, password and account management. */
public class FragmentAccountInformationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView kycNoticeView;
    @NonNull
    public final android.widget.TextView tvEmail;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat emailBlockedSwitch;
    @NonNull
    public final android.widget.LinearLayout groupEmailBlockedContainer;
    @NonNull
    public final android.widget.TextView tvBlockedEmailDescription;
    @NonNull
    public final android.widget.TextView tvReadInstructions;
    @NonNull
    public final android.widget.TextView tvUnblockEmail;
    @NonNull
    public final android.widget.TextView txtChangePassword;
    @NonNull
    public final android.widget.TextView txtManageMyAccount;
    /**
     * Set only by setUserInfo, since setVariable accepts no variable id; null is allowed and shows
     * an empty email.
     */
    @Nullable
    protected UserInfo mUserInfo;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slots 1 to 9 feed
        // the nine fields, which is why the array is requested with 10 slots below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.kycNoticeView, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tvEmail, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.emailBlockedSwitch, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.groupEmailBlockedContainer, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.tvBlockedEmailDescription, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.tvReadInstructions, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.tvUnblockEmail, 7);
        sViewsWithIds.put(com.valvirio.account.R.id.txtChangePassword, 8);
        sViewsWithIds.put(com.valvirio.account.R.id.txtManageMyAccount, 9);
    }

    private boolean mDirty = true;

    public FragmentAccountInformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A constructor cannot run code before this(), so the view lookup happens in the argument;
        // an id missing from the inflated tree leaves its slot, and so its field, null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAccountInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        this.kycNoticeView = (android.widget.TextView) bindings[1];
        this.tvEmail = (android.widget.TextView) bindings[2];
        this.emailBlockedSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.groupEmailBlockedContainer = (android.widget.LinearLayout) bindings[4];
        this.tvBlockedEmailDescription = (android.widget.TextView) bindings[5];
        this.tvReadInstructions = (android.widget.TextView) bindings[6];
        this.tvUnblockEmail = (android.widget.TextView) bindings[7];
        this.txtChangePassword = (android.widget.TextView) bindings[8];
        this.txtManageMyAccount = (android.widget.TextView) bindings[9];
        // The fields are assigned before the first rebind is requested, because executeBindings
        // reads tvEmail.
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
            // The flag is cleared before the text is written, so an invalidateAll arriving
            // meanwhile sets it again and its rebind is not lost.
            mDirty = false;
        }
        // With no UserInfo the text is set to null, which a TextView shows as empty.
        tvEmail.setText(mUserInfo != null ? mUserInfo.getEmail() : null);
    }

    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.mUserInfo = userInfo;
        invalidateAll();
    }

    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    @NonNull
    public static FragmentAccountInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this class, so the layout must be one the library maps to
        // this binding.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_account_information, root, attachToRoot);
    }
}
