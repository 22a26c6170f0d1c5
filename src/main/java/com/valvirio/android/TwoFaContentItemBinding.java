/*
 * Shows a Spanned text in the single TextView that is the root of two_fa_content_item. setContent
 * and invalidateAll set bits in mDirtyFlags under the binding's lock and request a rebind.
 * executeBindings takes and clears those flags under the same lock, and if either bit is set it
 * writes mContent into the view.
 */
package com.valvirio.android;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding of two_fa_content_item: one line of the 2FA introduction, showing the variable content. */
public class TwoFaContentItemBinding extends ViewDataBinding {
    @NonNull
    private final TextView mboundView0;
    @Nullable
    protected Spanned mContent;

    public TwoFaContentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root TextView at index 0 is the only view the binding
        // keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private TwoFaContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TwoFaContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the caller must add the returned root to a container itself.
        return new TwoFaContentItemBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(com.valvirio.R.layout.two_fa_content_item, null, false));
    }

    @Nullable
    public Spanned getContent() {
        return mContent;
    }

    public void setContent(@Nullable Spanned content) {
        this.mContent = content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x2 alone stands for a full refresh, and it lies
            // inside the 0x3 mask, so the content is still written.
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
        // Content can only be set through setContent, so no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After only setContent, the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, mContent);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
