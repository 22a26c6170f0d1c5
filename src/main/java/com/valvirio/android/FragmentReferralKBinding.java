/*
 * Maps thirty-four views of the points and referral layout into public final fields and binds
 * nothing to them. There are no variables and no observed fields, and executeBindings only clears
 * the dirty flag. The id table gives each view a slot, mapBindings fills a 35-slot array from the
 * root's tree, and the private constructor casts each slot to its field's type. So all text,
 * visibility, checked state and listeners come from code holding this binding. invalidateAll and
 * hasPendingBindings only track whether a scheduled pass is still due.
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

/** Binding of fragment_referral_k: the points and rewards hub (points page and referral page). */
public class FragmentReferralKBinding extends ViewDataBinding {
    /**
     * Holds the two radio buttons that follow. Nothing here links their checked state to
     * viewFlipper, so switching pages is left to the caller.
     */
    @NonNull
    public final android.widget.RadioGroup segment;
    @NonNull
    public final android.widget.RadioButton psSegmentBtn;
    @NonNull
    public final android.widget.RadioButton rnaSegmentBtn;
    @NonNull
    public final android.widget.ViewFlipper viewFlipper;
    /**
     * tvTotalPoints and tvDetailPoints get no text from this binding; a pass leaves whatever was
     * last set.
     */
    @NonNull
    public final android.widget.TextView tvTotalPoints;
    @NonNull
    public final android.widget.TextView tvDetailPoints;
    @NonNull
    public final android.widget.LinearLayout llDailyChecked;
    @NonNull
    public final android.widget.LinearLayout goToPointHistoryLayout;
    @NonNull
    public final android.widget.TextView viewMoreTv;
    /**
     * The pager and tab layout are exposed separately; any pairing of tabs with pages is set up
     * outside this binding.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager awardViewPager;
    @NonNull
    public final com.google.android.material.tabs.TabLayout awardTabLayout;
    /**
     * Neither edit field is read or validated here; reading input and enabling the matching button
     * is up to the caller.
     */
    @NonNull
    public final android.widget.EditText etRedeemCode;
    @NonNull
    public final android.widget.Button btnApplyRedeemCode;
    @NonNull
    public final android.widget.TextView goToTocPanel;
    @NonNull
    public final android.widget.TextView tvReferralTitle;
    /**
     * The code and link text views, with their share buttons, start with whatever the layout
     * defines, since no pass writes them.
     */
    @NonNull
    public final android.widget.TextView tvReferralCode;
    @NonNull
    public final android.widget.Button shareReferralButton;
    @NonNull
    public final android.widget.TextView tvReferralLink;
    @NonNull
    public final android.widget.Button shareReferralLinkButton;
    @NonNull
    public final android.widget.LinearLayout viewDetailsPanel;
    @NonNull
    public final android.widget.TextView tvReferralCount;
    @NonNull
    public final android.widget.LinearLayout enterReferralCodePanel;
    @NonNull
    public final android.widget.EditText etReferralCode;
    @NonNull
    public final android.widget.Button enterReferralCodeButton;
    @NonNull
    public final android.widget.LinearLayout referByFriendPanel;
    @NonNull
    public final android.widget.TextView tvReferredByCode;
    /**
     * Each header panel has an arrow image and a body panel, as does tocMainPanel below. Any
     * behaviour tying the three together is set outside this binding.
     */
    @NonNull
    public final android.widget.LinearLayout programDetailsMainPanel;
    @NonNull
    public final android.widget.ImageView ivProgramDetailsArrow;
    @NonNull
    public final android.widget.LinearLayout programDetailsPanel;
    @NonNull
    public final android.widget.TextView tvAffiliateStep1;
    @NonNull
    public final android.widget.TextView tvAffiliateStep2;
    @NonNull
    public final android.widget.LinearLayout tocMainPanel;
    @NonNull
    public final android.widget.ImageView ivTocArrow;
    @NonNull
    public final android.widget.LinearLayout tocPanel;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 34 in field order. Ids with underscores, such as ps_segment_btn, map to
        // camelCase fields, so changing a layout id means changing its entry here and keeping its
        // slot in step with the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valvirio.account.R.id.segment, 1);
        sViewsWithIds.put(com.valvirio.account.R.id.ps_segment_btn, 2);
        sViewsWithIds.put(com.valvirio.account.R.id.rna_segment_btn, 3);
        sViewsWithIds.put(com.valvirio.account.R.id.viewFlipper, 4);
        sViewsWithIds.put(com.valvirio.account.R.id.tvTotalPoints, 5);
        sViewsWithIds.put(com.valvirio.account.R.id.tvDetailPoints, 6);
        sViewsWithIds.put(com.valvirio.account.R.id.llDailyChecked, 7);
        sViewsWithIds.put(com.valvirio.account.R.id.goToPointHistoryLayout, 8);
        sViewsWithIds.put(com.valvirio.account.R.id.viewMoreTv, 9);
        sViewsWithIds.put(com.valvirio.account.R.id.awardViewPager, 10);
        sViewsWithIds.put(com.valvirio.account.R.id.awardTabLayout, 11);
        sViewsWithIds.put(com.valvirio.account.R.id.etRedeemCode, 12);
        sViewsWithIds.put(com.valvirio.account.R.id.btnApplyRedeemCode, 13);
        sViewsWithIds.put(com.valvirio.account.R.id.goToTocPanel, 14);
        sViewsWithIds.put(com.valvirio.account.R.id.tvReferralTitle, 15);
        sViewsWithIds.put(com.valvirio.account.R.id.tvReferralCode, 16);
        sViewsWithIds.put(com.valvirio.account.R.id.shareReferralButton, 17);
        sViewsWithIds.put(com.valvirio.account.R.id.tvReferralLink, 18);
        sViewsWithIds.put(com.valvirio.account.R.id.shareReferralLinkButton, 19);
        sViewsWithIds.put(com.valvirio.account.R.id.viewDetailsPanel, 20);
        sViewsWithIds.put(com.valvirio.account.R.id.tvReferralCount, 21);
        sViewsWithIds.put(com.valvirio.account.R.id.enterReferralCodePanel, 22);
        sViewsWithIds.put(com.valvirio.account.R.id.etReferralCode, 23);
        sViewsWithIds.put(com.valvirio.account.R.id.enterReferralCodeButton, 24);
        sViewsWithIds.put(com.valvirio.account.R.id.referByFriendPanel, 25);
        sViewsWithIds.put(com.valvirio.account.R.id.tvReferredByCode, 26);
        sViewsWithIds.put(com.valvirio.account.R.id.programDetailsMainPanel, 27);
        sViewsWithIds.put(com.valvirio.account.R.id.ivProgramDetailsArrow, 28);
        sViewsWithIds.put(com.valvirio.account.R.id.programDetailsPanel, 29);
        sViewsWithIds.put(com.valvirio.account.R.id.tvAffiliateStep1, 30);
        sViewsWithIds.put(com.valvirio.account.R.id.tvAffiliateStep2, 31);
        sViewsWithIds.put(com.valvirio.account.R.id.tocMainPanel, 32);
        sViewsWithIds.put(com.valvirio.account.R.id.ivTocArrow, 33);
        sViewsWithIds.put(com.valvirio.account.R.id.tocPanel, 34);
    }

    private boolean mDirty = true;

    public FragmentReferralKBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the highest slot plus one. Adding a view takes a new table entry, a larger size
        // and a new cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentReferralKBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means nothing is ever registered, so no data change reaches
        // onFieldChange.
        super(bindingComponent, root, 0);
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException. An id missing from the layout leaves its field null despite
        // @NonNull.
        this.segment = (android.widget.RadioGroup) bindings[1];
        this.psSegmentBtn = (android.widget.RadioButton) bindings[2];
        this.rnaSegmentBtn = (android.widget.RadioButton) bindings[3];
        this.viewFlipper = (android.widget.ViewFlipper) bindings[4];
        this.tvTotalPoints = (android.widget.TextView) bindings[5];
        this.tvDetailPoints = (android.widget.TextView) bindings[6];
        this.llDailyChecked = (android.widget.LinearLayout) bindings[7];
        this.goToPointHistoryLayout = (android.widget.LinearLayout) bindings[8];
        this.viewMoreTv = (android.widget.TextView) bindings[9];
        this.awardViewPager = (androidx.viewpager.widget.ViewPager) bindings[10];
        this.awardTabLayout = (com.google.android.material.tabs.TabLayout) bindings[11];
        this.etRedeemCode = (android.widget.EditText) bindings[12];
        this.btnApplyRedeemCode = (android.widget.Button) bindings[13];
        this.goToTocPanel = (android.widget.TextView) bindings[14];
        this.tvReferralTitle = (android.widget.TextView) bindings[15];
        this.tvReferralCode = (android.widget.TextView) bindings[16];
        this.shareReferralButton = (android.widget.Button) bindings[17];
        this.tvReferralLink = (android.widget.TextView) bindings[18];
        this.shareReferralLinkButton = (android.widget.Button) bindings[19];
        this.viewDetailsPanel = (android.widget.LinearLayout) bindings[20];
        this.tvReferralCount = (android.widget.TextView) bindings[21];
        this.enterReferralCodePanel = (android.widget.LinearLayout) bindings[22];
        this.etReferralCode = (android.widget.EditText) bindings[23];
        this.enterReferralCodeButton = (android.widget.Button) bindings[24];
        this.referByFriendPanel = (android.widget.LinearLayout) bindings[25];
        this.tvReferredByCode = (android.widget.TextView) bindings[26];
        this.programDetailsMainPanel = (android.widget.LinearLayout) bindings[27];
        this.ivProgramDetailsArrow = (android.widget.ImageView) bindings[28];
        this.programDetailsPanel = (android.widget.LinearLayout) bindings[29];
        this.tvAffiliateStep1 = (android.widget.TextView) bindings[30];
        this.tvAffiliateStep2 = (android.widget.TextView) bindings[31];
        this.tocMainPanel = (android.widget.LinearLayout) bindings[32];
        this.ivTocArrow = (android.widget.ImageView) bindings[33];
        this.tocPanel = (android.widget.LinearLayout) bindings[34];
        setRootTag(root);
        // Schedules the first pass; because executeBindings writes nothing, that pass only clears
        // mDirty.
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
            // True from construction until the scheduled pass runs, and again after each
            // invalidateAll.
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because this binding declares no variables; generic setters see every id
        // as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, which is consistent with nothing being registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; the views keep whatever the caller last set.
        synchronized (this) {
            mDirty = false;
        }
    }

    @NonNull
    public static FragmentReferralKBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, so the layout must map to this binding.
        return DataBindingUtil.inflate(inflater, com.valvirio.account.R.layout.fragment_referral_k, root, attachToRoot);
    }
}
