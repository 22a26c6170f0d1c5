/*
 * Holds the three views of one travel-rule intro row and fills them with an image resource, a
 * title and a value from a TravelRuleIntroData. setData or invalidateAll marks the binding dirty
 * and requests a rebind. executeBindings then clears the flag and writes the views from the data
 * held at that moment. With no data set, the views keep what they already show.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.mvvm.view.adapter.TravelRuleIntroData;

/** Binding of row_travel_rule_intro: one point of the travel rule introduction, bound from its data. */
public class TravelRuleIntroBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is stored at the index the private constructor reads it back from, 1 to 3, and
        // mapBindings is asked for four entries so that index 3 fits.
        sViewsWithIds.put(com.valvirio.R.id.ivTravelRuleImage, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvTravelRuleTitle, 2);
        sViewsWithIds.put(com.valvirio.R.id.tvTravelRuleValue, 3);
    }
    @NonNull
    public final ImageView ivTravelRuleImage;
    @NonNull
    public final TextView tvTravelRuleTitle;
    @NonNull
    public final TextView tvTravelRuleValue;
    @Nullable
    protected TravelRuleIntroData mData;
    /**
     * One flag covers all three views because they are always written together from the same data.
     */
    private boolean mDirty;

    public TravelRuleIntroBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TravelRuleIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivTravelRuleImage = (ImageView) bindings[1];
        this.tvTravelRuleTitle = (TextView) bindings[2];
        this.tvTravelRuleValue = (TextView) bindings[3];
        setRootTag(root);
        // Marking the binding dirty at creation means a rebind pass is pending from the start.
        invalidateAll();
    }

    public void setData(@Nullable TravelRuleIntroData data) {
        this.mData = data;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public TravelRuleIntroData getData() {
        return mData;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any TravelRuleIntroData is accepted whatever variableId says; any other value is refused
        // with false.
        if (variable instanceof TravelRuleIntroData) {
            setData((TravelRuleIntroData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag before writing means a setData that arrives during the writes sets it
        // again rather than being lost.
        mDirty = false;
        TravelRuleIntroData data = mData;
        if (data != null) {
            ivTravelRuleImage.setImageResource(data.getImage());
            tvTravelRuleTitle.setText(data.getTitle());
            tvTravelRuleValue.setText(data.getValue());
        }
    }
}
