/*
 * Turns an Android layout resource id plus an inflated root view into the matching data-binding
 * object for this module's 84 layouts. getDataBinder first maps the resource id through layoutIds
 * to a local number from 1 to 84. It then requires the root view's tag to be non-null and hands
 * off to createBindingPartOne for 1–50 or createBindingPartTwo for 51–84, where the tag must equal
 * the layout's expected string before a binding is built. getLayoutId maps such a tag string back
 * to a resource id through LayoutTagLookup, and convertBrIdToString names variable ids through
 * BrIdNameLookup.
 */
package com.valvirio.android.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvirio.account.R;
import com.valvirio.android.ActivityKycGeneralBindingImpl;
import com.valvirio.android.ActivityPointHistoryBinding;
import com.valvirio.android.ActivityRewardsBinding;
import com.valvirio.android.ActivityRiskWarningBinding;
import com.valvirio.android.ActivitySourceOfFundBinding;
import com.valvirio.android.DialogAutoLockNeverNotRecommendedBinding;
import com.valvirio.android.DialogCloseAccountBinding;
import com.valvirio.android.DialogFundRemainingWarningBinding;
import com.valvirio.android.DialogImageViewFullScreenBindingImpl;
import com.valvirio.android.DialogInviteFriendsBinding;
import com.valvirio.android.DialogKycPhoneCorBinding;
import com.valvirio.android.DialogLockAccountBinding;
import com.valvirio.android.DialogNotSetup2faBinding;
import com.valvirio.android.DialogPromotionDetailBindingImpl;
import com.valvirio.android.DialogSetDefaultReferralLinkBinding;
import com.valvirio.android.DialogSubmitReferralCodeBinding;
import com.valvirio.android.FlutterAccountDefaultCurrencyBinding;
import com.valvirio.android.FlutterNewKycFlowBinding;
import com.valvirio.android.FooterSelectVoucherBinding;
import com.valvirio.android.FragmentAccountBinding;
import com.valvirio.android.FragmentAccountInformationBinding;
import com.valvirio.android.FragmentAddNewReferralLinkBinding;
import com.valvirio.android.FragmentAllMyReferralsBinding;
import com.valvirio.android.FragmentAutoLockBinding;
import com.valvirio.android.FragmentAutoLockFeatureAnnounceBinding;
import com.valvirio.android.FragmentChangeLanguageBinding;
import com.valvirio.android.FragmentCloseAccountSuccessBinding;
import com.valvirio.android.FragmentEditReferralNameBinding;
import com.valvirio.android.FragmentGeneralCommissionHistoryBinding;
import com.valvirio.android.FragmentHomePoaBinding;
import com.valvirio.android.FragmentLockAccountSuccessBinding;
import com.valvirio.android.FragmentManageAccountBinding;
import com.valvirio.android.FragmentMyInfoDetailBinding;
import com.valvirio.android.FragmentMyInfoSuccessfulBinding;
import com.valvirio.android.FragmentMyReferralLinksBindingImpl;
import com.valvirio.android.FragmentNewAccountBinding;
import com.valvirio.android.FragmentPoaResultBinding;
import com.valvirio.android.FragmentPoaUpdatedSuccessfullyBinding;
import com.valvirio.android.FragmentProgramDetailsBinding;
import com.valvirio.android.FragmentPsRewardsBinding;
import com.valvirio.android.FragmentQuestionnaireParentBinding;
import com.valvirio.android.FragmentReferFriendBinding;
import com.valvirio.android.FragmentReferralKBinding;
import com.valvirio.android.FragmentReferralRecordBinding;
import com.valvirio.android.FragmentReferredUsersBinding;
import com.valvirio.android.FragmentRewardDetailsBinding;
import com.valvirio.android.FragmentSelectVoucherBinding;
import com.valvirio.android.FragmentSendZendeskTicketBinding;
import com.valvirio.android.FragmentSettingsBinding;
import com.valvirio.android.FragmentSpecificCommissionHistoryBinding;
import com.valvirio.android.FragmentTermsAndConditionsBinding;
import com.valvirio.android.FragmentVerifyPhoneNumberBinding;
import com.valvirio.android.FragmentVerifyStatusKycBinding;
import com.valvirio.android.HeaderSelectVoucherBinding;
import com.valvirio.android.ItemAccount2faBinding;
import com.valvirio.android.ItemAccountBinding;
import com.valvirio.android.ItemAccountHeaderBinding;
import com.valvirio.android.ItemAccountKycBinding;
import com.valvirio.android.ItemAccountKycNewBinding;
import com.valvirio.android.ItemAccountLegalAgreementBinding;
import com.valvirio.android.ItemAccountLogoutBinding;
import com.valvirio.android.ItemAccountVersionBinding;
import com.valvirio.android.ItemAutoLockBinding;
import com.valvirio.android.ItemCommissionRatioOptionBinding;
import com.valvirio.android.ItemEmailChipBinding;
import com.valvirio.android.ItemGeneralCommissionHistoryBinding;
import com.valvirio.android.ItemNumberedTextBinding;
import com.valvirio.android.ItemReferralLinkBinding;
import com.valvirio.android.ItemReferralLinkDetailsBinding;
import com.valvirio.android.ItemReferredUserBinding;
import com.valvirio.android.ItemRemainingFundBinding;
import com.valvirio.android.ItemSelectableVoucherBinding;
import com.valvirio.android.ItemSpecificCommissionHistoryBinding;
import com.valvirio.android.LayoutHeaderUserInfoBinding;
import com.valvirio.android.LayoutMyInfoIssueBinding;
import com.valvirio.android.LayoutProcessingKycBinding;
import com.valvirio.android.LayoutQuestionnaireChildTextBinding;
import com.valvirio.android.LayoutQuestionnareChildComboBoxBinding;
import com.valvirio.android.LayoutQuestionnareConfirmBinding;
import com.valvirio.android.LayoutRejectedPoaKycBinding;
import com.valvirio.android.RowEarnedPointsBinding;
import com.valvirio.android.RowSpentPointsBinding;
import com.valvirio.android.ViewSelectableVoucherBinding;
import com.valvirio.android.ViewSkeletonMyReferralLinkBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout known here appears in three places that must agree: a layoutIds entry giving its
 * local number, a case with that number checking its tag string, and a LayoutTagLookup entry
 * holding the same tag string. A layout present in layoutIds but lacking a case makes
 * getDataBinder return null, and a case whose string differs from the view's tag throws
 * IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are local numbers 1 to 84; the initial capacity of
   * 84 equals the entry count. The field is public, static and mutable, so any write to it changes
   * lookups for every caller of getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(84);

  static {
    // Local numbers follow the alphabetical order of the layout names and must match the case
    // labels below. Example: R.layout.activity_kyc_general is stored as 1, getDataBinder computes
    // (1 - 1) / 50 = 0 and calls createBindingPartOne, whose case 1 builds
    // ActivityKycGeneralBindingImpl.
    layoutIds.put(R.layout.activity_kyc_general, 1);
    layoutIds.put(R.layout.activity_point_history, 2);
    layoutIds.put(R.layout.activity_rewards, 3);
    layoutIds.put(R.layout.activity_risk_warning, 4);
    layoutIds.put(R.layout.activity_source_of_fund, 5);
    layoutIds.put(R.layout.dialog_auto_lock_never_not_recommended, 6);
    layoutIds.put(R.layout.dialog_close_account, 7);
    layoutIds.put(R.layout.dialog_fund_remaining_warning, 8);
    layoutIds.put(R.layout.dialog_image_view_full_screen, 9);
    layoutIds.put(R.layout.dialog_invite_friends, 10);
    layoutIds.put(R.layout.dialog_kyc_phone_cor, 11);
    layoutIds.put(R.layout.dialog_lock_account, 12);
    layoutIds.put(R.layout.dialog_not_setup_2fa, 13);
    layoutIds.put(R.layout.dialog_promotion_detail, 14);
    layoutIds.put(R.layout.dialog_set_default_referral_link, 15);
    layoutIds.put(R.layout.dialog_submit_referral_code, 16);
    layoutIds.put(R.layout.flutter_account_default_currency, 17);
    layoutIds.put(R.layout.flutter_new_kyc_flow, 18);
    layoutIds.put(R.layout.footer_select_voucher, 19);
    // Whole path for one layout: a fragment_account root view tagged "layout/fragment_account_0"
    // gets local number 20, falls in group (20 - 1) / 50 = 0, and reaches case 20 of
    // createBindingPartOne, which returns a FragmentAccountBinding.
    layoutIds.put(R.layout.fragment_account, 20);
    layoutIds.put(R.layout.fragment_account_information, 21);
    layoutIds.put(R.layout.fragment_add_new_referral_link, 22);
    layoutIds.put(R.layout.fragment_all_my_referrals, 23);
    layoutIds.put(R.layout.fragment_auto_lock, 24);
    layoutIds.put(R.layout.fragment_auto_lock_feature_announce, 25);
    layoutIds.put(R.layout.fragment_change_language, 26);
    layoutIds.put(R.layout.fragment_close_account_success, 27);
    layoutIds.put(R.layout.fragment_edit_referral_name, 28);
    layoutIds.put(R.layout.fragment_general_commission_history, 29);
    layoutIds.put(R.layout.fragment_home_poa, 30);
    layoutIds.put(R.layout.fragment_lock_account_success, 31);
    layoutIds.put(R.layout.fragment_manage_account, 32);
    layoutIds.put(R.layout.fragment_my_info_detail, 33);
    layoutIds.put(R.layout.fragment_my_info_successful, 34);
    // Number 35 leads to FragmentMyReferralLinksBindingImpl. It is one of four layouts, with 1, 9
    // and 14, whose case constructs a class ending in Impl instead of the plain Binding name.
    layoutIds.put(R.layout.fragment_my_referral_links, 35);
    layoutIds.put(R.layout.fragment_new_account, 36);
    layoutIds.put(R.layout.fragment_poa_result, 37);
    layoutIds.put(R.layout.fragment_poa_updated_successfully, 38);
    layoutIds.put(R.layout.fragment_program_details, 39);
    layoutIds.put(R.layout.fragment_ps_rewards, 40);
    layoutIds.put(R.layout.fragment_questionnaire_parent, 41);
    layoutIds.put(R.layout.fragment_refer_friend, 42);
    layoutIds.put(R.layout.fragment_referral_k, 43);
    layoutIds.put(R.layout.fragment_referral_record, 44);
    layoutIds.put(R.layout.fragment_referred_users, 45);
    layoutIds.put(R.layout.fragment_reward_details, 46);
    layoutIds.put(R.layout.fragment_select_voucher, 47);
    layoutIds.put(R.layout.fragment_send_zendesk_ticket, 48);
    layoutIds.put(R.layout.fragment_settings, 49);
    // fragment_specific_commission_history takes 50, the last number handled by
    // createBindingPartOne, since (50 - 1) / 50 = 0. The next entry, 51, gives (51 - 1) / 50 = 1
    // and moves to createBindingPartTwo.
    layoutIds.put(R.layout.fragment_specific_commission_history, 50);
    layoutIds.put(R.layout.fragment_terms_and_conditions, 51);
    layoutIds.put(R.layout.fragment_verify_phone_number, 52);
    layoutIds.put(R.layout.fragment_verify_status_kyc, 53);
    layoutIds.put(R.layout.header_select_voucher, 54);
    layoutIds.put(R.layout.item_account, 55);
    layoutIds.put(R.layout.item_account_2fa, 56);
    layoutIds.put(R.layout.item_account_header, 57);
    layoutIds.put(R.layout.item_account_kyc, 58);
    layoutIds.put(R.layout.item_account_kyc_new, 59);
    layoutIds.put(R.layout.item_account_legal_agreement, 60);
    layoutIds.put(R.layout.item_account_logout, 61);
    layoutIds.put(R.layout.item_account_version, 62);
    layoutIds.put(R.layout.item_auto_lock, 63);
    layoutIds.put(R.layout.item_commission_ratio_option, 64);
    layoutIds.put(R.layout.item_email_chip, 65);
    layoutIds.put(R.layout.item_general_commission_history, 66);
    layoutIds.put(R.layout.item_numbered_text, 67);
    layoutIds.put(R.layout.item_referral_link, 68);
    layoutIds.put(R.layout.item_referral_link_details, 69);
    layoutIds.put(R.layout.item_referred_user, 70);
    layoutIds.put(R.layout.item_remaining_fund, 71);
    layoutIds.put(R.layout.item_selectable_voucher, 72);
    layoutIds.put(R.layout.item_specific_commission_history, 73);
    layoutIds.put(R.layout.layout_header_user_info, 74);
    layoutIds.put(R.layout.layout_my_info_issue, 75);
    layoutIds.put(R.layout.layout_processing_kyc, 76);
    layoutIds.put(R.layout.layout_questionnaire_child_text, 77);
    layoutIds.put(R.layout.layout_questionnare_child_combo_box, 78);
    layoutIds.put(R.layout.layout_questionnare_confirm, 79);
    layoutIds.put(R.layout.layout_rejected_poa_kyc, 80);
    layoutIds.put(R.layout.row_earned_points, 81);
    layoutIds.put(R.layout.row_spent_points, 82);
    // view_selectable_voucher (83) is the only layout that both overloads of getDataBinder can
    // build. The single-view path wraps the view in a one-element array, and the View[] path hands
    // the caller's array to the binding.
    layoutIds.put(R.layout.view_selectable_voucher, 83);
    // 84 is the highest number and equals the capacity given to layoutIds. A further layout would
    // take 85, which still falls in group (85 - 1) / 50 = 1, and it needs a case in
    // createBindingPartTwo and a matching LayoutTagLookup entry to be built.
    layoutIds.put(R.layout.view_skeleton_my_referral_link, 84);
  }

  /**
   * Builds bindings for local numbers 1 to 50. For each number it compares the tag with one exact
   * literal string: a match returns a new binding made from the component and view, and any other
   * tag throws IllegalArgumentException naming the layout and quoting the received tag. Numbers
   * without a case fall out of the switch and return null. The literal sits on the left of equals,
   * so a null tag fails the comparison instead of raising NullPointerException, although
   * getDataBinder already rejects null tags.
   */
  public final ViewDataBinding createBindingPartOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 1: {
        // The expected string is the same key LayoutTagLookup stores for activity_kyc_general.
        // Editing one without the other makes getLayoutId and this check disagree.
        if ("layout/activity_kyc_general_0".equals(tag)) {
          return new ActivityKycGeneralBindingImpl(component, view);
        }
        // Reached when the view's tag is non-null but different, for example a view tagged
        // "layout/fragment_account_0" handed in with the activity_kyc_general resource id. The
        // message then ends with that received tag.
        throw new IllegalArgumentException("The tag for activity_kyc_general is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_point_history_0".equals(tag)) {
          return new ActivityPointHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_history is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_rewards_0".equals(tag)) {
          return new ActivityRewardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rewards is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_risk_warning_0".equals(tag)) {
          return new ActivityRiskWarningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_risk_warning is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_source_of_fund_0".equals(tag)) {
          return new ActivitySourceOfFundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_source_of_fund is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/dialog_auto_lock_never_not_recommended_0".equals(tag)) {
          return new DialogAutoLockNeverNotRecommendedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_lock_never_not_recommended is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/dialog_close_account_0".equals(tag)) {
          return new DialogCloseAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_account is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/dialog_fund_remaining_warning_0".equals(tag)) {
          return new DialogFundRemainingWarningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fund_remaining_warning is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/dialog_image_view_full_screen_0".equals(tag)) {
          return new DialogImageViewFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_image_view_full_screen is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/dialog_invite_friends_0".equals(tag)) {
          return new DialogInviteFriendsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_friends is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/dialog_kyc_phone_cor_0".equals(tag)) {
          return new DialogKycPhoneCorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kyc_phone_cor is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/dialog_lock_account_0".equals(tag)) {
          return new DialogLockAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lock_account is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/dialog_not_setup_2fa_0".equals(tag)) {
          return new DialogNotSetup2faBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_not_setup_2fa is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/dialog_promotion_detail_0".equals(tag)) {
          return new DialogPromotionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_promotion_detail is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/dialog_set_default_referral_link_0".equals(tag)) {
          return new DialogSetDefaultReferralLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_default_referral_link is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dialog_submit_referral_code_0".equals(tag)) {
          return new DialogSubmitReferralCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_submit_referral_code is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/flutter_account_default_currency_0".equals(tag)) {
          return new FlutterAccountDefaultCurrencyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for flutter_account_default_currency is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/flutter_new_kyc_flow_0".equals(tag)) {
          return new FlutterNewKycFlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for flutter_new_kyc_flow is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/footer_select_voucher_0".equals(tag)) {
          return new FooterSelectVoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for footer_select_voucher is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_account_information_0".equals(tag)) {
          return new FragmentAccountInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_information is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_add_new_referral_link_0".equals(tag)) {
          return new FragmentAddNewReferralLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_new_referral_link is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_all_my_referrals_0".equals(tag)) {
          return new FragmentAllMyReferralsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_my_referrals is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_auto_lock_0".equals(tag)) {
          return new FragmentAutoLockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_lock is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_auto_lock_feature_announce_0".equals(tag)) {
          return new FragmentAutoLockFeatureAnnounceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_lock_feature_announce is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_change_language_0".equals(tag)) {
          return new FragmentChangeLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/fragment_close_account_success_0".equals(tag)) {
          return new FragmentCloseAccountSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_close_account_success is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/fragment_edit_referral_name_0".equals(tag)) {
          return new FragmentEditReferralNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_referral_name is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_general_commission_history_0".equals(tag)) {
          return new FragmentGeneralCommissionHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_general_commission_history is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_home_poa_0".equals(tag)) {
          return new FragmentHomePoaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_poa is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_lock_account_success_0".equals(tag)) {
          return new FragmentLockAccountSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lock_account_success is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_manage_account_0".equals(tag)) {
          return new FragmentManageAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_account is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_my_info_detail_0".equals(tag)) {
          return new FragmentMyInfoDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_info_detail is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/fragment_my_info_successful_0".equals(tag)) {
          return new FragmentMyInfoSuccessfulBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_info_successful is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/fragment_my_referral_links_0".equals(tag)) {
          return new FragmentMyReferralLinksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_referral_links is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/fragment_new_account_0".equals(tag)) {
          return new FragmentNewAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_account is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/fragment_poa_result_0".equals(tag)) {
          return new FragmentPoaResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poa_result is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/fragment_poa_updated_successfully_0".equals(tag)) {
          return new FragmentPoaUpdatedSuccessfullyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poa_updated_successfully is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/fragment_program_details_0".equals(tag)) {
          return new FragmentProgramDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_program_details is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/fragment_ps_rewards_0".equals(tag)) {
          return new FragmentPsRewardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ps_rewards is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/fragment_questionnaire_parent_0".equals(tag)) {
          return new FragmentQuestionnaireParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questionnaire_parent is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/fragment_refer_friend_0".equals(tag)) {
          return new FragmentReferFriendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refer_friend is invalid. Received: " + tag);
      }
      case 43: {
        // The comparison is exact and case-sensitive, so the tag must read
        // "layout/fragment_referral_k_0" character for character.
        if ("layout/fragment_referral_k_0".equals(tag)) {
          return new FragmentReferralKBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_referral_k is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/fragment_referral_record_0".equals(tag)) {
          return new FragmentReferralRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_referral_record is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/fragment_referred_users_0".equals(tag)) {
          return new FragmentReferredUsersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_referred_users is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/fragment_reward_details_0".equals(tag)) {
          return new FragmentRewardDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reward_details is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/fragment_select_voucher_0".equals(tag)) {
          return new FragmentSelectVoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_voucher is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_send_zendesk_ticket_0".equals(tag)) {
          return new FragmentSendZendeskTicketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_zendesk_ticket is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/fragment_specific_commission_history_0".equals(tag)) {
          // Last case of this method. getDataBinder sends numbers from 51 up to
          // createBindingPartTwo, so a case for a higher number placed here would never be
          // reached.
          return new FragmentSpecificCommissionHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_specific_commission_history is invalid. Received: " + tag);
      }
    }
    // getDataBinder calls this method only for numbers 1 to 50, and every one of them has a case,
    // so in that use each call either returns a binding or throws before this line.
    return null;
  }

  /**
   * Same scheme as createBindingPartOne for local numbers 51 to 84. An exact tag match builds the
   * binding, a mismatch throws IllegalArgumentException, and a number with no case returns null.
   */
  public final ViewDataBinding createBindingPartTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First number of the second group: (51 - 1) / 50 = 1.
      case 51: {
        if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
          return new FragmentTermsAndConditionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_verify_phone_number_0".equals(tag)) {
          return new FragmentVerifyPhoneNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_phone_number is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_verify_status_kyc_0".equals(tag)) {
          return new FragmentVerifyStatusKycBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_status_kyc is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/header_select_voucher_0".equals(tag)) {
          return new HeaderSelectVoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_select_voucher is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_account_0".equals(tag)) {
          return new ItemAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/item_account_2fa_0".equals(tag)) {
          return new ItemAccount2faBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_2fa is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_account_header_0".equals(tag)) {
          return new ItemAccountHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_header is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_account_kyc_0".equals(tag)) {
          return new ItemAccountKycBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_kyc is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/item_account_kyc_new_0".equals(tag)) {
          return new ItemAccountKycNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_kyc_new is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_account_legal_agreement_0".equals(tag)) {
          return new ItemAccountLegalAgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_legal_agreement is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/item_account_logout_0".equals(tag)) {
          return new ItemAccountLogoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_logout is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/item_account_version_0".equals(tag)) {
          return new ItemAccountVersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_version is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/item_auto_lock_0".equals(tag)) {
          return new ItemAutoLockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_auto_lock is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/item_commission_ratio_option_0".equals(tag)) {
          return new ItemCommissionRatioOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_commission_ratio_option is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/item_email_chip_0".equals(tag)) {
          return new ItemEmailChipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_email_chip is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/item_general_commission_history_0".equals(tag)) {
          return new ItemGeneralCommissionHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_general_commission_history is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/item_numbered_text_0".equals(tag)) {
          return new ItemNumberedTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_numbered_text is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/item_referral_link_0".equals(tag)) {
          return new ItemReferralLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_referral_link is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/item_referral_link_details_0".equals(tag)) {
          return new ItemReferralLinkDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_referral_link_details is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/item_referred_user_0".equals(tag)) {
          return new ItemReferredUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_referred_user is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/item_remaining_fund_0".equals(tag)) {
          return new ItemRemainingFundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_remaining_fund is invalid. Received: " + tag);
      }
      case 72: {
        // item_selectable_voucher (72) is a separate layout from view_selectable_voucher (83) and
        // is built from a single view; only 83 is constructed from a View array.
        if ("layout/item_selectable_voucher_0".equals(tag)) {
          return new ItemSelectableVoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selectable_voucher is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/item_specific_commission_history_0".equals(tag)) {
          return new ItemSpecificCommissionHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_specific_commission_history is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/layout_header_user_info_0".equals(tag)) {
          return new LayoutHeaderUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header_user_info is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/layout_my_info_issue_0".equals(tag)) {
          return new LayoutMyInfoIssueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_info_issue is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/layout_processing_kyc_0".equals(tag)) {
          return new LayoutProcessingKycBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_processing_kyc is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/layout_questionnaire_child_text_0".equals(tag)) {
          return new LayoutQuestionnaireChildTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_questionnaire_child_text is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/layout_questionnare_child_combo_box_0".equals(tag)) {
          return new LayoutQuestionnareChildComboBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_questionnare_child_combo_box is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/layout_questionnare_confirm_0".equals(tag)) {
          return new LayoutQuestionnareConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_questionnare_confirm is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/layout_rejected_poa_kyc_0".equals(tag)) {
          return new LayoutRejectedPoaKycBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rejected_poa_kyc is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/row_earned_points_0".equals(tag)) {
          return new RowEarnedPointsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_earned_points is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/row_spent_points_0".equals(tag)) {
          return new RowSpentPointsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_spent_points is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/view_selectable_voucher_0".equals(tag)) {
          // ViewSelectableVoucherBinding is built from a View array, so the single root view is
          // wrapped in a one-element array. The View[] overload of getDataBinder builds the same
          // class from the caller's own array.
          return new ViewSelectableVoucherBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_selectable_voucher is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/view_skeleton_my_referral_link_0".equals(tag)) {
          // 84 is the last case. With (84 - 1) / 50 = 1 it sits in the second group, which spans
          // numbers up to 100 before getDataBinder's switch would need a third group.
          return new ViewSkeletonMyReferralLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_skeleton_my_referral_link is invalid. Received: " + tag);
      }
    }
    // Numbers 51 to 84 all have cases, so a call from getDataBinder reaches this return only if a
    // number in this group has no case.
    return null;
  }

  /**
   * Resolves a binding for a single inflated root view. An unknown resource id gives a local
   * number of 0 and a null result, which tells the caller this mapper has nothing for that layout.
   * A known id with an untagged view throws RuntimeException; otherwise the tag must match the
   * layout's expected string in the part method chosen by group.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get without a default returns 0 when layoutId is not a key. Since stored
    // numbers start at 1, only a positive value marks a real entry.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed on, so the part methods compare the same object that was
      // checked for null.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown before the group switch, so a known layout whose root view has no tag fails here
        // with RuntimeException. A wrong but non-null tag instead reaches the part methods and
        // gets IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Integer division maps numbers 1–50 to 0 and 51–100 to 1. For example 50 gives 49 / 50 =
        // 0 and 51 gives 50 / 50 = 1; subtracting 1 first is what keeps 50 in the first group.
        case 0: {
          return createBindingPartOne(component, view, localizedLayoutId, tag);
        }
        // Group 1 covers numbers up to 100, but only 51 to 84 exist. There is no case 2, so a
        // number above 100 would skip both methods and return null.
        case 1: {
          return createBindingPartTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for resource ids not in layoutIds; callers must treat null as no binding from this
    // mapper, not as an error.
    return null;
  }

  /**
   * Maps a root-view tag string back to an R.layout id through LayoutTagLookup. A null tag returns
   * 0 at once, and so does any string not in the table. 0 is not a valid Android resource id, so
   * callers can read it as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup yields a boxed Integer. Checking it for null before returning avoids the
    // NullPointerException that unboxing a missing key would cause.
    Integer tmpVal = LayoutTagLookup.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose binding is built from several root views. A null or empty array
   * returns null before any lookup. Only local number 83, view_selectable_voucher, is handled. Any
   * other known layout passes the null-tag check and then falls out of the switch to null, even
   * though the single-view overload would build it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 for an id not in layoutIds, which skips
    // straight to the null return.
    final int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; tags on the other views are not looked at here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the local number directly, without the group division used by the single-view
      // overload, since there is one case.
      switch(localizedLayoutId) {
        case 83: {
          if ("layout/view_selectable_voucher_0".equals(tag)) {
            // The caller's array is passed to the binding constructor as it is, not copied here.
            return new ViewSelectableVoucherBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_selectable_voucher is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unknown id and for any known id other than 83.
    return null;
  }

  /**
   * Returns a new, empty list on each call, so this mapper names no other mappers for the caller
   * to consult; the capacity of 0 matches that.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Looks up the name of a binding variable id. SparseArray.get returns null for an id not in the
   * table, so an unknown id gives null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIdNameLookup.namesById.get(id);
  }

  /**
   * Fixed table from variable ids to names. Its capacity of 12 matches its 12 entries: id 0 and
   * the consecutive ids 8192000 to 8192010.
   */
  public static class BrIdNameLookup {
    public static final SparseArray<String> namesById = new SparseArray<String>(12);

    static {
      // Id 0 is named "_all". The rest follow the alphabetical order of their names with
      // consecutive ids, from "data" at 8192000 to "viewModel" at 8192010.
      namesById.put(0, "_all");
      namesById.put(8192000, "data");
      namesById.put(8192001, "environment");
      namesById.put(8192002, "event");
      namesById.put(8192003, "info");
      namesById.put(8192004, "kycStep");
      namesById.put(8192005, "name");
      namesById.put(8192006, "referFriendViewModel");
      namesById.put(8192007, "referralLinkViewModel");
      namesById.put(8192008, "referralLoading");
      namesById.put(8192009, "selected");
      namesById.put(8192010, "viewModel");
    }
  }

  /**
   * Tag string to R.layout id table used by getLayoutId, holding one entry for each of the 84
   * layouts in layoutIds. Its keys are the same literals the part methods compare against, so the
   * two lookup directions agree only while both are edited together.
   */
  public static class LayoutTagLookup {
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(84);

    static {
      // Entries follow the same order as layoutIds. The order has no effect on a HashMap, but it
      // lets the two tables be compared line by line.
      idsByTag.put("layout/activity_kyc_general_0", R.layout.activity_kyc_general);
      idsByTag.put("layout/activity_point_history_0", R.layout.activity_point_history);
      idsByTag.put("layout/activity_rewards_0", R.layout.activity_rewards);
      idsByTag.put("layout/activity_risk_warning_0", R.layout.activity_risk_warning);
      idsByTag.put("layout/activity_source_of_fund_0", R.layout.activity_source_of_fund);
      idsByTag.put("layout/dialog_auto_lock_never_not_recommended_0", R.layout.dialog_auto_lock_never_not_recommended);
      idsByTag.put("layout/dialog_close_account_0", R.layout.dialog_close_account);
      idsByTag.put("layout/dialog_fund_remaining_warning_0", R.layout.dialog_fund_remaining_warning);
      idsByTag.put("layout/dialog_image_view_full_screen_0", R.layout.dialog_image_view_full_screen);
      idsByTag.put("layout/dialog_invite_friends_0", R.layout.dialog_invite_friends);
      idsByTag.put("layout/dialog_kyc_phone_cor_0", R.layout.dialog_kyc_phone_cor);
      idsByTag.put("layout/dialog_lock_account_0", R.layout.dialog_lock_account);
      idsByTag.put("layout/dialog_not_setup_2fa_0", R.layout.dialog_not_setup_2fa);
      idsByTag.put("layout/dialog_promotion_detail_0", R.layout.dialog_promotion_detail);
      idsByTag.put("layout/dialog_set_default_referral_link_0", R.layout.dialog_set_default_referral_link);
      idsByTag.put("layout/dialog_submit_referral_code_0", R.layout.dialog_submit_referral_code);
      idsByTag.put("layout/flutter_account_default_currency_0", R.layout.flutter_account_default_currency);
      idsByTag.put("layout/flutter_new_kyc_flow_0", R.layout.flutter_new_kyc_flow);
      idsByTag.put("layout/footer_select_voucher_0", R.layout.footer_select_voucher);
      idsByTag.put("layout/fragment_account_0", R.layout.fragment_account);
      idsByTag.put("layout/fragment_account_information_0", R.layout.fragment_account_information);
      idsByTag.put("layout/fragment_add_new_referral_link_0", R.layout.fragment_add_new_referral_link);
      idsByTag.put("layout/fragment_all_my_referrals_0", R.layout.fragment_all_my_referrals);
      idsByTag.put("layout/fragment_auto_lock_0", R.layout.fragment_auto_lock);
      idsByTag.put("layout/fragment_auto_lock_feature_announce_0", R.layout.fragment_auto_lock_feature_announce);
      idsByTag.put("layout/fragment_change_language_0", R.layout.fragment_change_language);
      idsByTag.put("layout/fragment_close_account_success_0", R.layout.fragment_close_account_success);
      idsByTag.put("layout/fragment_edit_referral_name_0", R.layout.fragment_edit_referral_name);
      idsByTag.put("layout/fragment_general_commission_history_0", R.layout.fragment_general_commission_history);
      idsByTag.put("layout/fragment_home_poa_0", R.layout.fragment_home_poa);
      idsByTag.put("layout/fragment_lock_account_success_0", R.layout.fragment_lock_account_success);
      idsByTag.put("layout/fragment_manage_account_0", R.layout.fragment_manage_account);
      idsByTag.put("layout/fragment_my_info_detail_0", R.layout.fragment_my_info_detail);
      idsByTag.put("layout/fragment_my_info_successful_0", R.layout.fragment_my_info_successful);
      idsByTag.put("layout/fragment_my_referral_links_0", R.layout.fragment_my_referral_links);
      idsByTag.put("layout/fragment_new_account_0", R.layout.fragment_new_account);
      idsByTag.put("layout/fragment_poa_result_0", R.layout.fragment_poa_result);
      idsByTag.put("layout/fragment_poa_updated_successfully_0", R.layout.fragment_poa_updated_successfully);
      idsByTag.put("layout/fragment_program_details_0", R.layout.fragment_program_details);
      idsByTag.put("layout/fragment_ps_rewards_0", R.layout.fragment_ps_rewards);
      idsByTag.put("layout/fragment_questionnaire_parent_0", R.layout.fragment_questionnaire_parent);
      idsByTag.put("layout/fragment_refer_friend_0", R.layout.fragment_refer_friend);
      idsByTag.put("layout/fragment_referral_k_0", R.layout.fragment_referral_k);
      idsByTag.put("layout/fragment_referral_record_0", R.layout.fragment_referral_record);
      idsByTag.put("layout/fragment_referred_users_0", R.layout.fragment_referred_users);
      idsByTag.put("layout/fragment_reward_details_0", R.layout.fragment_reward_details);
      idsByTag.put("layout/fragment_select_voucher_0", R.layout.fragment_select_voucher);
      idsByTag.put("layout/fragment_send_zendesk_ticket_0", R.layout.fragment_send_zendesk_ticket);
      idsByTag.put("layout/fragment_settings_0", R.layout.fragment_settings);
      idsByTag.put("layout/fragment_specific_commission_history_0", R.layout.fragment_specific_commission_history);
      // fragment_specific_commission_history and fragment_terms_and_conditions straddle the
      // boundary between the two part methods at 50 and 51. Here they are ordinary neighbouring
      // keys, because this table holds no local numbers.
      idsByTag.put("layout/fragment_terms_and_conditions_0", R.layout.fragment_terms_and_conditions);
      idsByTag.put("layout/fragment_verify_phone_number_0", R.layout.fragment_verify_phone_number);
      idsByTag.put("layout/fragment_verify_status_kyc_0", R.layout.fragment_verify_status_kyc);
      idsByTag.put("layout/header_select_voucher_0", R.layout.header_select_voucher);
      idsByTag.put("layout/item_account_0", R.layout.item_account);
      idsByTag.put("layout/item_account_2fa_0", R.layout.item_account_2fa);
      idsByTag.put("layout/item_account_header_0", R.layout.item_account_header);
      idsByTag.put("layout/item_account_kyc_0", R.layout.item_account_kyc);
      idsByTag.put("layout/item_account_kyc_new_0", R.layout.item_account_kyc_new);
      idsByTag.put("layout/item_account_legal_agreement_0", R.layout.item_account_legal_agreement);
      idsByTag.put("layout/item_account_logout_0", R.layout.item_account_logout);
      idsByTag.put("layout/item_account_version_0", R.layout.item_account_version);
      idsByTag.put("layout/item_auto_lock_0", R.layout.item_auto_lock);
      idsByTag.put("layout/item_commission_ratio_option_0", R.layout.item_commission_ratio_option);
      idsByTag.put("layout/item_email_chip_0", R.layout.item_email_chip);
      idsByTag.put("layout/item_general_commission_history_0", R.layout.item_general_commission_history);
      idsByTag.put("layout/item_numbered_text_0", R.layout.item_numbered_text);
      idsByTag.put("layout/item_referral_link_0", R.layout.item_referral_link);
      idsByTag.put("layout/item_referral_link_details_0", R.layout.item_referral_link_details);
      idsByTag.put("layout/item_referred_user_0", R.layout.item_referred_user);
      idsByTag.put("layout/item_remaining_fund_0", R.layout.item_remaining_fund);
      idsByTag.put("layout/item_selectable_voucher_0", R.layout.item_selectable_voucher);
      idsByTag.put("layout/item_specific_commission_history_0", R.layout.item_specific_commission_history);
      idsByTag.put("layout/layout_header_user_info_0", R.layout.layout_header_user_info);
      idsByTag.put("layout/layout_my_info_issue_0", R.layout.layout_my_info_issue);
      idsByTag.put("layout/layout_processing_kyc_0", R.layout.layout_processing_kyc);
      idsByTag.put("layout/layout_questionnaire_child_text_0", R.layout.layout_questionnaire_child_text);
      idsByTag.put("layout/layout_questionnare_child_combo_box_0", R.layout.layout_questionnare_child_combo_box);
      idsByTag.put("layout/layout_questionnare_confirm_0", R.layout.layout_questionnare_confirm);
      idsByTag.put("layout/layout_rejected_poa_kyc_0", R.layout.layout_rejected_poa_kyc);
      idsByTag.put("layout/row_earned_points_0", R.layout.row_earned_points);
      idsByTag.put("layout/row_spent_points_0", R.layout.row_spent_points);
      // This key is also the one checked by the View[] overload of getDataBinder, the only layout
      // that overload builds.
      idsByTag.put("layout/view_selectable_voucher_0", R.layout.view_selectable_voucher);
      // Last of the 84 entries, matching number 84 in layoutIds and case 84 in
      // createBindingPartTwo.
      idsByTag.put("layout/view_skeleton_my_referral_link_0", R.layout.view_skeleton_my_referral_link);
    }
  }
}
