/*
 * Exposes the six views of a KYC banner as final fields: a loading spinner, a content container,
 * an icon, a title, a description and a button. Four of them are also served through the
 * KycBannerViews getters, so callers can fill the banner without depending on this binding class.
 * A subclass such as ViewNewKycStateBannerBindingImpl looks the views up and passes them in, and
 * inflate builds one through DataBindingUtil.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The KYC state banner: a spinner while the state loads, then the step's icon, texts and action. */
public abstract class ViewNewKycStateBannerBinding extends ViewDataBinding implements KycBannerViews {
    @NonNull
    public final android.widget.ProgressBar loading;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView desc;
    @NonNull
    public final android.widget.Button button;

    /**
     * The view parameters are assigned by position. title and desc are both TextView, so swapping
     * them in a subclass call would compile and silently exchange the two views.
     */
    protected ViewNewKycStateBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar loading
        , android.widget.LinearLayout content
        , android.widget.ImageView icon
        , android.widget.TextView title
        , android.widget.TextView desc
        , android.widget.Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.content = content;
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.button = button;
    }

    @NonNull
    public static ViewNewKycStateBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding that the library maps to this layout id,
        // typed here as this abstract class. With attachToRoot true, the inflated view is added to
        // root.
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.view_new_kyc_state_banner, root, attachToRoot);
    }

    @Override
    public android.widget.ImageView getIcon() {
        return icon;
    }

    @Override
    public android.widget.TextView getTitle() {
        return title;
    }

    @Override
    public android.widget.TextView getDescription() {
        return desc;
    }

    @Override
    public android.widget.TextView getActionButton() {
        // The Button is handed out as a TextView, its superclass, so KycBannerViews callers see
        // only TextView methods.
        return button;
    }
}
