/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for 87 layouts.
 * A layout id from R.layout is first turned into a dense internal id from 1 to 87 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder then splits those ids into blocks of 50
 * and passes them to bindFirstGroup or bindSecondGroup, whose switches check the view's tag before
 * building a binding. Four layouts build their bindings from an array of views, and only those
 * four are handled by the View[] overload. The nested LayoutIdLookup maps a tag string back to its
 * layout id for getLayoutId, and BrLookup turns binding variable ids into their names; all three
 * tables are filled once in static initialisers.
 */
package com.valvirio.android.trading;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvirio.android.DialogNonRefundableBindingImpl;
import com.valvirio.android.LayoutSatoshiMistakeRefundConditionBindingImpl;
import com.valvirio.android.FragmentSatoshiVerifyResultBindingImpl;
import com.valvirio.android.FragmentTradeSellContainerBindingImpl;
import com.valvirio.android.ItemNetworkBindingImpl;
import com.valvirio.android.FragmentAddressBookBindingImpl;
import com.valvirio.android.FragmentCoinDetailsBindingImpl;
import com.valvirio.android.DialogSendCoinConfirmBindingImpl;
import com.valvirio.android.LayoutMemoTagWarningBindingImpl;
import com.valvirio.android.LayoutSatoshiTestMethodBindingImpl;
import com.valvirio.android.FragmentNoAddressBindingImpl;
import com.valvirio.android.FragmentTradeSwapContainerBindingImpl;
import com.valvirio.android.ActivityUsdBankBindingImpl;
import com.valvirio.android.FragmentAddressBookFilterBindingImpl;
import com.valvirio.android.TradingActionDialogBindingImpl;
import com.valvirio.android.LayoutSatoshiVerifyProcessingBindingImpl;
import com.valvirio.android.FragmentSelectAddressOriginBindingImpl;
import com.valvirio.android.ViewSignaHubBindingImpl;
import com.valvirio.android.ActivityUsdDepositBindingImpl;
import com.valvirio.android.DialogWarningOtherExchangeBindingImpl;
import com.valvirio.android.TradingActivityDialogBindingImpl;
import com.valvirio.android.LayoutSatoshiVerifySuccessBindingImpl;
import com.valvirio.android.FragmentSelectAddressOriginNewBindingImpl;
import com.valvirio.android.DialogAddressBookDetailBindingImpl;
import com.valvirio.android.DialogEditReceiveAddressBindingImpl;
import com.valvirio.android.ItemSatoshiSelectCurrenncyBindingImpl;
import com.valvirio.android.FragmentAddressBookStartDestinationBindingImpl;
import com.valvirio.android.LayoutSatoshiVerifyTimeOutBindingImpl;
import com.valvirio.android.FragmentReceiveAddressBindingImpl;
import com.valvirio.android.FragmentSingleAddressBindingImpl;
import com.valvirio.android.DialogAddressBookInput2faBindingImpl;
import com.valvirio.android.ItemOriginAddressOwnPlatformBindingImpl;
import com.valvirio.android.ActivityBuySellSucceededBindingImpl;
import com.valvirio.android.FragmentAddressDestinationBindingImpl;
import com.valvirio.android.FragmentMutipleAddressBindingImpl;
import com.valvirio.android.FragmentOriginAddressOtherBindingImpl;
import com.valvirio.android.LayoutSatoshiVerifyTransactionDetailBindingImpl;
import com.valvirio.android.FragmentInputPersonalWalletBindingImpl;
import com.valvirio.android.FragmentReceiveAddressDetailsBindingImpl;
import com.valvirio.android.FragmentSatoshiCurrencyListBottomBindingImpl;
import com.valvirio.android.DialogAddressBookSelectSendBindingImpl;
import com.valvirio.android.ItemOriginAddressExchangeBindingImpl;
import com.valvirio.android.FragmentOriginAddressParentBindingImpl;
import com.valvirio.android.LayoutSatoshiWalletSigningMethodBindingImpl;
import com.valvirio.android.FragmentReceiveSygnaHubInfoBindingImpl;
import com.valvirio.android.FragmentSatoshiDepositBindingImpl;
import com.valvirio.android.ItemOriginAddressOtherBindingImpl;
import com.valvirio.android.ItemVerifyMethodGuideBindingImpl;
import com.valvirio.android.FragmentOriginAddressSelectBindingImpl;
import com.valvirio.android.FragmentVerifyMethodGuideBindingImpl;
import com.valvirio.android.DialogRefundableBindingImpl;
import com.valvirio.android.ActionBarHomeIdentityVerificationTradingBindingImpl;
import com.valvirio.android.LayoutSatoshiZilliqaSigningMethodBindingImpl;
import com.valvirio.android.FragmentSatoshiDepositNewBindingImpl;
import com.valvirio.android.ItemOriginAddressPersonalWalletBindingImpl;
import com.valvirio.android.LayoutSelectPaymentMethodBindingImpl;
import com.valvirio.android.FragmentSatoshiIntroductionBindingImpl;
import com.valvirio.android.FragmentSelectSenderAddressBindingImpl;
import com.valvirio.android.ItemSelectCurrencySatoshiBindingImpl;
import com.valvirio.android.FragmentVerifySenderInfoBindingImpl;
import com.valvirio.android.ViewQrCodeSavingTemplateBindingImpl;
import com.valvirio.android.DialogRequestStoragePermissionBindingImpl;
import androidx.databinding.DataBinderMapper;
import com.valvirio.android.LayoutSendCoinInfoBindingImpl;
import com.valvirio.android.FragmentSatoshiIntroductionNewBindingImpl;
import com.valvirio.android.FragmentTradeBuyContainerBindingImpl;
import com.valvirio.android.FragmentCheckOutGeneralBindingImpl;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.FragmentVerifySenderInfoSuccessBindingImpl;
import com.valvirio.android.ViewReceiveAddressDetailsBindingImpl;
import com.valvirio.android.LayoutRetryTradingBindingImpl;
import com.valvirio.android.LayoutSkeletonNewCoinDetailBindingImpl;
import com.valvirio.android.FragmentNewCoinDetailsBindingImpl;
import com.valvirio.android.FragmentSatoshiSelectCurrencyBindingImpl;
import com.valvirio.android.FragmentSendCoinBindingImpl;
import com.valvirio.android.ItemImageBindingImpl;
import com.valvirio.android.ItemReceiveAddressBindingImpl;
import com.valvirio.android.FragmentCheckOutListBindingImpl;
import com.valvirio.android.ViewReceiveNoticeBindingImpl;
import com.valvirio.android.DialogSatoshiMistakeDepositBindingImpl;
import com.valvirio.android.ItemSupportedNetworkBindingImpl;
import com.valvirio.android.FragmentRefundTransactionResultBindingImpl;
import com.valvirio.android.FragmentSatoshiSelectCurrencyNewBindingImpl;
import com.valvirio.android.ItemSelectableSupportedNetworkBindingImpl;
import com.valvirio.android.DialogMemoTagWarningBindingImpl;
import com.valvirio.android.LayoutButtonShareAddressBindingImpl;
import com.valvirio.android.LayoutSatoshiDepositTransactionBindingImpl;
import com.valvirio.android.FragmentSatoshiVerifyProcessingBindingImpl;
import com.valvirio.android.FragmentAddressBookAddBindingImpl;
import com.valvirio.trading.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper so the data-binding runtime can ask it for bindings.
 * Every lookup returns null or 0 for a layout, tag or id it does not know, rather than throwing.
 * Exceptions are raised only for a known layout whose view has a missing or wrong tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are dense, start at 1 and follow the alphabetical order of the layout resource
   * names. The value 0 is never used as an id because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats anything not above 0 as unknown.
   */
  private static final int LAYOUT_ACTIONBARHOMEIDENTITYVERIFICATIONTRADING = 1;

  private static final int LAYOUT_ACTIVITYBUYSELLSUCCEEDED = 2;

  private static final int LAYOUT_ACTIVITYUSDBANK = 3;

  private static final int LAYOUT_ACTIVITYUSDDEPOSIT = 4;

  /**
   * Dialog layouts take ids 5 to 15; together with ids 1 to 4 they all fall in the first group,
   * since (15 - 1) / 50 = 0.
   */
  private static final int LAYOUT_DIALOGADDRESSBOOKDETAIL = 5;

  private static final int LAYOUT_DIALOGADDRESSBOOKINPUT2FA = 6;

  private static final int LAYOUT_DIALOGADDRESSBOOKSELECTSEND = 7;

  private static final int LAYOUT_DIALOGEDITRECEIVEADDRESS = 8;

  private static final int LAYOUT_DIALOGMEMOTAGWARNING = 9;

  private static final int LAYOUT_DIALOGNONREFUNDABLE = 10;

  private static final int LAYOUT_DIALOGREFUNDABLE = 11;

  private static final int LAYOUT_DIALOGREQUESTSTORAGEPERMISSION = 12;

  private static final int LAYOUT_DIALOGSATOSHIMISTAKEDEPOSIT = 13;

  private static final int LAYOUT_DIALOGSENDCOINCONFIRM = 14;

  private static final int LAYOUT_DIALOGWARNINGOTHEREXCHANGE = 15;

  /**
   * Fragment layouts occupy ids 16 to 54, so they span both groups: 16 to 50 are handled by
   * bindFirstGroup and 51 to 54 by bindSecondGroup.
   */
  private static final int LAYOUT_FRAGMENTADDRESSBOOK = 16;

  private static final int LAYOUT_FRAGMENTADDRESSBOOKADD = 17;

  private static final int LAYOUT_FRAGMENTADDRESSBOOKFILTER = 18;

  private static final int LAYOUT_FRAGMENTADDRESSBOOKSTARTDESTINATION = 19;

  private static final int LAYOUT_FRAGMENTADDRESSDESTINATION = 20;

  private static final int LAYOUT_FRAGMENTCHECKOUTGENERAL = 21;

  private static final int LAYOUT_FRAGMENTCHECKOUTLIST = 22;

  private static final int LAYOUT_FRAGMENTCOINDETAILS = 23;

  private static final int LAYOUT_FRAGMENTINPUTPERSONALWALLET = 24;

  private static final int LAYOUT_FRAGMENTMUTIPLEADDRESS = 25;

  private static final int LAYOUT_FRAGMENTNEWCOINDETAILS = 26;

  private static final int LAYOUT_FRAGMENTNOADDRESS = 27;

  private static final int LAYOUT_FRAGMENTORIGINADDRESSOTHER = 28;

  private static final int LAYOUT_FRAGMENTORIGINADDRESSPARENT = 29;

  private static final int LAYOUT_FRAGMENTORIGINADDRESSSELECT = 30;

  private static final int LAYOUT_FRAGMENTRECEIVEADDRESS = 31;

  private static final int LAYOUT_FRAGMENTRECEIVEADDRESSDETAILS = 32;

  private static final int LAYOUT_FRAGMENTRECEIVESYGNAHUBINFO = 33;

  private static final int LAYOUT_FRAGMENTREFUNDTRANSACTIONRESULT = 34;

  private static final int LAYOUT_FRAGMENTSATOSHICURRENCYLISTBOTTOM = 35;

  private static final int LAYOUT_FRAGMENTSATOSHIDEPOSIT = 36;

  private static final int LAYOUT_FRAGMENTSATOSHIDEPOSITNEW = 37;

  private static final int LAYOUT_FRAGMENTSATOSHIINTRODUCTION = 38;

  private static final int LAYOUT_FRAGMENTSATOSHIINTRODUCTIONNEW = 39;

  private static final int LAYOUT_FRAGMENTSATOSHISELECTCURRENCY = 40;

  private static final int LAYOUT_FRAGMENTSATOSHISELECTCURRENCYNEW = 41;

  private static final int LAYOUT_FRAGMENTSATOSHIVERIFYPROCESSING = 42;

  private static final int LAYOUT_FRAGMENTSATOSHIVERIFYRESULT = 43;

  private static final int LAYOUT_FRAGMENTSELECTADDRESSORIGIN = 44;

  private static final int LAYOUT_FRAGMENTSELECTADDRESSORIGINNEW = 45;

  private static final int LAYOUT_FRAGMENTSELECTSENDERADDRESS = 46;

  private static final int LAYOUT_FRAGMENTSENDCOIN = 47;

  private static final int LAYOUT_FRAGMENTSINGLEADDRESS = 48;

  private static final int LAYOUT_FRAGMENTTRADEBUYCONTAINER = 49;

  /**
   * Id 50 is the last one below the group boundary: (50 - 1) / 50 = 0, so
   * fragment_trade_sell_container is served by bindFirstGroup.
   */
  private static final int LAYOUT_FRAGMENTTRADESELLCONTAINER = 50;

  /**
   * Id 51 is the first in the second block: (51 - 1) / 50 = 1, so this id and every later one must
   * have its case in bindSecondGroup, not bindFirstGroup.
   */
  private static final int LAYOUT_FRAGMENTTRADESWAPCONTAINER = 51;

  private static final int LAYOUT_FRAGMENTVERIFYMETHODGUIDE = 52;

  private static final int LAYOUT_FRAGMENTVERIFYSENDERINFO = 53;

  private static final int LAYOUT_FRAGMENTVERIFYSENDERINFOSUCCESS = 54;

  /**
   * Item layouts are ids 55 to 66, all in the second group because (55 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMIMAGE = 55;

  private static final int LAYOUT_ITEMNETWORK = 56;

  /**
   * This constant is paired with the layout item_origin_address_coin_ha_ko, not with a layout of a
   * matching name, so search by the R.layout name when tracing it through the tables and switch
   * cases.
   */
  private static final int LAYOUT_ITEMORIGINADDRESSOWNPLATFORM = 57;

  private static final int LAYOUT_ITEMORIGINADDRESSEXCHANGE = 58;

  private static final int LAYOUT_ITEMORIGINADDRESSOTHER = 59;

  private static final int LAYOUT_ITEMORIGINADDRESSPERSONALWALLET = 60;

  private static final int LAYOUT_ITEMRECEIVEADDRESS = 61;

  private static final int LAYOUT_ITEMSATOSHISELECTCURRENNCY = 62;

  private static final int LAYOUT_ITEMSELECTCURRENCYSATOSHI = 63;

  private static final int LAYOUT_ITEMSELECTABLESUPPORTEDNETWORK = 64;

  private static final int LAYOUT_ITEMSUPPORTEDNETWORK = 65;

  private static final int LAYOUT_ITEMVERIFYMETHODGUIDE = 66;

  /**
   * Ids 67 to 81 are the layout_ layouts, followed by the two trading_ dialogs at 82 and 83 and
   * the four view_ layouts at 84 to 87.
   */
  private static final int LAYOUT_LAYOUTBUTTONSHAREADDRESS = 67;

  private static final int LAYOUT_LAYOUTMEMOTAGWARNING = 68;

  private static final int LAYOUT_LAYOUTRETRYTRADING = 69;

  private static final int LAYOUT_LAYOUTSATOSHIDEPOSITTRANSACTION = 70;

  private static final int LAYOUT_LAYOUTSATOSHIMISTAKEREFUNDCONDITION = 71;

  private static final int LAYOUT_LAYOUTSATOSHITESTMETHOD = 72;

  private static final int LAYOUT_LAYOUTSATOSHIVERIFYPROCESSING = 73;

  private static final int LAYOUT_LAYOUTSATOSHIVERIFYSUCCESS = 74;

  private static final int LAYOUT_LAYOUTSATOSHIVERIFYTIMEOUT = 75;

  private static final int LAYOUT_LAYOUTSATOSHIVERIFYTRANSACTIONDETAIL = 76;

  private static final int LAYOUT_LAYOUTSATOSHIWALLETSIGNINGMETHOD = 77;

  private static final int LAYOUT_LAYOUTSATOSHIZILLIQASIGNINGMETHOD = 78;

  private static final int LAYOUT_LAYOUTSELECTPAYMENTMETHOD = 79;

  private static final int LAYOUT_LAYOUTSENDCOININFO = 80;

  private static final int LAYOUT_LAYOUTSKELETONNEWCOINDETAIL = 81;

  private static final int LAYOUT_TRADINGACTIONDIALOG = 82;

  private static final int LAYOUT_TRADINGACTIVITYDIALOG = 83;

  /**
   * Ids 84 to 87 are the four layouts whose bindings are built from a View array; each appears in
   * bindSecondGroup and again in the View[] overload of getDataBinder, so the two cases must be
   * kept in step.
   */
  private static final int LAYOUT_VIEWQRCODESAVINGTEMPLATE = 84;

  private static final int LAYOUT_VIEWRECEIVEADDRESSDETAILS = 85;

  private static final int LAYOUT_VIEWRECEIVENOTICE = 86;

  /**
   * 87 is the highest id. A next layout would get 88, and (88 - 1) / 50 = 1 still lands in
   * bindSecondGroup, but an id of 101 would give (101 - 1) / 50 = 2, which has no case, and
   * getDataBinder would return null for it.
   */
  private static final int LAYOUT_VIEWSIGNAHUB = 87;

  /**
   * Keyed by R.layout resource id and valued by the internal ids above; the initial capacity of 87
   * matches the number of puts below. Within this class only the static block writes to it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

  static {
    // Every bindable layout must be put here; a layout missing from this table yields 0 from get,
    // and getDataBinder then returns null without checking the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_home_identity_verification_trading, LAYOUT_ACTIONBARHOMEIDENTITYVERIFICATIONTRADING);
    // Each R.layout key must be distinct: a second put with the same key would overwrite the first
    // in the SparseIntArray, leaving one internal id unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_sell_succeeded, LAYOUT_ACTIVITYBUYSELLSUCCEEDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usd_bank, LAYOUT_ACTIVITYUSDBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usd_deposit, LAYOUT_ACTIVITYUSDDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_address_book_detail, LAYOUT_DIALOGADDRESSBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_address_book_input_2fa, LAYOUT_DIALOGADDRESSBOOKINPUT2FA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_address_book_select_send, LAYOUT_DIALOGADDRESSBOOKSELECTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_receive_address, LAYOUT_DIALOGEDITRECEIVEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_memo_tag_warning, LAYOUT_DIALOGMEMOTAGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_non_refundable, LAYOUT_DIALOGNONREFUNDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_refundable, LAYOUT_DIALOGREFUNDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request_storage_permission, LAYOUT_DIALOGREQUESTSTORAGEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_satoshi_mistake_deposit, LAYOUT_DIALOGSATOSHIMISTAKEDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_coin_confirm, LAYOUT_DIALOGSENDCOINCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning_other_exchange, LAYOUT_DIALOGWARNINGOTHEREXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book, LAYOUT_FRAGMENTADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book_add, LAYOUT_FRAGMENTADDRESSBOOKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book_filter, LAYOUT_FRAGMENTADDRESSBOOKFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book_start_destination, LAYOUT_FRAGMENTADDRESSBOOKSTARTDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_destination, LAYOUT_FRAGMENTADDRESSDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_out_general, LAYOUT_FRAGMENTCHECKOUTGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_out_list, LAYOUT_FRAGMENTCHECKOUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin_details, LAYOUT_FRAGMENTCOINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_personal_wallet, LAYOUT_FRAGMENTINPUTPERSONALWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mutiple_address, LAYOUT_FRAGMENTMUTIPLEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_coin_details, LAYOUT_FRAGMENTNEWCOINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_address, LAYOUT_FRAGMENTNOADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_origin_address_other, LAYOUT_FRAGMENTORIGINADDRESSOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_origin_address_parent, LAYOUT_FRAGMENTORIGINADDRESSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_origin_address_select, LAYOUT_FRAGMENTORIGINADDRESSSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receive_address, LAYOUT_FRAGMENTRECEIVEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receive_address_details, LAYOUT_FRAGMENTRECEIVEADDRESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receive_sygna_hub_info, LAYOUT_FRAGMENTRECEIVESYGNAHUBINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refund_transaction_result, LAYOUT_FRAGMENTREFUNDTRANSACTIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_satoshi_currency_list_bottom, LAYOUT_FRAGMENTSATOSHICURRENCYLISTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_satoshi_deposit, LAYOUT_FRAGMENTSATOSHIDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_satoshi_deposit_new, LAYOUT_FRAGMENTSATOSHIDEPOSITNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_satoshi_introduction, LAYOUT_FRAGMENTSATOSHIINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_satoshi_introduction_new, LAYOUT_FRAGMENTSATOSHIINTRODUCTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_satoshi_select_currency, LAYOUT_FRAGMENTSATOSHISELECTCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_satoshi_select_currency_new, LAYOUT_FRAGMENTSATOSHISELECTCURRENCYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_satoshi_verify_processing, LAYOUT_FRAGMENTSATOSHIVERIFYPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_satoshi_verify_result, LAYOUT_FRAGMENTSATOSHIVERIFYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_address_origin, LAYOUT_FRAGMENTSELECTADDRESSORIGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_address_origin_new, LAYOUT_FRAGMENTSELECTADDRESSORIGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_sender_address, LAYOUT_FRAGMENTSELECTSENDERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_coin, LAYOUT_FRAGMENTSENDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_address, LAYOUT_FRAGMENTSINGLEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_buy_container, LAYOUT_FRAGMENTTRADEBUYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_sell_container, LAYOUT_FRAGMENTTRADESELLCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_swap_container, LAYOUT_FRAGMENTTRADESWAPCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_method_guide, LAYOUT_FRAGMENTVERIFYMETHODGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_sender_info, LAYOUT_FRAGMENTVERIFYSENDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_sender_info_success, LAYOUT_FRAGMENTVERIFYSENDERINFOSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network, LAYOUT_ITEMNETWORK);
    // The key is the coin_ha_ko layout while the value is the OWNPLATFORM constant; getDataBinder
    // relies on this pairing to reach the case in bindSecondGroup that checks the coin_ha_ko tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_origin_address_coin_ha_ko, LAYOUT_ITEMORIGINADDRESSOWNPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_origin_address_exchange, LAYOUT_ITEMORIGINADDRESSEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_origin_address_other, LAYOUT_ITEMORIGINADDRESSOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_origin_address_personal_wallet, LAYOUT_ITEMORIGINADDRESSPERSONALWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receive_address, LAYOUT_ITEMRECEIVEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_satoshi_select_currenncy, LAYOUT_ITEMSATOSHISELECTCURRENNCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_currency_satoshi, LAYOUT_ITEMSELECTCURRENCYSATOSHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selectable_supported_network, LAYOUT_ITEMSELECTABLESUPPORTEDNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_supported_network, LAYOUT_ITEMSUPPORTEDNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_verify_method_guide, LAYOUT_ITEMVERIFYMETHODGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_button_share_address, LAYOUT_LAYOUTBUTTONSHAREADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_memo_tag_warning, LAYOUT_LAYOUTMEMOTAGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_retry_trading, LAYOUT_LAYOUTRETRYTRADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satoshi_deposit_transaction, LAYOUT_LAYOUTSATOSHIDEPOSITTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satoshi_mistake_refund_condition, LAYOUT_LAYOUTSATOSHIMISTAKEREFUNDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satoshi_test_method, LAYOUT_LAYOUTSATOSHITESTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satoshi_verify_processing, LAYOUT_LAYOUTSATOSHIVERIFYPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satoshi_verify_success, LAYOUT_LAYOUTSATOSHIVERIFYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satoshi_verify_time_out, LAYOUT_LAYOUTSATOSHIVERIFYTIMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satoshi_verify_transaction_detail, LAYOUT_LAYOUTSATOSHIVERIFYTRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satoshi_wallet_signing_method, LAYOUT_LAYOUTSATOSHIWALLETSIGNINGMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satoshi_zilliqa_signing_method, LAYOUT_LAYOUTSATOSHIZILLIQASIGNINGMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_payment_method, LAYOUT_LAYOUTSELECTPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_send_coin_info, LAYOUT_LAYOUTSENDCOININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_skeleton_new_coin_detail, LAYOUT_LAYOUTSKELETONNEWCOINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trading_action_dialog, LAYOUT_TRADINGACTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trading_activity_dialog, LAYOUT_TRADINGACTIVITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_qr_code_saving_template, LAYOUT_VIEWQRCODESAVINGTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_receive_address_details, LAYOUT_VIEWRECEIVEADDRESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_receive_notice, LAYOUT_VIEWRECEIVENOTICE);
    // This table and LayoutIdLookup must list the same layouts: a layout listed here but not there
    // can be bound from a view, yet getLayoutId would return 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_signa_hub, LAYOUT_VIEWSIGNAHUB);
  }

  /**
   * Handles internal ids 1 to 50. For the matched id, the tag must equal that layout's root tag
   * string; a match builds the binding from the single root view, and a mismatch throws
   * IllegalArgumentException naming the layout and the tag received. Because equals is called on
   * the string literal, a tag that is not a String never matches and ends in the exception rather
   * than a ClassCastException.
   */
  public final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case either returns or throws, so no case falls through to the next; only an id outside
    // 1 to 50 reaches the return null after the switch.
    switch (internalId) {
      case  LAYOUT_ACTIONBARHOMEIDENTITYVERIFICATIONTRADING: {
        // Example: the layout action_bar_home_identity_verification_trading has internal id 1, and
        // a root view tagged layout/action_bar_home_identity_verification_trading_0 passes this
        // check and gets its binding; any other tag value ends in the exception below.
        if ("layout/action_bar_home_identity_verification_trading_0".equals(tag)) {
          return new ActionBarHomeIdentityVerificationTradingBindingImpl(component, view);
        }
        // When called through getDataBinder the tag is never null, since a null tag is rejected
        // there first; a direct call with null would fail the equals check, reach this throw and
        // print null in the message.
        throw new IllegalArgumentException("The tag for action_bar_home_identity_verification_trading is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUYSELLSUCCEEDED: {
        if ("layout/activity_buy_sell_succeeded_0".equals(tag)) {
          return new ActivityBuySellSucceededBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_sell_succeeded is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSDBANK: {
        if ("layout/activity_usd_bank_0".equals(tag)) {
          return new ActivityUsdBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usd_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSDDEPOSIT: {
        if ("layout/activity_usd_deposit_0".equals(tag)) {
          return new ActivityUsdDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usd_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDRESSBOOKDETAIL: {
        if ("layout/dialog_address_book_detail_0".equals(tag)) {
          return new DialogAddressBookDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_address_book_detail is invalid. Received: " + tag);
      }
      // Digits in the layout name appear unchanged in the tag (input_2fa), and the comparison is
      // exact and case-sensitive, so the tag must match character for character.
      case  LAYOUT_DIALOGADDRESSBOOKINPUT2FA: {
        if ("layout/dialog_address_book_input_2fa_0".equals(tag)) {
          return new DialogAddressBookInput2faBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_address_book_input_2fa is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDRESSBOOKSELECTSEND: {
        if ("layout/dialog_address_book_select_send_0".equals(tag)) {
          return new DialogAddressBookSelectSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_address_book_select_send is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITRECEIVEADDRESS: {
        if ("layout/dialog_edit_receive_address_0".equals(tag)) {
          return new DialogEditReceiveAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_receive_address is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMEMOTAGWARNING: {
        if ("layout/dialog_memo_tag_warning_0".equals(tag)) {
          return new DialogMemoTagWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_memo_tag_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNONREFUNDABLE: {
        if ("layout/dialog_non_refundable_0".equals(tag)) {
          return new DialogNonRefundableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_non_refundable is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREFUNDABLE: {
        if ("layout/dialog_refundable_0".equals(tag)) {
          return new DialogRefundableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_refundable is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUESTSTORAGEPERMISSION: {
        if ("layout/dialog_request_storage_permission_0".equals(tag)) {
          return new DialogRequestStoragePermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_request_storage_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSATOSHIMISTAKEDEPOSIT: {
        if ("layout/dialog_satoshi_mistake_deposit_0".equals(tag)) {
          return new DialogSatoshiMistakeDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_satoshi_mistake_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSENDCOINCONFIRM: {
        if ("layout/dialog_send_coin_confirm_0".equals(tag)) {
          return new DialogSendCoinConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_coin_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWARNINGOTHEREXCHANGE: {
        if ("layout/dialog_warning_other_exchange_0".equals(tag)) {
          return new DialogWarningOtherExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_warning_other_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSBOOK: {
        if ("layout/fragment_address_book_0".equals(tag)) {
          return new FragmentAddressBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_book is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSBOOKADD: {
        if ("layout/fragment_address_book_add_0".equals(tag)) {
          return new FragmentAddressBookAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_book_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSBOOKFILTER: {
        if ("layout/fragment_address_book_filter_0".equals(tag)) {
          return new FragmentAddressBookFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_book_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSBOOKSTARTDESTINATION: {
        if ("layout/fragment_address_book_start_destination_0".equals(tag)) {
          return new FragmentAddressBookStartDestinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_book_start_destination is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSDESTINATION: {
        if ("layout/fragment_address_destination_0".equals(tag)) {
          return new FragmentAddressDestinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_destination is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKOUTGENERAL: {
        if ("layout/fragment_check_out_general_0".equals(tag)) {
          return new FragmentCheckOutGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_out_general is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKOUTLIST: {
        if ("layout/fragment_check_out_list_0".equals(tag)) {
          return new FragmentCheckOutListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_out_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOINDETAILS: {
        if ("layout/fragment_coin_details_0".equals(tag)) {
          return new FragmentCoinDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTPERSONALWALLET: {
        if ("layout/fragment_input_personal_wallet_0".equals(tag)) {
          return new FragmentInputPersonalWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_personal_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMUTIPLEADDRESS: {
        if ("layout/fragment_mutiple_address_0".equals(tag)) {
          return new FragmentMutipleAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mutiple_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWCOINDETAILS: {
        if ("layout/fragment_new_coin_details_0".equals(tag)) {
          return new FragmentNewCoinDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_coin_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOADDRESS: {
        if ("layout/fragment_no_address_0".equals(tag)) {
          return new FragmentNoAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORIGINADDRESSOTHER: {
        if ("layout/fragment_origin_address_other_0".equals(tag)) {
          return new FragmentOriginAddressOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_origin_address_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORIGINADDRESSPARENT: {
        if ("layout/fragment_origin_address_parent_0".equals(tag)) {
          return new FragmentOriginAddressParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_origin_address_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORIGINADDRESSSELECT: {
        if ("layout/fragment_origin_address_select_0".equals(tag)) {
          return new FragmentOriginAddressSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_origin_address_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIVEADDRESS: {
        if ("layout/fragment_receive_address_0".equals(tag)) {
          return new FragmentReceiveAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIVEADDRESSDETAILS: {
        if ("layout/fragment_receive_address_details_0".equals(tag)) {
          return new FragmentReceiveAddressDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_address_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECEIVESYGNAHUBINFO: {
        if ("layout/fragment_receive_sygna_hub_info_0".equals(tag)) {
          return new FragmentReceiveSygnaHubInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_sygna_hub_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFUNDTRANSACTIONRESULT: {
        if ("layout/fragment_refund_transaction_result_0".equals(tag)) {
          return new FragmentRefundTransactionResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refund_transaction_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSATOSHICURRENCYLISTBOTTOM: {
        if ("layout/fragment_satoshi_currency_list_bottom_0".equals(tag)) {
          return new FragmentSatoshiCurrencyListBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_satoshi_currency_list_bottom is invalid. Received: " + tag);
      }
      // fragment_satoshi_deposit and fragment_satoshi_deposit_new are separate layouts with ids 36
      // and 37; a view tagged for one never matches the other's case, since equals compares whole
      // strings rather than prefixes.
      case  LAYOUT_FRAGMENTSATOSHIDEPOSIT: {
        if ("layout/fragment_satoshi_deposit_0".equals(tag)) {
          return new FragmentSatoshiDepositBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_satoshi_deposit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSATOSHIDEPOSITNEW: {
        if ("layout/fragment_satoshi_deposit_new_0".equals(tag)) {
          return new FragmentSatoshiDepositNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_satoshi_deposit_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSATOSHIINTRODUCTION: {
        if ("layout/fragment_satoshi_introduction_0".equals(tag)) {
          return new FragmentSatoshiIntroductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_satoshi_introduction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSATOSHIINTRODUCTIONNEW: {
        if ("layout/fragment_satoshi_introduction_new_0".equals(tag)) {
          return new FragmentSatoshiIntroductionNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_satoshi_introduction_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSATOSHISELECTCURRENCY: {
        if ("layout/fragment_satoshi_select_currency_0".equals(tag)) {
          return new FragmentSatoshiSelectCurrencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_satoshi_select_currency is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSATOSHISELECTCURRENCYNEW: {
        if ("layout/fragment_satoshi_select_currency_new_0".equals(tag)) {
          return new FragmentSatoshiSelectCurrencyNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_satoshi_select_currency_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSATOSHIVERIFYPROCESSING: {
        if ("layout/fragment_satoshi_verify_processing_0".equals(tag)) {
          return new FragmentSatoshiVerifyProcessingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_satoshi_verify_processing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSATOSHIVERIFYRESULT: {
        if ("layout/fragment_satoshi_verify_result_0".equals(tag)) {
          return new FragmentSatoshiVerifyResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_satoshi_verify_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTADDRESSORIGIN: {
        if ("layout/fragment_select_address_origin_0".equals(tag)) {
          return new FragmentSelectAddressOriginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_address_origin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTADDRESSORIGINNEW: {
        if ("layout/fragment_select_address_origin_new_0".equals(tag)) {
          return new FragmentSelectAddressOriginNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_address_origin_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTSENDERADDRESS: {
        if ("layout/fragment_select_sender_address_0".equals(tag)) {
          return new FragmentSelectSenderAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_sender_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSENDCOIN: {
        if ("layout/fragment_send_coin_0".equals(tag)) {
          return new FragmentSendCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_send_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGLEADDRESS: {
        if ("layout/fragment_single_address_0".equals(tag)) {
          return new FragmentSingleAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_single_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRADEBUYCONTAINER: {
        if ("layout/fragment_trade_buy_container_0".equals(tag)) {
          return new FragmentTradeBuyContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_buy_container is invalid. Received: " + tag);
      }
      // Last case of the first group, id 50. A case for an id above 50 placed in this switch would
      // never be reached, because getDataBinder sends those ids to bindSecondGroup.
      case  LAYOUT_FRAGMENTTRADESELLCONTAINER: {
        if ("layout/fragment_trade_sell_container_0".equals(tag)) {
          return new FragmentTradeSellContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_sell_container is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside this group, for example 51, which belongs to bindSecondGroup,
    // or for an id passed directly that matches no case.
    return null;
  }

  /**
   * Handles internal ids 51 to 87 with the same tag check and exception as bindFirstGroup. The
   * last four cases differ: their binding constructors take an array of root views, so the single
   * view is wrapped in a one-element array.
   */
  public final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Id 51, the first id in this group, as (51 - 1) / 50 = 1 in getDataBinder.
      case  LAYOUT_FRAGMENTTRADESWAPCONTAINER: {
        if ("layout/fragment_trade_swap_container_0".equals(tag)) {
          return new FragmentTradeSwapContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_swap_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYMETHODGUIDE: {
        if ("layout/fragment_verify_method_guide_0".equals(tag)) {
          return new FragmentVerifyMethodGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_method_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYSENDERINFO: {
        if ("layout/fragment_verify_sender_info_0".equals(tag)) {
          return new FragmentVerifySenderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_sender_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYSENDERINFOSUCCESS: {
        if ("layout/fragment_verify_sender_info_success_0".equals(tag)) {
          return new FragmentVerifySenderInfoSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_sender_info_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGE: {
        if ("layout/item_image_0".equals(tag)) {
          return new ItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNETWORK: {
        if ("layout/item_network_0".equals(tag)) {
          return new ItemNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_network is invalid. Received: " + tag);
      }
      // The expected tag is built from the coin_ha_ko layout name although the constant and
      // binding class use OwnPlatform; the check follows the layout resource, not the class name.
      case  LAYOUT_ITEMORIGINADDRESSOWNPLATFORM: {
        if ("layout/item_origin_address_coin_ha_ko_0".equals(tag)) {
          return new ItemOriginAddressOwnPlatformBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_origin_address_coin_ha_ko is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORIGINADDRESSEXCHANGE: {
        if ("layout/item_origin_address_exchange_0".equals(tag)) {
          return new ItemOriginAddressExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_origin_address_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORIGINADDRESSOTHER: {
        if ("layout/item_origin_address_other_0".equals(tag)) {
          return new ItemOriginAddressOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_origin_address_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORIGINADDRESSPERSONALWALLET: {
        if ("layout/item_origin_address_personal_wallet_0".equals(tag)) {
          return new ItemOriginAddressPersonalWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_origin_address_personal_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECEIVEADDRESS: {
        if ("layout/item_receive_address_0".equals(tag)) {
          return new ItemReceiveAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_receive_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSATOSHISELECTCURRENNCY: {
        if ("layout/item_satoshi_select_currenncy_0".equals(tag)) {
          return new ItemSatoshiSelectCurrenncyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_satoshi_select_currenncy is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTCURRENCYSATOSHI: {
        if ("layout/item_select_currency_satoshi_0".equals(tag)) {
          return new ItemSelectCurrencySatoshiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_currency_satoshi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTABLESUPPORTEDNETWORK: {
        if ("layout/item_selectable_supported_network_0".equals(tag)) {
          return new ItemSelectableSupportedNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selectable_supported_network is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPORTEDNETWORK: {
        if ("layout/item_supported_network_0".equals(tag)) {
          return new ItemSupportedNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_supported_network is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERIFYMETHODGUIDE: {
        if ("layout/item_verify_method_guide_0".equals(tag)) {
          return new ItemVerifyMethodGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_verify_method_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBUTTONSHAREADDRESS: {
        if ("layout/layout_button_share_address_0".equals(tag)) {
          return new LayoutButtonShareAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_button_share_address is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMEMOTAGWARNING: {
        if ("layout/layout_memo_tag_warning_0".equals(tag)) {
          return new LayoutMemoTagWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_memo_tag_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRETRYTRADING: {
        if ("layout/layout_retry_trading_0".equals(tag)) {
          return new LayoutRetryTradingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_retry_trading is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSATOSHIDEPOSITTRANSACTION: {
        if ("layout/layout_satoshi_deposit_transaction_0".equals(tag)) {
          return new LayoutSatoshiDepositTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satoshi_deposit_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSATOSHIMISTAKEREFUNDCONDITION: {
        if ("layout/layout_satoshi_mistake_refund_condition_0".equals(tag)) {
          return new LayoutSatoshiMistakeRefundConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satoshi_mistake_refund_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSATOSHITESTMETHOD: {
        if ("layout/layout_satoshi_test_method_0".equals(tag)) {
          return new LayoutSatoshiTestMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satoshi_test_method is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSATOSHIVERIFYPROCESSING: {
        if ("layout/layout_satoshi_verify_processing_0".equals(tag)) {
          return new LayoutSatoshiVerifyProcessingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satoshi_verify_processing is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSATOSHIVERIFYSUCCESS: {
        if ("layout/layout_satoshi_verify_success_0".equals(tag)) {
          return new LayoutSatoshiVerifySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satoshi_verify_success is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSATOSHIVERIFYTIMEOUT: {
        if ("layout/layout_satoshi_verify_time_out_0".equals(tag)) {
          return new LayoutSatoshiVerifyTimeOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satoshi_verify_time_out is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSATOSHIVERIFYTRANSACTIONDETAIL: {
        if ("layout/layout_satoshi_verify_transaction_detail_0".equals(tag)) {
          return new LayoutSatoshiVerifyTransactionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satoshi_verify_transaction_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSATOSHIWALLETSIGNINGMETHOD: {
        if ("layout/layout_satoshi_wallet_signing_method_0".equals(tag)) {
          return new LayoutSatoshiWalletSigningMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satoshi_wallet_signing_method is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSATOSHIZILLIQASIGNINGMETHOD: {
        if ("layout/layout_satoshi_zilliqa_signing_method_0".equals(tag)) {
          return new LayoutSatoshiZilliqaSigningMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satoshi_zilliqa_signing_method is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELECTPAYMENTMETHOD: {
        if ("layout/layout_select_payment_method_0".equals(tag)) {
          return new LayoutSelectPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSENDCOININFO: {
        if ("layout/layout_send_coin_info_0".equals(tag)) {
          return new LayoutSendCoinInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_send_coin_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSKELETONNEWCOINDETAIL: {
        if ("layout/layout_skeleton_new_coin_detail_0".equals(tag)) {
          return new LayoutSkeletonNewCoinDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_skeleton_new_coin_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_TRADINGACTIONDIALOG: {
        if ("layout/trading_action_dialog_0".equals(tag)) {
          return new TradingActionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trading_action_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TRADINGACTIVITYDIALOG: {
        if ("layout/trading_activity_dialog_0".equals(tag)) {
          return new TradingActivityDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trading_activity_dialog is invalid. Received: " + tag);
      }
      // From here on each constructor receives new View[]{view}: these bindings are built from an
      // array, and this path is taken when the caller has a single root view rather than an array.
      case  LAYOUT_VIEWQRCODESAVINGTEMPLATE: {
        if ("layout/view_qr_code_saving_template_0".equals(tag)) {
          return new ViewQrCodeSavingTemplateBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_qr_code_saving_template is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECEIVEADDRESSDETAILS: {
        if ("layout/view_receive_address_details_0".equals(tag)) {
          return new ViewReceiveAddressDetailsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_receive_address_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECEIVENOTICE: {
        if ("layout/view_receive_notice_0".equals(tag)) {
          return new ViewReceiveNoticeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_receive_notice is invalid. Received: " + tag);
      }
      // Last case, id 87. It mirrors the LAYOUT_VIEWSIGNAHUB case of the View[] overload, so a
      // change to the tag string must be made in both places and in LayoutIdLookup.
      case  LAYOUT_VIEWSIGNAHUB: {
        if ("layout/view_signa_hub_0".equals(tag)) {
          return new ViewSignaHubBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_signa_hub is invalid. Received: " + tag);
      }
    }
    // Reached for ids below 51 or above 87, which getDataBinder does not send here, or for a
    // direct call with such an id.
    return null;
  }

  /**
   * Binds a single root view. It resolves the R.layout id to an internal id, requires a non-null
   * tag on the view, and chooses the group method from the id's range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id not in the table, so layouts outside this
    // mapper skip the tag check and give null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout is known a tag is required; a missing tag raises a RuntimeException
      // instead of a null result, so the caller sees the failure rather than a silent miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits ids into blocks of 50: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50
      // = 0, id 51 gives 50 / 50 = 1 and id 87 gives 86 / 50 = 1. Subtracting 1 first keeps id 50
      // in the first block; without it id 50 would compute 50 / 50 = 1 and miss its case in
      // bindSecondGroup.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, or for a block number with no case here, such as 2 for ids 101
    // to 150.
    return null;
  }

  /**
   * Works in the reverse direction from getDataBinder, mapping a root-view tag string to its
   * R.layout id through LayoutIdLookup and returning 0 for a null or unlisted tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unlisted tag, and the ternary below turns that into 0 before
    // unboxing, which avoids the NullPointerException that unboxing a null Integer would throw.
    Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Binds a layout from several root views. Only the four layouts with array constructors are
   * accepted, and the tag is read from the first view alone.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are passed to the
      // constructor without a tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Unlike the single-view method there is no group split: the switch lists ids 84 to 87
      // directly, and any other known layout falls out of the switch and returns null even with a
      // valid tag. Example: fragment_send_coin, id 47, passed as an array returns null here.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWQRCODESAVINGTEMPLATE: {
          if ("layout/view_qr_code_saving_template_0".equals(tag)) {
            // The whole array is passed on, so the binding receives every root view, not only the
            // one whose tag was checked.
            return new ViewQrCodeSavingTemplateBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_qr_code_saving_template is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECEIVEADDRESSDETAILS: {
          if ("layout/view_receive_address_details_0".equals(tag)) {
            return new ViewReceiveAddressDetailsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_receive_address_details is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECEIVENOTICE: {
          if ("layout/view_receive_notice_0".equals(tag)) {
            return new ViewReceiveNoticeBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_receive_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIGNAHUB: {
          if ("layout/view_signa_hub_0".equals(tag)) {
            return new ViewSignaHubBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_signa_hub is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns a new empty list on each call, so this mapper names no other mappers to consult; the
   * capacity of 0 reserves no room for elements.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Looks up the name of a binding variable id in BrLookup; an id not listed gives null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrLookup.sKeys.get(localId);
  }

  /**
   * Table of binding variable ids to their names, filled once when the class is first used. Id 0
   * maps to _all, and the remaining 16 ids run consecutively from 7864320 to 7864335, assigned to
   * the names in alphabetical order.
   */
  public static class BrLookup {
    /**
     * Capacity 17 matches the 17 puts below: id 0 plus the 16 consecutive ids.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // The keys jump from 0 to 7864320, so an array indexed by id would need millions of slots;
      // SparseArray stores only the 17 pairs and finds a key by binary search.
      sKeys.put(0, "_all");
      sKeys.put(7864320, "buyPrice");
      sKeys.put(7864321, "currency");
      sKeys.put(7864322, "data");
      sKeys.put(7864323, "emptyViewModel");
      sKeys.put(7864324, "event");
      sKeys.put(7864325, "info");
      sKeys.put(7864326, "isSelectedDisplay");
      sKeys.put(7864327, "item");
      sKeys.put(7864328, "navigator");
      sKeys.put(7864329, "originViewModel");
      sKeys.put(7864330, "recipientNameText");
      sKeys.put(7864331, "satoshiViewModel");
      sKeys.put(7864332, "sellPrice");
      sKeys.put(7864333, "tradeValid");
      sKeys.put(7864334, "tradeViewModel");
      sKeys.put(7864335, "viewModel");
    }
  }

  /**
   * Tag string to R.layout id, the inverse of the tag checks in the bind methods. Each key is the
   * exact string those methods compare against, so a change to a tag must be made here and in
   * every case that checks it.
   */
  public static class LayoutIdLookup {
    /**
     * Capacity 87 matches the 87 entries, one per internal id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

    static {
      // Values use the fully qualified R class, the same class imported at the top as R, so both
      // tables refer to identical resource ids. A duplicate key would overwrite the earlier entry
      // in the HashMap.
      sKeys.put("layout/action_bar_home_identity_verification_trading_0", com.valvirio.trading.R.layout.action_bar_home_identity_verification_trading);
      sKeys.put("layout/activity_buy_sell_succeeded_0", com.valvirio.trading.R.layout.activity_buy_sell_succeeded);
      sKeys.put("layout/activity_usd_bank_0", com.valvirio.trading.R.layout.activity_usd_bank);
      sKeys.put("layout/activity_usd_deposit_0", com.valvirio.trading.R.layout.activity_usd_deposit);
      sKeys.put("layout/dialog_address_book_detail_0", com.valvirio.trading.R.layout.dialog_address_book_detail);
      sKeys.put("layout/dialog_address_book_input_2fa_0", com.valvirio.trading.R.layout.dialog_address_book_input_2fa);
      sKeys.put("layout/dialog_address_book_select_send_0", com.valvirio.trading.R.layout.dialog_address_book_select_send);
      sKeys.put("layout/dialog_edit_receive_address_0", com.valvirio.trading.R.layout.dialog_edit_receive_address);
      sKeys.put("layout/dialog_memo_tag_warning_0", com.valvirio.trading.R.layout.dialog_memo_tag_warning);
      sKeys.put("layout/dialog_non_refundable_0", com.valvirio.trading.R.layout.dialog_non_refundable);
      sKeys.put("layout/dialog_refundable_0", com.valvirio.trading.R.layout.dialog_refundable);
      sKeys.put("layout/dialog_request_storage_permission_0", com.valvirio.trading.R.layout.dialog_request_storage_permission);
      sKeys.put("layout/dialog_satoshi_mistake_deposit_0", com.valvirio.trading.R.layout.dialog_satoshi_mistake_deposit);
      sKeys.put("layout/dialog_send_coin_confirm_0", com.valvirio.trading.R.layout.dialog_send_coin_confirm);
      sKeys.put("layout/dialog_warning_other_exchange_0", com.valvirio.trading.R.layout.dialog_warning_other_exchange);
      sKeys.put("layout/fragment_address_book_0", com.valvirio.trading.R.layout.fragment_address_book);
      sKeys.put("layout/fragment_address_book_add_0", com.valvirio.trading.R.layout.fragment_address_book_add);
      sKeys.put("layout/fragment_address_book_filter_0", com.valvirio.trading.R.layout.fragment_address_book_filter);
      sKeys.put("layout/fragment_address_book_start_destination_0", com.valvirio.trading.R.layout.fragment_address_book_start_destination);
      sKeys.put("layout/fragment_address_destination_0", com.valvirio.trading.R.layout.fragment_address_destination);
      sKeys.put("layout/fragment_check_out_general_0", com.valvirio.trading.R.layout.fragment_check_out_general);
      sKeys.put("layout/fragment_check_out_list_0", com.valvirio.trading.R.layout.fragment_check_out_list);
      sKeys.put("layout/fragment_coin_details_0", com.valvirio.trading.R.layout.fragment_coin_details);
      sKeys.put("layout/fragment_input_personal_wallet_0", com.valvirio.trading.R.layout.fragment_input_personal_wallet);
      sKeys.put("layout/fragment_mutiple_address_0", com.valvirio.trading.R.layout.fragment_mutiple_address);
      sKeys.put("layout/fragment_new_coin_details_0", com.valvirio.trading.R.layout.fragment_new_coin_details);
      sKeys.put("layout/fragment_no_address_0", com.valvirio.trading.R.layout.fragment_no_address);
      sKeys.put("layout/fragment_origin_address_other_0", com.valvirio.trading.R.layout.fragment_origin_address_other);
      sKeys.put("layout/fragment_origin_address_parent_0", com.valvirio.trading.R.layout.fragment_origin_address_parent);
      sKeys.put("layout/fragment_origin_address_select_0", com.valvirio.trading.R.layout.fragment_origin_address_select);
      sKeys.put("layout/fragment_receive_address_0", com.valvirio.trading.R.layout.fragment_receive_address);
      sKeys.put("layout/fragment_receive_address_details_0", com.valvirio.trading.R.layout.fragment_receive_address_details);
      sKeys.put("layout/fragment_receive_sygna_hub_info_0", com.valvirio.trading.R.layout.fragment_receive_sygna_hub_info);
      sKeys.put("layout/fragment_refund_transaction_result_0", com.valvirio.trading.R.layout.fragment_refund_transaction_result);
      sKeys.put("layout/fragment_satoshi_currency_list_bottom_0", com.valvirio.trading.R.layout.fragment_satoshi_currency_list_bottom);
      sKeys.put("layout/fragment_satoshi_deposit_0", com.valvirio.trading.R.layout.fragment_satoshi_deposit);
      sKeys.put("layout/fragment_satoshi_deposit_new_0", com.valvirio.trading.R.layout.fragment_satoshi_deposit_new);
      sKeys.put("layout/fragment_satoshi_introduction_0", com.valvirio.trading.R.layout.fragment_satoshi_introduction);
      sKeys.put("layout/fragment_satoshi_introduction_new_0", com.valvirio.trading.R.layout.fragment_satoshi_introduction_new);
      sKeys.put("layout/fragment_satoshi_select_currency_0", com.valvirio.trading.R.layout.fragment_satoshi_select_currency);
      sKeys.put("layout/fragment_satoshi_select_currency_new_0", com.valvirio.trading.R.layout.fragment_satoshi_select_currency_new);
      sKeys.put("layout/fragment_satoshi_verify_processing_0", com.valvirio.trading.R.layout.fragment_satoshi_verify_processing);
      sKeys.put("layout/fragment_satoshi_verify_result_0", com.valvirio.trading.R.layout.fragment_satoshi_verify_result);
      sKeys.put("layout/fragment_select_address_origin_0", com.valvirio.trading.R.layout.fragment_select_address_origin);
      sKeys.put("layout/fragment_select_address_origin_new_0", com.valvirio.trading.R.layout.fragment_select_address_origin_new);
      sKeys.put("layout/fragment_select_sender_address_0", com.valvirio.trading.R.layout.fragment_select_sender_address);
      sKeys.put("layout/fragment_send_coin_0", com.valvirio.trading.R.layout.fragment_send_coin);
      sKeys.put("layout/fragment_single_address_0", com.valvirio.trading.R.layout.fragment_single_address);
      sKeys.put("layout/fragment_trade_buy_container_0", com.valvirio.trading.R.layout.fragment_trade_buy_container);
      sKeys.put("layout/fragment_trade_sell_container_0", com.valvirio.trading.R.layout.fragment_trade_sell_container);
      sKeys.put("layout/fragment_trade_swap_container_0", com.valvirio.trading.R.layout.fragment_trade_swap_container);
      sKeys.put("layout/fragment_verify_method_guide_0", com.valvirio.trading.R.layout.fragment_verify_method_guide);
      sKeys.put("layout/fragment_verify_sender_info_0", com.valvirio.trading.R.layout.fragment_verify_sender_info);
      sKeys.put("layout/fragment_verify_sender_info_success_0", com.valvirio.trading.R.layout.fragment_verify_sender_info_success);
      sKeys.put("layout/item_image_0", com.valvirio.trading.R.layout.item_image);
      sKeys.put("layout/item_network_0", com.valvirio.trading.R.layout.item_network);
      // Key and value both use the coin_ha_ko name, matching the tag checked in the OWNPLATFORM
      // case of bindSecondGroup.
      sKeys.put("layout/item_origin_address_coin_ha_ko_0", com.valvirio.trading.R.layout.item_origin_address_coin_ha_ko);
      sKeys.put("layout/item_origin_address_exchange_0", com.valvirio.trading.R.layout.item_origin_address_exchange);
      sKeys.put("layout/item_origin_address_other_0", com.valvirio.trading.R.layout.item_origin_address_other);
      sKeys.put("layout/item_origin_address_personal_wallet_0", com.valvirio.trading.R.layout.item_origin_address_personal_wallet);
      sKeys.put("layout/item_receive_address_0", com.valvirio.trading.R.layout.item_receive_address);
      sKeys.put("layout/item_satoshi_select_currenncy_0", com.valvirio.trading.R.layout.item_satoshi_select_currenncy);
      sKeys.put("layout/item_select_currency_satoshi_0", com.valvirio.trading.R.layout.item_select_currency_satoshi);
      sKeys.put("layout/item_selectable_supported_network_0", com.valvirio.trading.R.layout.item_selectable_supported_network);
      sKeys.put("layout/item_supported_network_0", com.valvirio.trading.R.layout.item_supported_network);
      sKeys.put("layout/item_verify_method_guide_0", com.valvirio.trading.R.layout.item_verify_method_guide);
      sKeys.put("layout/layout_button_share_address_0", com.valvirio.trading.R.layout.layout_button_share_address);
      sKeys.put("layout/layout_memo_tag_warning_0", com.valvirio.trading.R.layout.layout_memo_tag_warning);
      sKeys.put("layout/layout_retry_trading_0", com.valvirio.trading.R.layout.layout_retry_trading);
      sKeys.put("layout/layout_satoshi_deposit_transaction_0", com.valvirio.trading.R.layout.layout_satoshi_deposit_transaction);
      sKeys.put("layout/layout_satoshi_mistake_refund_condition_0", com.valvirio.trading.R.layout.layout_satoshi_mistake_refund_condition);
      sKeys.put("layout/layout_satoshi_test_method_0", com.valvirio.trading.R.layout.layout_satoshi_test_method);
      sKeys.put("layout/layout_satoshi_verify_processing_0", com.valvirio.trading.R.layout.layout_satoshi_verify_processing);
      sKeys.put("layout/layout_satoshi_verify_success_0", com.valvirio.trading.R.layout.layout_satoshi_verify_success);
      sKeys.put("layout/layout_satoshi_verify_time_out_0", com.valvirio.trading.R.layout.layout_satoshi_verify_time_out);
      sKeys.put("layout/layout_satoshi_verify_transaction_detail_0", com.valvirio.trading.R.layout.layout_satoshi_verify_transaction_detail);
      sKeys.put("layout/layout_satoshi_wallet_signing_method_0", com.valvirio.trading.R.layout.layout_satoshi_wallet_signing_method);
      sKeys.put("layout/layout_satoshi_zilliqa_signing_method_0", com.valvirio.trading.R.layout.layout_satoshi_zilliqa_signing_method);
      sKeys.put("layout/layout_select_payment_method_0", com.valvirio.trading.R.layout.layout_select_payment_method);
      sKeys.put("layout/layout_send_coin_info_0", com.valvirio.trading.R.layout.layout_send_coin_info);
      sKeys.put("layout/layout_skeleton_new_coin_detail_0", com.valvirio.trading.R.layout.layout_skeleton_new_coin_detail);
      sKeys.put("layout/trading_action_dialog_0", com.valvirio.trading.R.layout.trading_action_dialog);
      sKeys.put("layout/trading_activity_dialog_0", com.valvirio.trading.R.layout.trading_activity_dialog);
      // These last four tags are also the ones checked by the View[] overload of getDataBinder.
      sKeys.put("layout/view_qr_code_saving_template_0", com.valvirio.trading.R.layout.view_qr_code_saving_template);
      sKeys.put("layout/view_receive_address_details_0", com.valvirio.trading.R.layout.view_receive_address_details);
      sKeys.put("layout/view_receive_notice_0", com.valvirio.trading.R.layout.view_receive_notice);
      // Last entry; its key must equal the tag string in both view_signa_hub cases so that
      // getLayoutId and the binder methods agree.
      sKeys.put("layout/view_signa_hub_0", com.valvirio.trading.R.layout.view_signa_hub);
    }
  }
}
