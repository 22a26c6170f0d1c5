/*
 * Binds the disable-by-code dialog both ways: executeBindings copies the view model's two-factor
 * token into editTwoFactor, and a text watcher writes each edit back into that token. Three dirty
 * bits record what changed: 0x1 when the registered token reports a change through onFieldChange,
 * 0x2 when setViewModel swaps the model, and 0x4 on invalidateAll. Setters and callbacks set bits
 * under the instance lock and request a rebind. executeBindings takes and clears the bits under
 * the same lock, then reads the model outside it.
 */
package com.valvirio.android.setuptwofa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.BaseViewModel;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.ObservableData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import com.valvirio.android.setuptwofa.R;
import com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel;

public class FragmentDisableTwoFactorByCodeDialogBindingImpl extends FragmentDisableTwoFactorByCodeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btnDisable2FA and txtDisableByPicture are found by resource id at slots 2 and 3.
        // editTwoFactor fills slot 1 and the root takes slot 0, which is why mapBindings is asked
        // for 4 slots.
        sViewsWithIds.put(R.id.btnDisable2FA, 2);
        sViewsWithIds.put(R.id.txtDisableByPicture, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private InverseBindingListener editTwoFactorandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of editTwoFactor once the watcher is installed, and copies
            // the whole current text into the token.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editTwoFactor);
            // localize variables for thread safety
            // viewModel
            BaseViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getObserveTwoFactorToken()
            ObservableData<String> viewModelObserveTwoFactorToken = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model or no token the edit is dropped, so typing before setViewModel
            // changes nothing in the model.
            if (viewModelJavaLangObjectNull) {


                viewModelObserveTwoFactorToken = viewModel.getObserveTwoFactorToken();

                boolean viewModelObserveTwoFactorTokenJavaLangObjectNull = false;
                viewModelObserveTwoFactorTokenJavaLangObjectNull = (viewModelObserveTwoFactorToken) != (null);
                if (viewModelObserveTwoFactorTokenJavaLangObjectNull) {




                    viewModelObserveTwoFactorToken.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentDisableTwoFactorByCodeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDisableTwoFactorByCodeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the single observed slot, id 0, used for the token.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used to locate views during mapBindings are cleared once the views are captured.
        this.editTwoFactor.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass both fills the text and installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already passes both checks in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8257536 is the id that InnerBrLookup names "viewModel"; any other id returns false.
        if (8257536 == variableId) {
            setViewModel((SetupTwoFAViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetupTwoFAViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes the text from the new model without reinstalling the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257536);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObserveTwoFactorToken((ObservableData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObserveTwoFactorToken(ObservableData<String> ViewModelObserveTwoFactorToken, int fieldId) {
        // Only field id 0 marks the token dirty; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // dirty flag
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        BaseViewModel viewModel = mViewModel;
        // viewModel.getObserveTwoFactorToken().get()
        String viewModelObserveTwoFactorTokenGet = null;
        // viewModel.getObserveTwoFactorToken()
        ObservableData<String> viewModelObserveTwoFactorToken = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // 0x7 covers all three bits, so any change re-reads the token. Example: after only
        // setViewModel, dirtyFlags is 0x2; 0x2 & 0x7 is nonzero, so the text is refreshed, while
        // 0x2 & 0x4 is zero, so the watcher is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelObserveTwoFactorToken = viewModel.getObserveTwoFactorToken();
            }
            // Runs even when the token is null, so local field 0 moves off a previous model's
            // token when the model is cleared or replaced.
            updateRegistration(0, viewModelObserveTwoFactorToken);

            boolean viewModelObserveTwoFactorTokenJavaLangObjectNull = false;
            viewModelObserveTwoFactorTokenJavaLangObjectNull = (viewModelObserveTwoFactorToken) != (null);
            if (viewModelObserveTwoFactorTokenJavaLangObjectNull) {




                viewModelObserveTwoFactorTokenGet = viewModelObserveTwoFactorToken.get();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // A missing model or token puts null text into the field.
            TextViewBindingAdapter.setText(this.editTwoFactor, viewModelObserveTwoFactorTokenGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only after invalidateAll, so the same listener instance stays attached across
            // later rebinds.
            TextViewBindingAdapter.setTextWatcher(this.editTwoFactor, null, null, null, editTwoFactorandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observeTwoFactorToken
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
