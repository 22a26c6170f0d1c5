/*
 * Binds a recurring-order amount screen to two view models. mShareViewModel supplies the chosen
 * base and counter currency and a two-way recurring amount. mViewModel supplies labels, an
 * estimate, the typed amount and a validation error. Observed LiveData and StateFlow changes, the
 * two variable setters and invalidateAll each set bits in mDirtyFlags. executeBindings later takes
 * and clears those bits, reads only the values whose bits are set, derives further branch bits
 * locally and writes the results into the views. Edits in edtAmount flow back into the shared
 * amount, and the four preset buttons call setRecommendAmount.
 */
package com.valvirio.android.recurring.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvirio.android.ImageBindingAdapter;
import com.valvirio.android.BaseCurrency;
import com.valvirio.android.CounterCurrency;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import com.valvirio.android.TextDrawableBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.valvirio.android.recurring.R;
import com.valvirio.android.recurring.generated.callback.OnClickListener;
import com.valvirio.android.recurring.viewmodel.RecurringOrdersViewModel;
import com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel;
import com.valvirio.android.ViewVisibilityKt;
import androidx.databinding.DataBindingComponent;

import kotlin.Pair;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Implements OnClickListener.Listener so that the four preset-button listeners built in the
 * constructor all report back through _internalCallbackOnClick, each with its own source id.
 */
