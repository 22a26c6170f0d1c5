/*
 * Binds the two-factor code entry screen to a SetupTwoFAViewModel in both directions: the view
 * model's showCompleteButton LiveData enables btnNext, its verifyCode LiveData fills
 * edtVerifyCode, and text typed into edtVerifyCode is written back into verifyCode. Changes are
 * recorded as bits in mDirtyFlags by setViewModel, invalidateAll and the LiveData callbacks routed
 * through onFieldChange. requestRebind later runs executeBindings, which snapshots and clears the
 * bits and updates only the views whose bits are set. Until a view model is set, a pass disables
 * btnNext and sets null text.
 */
package com.valvirio.android.setuptwofa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.setuptwofa.R;
import com.valvirio.android.setuptwofa.ui.SetupTwoFAViewModel;

public class FragmentSetupTwoFactorInputBindingImpl extends FragmentSetupTwoFactorInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout view ids to slots in the bindings array; slots 0 to 2 are left out, and the
        // constructor reads the root, edtVerifyCode and btnNext from them and then clears their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 3);
        sViewsWithIds.put(R.id.guidelineEnd, 4);
        sViewsWithIds.put(R.id.layoutToolbar, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.tvTitleToolbar, 7);
        sViewsWithIds.put(R.id.pbStep, 8);
        sViewsWithIds.put(R.id.tvSubTitle, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tvContent, 11);
        sViewsWithIds.put(R.id.layoutVerifyCode, 12);
    }
    // listeners
    private InverseBindingListener edtVerifyCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.verifyCode
            String callbackArg_0 = TextViewBindingAdapter.getTextString(edtVerifyCode);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode
            MutableLiveData<String> viewModelVerifyCode = null;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel
            SetupTwoFAViewModel viewModel = mViewModel;

            // Both null checks are needed: with no view model, or no verifyCode LiveData, the
            // typed text is dropped rather than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelVerifyCode = viewModel.getVerifyCode();

                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    // setValue notifies observers, so the binding's own observer on verifyCode
                    // sets dirty bit 0x2 and the next pass writes this text back through
                    // TextViewBindingAdapter.setText; MutableLiveData.setValue must run on the
                    // main thread, where text-change callbacks arrive.
                    viewModelVerifyCode.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentSetupTwoFactorInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 13 slots: index 0 for the root plus indices 1 to 12 used below, so the count must
        // exceed the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSetupTwoFactorInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching slots 0 and 1 in onFieldChange and
        // updateLiveDataRegistration; the casts must follow the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.valvirio.android.mvvm.view.custom.CHKEditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.valvirio.android.mvvm.view.custom.CHKTextInputLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.btnNext.setTag(null);
        this.edtVerifyCode.setTag(null);
        this.layoutMain.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first pass fills all views and attaches the text
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 lies in both masks 0xd and 0xe and is the only
                // bit the listener check tests, so it forces every update in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again whenever a change
            // bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model's variable id is accepted; any other id leaves state unchanged and
        // returns false.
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
        // The reference is stored before the bit is set, so the pass triggered by requestRebind
        // reads the new view model; bit 0x4 is in both masks, so showCompleteButton and verifyCode
        // are re-read and their observers move to the new LiveData objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257536);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for showCompleteButton,
        // 1 for verifyCode. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowCompleteButton((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelVerifyCode((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowCompleteButton(LiveData<Boolean> ViewModelShowCompleteButton, int fieldId) {
        // fieldId 0 is what a LiveData update reports; bit 0x1 is in mask 0xd only, so just
        // btnNext is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(MutableLiveData<String> ViewModelVerifyCode, int fieldId) {
        // Bit 0x2 is in mask 0xe only. For example, typing a code calls setValue through the
        // listener, which refreshes edtVerifyCode but leaves btnNext alone, since 0x2 & 0xd is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes that arrive during this pass
        // set new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element
        androidx.lifecycle.LiveData<String> viewModelVerifyCode = null;
        // localize variables for thread safety
        // viewModel
        SetupTwoFAViewModel viewModel = mViewModel;
        // viewModel.showCompleteButton
        LiveData<Boolean> viewModelShowCompleteButton = null;
        // viewModel.showCompleteButton.getValue()
        boolean viewModelShowCompleteButtonGetValue = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.verifyCode.getValue()
        java.lang.String viewModelVerifyCodeGetValue = null;

        // 0xf is the union of all four bits, so with none set no view model getter is called.
        if ((dirtyFlags & 0xfL) != 0) {



                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        if (viewModel != null) {
                            // read viewModel.showCompleteButton
                            viewModelShowCompleteButton = viewModel.getShowCompleteButton();
                        }
                    }
                    // Slot 0 is re-registered on every matching pass; passing null when there is
                    // no view model removes the observer from the previous LiveData.
                    updateLiveDataRegistration(0, viewModelShowCompleteButton);


                    // read viewModel.showCompleteButton.getValue(); a missing value counts as false
                    viewModelShowCompleteButtonGetValue = ViewDataBinding.safeUnbox(viewModelShowCompleteButton != null ? viewModelShowCompleteButton.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        if (viewModel != null) {
                            // read viewModel.verifyCode
                            viewModelVerifyCode = viewModel.getVerifyCode();
                        }
                    }
                    // Slot 1 works the same way and routes verifyCode updates to
                    // onChangeViewModelVerifyCode.
                    updateLiveDataRegistration(1, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.getValue()
                        viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model or no value, the unboxed value is false and btnNext is disabled.
            this.btnNext.setEnabled(viewModelShowCompleteButtonGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.edtVerifyCode, viewModelVerifyCodeGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when bit 0x8 is set, that is after invalidateAll, so setViewModel and
            // LiveData changes do not re-attach the listener.
            TextViewBindingAdapter.setTextWatcher(this.edtVerifyCode, null, null, null, edtVerifyCodeandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showCompleteButton
        flag 1 (0x2L): viewModel.verifyCode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
