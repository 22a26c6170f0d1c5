/*
 * Exposes the WebView of fragment_bottom_base_info_with_webview. Instead of calling mapBindings,
 * it finds the view with findViewById on the root, then tags the root and requests a rebind. No
 * variables or observables are bound.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_bottom_base_info_with_webview: the views that the code looks up or binds. */
public class FragmentBottomBaseInfoWithWebviewBinding extends ViewDataBinding {

    @NonNull public final android.webkit.WebView webView;

    public FragmentBottomBaseInfoWithWebviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the layout has no view with this id, so the @NonNull
        // field can still hold null in that case.
        this.webView = root.findViewById(com.valvirio.R.id.webView);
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