public class FragmentRecurringOrdersBindingImpl extends FragmentRecurringOrdersBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings builds no nested bindings for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 15 to 24 of the bindings array. These views have ids but no bound
     * expressions, so they are only handed to the superclass constructor. Slots 1 to 14 hold the
     * views that executeBindings writes to.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flHeader, 15);
        sViewsWithIds.put(R.id.btnBack, 16);
        sViewsWithIds.put(R.id.ivFAQ, 17);
        sViewsWithIds.put(R.id.sv, 18);
        sViewsWithIds.put(R.id.llCounter, 19);
        sViewsWithIds.put(R.id.llCrypto, 20);
        sViewsWithIds.put(R.id.tvRecurringDate, 21);
        sViewsWithIds.put(R.id.btContinue, 22);
        sViewsWithIds.put(R.id.llSupportAmount, 23);
        sViewsWithIds.put(R.id.layoutError, 24);
    }

    /**
     * Bit set of pending work, always read and written under synchronized(this). Bits 0x1 to 0x400
     * match observed local fields 0 to 10 in order (bit 1 << id). 0x800 is the share view model
     * variable, 0x1000 the view model variable, and 0x2000 the full rebind set by invalidateAll.
     * Higher bits are only ever set on the local copy inside executeBindings. The field starts at
     * -1 (every bit set) until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0; it only gets its tag cleared and receives no bound
     * values.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the icon loaded from the selected counter currency's iconUrl.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Shows the estimate text from mEstimatePriceUI.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    /**
     * The four preset buttons (slots 11 to 14). Each is labelled with the unit prefix plus 20, 50,
     * 100 or 200 and is wired to callbacks 1 to 4 in that order.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView14;
    /**
     * Shows the selected counter currency's name.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    /**
     * Shows the icon loaded from the selected base currency's iconUrl.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Shows the selected base currency's name.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * Preset-button click listeners. Each wraps this binding with a source id from 1 to 4, and
     * _internalCallbackOnClick maps that id to an amount.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Inverse side of the two-way amount binding. It is installed on edtAmount as a text watcher
     * during a full rebind and copies the edited text into the share view model's recurring amount
     * on every change.
     */
    private InverseBindingListener edtAmountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: shareViewModel.mRecurringAmount.value = edtAmount.text
            String traitVal = TextViewBindingAdapter.getTextString(
                edtAmount
            );
            // Reads the field once into a local, so both null checks and the write see the same
            // object even if setShareViewModel runs in between.
            ShareRecurringOrderViewModel shareViewModelObj = mShareViewModel;
            boolean shareViewModelObjJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> shareViewModelMRecurringAmount = null;
            boolean shareViewModelMRecurringAmountJavaLangObjectNull = false;

            // If there is no share view model, or its recurring-amount LiveData is null, the edit
            // is dropped and edtAmount keeps text that no model holds.
            shareViewModelObjJavaLangObjectNull = (shareViewModelObj) != (null);
            if (shareViewModelObjJavaLangObjectNull) {

                shareViewModelMRecurringAmount = shareViewModelObj.getMRecurringAmount();

                shareViewModelMRecurringAmountJavaLangObjectNull = (shareViewModelMRecurringAmount) != (null);
                if (shareViewModelMRecurringAmountJavaLangObjectNull) {

                    // Once that LiveData is registered under id 8, this setValue reaches
                    // onChangeShareViewModelMRecurringAmount and sets bit 0x100. The next pass
                    // then writes the value back into edtAmount through the 0x2900 branch, closing
                    // the two-way loop.
                    shareViewModelMRecurringAmount.setValue(((java.lang.String) (traitVal)));
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the root view and fills a 25-slot array, placing the
     * id-mapped views from sViewsWithIds at slots 15 to 24.
     */
    public FragmentRecurringOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the views in slots 5 to 9 and 15 to 24 to the superclass fields. The 11 passed here
     * matches the local field ids 0 to 10 that onFieldChange handles.
     */
    private FragmentRecurringOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.widget.ImageButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.valvirio.android.mvvm.view.custom.ErrorGeneralView) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ScrollView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            );
        // Clears the tag on each bound view once it has been mapped. setRootTag then tags the root
        // with this binding.
        this.edtAmount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvApproxBase.setTag(null);
        this.tvCryptoInputField.setTag(null);
        this.tvDescriptionAmount.setTag(null);
        this.tvErrorAmount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // The source ids here must match the cases in _internalCallbackOnClick and the buttons
        // they are attached to in executeBindings: id 1 goes on mboundView11, through id 4 on
        // mboundView14.
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Schedules the first bind with only bit 0x2000 set. Every top-level mask in
        // executeBindings includes 0x2000, so the first pass reads and registers every source,
        // directly or through derived bits, and installs the listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x2000 alone already forces every branch. requestRebind
     * then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, including bits from observed changes that have
     * not yet been bound.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the two ids below, which the matching setters also pass to
     * notifyPropertyChanged. Any other id leaves both models untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7602178 == variableId) {
            setShareViewModel((ShareRecurringOrderViewModel) variable);
        }
        else if (7602179 == variableId) {
            setViewModel((RecurringOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then sets bit 0x800. That bit is in the masks for the base currency,
     * counter currency and recurring amount, so all three are re-read and re-registered against
     * the new model on the next pass. With a null model, null is registered for each, and the
     * names, icon urls and amount text become null.
     */
    @Override
    public void setShareViewModel(@Nullable ShareRecurringOrderViewModel ShareViewModel) {
        this.mShareViewModel = ShareViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Notifies property listeners of this binding about the variable change before the rebind
        // is requested.
        notifyPropertyChanged(7602178);
        super.requestRebind();
    }
    /**
     * Same pattern as setShareViewModel, using bit 0x1000. That bit is directly in the masks of
     * six of the view model's eight observables. The focus flag and the typed amount are reached
     * only through derived bits, which require the error value to be null.
     */
    @Override
    public void setViewModel(@Nullable RecurringOrdersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7602179);
        super.requestRebind();
    }

    /**
     * Dispatches on the local id given at registration, the first argument to
     * updateLiveDataRegistration or updateStateFlowRegistration. Each case sets bit 1 << id, and a
     * true result means the change was recorded. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShouldShowFocusInputBG((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMMinCounter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMRecommendAmountUnitUI((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeShareViewModelMRecurringBaseCurrencySelected((androidx.lifecycle.MutableLiveData<com.valvirio.android.BaseCurrency>) object, fieldId);
            case 4 :
                return onChangeShareViewModelMRecurringCounterCurrencySelected((androidx.lifecycle.MutableLiveData<com.valvirio.android.CounterCurrency>) object, fieldId);
            case 5 :
                return onChangeViewModelMInputAmount((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMCounterName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMApproxBasePrice((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeShareViewModelMRecurringAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelMEstimatePriceUI((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelMInputAmountError((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShouldShowFocusInputBG(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsShouldShowFocusInputBG, int fieldId) {
        // Only fieldId 0, the whole-value change these observables report, sets the bit. Any other
        // field id returns false and is ignored; every handler below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMMinCounter(androidx.lifecycle.LiveData<java.lang.String> ViewModelMMinCounter, int fieldId) {
        // Bit 0x2 rebuilds the dca_text_min description text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMRecommendAmountUnitUI(androidx.lifecycle.LiveData<java.lang.String> ViewModelMRecommendAmountUnitUI, int fieldId) {
        // Bit 0x4 relabels all four preset buttons at once.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMRecurringBaseCurrencySelected(androidx.lifecycle.MutableLiveData<com.valvirio.android.BaseCurrency> ShareViewModelMRecurringBaseCurrencySelected, int fieldId) {
        // Bit 0x8 refreshes both the base icon and the base name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMRecurringCounterCurrencySelected(androidx.lifecycle.MutableLiveData<com.valvirio.android.CounterCurrency> ShareViewModelMRecurringCounterCurrencySelected, int fieldId) {
        // Bit 0x10 refreshes both the counter icon and the counter name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMInputAmount(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ViewModelMInputAmount, int fieldId) {
        // The typed amount is a StateFlow rather than LiveData. It is registered with id 5 through
        // ViewDataBindingKtx.updateStateFlowRegistration, and its bit 0x20 also forces a re-read
        // of the error value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCounterName(androidx.lifecycle.LiveData<java.lang.String> ViewModelMCounterName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMApproxBasePrice(androidx.lifecycle.LiveData<java.lang.String> ViewModelMApproxBasePrice, int fieldId) {
        // Bit 0x80 rebuilds the dca_text_approx text of tvApproxBase; its visibility is handled
        // separately.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareViewModelMRecurringAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ShareViewModelMRecurringAmount, int fieldId) {
        // Bit 0x100 is also reached from this binding's own inverse listener, whenever the user
        // types.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMEstimatePriceUI(androidx.lifecycle.LiveData<java.lang.String> ViewModelMEstimatePriceUI, int fieldId) {
        // Bit 0x200 only changes the estimate text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMInputAmountError(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>> ViewModelMInputAmountError, int fieldId) {
        // Bit 0x400 has the widest reach: error text and visibility, the edtAmount background, and
        // the visibility of both the approx and description views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages. First it reads the sources whose bits are set. Then it adds derived
     * branch bits to the local dirtyFlags copy. Last it writes the views. Because the derived bits
     * live only in the local copy, they never carry over to a later pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets under the lock. A change that arrives while views are
            // being written then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both models once. A setter racing with this pass affects only the next one.
        ShareRecurringOrderViewModel shareViewModel = mShareViewModel;
        RecurringOrdersViewModel viewModel = mViewModel;
        java.lang.String baseCurrencyName = null;
        java.lang.String baseCurrencyIconUrl = null;
        java.lang.String counterIconUrl = null;
        java.lang.String counterName = null;
        java.lang.String recurringAmountGetValue = null;
        MutableLiveData<BaseCurrency> shareViewModelMRecurringBaseCurrencySelected = null;
        BaseCurrency shareViewModelMRecurringBaseCurrencySelectedGetValue = null;
        MutableLiveData<CounterCurrency> shareViewModelMRecurringCounterCurrencySelected = null;
        CounterCurrency shareViewModelMRecurringCounterCurrencySelectedGetValue = null;
        MutableLiveData<java.lang.String> shareViewModelMRecurringAmount = null;

        java.lang.String minCounterText = null;
        java.lang.String c20 = null;
        java.lang.String c50 = null;
        java.lang.String c100 = null;
        java.lang.String c200 = null;
        java.lang.String counterNameValue = null;
        java.lang.String approxBaseText = null;
        java.lang.String estimatePriceValue = null;
        Pair<java.lang.Boolean, java.lang.String> viewModelMInputAmountErrorGetValue = null;
        boolean inputAmountIsError = false;
        boolean errorVisible = false;
        boolean inputAmountErrorNull = false;
        LiveData<java.lang.String> viewModelMMinCounter = null;
        LiveData<java.lang.String> viewModelMRecommendAmountUnitUI = null;
        LiveData<java.lang.String> viewModelMCounterName = null;
        LiveData<java.lang.String> viewModelMApproxBasePrice = null;
        LiveData<java.lang.String> viewModelMEstimatePriceUI = null;
        LiveData<Pair<java.lang.Boolean, java.lang.String>> viewModelMInputAmountError = null;

        Drawable focusBackground = null;
        Drawable edtAmountBackground = null;
        java.lang.String minAmountError = null;
        java.lang.String maxAmountError = null;
        java.lang.String errorAmountText = null;
        boolean inputAmountEmpty = false;
        boolean inputAmountNotEmpty = false;
        boolean approxVisible = false;
        boolean descriptionVisible = false;

        // Share view model group; mask 0x2918 is the union of the three inner masks.
        if ((dirtyFlags & 0x2918L) != 0) {
            // Runs on a new base currency (0x8), a new share model (0x800) or a full rebind. A
            // null model, a null LiveData or a null selected value leaves both the name and the
            // icon url null.
            if ((dirtyFlags & 0x2808L) != 0) {

                    if (shareViewModel != null) {
                        // read shareViewModel.mRecurringBaseCurrencySelected
                        shareViewModelMRecurringBaseCurrencySelected = shareViewModel.getMRecurringBaseCurrencySelected();
                    }
                    // Registration comes before reading, so this binding always observes whichever
                    // LiveData the current model returns, including null.
                    updateLiveDataRegistration(3, shareViewModelMRecurringBaseCurrencySelected);

                    if (shareViewModelMRecurringBaseCurrencySelected != null) {
                        // read shareViewModel.mRecurringBaseCurrencySelected.value
                        shareViewModelMRecurringBaseCurrencySelectedGetValue = shareViewModelMRecurringBaseCurrencySelected.getValue();
                    }

                    if (shareViewModelMRecurringBaseCurrencySelectedGetValue != null) {
                        // read shareViewModel.mRecurringBaseCurrencySelected.value.name
                        baseCurrencyName = shareViewModelMRecurringBaseCurrencySelectedGetValue.getName();
                        // read shareViewModel.mRecurringBaseCurrencySelected.value.iconUrl
                        baseCurrencyIconUrl = shareViewModelMRecurringBaseCurrencySelectedGetValue.getIconUrl();
                    }
            }
            // Same pattern for the counter currency, under bit 0x10.
            if ((dirtyFlags & 0x2810L) != 0) {

                    if (shareViewModel != null) {
                        // read shareViewModel.mRecurringCounterCurrencySelected
                        shareViewModelMRecurringCounterCurrencySelected = shareViewModel.getMRecurringCounterCurrencySelected();
                    }
                    updateLiveDataRegistration(4, shareViewModelMRecurringCounterCurrencySelected);

                    if (shareViewModelMRecurringCounterCurrencySelected != null) {
                        // read shareViewModel.mRecurringCounterCurrencySelected.value
                        shareViewModelMRecurringCounterCurrencySelectedGetValue = shareViewModelMRecurringCounterCurrencySelected.getValue();
                    }

                    if (shareViewModelMRecurringCounterCurrencySelectedGetValue != null) {
                        // read shareViewModel.mRecurringCounterCurrencySelected.value.iconUrl
                        counterIconUrl = shareViewModelMRecurringCounterCurrencySelectedGetValue.getIconUrl();
                        // read shareViewModel.mRecurringCounterCurrencySelected.value.name
                        counterName = shareViewModelMRecurringCounterCurrencySelectedGetValue.getName();
                    }
            }
            // Same pattern for the recurring amount, under bit 0x100. A null value leads to null
            // text in edtAmount.
            if ((dirtyFlags & 0x2900L) != 0) {

                    if (shareViewModel != null) {
                        // read shareViewModel.mRecurringAmount
                        shareViewModelMRecurringAmount = shareViewModel.getMRecurringAmount();
                    }
                    updateLiveDataRegistration(8, shareViewModelMRecurringAmount);

                    if (shareViewModelMRecurringAmount != null) {
                        // read shareViewModel.mRecurringAmount.value
                        recurringAmountGetValue = shareViewModelMRecurringAmount.getValue();
                    }
            }
        }
        // View model group. 0x36e7 joins 0x2000, 0x1000 and the view model bits 0x1, 0x2, 0x4,
        // 0x20, 0x40, 0x80, 0x200 and 0x400.
        if ((dirtyFlags & 0x36e7L) != 0) {
            if ((dirtyFlags & 0x3002L) != 0) {
                    java.lang.String viewModelMMinCounterGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.mMinCounter
                        viewModelMMinCounter = viewModel.getMMinCounter();
                    }
                    updateLiveDataRegistration(1, viewModelMMinCounter);

                    if (viewModelMMinCounter != null) {
                        // read viewModel.mMinCounter.value
                        viewModelMMinCounterGetValue = viewModelMMinCounter.getValue();
                    }

                    // The minimum value is passed as the format argument of dca_text_min even when
                    // it is null.
                    minCounterText = tvDescriptionAmount.getResources().getString(R.string.dca_text_min, viewModelMMinCounterGetValue);
            }
            // Builds the preset labels as unit plus space plus amount. For example, a unit "EUR"
            // gives "EUR 20", "EUR 50", "EUR 100" and "EUR 200". By Java string concatenation, a
            // null unit gives "null 20".
            if ((dirtyFlags & 0x3004L) != 0) {
                    java.lang.String viewModelMRecommendAmountUnitUIGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.mRecommendAmountUnitUI
                        viewModelMRecommendAmountUnitUI = viewModel.getMRecommendAmountUnitUI();
                    }
                    updateLiveDataRegistration(2, viewModelMRecommendAmountUnitUI);

                    if (viewModelMRecommendAmountUnitUI != null) {
                        // read viewModel.mRecommendAmountUnitUI.value
                        viewModelMRecommendAmountUnitUIGetValue = viewModelMRecommendAmountUnitUI.getValue();
                    }

                    // read (viewModel.mRecommendAmountUnitUI.value) + (" ")
                    java.lang.String recommendAmountUnitPrefix = viewModelMRecommendAmountUnitUIGetValue + " ";
                    c20 = recommendAmountUnitPrefix + "20";
                    c100 = recommendAmountUnitPrefix + "100";
                    c50 = recommendAmountUnitPrefix + "50";
                    c200 = recommendAmountUnitPrefix + "200";
            }
            // Counter name text for tvCryptoInputField; it stays null when the model, the LiveData
            // or the value is null.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCounterName
                        viewModelMCounterName = viewModel.getMCounterName();
                    }
                    updateLiveDataRegistration(6, viewModelMCounterName);

                    if (viewModelMCounterName != null) {
                        // read viewModel.mCounterName.value
                        counterNameValue = viewModelMCounterName.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                    java.lang.String viewModelMApproxBasePriceGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.mApproxBasePrice
                        viewModelMApproxBasePrice = viewModel.getMApproxBasePrice();
                    }
                    updateLiveDataRegistration(7, viewModelMApproxBasePrice);

                    if (viewModelMApproxBasePrice != null) {
                        // read viewModel.mApproxBasePrice.value
                        viewModelMApproxBasePriceGetValue = viewModelMApproxBasePrice.getValue();
                    }

                    // The approx price is passed as the format argument of dca_text_approx.
                    approxBaseText = tvApproxBase.getResources().getString(R.string.dca_text_approx, viewModelMApproxBasePriceGetValue);
            }
            // The estimate text goes unchanged to mboundView10.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mEstimatePriceUI
                        viewModelMEstimatePriceUI = viewModel.getMEstimatePriceUI();
                    }
                    updateLiveDataRegistration(9, viewModelMEstimatePriceUI);

                    if (viewModelMEstimatePriceUI != null) {
                        // read viewModel.mEstimatePriceUI.value
                        estimatePriceValue = viewModelMEstimatePriceUI.getValue();
                    }
            }
            // The error Pair is re-read when it changes (0x400), and also when the focus flag
            // (0x1) or the typed amount (0x20) changes, because the outputs of both depend on
            // whether the error is null.
            if ((dirtyFlags & 0x3421L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mInputAmountError
                        viewModelMInputAmountError = viewModel.getMInputAmountError();
                    }
                    updateLiveDataRegistration(10, viewModelMInputAmountError);

                    if (viewModelMInputAmountError != null) {
                        // read viewModel.mInputAmountError.value
                        viewModelMInputAmountErrorGetValue = viewModelMInputAmountError.getValue();
                    }
                // Error message branch, taken only when the error, the view model or a full rebind
                // is dirty.
                if ((dirtyFlags & 0x3400L) != 0) {
                        java.lang.Boolean viewModelMInputAmountErrorFirst = null;

                        if (viewModelMInputAmountErrorGetValue != null) {
                            // read viewModel.mInputAmountError.value.first
                            viewModelMInputAmountErrorFirst = viewModelMInputAmountErrorGetValue.getFirst();
                        }
                        // The error line is shown whenever a Pair is present, whatever its first
                        // value.
                        errorVisible = viewModelMInputAmountErrorGetValue != null;

                        // read safeUnbox(viewModel.mInputAmountError.value.first)
                        inputAmountIsError = ViewDataBinding.safeUnbox(viewModelMInputAmountErrorFirst);

                        // Chooses which message to build. A true first sets 0x20000 for the
                        // maximum message. A false or null first (safeUnbox gives false) sets
                        // 0x10000 for the minimum. Example: Pair(false, "10") later builds
                        // dca_text_minimum_amount with "10".
                        if (inputAmountIsError) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }

                    // read viewModel.mInputAmountError.value == null
                    inputAmountErrorNull = viewModelMInputAmountErrorGetValue == null;
                // Background branch. A null error sets 0x8000 so the focus drawable gets loaded;
                // otherwise 0x4000 is set and the error drawable is used below.
                if ((dirtyFlags & 0x3401L) != 0) {
                        if (inputAmountErrorNull) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                // Visibility branch. A null error sets 0x200000 and 0x800000, which cause the
                // typed amount to be read. A non-null error sets 0x100000 and 0x400000, and the
                // typed amount is skipped.
                if ((dirtyFlags & 0x3420L) != 0) {
                        if (inputAmountErrorNull) {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {
                // Reached only when the error is null and one of 0x1, 0x400, 0x1000 or 0x2000 is
                // dirty. The registration under id 0 is updated only on this path.
                LiveData<java.lang.Boolean> viewModelIsShouldShowFocusInputBG = null;

                if (viewModel != null) {
                    // read viewModel.isShouldShowFocusInputBG
                    viewModelIsShouldShowFocusInputBG = viewModel.isShouldShowFocusInputBG();
                }
                updateLiveDataRegistration(0, viewModelIsShouldShowFocusInputBG);

                // read safeUnbox(viewModel.isShouldShowFocusInputBG.value)
                boolean safeUnboxShouldShowFocusInputBGGetValue = ViewDataBinding.safeUnbox(viewModelIsShouldShowFocusInputBG != null ? viewModelIsShouldShowFocusInputBG.getValue() : null);
                // A null LiveData or a null value unboxes to false, which picks bg_edit_text.
                if (safeUnboxShouldShowFocusInputBGGetValue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }

                // read safeUnbox(viewModel.isShouldShowFocusInputBG.value) ? R.drawable.bg_edit_text_focus : R.drawable.bg_edit_text
                focusBackground = AppCompatResources.getDrawable(edtAmount.getContext(), safeUnboxShouldShowFocusInputBGGetValue ? R.drawable.bg_edit_text_focus : R.drawable.bg_edit_text);
        }
        // At most one of 0x10000 and 0x20000 is set in a pass, so only one message string is built
        // and the other stays null.
        if ((dirtyFlags & 0x30000L) != 0) {
                java.lang.String viewModelMInputAmountErrorSecond = null;

                // The second value of the Pair becomes the format argument of whichever message
                // string is chosen.
                if (viewModelMInputAmountErrorGetValue != null) {
                    // read viewModel.mInputAmountError.value.second
                    viewModelMInputAmountErrorSecond = viewModelMInputAmountErrorGetValue.getSecond();
                }
            if ((dirtyFlags & 0x10000L) != 0) {
                    minAmountError = tvErrorAmount.getResources().getString(R.string.dca_text_minimum_amount, viewModelMInputAmountErrorSecond);
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                    maxAmountError = tvErrorAmount.getResources().getString(R.string.dca_text_maximum_amount, viewModelMInputAmountErrorSecond);
            }
        }
        // 0xa00000 joins the two bits that are set only for a null error. The StateFlow
        // registration under id 5 is updated only on this path.
        if ((dirtyFlags & 0xa00000L) != 0) {
                MutableStateFlow<java.lang.String> viewModelMInputAmount = null;
                java.lang.String viewModelMInputAmountValue = null;

                if (viewModel != null) {
                    // read viewModel.mInputAmount
                    viewModelMInputAmount = viewModel.getMInputAmount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelMInputAmount);

                if (viewModelMInputAmount != null) {
                    // read viewModel.mInputAmount.value
                    viewModelMInputAmountValue = viewModelMInputAmount.getValue();
                }

                // A null typed value leaves inputAmountEmpty false, so it counts as non-empty in
                // the visibility step.
                if (viewModelMInputAmountValue != null) {
                    // read viewModel.mInputAmount.value.isEmpty()
                    inputAmountEmpty = viewModelMInputAmountValue.isEmpty();
                }
            // Example with a null error: typed "" gives empty true and notEmpty false, so approx
            // is hidden and the description shown. Typed "15" does the reverse.
            if ((dirtyFlags & 0x200000L) != 0) {
                    inputAmountNotEmpty = !inputAmountEmpty;
            }
        }

        // A present error always uses bg_edit_text_error, whatever the focus flag. A null error
        // uses the focus-dependent drawable loaded under 0x8000.
        if ((dirtyFlags & 0x3401L) != 0) {
                // read (viewModel.mInputAmountError.value == null) ? focus background : R.drawable.bg_edit_text_error
                edtAmountBackground = inputAmountErrorNull ? focusBackground : AppCompatResources.getDrawable(edtAmount.getContext(), R.drawable.bg_edit_text_error);
        }
        // Example: Pair(true, "5000") selects maxAmountError, which is dca_text_maximum_amount
        // formatted with "5000".
        if ((dirtyFlags & 0x3400L) != 0) {
                errorAmountText = inputAmountIsError ? maxAmountError : minAmountError;
        }
        // A non-null error hides both the approx and description views, so only the error line is
        // shown.
        if ((dirtyFlags & 0x3420L) != 0) {
                approxVisible = inputAmountErrorNull ? inputAmountNotEmpty : false;
                descriptionVisible = inputAmountErrorNull ? inputAmountEmpty : false;
        }
        // batch finished
        if ((dirtyFlags & 0x3401L) != 0) {
                // The background goes through TextDrawableBindingAdapter rather than a plain
                // setter.
                TextDrawableBindingAdapter.setBackground(this.edtAmount, edtAmountBackground);
        }
        // Writes the shared recurring amount into edtAmount. This is the forward half of the loop
        // completed by edtAmountandroidTextAttrChanged.
        if ((dirtyFlags & 0x2900L) != 0) {
                TextViewBindingAdapter.setText(this.edtAmount, recurringAmountGetValue);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                // Listeners depend on no model value, so they are installed only on full rebinds.
                // The watcher is given no before, on or after callback, only the inverse listener.
                TextViewBindingAdapter.setTextWatcher(this.edtAmount, null, null, null, edtAmountandroidTextAttrChanged);
                this.mboundView11.setOnClickListener(mCallback1);
                this.mboundView12.setOnClickListener(mCallback2);
                this.mboundView13.setOnClickListener(mCallback3);
                this.mboundView14.setOnClickListener(mCallback4);
        }
        // Counter icon and name are written together; a null url is passed to loadImage unchanged.
        if ((dirtyFlags & 0x2810L) != 0) {
                ImageBindingAdapter.loadImage(this.mboundView1, counterIconUrl);
                TextViewBindingAdapter.setText(this.mboundView2, counterName);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
                // Estimate text, written on 0x200, a view model change or a full rebind.
                TextViewBindingAdapter.setText(this.mboundView10, estimatePriceValue);
        }
        // All four labels change together because they share one unit prefix.
        if ((dirtyFlags & 0x3004L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView11, c20);
                TextViewBindingAdapter.setText(this.mboundView12, c50);
                TextViewBindingAdapter.setText(this.mboundView13, c100);
                TextViewBindingAdapter.setText(this.mboundView14, c200);
        }
        // Base icon and name are written together, mirroring the counter branch.
        if ((dirtyFlags & 0x2808L) != 0) {
                ImageBindingAdapter.loadImage(this.mboundView3, baseCurrencyIconUrl);
                TextViewBindingAdapter.setText(this.mboundView4, baseCurrencyName);
        }
        // Applies the visibilities derived from the error value and the typed amount.
        if ((dirtyFlags & 0x3420L) != 0) {
                ViewVisibilityKt.setVisible(this.tvApproxBase, approxVisible);
                ViewVisibilityKt.setVisible(this.tvDescriptionAmount, descriptionVisible);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
                // Sets the approx text even while the view may be hidden, so it is current when it
                // becomes visible.
                TextViewBindingAdapter.setText(this.tvApproxBase, approxBaseText);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                // Counter name text for the crypto input field label.
                TextViewBindingAdapter.setText(this.tvCryptoInputField, counterNameValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
                // Sets the minimum-amount description text, whose visibility is decided at 684.
                TextViewBindingAdapter.setText(this.tvDescriptionAmount, minCounterText);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
                // Error visibility and text are written together. With a null error the text is
                // null, because neither message branch ran.
                ViewVisibilityKt.setVisible(this.tvErrorAmount, errorVisible);
                TextViewBindingAdapter.setText(this.tvErrorAmount, errorAmountText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        RecurringOrdersViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each source id maps to a fixed preset amount: 1 to 20, 2 to 50, 3 to 100 and 4 to 200,
        // matching the button label suffixes. With a null view model, or an id outside 1 to 4, a
        // click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.setRecommendAmount(50);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.setRecommendAmount(20);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.setRecommendAmount(200);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.setRecommendAmount(100);
                }
                break;
            }
        }
    }
}
