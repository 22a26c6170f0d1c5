/*
 * Fills the recurring-order confirmation screen from a RecurringOrdersConfirmViewModel: two
 * images, a localized heading, amounts, fee texts, a label and payment dates. Each of the nine
 * LiveData values the view model exposes owns one dirty bit (0x1 to 0x100), a replaced view model
 * sets 0x200, and a full invalidation sets 0x400. When a watched LiveData changes, onFieldChange
 * ORs in its bit and asks for a rebind. executeBindings then copies and clears the bits under the
 * lock, re-reads only the sources whose masks match, re-registers their observers, and pushes the
 * new values into the matching views. A view model must be set through setViewModel or setVariable
 * before any view gets content.
 */
package com.valvirio.android.recurring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.ImageBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.valvirio.android.recurring.R;

/**
 * Holds the twelve views bound to data (indexes 0 to 11 of the bindings array) and the bit mask
 * that decides which of them each rebind refreshes.
 */
public class FragmentRecurringOrdersConfirmBindingImpl extends FragmentRecurringOrdersConfirmBinding  {

    /**
     * The layout includes no other binding layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps seven layout ids to array slots 12 through 18, so views that are referenced but not
        // bound still get a known slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeaderMain, 12);
        sViewsWithIds.put(R.id.ibBack, 13);
        sViewsWithIds.put(R.id.tvConfirmOrderTitle, 14);
        sViewsWithIds.put(R.id.cbPolicyConfirm, 15);
        sViewsWithIds.put(R.id.txtPolicyConfirm, 16);
        sViewsWithIds.put(R.id.txtRecoveryPolicyError, 17);
        sViewsWithIds.put(R.id.btConfirm, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public FragmentRecurringOrdersConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 19 covers slots 0 through 18, which is every bound view plus every id
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentRecurringOrdersConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching slots 0 to 8 used by
        // updateLiveDataRegistration and onFieldChange. Slots 12 to 18 are passed up as the public
        // view fields.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is reset to null once it has been captured from the bindings
        // array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first full bind, so views show content without waiting for a data change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x400 belongs to every mask in executeBindings
                // (0x601, 0x602, ... 0x700, 0x600), so the next pass re-reads every source and
                // refreshes every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model's id is accepted. Any other id returns false and changes nothing.
        boolean variableSet = true;
        // 7602179 is the variable id of viewModel
        if (7602179 == variableId) {
            setViewModel((com.valvirio.android.recurring.viewmodel.RecurringOrdersConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvirio.android.recurring.viewmodel.RecurringOrdersConfirmViewModel ViewModel) {
        // The field is written outside the lock, and only the flag update is synchronized.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every mask, so a new view model, or a null one, refreshes all views
            // and moves the observers to the new model's LiveData.
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners of this binding that the view-model property changed. The rebind
        // request then schedules executeBindings.
        notifyPropertyChanged(7602179);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, and slot N maps to
        // bit 1<<N. For example, a change on slot 3 (fee percent) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMFiatUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMFeeAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMFeePercent((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMTotalAmount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMCryptoUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMFirstPaymentDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMAmountOrder((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelMNextPaymentDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Any other slot reports no change and triggers no rebind.
        return false;
    }
    private boolean onChangeViewModelMLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelMLabel, int fieldId) {
        // Only fieldId 0, which stands for the LiveData value as a whole, marks the label dirty.
        // The label feeds mboundView10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 gates the image loaded into mboundView1.
     */
    private boolean onChangeViewModelMFiatUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelMFiatUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 gates the fee amount text in mboundView8.
     */
    private boolean onChangeViewModelMFeeAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelMFeeAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 gates the formatted fee text in mboundView7.
     */
    private boolean onChangeViewModelMFeePercent(androidx.lifecycle.LiveData<java.lang.String> ViewModelMFeePercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 gates the total shown in both mboundView4 and mboundView9.
     */
    private boolean onChangeViewModelMTotalAmount(androidx.lifecycle.LiveData<java.lang.String> ViewModelMTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 gates the image loaded into mboundView2.
     */
    private boolean onChangeViewModelMCryptoUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelMCryptoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 gates the first payment date in mboundView5.
     */
    private boolean onChangeViewModelMFirstPaymentDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelMFirstPaymentDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 gates the order amount in mboundView6.
     */
    private boolean onChangeViewModelMAmountOrder(androidx.lifecycle.LiveData<java.lang.String> ViewModelMAmountOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 gates the next payment date in mboundView11.
     */
    private boolean onChangeViewModelMNextPaymentDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelMNextPaymentDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in a single locked step. A change that arrives during
        // this pass sets a fresh bit and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelMLabel = null;
        java.lang.String viewModelMFeePercentGetRootContextGetStringTradingTextFeeInclusiveViewModelMFeePercent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMFiatUrl = null;
        java.lang.String mboundView3AndroidStringDcaTextPlacingARecurringViewModelBaseCurrencyUI = null;
        java.lang.String viewModelMTotalAmount = null;
        java.lang.String viewModelMFirstPaymentDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMTotalAmount1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMFirstPaymentDate1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMAmountOrder = null;
        java.lang.String viewModelMFeePercent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMFeePercent1 = null;
        java.lang.String viewModelMCryptoUrl = null;
        java.lang.String viewModelMAmountOrder1 = null;
        // mViewModel is read once, so the whole pass works from one model even if setViewModel
        // runs at the same time.
        com.valvirio.android.recurring.viewmodel.RecurringOrdersConfirmViewModel viewModel = mViewModel;
        java.lang.String viewModelMLabel1 = null;
        java.lang.String viewModelMFeeAmount = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMNextPaymentDate = null;
        java.lang.String viewModelMNextPaymentDate1 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMCryptoUrl1 = null;
        java.lang.String viewModelBaseCurrencyUI = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMFeeAmount1 = null;
        java.lang.String viewModelMFiatUrl1 = null;

        // 0x7ff is all eleven bits. Example: if only the fee amount changed, the flags are 0x4.
        // Only the 0x604 block and the 0x604 view update match, so only mboundView8 is rewritten.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mLabel
                        viewModelMLabel = viewModel.getMLabel();
                    }
                    // Registration runs even when the LiveData is null, so the observer on a
                    // previous model's LiveData is replaced or dropped.
                    updateLiveDataRegistration(0, viewModelMLabel);


                    // A null view model or null LiveData leaves the value null, and that null is
                    // what the view receives.
                    if (viewModelMLabel != null) {
                        // read viewModel.mLabel.getValue()
                        viewModelMLabel1 = viewModelMLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mFiatUrl
                        viewModelMFiatUrl = viewModel.getMFiatUrl();
                    }
                    updateLiveDataRegistration(1, viewModelMFiatUrl);


                    if (viewModelMFiatUrl != null) {
                        // read viewModel.mFiatUrl.getValue()
                        viewModelMFiatUrl1 = viewModelMFiatUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mFeeAmount
                        viewModelMFeeAmount1 = viewModel.getMFeeAmount();
                    }
                    updateLiveDataRegistration(2, viewModelMFeeAmount1);


                    if (viewModelMFeeAmount1 != null) {
                        // read viewModel.mFeeAmount.getValue()
                        viewModelMFeeAmount = viewModelMFeeAmount1.getValue();
                    }
            }
            // The fee percent value, which may be null, is formatted into the
            // trading_text_fee_inclusive string using the root view's context.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mFeePercent
                        viewModelMFeePercent1 = viewModel.getMFeePercent();
                    }
                    updateLiveDataRegistration(3, viewModelMFeePercent1);


