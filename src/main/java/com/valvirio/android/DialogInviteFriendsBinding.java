/*
 * Binds the account module's invite-friends dialog in one class: a static table maps seven view
 * ids to slots of the array that the library's view walk fills, and the private constructor casts
 * each slot into a final field for the close icon, description, error text, email list, email
 * input and the invite and cancel buttons. No variables or observed fields are bound, so the only
 * state is mDirty, set at creation and by invalidateAll and cleared by executeBindings; inflate
 * creates the binding from the layout.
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

/** Binding of dialog_invite_friends: the emails to invite with a referral link. */
public class DialogInviteFriendsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvError;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvEmails;
    @NonNull
    public final android.widget.EditText edtEmails;
    @NonNull
    public final android.widget.Button btnInvite;
    @NonNull
    public final android.widget.Button btnCancel;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is the root; the largest slot, 7, is why mapBindings
        // below asks for 8.
        sViewsWithIds.put(com.valvirio.account.R.id.ivClose, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tvDescription, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.tvError, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.rvEmails, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.edtEmails, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.btnInvite, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.btnCancel, 7);
    }

    private boolean mDirty = true;

    public DialogInviteFriendsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogInviteFriendsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the widget type at that id in the layout, or construction fails
        // with a ClassCastException.
        this.ivClose = (android.widget.ImageView) bindings[1];
        this.tvDescription = (android.widget.TextView) bindings[2];
        this.tvError = (android.widget.TextView) bindings[3];
        this.rvEmails = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.edtEmails = (android.widget.EditText) bindings[5];
        this.btnInvite = (android.widget.Button) bindings[6];
        this.btnCancel = (android.widget.Button) bindings[7];
        setRootTag(root);
        // Queues a first rebind; executeBindings then only clears mDirty, since no view takes data
        // here.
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
        // With zero local fields passed to the base, no observable feeds this, and a false return
        // never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }

    @NonNull
    public static DialogInviteFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.dialog_invite_friends, root, attachToRoot);
    }
}
