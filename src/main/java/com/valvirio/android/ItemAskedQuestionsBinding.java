/*
 * Holds the question and answer text views of item_asked_questions. The public constructor has
 * mapBindings walk the root's tree into a three-slot array with no included layouts. The private
 * one takes the views from slots 1 and 2, tags the root and requests a rebind. No dirty flag is
 * kept, so hasPendingBindings answers false and executeBindings has no work.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_asked_questions: one question and its answer, hidden until the question is tapped. */
public class ItemAskedQuestionsBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.tvQuestion, 1);
        // Slot 0 holds the root, so these two ids need the array size of 3 passed below.
        sViewsWithIds.put(com.valvirio.R.id.tvAnswer, 2);
    }
    @NonNull
    public final android.widget.TextView tvQuestion;
    @NonNull
    public final android.widget.TextView tvAnswer;

    public ItemAskedQuestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemAskedQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // If the view under that id is of another type, the cast throws ClassCastException during
        // construction.
        this.tvQuestion = (android.widget.TextView) bindings[1];
        this.tvAnswer = (android.widget.TextView) bindings[2];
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
