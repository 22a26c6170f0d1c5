/*
 * Binds the ROI calculator dialog's title and asset texts from a title observable and a product,
 * and leaves the amount field and the list to callers. Either setter stores its value and calls
 * invalidateAll. executeBindings re-registers the title observable in slot 0, so a later set on it
 * returns through onFieldChange, marks the binding dirty and brings another pass.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_roi_calculator_bottom_dialog: the amount field, the estimated return of each duration, and the title and product it binds. */
public class FragmentRoiCalculatorBottomDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText edtAmount;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItems;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvAsset;
    @Nullable
    private ObservableField<String> mTitle;
    @Nullable
    private EarnProduct mProduct;
    private boolean mDirty = true;

    public FragmentRoiCalculatorBottomDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are looked up by id directly rather than mapped, and one local field is reserved
        // for the title observable.
        super(bindingComponent, root, 1);
        this.edtAmount = root.findViewById(com.valvirio.R.id.edtAmount);
        this.rvItems = root.findViewById(com.valvirio.R.id.rvItems);
        this.tvTitle = root.findViewById(com.valvirio.R.id.tvTitle);
        this.tvAsset = root.findViewById(com.valvirio.R.id.tvAsset);
        setRootTag(root);
        invalidateAll();
    }

    public void setTitle(@Nullable ObservableField<String> title) {
        mTitle = title;
        invalidateAll();
    }

    @Nullable
    public ObservableField<String> getTitle() {
        return mTitle;
    }

    public void setProduct(@Nullable EarnProduct product) {
        mProduct = product;
        invalidateAll();
    }

    @Nullable
    public EarnProduct getProduct() {
        return mProduct;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id, so the title and product can be set only through their setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        // Registering on each pass moves the listener to the current title observable, or drops it
        // when the title is null.
        updateRegistration(0, mTitle);
        tvTitle.setText(mTitle != null ? mTitle.get() : null);
        // Only the product reference is stored, so a change inside the product shows after the
        // next pass. A null title or product leaves that text empty.
        tvAsset.setText(mProduct != null ? mProduct.getCurrency() : null);
    }
}
