/*
 * Holds the views of one award row, looked up once when the row is inflated, so an adapter can
 * fill them on each bind without searching again. The concrete binding finds the views and passes
 * them to the protected constructor, and callers get an instance through inflate.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of item_user_reward: an award held, its code, expiry and count. */
public abstract class UserRewardRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivReward;
    @NonNull
    public final android.widget.TextView tvRewardName;
    @NonNull
    public final android.widget.TextView tvPromoCode;
    @NonNull
    public final android.widget.TextView tvExpiredTime;
    @NonNull
    public final android.widget.LinearLayout groupRewardCount;
    @NonNull
    public final android.widget.TextView tvRewardCount;
    @NonNull
    public final android.widget.Button btnApply;

    /**
     * The views arrive already found and are stored unchanged, so each field keeps the same view
     * for the row's life. _localFieldCount tells the base class how many observable fields to
     * watch.
     */
    protected UserRewardRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivReward
        , android.widget.TextView tvRewardName
        , android.widget.TextView tvPromoCode
        , android.widget.TextView tvExpiredTime
        , android.widget.LinearLayout groupRewardCount
        , android.widget.TextView tvRewardCount
        , android.widget.Button btnApply) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivReward = ivReward;
        this.tvRewardName = tvRewardName;
        this.tvPromoCode = tvPromoCode;
        this.tvExpiredTime = tvExpiredTime;
        this.groupRewardCount = groupRewardCount;
        this.tvRewardCount = tvRewardCount;
        this.btnApply = btnApply;
    }

    /**
     * DataBindingUtil inflates item_user_reward and returns the binding registered for that
     * layout. With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static UserRewardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.R.layout.item_user_reward, root, attachToRoot);
    }
}
