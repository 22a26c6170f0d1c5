/*
 * Keeps the two-factor code field and the view model's token in step in both directions.
 * setViewModel stores the model and marks bit 0x2. executeBindings reads the token, observes it as
 * local field 0 and writes it into etTwoFactor, and on a full invalidation it installs a text
 * watcher that copies edits back into the token. Dirty bits are shared under the object's lock:
 * 0x1 for the observed token, 0x2 for the view model and 0x4 for a full invalidation.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvirio.android.mvvm.common.view_model.TwoFactorViewModel;

/** Binding of activity_two_fa (the generated implementation of TwoFactorFragmentBinding). */
public class ActivityTwoFaBinding extends TwoFactorFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by id. Slot 1, etTwoFactor, is not in this table, and the
        // constructor clears its tag after mapping. The highest slot is 5, so mapBindings is given
        // 6.
        sViewsWithIds.put(com.valvirio.R.id.tilTwoFactor, 2);
        sViewsWithIds.put(com.valvirio.R.id.txtPaste, 3);
        sViewsWithIds.put(com.valvirio.R.id.btnConfirm, 4);
        sViewsWithIds.put(com.valvirio.R.id.btnResetTwoFa, 5);
    }
    /**
     * Runs when the text in etTwoFactor changes and copies the current string into the view
     * model's token. It does nothing while no view model is set, so early edits are not stored
     * anywhere.
     */
    private final InverseBindingListener etTwoFactorTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel != null) {
                mViewModel.getObserveTwoFactorToken().set(TextViewBindingAdapter.getTextString(etTwoFactor));
            }
        }
    };

    public ActivityTwoFaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityTwoFaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[5]
            );
        this.etTwoFactor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so a full invalidation refreshes the text. It is also
            // the only bit that installs the text watcher.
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
        // 8126465 is the only variable id accepted, and it is the same id notified in
        // setViewModel. Any other id is rejected with false.
        if (8126465 == variableId) {
            setViewModel((TwoFactorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TwoFactorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners are told of the new model before the rebind that reads its token is scheduled.
        notifyPropertyChanged(8126465);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the token registered in executeBindings, with fieldId 0 is handled.
        // For localFieldId 0 the shift gives 1L << 0 = 0x1, which makes the next pass re-read the
        // text.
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
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TwoFactorViewModel viewModel = mViewModel;
        // Any of the three bits re-reads the token, so a new model (0x2) and a token change (0x1)
        // both refresh the text. A null model or null token writes null text.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableData<String> value = viewModel != null ? viewModel.getObserveTwoFactorToken() : null;
            // updateRegistration replaces whatever was observed as field 0 with the current
            // model's token, so onFieldChange only hears from that token.
            updateRegistration(0, value);
            TextViewBindingAdapter.setText(this.etTwoFactor, value != null ? value.get() : null);
        }
        // The watcher is added only on a full invalidation, not on each model change. Only one
        // listener is attached, and it reads mViewModel at the moment of each edit.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etTwoFactor, null, null, null, etTwoFactorTextChanged);
        }
    }
    /**
     * The starting value 0x7 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0x7L;
}
