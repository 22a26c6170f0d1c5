/*
 * Binds the currency list screen to a PriceAlertCryptoListViewModel: it shows either the
 * RecyclerView or an EmptyGeneralView, and fills the empty view's texts. Changes arrive as bits in
 * mDirtyFlags. setViewModel sets 0x4 and invalidateAll sets 0x8, and each requests a rebind
 * directly. The isEmptyList and queryString observers set 0x1 and 0x2 through onFieldChange.
 * executeBindings takes and clears the flags under the lock, reads only the LiveData its bits call
 * for, re-registers those observers, and updates only the views tied to those bits.
 */
package com.valvirio.android.pricealert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.pricealert.R;

public class FragmentPriceAlertCurrencyListBindingImpl extends FragmentPriceAlertCurrencyListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slots 3 to 8 are
        // views reached only by id. Slots 0 to 2 hold the root, the RecyclerView and the empty
        // view, which are the views updated in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitleToolbar, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.tvSubTitle, 6);
        sViewsWithIds.put(R.id.tvSearch, 7);
        sViewsWithIds.put(R.id.search_view, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.valvirio.android.mvvm.view.custom.EmptyGeneralView mboundView2;

    public FragmentPriceAlertCurrencyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers slots 0 to 8, one per view in this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPriceAlertCurrencyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots: 0 for isEmptyList and 1 for queryString,
        // as used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.SearchView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.valvirio.android.mvvm.view.custom.EmptyGeneralView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings sets every view, including the
        // fixed empty title that only bit 0x8 triggers.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags instead of OR-ing is enough, because 0x8 alone passes every mask
            // tested in executeBindings (0xf, 0xd, 0xe and 0x8), so all branches run.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings resets mDirtyFlags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the viewModel variable, so the caller learns the
     * variable is not part of this layout. A matching id carrying another type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8060929 is the id of the viewModel variable
        if (8060929 == variableId) {
            setViewModel((com.valvirio.android.pricealert.ui.general.PriceAlertCryptoListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted. The next pass then reads nothing, unregisters both observers
     * and treats the list as not empty.
     */
    public void setViewModel(@Nullable com.valvirio.android.pricealert.ui.general.PriceAlertCryptoListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model re-reads both LiveData values
            // and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8060929);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any slot other than 0 or 1
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmptyList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelQueryString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyList, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true marks the binding dirty so a rebind
        // follows, while false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQueryString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQueryString, int fieldId) {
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
        // Taking and zeroing the flags under the lock means a change that arrives during the view
        // updates sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emptyContentValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQueryString = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmptyList = null;
        java.lang.Boolean viewModelIsEmptyListValue = null;
        java.lang.String viewModelQueryStringValue = null;
        boolean viewModelQueryStringEmpty = false;
        com.valvirio.android.pricealert.ui.general.PriceAlertCryptoListViewModel viewModel = mViewModel;
        boolean viewModelIsNotEmptyList = false;
        boolean isEmptyList = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0xd is 0x1 | 0x4 | 0x8: isEmptyList changed, the view model changed, or a
                // full rebind. For example, a queryString change alone gives 0x2, and 0x2 & 0xd is
                // 0, so this block and the visibility update are skipped.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isEmptyList()
                            viewModelIsEmptyList = viewModel.isEmptyList();
                        }
                        // This is called even with null, so moving to a null view model drops the
                        // old observer in slot 0.
                        updateLiveDataRegistration(0, viewModelIsEmptyList);


                        if (viewModelIsEmptyList != null) {
                            // read viewModel.isEmptyList().getValue()
                            viewModelIsEmptyListValue = viewModelIsEmptyList.getValue();
                        }


                        // read safeUnbox(viewModel.isEmptyList().getValue())
                        isEmptyList = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyListValue);


                        // read !safeUnbox(viewModel.isEmptyList().getValue())
                        viewModelIsNotEmptyList = !isEmptyList;
                }


                // Mask 0xe is 0x2 | 0x4 | 0x8. For example, an isEmptyList change alone (0x1)
                // skips the query read and the empty-content update.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getQueryString()
                            viewModelQueryString = viewModel.getQueryString();
                        }
                        updateLiveDataRegistration(1, viewModelQueryString);


                        if (viewModelQueryString != null) {
                            // read viewModel.getQueryString().getValue()
                            viewModelQueryStringValue = viewModelQueryString.getValue();
                        }

                        // A null query leaves viewModelQueryStringEmpty false, so it is handled
                        // like a non-empty query and gets the try-again text.
                        if (viewModelQueryStringValue != null) {
                            // read viewModel.getQueryString().getValue().isEmpty()
                            viewModelQueryStringEmpty = viewModelQueryStringValue.isEmpty();
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelQueryStringEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }



                        // For example, a query of "" gives an empty content text, while "btc"
                        // gives the general_text_try_again_with_different_search string.
                        if (viewModelQueryStringEmpty) {
                            emptyContentValue = "";
                        } else {
                            emptyContentValue = getRoot().getContext().getString(com.valvirio.R.string.general_text_try_again_with_different_search);
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The empty view and the list receive opposite flags from the same value. With a null
            // view model or null value, safeUnbox yields false, so the empty view gets false and
            // the list gets true.
            com.valvirio.android.pricealert.binding.BindingAdapterKt.viewVisibility(this.mboundView2, isEmptyList);
            com.valvirio.android.pricealert.binding.BindingAdapterKt.viewVisibility(this.recyclerView, viewModelIsNotEmptyList);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setEmptyContentValue(emptyContentValue);
        }
        // The no-coin title is a fixed resource string, so it is set only on a full rebind, never
        // on view model or LiveData changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setEmptyTitleValue(getRoot().getContext().getString(com.valvirio.R.string.general_text_no_coin_found));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isEmptyList
        0x2L: viewModel.queryString
        0x4L: viewModel
        0x8L: full rebind
        0x10L / 0x20L: viewModel.queryString is not empty / empty
    flag mapping end*/
}
