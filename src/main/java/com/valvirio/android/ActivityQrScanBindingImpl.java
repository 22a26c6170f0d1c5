/*
 * Toggles one loading view between visible and gone from a nullable Boolean held by the base
 * binding. setIsLoading records the change as a dirty bit and asks for a rebind, and
 * executeBindings later clears every bit and applies the visibility.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The binding class the mapper builds for activity_qr_scan: isLoading shows the spinner. */
public class ActivityQrScanBindingImpl extends ActivityQrScanBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2. Any
     * nonzero value means a rebind is pending: 0x1 comes from setIsLoading and 0x2 from
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityQrScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setIsLoading(@Nullable Boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Boolean.TRUE.equals treats null as false, so a null or never-set isLoading hides the
        // view instead of failing on unboxing.
        loadingView.setVisibility(Boolean.TRUE.equals(mIsLoading) ? View.VISIBLE : View.GONE);
    }
}
