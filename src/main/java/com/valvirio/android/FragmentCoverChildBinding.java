/*
 * Exposes the image, title and body text of one fragment_cover_child page. The public constructor
 * has mapBindings fill a four-slot array by id. The private constructor casts slots 1 to 3, tags
 * the root and schedules a rebind. Every binding hook reports nothing, because no variables or
 * observables are bound.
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

/** Binding of fragment_cover_child: one intro page of the cover screen. */
public class FragmentCoverChildBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.ivIntro, 1);
        sViewsWithIds.put(com.valvirio.R.id.tvIntroTitle, 2);
        sViewsWithIds.put(com.valvirio.R.id.tvIntroContent, 3);
    }
    @NonNull
    public final ImageView ivIntro;
    @NonNull
    public final TextView tvIntroTitle;
    @NonNull
    public final TextView tvIntroContent;

    public FragmentCoverChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is one more than the three mapped ids, because slot 0 is not one of them and
        // is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentCoverChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivIntro = (ImageView) bindings[1];
        this.tvIntroTitle = (TextView) bindings[2];
        this.tvIntroContent = (TextView) bindings[3];
        // setRootTag lets DataBindingUtil.getBinding return this binding from the root view.
        // invalidateAll then schedules a rebind that changes nothing.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
