/*
 * Maps the title text, close icon and content container of the bottom-sheet header layout into
 * public fields; no data is bound and no dirty flag is kept, so hasPendingBindings stays false and
 * executeBindings is empty.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_base_header_bottom_dialog: the header (title, close) of the app's bottom sheets. */
public class FragmentBaseHeaderBottomDialogBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids come from com.valvirio.R and map to slots 1 to 3 of the array, which is requested
        // with 4 slots.
        sViewsWithIds.put(com.valvirio.R.id.tvDialogTitle, 1);
        sViewsWithIds.put(com.valvirio.R.id.ivDialogClose, 2);
        sViewsWithIds.put(com.valvirio.R.id.flDialogContainer, 3);
    }
    @NonNull
    public final TextView tvDialogTitle;
    @NonNull
    public final ImageView ivDialogClose;
    @NonNull
    public final FrameLayout flDialogContainer;

    public FragmentBaseHeaderBottomDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts are passed; the lookup sits in the this() argument because no code
        // may precede this(), and an absent id leaves its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentBaseHeaderBottomDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another class under an id makes its cast throw ClassCastException.
        this.tvDialogTitle = (TextView) bindings[1];
        this.ivDialogClose = (ImageView) bindings[2];
        this.flDialogContainer = (FrameLayout) bindings[3];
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
