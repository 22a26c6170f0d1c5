/*
 * Concrete binding for the select frequency layout. It maps seven views into an array, passes five
 * of them to the parent class, and keeps the root FrameLayout and one AppCompatTextView for
 * itself. It declares no variables and watches no observable fields, so its only binding work is
 * writing one fixed text into that text view. A dirty bit drives the work: the constructor calls
 * invalidateAll, which sets the bit and requests a rebind, and executeBindings later clears the
 * flags and applies the text.
 */
package com.valvirio.android.recurring.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.valvirio.android.recurring.R;

public class FragmentRecurringOrderSelectFrequencyBindingImpl extends FragmentRecurringOrderSelectFrequencyBinding  {

    /**
     * With no included layouts, mapBindings has nothing to resolve from other layout files.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry here; the
        // constructor reads them as the root FrameLayout and the text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHeaderMain, 2);
        sViewsWithIds.put(R.id.ibBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.rclSelectFrequency, 5);
        sViewsWithIds.put(R.id.btConfirm, 6);
    }
    private final android.widget.FrameLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public FragmentRecurringOrderSelectFrequencyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 7 sizes the array as slots 0 to 6, which matches the highest index put into
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRecurringOrderSelectFrequencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable object is watched. Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag once the view has been mapped, so no binding tag stays on it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the text gets set even though no variable is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, because 0x1 is the only bit this class reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. A concurrent invalidateAll during the view
        // update then sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Joins two string resources with one space: resources "X" and "Y" give "X Y". They
            // are read through the view's own Resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, (this.mboundView1.getResources().getString(R.string.dca_text_time_to_order_detail))+" "+(this.mboundView1.getResources().getString(R.string.dca_text_time_15_gmt_8)));
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
