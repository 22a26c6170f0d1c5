/*
 * Maps eleven views by id and holds three variables, set through setters: two view models and a
 * Boolean LiveData. executeBindings reads five LiveData sources from them into the views. Each
 * setter stores its value and calls invalidateAll, which marks the binding dirty and schedules a
 * pass. Each pass re-registers the five sources in slots 0 to 4, so a change in any of them
 * reaches onFieldChange and requests another pass. Every pass recomputes all bound views from the
 * current values.
 */
package com.valvirio.android;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_refer_friend: the default link's code and link, sharing and inviting, the links, records and programme pages. */
public class FragmentReferFriendBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvReferredBy;
    @NonNull
    public final android.widget.TextView tvMyDefaultReferral;
    @NonNull
    public final android.widget.TextView tvInvitationCode;
    @NonNull
    public final android.widget.TextView tvInvitationLink;
    @NonNull
    public final android.widget.Button btShare;
    @NonNull
    public final android.widget.Button btInviteFriends;
    @NonNull
    public final android.widget.Button btStartKyc;
    @NonNull
    public final android.widget.TextView tvViewAllReferrals;
    @NonNull
    public final android.widget.TextView tvViewDetails;
    @NonNull
    public final android.widget.TextView tvProgramDetails;
    @NonNull
    public final android.widget.TextView tvTermsAndConditions;
    /**
     * When null, the statistics, referrer and information sources read as null, and their views
     * show empty text or stay hidden.
     */
    @Nullable
    protected ReferralViewModel mVm;
    /**
     * Supplies only the default-link source, which executeBindings observes in slot 0.
     */
    @Nullable
    protected ReferralLinksViewModel mInviteVm;
    /**
     * Observed in slot 1. A true value disables the invite button.
     */
    @Nullable
    protected androidx.lifecycle.LiveData<Boolean> mData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.tvReferredBy, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.tvMyDefaultReferral, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.tvInvitationCode, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.tvInvitationLink, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.btShare, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.btInviteFriends, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.btStartKyc, 7);
        sViewsWithIds.put(com.valvirio.account.R.id.tvViewAllReferrals, 8);
        sViewsWithIds.put(com.valvirio.account.R.id.tvViewDetails, 9);
        sViewsWithIds.put(com.valvirio.account.R.id.tvProgramDetails, 10);
        sViewsWithIds.put(com.valvirio.account.R.id.tvTermsAndConditions, 11);
    }

    private boolean mDirty = true;

    public FragmentReferFriendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is one more than the highest slot, 11, in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentReferFriendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields, one for each updateLiveDataRegistration slot 0 to 4 in
        // executeBindings. A slot id at or above this count would fall outside that range.
        super(bindingComponent, root, 5);
        this.tvReferredBy = (android.widget.TextView) bindings[1];
        this.tvMyDefaultReferral = (android.widget.TextView) bindings[2];
        this.tvInvitationCode = (android.widget.TextView) bindings[3];
        this.tvInvitationLink = (android.widget.TextView) bindings[4];
        this.btShare = (android.widget.Button) bindings[5];
        this.btInviteFriends = (android.widget.Button) bindings[6];
        this.btStartKyc = (android.widget.Button) bindings[7];
        this.tvViewAllReferrals = (android.widget.TextView) bindings[8];
        this.tvViewDetails = (android.widget.TextView) bindings[9];
        this.tvProgramDetails = (android.widget.TextView) bindings[10];
        this.tvTermsAndConditions = (android.widget.TextView) bindings[11];
        setRootTag(root);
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
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the five slots counts as a change. Returning true makes the framework schedule a
        // rebind, and that pass recomputes every view, not only those fed by the changed source.
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    /**
     * The default link's code, URL and label; the statistics; the KYC button while the user is not
     * verified; the "referred by" line only while nobody referred the user; no inviting while loading.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before any source is read, so an invalidation that arrives during this pass
            // sets the flag again instead of being lost.
            mDirty = false;
        }
        // The root's context is needed only to format the statistics string.
        android.content.Context context = getRoot().getContext();
        androidx.lifecycle.LiveData<ReferralLinkDetails> defaultLink = mInviteVm == null ? null : mInviteVm.getDefaultLink();
        // Registering null drops the observer held in that slot, so clearing or swapping a view
        // model stops updates from the old source. Observers fire only once a lifecycle owner is
        // set on the binding, and this class never sets one itself.
        updateLiveDataRegistration(0, defaultLink);
        updateLiveDataRegistration(1, mData);
        androidx.lifecycle.LiveData<ReferralStatistics> statistics = mVm == null ? null : mVm.getStatistics();
        updateLiveDataRegistration(2, statistics);
        androidx.lifecycle.LiveData<MyReferrerInformation> referrer = mVm == null ? null : mVm.getMyReferrer();
        updateLiveDataRegistration(3, referrer);
        androidx.lifecycle.LiveData<ReferralInformation> information = mVm == null ? null : mVm.getReferralInformation();
        updateLiveDataRegistration(4, information);
        // Until a link value exists, the label, code and URL show empty text and both share and
        // invite stay disabled.
        ReferralLinkDetails link = defaultLink == null ? null : defaultLink.getValue();
        tvMyDefaultReferral.setText(link == null ? "" : link.getLabel());
        tvInvitationCode.setText(link == null ? "" : link.getCode());
        tvInvitationLink.setText(link == null ? "" : link.getUrl());
        // safeUnbox turns a missing value into false. For example, with a link present, mData
        // holding true disables the button, while mData holding false, holding null or being unset
        // enables it.
        btInviteFriends.setEnabled(link != null && !safeUnbox(mData == null ? null : mData.getValue()));
        btShare.setEnabled(link != null);
        ReferralStatistics stats = statistics == null ? null : statistics.getValue();
        // The string resource receives the referred-user count and the total commission as its two
        // format arguments. Without statistics the text is empty.
        tvViewDetails.setText(stats == null ? "" : context.getString(com.valvirio.account.R.string.referral_text_statistics,
            stats.getReferredUsers(), stats.getTotalCommission()));
        MyReferrerInformation by = referrer == null ? null : referrer.getValue();
        // GONE while referrer data is missing and also once that data carries a code. VISIBLE only
        // for loaded data whose referral code is null.
        tvReferredBy.setVisibility(by != null && by.getReferralCode() == null ? View.VISIBLE : View.GONE);
        ReferralInformation info = information == null ? null : information.getValue();
        // Missing referral information hides the button, just as a verified user does.
        btStartKyc.setVisibility(info != null && !info.getKycVerified() ? View.VISIBLE : View.GONE);
    }

    public void setVm(@Nullable ReferralViewModel vm) {
        this.mVm = vm;
        // Rebinds everything, so the statistics, referrer and information slots move to the new
        // model's LiveData, or are unregistered if it is null.
        invalidateAll();
    }

    @Nullable
    public ReferralViewModel getVm() {
        return mVm;
    }

    public void setInviteVm(@Nullable ReferralLinksViewModel inviteVm) {
        this.mInviteVm = inviteVm;
        // On the next pass, slot 0 is re-registered to the new model's default link, or
        // unregistered for null.
        invalidateAll();
    }

    @Nullable
    public ReferralLinksViewModel getInviteVm() {
        return mInviteVm;
    }

    public void setData(@Nullable androidx.lifecycle.LiveData<Boolean> data) {
        this.mData = data;
        // Slot 1 then watches the new LiveData, and the invite button's state is recomputed from
        // its value.
        invalidateAll();
    }

    @Nullable
    public androidx.lifecycle.LiveData<Boolean> getData() {
        return mData;
    }

    @NonNull
    public static FragmentReferFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, so the layout must map to this binding.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_refer_friend, root, attachToRoot);
    }
}
