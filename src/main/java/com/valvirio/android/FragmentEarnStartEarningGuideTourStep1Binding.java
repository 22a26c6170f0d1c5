/*
 * Looks up the step's description, its progress text and the next and previous buttons by id in
 * the inflated root, and exposes them as final fields for the tour fragment to fill and wire. The
 * binding itself writes nothing, so all text and click handling are left to its caller.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_earn_start_earning_guide_tour_step_1: the start-earning guide (its steps move the card), with the step's text and buttons. */
public class FragmentEarnStartEarningGuideTourStep1Binding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvDescription;
    @NonNull public final android.widget.TextView tvStepProgress;
    @NonNull public final android.widget.Button btnNext;
    @NonNull public final android.widget.Button btnPrevious;

    public FragmentEarnStartEarningGuideTourStep1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, because no observable drives these views.
        super(bindingComponent, root, 0);
        this.tvDescription = root.findViewById(com.valvirio.R.id.tvDescription);
        this.tvStepProgress = root.findViewById(com.valvirio.R.id.tvStepProgress);
        this.btnNext = root.findViewById(com.valvirio.R.id.btnNext);
        this.btnPrevious = root.findViewById(com.valvirio.R.id.btnPrevious);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // False in every case, matching the empty executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable id, since there are no layout variables to set.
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
