/*
 * Locates the instruction screen's views once, in the constructor, by id under the root view, and
 * keeps them as final fields for the fragment to use. Each of the three included method rows gets
 * its own child binding; the layout id passed with it decides which binding class comes back. The
 * error overlay is held as a ViewStubProxy tied back to this binding, so it can be inflated later.
 * setLifecycleOwner passes the owner down so the child bindings follow the same lifecycle as the
 * screen.
 */
package com.valvirio.android;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.valvirio.android.trading.TradingBinding;
import com.valvirio.trading.R;

/** Views of fragment_satoshi_introduction_new: the satoshi test's instructions and its verify methods. */
public abstract class FragmentSatoshiIntroductionNewBinding extends TradingBinding {
    public final ImageView imgBack;
    public final ImageView imgSatoshiTestGuide;
    public final TextView txtVerifyNow;
    public final LayoutSatoshiTestMethodBinding layoutSatoshiTest;
    public final LayoutSatoshiWalletSigningMethodBinding layoutWalletSigning;
    public final LayoutSatoshiZilliqaSigningMethodBinding layoutZilliqaSigning;
    /** The error shown over the instructions when the methods could not be loaded. */
    public final ViewStubProxy stubProcessing;

    protected FragmentSatoshiIntroductionNewBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        imgBack = root.findViewById(R.id.imgBack);
        imgSatoshiTestGuide = root.findViewById(R.id.imgSatoshiTestGuide);
        txtVerifyNow = root.findViewById(R.id.txtVerifyNow);
        // The cast must match the layout id passed to bind; a mismatch throws a ClassCastException
        // while the screen is being built.
        layoutSatoshiTest = (LayoutSatoshiTestMethodBinding) bind(bindingComponent, root.findViewById(R.id.layoutSatoshiTest), R.layout.layout_satoshi_test_method);
        layoutWalletSigning = (LayoutSatoshiWalletSigningMethodBinding) bind(bindingComponent, root.findViewById(R.id.layoutWalletSigning), R.layout.layout_satoshi_wallet_signing_method);
        layoutZilliqaSigning = (LayoutSatoshiZilliqaSigningMethodBinding) bind(bindingComponent, root.findViewById(R.id.layoutZilliqaSigning), R.layout.layout_satoshi_zilliqa_signing_method);
        stubProcessing = new ViewStubProxy((ViewStub) root.findViewById(R.id.stubProcessing));
        // The proxy uses this containing binding when the stub is inflated, so the inflated
        // layout's binding gets the same binding component.
        stubProcessing.setContainingBinding(this);
    }

    /** The method rows follow the screen's lifecycle too. */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // The parent call covers only this binding. The included rows are separate binding
        // objects, so each needs the owner set here, and a null owner is passed on to them
        // unchanged.
        super.setLifecycleOwner(owner);
        layoutSatoshiTest.setLifecycleOwner(owner);
        layoutWalletSigning.setLifecycleOwner(owner);
        layoutZilliqaSigning.setLifecycleOwner(owner);
    }
}
