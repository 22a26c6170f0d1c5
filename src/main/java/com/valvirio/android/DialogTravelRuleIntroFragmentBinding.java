/*
 * Looks up the four views of the travel rule intro dialog once, in the constructor, and exposes
 * them as final fields for the fragment to drive. No variables or expressions are bound, so every
 * rebind hook does nothing and setVariable rejects every id.
 */
package com.valvirio.android;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_travel_rule_intro_fragment: the views that the code looks up or binds. */
public class DialogTravelRuleIntroFragmentBinding extends ViewDataBinding {

    @NonNull public final android.widget.TextView tvStep;
    @NonNull public final androidx.viewpager2.widget.ViewPager2 vpIntro;
    @NonNull public final android.widget.Button btnPrevious;
    @NonNull public final android.widget.Button btnNext;

    public DialogTravelRuleIntroFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each lookup searches root and its descendants by id. The layout must contain all four
        // ids, since findViewById yields null for an id it doesn't find.
        this.tvStep = root.findViewById(com.valvirio.R.id.tvStep);
        this.vpIntro = root.findViewById(com.valvirio.R.id.vpIntro);
        this.btnPrevious = root.findViewById(com.valvirio.R.id.btnPrevious);
        this.btnNext = root.findViewById(com.valvirio.R.id.btnNext);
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
