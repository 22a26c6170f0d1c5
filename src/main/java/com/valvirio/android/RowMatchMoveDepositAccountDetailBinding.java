/*
 * Fills one deposit account detail row from a MatchMoveDepositItem. It sets the title and
 * description, shows a copy action only for copyable items, and shows a guide link only when the
 * item's guide has a title. Setting the item or the last-item flag, directly or through
 * setVariable, marks the binding dirty and requests a rebind. executeBindings then clears the flag
 * and reads the item. The four text views come from mapBindings at the indices set in the static
 * block.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of row_match_move_deposit_account_detail (the generated implementation of MatchMoveDepositBinding). */
public class RowMatchMoveDepositAccountDetailBinding extends MatchMoveDepositBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.txtTitle, 1);
        sViewsWithIds.put(com.valvirio.R.id.txtDescription, 2);
        sViewsWithIds.put(com.valvirio.R.id.txtCopy, 3);
        sViewsWithIds.put(com.valvirio.R.id.txtGuide, 4);
    }

    private boolean mDirty = true;

    public RowMatchMoveDepositAccountDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is one past the highest index, 4, used by the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowMatchMoveDepositAccountDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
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
            if (mDirty) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 8 routes to setItem and id 6 routes to setLastItem. Any other id returns false, so
        // the caller knows the row has no such variable.
        if (8 == variableId) {
            setItem((com.valvirio.android.MatchMoveDepositItem) variable);
            return true;
        }
        if (6 == variableId) {
            setLastItem((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.valvirio.android.MatchMoveDepositItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public void setLastItem(@Nullable Boolean lastItem) {
        this.mLastItem = lastItem;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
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
        // The item is read once into a local, so the whole pass uses the same object even if
        // setItem runs meanwhile. With a null item, the views keep their last values.
        com.valvirio.android.MatchMoveDepositItem item = mItem;
        if (item != null) {
            txtTitle.setText(item.getTitle());
            txtDescription.setText(item.getDescription());
            // Only Boolean.TRUE shows the copy action. false or null hides it with GONE, so it
            // takes no space.
            txtCopy.setVisibility(Boolean.TRUE.equals(item.getCopyable()) ? View.VISIBLE : View.GONE);
            com.valvirio.android.MatchMoveNeedHelpItem guide = item.getGuide();
            // A null guide, or a guide without a title, hides the link, and the next line then
            // sets its text to null.
            txtGuide.setVisibility(guide != null && guide.getTitle() != null ? View.VISIBLE : View.GONE);
            txtGuide.setText(guide != null ? guide.getTitle() : null);
        }
    }
}
