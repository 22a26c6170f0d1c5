/*
 * Implements the withdrawal result binding, whose only data-driven work is showing or hiding the
 * error view from the WithdrawResultViewModel's error state. The constructor maps 7 slots, passes
 * slots 1 to 6 to the parent, links the result-info stub to this binding and schedules the first
 * bind. Setting the view model, or any change in the error-state LiveData, sets mDirty and
 * requests a rebind. executeBindings then re-registers that LiveData, sets the error view's
 * visibility and runs the stub's binding if it exists.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_withdraw_result (the generated implementation of WithdrawResultBinding). */
public class FragmentWithdrawResultBindingImpl extends WithdrawResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvTitle, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvContent, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.tvSubContent, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.stubResultInfo, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.errorView, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnBack, 6);
    }

    private boolean mDirty = true;

    public FragmentWithdrawResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWithdrawResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed slot: the error-state LiveData registered as slot 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (com.valvirio.android.mvvm.view.custom.ErrorGeneralView) bindings[5]
            , (android.widget.Button) bindings[6]);
        this.stubResultInfo.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirty) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this id is accepted, and it is routed to setViewModel. Any other id returns false.
        if (7929860 == variableId) {
            setViewModel((com.valvirio.android.WithdrawResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.valvirio.android.WithdrawResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        com.valvirio.android.WithdrawResultViewModel viewModel = mViewModel;
        // Without a view model the error view keeps its last visibility.
        if (viewModel != null) {
            updateLiveDataRegistration(0, viewModel.getErrorState());
            kotlin.Pair<Boolean, String> error = viewModel.getErrorState().getValue();
            // The error view is shown only when a pair exists and its first element is exactly
            // TRUE; the string is not read here. For example, (true, "msg") gives VISIBLE, while
            // (false, "msg"), (null, "msg") or no value at all give GONE.
            errorView.setVisibility(error != null && Boolean.TRUE.equals(error.getFirst()) ? View.VISIBLE : View.GONE);
        }
        // The result-info binding exists only once the stub has been inflated. Until then this
        // step is skipped.
        if (stubResultInfo.getBinding() != null) {
            executeBindingsOn(stubResultInfo.getBinding());
        }
    }
}
