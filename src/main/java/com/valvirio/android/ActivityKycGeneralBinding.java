/*
 * Declares the abstract base for the KYC general layout's binding, together with a factory that
 * inflates that layout through DataBindingUtil and returns the result as this type.
 * ActivityKycGeneralBindingImpl is a concrete subclass of it.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_kyc_general: it binds no views. */
public abstract class ActivityKycGeneralBinding extends ViewDataBinding {

    /**
     * Protected, so only a subclass can build it; the subclass passes its observable-field count
     * through.
     */
    protected ActivityKycGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityKycGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id comes from the account module's R class. With attachToRoot false, the new
        // view takes root's layout params but is not added to root; root may also be null.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.activity_kyc_general, root, attachToRoot);
    }
}
