package com.valvirio.android.trading;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.valvirio.android.InstructionViewModel;
import com.valvirio.trading.R;

/**
 * Base of the satoshi test's method rows (satoshi test, wallet signing, ZilPay signing): the row
 * shows as selected while its method is the one the instruction screen explains.
 */
public abstract class SatoshiMethodBinding extends TradingBinding {
    public final TextView txtRecommend;
    @Nullable
    protected InstructionViewModel mProgressViewModel;
    private boolean mDirty;

    protected SatoshiMethodBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
        txtRecommend = root.findViewById(R.id.txtRecommend);
    }

    /** Whether this row's method is the one explained. */
    protected abstract LiveData<Boolean> shown(InstructionViewModel viewModel);

    @Nullable
    public InstructionViewModel getProgressViewModel() {
        return mProgressViewModel;
    }

    public void setProgressViewModel(@Nullable InstructionViewModel viewModel) {
        mProgressViewModel = viewModel;
        updateLiveDataRegistration(0, viewModel == null ? null : shown(viewModel));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        mDirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        InstructionViewModel viewModel = mProgressViewModel;
        getRoot().setSelected(viewModel != null && Boolean.TRUE.equals(shown(viewModel).getValue()));
    }
}
