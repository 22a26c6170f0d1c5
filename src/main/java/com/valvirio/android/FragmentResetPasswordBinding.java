/*
 * Keeps the email field and the view model's user-name observable in step through bit flags in
 * mDirtyFlags. Setting the view model, or a change of that observable, sets a bit and schedules a
 * pass. executeBindings copies and clears the flags under the lock, re-registers the observable
 * and writes its value into the field. On a full pass it also attaches the listener that copies
 * typed text back.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of fragment_reset_password: the reset-password form; the email field is bound both ways to the view model, which it takes without handing it back (the screen reads its own). */
public class FragmentResetPasswordBinding extends ViewDataBinding {

    @Nullable
    private ResetPasswordViewModel mViewModel;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // etEmail has no id entry; it fills slot 1 through the layout's binding tag, and the ids
        // take slots 2 to 4.
        sViewsWithIds.put(com.valvirio.R.id.btnBack, 2);
        sViewsWithIds.put(com.valvirio.R.id.tilEmail, 3);
        sViewsWithIds.put(com.valvirio.R.id.btnSend, 4);
    }
    @NonNull
    public final TextInputEditText etEmail;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextInputLayout tilEmail;
    @NonNull
    public final Button btnSend;
    /**
     * Runs when the field's text changes; with no view model set, the typed text is dropped.
     */
    private final InverseBindingListener etEmailTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null) {
                mViewModel.getObserveUserName().set(TextViewBindingAdapter.getTextString(etEmail));
            }
        }
    };

    public FragmentResetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 tracks the view model's user-name observable.
        super(bindingComponent, root, 1);
        this.etEmail = (TextInputEditText) bindings[1];
        this.btnBack = (ImageView) bindings[2];
        this.tilEmail = (TextInputLayout) bindings[3];
        this.btnSend = (Button) bindings[4];
        // Clears the binding tag that the layout placed on the field, once the field has been
        // mapped.
        this.etEmail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone still passes both masks in executeBindings, so a full pass rewrites
            // the text and attaches the watcher.
            mDirtyFlags = 0x4L;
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
            setViewModel((ResetPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2: 0x2 & 0x7 is nonzero but 0x2 & 0x4 is zero, so the pass rebinds the text
            // without reattaching the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8126465);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with fieldId 0 counts; it sets bit 0x1, which rebinds the text alone.
        if (fieldId == 0 && localFieldId < 1) {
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
            // Copying and then zeroing under the lock lets changes that arrive during the pass
            // schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPasswordViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableData<String> value = viewModel != null ? viewModel.getObserveUserName() : null;
            // Moves the slot 0 listener to the current observable, or drops it when the view model
            // is null.
            updateRegistration(0, value);
            TextViewBindingAdapter.setText(this.etEmail, value != null ? value.get() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etEmail, null, null, null, etEmailTextChanged);
        }
    }
    private long mDirtyFlags = 0x7L;
}
