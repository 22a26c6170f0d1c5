/*
 * Keeps the email and password fields of the sign-in form in step, both ways, with two observable
 * strings of the view model. executeBindings pushes the observed strings into the fields. On a
 * full invalidation it also installs text watchers whose listeners write each edit back to the
 * same observables. Bits in mDirtyFlags decide what each pass redoes, and onFieldChange sets the
 * bit of whichever observable changed, so only that field is refreshed.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of fragment_sign_in: the sign-in form; the email and password fields are bound both ways to the view model. */
public class FragmentSignInBinding extends ViewDataBinding {

    /**
     * Changed only through setViewModel or setVariable. When it is null both fields are given null
     * text and edits are not written anywhere.
     */
    @Nullable
    private BaseViewModel mViewModel;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.btnBack, 3);
        sViewsWithIds.put(com.valvirio.R.id.tilEmail, 4);
        sViewsWithIds.put(com.valvirio.R.id.tilPassword, 5);
        sViewsWithIds.put(com.valvirio.R.id.tvResetPassword, 6);
        sViewsWithIds.put(com.valvirio.R.id.btnSignIn, 7);
        sViewsWithIds.put(com.valvirio.R.id.txtSignUp, 8);
    }
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final TextInputEditText etPassword;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextView tvResetPassword;
    @NonNull
    public final Button btnSignIn;
    @NonNull
    public final TextView txtSignUp;
    private final InverseBindingListener etEmailTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null) {
                mViewModel.getObserveUserName().set(TextViewBindingAdapter.getTextString(etEmail));
            }
        }
    };
    private final InverseBindingListener etPasswordTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null) {
                mViewModel.getObservePassword().set(TextViewBindingAdapter.getTextString(etPassword));
            }
        }
    };

    public FragmentSignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentSignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 holds the user-name value and 1 the password value, the same
        // indexes that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2);
        this.etEmail = (TextInputEditText) bindings[1];
        this.etPassword = (TextInputEditText) bindings[2];
        this.btnBack = (ImageView) bindings[3];
        this.tilEmail = (TextInputLayout) bindings[4];
        this.tilPassword = (TextInputLayout) bindings[5];
        this.tvResetPassword = (TextView) bindings[6];
        this.btnSignIn = (Button) bindings[7];
        this.txtSignUp = (TextView) bindings[8];
        // Slots 1 and 2 are not in sViewsWithIds, so mapBindings finds these two fields by their
        // binding tags, and the tags are cleared once the views are held.
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set, but it is in all three masks of executeBindings, so a full pass
            // refreshes both fields and installs the watchers.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (8126465 == variableId) {
            setViewModel((BaseViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its view model property changed; the id is the same
        // one setVariable accepts.
        notifyPropertyChanged(8126465);
        super.requestRebind();
    }

    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 on slot 0 or 1 marks work. Other property ids are ignored, and no rebind
        // follows them.
        if (fieldId == 0 && localFieldId < 2) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel viewModel = mViewModel;
        // Bits: 0x1 means the user name changed, 0x2 the password changed, 0x4 a new view model,
        // 0x8 a full invalidation. Mask 0xd covers 0x1, 0x4 and 0x8. For example, a user-name
        // change gives flags 0x1, which passes here but fails the 0xe test, so only the email
        // field is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableData<String> value = viewModel != null ? viewModel.getObserveUserName() : null;
            // Moves the slot-0 listener to the current observable, or drops it when there is none,
            // so later changes to that value reach onFieldChange.
            updateRegistration(0, value);
            TextViewBindingAdapter.setText(this.etEmail, value != null ? value.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableData<String> value = viewModel != null ? viewModel.getObservePassword() : null;
            updateRegistration(1, value);
            TextViewBindingAdapter.setText(this.etPassword, value != null ? value.get() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Watchers are attached only on a full invalidation, not on every refresh.
            TextViewBindingAdapter.setTextWatcher(this.etEmail, null, null, null, etEmailTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordTextChanged);
        }
    }
    /**
     * Set to 0xf when the instance is built, then reset to 0x8 by invalidateAll in the
     * constructor; either value makes the first pass do everything.
     */
    private long mDirtyFlags = 0xfL;
}