                    if (viewModelMFeePercent1 != null) {
                        // read viewModel.mFeePercent.getValue()
                        viewModelMFeePercent = viewModelMFeePercent1.getValue();
                    }


                    // read @string/trading_text_fee_inclusive
                    viewModelMFeePercentGetRootContextGetStringTradingTextFeeInclusiveViewModelMFeePercent = getRoot().getContext().getString(com.valvirio.R.string.trading_text_fee_inclusive, viewModelMFeePercent);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mTotalAmount
                        viewModelMTotalAmount1 = viewModel.getMTotalAmount();
                    }
                    updateLiveDataRegistration(4, viewModelMTotalAmount1);


                    if (viewModelMTotalAmount1 != null) {
                        // read viewModel.mTotalAmount.getValue()
                        viewModelMTotalAmount = viewModelMTotalAmount1.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCryptoUrl
                        viewModelMCryptoUrl1 = viewModel.getMCryptoUrl();
                    }
                    updateLiveDataRegistration(5, viewModelMCryptoUrl1);


                    if (viewModelMCryptoUrl1 != null) {
                        // read viewModel.mCryptoUrl.getValue()
                        viewModelMCryptoUrl = viewModelMCryptoUrl1.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mFirstPaymentDate
                        viewModelMFirstPaymentDate1 = viewModel.getMFirstPaymentDate();
                    }
                    updateLiveDataRegistration(6, viewModelMFirstPaymentDate1);


                    if (viewModelMFirstPaymentDate1 != null) {
                        // read viewModel.mFirstPaymentDate.getValue()
                        viewModelMFirstPaymentDate = viewModelMFirstPaymentDate1.getValue();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mAmountOrder
                        viewModelMAmountOrder = viewModel.getMAmountOrder();
                    }
                    updateLiveDataRegistration(7, viewModelMAmountOrder);


                    if (viewModelMAmountOrder != null) {
                        // read viewModel.mAmountOrder.getValue()
                        viewModelMAmountOrder1 = viewModelMAmountOrder.getValue();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mNextPaymentDate
                        viewModelMNextPaymentDate = viewModel.getMNextPaymentDate();
                    }
                    updateLiveDataRegistration(8, viewModelMNextPaymentDate);


                    if (viewModelMNextPaymentDate != null) {
                        // read viewModel.mNextPaymentDate.getValue()
                        viewModelMNextPaymentDate1 = viewModelMNextPaymentDate.getValue();
                    }
            }
            // baseCurrencyUI is a plain getter, not LiveData. It is re-read only when the view
            // model is replaced or everything is invalidated, so a change to it alone does not
            // refresh mboundView3.
            if ((dirtyFlags & 0x600L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.baseCurrencyUI
                            viewModelBaseCurrencyUI = viewModel.getBaseCurrencyUI();
                        }


                    // read @string/dca_text_placing_a_recurring_crypto
                    mboundView3AndroidStringDcaTextPlacingARecurringViewModelBaseCurrencyUI = mboundView3.getResources().getString(R.string.dca_text_placing_a_recurring_crypto, viewModelBaseCurrencyUI);
            }
        }
        // The second phase writes to views using the same masks as the read phase, so each view is
        // written only when a source it depends on was re-read.
        if ((dirtyFlags & 0x602L) != 0) {

            ImageBindingAdapter.loadImage(this.mboundView1, viewModelMFiatUrl1);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, viewModelMLabel1);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, viewModelMNextPaymentDate1);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            ImageBindingAdapter.loadImage(this.mboundView2, viewModelMCryptoUrl);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringDcaTextPlacingARecurringViewModelBaseCurrencyUI);
        }
        // One total value goes to two text views.
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelMTotalAmount);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelMTotalAmount);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelMFirstPaymentDate);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelMAmountOrder1);
        }
        // mboundView7 receives the formatted fee string, not the raw percent.
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelMFeePercentGetRootContextGetStringTradingTextFeeInclusiveViewModelMFeePercent);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelMFeeAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
