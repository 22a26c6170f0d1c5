/*
 * Fills one plan row from a RecurringOrdersPlan: icon, currency code, frequency line, title,
 * status and subtitle. setData stores the plan, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2 for a full refresh. executeBindings takes the flags and clears them
 * under the lock. When either bit is set, it reads every needed field from the plan into locals
 * and derives the status text and the frequency line. It then writes all six child views in one
 * block. With a null plan the strings stay null and the active flag stays false.
 */
package com.valvirio.android.recurring.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.ViewVisibilityKt;
import com.valvirio.android.recurring.R;

public class ItemRecurringOrdersPlanBindingImpl extends ItemRecurringOrdersPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view has an id; all seven are reached by index.
        sViewsWithIds = null;
    }
    /**
     * Every bit is set, so a rebind counts as pending from creation on.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    public ItemRecurringOrdersPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root FrameLayout at 0 and the six bound children at 1 to 6. The private
        // constructor reads them by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRecurringOrdersPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Each view is cast from its slot and its tag cleared. The binding keeps its own reference
        // to each view because none has an id field in the base type.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind finds every view field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-refresh bit; both 0x1 and 0x2 fall under the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        // This is the only accepted id; any other returns false and leaves mData unchanged.
        if (7602176 == variableId) {
            setData((com.valvirio.android.RecurringOrdersPlan) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.valvirio.android.RecurringOrdersPlan Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 in place.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners under the same id that setVariable checks.
        notifyPropertyChanged(7602176);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked block lets a setData made during the pass set its
            // bit again and trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvirio.android.RecurringOrdersPlan data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataSubtitle = null;
        com.valvirio.android.PlanCurrencyInfo dataCurrency = null;
        java.lang.String dataCurrencyCode = null;
        java.lang.String dataFrequency = null;
        java.lang.String dataIconUrl = null;
        java.lang.String groovyDataTraceDataFrequency = null;
        java.lang.String dataActiveMboundView5AndroidStringDcaTextActiveMboundView5AndroidStringDcaTextPaused = null;
        boolean dataActive = false;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, which is nonzero, so
        // the whole block runs. After setData alone the flags are 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null plan skips every read, so the strings stay null and dataActive stays
                // false.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.subtitle
                    dataSubtitle = data.getSubtitle();
                    // read data.iconUrl
                    dataIconUrl = data.getIconUrl();
                    // read data.active
                    dataActive = data.isActive();
                    // read data.currency
                    dataCurrency = data.getCurrency();
                    // read data.frequency
                    dataFrequency = data.getFrequency();
                }
            // Bits 0x8 and 0x4 record which side of the active flag was taken; they go on the
            // local copy only, not on mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataActive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read (data.active) ? R.string.dca_text_active : R.string.dca_text_paused
                dataActiveMboundView5AndroidStringDcaTextActiveMboundView5AndroidStringDcaTextPaused = ((dataActive) ? (mboundView5.getResources().getString(R.string.dca_text_active)) : (mboundView5.getResources().getString(R.string.dca_text_paused)));
                // read " | " + data.frequency
                groovyDataTraceDataFrequency = " | " + dataFrequency;


                // The code is read only when the currency object is non-null; otherwise
                // dataCurrencyCode stays null.
                if (dataCurrency != null) {
                    // read data.currency.code
                    dataCurrencyCode = dataCurrency.getCode();
                }
        }
        // Uses the same mask as the reads, so the views always get values read in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // bindImage receives the icon URL, which is null when there is no plan.
            com.valvirio.android.ImageBindingAdapter.bindImage(this.mboundView1, dataIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataCurrencyCode);
            // The frequency line is the frequency after a " | " prefix; for example, "Weekly"
            // gives " | Weekly".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, groovyDataTraceDataFrequency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataTitle);
            // The status shows whenever there is a plan, active or paused; the text on the next
            // line says which.
            ViewVisibilityKt.setVisible(this.mboundView5, data != null);
            // The text is the active string when isActive is true and the paused string otherwise,
            // read from mboundView5's resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataActiveMboundView5AndroidStringDcaTextActiveMboundView5AndroidStringDcaTextPaused);
            // The subtitle is written as it is; it is null when there is no plan.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataSubtitle);
        }
    }
}
