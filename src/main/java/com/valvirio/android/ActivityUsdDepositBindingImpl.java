/*
 * Assembles the deposit layout's binding. Two included layouts, an action bar and a share-address
 * button, take slots 1 and 20. Eighteen views found by id take slots 2 to 19 of a 21-slot array
 * filled by mapBindings. The private constructor casts each slot in order for the ScDepositBinding
 * base and adopts both included bindings. No data is bound here, so invalidation, pending checks
 * and execution are handed to those two child bindings, action bar first.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_usd_deposit (the generated implementation of ScDepositBinding). */
public class ActivityUsdDepositBindingImpl extends ScDepositBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Both includes sit under the root (index 0). The parallel arrays pair each layout name
        // with its slot and layout resource: slot 1 for the action bar and slot 20 for the
        // share-address button.
        sIncludes.setIncludes(0, new String[] {"action_bar_home_identity_verification", "layout_button_share_address"}, new int[] {1, 20}, new int[] {com.valvirio.trading.R.layout.action_bar_home_identity_verification, com.valvirio.trading.R.layout.layout_button_share_address});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 19 without gaps, between the two include slots. Adding a view means
        // picking an unused slot and raising the array size to cover it.
        sViewsWithIds.put(com.valvirio.trading.R.id.warningPanel, 2);
        sViewsWithIds.put(com.valvirio.trading.R.id.coinAvatar, 3);
        sViewsWithIds.put(com.valvirio.trading.R.id.cryptoLogo, 4);
        sViewsWithIds.put(com.valvirio.trading.R.id.coinAccount, 5);
        sViewsWithIds.put(com.valvirio.trading.R.id.min, 6);
        sViewsWithIds.put(com.valvirio.trading.R.id.rlImgQr, 7);
        sViewsWithIds.put(com.valvirio.trading.R.id.progressBarAddress, 8);
        sViewsWithIds.put(com.valvirio.trading.R.id.depositQrCode, 9);
        sViewsWithIds.put(com.valvirio.trading.R.id.viewLine, 10);
        sViewsWithIds.put(com.valvirio.trading.R.id.rlAddressPanel, 11);
        sViewsWithIds.put(com.valvirio.trading.R.id.depositAddress, 12);
        sViewsWithIds.put(com.valvirio.trading.R.id.copyAddressTv, 13);
        sViewsWithIds.put(com.valvirio.trading.R.id.llSupportedNetworkMain, 14);
        sViewsWithIds.put(com.valvirio.trading.R.id.cryptoNetworkText, 15);
        sViewsWithIds.put(com.valvirio.trading.R.id.txtDepositLess, 16);
        sViewsWithIds.put(com.valvirio.trading.R.id.rlPolicy, 17);
        sViewsWithIds.put(com.valvirio.trading.R.id.agreingDisclaimer, 18);
        sViewsWithIds.put(com.valvirio.trading.R.id.addNewAddressButton, 19);
    }

    public ActivityUsdDepositBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 covers the highest slot, 20, plus index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityUsdDepositBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. Slot 1 is cast to the abstract
        // ActionBarHomeIdentityVerificationBinding and slot 20 to the concrete
        // LayoutButtonShareAddressBindingImpl. Slots 7, 10, 11 and 17 are cast only to View, so
        // the layout may use any view type there.
        super(bindingComponent, root, 0
            , (ActionBarHomeIdentityVerificationBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ViewFlipper) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[19]
            , (LayoutButtonShareAddressBindingImpl) bindings[20]);
        // Adopts both included bindings as children, so their rebind requests go through this
        // binding.
        setContainedBinding(this.actionBarMain);
        setContainedBinding(this.shareAddressBtn);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Both children are invalidated before this binding's own rebind is scheduled, and that
        // rebind then runs their work.
        actionBarMain.invalidateAll();
        shareAddressBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending if either child has work, because this binding holds no dirty state of
        // its own.
        if (actionBarMain.hasPendingBindings()) {
            return true;
        }
        if (shareAddressBtn.hasPendingBindings()) {
            return true;
        }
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
        // Children run in the same order they were invalidated: action bar first, then the
        // share-address button.
        executeBindingsOn(actionBarMain);
        executeBindingsOn(shareAddressBtn);
    }
}
