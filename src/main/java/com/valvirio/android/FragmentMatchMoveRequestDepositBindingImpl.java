/*
 * Implements the deposit screen's binding. The public constructor has mapBindings fill a 24-slot
 * array from the id table, and the private one casts slots 1 to 23 into the parent's view fields.
 * setVm, or setVariable with the matching id, stores the view model and schedules a pass.
 * executeBindings then registers the model's three observables in slots 0 to 2 and copies their
 * current values into the matching TextViews. A change to any registered observable reaches
 * onFieldChange, which marks the binding dirty and triggers another pass, so the texts follow the
 * model.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_match_move_request_deposit (the generated implementation of FragmentMatchMoveRequestDepositBinding). */
public class FragmentMatchMoveRequestDepositBindingImpl extends FragmentMatchMoveRequestDepositBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot that the private constructor casts. Reordering this table
        // without changing the casts would hand views to the wrong fields.
        sViewsWithIds.put(com.valvirio.wallet.R.id.btnBack, 1);
        sViewsWithIds.put(com.valvirio.wallet.R.id.title, 2);
        sViewsWithIds.put(com.valvirio.wallet.R.id.depositUpdateInfo, 3);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtTransferInfoWarning, 4);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtNoCryptoNote, 5);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtIdentityNote, 6);
        sViewsWithIds.put(com.valvirio.wallet.R.id.recyclerView, 7);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtOriginDetail, 8);
        sViewsWithIds.put(com.valvirio.wallet.R.id.clOriginDetail, 9);
        sViewsWithIds.put(com.valvirio.wallet.R.id.originFundsLabel, 10);
        sViewsWithIds.put(com.valvirio.wallet.R.id.originFundsDescription, 11);
        sViewsWithIds.put(com.valvirio.wallet.R.id.lineGuide, 12);
        sViewsWithIds.put(com.valvirio.wallet.R.id.originFundsNotice, 13);
        sViewsWithIds.put(com.valvirio.wallet.R.id.originFundsValueCopy, 14);
        sViewsWithIds.put(com.valvirio.wallet.R.id.rlMandatory, 15);
        sViewsWithIds.put(com.valvirio.wallet.R.id.imExpandCollapse, 16);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtMandatoryValue, 17);
        sViewsWithIds.put(com.valvirio.wallet.R.id.mandatoryInfoContainer, 18);
        sViewsWithIds.put(com.valvirio.wallet.R.id.cvMainHelpTip, 19);
        sViewsWithIds.put(com.valvirio.wallet.R.id.rlHelpTip, 20);
        sViewsWithIds.put(com.valvirio.wallet.R.id.helpImExpandCollapse, 21);
        sViewsWithIds.put(com.valvirio.wallet.R.id.txtHelpTipValue, 22);
        sViewsWithIds.put(com.valvirio.wallet.R.id.recyclerView2, 23);
    }

    private boolean mDirty = true;

    public FragmentMatchMoveRequestDepositBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: slot 0 plus the 23 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMatchMoveRequestDepositBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots that executeBindings fills through
        // updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]);
        setRootTag(root);
        // Schedules the first pass, which fills the texts only if a view model has been set by
        // then.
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
        // Only this variable id is accepted. The value is cast to the view model type, so a
        // non-null value of another type throws a ClassCastException. Any other id returns false,
        // which tells the caller that nothing was set.
        if (7929860 == variableId) {
            setVm((com.valvirio.android.MatchMoveRequestDepositViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.valvirio.android.MatchMoveRequestDepositViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId counts: whichever of the three observables changed, the whole pass
        // reruns. Returning true makes ViewDataBinding request the rebind.
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so a change that arrives while the pass runs
            // raises the flag again and schedules another pass.
            mDirty = false;
        }
        // Read once into a local so the whole pass uses a single model, even if setVm runs
        // meanwhile.
        com.valvirio.android.MatchMoveRequestDepositViewModel vm = mVm;
        if (vm != null) {
            // Slot 0 holds the transfer warning, slot 1 the no-crypto note and slot 2 the identity
            // note. updateRegistration replaces any earlier observable in the same slot, so after
            // setVm(a) then setVm(b), a pass leaves slot 1 listening only to b.getNoCryptoNote().
            updateRegistration(0, vm.getTransferInfoWarning());
            updateRegistration(1, vm.getNoCryptoNote());
            updateRegistration(2, vm.getIdentityNote());
            // get() reads the current value, so each getter runs twice per pass: once to register
            // and once to read.
            txtTransferInfoWarning.setText(vm.getTransferInfoWarning().get());
            txtNoCryptoNote.setText(vm.getNoCryptoNote().get());
            txtIdentityNote.setText(vm.getIdentityNote().get());
        }
    }
}
