/*
 * Gives the risk warning screen non-null fields for its four views. The concrete binding subclass
 * passes the views to the protected constructor after it finds them in the account module's
 * layout. The screen inflates through inflate and then works only through these fields.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_risk_warning: the risk warning page, its acceptance and Done. */
public abstract class RiskWarningBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final android.widget.LinearLayout llRiskWarning;
    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    public final android.widget.Button btnDone;

    /**
     * Each argument lands in the field of the same name. All four fields are final, so the
     * binding's views never change after construction.
     */
    protected RiskWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
        , android.widget.LinearLayout llRiskWarning
        , android.widget.CheckBox checkbox
        , android.widget.Button btnDone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.llRiskWarning = llRiskWarning;
        this.checkbox = checkbox;
        this.btnDone = btnDone;
    }

    @NonNull
    public static RiskWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.activity_risk_warning, root, attachToRoot);
    }
}
