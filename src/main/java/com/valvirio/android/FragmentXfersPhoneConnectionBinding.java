package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Connecting Xfers by phone: the number, the SMS button and its countdown, the code, and the block screen. */
public abstract class FragmentXfersPhoneConnectionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mainNe;
    @NonNull
    public final android.widget.ImageView ibtnConnectXfersClose;
    @NonNull
    public final android.widget.EditText etConnectXfersPhone;
    @NonNull
    public final android.widget.ViewFlipper vfConnectXfersSendSms;
    @NonNull
    public final android.widget.TextView tvConnectXfersSendSms;
    @NonNull
    public final android.widget.ImageView ivConnectXfersSendSms;
    @NonNull
    public final android.widget.TextView tvResendSmsCountdown;
    @NonNull
    public final com.mukesh.OtpView otpView;
    @NonNull
    public final android.widget.ImageView ivLoadingBelow;
    @NonNull
    public final android.widget.FrameLayout flBlockScreen;
    @NonNull
    public final android.widget.TextView tvBlockScreenNotice;

    protected FragmentXfersPhoneConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout mainNe
        , android.widget.ImageView ibtnConnectXfersClose
        , android.widget.EditText etConnectXfersPhone
        , android.widget.ViewFlipper vfConnectXfersSendSms
        , android.widget.TextView tvConnectXfersSendSms
        , android.widget.ImageView ivConnectXfersSendSms
        , android.widget.TextView tvResendSmsCountdown
        , com.mukesh.OtpView otpView
        , android.widget.ImageView ivLoadingBelow
        , android.widget.FrameLayout flBlockScreen
        , android.widget.TextView tvBlockScreenNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainNe = mainNe;
        this.ibtnConnectXfersClose = ibtnConnectXfersClose;
        this.etConnectXfersPhone = etConnectXfersPhone;
        this.vfConnectXfersSendSms = vfConnectXfersSendSms;
        this.tvConnectXfersSendSms = tvConnectXfersSendSms;
        this.ivConnectXfersSendSms = ivConnectXfersSendSms;
        this.tvResendSmsCountdown = tvResendSmsCountdown;
        this.otpView = otpView;
        this.ivLoadingBelow = ivLoadingBelow;
        this.flBlockScreen = flBlockScreen;
        this.tvBlockScreenNotice = tvBlockScreenNotice;
    }

    @NonNull
    public static FragmentXfersPhoneConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.dialog_connect_xfers, root, attachToRoot);
    }
}
