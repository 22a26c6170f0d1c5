/*
 * Maps the questions RecyclerView into a public field and binds nothing: there is no dirty flag,
 * hasPendingBindings is always false, and executeBindings is empty.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_asked_questions: the list of a FAQ sheet. */
public class FragmentAskedQuestionsBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the list; its id comes from com.valvirio.R, not the com.valvirio.account.R
        // used by the account bindings.
        sViewsWithIds.put(com.valvirio.R.id.rvQuestions, 1);
    }
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvQuestions;

    public FragmentAskedQuestionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 1 for rvQuestions, with slot 0 not read here; no included layouts are
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private FragmentAskedQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvQuestions = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind, but with hasPendingBindings false the library runs no
        // executeBindings.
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
