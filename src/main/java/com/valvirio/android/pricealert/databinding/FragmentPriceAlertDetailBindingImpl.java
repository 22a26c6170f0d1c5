/*
 * Keeps the detail screen's toolbar title in step with the view model's observePriceAlertTitle,
 * the only bound value in this layout. setViewModel raises bit 0x2, a change on the registered
 * ObservableData raises 0x1, and invalidateAll sets 0x4. executeBindings takes and clears these
 * bits. Every bit leads to the same work: it re-reads the title, re-registers the observer in slot
 * 0 and sets the text.
 */
package com.valvirio.android.pricealert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.pricealert.R;

public class FragmentPriceAlertDetailBindingImpl extends FragmentPriceAlertDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutToolbar, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.llSwitchFiat, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentPriceAlertDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 is the title view, and 2 to 6 are the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPriceAlertDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the registration for observePriceAlertTitle.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitleToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone passes the 0x7 mask, so the first executeBindings after construction
            // sets the title.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8060929 is the id of the viewModel variable
        if (8060929 == variableId) {
            setViewModel((com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. The next pass then drops the slot 0 listener and gives the title view null
     * text.
     */
    public void setViewModel(@Nullable com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8060929);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, so any other localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservePriceAlertTitle((com.valvirio.android.ObservableData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservePriceAlertTitle(com.valvirio.android.ObservableData<java.lang.String> ViewModelObservePriceAlertTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty. Any other id returns false and leaves mDirtyFlags
        // unchanged.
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
        long dirtyFlags = 0;
        // Swapping the flags for 0 under the lock lets a title change that arrives during this
        // pass set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObservePriceAlertTitleValue = null;
        com.valvirio.android.pricealert.ui.detail.PriceAlertDetailViewModel viewModel = mViewModel;
        com.valvirio.android.ObservableData<java.lang.String> viewModelObservePriceAlertTitle = null;

        // Mask 0x7 covers all three bits, so a title change, a new view model and a full rebind
        // each run the whole read.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getObservePriceAlertTitle()
                    viewModelObservePriceAlertTitle = viewModel.getObservePriceAlertTitle();
                }
                // Passing null, as happens with a null view model, drops any listener held in slot
                // 0, so an old view model's title no longer triggers rebinds.
                updateRegistration(0, viewModelObservePriceAlertTitle);


                if (viewModelObservePriceAlertTitle != null) {
                    // read viewModel.getObservePriceAlertTitle().get()
                    viewModelObservePriceAlertTitleValue = viewModelObservePriceAlertTitle.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null view model or a null title, the adapter receives null, so an old title
            // is not left on screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleToolbar, viewModelObservePriceAlertTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.observePriceAlertTitle
        0x2L: viewModel
        0x4L: full rebind
    flag mapping end*/
}
