/*
 * Binds the risk-warning layout's four views into the RiskWarningBinding base by looking them up
 * through a static id-to-slot table. The four views are a WebView, a LinearLayout, a CheckBox and
 * a Button. No data is bound, and one dirty flag records whether a rebind is pending: construction
 * and invalidation set it, and executeBindings clears it.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_risk_warning (the generated implementation of RiskWarningBinding). */
public class ActivityRiskWarningBinding extends RiskWarningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 hold the four views and index 0 is not assigned, so mapBindings is given a
        // size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.webView, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.llRiskWarning, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.checkbox, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.btnDone, 4);
    }

    private boolean mDirty = true;

    public ActivityRiskWarningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRiskWarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in base-constructor order: WebView, LinearLayout, CheckBox, Button. A layout
        // change to any of these types must be made here too.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.Button) bindings[4]);
        setRootTag(root);
        // Invalidating during construction schedules the first rebind, so hasPendingBindings is
        // true until it has run.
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
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are never handled and never set the
        // dirty flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
    }
}
