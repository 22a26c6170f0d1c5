/*
 * Maps Android layout resource ids to the binding classes that serve them, so the data binding
 * library can build a binding object for an inflated view. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a dense internal number from 1 to 54. getDataBinder splits those
 * numbers into two groups and hands each to createFirstGroupBinding or createSecondGroupBinding.
 * Those methods check the root view's tag against the exact string expected for that layout before
 * constructing the binding. The nested tables run the other way, from tag strings back to layout
 * ids and from variable ids to variable names; static initializers fill them once, and this class
 * only reads them afterwards.
 */
package com.valvirio.android.wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvirio.android.ActivityRequestDepositToBankBindingImpl;
import com.valvirio.android.ActivityRequestFiatWithdrawalBindingImpl;
import com.valvirio.android.ActivityWithdrawToBankBindingImpl;
import com.valvirio.android.DialogConnectXfersBindingImpl;
import com.valvirio.android.DialogDepositCodeWarningBindingImpl;
import com.valvirio.android.DialogRequestCancelledFragmentBindingImpl;
import com.valvirio.android.DialogUnavailableDepositBindingImpl;
import com.valvirio.android.DialogUsdcUsdtAnnouncementBindingImpl;
import com.valvirio.android.DialogWithdrawConfirmBindingImpl;
import com.valvirio.android.FragmentBottomMatchMoveToolTipBindingImpl;
import com.valvirio.android.FragmentChooseDepositSgdMethodBindingImpl;
import com.valvirio.android.FragmentMatchMoveRequestDepositBindingImpl;
import com.valvirio.android.FragmentNewDepositToXfersBindingImpl;
import com.valvirio.android.FragmentPaynowBindingImpl;
import com.valvirio.android.FragmentRequestDepositMainBindingImpl;
import com.valvirio.android.FragmentRequestDepositToBankNewBindingImpl;
import com.valvirio.android.FragmentSearchCoinBindingImpl;
import com.valvirio.android.FragmentSelectBankAccountBindingImpl;
import com.valvirio.android.FragmentSendCoinResultBindingImpl;
import com.valvirio.android.FragmentWalletBoardBindingImpl;
import com.valvirio.android.FragmentWalletBoardFilterBindingImpl;
import com.valvirio.android.FragmentWalletKBindingImpl;
import com.valvirio.android.FragmentWithdrawBankInputAmountBindingImpl;
import com.valvirio.android.FragmentWithdrawConfirm2faBindingImpl;
import com.valvirio.android.FragmentWithdrawResultBindingImpl;
import com.valvirio.android.FragmentXfersAddBankAccountDialogBindingImpl;
import com.valvirio.android.FragmentXfersSupportedBankDialogBindingImpl;
import com.valvirio.android.ItemChooseMethodDepositSgdBindingImpl;
import com.valvirio.android.ItemSelectStableCoinBindingImpl;
import com.valvirio.android.ItemXfersBankAccountBindingImpl;
import com.valvirio.android.ItemXfersSupportedBankBindingImpl;
import com.valvirio.android.LayoutBankDepositInfoBindingImpl;
import com.valvirio.android.LayoutRequestDepositConfirmBindingImpl;
import com.valvirio.android.LayoutRetryWithdrawBindingImpl;
import com.valvirio.android.LayoutTransferLimitBindingImpl;
import com.valvirio.android.LayoutWithdrawInfoViaBankBindingImpl;
import com.valvirio.android.LayoutWithdrawInfoViaSendCoinBindingImpl;
import com.valvirio.android.LayoutWithdrawResultInfoViaBankBindingImpl;
import com.valvirio.android.LayoutWithdrawResultInfoViaSendCoinBindingImpl;
import com.valvirio.android.ListItemFiatBankAccountBindingImpl;
import com.valvirio.android.RowEarnBalanceContainerBindingImpl;
import com.valvirio.android.RowEarnCryptoBalanceBindingImpl;
import com.valvirio.android.RowFiatBalanceBannerBindingImpl;
import com.valvirio.android.RowFiatBalanceBindingImpl;
import com.valvirio.android.RowFiatBalanceContainerBindingImpl;
import com.valvirio.android.RowSuperWalletBindingImpl;
import com.valvirio.android.RowVndtBalanceBindingImpl;
import com.valvirio.android.ViewDepositToXfersInfoBindingImpl;
import com.valvirio.android.ViewNewKycStateBannerBindingImpl;
import com.valvirio.android.ViewQrCodePaynowSavingTemplateBindingImpl;
import com.valvirio.android.ViewRequestDepositToXfersConnectBindingImpl;
import com.valvirio.android.ViewSkeletonFiatWalletBindingImpl;
import com.valvirio.android.ViewWalletBalanceInfoBindingImpl;
import com.valvirio.android.ViewWalletKycPanelBindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.valvirio.wallet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key. That
   * leaves 0 free to mean "layout not handled here" in both getDataBinder overloads.
   */
  private static final int LAYOUT_ACTIVITYREQUESTDEPOSITTOBANK = 1;

  /**
   * The numbers run consecutively in alphabetical order of the layout names. The group arithmetic
   * in getDataBinder depends on their values, so inserting a layout means renumbering the ones
   * after it and moving cases between the two factory methods if a number crosses 50.
   */
  private static final int LAYOUT_ACTIVITYREQUESTFIATWITHDRAWAL = 2;

  private static final int LAYOUT_ACTIVITYWITHDRAWTOBANK = 3;

  private static final int LAYOUT_DIALOGCONNECTXFERS = 4;

  private static final int LAYOUT_DIALOGDEPOSITCODEWARNING = 5;

  private static final int LAYOUT_DIALOGREQUESTCANCELLEDFRAGMENT = 6;

  private static final int LAYOUT_DIALOGUNAVAILABLEDEPOSIT = 7;

  private static final int LAYOUT_DIALOGUSDCUSDTANNOUNCEMENT = 8;

  private static final int LAYOUT_DIALOGWITHDRAWCONFIRM = 9;

  private static final int LAYOUT_FRAGMENTBOTTOMMATCHMOVETOOLTIP = 10;

  private static final int LAYOUT_FRAGMENTCHOOSEDEPOSITSGDMETHOD = 11;

  private static final int LAYOUT_FRAGMENTMATCHMOVEREQUESTDEPOSIT = 12;

  private static final int LAYOUT_FRAGMENTNEWDEPOSITTOXFERS = 13;

  private static final int LAYOUT_FRAGMENTPAYNOW = 14;

  private static final int LAYOUT_FRAGMENTREQUESTDEPOSITEMAIN = 15;

  private static final int LAYOUT_FRAGMENTREQUESTDEPOSITTOBANKNEW = 16;

  private static final int LAYOUT_FRAGMENTSEARCHCOIN = 17;

  private static final int LAYOUT_FRAGMENTSELECTBANKACCOUNT = 18;

  private static final int LAYOUT_FRAGMENTSENDCOINRESULT = 19;

  private static final int LAYOUT_FRAGMENTWALLETBOARD = 20;

  private static final int LAYOUT_FRAGMENTWALLETBOARDFILTER = 21;

  private static final int LAYOUT_FRAGMENTWALLETK = 22;

  private static final int LAYOUT_FRAGMENTWITHDRAWBANKINPUTAMOUNT = 23;

  private static final int LAYOUT_FRAGMENTWITHDRAWCONFIRM2FA = 24;

  private static final int LAYOUT_FRAGMENTWITHDRAWRESULT = 25;

  private static final int LAYOUT_FRAGMENTXFERSADDBANKACCOUNTDIALOG = 26;

  private static final int LAYOUT_FRAGMENTXFERSSUPPORTEDBANKDIALOG = 27;

  private static final int LAYOUT_ITEMCHOOSEMETHODDEPOSITSGD = 28;

  private static final int LAYOUT_ITEMSELECTSTABLECOIN = 29;

  private static final int LAYOUT_ITEMXFERSBANKACCOUNT = 30;

  private static final int LAYOUT_ITEMXFERSSUPPORTEDBANK = 31;

  private static final int LAYOUT_LAYOUTBANKDEPOSITINFO = 32;

  private static final int LAYOUT_LAYOUTREQUESTDEPOSITCONFIRM = 33;

  private static final int LAYOUT_LAYOUTRETRYWITHDRAW = 34;

  private static final int LAYOUT_LAYOUTTRANSFERLIMIT = 35;

  private static final int LAYOUT_LAYOUTWITHDRAWINFOVIABANK = 36;

  private static final int LAYOUT_LAYOUTWITHDRAWINFOVIASENDCOIN = 37;

  private static final int LAYOUT_LAYOUTWITHDRAWRESULTINFOVIABANK = 38;

  private static final int LAYOUT_LAYOUTWITHDRAWRESULTINFOVIASENDCOIN = 39;

  private static final int LAYOUT_LISTITEMFIATBANKACCOUNT = 40;

  private static final int LAYOUT_ROWEARNBALANCECONTAINER = 41;

  private static final int LAYOUT_ROWEARNCRYPTOBALANCE = 42;

  private static final int LAYOUT_ROWFIATBALANCE = 43;

  private static final int LAYOUT_ROWFIATBALANCEBANNER = 44;

  private static final int LAYOUT_ROWFIATBALANCECONTAINER = 45;

  private static final int LAYOUT_ROWSUPERWALLET = 46;

  private static final int LAYOUT_ROWVNDTBALANCE = 47;

  private static final int LAYOUT_VIEWDEPOSITTOXFERSINFO = 48;

  private static final int LAYOUT_VIEWNEWKYCSTATEBANNER = 49;

  /**
   * Value 50 is the last number in the first dispatch group, since (50 - 1) / 50 = 0. It is also
   * the one layout whose binding is built from an array of root views.
   */
  private static final int LAYOUT_VIEWQRCODEPAYNOWSAVINGTEMPLATE = 50;

  /**
   * Value 51 opens the second group: (51 - 1) / 50 = 1, so this layout and the three after it are
   * built by createSecondGroupBinding.
   */
  private static final int LAYOUT_VIEWREQUESTDEPOSITTOXFERSCONNECT = 51;

  private static final int LAYOUT_VIEWSKELETONFIATWALLET = 52;

  private static final int LAYOUT_VIEWWALLETBALANCEINFO = 53;

  /**
   * 54 is the highest internal number and matches the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP, one slot per layout.
   */
  private static final int LAYOUT_VIEWWALLETKYCPANEL = 54;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. This class only
   * reads the table after the static block below fills it. A resource id missing from it makes
   * both getDataBinder overloads return null.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Each pair ties one layout resource to its internal number. The order of these puts has no
    // effect on lookups. Each layout listed here still needs a matching case in
    // createFirstGroupBinding or createSecondGroupBinding and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_deposit_to_bank, LAYOUT_ACTIVITYREQUESTDEPOSITTOBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_fiat_withdrawal, LAYOUT_ACTIVITYREQUESTFIATWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_to_bank, LAYOUT_ACTIVITYWITHDRAWTOBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_connect_xfers, LAYOUT_DIALOGCONNECTXFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deposit_code_warning, LAYOUT_DIALOGDEPOSITCODEWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_cancelled_fragment, LAYOUT_DIALOGREQUESTCANCELLEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unavailable_deposit, LAYOUT_DIALOGUNAVAILABLEDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_usdc_usdt_announcement, LAYOUT_DIALOGUSDCUSDTANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_confirm, LAYOUT_DIALOGWITHDRAWCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_match_move_tool_tip, LAYOUT_FRAGMENTBOTTOMMATCHMOVETOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_deposit_sgd_method, LAYOUT_FRAGMENTCHOOSEDEPOSITSGDMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_move_request_deposit, LAYOUT_FRAGMENTMATCHMOVEREQUESTDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_deposit_to_xfers, LAYOUT_FRAGMENTNEWDEPOSITTOXFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paynow, LAYOUT_FRAGMENTPAYNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_deposit_main, LAYOUT_FRAGMENTREQUESTDEPOSITEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_deposit_to_bank_new, LAYOUT_FRAGMENTREQUESTDEPOSITTOBANKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_coin, LAYOUT_FRAGMENTSEARCHCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_bank_account, LAYOUT_FRAGMENTSELECTBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_coin_result, LAYOUT_FRAGMENTSENDCOINRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_board, LAYOUT_FRAGMENTWALLETBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_board_filter, LAYOUT_FRAGMENTWALLETBOARDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_k, LAYOUT_FRAGMENTWALLETK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_bank_input_amount, LAYOUT_FRAGMENTWITHDRAWBANKINPUTAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_confirm_2fa, LAYOUT_FRAGMENTWITHDRAWCONFIRM2FA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_result, LAYOUT_FRAGMENTWITHDRAWRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xfers_add_bank_account_dialog, LAYOUT_FRAGMENTXFERSADDBANKACCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xfers_supported_bank_dialog, LAYOUT_FRAGMENTXFERSSUPPORTEDBANKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_method_deposit_sgd, LAYOUT_ITEMCHOOSEMETHODDEPOSITSGD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_stable_coin, LAYOUT_ITEMSELECTSTABLECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xfers_bank_account, LAYOUT_ITEMXFERSBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xfers_supported_bank, LAYOUT_ITEMXFERSSUPPORTEDBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bank_deposit_info, LAYOUT_LAYOUTBANKDEPOSITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_request_deposit_confirm, LAYOUT_LAYOUTREQUESTDEPOSITCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_retry_withdraw, LAYOUT_LAYOUTRETRYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_transfer_limit, LAYOUT_LAYOUTTRANSFERLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_info_via_bank, LAYOUT_LAYOUTWITHDRAWINFOVIABANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_info_via_send_coin, LAYOUT_LAYOUTWITHDRAWINFOVIASENDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_result_info_via_bank, LAYOUT_LAYOUTWITHDRAWRESULTINFOVIABANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdraw_result_info_via_send_coin, LAYOUT_LAYOUTWITHDRAWRESULTINFOVIASENDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_fiat_bank_account, LAYOUT_LISTITEMFIATBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_earn_balance_container, LAYOUT_ROWEARNBALANCECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_earn_crypto_balance, LAYOUT_ROWEARNCRYPTOBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_fiat_balance, LAYOUT_ROWFIATBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_fiat_balance_banner, LAYOUT_ROWFIATBALANCEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_fiat_balance_container, LAYOUT_ROWFIATBALANCECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_super_wallet, LAYOUT_ROWSUPERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_vndt_balance, LAYOUT_ROWVNDTBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deposit_to_xfers_info, LAYOUT_VIEWDEPOSITTOXFERSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_new_kyc_state_banner, LAYOUT_VIEWNEWKYCSTATEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_qr_code_paynow_saving_template, LAYOUT_VIEWQRCODEPAYNOWSAVINGTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_request_deposit_to_xfers_connect, LAYOUT_VIEWREQUESTDEPOSITTOXFERSCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_skeleton_fiat_wallet, LAYOUT_VIEWSKELETONFIATWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wallet_balance_info, LAYOUT_VIEWWALLETBALANCEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wallet_kyc_panel, LAYOUT_VIEWWALLETKYCPANEL);
  }

  /**
   * Builds the binding for a single inflated root view in four steps. It translates layoutId to an
   * internal number, requires a tag on the view, picks the factory method for the number's group,
   * and lets that method verify the tag and construct the binding. A layout id this mapper does
   * not know yields null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId, SparseIntArray.get returns 0, which fails the positive check below
    // and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so a view for a layout
      // outside this table is not inspected.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to its expected tag string. The
      // method therefore throws a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 per factory method
      switch((localizedLayoutId-1)/50) {
        // Worked example: internal number 1 gives (1 - 1) / 50 = 0 and 50 gives 49 / 50 = 0, so
        // numbers 1 through 50 land here.
        case 0:  {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 54 give 50 / 50 through 53 / 50, all equal to 1, so they land here. No
        // case 2 is needed because no internal number reaches 101.
        case 1:  {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for an unknown layout id. Every number from 1 to 54 falls into group 0 or 1,
    // and each case in both factory methods either returns a binding or throws, so a known layout
    // leaves before this line.
    return null;
  }

  /**
   * Constructs the binding for internal numbers 1 to 50. Each case follows the same rule: the tag
   * must equal that layout's "layout/<name>_0" literal. Otherwise an IllegalArgumentException
   * names the layout and echoes the tag it received. Because equals is called on the literal, a
   * tag that is not a String simply fails to match.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the number from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout id. A raw resource
    // id passed here would match no case and reach the final return null.
    switch(internalId) {
      // Example: R.layout.activity_request_deposit_to_bank maps to 1, so getDataBinder computes
      // group 0 and arrives at this case. A root carrying any other layout's tag throws below
      // instead of getting this binding.
      case  LAYOUT_ACTIVITYREQUESTDEPOSITTOBANK: {
        if ("layout/activity_request_deposit_to_bank_0".equals(tag)) {
          return new ActivityRequestDepositToBankBindingImpl(component, view);
        }
        // Throwing rather than returning null reports a view whose tag disagrees with its layout
        // id at once, instead of treating it as an unknown layout.
        throw new IllegalArgumentException("The tag for activity_request_deposit_to_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREQUESTFIATWITHDRAWAL: {
        if ("layout/activity_request_fiat_withdrawal_0".equals(tag)) {
          return new ActivityRequestFiatWithdrawalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_request_fiat_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAWTOBANK: {
        if ("layout/activity_withdraw_to_bank_0".equals(tag)) {
          return new ActivityWithdrawToBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_to_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONNECTXFERS: {
        if ("layout/dialog_connect_xfers_0".equals(tag)) {
          return new DialogConnectXfersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_connect_xfers is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDEPOSITCODEWARNING: {
        if ("layout/dialog_deposit_code_warning_0".equals(tag)) {
          return new DialogDepositCodeWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_deposit_code_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUESTCANCELLEDFRAGMENT: {
        if ("layout/dialog_request_cancelled_fragment_0".equals(tag)) {
          return new DialogRequestCancelledFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_request_cancelled_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNAVAILABLEDEPOSIT: {
        if ("layout/dialog_unavailable_deposit_0".equals(tag)) {
          return new DialogUnavailableDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unavailable_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSDCUSDTANNOUNCEMENT: {
        if ("layout/dialog_usdc_usdt_announcement_0".equals(tag)) {
          return new DialogUsdcUsdtAnnouncementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_usdc_usdt_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWITHDRAWCONFIRM: {
        if ("layout/dialog_withdraw_confirm_0".equals(tag)) {
          return new DialogWithdrawConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdraw_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMMATCHMOVETOOLTIP: {
        if ("layout/fragment_bottom_match_move_tool_tip_0".equals(tag)) {
          return new FragmentBottomMatchMoveToolTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_match_move_tool_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEDEPOSITSGDMETHOD: {
        if ("layout/fragment_choose_deposit_sgd_method_0".equals(tag)) {
          return new FragmentChooseDepositSgdMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_deposit_sgd_method is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCHMOVEREQUESTDEPOSIT: {
        if ("layout/fragment_match_move_request_deposit_0".equals(tag)) {
          return new FragmentMatchMoveRequestDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_move_request_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWDEPOSITTOXFERS: {
        if ("layout/fragment_new_deposit_to_xfers_0".equals(tag)) {
          return new FragmentNewDepositToXfersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_deposit_to_xfers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYNOW: {
        if ("layout/fragment_paynow_0".equals(tag)) {
          return new FragmentPaynowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_paynow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTDEPOSITEMAIN: {
        if ("layout/fragment_request_deposit_main_0".equals(tag)) {
          return new FragmentRequestDepositMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_deposit_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTDEPOSITTOBANKNEW: {
        if ("layout/fragment_request_deposit_to_bank_new_0".equals(tag)) {
          return new FragmentRequestDepositToBankNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_deposit_to_bank_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHCOIN: {
        if ("layout/fragment_search_coin_0".equals(tag)) {
          return new FragmentSearchCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTBANKACCOUNT: {
        if ("layout/fragment_select_bank_account_0".equals(tag)) {
          return new FragmentSelectBankAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_bank_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDCOINRESULT: {
        if ("layout/fragment_send_coin_result_0".equals(tag)) {
          return new FragmentSendCoinResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_coin_result is invalid. Received: " + tag);
      }
      // Cases appear in the same order as the constants, which keeps each layout's tag check in
      // line with the lookup tables. The switch itself does not depend on that order.
      case  LAYOUT_FRAGMENTWALLETBOARD: {
        if ("layout/fragment_wallet_board_0".equals(tag)) {
          return new FragmentWalletBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_board is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLETBOARDFILTER: {
        if ("layout/fragment_wallet_board_filter_0".equals(tag)) {
          return new FragmentWalletBoardFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_board_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLETK: {
        if ("layout/fragment_wallet_k_0".equals(tag)) {
          return new FragmentWalletKBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_k is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWBANKINPUTAMOUNT: {
        if ("layout/fragment_withdraw_bank_input_amount_0".equals(tag)) {
          return new FragmentWithdrawBankInputAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw_bank_input_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWCONFIRM2FA: {
        if ("layout/fragment_withdraw_confirm_2fa_0".equals(tag)) {
          return new FragmentWithdrawConfirm2faBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw_confirm_2fa is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWRESULT: {
        if ("layout/fragment_withdraw_result_0".equals(tag)) {
          return new FragmentWithdrawResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTXFERSADDBANKACCOUNTDIALOG: {
        if ("layout/fragment_xfers_add_bank_account_dialog_0".equals(tag)) {
          return new FragmentXfersAddBankAccountDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_xfers_add_bank_account_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTXFERSSUPPORTEDBANKDIALOG: {
        if ("layout/fragment_xfers_supported_bank_dialog_0".equals(tag)) {
          return new FragmentXfersSupportedBankDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_xfers_supported_bank_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSEMETHODDEPOSITSGD: {
        if ("layout/item_choose_method_deposit_sgd_0".equals(tag)) {
          return new ItemChooseMethodDepositSgdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_method_deposit_sgd is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTSTABLECOIN: {
        if ("layout/item_select_stable_coin_0".equals(tag)) {
          return new ItemSelectStableCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_stable_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMXFERSBANKACCOUNT: {
        if ("layout/item_xfers_bank_account_0".equals(tag)) {
          return new ItemXfersBankAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_xfers_bank_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMXFERSSUPPORTEDBANK: {
        if ("layout/item_xfers_supported_bank_0".equals(tag)) {
          return new ItemXfersSupportedBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_xfers_supported_bank is invalid. Received: " + tag);
      }
      // Layout names beginning with layout_ give constants with a doubled LAYOUT_LAYOUT prefix.
      // The tag string and the binding class still use the plain resource name.
      case  LAYOUT_LAYOUTBANKDEPOSITINFO: {
        if ("layout/layout_bank_deposit_info_0".equals(tag)) {
          return new LayoutBankDepositInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bank_deposit_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREQUESTDEPOSITCONFIRM: {
        if ("layout/layout_request_deposit_confirm_0".equals(tag)) {
          return new LayoutRequestDepositConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_request_deposit_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRETRYWITHDRAW: {
        if ("layout/layout_retry_withdraw_0".equals(tag)) {
          return new LayoutRetryWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_retry_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRANSFERLIMIT: {
        if ("layout/layout_transfer_limit_0".equals(tag)) {
          return new LayoutTransferLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_transfer_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWITHDRAWINFOVIABANK: {
        if ("layout/layout_withdraw_info_via_bank_0".equals(tag)) {
          return new LayoutWithdrawInfoViaBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_withdraw_info_via_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWITHDRAWINFOVIASENDCOIN: {
        if ("layout/layout_withdraw_info_via_send_coin_0".equals(tag)) {
          return new LayoutWithdrawInfoViaSendCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_withdraw_info_via_send_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWITHDRAWRESULTINFOVIABANK: {
        if ("layout/layout_withdraw_result_info_via_bank_0".equals(tag)) {
          return new LayoutWithdrawResultInfoViaBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_withdraw_result_info_via_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWITHDRAWRESULTINFOVIASENDCOIN: {
        if ("layout/layout_withdraw_result_info_via_send_coin_0".equals(tag)) {
          return new LayoutWithdrawResultInfoViaSendCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_withdraw_result_info_via_send_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFIATBANKACCOUNT: {
        if ("layout/list_item_fiat_bank_account_0".equals(tag)) {
          return new ListItemFiatBankAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_fiat_bank_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEARNBALANCECONTAINER: {
        if ("layout/row_earn_balance_container_0".equals(tag)) {
          return new RowEarnBalanceContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_earn_balance_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEARNCRYPTOBALANCE: {
        if ("layout/row_earn_crypto_balance_0".equals(tag)) {
          return new RowEarnCryptoBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_earn_crypto_balance is invalid. Received: " + tag);
      }
      // row_fiat_balance sorts before row_fiat_balance_banner, which is why it holds 43 and the
      // banner 44. Each still has its own distinct tag string, so one cannot be bound as the
      // other.
      case  LAYOUT_ROWFIATBALANCE: {
        if ("layout/row_fiat_balance_0".equals(tag)) {
          return new RowFiatBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_fiat_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFIATBALANCEBANNER: {
        if ("layout/row_fiat_balance_banner_0".equals(tag)) {
          return new RowFiatBalanceBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_fiat_balance_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFIATBALANCECONTAINER: {
        if ("layout/row_fiat_balance_container_0".equals(tag)) {
          return new RowFiatBalanceContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_fiat_balance_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSUPERWALLET: {
        if ("layout/row_super_wallet_0".equals(tag)) {
          return new RowSuperWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_super_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWVNDTBALANCE: {
        if ("layout/row_vndt_balance_0".equals(tag)) {
          return new RowVndtBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vndt_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDEPOSITTOXFERSINFO: {
        if ("layout/view_deposit_to_xfers_info_0".equals(tag)) {
          return new ViewDepositToXfersInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_deposit_to_xfers_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNEWKYCSTATEBANNER: {
        if ("layout/view_new_kyc_state_banner_0".equals(tag)) {
          return new ViewNewKycStateBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_new_kyc_state_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQRCODEPAYNOWSAVINGTEMPLATE: {
        // This is the only case in this method that builds its binding from an array. The single
        // root view is wrapped in a one-element View[] so the same constructor serves this path
        // and the array overload of getDataBinder.
        if ("layout/view_qr_code_paynow_saving_template_0".equals(tag)) {
          return new ViewQrCodePaynowSavingTemplateBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_qr_code_paynow_saving_template is invalid. Received: " + tag);
      }
    }
    // Reached only for internalId values outside 1 to 50. getDataBinder's group arithmetic does
    // not send those here, but a direct caller of this public method could.
    return null;
  }

  /**
   * Constructs bindings for internal numbers 51 to 54 with the same tag rule as
   * createFirstGroupBinding. Splitting the work keeps each switch at no more than 50 cases.
   * Layouts numbered past 100 would need a third method and a case 2 in getDataBinder.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Any number other than 51 to 54, including those of the first group, falls through to return
    // null.
    switch(internalId) {
      case  LAYOUT_VIEWREQUESTDEPOSITTOXFERSCONNECT: {
        if ("layout/view_request_deposit_to_xfers_connect_0".equals(tag)) {
          return new ViewRequestDepositToXfersConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_request_deposit_to_xfers_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSKELETONFIATWALLET: {
        if ("layout/view_skeleton_fiat_wallet_0".equals(tag)) {
          return new ViewSkeletonFiatWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_skeleton_fiat_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWALLETBALANCEINFO: {
        if ("layout/view_wallet_balance_info_0".equals(tag)) {
          return new ViewWalletBalanceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wallet_balance_info is invalid. Received: " + tag);
      }
      // Number 54 is the last internal number. A layout numbered 55 would still belong to this
      // group, since (55 - 1) / 50 = 1.
      case  LAYOUT_VIEWWALLETKYCPANEL: {
        if ("layout/view_wallet_kyc_panel_0".equals(tag)) {
          return new ViewWalletKycPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wallet_kyc_panel is invalid. Received: " + tag);
      }
    }
    // Reached only when a direct caller passes a number outside this group's range.
    return null;
  }

  /**
   * Builds a binding for a layout inflated with several root views. Only the QR code template is
   * recognised here. Any other known layout finds no case and gets null, even though the
   * single-view overload would build its binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so indexing views[0] below cannot go
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: an unknown resource id gives 0 and ends at the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. The other views in the array go to the binding without
      // their tags being checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch uses the internal number directly rather than the group arithmetic, because
      // one case is enough.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWQRCODEPAYNOWSAVINGTEMPLATE: {
          if ("layout/view_qr_code_paynow_saving_template_0".equals(tag)) {
            // The whole array, not just views[0], goes to the constructor. The single-view path
            // reaches the same constructor by wrapping its view.
            return new ViewQrCodePaynowSavingTemplateBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_qr_code_paynow_saving_template is invalid. Received: " + tag);
        }
      }
    }
    // Returned for unknown layout ids and for known layouts other than the QR code template.
    return null;
  }

  /**
   * Reverses the tag check: given a root view's tag string, it returns the R.layout id recorded in
   * InnerLayoutIdLookup. It returns 0 both for a null tag and for a string not in the table, so 0
   * means the tag names no layout of this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The result is held as a boxed Integer so that
    // case can be told apart before unboxing, which would otherwise throw on null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout/fragment_paynow_0" yields R.layout.fragment_paynow.
    // "layout/fragment_paynow" without the suffix is not a key, so the result is 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name through InnerBrLookup. No default is applied: an id not in
   * the table comes back as null, since SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports the other mappers this one relies on. The list is empty, so this class forwards no
   * failed lookup anywhere. A new list is created on each call, so a caller that adds to it does
   * not change later results.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Maps variable ids to variable names for convertBrIdToString. It holds six entries: id 0 for
   * "_all", then five ids that run consecutively, each one more than the last.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 6 matches the six puts in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      // The named entries are in alphabetical order and their ids rise by one each. A new variable
      // needs its own id and a put here, or convertBrIdToString returns null for it.
      sKeys.put(7929856, "data");
      sKeys.put(7929857, "emptyGeneralViewModel");
      sKeys.put(7929858, "info");
      sKeys.put(7929859, "item");
      sKeys.put(7929860, "viewModel");
    }
  }

  /**
   * Maps each tag string to its R.layout id for getLayoutId. It is the inverse of the tag literals
   * checked in the two factory methods and the array overload of getDataBinder. A tag changed in
   * one place must also change here, or getLayoutId and the factories will disagree about that
   * layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds 54 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. The 54 is only an initial
     * capacity, so the HashMap may still resize as the static block fills it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Keys carry the same "layout/" prefix and "_0" suffix as the tags compared in the binding
      // factories. A key that differed from the factory's literal would let getLayoutId name a
      // layout whose binding then rejects the same tag.
      sKeys.put("layout/activity_request_deposit_to_bank_0", R.layout.activity_request_deposit_to_bank);
      sKeys.put("layout/activity_request_fiat_withdrawal_0", R.layout.activity_request_fiat_withdrawal);
      sKeys.put("layout/activity_withdraw_to_bank_0", R.layout.activity_withdraw_to_bank);
      sKeys.put("layout/dialog_connect_xfers_0", R.layout.dialog_connect_xfers);
      sKeys.put("layout/dialog_deposit_code_warning_0", R.layout.dialog_deposit_code_warning);
      sKeys.put("layout/dialog_request_cancelled_fragment_0", R.layout.dialog_request_cancelled_fragment);
      sKeys.put("layout/dialog_unavailable_deposit_0", R.layout.dialog_unavailable_deposit);
      sKeys.put("layout/dialog_usdc_usdt_announcement_0", R.layout.dialog_usdc_usdt_announcement);
      sKeys.put("layout/dialog_withdraw_confirm_0", R.layout.dialog_withdraw_confirm);
      sKeys.put("layout/fragment_bottom_match_move_tool_tip_0", R.layout.fragment_bottom_match_move_tool_tip);
      sKeys.put("layout/fragment_choose_deposit_sgd_method_0", R.layout.fragment_choose_deposit_sgd_method);
      sKeys.put("layout/fragment_match_move_request_deposit_0", R.layout.fragment_match_move_request_deposit);
      sKeys.put("layout/fragment_new_deposit_to_xfers_0", R.layout.fragment_new_deposit_to_xfers);
      sKeys.put("layout/fragment_paynow_0", R.layout.fragment_paynow);
      sKeys.put("layout/fragment_request_deposit_main_0", R.layout.fragment_request_deposit_main);
      sKeys.put("layout/fragment_request_deposit_to_bank_new_0", R.layout.fragment_request_deposit_to_bank_new);
      sKeys.put("layout/fragment_search_coin_0", R.layout.fragment_search_coin);
      sKeys.put("layout/fragment_select_bank_account_0", R.layout.fragment_select_bank_account);
      sKeys.put("layout/fragment_send_coin_result_0", R.layout.fragment_send_coin_result);
      sKeys.put("layout/fragment_wallet_board_0", R.layout.fragment_wallet_board);
      sKeys.put("layout/fragment_wallet_board_filter_0", R.layout.fragment_wallet_board_filter);
      sKeys.put("layout/fragment_wallet_k_0", R.layout.fragment_wallet_k);
      sKeys.put("layout/fragment_withdraw_bank_input_amount_0", R.layout.fragment_withdraw_bank_input_amount);
      sKeys.put("layout/fragment_withdraw_confirm_2fa_0", R.layout.fragment_withdraw_confirm_2fa);
      sKeys.put("layout/fragment_withdraw_result_0", R.layout.fragment_withdraw_result);
      sKeys.put("layout/fragment_xfers_add_bank_account_dialog_0", R.layout.fragment_xfers_add_bank_account_dialog);
      sKeys.put("layout/fragment_xfers_supported_bank_dialog_0", R.layout.fragment_xfers_supported_bank_dialog);
      sKeys.put("layout/item_choose_method_deposit_sgd_0", R.layout.item_choose_method_deposit_sgd);
      sKeys.put("layout/item_select_stable_coin_0", R.layout.item_select_stable_coin);
      sKeys.put("layout/item_xfers_bank_account_0", R.layout.item_xfers_bank_account);
      sKeys.put("layout/item_xfers_supported_bank_0", R.layout.item_xfers_supported_bank);
      sKeys.put("layout/layout_bank_deposit_info_0", R.layout.layout_bank_deposit_info);
      sKeys.put("layout/layout_request_deposit_confirm_0", R.layout.layout_request_deposit_confirm);
      sKeys.put("layout/layout_retry_withdraw_0", R.layout.layout_retry_withdraw);
      sKeys.put("layout/layout_transfer_limit_0", R.layout.layout_transfer_limit);
      sKeys.put("layout/layout_withdraw_info_via_bank_0", R.layout.layout_withdraw_info_via_bank);
      sKeys.put("layout/layout_withdraw_info_via_send_coin_0", R.layout.layout_withdraw_info_via_send_coin);
      sKeys.put("layout/layout_withdraw_result_info_via_bank_0", R.layout.layout_withdraw_result_info_via_bank);
      sKeys.put("layout/layout_withdraw_result_info_via_send_coin_0", R.layout.layout_withdraw_result_info_via_send_coin);
      sKeys.put("layout/list_item_fiat_bank_account_0", R.layout.list_item_fiat_bank_account);
      sKeys.put("layout/row_earn_balance_container_0", R.layout.row_earn_balance_container);
      sKeys.put("layout/row_earn_crypto_balance_0", R.layout.row_earn_crypto_balance);
      sKeys.put("layout/row_fiat_balance_0", R.layout.row_fiat_balance);
      sKeys.put("layout/row_fiat_balance_banner_0", R.layout.row_fiat_balance_banner);
      sKeys.put("layout/row_fiat_balance_container_0", R.layout.row_fiat_balance_container);
      sKeys.put("layout/row_super_wallet_0", R.layout.row_super_wallet);
      sKeys.put("layout/row_vndt_balance_0", R.layout.row_vndt_balance);
      sKeys.put("layout/view_deposit_to_xfers_info_0", R.layout.view_deposit_to_xfers_info);
      sKeys.put("layout/view_new_kyc_state_banner_0", R.layout.view_new_kyc_state_banner);
      // The QR code template's tag is listed like the others, so getLayoutId resolves it
      // regardless of whether its binding is later built from one root view or several.
      sKeys.put("layout/view_qr_code_paynow_saving_template_0", R.layout.view_qr_code_paynow_saving_template);
      sKeys.put("layout/view_request_deposit_to_xfers_connect_0", R.layout.view_request_deposit_to_xfers_connect);
      sKeys.put("layout/view_skeleton_fiat_wallet_0", R.layout.view_skeleton_fiat_wallet);
      sKeys.put("layout/view_wallet_balance_info_0", R.layout.view_wallet_balance_info);
      // Last of the 54 entries, matching internal number 54 in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_wallet_kyc_panel_0", R.layout.view_wallet_kyc_panel);
    }
  }
}
