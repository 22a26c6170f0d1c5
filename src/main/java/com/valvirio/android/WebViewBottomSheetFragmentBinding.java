/*
 * Holds the views of a bottom sheet layout for data binding. The static tables name the included
 * action bar layout and the web view, each with a slot in a bindings array. The public constructor
 * has mapBindings fill that array from the views under the root, and the private constructor reads
 * the fields from it by slot. The layout has no variables of its own, so invalidating, checking
 * and running bindings all pass on to the included action bar's binding.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of web_view_bottom_sheet_fragment: a web page under an action bar (included action_bar_trade). */
public class WebViewBottomSheetFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for three slots: 0 is the root, 1 the included action bar and 2 the web view. The
        // include sits under slot 0, and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"action_bar_trade"}, new int[] {1}, new int[] {com.valvirio.R.layout.action_bar_trade});
        sViewsWithIds = new SparseIntArray();
        // The web view has an id but no expressions, so mapBindings finds it by id and stores it
        // at slot 2.
        sViewsWithIds.put(com.valvirio.R.id.webView, 2);
    }

    @NonNull
    public final ActionBarTradeBinding actionBarMain;

    @NonNull
    public final WebView webView;

    public WebViewBottomSheetFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 here must match the slot count above, or the private constructor's reads at
        // indices 1 and 2 would miss.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewBottomSheetFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionBarMain = (ActionBarTradeBinding) bindings[1];
        this.webView = (WebView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Ties the action bar binding to this one, so it is rebound along with it.
        setContainedBinding(this.actionBarMain);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The include is invalidated first, so the requested rebind also runs its bindings through
        // executeBindings.
        actionBarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return actionBarMain.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(actionBarMain);
    }
}
