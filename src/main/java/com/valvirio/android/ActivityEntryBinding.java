/*
 * Gives the entry screen's code direct references to its language spinner and its login and signup
 * buttons. The three ids map to slots 1 to 3 of a four-slot array filled by mapBindings, and the
 * private constructor casts and stores those views. The binding binds no data itself, so every
 * rebind it schedules does nothing.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_entry: the entry screen: language, sign in and create wallet. */
public class ActivityEntryBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers are the bindings[] indexes read below: languageSpinner is 1,
        // loginButton is 2 and signupButton is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.languageSpinner, 1);
        sViewsWithIds.put(com.valvirio.R.id.loginButton, 2);
        sViewsWithIds.put(com.valvirio.R.id.signupButton, 3);
    }
    @NonNull
    public final Spinner languageSpinner;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button signupButton;

    public ActivityEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the three views plus slot 0, which is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered (count 0).
        super(bindingComponent, root, 0);
        // A view of another type under one of these ids makes its cast throw ClassCastException,
        // for example a non-Spinner under languageSpinner.
        this.languageSpinner = (Spinner) bindings[1];
        this.loginButton = (Button) bindings[2];
        this.signupButton = (Button) bindings[3];
        // Tags the root so the binding can be found from the view, then schedules a rebind that
        // changes nothing.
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
        // Every variable id is refused with false.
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
