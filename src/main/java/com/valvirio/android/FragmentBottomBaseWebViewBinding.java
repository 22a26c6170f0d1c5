/*
 * Holds the back button, title and WebView of fragment_bottom_base_web_view. The public
 * constructor lets mapBindings fill a four-slot array from the id table. The private constructor
 * casts slots 1 to 3 into the fields, tags the root and requests a rebind. Nothing is bound to
 * data, so the overrides report no variables, no field changes and no pending work.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_bottom_base_web_view: a web page in a bottom sheet. */
public class FragmentBottomBaseWebViewBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its slot in the bindings array. Changing a number here requires the
        // matching cast index in the private constructor to change too.
        sViewsWithIds.put(com.valvirio.R.id.ibBack, 1);
        sViewsWithIds.put(com.valvirio.R.id.txtTitle, 2);
        sViewsWithIds.put(com.valvirio.R.id.webView, 3);
    }
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.TextView txtTitle;
    @NonNull
    public final android.webkit.WebView webView;

    public FragmentBottomBaseWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentBottomBaseWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If a view has a different type than the cast, for example an ibBack that is not an
        // ImageButton, construction fails here with a ClassCastException.
        this.ibBack = (android.widget.ImageButton) bindings[1];
        this.txtTitle = (android.widget.TextView) bindings[2];
        this.webView = (android.webkit.WebView) bindings[3];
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
