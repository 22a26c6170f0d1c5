/*
 * Finds the three views of the disabled-coin note across one or more inflated roots and keeps them
 * in fields, with no variables or observables bound. The constructor looks each id up through
 * find, which searches the roots in order and throws if none holds the id, so a binding is never
 * built with a missing view. Inflate creates the binding through the data-binding inflater with
 * the default component.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of layout_disable_note: the icon, the text and the close button of a disabled-coin note. */
public class LayoutDisableNoteBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDisableNoteValue;

    @NonNull
    public final ImageView ivClose;

    public LayoutDisableNoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The first root becomes the binding's root and gets the tag; an empty array fails here
        // with ArrayIndexOutOfBoundsException.
        super(bindingComponent, roots[0], 0);
        this.ivIcon = find(roots, com.valvirio.R.id.ivIcon);
        this.tvDisableNoteValue = find(roots, com.valvirio.R.id.tvDisableNoteValue);
        this.ivClose = find(roots, com.valvirio.R.id.ivClose);
        setRootTag(roots[0]);
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View[] roots, int id) {
        for (View root : roots) {
            View view = root.findViewById(id);
            if (view != null) return (T) view;
        }
        throw new IllegalStateException("layout_disable_note has no view " + id);
    }

    @NonNull
    public static LayoutDisableNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutDisableNoteBinding>inflateInternal(inflater, com.valvirio.R.layout.layout_disable_note, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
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
