/*
 * Holds the eight views of the promotion detail dialog as final fields: a close icon, banner and
 * reward images, the reward title, description, expiry time, promotion code text and the apply
 * button. A subclass finds these views and passes them to the protected constructor in its
 * parameter order, and the static inflate builds the account module's layout through the data
 * binding library.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of dialog_promotion_detail: a gift, its points and the redeem button. */
public abstract class DialogPromotionDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final android.widget.ImageView ivBanner;
    @NonNull
    public final android.widget.ImageView ivReward;
    @NonNull
    public final android.widget.TextView tvRewardTitle;
    @NonNull
    public final android.widget.TextView tvRewardDescription;
    @NonNull
    public final android.widget.TextView tvExpiredTime;
    @NonNull
    public final android.widget.TextView tvPromotionCode;
    @NonNull
    public final android.widget.Button btnApply;

    protected DialogPromotionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnClose
        , android.widget.ImageView ivBanner
        , android.widget.ImageView ivReward
        , android.widget.TextView tvRewardTitle
        , android.widget.TextView tvRewardDescription
        , android.widget.TextView tvExpiredTime
        , android.widget.TextView tvPromotionCode
        , android.widget.Button btnApply) {
        // The base receives the local field count first and sizes its observer slots from it; the
        // views are then stored once and can't be replaced later.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.ivBanner = ivBanner;
        this.ivReward = ivReward;
        this.tvRewardTitle = tvRewardTitle;
        this.tvRewardDescription = tvRewardDescription;
        this.tvExpiredTime = tvExpiredTime;
        this.tvPromotionCode = tvPromotionCode;
        this.btnApply = btnApply;
    }

    @NonNull
    public static DialogPromotionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the inflated view is
        // returned unattached.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.dialog_promotion_detail, root, attachToRoot);
    }
}
