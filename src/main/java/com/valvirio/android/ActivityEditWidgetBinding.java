/*
 * Binds the widget-list editing layout. A table maps six view ids to slots 1 to 6, mapBindings
 * collects those views from the inflated tree, and the private constructor stores them in public
 * final fields for the screen's code to use. A WidgetViewModel reference can be kept through
 * setViewModel, but executeBindings is empty and no observable fields are tracked, so the binding
 * itself never reads that reference.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_edit_widget: the widget list editor (currency tabs, search, coin list, close / clear / save) and its variable viewModel. */
public class ActivityEditWidgetBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Values are the bindings[] indexes that the private constructor reads: btnClose comes
        // from bindings[1] and btnSave from bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.R.id.btnClose, 1);
        sViewsWithIds.put(com.valvirio.R.id.tabLayout, 2);
        sViewsWithIds.put(com.valvirio.R.id.etWidgetList, 3);
        sViewsWithIds.put(com.valvirio.R.id.btnClear, 4);
        sViewsWithIds.put(com.valvirio.R.id.recyclerView, 5);
        sViewsWithIds.put(com.valvirio.R.id.btnSave, 6);
    }
    /**
     * Typed as plain View, so only View methods such as setOnClickListener are available without a
     * cast; the same holds for btnClear and btnSave.
     */
    @NonNull
    public final View btnClose;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final EditText etWidgetList;
    @NonNull
    public final View btnClear;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View btnSave;
    /**
     * Null until setViewModel is called; setVariable never fills it.
     */
    @Nullable
    protected WidgetViewModel mViewModel;

    /**
     * Stores the reference without requesting a rebind or notifying listeners, so nothing on
     * screen changes when it is called.
     */
    public void setViewModel(@Nullable WidgetViewModel viewModel) {
        mViewModel = viewModel;
    }

    public ActivityEditWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the six mapped views plus slot 0, which the constructor does not
        // read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityEditWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast below throws ClassCastException
        // if the layout has another type under that id, for example if etWidgetList is not an
        // EditText.
        super(bindingComponent, root, 0);
        this.btnClose = (View) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
        this.etWidgetList = (EditText) bindings[3];
        this.btnClear = (View) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        this.btnSave = (View) bindings[6];
        // Tags the root with this binding, then requests the first rebind, which finds nothing to
        // do.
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
        // Returns false for any id, so the view model can only be handed over through
        // setViewModel.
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
