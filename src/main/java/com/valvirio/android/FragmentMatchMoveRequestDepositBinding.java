/*
 * Declares the deposit screen's 23 views as final fields, plus a nullable view model, and leaves
 * setVm and the binding pass to the Impl subclass. inflate asks DataBindingUtil to inflate the
 * wallet module's layout, and DataBindingUtil builds that subclass on the result. The subclass
 * collects the views and hands them to the protected constructor in declaration order. getVm
 * returns whatever mVm currently holds.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A bank transfer deposit: the account to transfer to, what to state, and help. */
public abstract class FragmentMatchMoveRequestDepositBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView depositUpdateInfo;
    /**
     * txtTransferInfoWarning, txtNoCryptoNote and txtIdentityNote are the only views whose text
     * the Impl subclass's binding pass sets.
     */
    @NonNull
    public final android.widget.TextView txtTransferInfoWarning;
    @NonNull
    public final android.widget.TextView txtNoCryptoNote;
    @NonNull
    public final android.widget.TextView txtIdentityNote;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView txtOriginDetail;
    @NonNull
    public final android.widget.LinearLayout clOriginDetail;
    @NonNull
    public final android.widget.TextView originFundsLabel;
    @NonNull
    public final android.widget.TextView originFundsDescription;
    /**
     * Typed as a plain View, so only View methods can be reached without a cast.
     */
    @NonNull
    public final android.view.View lineGuide;
    @NonNull
    public final android.widget.TextView originFundsNotice;
    @NonNull
    public final android.widget.Button originFundsValueCopy;
    @NonNull
    public final android.widget.LinearLayout rlMandatory;
    @NonNull
    public final android.widget.ImageView imExpandCollapse;
    @NonNull
    public final android.widget.TextView txtMandatoryValue;
    @NonNull
    public final android.widget.LinearLayout mandatoryInfoContainer;
    @NonNull
    public final android.widget.LinearLayout cvMainHelpTip;
    @NonNull
    public final android.widget.LinearLayout rlHelpTip;
    @NonNull
    public final android.widget.ImageView helpImExpandCollapse;
    @NonNull
    public final android.widget.TextView txtHelpTipValue;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView2;
    /**
     * Null until a view model is stored. While it is null, the Impl subclass's binding pass writes
     * no text.
     */
    @Nullable
    protected com.valvirio.android.MatchMoveRequestDepositViewModel mVm;

    /**
     * The view arguments are stored unchanged in final fields that can never be replaced.
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register
     * in.
     */
    protected FragmentMatchMoveRequestDepositBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , android.widget.TextView title
        , android.widget.TextView depositUpdateInfo
        , android.widget.TextView txtTransferInfoWarning
        , android.widget.TextView txtNoCryptoNote
        , android.widget.TextView txtIdentityNote
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView txtOriginDetail
        , android.widget.LinearLayout clOriginDetail
        , android.widget.TextView originFundsLabel
        , android.widget.TextView originFundsDescription
        , android.view.View lineGuide
        , android.widget.TextView originFundsNotice
        , android.widget.Button originFundsValueCopy
        , android.widget.LinearLayout rlMandatory
        , android.widget.ImageView imExpandCollapse
        , android.widget.TextView txtMandatoryValue
        , android.widget.LinearLayout mandatoryInfoContainer
        , android.widget.LinearLayout cvMainHelpTip
        , android.widget.LinearLayout rlHelpTip
        , android.widget.ImageView helpImExpandCollapse
        , android.widget.TextView txtHelpTipValue
        , androidx.recyclerview.widget.RecyclerView recyclerView2) {
        // Passes the number of observable slots up to ViewDataBinding, which keeps registrations
        // by slot number.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.title = title;
        this.depositUpdateInfo = depositUpdateInfo;
        this.txtTransferInfoWarning = txtTransferInfoWarning;
        this.txtNoCryptoNote = txtNoCryptoNote;
        this.txtIdentityNote = txtIdentityNote;
        this.recyclerView = recyclerView;
        this.txtOriginDetail = txtOriginDetail;
        this.clOriginDetail = clOriginDetail;
        this.originFundsLabel = originFundsLabel;
        this.originFundsDescription = originFundsDescription;
        this.lineGuide = lineGuide;
        this.originFundsNotice = originFundsNotice;
        this.originFundsValueCopy = originFundsValueCopy;
        this.rlMandatory = rlMandatory;
        this.imExpandCollapse = imExpandCollapse;
        this.txtMandatoryValue = txtMandatoryValue;
        this.mandatoryInfoContainer = mandatoryInfoContainer;
        this.cvMainHelpTip = cvMainHelpTip;
        this.rlHelpTip = rlHelpTip;
        this.helpImExpandCollapse = helpImExpandCollapse;
        this.txtHelpTipValue = txtHelpTipValue;
        this.recyclerView2 = recyclerView2;
    }

    /**
     * In the Impl subclass this stores the model, marks the binding dirty and schedules a rebind.
     * The texts therefore update on the next pass rather than during the call.
     */
    public abstract void setVm(@Nullable com.valvirio.android.MatchMoveRequestDepositViewModel vm);

    /**
     * Returns mVm as it stands, which is null until a model is set.
     */
    @Nullable
    public com.valvirio.android.MatchMoveRequestDepositViewModel getVm() {
        return mVm;
    }

    /**
     * Inflates the wallet module's fragment_match_move_request_deposit. With attachToRoot false,
     * root only supplies layout parameters and the caller adds the view. DataBindingUtil returns
     * the concrete binding built for that layout, typed here as this abstract class.
     */
    @NonNull
    public static FragmentMatchMoveRequestDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.wallet.R.layout.fragment_match_move_request_deposit, root, attachToRoot);
    }
}
