/*
 * Looks up data-binding classes for this module's layouts. An Android layout resource id is turned
 * into a local number from 1 to 174 through INTERNAL_LAYOUT_ID_LOOKUP, and that number is routed
 * to one of four bind methods. Each bind method checks the root view's tag against a fixed string
 * before it builds the matching binding class. InnerLayoutIdLookup maps a tag string back to a
 * resource id, and InnerBrLookup maps small binding property ids to names. Layouts missing from
 * the tables give null or 0, and collectDependencies returns two further mappers beside this one.
 * All three tables are filled once during static initialization, and the methods only read them.
 */
package com.valvirio.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields, so every method reads only the static tables and separate instances
 * behave the same. The single-view getDataBinder is the main path. It reads the local number,
 * checks that the tag is present, and hands both to whichever bindLayouts method covers that
 * number's range of fifty. getLayoutId and convertBrIdToString are plain reads of the nested
 * tables. collectDependencies is the only method that creates objects other than bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 174 with no gaps, one per layout, in the order of the layout
   * names. getDataBinder picks a bind method by integer-dividing (number - 1) by 50, so a number
   * decides both which method is called and which case inside it matches. Renumbering a layout
   * therefore means moving its case into the method that covers the new range. Zero is never
   * assigned, because SparseIntArray.get reports a missing key as 0, and getDataBinder treats 0 as
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIONBARHOMEIDENTITYVERIFICATION = 1;

  private static final int LAYOUT_ACTIONBARTRADE = 2;

  private static final int LAYOUT_ACTIVITYADDBANKACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYBEGINKYC = 4;

  private static final int LAYOUT_ACTIVITYEDITWIDGET = 5;

  private static final int LAYOUT_ACTIVITYFINGERPRINT = 6;

  private static final int LAYOUT_ACTIVITYFINGERPRINTOLD = 7;

  private static final int LAYOUT_ACTIVITYLOGINMAIN = 8;

  private static final int LAYOUT_ACTIVITYMAINK = 9;

  private static final int LAYOUT_ACTIVITYOFFLINE = 10;

  private static final int LAYOUT_ACTIVITYPINOLD = 11;

  private static final int LAYOUT_ACTIVITYQRSCAN = 12;

  private static final int LAYOUT_ACTIVITYUSDWITHDRAWCONFIRMATION = 13;

  private static final int LAYOUT_ADAPTERFIATCURRENCIES = 14;

  private static final int LAYOUT_BASEFLUTTERFRAGMENT = 15;

  private static final int LAYOUT_DIALOGADDBANKACCOUNT = 16;

  private static final int LAYOUT_DIALOGBASETOOLBARBINDING = 17;

  private static final int LAYOUT_DIALOGBOTTOMSHEETPARENT = 18;

  private static final int LAYOUT_DIALOGCAMPAIGNREFERRAL = 19;

  private static final int LAYOUT_DIALOGCREDITCARDSELECTOR = 20;

  private static final int LAYOUT_DIALOGDATAPRIVACYCONSENTFORM = 21;

  private static final int LAYOUT_DIALOGENABLE2FA = 22;

  private static final int LAYOUT_DIALOGNOTIFICATIONACTION = 23;

  private static final int LAYOUT_DIALOGNOTIFICATIONDETAIL = 24;

  private static final int LAYOUT_DIALOGRECEIVEDESTINATIONTAG = 25;

  private static final int LAYOUT_DIALOGSELECTBANKNAME = 26;

  private static final int LAYOUT_DIALOGSELECTCOUNTRY = 27;

  private static final int LAYOUT_DIALOGSIMPLE = 28;

  private static final int LAYOUT_DIALOGSIMPLEBOTTOMSHEET = 29;

  private static final int LAYOUT_DIALOGTRADECURRENCYSELECTION = 30;

  private static final int LAYOUT_DIALOGTRADEWALLETSELECTION = 31;

  private static final int LAYOUT_DIALOGTRANSFERLIMITS = 32;

  private static final int LAYOUT_DIALOGTRAVELRULEINTROFRAGMENT = 33;

  private static final int LAYOUT_DIALOGTRAVELRULESFAQ = 34;

  private static final int LAYOUT_DIALOGTWOFARECOMMEND = 35;

  /**
   * Number 36 is paired with R.layout.dialog_update_version in the static block. Its case in
   * bindLayouts1To50 checks the tag layout/dialog_update_version_0 and builds
   * DialogUpdateVersionBinding.
   */
  private static final int LAYOUT_DIALQUPDATEVERSION = 36;

  private static final int LAYOUT_DIALOTFLUTTER = 37;

  private static final int LAYOUT_FRAGMENTADDRESSBOOKSELECTSTATUS = 38;

  private static final int LAYOUT_FRAGMENTADDRESSDETAILOPTIONDIALOG = 39;

  private static final int LAYOUT_FRAGMENTASKEDQUESTIONS = 40;

  private static final int LAYOUT_FRAGMENTAUTHBLANK = 41;

  private static final int LAYOUT_FRAGMENTBANNER = 42;

  private static final int LAYOUT_FRAGMENTBASEHEADERBOTTOMDIALOG = 43;

  private static final int LAYOUT_FRAGMENTBASETOOLBARBINDING = 44;

  private static final int LAYOUT_FRAGMENTBOTTOMBASEINFO = 45;

  private static final int LAYOUT_FRAGMENTBOTTOMBASEINFOWITHWEBVIEW = 46;

  private static final int LAYOUT_FRAGMENTBOTTOMBASEWEBVIEW = 47;

  private static final int LAYOUT_FRAGMENTBUYSELLERROR = 48;

  private static final int LAYOUT_FRAGMENTBUYSELLPROCESSING = 49;

  /**
   * Number 50 is the last one served by bindLayouts1To50, because (50 - 1) / 50 = 0 under integer
   * division.
   */
  private static final int LAYOUT_FRAGMENTCAPTURERESULT = 50;

  /**
   * Number 51 opens the second range, because (51 - 1) / 50 = 1. That index sends fragment_cover
   * to bindLayouts51To100.
   */
  private static final int LAYOUT_FRAGMENTCOVER = 51;

  private static final int LAYOUT_FRAGMENTCOVERCHILD = 52;

  private static final int LAYOUT_FRAGMENTCREATEWALLETSUCCESS = 53;

  private static final int LAYOUT_FRAGMENTCREDITCARD = 54;

  private static final int LAYOUT_FRAGMENTCREDITCARDADD = 55;

  private static final int LAYOUT_FRAGMENTCURRENCYSELECTION = 56;

  private static final int LAYOUT_FRAGMENTDAILYCHECKINCOMPETITIONCHILD = 57;

  private static final int LAYOUT_FRAGMENTDAILYCHECKINDIALOG = 58;

  private static final int LAYOUT_FRAGMENTDATAPRIVACYCONSENT = 59;

  private static final int LAYOUT_FRAGMENTDATEFILTER = 60;

  private static final int LAYOUT_FRAGMENTDATEPICKERDIALOG = 61;

  private static final int LAYOUT_FRAGMENTDEEPLINKSTATION = 62;

  private static final int LAYOUT_FRAGMENTDEFAULTDIALOG = 63;

  private static final int LAYOUT_FRAGMENTDIALOGCONFIRMSEND = 64;

  private static final int LAYOUT_FRAGMENTDISABLETWOFACTORBYPICTUREDIALOG = 65;

  private static final int LAYOUT_FRAGMENTENTRYTRADE = 66;

  private static final int LAYOUT_FRAGMENTFILTERPAIR = 67;

  private static final int LAYOUT_FRAGMENTGRABPAYMENTBOTTOMSHEET = 68;

  private static final int LAYOUT_FRAGMENTHISTORY = 69;

  private static final int LAYOUT_FRAGMENTHISTORYFILTERMULTIPLECHOICE = 70;

  private static final int LAYOUT_FRAGMENTLOADINGDIALOG = 71;

  private static final int LAYOUT_FRAGMENTLOGOUTDIALOG = 72;

  private static final int LAYOUT_FRAGMENTMAINTENANCE = 73;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 74;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONTAB = 75;

  private static final int LAYOUT_FRAGMENTPRICEALERTDIALOG = 76;

  private static final int LAYOUT_FRAGMENTPROCESSTRANSACTION = 77;

  private static final int LAYOUT_FRAGMENTSELECTCURRENCY = 78;

  private static final int LAYOUT_FRAGMENTSELECTNETWORK = 79;

  private static final int LAYOUT_FRAGMENTSELECTPICTUREDIALOG = 80;

  private static final int LAYOUT_FRAGMENTSENDDEEPLINKHANDLER = 81;

  private static final int LAYOUT_FRAGMENTSENDPROCESSING = 82;

  private static final int LAYOUT_FRAGMENTSKELETONGENERIC = 83;

  private static final int LAYOUT_FRAGMENTTRADEBUYCREDITCARD = 84;

  private static final int LAYOUT_FRAGMENTTRADECANCEL = 85;

  private static final int LAYOUT_FRAGMENTTRADECONFIRM = 86;

  private static final int LAYOUT_FRAGMENTTRADINGHISTORYFILTER = 87;

  private static final int LAYOUT_FRAGMENTWALLETHISTORYDETAILS = 88;

  private static final int LAYOUT_FRAGMENTWALLETHISTORYFILTER = 89;

  private static final int LAYOUT_FRAGMENTWARNINGMESSAGECRITICALDIALOG = 90;

  private static final int LAYOUT_FRAGMENTWARNINGMESSAGEDIALOG = 91;

  private static final int LAYOUT_ITEMACCOUNTFOOTER = 92;

  private static final int LAYOUT_ITEMACCOUNTINFORMATION = 93;

  private static final int LAYOUT_ITEMACCOUNTINFORMATIONNEW = 94;

  private static final int LAYOUT_ITEMACCOUNTWITHTEXT = 95;

  private static final int LAYOUT_ITEMADDRESSBOOK = 96;

  private static final int LAYOUT_ITEMADDRESSBOOKHEADER = 97;

  private static final int LAYOUT_ITEMADDRESSBOOKLOADING = 98;

  private static final int LAYOUT_ITEMASKEDQUESTIONS = 99;

  /**
   * Number 100 still belongs to the second range, because (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMASKEDQUESTIONSLEARNMORE = 100;

  /**
   * Number 101 is the first one for bindLayouts101To150, because (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMBANNER = 101;

  private static final int LAYOUT_ITEMCHECKOUTCARD = 102;

  private static final int LAYOUT_ITEMCREDITCARDSELECTOR = 103;

  private static final int LAYOUT_ITEMCRYPTOANNOUNCEMENT = 104;

  private static final int LAYOUT_ITEMFILTERCUSTOMTIMERANGE = 105;

  private static final int LAYOUT_ITEMFILTERSELECTION = 106;

  private static final int LAYOUT_ITEMGENERALERROR = 107;

  private static final int LAYOUT_ITEMGIFTAWARD = 108;

  private static final int LAYOUT_ITEMLOCKSCREENCOIN = 109;

  private static final int LAYOUT_ITEMNEWS = 110;

  private static final int LAYOUT_ITEMNOTIFICATIONLIST = 111;

  private static final int LAYOUT_ITEMPRICEALERTGENERAL = 112;

  private static final int LAYOUT_ITEMPRICEALERTLISTALL = 113;

  private static final int LAYOUT_ITEMRECEIVEPRIVATEADDRESS = 114;

  private static final int LAYOUT_ITEMSELECTADDRESSORIGIN = 115;

  private static final int LAYOUT_ITEMSELECTBANKNAME = 116;

  private static final int LAYOUT_ITEMSELECTCOUNTRY = 117;

  private static final int LAYOUT_ITEMSELECTCURRENCY = 118;

  private static final int LAYOUT_ITEMSELECTPERSONALWALLET = 119;

  private static final int LAYOUT_ITEMSENDERADDRESS = 120;

  private static final int LAYOUT_ITEMSIMPLESELECTEDVIEW = 121;

  private static final int LAYOUT_ITEMSKELETONBACKGROUND = 122;

  private static final int LAYOUT_ITEMSKELETONBANNERLARGE = 123;

  private static final int LAYOUT_ITEMSKELETONBANNERMEDIUM = 124;

  private static final int LAYOUT_ITEMSKELETONCARDLARGE = 125;

  private static final int LAYOUT_ITEMSKELETONCARDMEDIUM = 126;

  private static final int LAYOUT_ITEMSKELETONEARNPORTFOLIO = 127;

  private static final int LAYOUT_ITEMSKELETONLISTLARGE = 128;

  private static final int LAYOUT_ITEMTIMERANGE = 129;

  private static final int LAYOUT_ITEMTRANSACTIONHISTORYLOADING = 130;

  private static final int LAYOUT_ITEMTRAVELRULESFAQ = 131;

  private static final int LAYOUT_ITEMUSERAWARD = 132;

  private static final int LAYOUT_ITEMUSERREWARD = 133;

  private static final int LAYOUT_ITEMWIDGETLISTEDITOR = 134;

  private static final int LAYOUT_LAYOUTANNOUNCEMENT = 135;

  private static final int LAYOUT_LAYOUTCRYPTOANNOUNCEMENT = 136;

  private static final int LAYOUT_LAYOUTCUSTOMSNACKBAR = 137;

  private static final int LAYOUT_LAYOUTCUSTOMSUCCESSSNACKBAR = 138;

  private static final int LAYOUT_LAYOUTDAILYCHECKINCOMPETITION = 139;

  private static final int LAYOUT_LAYOUTDAILYCHECKINCOMPETITIONCONTENT = 140;

  private static final int LAYOUT_LAYOUTDAILYCHECKINCURRENT = 141;

  private static final int LAYOUT_LAYOUTDAILYCHECKINDONE = 142;

  private static final int LAYOUT_LAYOUTDAILYCHECKINPARENT = 143;

  private static final int LAYOUT_LAYOUTDISABLENOTE = 144;

  /**
   * Number 144 is the only local number that also has a case in the View[] overload of
   * getDataBinder. Both of its cases build LayoutDisableNoteBinding from a View array rather than
   * a single view.
   */
  private static final int LAYOUT_LAYOUTRETRY = 145;

  private static final int LAYOUT_LAYOUTSNACKBARCONTENTCOPIED = 146;

  private static final int LAYOUT_LAYOUTSOMETHINGWENTWRONG = 147;

  private static final int LAYOUT_LAYOUTWHYKYC = 148;

  private static final int LAYOUT_ROWCOMISSIONHISTORY = 149;

  /**
   * Number 150 closes the third range, because (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ROWEMPTY = 150;

  /**
   * Number 151 starts the last range, because (151 - 1) / 50 = 3, which is handled by
   * bindLayouts151To174.
   */
  private static final int LAYOUT_ROWFIRSTNEWS = 151;

  private static final int LAYOUT_ROWMATCHMOVEDEPOSITACCOUNTDETAIL = 152;

  private static final int LAYOUT_ROWMATCHMOVENEEDHELP = 153;

  private static final int LAYOUT_ROWREFERREDUSERS = 154;

  private static final int LAYOUT_ROWSPINNERCURRENCYDROPDOWN = 155;

  private static final int LAYOUT_ROWTRAVELRULEINTRO = 156;

  private static final int LAYOUT_ROWUSERREWARDS2 = 157;

  private static final int LAYOUT_SNACKBARERRORV2 = 158;

  private static final int LAYOUT_SNACKBARSUCCEED = 159;

  private static final int LAYOUT_TABNOTIFICATION = 160;

  private static final int LAYOUT_VIEWBOTTOMMENUGUILD = 161;

  private static final int LAYOUT_VIEWDEFAULTCURRENCYTOOLTIP = 162;

  private static final int LAYOUT_VIEWEMPTYGENERAL = 163;

  private static final int LAYOUT_VIEWERRORGENERAL = 164;

  private static final int LAYOUT_VIEWFATEXT = 165;

  private static final int LAYOUT_VIEWLEADERBOARDITEM = 166;

  private static final int LAYOUT_VIEWRECURRINGWALLETGUILD = 167;

  private static final int LAYOUT_VIEWTRANSACTIONDETAILSDEPOISTWITHDRAW = 168;

  private static final int LAYOUT_VIEWTRANSACTIONDETAILSINFO = 169;

  private static final int LAYOUT_VIEWTRANSACTIONDETAILSORDER = 170;

  private static final int LAYOUT_VIEWTRANSACTIONDETAILSREDEEM = 171;

  private static final int LAYOUT_VIEWTRANSACTIONDETAILSSC = 172;

  private static final int LAYOUT_VIEWTRANSACTIONDETAILSSEND = 173;

  /**
   * Number 174 is the highest, so (174 - 1) / 50 = 3 is the largest index getDataBinder can
   * compute from this table. It also equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_WEBVIEWBOTTOMSHEETFRAGMENT = 174;

  /**
   * Keys are Android layout resource ids and values are the local numbers above. SparseIntArray
   * keeps its keys sorted and finds them by binary search, so the order of the put calls does not
   * matter. A key put twice would overwrite its earlier value rather than add a second entry.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(174);

  static {
    // Runs once while the class is initialized, so the table is full before any method can read
    // it. Each LAYOUT_ constant from 1 to 174 is put exactly once, so every local number has one
    // resource id leading to it. A layout left out here would make getDataBinder return null for
    // it, because its id would read back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.action_bar_home_identity_verification, LAYOUT_ACTIONBARHOMEIDENTITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.action_bar_trade, LAYOUT_ACTIONBARTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_add_bank_account, LAYOUT_ACTIVITYADDBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_begin_kyc, LAYOUT_ACTIVITYBEGINKYC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_edit_widget, LAYOUT_ACTIVITYEDITWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_fingerprint, LAYOUT_ACTIVITYFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_fingerprint_old, LAYOUT_ACTIVITYFINGERPRINTOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_login_main, LAYOUT_ACTIVITYLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_main_k, LAYOUT_ACTIVITYMAINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_offline, LAYOUT_ACTIVITYOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_pin_old, LAYOUT_ACTIVITYPINOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_qr_scan, LAYOUT_ACTIVITYQRSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.activity_usd_withdraw_confirmation, LAYOUT_ACTIVITYUSDWITHDRAWCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.adapter_fiat_currencies, LAYOUT_ADAPTERFIATCURRENCIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.base_flutter_fragment, LAYOUT_BASEFLUTTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_add_bank_account, LAYOUT_DIALOGADDBANKACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_base_tool_bar_binding, LAYOUT_DIALOGBASETOOLBARBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_bottom_sheet_parent, LAYOUT_DIALOGBOTTOMSHEETPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_campaign_referral, LAYOUT_DIALOGCAMPAIGNREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_credit_card_selector, LAYOUT_DIALOGCREDITCARDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_data_privacy_consent_form, LAYOUT_DIALOGDATAPRIVACYCONSENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_enable_2fa, LAYOUT_DIALOGENABLE2FA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_notification_action, LAYOUT_DIALOGNOTIFICATIONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_notification_detail, LAYOUT_DIALOGNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_receive_destination_tag, LAYOUT_DIALOGRECEIVEDESTINATIONTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_select_bank_name, LAYOUT_DIALOGSELECTBANKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_select_country, LAYOUT_DIALOGSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_simple, LAYOUT_DIALOGSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_simple_bottom_sheet, LAYOUT_DIALOGSIMPLEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_trade_currency_selection, LAYOUT_DIALOGTRADECURRENCYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_trade_wallet_selection, LAYOUT_DIALOGTRADEWALLETSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_transfer_limits, LAYOUT_DIALOGTRANSFERLIMITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_travel_rule_intro_fragment, LAYOUT_DIALOGTRAVELRULEINTROFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_travel_rules_faq, LAYOUT_DIALOGTRAVELRULESFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_twofa_recommend, LAYOUT_DIALOGTWOFARECOMMEND);
    // dialog_update_version is paired with LAYOUT_DIALQUPDATEVERSION, number 36, which routes to
    // bindLayouts1To50 because (36 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialog_update_version, LAYOUT_DIALQUPDATEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.dialot_flutter, LAYOUT_DIALOTFLUTTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_address_book_select_status, LAYOUT_FRAGMENTADDRESSBOOKSELECTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_address_detail_option_dialog, LAYOUT_FRAGMENTADDRESSDETAILOPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_asked_questions, LAYOUT_FRAGMENTASKEDQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_auth_blank, LAYOUT_FRAGMENTAUTHBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_banner, LAYOUT_FRAGMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_base_header_bottom_dialog, LAYOUT_FRAGMENTBASEHEADERBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_base_tool_bar_binding, LAYOUT_FRAGMENTBASETOOLBARBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_bottom_base_info, LAYOUT_FRAGMENTBOTTOMBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_bottom_base_info_with_webview, LAYOUT_FRAGMENTBOTTOMBASEINFOWITHWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_bottom_base_web_view, LAYOUT_FRAGMENTBOTTOMBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_buy_sell_error, LAYOUT_FRAGMENTBUYSELLERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_buy_sell_processing, LAYOUT_FRAGMENTBUYSELLPROCESSING);
    // fragment_capture_result gets number 50, the last one handled by bindLayouts1To50, whose case
    // builds FragmentCaptureResultBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_capture_result, LAYOUT_FRAGMENTCAPTURERESULT);
    // fragment_cover gets 51, so lookups from this entry on route to bindLayouts51To100 until
    // number 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_cover, LAYOUT_FRAGMENTCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_cover_child, LAYOUT_FRAGMENTCOVERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_create_wallet_success, LAYOUT_FRAGMENTCREATEWALLETSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_credit_card, LAYOUT_FRAGMENTCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_credit_card_add, LAYOUT_FRAGMENTCREDITCARDADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_currency_selection, LAYOUT_FRAGMENTCURRENCYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_daily_check_in_competition_child, LAYOUT_FRAGMENTDAILYCHECKINCOMPETITIONCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_daily_check_in_dialog, LAYOUT_FRAGMENTDAILYCHECKINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_data_privacy_consent, LAYOUT_FRAGMENTDATAPRIVACYCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_date_filter, LAYOUT_FRAGMENTDATEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_date_picker_dialog, LAYOUT_FRAGMENTDATEPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_deep_link_station, LAYOUT_FRAGMENTDEEPLINKSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_default_dialog, LAYOUT_FRAGMENTDEFAULTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_dialog_confirm_send, LAYOUT_FRAGMENTDIALOGCONFIRMSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_disable_two_factor_by_picture_dialog, LAYOUT_FRAGMENTDISABLETWOFACTORBYPICTUREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_entry_trade, LAYOUT_FRAGMENTENTRYTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_filter_pair, LAYOUT_FRAGMENTFILTERPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_grab_payment_bottom_sheet, LAYOUT_FRAGMENTGRABPAYMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_history_filter_multiple_choice, LAYOUT_FRAGMENTHISTORYFILTERMULTIPLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_loading_dialog, LAYOUT_FRAGMENTLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_logout_dialog, LAYOUT_FRAGMENTLOGOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_maintenance, LAYOUT_FRAGMENTMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_notification_tab, LAYOUT_FRAGMENTNOTIFICATIONTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_price_alert_dialog, LAYOUT_FRAGMENTPRICEALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_process_transaction, LAYOUT_FRAGMENTPROCESSTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_select_currency, LAYOUT_FRAGMENTSELECTCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_select_network, LAYOUT_FRAGMENTSELECTNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_select_picture_dialog, LAYOUT_FRAGMENTSELECTPICTUREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_send_deeplink_handler, LAYOUT_FRAGMENTSENDDEEPLINKHANDLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_send_processing, LAYOUT_FRAGMENTSENDPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_skeleton_generic, LAYOUT_FRAGMENTSKELETONGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_trade_buy_credit_card, LAYOUT_FRAGMENTTRADEBUYCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_trade_cancel, LAYOUT_FRAGMENTTRADECANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_trade_confirm, LAYOUT_FRAGMENTTRADECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_trading_history_filter, LAYOUT_FRAGMENTTRADINGHISTORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_wallet_history_details, LAYOUT_FRAGMENTWALLETHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_wallet_history_filter, LAYOUT_FRAGMENTWALLETHISTORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_warning_message_critical_dialog, LAYOUT_FRAGMENTWARNINGMESSAGECRITICALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.fragment_warning_message_dialog, LAYOUT_FRAGMENTWARNINGMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_account_footer, LAYOUT_ITEMACCOUNTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_account_information, LAYOUT_ITEMACCOUNTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_account_information_new, LAYOUT_ITEMACCOUNTINFORMATIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_account_with_text, LAYOUT_ITEMACCOUNTWITHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_address_book, LAYOUT_ITEMADDRESSBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_address_book_header, LAYOUT_ITEMADDRESSBOOKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_address_book_loading, LAYOUT_ITEMADDRESSBOOKLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_asked_questions, LAYOUT_ITEMASKEDQUESTIONS);
    // item_asked_questions_learn_more gets 100, the last number in the second range.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_asked_questions_learn_more, LAYOUT_ITEMASKEDQUESTIONSLEARNMORE);
    // item_banner gets 101, the first number for bindLayouts101To150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_check_out_card, LAYOUT_ITEMCHECKOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_credit_card_selector, LAYOUT_ITEMCREDITCARDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_crypto_announcement, LAYOUT_ITEMCRYPTOANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_filter_custom_time_range, LAYOUT_ITEMFILTERCUSTOMTIMERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_filter_selection, LAYOUT_ITEMFILTERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_general_error, LAYOUT_ITEMGENERALERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_gift_award, LAYOUT_ITEMGIFTAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_lock_screen_coin, LAYOUT_ITEMLOCKSCREENCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_news, LAYOUT_ITEMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_notification_list, LAYOUT_ITEMNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_price_alert_general, LAYOUT_ITEMPRICEALERTGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_price_alert_list_all, LAYOUT_ITEMPRICEALERTLISTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_receive_private_address, LAYOUT_ITEMRECEIVEPRIVATEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_select_address_origin, LAYOUT_ITEMSELECTADDRESSORIGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_select_bank_name, LAYOUT_ITEMSELECTBANKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_select_country, LAYOUT_ITEMSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_select_currency, LAYOUT_ITEMSELECTCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_select_personal_wallet, LAYOUT_ITEMSELECTPERSONALWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_sender_address, LAYOUT_ITEMSENDERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_simple_selected_view, LAYOUT_ITEMSIMPLESELECTEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_skeleton_background, LAYOUT_ITEMSKELETONBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_skeleton_banner_large, LAYOUT_ITEMSKELETONBANNERLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_skeleton_banner_medium, LAYOUT_ITEMSKELETONBANNERMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_skeleton_card_large, LAYOUT_ITEMSKELETONCARDLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_skeleton_card_medium, LAYOUT_ITEMSKELETONCARDMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_skeleton_earn_portfolio, LAYOUT_ITEMSKELETONEARNPORTFOLIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_skeleton_list_large, LAYOUT_ITEMSKELETONLISTLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_time_range, LAYOUT_ITEMTIMERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_transaction_history_loading, LAYOUT_ITEMTRANSACTIONHISTORYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_travel_rules_faq, LAYOUT_ITEMTRAVELRULESFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_user_award, LAYOUT_ITEMUSERAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_user_reward, LAYOUT_ITEMUSERREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.item_widget_list_editor, LAYOUT_ITEMWIDGETLISTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_announcement, LAYOUT_LAYOUTANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_crypto_announcement, LAYOUT_LAYOUTCRYPTOANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_custom_snack_bar, LAYOUT_LAYOUTCUSTOMSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_custom_success_snack_bar, LAYOUT_LAYOUTCUSTOMSUCCESSSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_daily_check_in_competition, LAYOUT_LAYOUTDAILYCHECKINCOMPETITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_daily_check_in_competition_content, LAYOUT_LAYOUTDAILYCHECKINCOMPETITIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_daily_check_in_current, LAYOUT_LAYOUTDAILYCHECKINCURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_daily_check_in_done, LAYOUT_LAYOUTDAILYCHECKINDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_daily_check_in_parent, LAYOUT_LAYOUTDAILYCHECKINPARENT);
    // layout_disable_note gets 144. It is the only resource id for which the View[] overload of
    // getDataBinder can return a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_disable_note, LAYOUT_LAYOUTDISABLENOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_retry, LAYOUT_LAYOUTRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_snack_bar_content_copied, LAYOUT_LAYOUTSNACKBARCONTENTCOPIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_something_went_wrong, LAYOUT_LAYOUTSOMETHINGWENTWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.layout_why_kyc, LAYOUT_LAYOUTWHYKYC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.row_comission_history, LAYOUT_ROWCOMISSIONHISTORY);
    // row_empty gets 150, the last number handled by bindLayouts101To150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.row_empty, LAYOUT_ROWEMPTY);
    // row_first_news gets 151, the first number routed to bindLayouts151To174.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.row_first_news, LAYOUT_ROWFIRSTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.row_match_move_deposit_account_detail, LAYOUT_ROWMATCHMOVEDEPOSITACCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.row_match_move_need_help, LAYOUT_ROWMATCHMOVENEEDHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.row_referred_users, LAYOUT_ROWREFERREDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.row_spinner_currency_dropdown, LAYOUT_ROWSPINNERCURRENCYDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.row_travel_rule_intro, LAYOUT_ROWTRAVELRULEINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.row_user_rewards_2, LAYOUT_ROWUSERREWARDS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.snackbar_error_v2, LAYOUT_SNACKBARERRORV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.snackbar_succeed, LAYOUT_SNACKBARSUCCEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.tab_notification, LAYOUT_TABNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_bottom_menu_guild, LAYOUT_VIEWBOTTOMMENUGUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_default_currency_tooltip, LAYOUT_VIEWDEFAULTCURRENCYTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_empty_general, LAYOUT_VIEWEMPTYGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_error_general, LAYOUT_VIEWERRORGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_fa_text, LAYOUT_VIEWFATEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_leaderboard_item, LAYOUT_VIEWLEADERBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_recurring_wallet_guild, LAYOUT_VIEWRECURRINGWALLETGUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_transaction_details_depoist_withdraw, LAYOUT_VIEWTRANSACTIONDETAILSDEPOISTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_transaction_details_info, LAYOUT_VIEWTRANSACTIONDETAILSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_transaction_details_order, LAYOUT_VIEWTRANSACTIONDETAILSORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_transaction_details_redeem, LAYOUT_VIEWTRANSACTIONDETAILSREDEEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_transaction_details_sc, LAYOUT_VIEWTRANSACTIONDETAILSSC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.view_transaction_details_send, LAYOUT_VIEWTRANSACTIONDETAILSSEND);
    // This last put gives web_view_bottom_sheet_fragment number 174. After it the table holds 174
    // entries, which matches the initial capacity it was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.R.layout.web_view_bottom_sheet_fragment, LAYOUT_WEBVIEWBOTTOMSHEETFRAGMENT);
  }

  /**
   * Returns a binding for one root view. layoutId is first mapped to a local number. Zero means
   * the layout is not one of the 174 in this table, and the method then returns null without
   * reading the view. For a known layout the view must carry a tag, or a RuntimeException is
   * thrown. The chosen bind method then compares the tag with the layout's expected string and
   * throws IllegalArgumentException on a mismatch. So null means "unknown layout", while a known
   * layout either yields a binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module, or any id never put into the table, reads back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Testing for > 0 rather than != 0 also turns away negative values, although the table itself
    // only holds 1 to 174.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the bind method compares this exact object
      // without reading the view again.
      final Object tag = view.getTag();
      // A null tag would also fail every string comparison and end in IllegalArgumentException.
      // Checking here instead raises a RuntimeException with its own message, before any routing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are bound in groups of 50, one method per group
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked routing: local 1 gives 0 / 50 = 0, local 50 gives 49 / 50 = 0, local 51 gives 50 /
      // 50 = 1, local 150 gives 149 / 50 = 2, and local 174 gives 173 / 50 = 3. There is no
      // default branch. An index of 4 or more would only come from numbers above 200, and it would
      // fall out of the switch to return null.
      switch(methodIndex) {
        case 0: {
          // Numbers 1 to 50, from action_bar_home_identity_verification to
          // fragment_capture_result.
          return bindLayouts1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Numbers 51 to 100, from fragment_cover to item_asked_questions_learn_more.
          return bindLayouts51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Numbers 101 to 150. This range includes layout_disable_note, whose case wraps the
          // single view in an array before building its binding.
          return bindLayouts101To150(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Numbers 151 to 174. A number from 175 to 200 would also reach this call, since (175 -
          // 1) / 50 = 3. With no matching case, that method would then return null.
          return bindLayouts151To174(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any index that has no case. A number from 1 to 174
    // always returns or throws inside the switch, because each number has its case in the method
    // its range routes to.
    return null;
  }

  /**
   * Overload for a layout whose root is a set of views rather than one view. Only
   * layout_disable_note, number 144, has a case here. Every other known layout returns null from
   * this overload even when its tag is correct, and only the single-view overload can bind those.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below is always
    // present when it is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-to-local mapping as the single-view overload, with 0 standing for an
    // unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other elements are passed to the binding without
      // their tags being checked here.
      final Object tag = views[0].getTag();
      // Uses the same exception type and message as the single-view overload when the first view
      // has no tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has one case, so any other local number falls out of it and reaches return
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTDISABLENOTE: {
          // The expected string is the same one the single-view case for number 144 checks. A view
          // tree accepted by one overload is therefore accepted by the other.
          if ("layout/layout_disable_note_0".equals(tag)) {
            // Receives the caller's whole array. The single-view path instead wraps its one view
            // in a new one-element array before calling this same constructor.
            return new LayoutDisableNoteBinding(component, views);
          }
          // Thrown only for layout_disable_note with a wrong first tag. The tag's string form is
          // appended, so a tag that is not a String shows its toString text.
          throw new IllegalArgumentException("The tag for layout_disable_note is invalid. Received: " + tag);
        }
      }
    }
    // Covers unknown layouts and every known layout other than layout_disable_note.
    return null;
  }

  /**
   * Turns a root tag string back into its Android layout resource id, the reverse of the per-case
   * tag checks. A null tag and an unknown tag both give 0. For example,
   * "layout/action_bar_trade_0" returns R.layout.action_bar_trade, and INTERNAL_LAYOUT_ID_LOOKUP
   * maps that id to local number 2.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map is touched, so a null tag never reaches the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // Tags match only by full string equality, so a string missing the layout/ prefix or the _0
    // suffix finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss gives 0 instead of the NullPointerException that unboxing a null Integer would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name by reading InnerBrLookup. Ids 0 to 16 are
   * known. Any other id, negative ones included, gives null, because SparseArray.get returns null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Unlike getLayoutId, which turns a miss into 0, this method hands a miss straight back as
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that go with this one: the base adapters mapper from androidx data
   * binding and the mapper in com.valvirio.android.core. A new list holding new mapper instances
   * is built on every call. Callers can therefore keep or change the list without affecting later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Entries keep the order of these add calls, with the androidx base adapters mapper first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvirio.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50. Every case has the same shape: compare a fixed tag string with
   * the supplied tag, build the binding if they are equal, and otherwise throw
   * IllegalArgumentException naming the layout and the tag received. A number outside 1 to 50
   * matches no case and gives null. Although the method is public, getDataBinder calls it only
   * after it has checked that the tag is non-null.
   */
  public final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Case labels are the LAYOUT_ constants from 1 to 50. A case for a number outside that range
    // would compile but never run, because getDataBinder sends only 1 to 50 here.
    switch(localizedLayoutId) {
        // Number 1 is routed here because (1 - 1) / 50 = 0.
        case  LAYOUT_ACTIONBARHOMEIDENTITYVERIFICATION: {
          // Every expected tag in this file is "layout/", then the layout's name, then "_0". The
          // literal is the receiver of equals, so a tag that is not a String is simply unequal and
          // leads to the throw, with no ClassCastException.
          if ("layout/action_bar_home_identity_verification_0".equals(tag)) {
            return new ActionBarHomeIdentityVerificationBinding(component, view);
          }
          // String concatenation turns the received tag into text, so the message shows exactly
          // what the view carried.
          throw new IllegalArgumentException("The tag for action_bar_home_identity_verification is invalid. Received: " + tag);
        }
        // Number 2, since (2 - 1) / 50 = 0. action_bar_trade shares no prefix with
        // action_bar_home_identity_verification beyond action_bar_, so neither tag can match the
        // other's case.
        case  LAYOUT_ACTIONBARTRADE: {
          if ("layout/action_bar_trade_0".equals(tag)) {
            return new ActionBarTradeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDBANKACCOUNT: {
          if ("layout/activity_add_bank_account_0".equals(tag)) {
            return new ActivityAddBankAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_bank_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBEGINKYC: {
          if ("layout/activity_begin_kyc_0".equals(tag)) {
            return new ActivityBeginKycBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_begin_kyc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITWIDGET: {
          if ("layout/activity_edit_widget_0".equals(tag)) {
            return new ActivityEditWidgetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_widget is invalid. Received: " + tag);
        }
        // Number 6. Because equals requires the whole string, "layout/activity_fingerprint_0"
        // cannot satisfy the activity_fingerprint_old case that follows, even though one name
        // begins with the other.
        case  LAYOUT_ACTIVITYFINGERPRINT: {
          if ("layout/activity_fingerprint_0".equals(tag)) {
            return new ActivityFingerprintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fingerprint is invalid. Received: " + tag);
        }
        // Number 7. The _old suffix comes before _0 in its tag, so a view tagged for
        // activity_fingerprint lands in the previous case and never reaches this one.
        case  LAYOUT_ACTIVITYFINGERPRINTOLD: {
          if ("layout/activity_fingerprint_old_0".equals(tag)) {
            return new ActivityFingerprintOldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fingerprint_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMAIN: {
          if ("layout/activity_login_main_0".equals(tag)) {
            return new ActivityLoginMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_main is invalid. Received: " + tag);
        }
        // Number 9, routed here since (9 - 1) / 50 = 0. Its tag ends in "_k_0", the layout name
        // followed by the _0 suffix.
        case  LAYOUT_ACTIVITYMAINK: {
          if ("layout/activity_main_k_0".equals(tag)) {
            return new ActivityMainKBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_k is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINE: {
          if ("layout/activity_offline_0".equals(tag)) {
            return new ActivityOfflineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline is invalid. Received: " + tag);
        }
        // Number 11. activity_pin_old has no plain activity_pin counterpart in this table, so its
        // tag is the only one starting with layout/activity_pin.
        case  LAYOUT_ACTIVITYPINOLD: {
          if ("layout/activity_pin_old_0".equals(tag)) {
            return new ActivityPinOldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCAN: {
          if ("layout/activity_qr_scan_0".equals(tag)) {
            // The class built here is ActivityQrScanBindingImpl while the tag checked names
            // activity_qr_scan. This case alone ties the accepted tag to the class built, and
            // several later cases (dialog_add_bank_account, fragment_capture_result, row_empty and
            // others) do the same with their binding's Impl class.
            return new ActivityQrScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scan is invalid. Received: " + tag);
        }
        // Number 13, the last activity_ layout in the numbering. The adapter_ and base_ layouts
        // follow at 14 and 15.
        case  LAYOUT_ACTIVITYUSDWITHDRAWCONFIRMATION: {
          if ("layout/activity_usd_withdraw_confirmation_0".equals(tag)) {
            return new ActivityUsdWithdrawConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_usd_withdraw_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERFIATCURRENCIES: {
          if ("layout/adapter_fiat_currencies_0".equals(tag)) {
            return new AdapterFiatCurrenciesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_fiat_currencies is invalid. Received: " + tag);
        }
        // Number 15. Its case builds BaseFlutterFragmentBinding only after the full tag matches.
        case  LAYOUT_BASEFLUTTERFRAGMENT: {
          if ("layout/base_flutter_fragment_0".equals(tag)) {
            return new BaseFlutterFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_flutter_fragment is invalid. Received: " + tag);
        }
        // Number 16, the second case in this method to build an Impl class. The tag check passes
        // or fails exactly as it does for the plain binding classes around it.
        case  LAYOUT_DIALOGADDBANKACCOUNT: {
          if ("layout/dialog_add_bank_account_0".equals(tag)) {
            return new DialogAddBankAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_bank_account is invalid. Received: " + tag);
        }
        // Number 17. Its tag string and class name both keep the layout's own word "binding", as
        // in DialogBaseToolBarBindingBinding.
        case  LAYOUT_DIALOGBASETOOLBARBINDING: {
          if ("layout/dialog_base_tool_bar_binding_0".equals(tag)) {
            return new DialogBaseToolBarBindingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base_tool_bar_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEETPARENT: {
          if ("layout/dialog_bottom_sheet_parent_0".equals(tag)) {
            return new DialogBottomSheetParentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAMPAIGNREFERRAL: {
          if ("layout/dialog_campaign_referral_0".equals(tag)) {
            return new DialogCampaignReferralBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_campaign_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREDITCARDSELECTOR: {
          if ("layout/dialog_credit_card_selector_0".equals(tag)) {
            return new DialogCreditCardSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_credit_card_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATAPRIVACYCONSENTFORM: {
          if ("layout/dialog_data_privacy_consent_form_0".equals(tag)) {
            return new DialogDataPrivacyConsentFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_data_privacy_consent_form is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENABLE2FA: {
          if ("layout/dialog_enable_2fa_0".equals(tag)) {
            return new DialogEnable2faBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enable_2fa is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONACTION: {
          if ("layout/dialog_notification_action_0".equals(tag)) {
            return new DialogNotificationActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_action is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONDETAIL: {
          if ("layout/dialog_notification_detail_0".equals(tag)) {
            return new DialogNotificationDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECEIVEDESTINATIONTAG: {
          if ("layout/dialog_receive_destination_tag_0".equals(tag)) {
            return new DialogReceiveDestinationTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_receive_destination_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTBANKNAME: {
          if ("layout/dialog_select_bank_name_0".equals(tag)) {
            return new DialogSelectBankNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_bank_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCOUNTRY: {
          if ("layout/dialog_select_country_0".equals(tag)) {
            return new DialogSelectCountryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_country is invalid. Received: " + tag);
        }
        // Number 28. "layout/dialog_simple_0" and "layout/dialog_simple_bottom_sheet_0" differ
        // after dialog_simple, so each view reaches only its own case even though the names
        // overlap.
        case  LAYOUT_DIALOGSIMPLE: {
          if ("layout/dialog_simple_0".equals(tag)) {
            return new DialogSimpleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple is invalid. Received: " + tag);
        }
        // Number 29, for dialog_simple_bottom_sheet. Its tag includes the _bottom_sheet part
        // before _0.
        case  LAYOUT_DIALOGSIMPLEBOTTOMSHEET: {
          if ("layout/dialog_simple_bottom_sheet_0".equals(tag)) {
            return new DialogSimpleBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_simple_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 30. dialog_trade_currency_selection and dialog_trade_wallet_selection at 31 are
        // separate layouts with separate numbers and tags.
        case  LAYOUT_DIALOGTRADECURRENCYSELECTION: {
          if ("layout/dialog_trade_currency_selection_0".equals(tag)) {
            return new DialogTradeCurrencySelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trade_currency_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADEWALLETSELECTION: {
          if ("layout/dialog_trade_wallet_selection_0".equals(tag)) {
            return new DialogTradeWalletSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trade_wallet_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRANSFERLIMITS: {
          if ("layout/dialog_transfer_limits_0".equals(tag)) {
            return new DialogTransferLimitsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transfer_limits is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRAVELRULEINTROFRAGMENT: {
          if ("layout/dialog_travel_rule_intro_fragment_0".equals(tag)) {
            return new DialogTravelRuleIntroFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_travel_rule_intro_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRAVELRULESFAQ: {
          if ("layout/dialog_travel_rules_faq_0".equals(tag)) {
            return new DialogTravelRulesFaqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_travel_rules_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTWOFARECOMMEND: {
          if ("layout/dialog_twofa_recommend_0".equals(tag)) {
            return new DialogTwofaRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_twofa_recommend is invalid. Received: " + tag);
        }
        // Number 36, which the static block pairs with R.layout.dialog_update_version. The tag it
        // checks is layout/dialog_update_version_0.
        case  LAYOUT_DIALQUPDATEVERSION: {
          if ("layout/dialog_update_version_0".equals(tag)) {
            return new DialogUpdateVersionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_version is invalid. Received: " + tag);
        }
        // Number 37, paired in the static block with R.layout.dialot_flutter, and its tag uses
        // that same spelling.
        case  LAYOUT_DIALOTFLUTTER: {
          if ("layout/dialot_flutter_0".equals(tag)) {
            return new DialotFlutterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialot_flutter is invalid. Received: " + tag);
        }
        // Number 38, the first fragment_ layout. The fragment_ layouts fill this method up to 50
        // and run on in the next one as far as 91.
        case  LAYOUT_FRAGMENTADDRESSBOOKSELECTSTATUS: {
          if ("layout/fragment_address_book_select_status_0".equals(tag)) {
            return new FragmentAddressBookSelectStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_book_select_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSDETAILOPTIONDIALOG: {
          if ("layout/fragment_address_detail_option_dialog_0".equals(tag)) {
            return new FragmentAddressDetailOptionDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_detail_option_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASKEDQUESTIONS: {
          if ("layout/fragment_asked_questions_0".equals(tag)) {
            return new FragmentAskedQuestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asked_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHBLANK: {
          if ("layout/fragment_auth_blank_0".equals(tag)) {
            return new FragmentAuthBlankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANNER: {
          if ("layout/fragment_banner_0".equals(tag)) {
            return new FragmentBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEHEADERBOTTOMDIALOG: {
          if ("layout/fragment_base_header_bottom_dialog_0".equals(tag)) {
            return new FragmentBaseHeaderBottomDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_header_bottom_dialog is invalid. Received: " + tag);
        }
        // Number 44. Its tag and class keep the word binding from the layout name, like
        // dialog_base_tool_bar_binding at 17.
        case  LAYOUT_FRAGMENTBASETOOLBARBINDING: {
          if ("layout/fragment_base_tool_bar_binding_0".equals(tag)) {
            return new FragmentBaseToolBarBindingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_tool_bar_binding is invalid. Received: " + tag);
        }
        // Number 45. fragment_bottom_base_info and fragment_bottom_base_info_with_webview at 46
        // share a prefix, but their tags differ before the _0 suffix.
        case  LAYOUT_FRAGMENTBOTTOMBASEINFO: {
          if ("layout/fragment_bottom_base_info_0".equals(tag)) {
            return new FragmentBottomBaseInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_base_info is invalid. Received: " + tag);
        }
        // Number 46. Its tag spells "webview" as one word, while fragment_bottom_base_web_view at
        // 47 uses "web_view". The two strings are distinct and must each be matched exactly.
        case  LAYOUT_FRAGMENTBOTTOMBASEINFOWITHWEBVIEW: {
          if ("layout/fragment_bottom_base_info_with_webview_0".equals(tag)) {
            return new FragmentBottomBaseInfoWithWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_base_info_with_webview is invalid. Received: " + tag);
        }
        // Number 47. Its "web_view" spelling is what the tag and InnerLayoutIdLookup both use.
        case  LAYOUT_FRAGMENTBOTTOMBASEWEBVIEW: {
          if ("layout/fragment_bottom_base_web_view_0".equals(tag)) {
            return new FragmentBottomBaseWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_base_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYSELLERROR: {
          if ("layout/fragment_buy_sell_error_0".equals(tag)) {
            return new FragmentBuySellErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_sell_error is invalid. Received: " + tag);
        }
        // Number 49, the second to last here. fragment_buy_sell_error at 48 and this layout differ
        // only in their last word.
        case  LAYOUT_FRAGMENTBUYSELLPROCESSING: {
          if ("layout/fragment_buy_sell_processing_0".equals(tag)) {
            return new FragmentBuySellProcessingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_sell_processing is invalid. Received: " + tag);
        }
        // Number 50, the last number routed here, since (50 - 1) / 50 = 0. Number 51 already goes
        // to bindLayouts51To100.
        case  LAYOUT_FRAGMENTCAPTURERESULT: {
          if ("layout/fragment_capture_result_0".equals(tag)) {
            return new FragmentCaptureResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_capture_result is invalid. Received: " + tag);
        }
    }
    // Reached only when localizedLayoutId is outside 1 to 50, which getDataBinder's routing never
    // sends for numbers in the table.
    return null;
  }

  /**
   * Handles local numbers 51 to 100, from fragment_cover to item_asked_questions_learn_more. It
   * has the same compare, build or throw shape as bindLayouts1To50, and a number outside the range
   * gives null.
   */
  public final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Only numbers whose (number - 1) / 50 equals 1 are sent here. A case added with a number
    // outside 51 to 100 would never be reached.
    switch(localizedLayoutId) {
        // Number 51, the first in this range, since (51 - 1) / 50 = 1.
        case  LAYOUT_FRAGMENTCOVER: {
          if ("layout/fragment_cover_0".equals(tag)) {
            return new FragmentCoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cover is invalid. Received: " + tag);
        }
        // Number 52. Its tag adds _child before _0, so it never matches the fragment_cover case
        // just above.
        case  LAYOUT_FRAGMENTCOVERCHILD: {
          if ("layout/fragment_cover_child_0".equals(tag)) {
            return new FragmentCoverChildBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cover_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEWALLETSUCCESS: {
          if ("layout/fragment_create_wallet_success_0".equals(tag)) {
            return new FragmentCreateWalletSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_wallet_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDITCARD: {
          if ("layout/fragment_credit_card_0".equals(tag)) {
            return new FragmentCreditCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card is invalid. Received: " + tag);
        }
        // Number 55. fragment_credit_card at 54 and fragment_credit_card_add here are told apart
        // only by the full tag string.
        case  LAYOUT_FRAGMENTCREDITCARDADD: {
          if ("layout/fragment_credit_card_add_0".equals(tag)) {
            return new FragmentCreditCardAddBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit_card_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCURRENCYSELECTION: {
          if ("layout/fragment_currency_selection_0".equals(tag)) {
            return new FragmentCurrencySelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_currency_selection is invalid. Received: " + tag);
        }
        // Number 57, for fragment_daily_check_in_competition_child. The parent layout
        // layout_daily_check_in_competition has number 139 and is handled in bindLayouts101To150.
        case  LAYOUT_FRAGMENTDAILYCHECKINCOMPETITIONCHILD: {
          if ("layout/fragment_daily_check_in_competition_child_0".equals(tag)) {
            return new FragmentDailyCheckInCompetitionChildBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_check_in_competition_child is invalid. Received: " + tag);
        }
        // Number 58, the first case in this method that builds an Impl class. It is constructed
        // only after its tag matches.
        case  LAYOUT_FRAGMENTDAILYCHECKINDIALOG: {
          if ("layout/fragment_daily_check_in_dialog_0".equals(tag)) {
            return new FragmentDailyCheckInDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_check_in_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAPRIVACYCONSENT: {
          if ("layout/fragment_data_privacy_consent_0".equals(tag)) {
            return new FragmentDataPrivacyConsentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_privacy_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATEFILTER: {
          if ("layout/fragment_date_filter_0".equals(tag)) {
            return new FragmentDateFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATEPICKERDIALOG: {
          if ("layout/fragment_date_picker_dialog_0".equals(tag)) {
            return new FragmentDatePickerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_picker_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEEPLINKSTATION: {
          if ("layout/fragment_deep_link_station_0".equals(tag)) {
            return new FragmentDeepLinkStationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deep_link_station is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEFAULTDIALOG: {
          if ("layout/fragment_default_dialog_0".equals(tag)) {
            return new FragmentDefaultDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_default_dialog is invalid. Received: " + tag);
        }
        // Number 64. The tag starts with fragment_dialog_, not dialog_, which is why its number
        // falls among the fragment_ layouts and not with 16 to 36.
        case  LAYOUT_FRAGMENTDIALOGCONFIRMSEND: {
          if ("layout/fragment_dialog_confirm_send_0".equals(tag)) {
            return new FragmentDialogConfirmSendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_confirm_send is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISABLETWOFACTORBYPICTUREDIALOG: {
          if ("layout/fragment_disable_two_factor_by_picture_dialog_0".equals(tag)) {
            return new FragmentDisableTwoFactorByPictureDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_disable_two_factor_by_picture_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTRYTRADE: {
          if ("layout/fragment_entry_trade_0".equals(tag)) {
            return new FragmentEntryTradeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entry_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERPAIR: {
          if ("layout/fragment_filter_pair_0".equals(tag)) {
            return new FragmentFilterPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRABPAYMENTBOTTOMSHEET: {
          if ("layout/fragment_grab_payment_bottom_sheet_0".equals(tag)) {
            return new FragmentGrabPaymentBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grab_payment_bottom_sheet is invalid. Received: " + tag);
        }
        // Number 69, for fragment_history. fragment_history_filter_multiple_choice at 70 extends
        // this name, so only the whole tag separates the two.
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYFILTERMULTIPLECHOICE: {
          if ("layout/fragment_history_filter_multiple_choice_0".equals(tag)) {
            return new FragmentHistoryFilterMultipleChoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_filter_multiple_choice is invalid. Received: " + tag);
        }
        // Number 71. fragment_loading_dialog and fragment_logout_dialog at 72 are neighbours in
        // name order, with separate tags.
        case  LAYOUT_FRAGMENTLOADINGDIALOG: {
          if ("layout/fragment_loading_dialog_0".equals(tag)) {
            return new FragmentLoadingDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUTDIALOG: {
          if ("layout/fragment_logout_dialog_0".equals(tag)) {
            return new FragmentLogoutDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logout_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTENANCE: {
          if ("layout/fragment_maintenance_0".equals(tag)) {
            return new FragmentMaintenanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
          if ("layout/fragment_notification_list_0".equals(tag)) {
            return new FragmentNotificationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONTAB: {
          if ("layout/fragment_notification_tab_0".equals(tag)) {
            return new FragmentNotificationTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRICEALERTDIALOG: {
          if ("layout/fragment_price_alert_dialog_0".equals(tag)) {
            return new FragmentPriceAlertDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_price_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROCESSTRANSACTION: {
          if ("layout/fragment_process_transaction_0".equals(tag)) {
            return new FragmentProcessTransactionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_process_transaction is invalid. Received: " + tag);
        }
        // Number 78, for fragment_select_currency. dialog_trade_currency_selection and
        // fragment_currency_selection are different layouts with different numbers.
        case  LAYOUT_FRAGMENTSELECTCURRENCY: {
          if ("layout/fragment_select_currency_0".equals(tag)) {
            return new FragmentSelectCurrencyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTNETWORK: {
          if ("layout/fragment_select_network_0".equals(tag)) {
            return new FragmentSelectNetworkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_network is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPICTUREDIALOG: {
          if ("layout/fragment_select_picture_dialog_0".equals(tag)) {
            return new FragmentSelectPictureDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_picture_dialog is invalid. Received: " + tag);
        }
        // Number 81. Its tag spells "deeplink" as one word, while fragment_deep_link_station at 62
        // splits it. Each case checks only its own spelling.
        case  LAYOUT_FRAGMENTSENDDEEPLINKHANDLER: {
          if ("layout/fragment_send_deeplink_handler_0".equals(tag)) {
            return new FragmentSendDeeplinkHandlerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_deeplink_handler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDPROCESSING: {
          if ("layout/fragment_send_processing_0".equals(tag)) {
            return new FragmentSendProcessingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_processing is invalid. Received: " + tag);
        }
        // Number 83, for fragment_skeleton_generic. The item_skeleton_ layouts are numbered
        // separately, from 122 to 128, in the next method.
        case  LAYOUT_FRAGMENTSKELETONGENERIC: {
          if ("layout/fragment_skeleton_generic_0".equals(tag)) {
            return new FragmentSkeletonGenericBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skeleton_generic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEBUYCREDITCARD: {
          if ("layout/fragment_trade_buy_credit_card_0".equals(tag)) {
            return new FragmentTradeBuyCreditCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_buy_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADECANCEL: {
          if ("layout/fragment_trade_cancel_0".equals(tag)) {
            return new FragmentTradeCancelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADECONFIRM: {
          if ("layout/fragment_trade_confirm_0".equals(tag)) {
            return new FragmentTradeConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADINGHISTORYFILTER: {
          if ("layout/fragment_trading_history_filter_0".equals(tag)) {
            return new FragmentTradingHistoryFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trading_history_filter is invalid. Received: " + tag);
        }
        // Number 88, which builds an Impl class after its tag check. (88 - 1) / 50 = 1 confirms it
        // belongs to this method.
        case  LAYOUT_FRAGMENTWALLETHISTORYDETAILS: {
          if ("layout/fragment_wallet_history_details_0".equals(tag)) {
            return new FragmentWalletHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETHISTORYFILTER: {
          if ("layout/fragment_wallet_history_filter_0".equals(tag)) {
            return new FragmentWalletHistoryFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_history_filter is invalid. Received: " + tag);
        }
        // Number 90. Its tag includes _critical_, which separates it from
        // fragment_warning_message_dialog at 91.
        case  LAYOUT_FRAGMENTWARNINGMESSAGECRITICALDIALOG: {
          if ("layout/fragment_warning_message_critical_dialog_0".equals(tag)) {
            return new FragmentWarningMessageCriticalDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_warning_message_critical_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWARNINGMESSAGEDIALOG: {
          if ("layout/fragment_warning_message_dialog_0".equals(tag)) {
            return new FragmentWarningMessageDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_warning_message_dialog is invalid. Received: " + tag);
        }
        // Number 92, the first item_ layout. The item_ numbers continue into bindLayouts101To150
        // as far as 134.
        case  LAYOUT_ITEMACCOUNTFOOTER: {
          if ("layout/item_account_footer_0".equals(tag)) {
            return new ItemAccountFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTINFORMATION: {
          if ("layout/item_account_information_0".equals(tag)) {
            return new ItemAccountInformationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_information is invalid. Received: " + tag);
        }
        // Number 94. item_account_information at 93 and this _new layout are separate cases
        // because the whole tag must match.
        case  LAYOUT_ITEMACCOUNTINFORMATIONNEW: {
          if ("layout/item_account_information_new_0".equals(tag)) {
            return new ItemAccountInformationNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_information_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTWITHTEXT: {
          if ("layout/item_account_with_text_0".equals(tag)) {
            return new ItemAccountWithTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_with_text is invalid. Received: " + tag);
        }
        // Number 96, for item_address_book. The _header and _loading layouts at 97 and 98 extend
        // this name and have their own cases.
        case  LAYOUT_ITEMADDRESSBOOK: {
          if ("layout/item_address_book_0".equals(tag)) {
            return new ItemAddressBookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKHEADER: {
          if ("layout/item_address_book_header_0".equals(tag)) {
            return new ItemAddressBookHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKLOADING: {
          if ("layout/item_address_book_loading_0".equals(tag)) {
            return new ItemAddressBookLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_loading is invalid. Received: " + tag);
        }
        // Number 99. item_asked_questions and item_asked_questions_learn_more at 100 differ only
        // after the shared prefix.
        case  LAYOUT_ITEMASKEDQUESTIONS: {
          if ("layout/item_asked_questions_0".equals(tag)) {
            return new ItemAskedQuestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asked_questions is invalid. Received: " + tag);
        }
        // Number 100, the last in this range, since (100 - 1) / 50 = 1. The next number, 101, goes
        // to bindLayouts101To150.
        case  LAYOUT_ITEMASKEDQUESTIONSLEARNMORE: {
          if ("layout/item_asked_questions_learn_more_0".equals(tag)) {
            return new ItemAskedQuestionsLearnMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_asked_questions_learn_more is invalid. Received: " + tag);
        }
    }
    // Reached only for numbers outside 51 to 100, which getDataBinder does not send here.
    return null;
  }

  /**
   * Handles local numbers 101 to 150, from item_banner to row_empty. It has the same compare,
   * build or throw shape as the other bind methods. One exception is layout_disable_note at 144:
   * that case passes its single view inside a new array, because its binding constructor takes a
   * View array.
   */
  public final ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Only numbers whose (number - 1) / 50 equals 2 arrive here.
    switch(localizedLayoutId) {
        // Number 101, since (101 - 1) / 50 = 2. It is the first case in this method.
        case  LAYOUT_ITEMBANNER: {
          if ("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        // Number 102. The tag spells "check_out" as two words, matching
        // R.layout.item_check_out_card.
        case  LAYOUT_ITEMCHECKOUTCARD: {
          if ("layout/item_check_out_card_0".equals(tag)) {
            return new ItemCheckOutCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_out_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITCARDSELECTOR: {
          if ("layout/item_credit_card_selector_0".equals(tag)) {
            return new ItemCreditCardSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_card_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCRYPTOANNOUNCEMENT: {
          if ("layout/item_crypto_announcement_0".equals(tag)) {
            return new ItemCryptoAnnouncementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crypto_announcement is invalid. Received: " + tag);
        }
        // Number 105, for item_filter_custom_time_range. item_time_range at 129 is a separate
        // layout whose tag starts differently.
        case  LAYOUT_ITEMFILTERCUSTOMTIMERANGE: {
          if ("layout/item_filter_custom_time_range_0".equals(tag)) {
            return new ItemFilterCustomTimeRangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_custom_time_range is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERSELECTION: {
          if ("layout/item_filter_selection_0".equals(tag)) {
            return new ItemFilterSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERALERROR: {
          if ("layout/item_general_error_0".equals(tag)) {
            return new ItemGeneralErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_general_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTAWARD: {
          if ("layout/item_gift_award_0".equals(tag)) {
            return new ItemGiftAwardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_award is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCKSCREENCOIN: {
          if ("layout/item_lock_screen_coin_0".equals(tag)) {
            return new ItemLockScreenCoinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lock_screen_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWS: {
          if ("layout/item_news_0".equals(tag)) {
            return new ItemNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONLIST: {
          if ("layout/item_notification_list_0".equals(tag)) {
            return new ItemNotificationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification_list is invalid. Received: " + tag);
        }
        // Number 112. item_price_alert_general and item_price_alert_list_all at 113 share a
        // prefix, and each needs its own exact tag.
        case  LAYOUT_ITEMPRICEALERTGENERAL: {
          if ("layout/item_price_alert_general_0".equals(tag)) {
            return new ItemPriceAlertGeneralBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price_alert_general is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICEALERTLISTALL: {
          if ("layout/item_price_alert_list_all_0".equals(tag)) {
            return new ItemPriceAlertListAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price_alert_list_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIVEPRIVATEADDRESS: {
          if ("layout/item_receive_private_address_0".equals(tag)) {
            return new ItemReceivePrivateAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_receive_private_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTADDRESSORIGIN: {
          if ("layout/item_select_address_origin_0".equals(tag)) {
            return new ItemSelectAddressOriginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_address_origin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTBANKNAME: {
          if ("layout/item_select_bank_name_0".equals(tag)) {
            return new ItemSelectBankNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_bank_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTCOUNTRY: {
          if ("layout/item_select_country_0".equals(tag)) {
            return new ItemSelectCountryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTCURRENCY: {
          if ("layout/item_select_currency_0".equals(tag)) {
            return new ItemSelectCurrencyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPERSONALWALLET: {
          if ("layout/item_select_personal_wallet_0".equals(tag)) {
            return new ItemSelectPersonalWalletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_personal_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSENDERADDRESS: {
          if ("layout/item_sender_address_0".equals(tag)) {
            return new ItemSenderAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sender_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLESELECTEDVIEW: {
          if ("layout/item_simple_selected_view_0".equals(tag)) {
            return new ItemSimpleSelectedViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_selected_view is invalid. Received: " + tag);
        }
        // Number 122, the first of seven item_skeleton_ layouts, 122 to 128. Each has its own tag
        // and binding class.
        case  LAYOUT_ITEMSKELETONBACKGROUND: {
          if ("layout/item_skeleton_background_0".equals(tag)) {
            return new ItemSkeletonBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skeleton_background is invalid. Received: " + tag);
        }
        // Number 123. The banner _large and _medium variants at 123 and 124 are told apart only by
        // the end of the tag.
        case  LAYOUT_ITEMSKELETONBANNERLARGE: {
          if ("layout/item_skeleton_banner_large_0".equals(tag)) {
            return new ItemSkeletonBannerLargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skeleton_banner_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKELETONBANNERMEDIUM: {
          if ("layout/item_skeleton_banner_medium_0".equals(tag)) {
            return new ItemSkeletonBannerMediumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skeleton_banner_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKELETONCARDLARGE: {
          if ("layout/item_skeleton_card_large_0".equals(tag)) {
            return new ItemSkeletonCardLargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skeleton_card_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKELETONCARDMEDIUM: {
          if ("layout/item_skeleton_card_medium_0".equals(tag)) {
            return new ItemSkeletonCardMediumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skeleton_card_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKELETONEARNPORTFOLIO: {
          if ("layout/item_skeleton_earn_portfolio_0".equals(tag)) {
            return new ItemSkeletonEarnPortfolioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skeleton_earn_portfolio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSKELETONLISTLARGE: {
          if ("layout/item_skeleton_list_large_0".equals(tag)) {
            return new ItemSkeletonListLargeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skeleton_list_large is invalid. Received: " + tag);
        }
        // Number 129, for item_time_range. (129 - 1) / 50 = 2 keeps it in this method.
        case  LAYOUT_ITEMTIMERANGE: {
          if ("layout/item_time_range_0".equals(tag)) {
            return new ItemTimeRangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_range is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONHISTORYLOADING: {
          if ("layout/item_transaction_history_loading_0".equals(tag)) {
            return new ItemTransactionHistoryLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction_history_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRAVELRULESFAQ: {
          if ("layout/item_travel_rules_faq_0".equals(tag)) {
            return new ItemTravelRulesFaqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_travel_rules_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERAWARD: {
          if ("layout/item_user_award_0".equals(tag)) {
            return new ItemUserAwardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_award is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERREWARD: {
          if ("layout/item_user_reward_0".equals(tag)) {
            return new ItemUserRewardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_reward is invalid. Received: " + tag);
        }
        // Number 134, the last item_ layout. The layout_ layouts begin at 135.
        case  LAYOUT_ITEMWIDGETLISTEDITOR: {
          if ("layout/item_widget_list_editor_0".equals(tag)) {
            return new ItemWidgetListEditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_list_editor is invalid. Received: " + tag);
        }
        // Number 135. layout_announcement and layout_crypto_announcement at 136 have separate
        // tags, and item_crypto_announcement at 104 is a third, distinct layout.
        case  LAYOUT_LAYOUTANNOUNCEMENT: {
          if ("layout/layout_announcement_0".equals(tag)) {
            return new LayoutAnnouncementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCRYPTOANNOUNCEMENT: {
          if ("layout/layout_crypto_announcement_0".equals(tag)) {
            return new LayoutCryptoAnnouncementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_crypto_announcement is invalid. Received: " + tag);
        }
        // Number 137. layout_custom_snack_bar and layout_custom_success_snack_bar at 138 differ by
        // the word success in the middle.
        case  LAYOUT_LAYOUTCUSTOMSNACKBAR: {
          if ("layout/layout_custom_snack_bar_0".equals(tag)) {
            return new LayoutCustomSnackBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_snack_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMSUCCESSSNACKBAR: {
          if ("layout/layout_custom_success_snack_bar_0".equals(tag)) {
            return new LayoutCustomSuccessSnackBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_success_snack_bar is invalid. Received: " + tag);
        }
        // Number 139, for layout_daily_check_in_competition. Its _content variant at 140 extends
        // the name and has its own case.
        case  LAYOUT_LAYOUTDAILYCHECKINCOMPETITION: {
          if ("layout/layout_daily_check_in_competition_0".equals(tag)) {
            return new LayoutDailyCheckInCompetitionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_check_in_competition is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDAILYCHECKINCOMPETITIONCONTENT: {
          if ("layout/layout_daily_check_in_competition_content_0".equals(tag)) {
            return new LayoutDailyCheckInCompetitionContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_check_in_competition_content is invalid. Received: " + tag);
        }
        // Number 141, the first of three daily check-in cases in a row, 141 to 143, that build
        // Impl classes.
        case  LAYOUT_LAYOUTDAILYCHECKINCURRENT: {
          if ("layout/layout_daily_check_in_current_0".equals(tag)) {
            return new LayoutDailyCheckInCurrentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_check_in_current is invalid. Received: " + tag);
        }
        // Number 142. Like 141 and 143, it builds an Impl class only after the exact tag matches.
        case  LAYOUT_LAYOUTDAILYCHECKINDONE: {
          if ("layout/layout_daily_check_in_done_0".equals(tag)) {
            return new LayoutDailyCheckInDoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_check_in_done is invalid. Received: " + tag);
        }
        // Number 143, the last of the three daily check-in Impl cases.
        case  LAYOUT_LAYOUTDAILYCHECKINPARENT: {
          if ("layout/layout_daily_check_in_parent_0".equals(tag)) {
            return new LayoutDailyCheckInParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_check_in_parent is invalid. Received: " + tag);
        }
        // Number 144. The single-view path reaches it through getDataBinder with index (144 - 1) /
        // 50 = 2.
        case  LAYOUT_LAYOUTDISABLENOTE: {
          if ("layout/layout_disable_note_0".equals(tag)) {
            // The one view is wrapped in a new one-element array, because this binding's
            // constructor takes a View array. The View[] overload of getDataBinder passes its
            // caller's array to the same constructor.
            return new LayoutDisableNoteBinding(component, new View[]{view});
          }
          // Unlike the other cases in this file, this message can also come from the View[]
          // overload. There the tag is read from views[0].
          throw new IllegalArgumentException("The tag for layout_disable_note is invalid. Received: " + tag);
        }
        // Number 145. layout_retry has a short tag, and it still has to match in full.
        case  LAYOUT_LAYOUTRETRY: {
          if ("layout/layout_retry_0".equals(tag)) {
            return new LayoutRetryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_retry is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSNACKBARCONTENTCOPIED: {
          if ("layout/layout_snack_bar_content_copied_0".equals(tag)) {
            return new LayoutSnackBarContentCopiedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_snack_bar_content_copied is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSOMETHINGWENTWRONG: {
          if ("layout/layout_something_went_wrong_0".equals(tag)) {
            return new LayoutSomethingWentWrongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_something_went_wrong is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWHYKYC: {
          if ("layout/layout_why_kyc_0".equals(tag)) {
            return new LayoutWhyKycBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_why_kyc is invalid. Received: " + tag);
        }
        // Number 149. The tag spells "comission" with one m, the same spelling used by
        // R.layout.row_comission_history.
        case  LAYOUT_ROWCOMISSIONHISTORY: {
          if ("layout/row_comission_history_0".equals(tag)) {
            return new RowComissionHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_comission_history is invalid. Received: " + tag);
        }
        // Number 150, the last number routed here, since (150 - 1) / 50 = 2.
        case  LAYOUT_ROWEMPTY: {
          if ("layout/row_empty_0".equals(tag)) {
            return new RowEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_empty is invalid. Received: " + tag);
        }
    }
    // Reached only for numbers outside 101 to 150, which getDataBinder's routing does not send
    // here.
    return null;
  }

  /**
   * Handles local numbers 151 to 174, from row_first_news to web_view_bottom_sheet_fragment. This
   * range holds 24 layouts rather than 50, and it has the same compare, build or throw shape as
   * the other bind methods. getDataBinder would also send numbers 175 to 200 here, and with no
   * case for them they return null.
   */
  public final ViewDataBinding bindLayouts151To174(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Only numbers whose (number - 1) / 50 equals 3 arrive here.
    switch(localizedLayoutId) {
        // Number 151, since (151 - 1) / 50 = 3. It is the first case in this method.
        case  LAYOUT_ROWFIRSTNEWS: {
          if ("layout/row_first_news_0".equals(tag)) {
            return new RowFirstNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_first_news is invalid. Received: " + tag);
        }
        // Number 152. row_match_move_deposit_account_detail and row_match_move_need_help at 153
        // share a prefix but have separate cases.
        case  LAYOUT_ROWMATCHMOVEDEPOSITACCOUNTDETAIL: {
          if ("layout/row_match_move_deposit_account_detail_0".equals(tag)) {
            return new RowMatchMoveDepositAccountDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_match_move_deposit_account_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMATCHMOVENEEDHELP: {
          if ("layout/row_match_move_need_help_0".equals(tag)) {
            return new RowMatchMoveNeedHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_match_move_need_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWREFERREDUSERS: {
          if ("layout/row_referred_users_0".equals(tag)) {
            return new RowReferredUsersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_referred_users is invalid. Received: " + tag);
        }
        // Number 155, the only case in this method that builds an Impl class. It is built after
        // its tag matches.
        case  LAYOUT_ROWSPINNERCURRENCYDROPDOWN: {
          if ("layout/row_spinner_currency_dropdown_0".equals(tag)) {
            return new RowSpinnerCurrencyDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_spinner_currency_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTRAVELRULEINTRO: {
          if ("layout/row_travel_rule_intro_0".equals(tag)) {
            return new RowTravelRuleIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_travel_rule_intro is invalid. Received: " + tag);
        }
        // Number 157. The layout name ends in a digit, so its tag reads "_2_0": the layout's own 2
        // followed by the _0 suffix.
        case  LAYOUT_ROWUSERREWARDS2: {
          if ("layout/row_user_rewards_2_0".equals(tag)) {
            return new RowUserRewards2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_user_rewards_2 is invalid. Received: " + tag);
        }
        // Number 158. As with row_user_rewards_2, the name ends in v2, so the tag ends in "_v2_0".
        case  LAYOUT_SNACKBARERRORV2: {
          if ("layout/snackbar_error_v2_0".equals(tag)) {
            return new SnackbarErrorV2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for snackbar_error_v2 is invalid. Received: " + tag);
        }
        // Number 159. snackbar_succeed and snackbar_error_v2 are separate layouts from the
        // layout_custom_snack_bar layouts at 137 and 138.
        case  LAYOUT_SNACKBARSUCCEED: {
          if ("layout/snackbar_succeed_0".equals(tag)) {
            return new SnackbarSucceedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for snackbar_succeed is invalid. Received: " + tag);
        }
        // Number 160. tab_notification stands alone between the snackbar_ and view_ layouts in the
        // numbering.
        case  LAYOUT_TABNOTIFICATION: {
          if ("layout/tab_notification_0".equals(tag)) {
            return new TabNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOTTOMMENUGUILD: {
          if ("layout/view_bottom_menu_guild_0".equals(tag)) {
            return new ViewBottomMenuGuildBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_menu_guild is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEFAULTCURRENCYTOOLTIP: {
          if ("layout/view_default_currency_tooltip_0".equals(tag)) {
            return new ViewDefaultCurrencyTooltipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_default_currency_tooltip is invalid. Received: " + tag);
        }
        // Number 163. view_empty_general and view_error_general at 164 differ only in their second
        // word.
        case  LAYOUT_VIEWEMPTYGENERAL: {
          if ("layout/view_empty_general_0".equals(tag)) {
            return new ViewEmptyGeneralBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_empty_general is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERRORGENERAL: {
          if ("layout/view_error_general_0".equals(tag)) {
            return new ViewErrorGeneralBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_error_general is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFATEXT: {
          if ("layout/view_fa_text_0".equals(tag)) {
            return new ViewFaTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_fa_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLEADERBOARDITEM: {
          if ("layout/view_leaderboard_item_0".equals(tag)) {
            return new ViewLeaderboardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_leaderboard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECURRINGWALLETGUILD: {
          if ("layout/view_recurring_wallet_guild_0".equals(tag)) {
            return new ViewRecurringWalletGuildBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recurring_wallet_guild is invalid. Received: " + tag);
        }
        // Number 168. The tag spells "depoist", matching
        // R.layout.view_transaction_details_depoist_withdraw, and both must keep that spelling for
        // the lookup and the check to agree.
        case  LAYOUT_VIEWTRANSACTIONDETAILSDEPOISTWITHDRAW: {
          if ("layout/view_transaction_details_depoist_withdraw_0".equals(tag)) {
            return new ViewTransactionDetailsDepoistWithdrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_transaction_details_depoist_withdraw is invalid. Received: " + tag);
        }
        // Number 169, for view_transaction_details_info. The six view_transaction_details_
        // layouts, 168 to 173, are told apart only by their last word.
        case  LAYOUT_VIEWTRANSACTIONDETAILSINFO: {
          if ("layout/view_transaction_details_info_0".equals(tag)) {
            return new ViewTransactionDetailsInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_transaction_details_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRANSACTIONDETAILSORDER: {
          if ("layout/view_transaction_details_order_0".equals(tag)) {
            return new ViewTransactionDetailsOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_transaction_details_order is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRANSACTIONDETAILSREDEEM: {
          if ("layout/view_transaction_details_redeem_0".equals(tag)) {
            return new ViewTransactionDetailsRedeemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_transaction_details_redeem is invalid. Received: " + tag);
        }
        // Number 172. The short suffix _sc still has to match in full, followed by _0.
        case  LAYOUT_VIEWTRANSACTIONDETAILSSC: {
          if ("layout/view_transaction_details_sc_0".equals(tag)) {
            return new ViewTransactionDetailsScBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_transaction_details_sc is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRANSACTIONDETAILSSEND: {
          if ("layout/view_transaction_details_send_0".equals(tag)) {
            return new ViewTransactionDetailsSendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_transaction_details_send is invalid. Received: " + tag);
        }
        // Number 174, the highest local number, since (174 - 1) / 50 = 3. A layout added after it
        // would need its case here if its number stays at or below 200.
        case  LAYOUT_WEBVIEWBOTTOMSHEETFRAGMENT: {
          if ("layout/web_view_bottom_sheet_fragment_0".equals(tag)) {
            return new WebViewBottomSheetFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_bottom_sheet_fragment is invalid. Received: " + tag);
        }
    }
    // Reached for numbers outside 151 to 174. This includes 175 to 200, which getDataBinder's
    // arithmetic would still send here.
    return null;
  }

  /**
   * Static table from binding property ids to their names, read only by convertBrIdToString. As a
   * nested static class, it is initialized on first access to sKeys, not when the outer class
   * loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 17 equals the number of entries, ids 0 to 16.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 maps to _all. The names for ids 1 to 16 run in alphabetical order, with each id one
      // higher than the last.
      sKeys.put(0, "_all");
      sKeys.put(1, "announcement");
      sKeys.put(2, "content");
      sKeys.put(3, "data");
      sKeys.put(4, "isEnable");
      sKeys.put(5, "isExpanded");
      sKeys.put(6, "isLastItem");
      sKeys.put(7, "isLoading");
      sKeys.put(8, "item");
      sKeys.put(9, "mEmptyViewModel");
      sKeys.put(10, "mNavController");
      sKeys.put(11, "mViewModel");
      sKeys.put(12, "pairUserInfo");
      sKeys.put(13, "selectedItem");
      sKeys.put(14, "tradeConfirm");
      sKeys.put(15, "tradePaymentMethod");
      // 16 is the highest id, so convertBrIdToString gives null for 17 and above.
      sKeys.put(16, "viewModel");
    }
  }

  /**
   * Maps each tag string that a bind case expects to that layout's Android resource id, the same
   * keys INTERNAL_LAYOUT_ID_LOOKUP uses. getLayoutId is its only reader in this class. Like
   * InnerBrLookup, it is filled on first access to sKeys.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keyed by strings, so a HashMap is used. It gets 174 entries, one per layout, matching the
     * 174 puts into INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(174);

    static {
      // Each key is the exact literal the matching case compares against. So a tag that
      // getLayoutId resolves here is also accepted by getDataBinder for the returned id. Changing
      // the string on only one side breaks that round trip: getLayoutId would give 0, or the bind
      // case would throw.
      sKeys.put("layout/action_bar_home_identity_verification_0", com.valvirio.R.layout.action_bar_home_identity_verification);
      sKeys.put("layout/action_bar_trade_0", com.valvirio.R.layout.action_bar_trade);
      sKeys.put("layout/activity_add_bank_account_0", com.valvirio.R.layout.activity_add_bank_account);
      sKeys.put("layout/activity_begin_kyc_0", com.valvirio.R.layout.activity_begin_kyc);
      sKeys.put("layout/activity_edit_widget_0", com.valvirio.R.layout.activity_edit_widget);
      sKeys.put("layout/activity_fingerprint_0", com.valvirio.R.layout.activity_fingerprint);
      sKeys.put("layout/activity_fingerprint_old_0", com.valvirio.R.layout.activity_fingerprint_old);
      sKeys.put("layout/activity_login_main_0", com.valvirio.R.layout.activity_login_main);
      sKeys.put("layout/activity_main_k_0", com.valvirio.R.layout.activity_main_k);
      sKeys.put("layout/activity_offline_0", com.valvirio.R.layout.activity_offline);
      sKeys.put("layout/activity_pin_old_0", com.valvirio.R.layout.activity_pin_old);
      sKeys.put("layout/activity_qr_scan_0", com.valvirio.R.layout.activity_qr_scan);
      sKeys.put("layout/activity_usd_withdraw_confirmation_0", com.valvirio.R.layout.activity_usd_withdraw_confirmation);
      sKeys.put("layout/adapter_fiat_currencies_0", com.valvirio.R.layout.adapter_fiat_currencies);
      sKeys.put("layout/base_flutter_fragment_0", com.valvirio.R.layout.base_flutter_fragment);
      sKeys.put("layout/dialog_add_bank_account_0", com.valvirio.R.layout.dialog_add_bank_account);
      sKeys.put("layout/dialog_base_tool_bar_binding_0", com.valvirio.R.layout.dialog_base_tool_bar_binding);
      sKeys.put("layout/dialog_bottom_sheet_parent_0", com.valvirio.R.layout.dialog_bottom_sheet_parent);
      sKeys.put("layout/dialog_campaign_referral_0", com.valvirio.R.layout.dialog_campaign_referral);
      sKeys.put("layout/dialog_credit_card_selector_0", com.valvirio.R.layout.dialog_credit_card_selector);
      sKeys.put("layout/dialog_data_privacy_consent_form_0", com.valvirio.R.layout.dialog_data_privacy_consent_form);
      sKeys.put("layout/dialog_enable_2fa_0", com.valvirio.R.layout.dialog_enable_2fa);
      sKeys.put("layout/dialog_notification_action_0", com.valvirio.R.layout.dialog_notification_action);
      sKeys.put("layout/dialog_notification_detail_0", com.valvirio.R.layout.dialog_notification_detail);
      sKeys.put("layout/dialog_receive_destination_tag_0", com.valvirio.R.layout.dialog_receive_destination_tag);
      sKeys.put("layout/dialog_select_bank_name_0", com.valvirio.R.layout.dialog_select_bank_name);
      sKeys.put("layout/dialog_select_country_0", com.valvirio.R.layout.dialog_select_country);
      sKeys.put("layout/dialog_simple_0", com.valvirio.R.layout.dialog_simple);
      sKeys.put("layout/dialog_simple_bottom_sheet_0", com.valvirio.R.layout.dialog_simple_bottom_sheet);
      sKeys.put("layout/dialog_trade_currency_selection_0", com.valvirio.R.layout.dialog_trade_currency_selection);
      sKeys.put("layout/dialog_trade_wallet_selection_0", com.valvirio.R.layout.dialog_trade_wallet_selection);
      sKeys.put("layout/dialog_transfer_limits_0", com.valvirio.R.layout.dialog_transfer_limits);
      sKeys.put("layout/dialog_travel_rule_intro_fragment_0", com.valvirio.R.layout.dialog_travel_rule_intro_fragment);
      sKeys.put("layout/dialog_travel_rules_faq_0", com.valvirio.R.layout.dialog_travel_rules_faq);
      sKeys.put("layout/dialog_twofa_recommend_0", com.valvirio.R.layout.dialog_twofa_recommend);
      // This key gives R.layout.dialog_update_version. INTERNAL_LAYOUT_ID_LOOKUP maps that id to
      // 36, and bindLayouts1To50 checks the tag against this same string.
      sKeys.put("layout/dialog_update_version_0", com.valvirio.R.layout.dialog_update_version);
      // Key and resource name both use the spelling dialot_flutter, which is also the literal
      // checked by the case for number 37.
      sKeys.put("layout/dialot_flutter_0", com.valvirio.R.layout.dialot_flutter);
      sKeys.put("layout/fragment_address_book_select_status_0", com.valvirio.R.layout.fragment_address_book_select_status);
      sKeys.put("layout/fragment_address_detail_option_dialog_0", com.valvirio.R.layout.fragment_address_detail_option_dialog);
      sKeys.put("layout/fragment_asked_questions_0", com.valvirio.R.layout.fragment_asked_questions);
      sKeys.put("layout/fragment_auth_blank_0", com.valvirio.R.layout.fragment_auth_blank);
      sKeys.put("layout/fragment_banner_0", com.valvirio.R.layout.fragment_banner);
      sKeys.put("layout/fragment_base_header_bottom_dialog_0", com.valvirio.R.layout.fragment_base_header_bottom_dialog);
      sKeys.put("layout/fragment_base_tool_bar_binding_0", com.valvirio.R.layout.fragment_base_tool_bar_binding);
      sKeys.put("layout/fragment_bottom_base_info_0", com.valvirio.R.layout.fragment_bottom_base_info);
      sKeys.put("layout/fragment_bottom_base_info_with_webview_0", com.valvirio.R.layout.fragment_bottom_base_info_with_webview);
      sKeys.put("layout/fragment_bottom_base_web_view_0", com.valvirio.R.layout.fragment_bottom_base_web_view);
      sKeys.put("layout/fragment_buy_sell_error_0", com.valvirio.R.layout.fragment_buy_sell_error);
      sKeys.put("layout/fragment_buy_sell_processing_0", com.valvirio.R.layout.fragment_buy_sell_processing);
      sKeys.put("layout/fragment_capture_result_0", com.valvirio.R.layout.fragment_capture_result);
      sKeys.put("layout/fragment_cover_0", com.valvirio.R.layout.fragment_cover);
      sKeys.put("layout/fragment_cover_child_0", com.valvirio.R.layout.fragment_cover_child);
      sKeys.put("layout/fragment_create_wallet_success_0", com.valvirio.R.layout.fragment_create_wallet_success);
      sKeys.put("layout/fragment_credit_card_0", com.valvirio.R.layout.fragment_credit_card);
      sKeys.put("layout/fragment_credit_card_add_0", com.valvirio.R.layout.fragment_credit_card_add);
      sKeys.put("layout/fragment_currency_selection_0", com.valvirio.R.layout.fragment_currency_selection);
      sKeys.put("layout/fragment_daily_check_in_competition_child_0", com.valvirio.R.layout.fragment_daily_check_in_competition_child);
      sKeys.put("layout/fragment_daily_check_in_dialog_0", com.valvirio.R.layout.fragment_daily_check_in_dialog);
      sKeys.put("layout/fragment_data_privacy_consent_0", com.valvirio.R.layout.fragment_data_privacy_consent);
      sKeys.put("layout/fragment_date_filter_0", com.valvirio.R.layout.fragment_date_filter);
      sKeys.put("layout/fragment_date_picker_dialog_0", com.valvirio.R.layout.fragment_date_picker_dialog);
      sKeys.put("layout/fragment_deep_link_station_0", com.valvirio.R.layout.fragment_deep_link_station);
      sKeys.put("layout/fragment_default_dialog_0", com.valvirio.R.layout.fragment_default_dialog);
      sKeys.put("layout/fragment_dialog_confirm_send_0", com.valvirio.R.layout.fragment_dialog_confirm_send);
      sKeys.put("layout/fragment_disable_two_factor_by_picture_dialog_0", com.valvirio.R.layout.fragment_disable_two_factor_by_picture_dialog);
      sKeys.put("layout/fragment_entry_trade_0", com.valvirio.R.layout.fragment_entry_trade);
      sKeys.put("layout/fragment_filter_pair_0", com.valvirio.R.layout.fragment_filter_pair);
      sKeys.put("layout/fragment_grab_payment_bottom_sheet_0", com.valvirio.R.layout.fragment_grab_payment_bottom_sheet);
      sKeys.put("layout/fragment_history_0", com.valvirio.R.layout.fragment_history);
      sKeys.put("layout/fragment_history_filter_multiple_choice_0", com.valvirio.R.layout.fragment_history_filter_multiple_choice);
      sKeys.put("layout/fragment_loading_dialog_0", com.valvirio.R.layout.fragment_loading_dialog);
      sKeys.put("layout/fragment_logout_dialog_0", com.valvirio.R.layout.fragment_logout_dialog);
      sKeys.put("layout/fragment_maintenance_0", com.valvirio.R.layout.fragment_maintenance);
      sKeys.put("layout/fragment_notification_list_0", com.valvirio.R.layout.fragment_notification_list);
      sKeys.put("layout/fragment_notification_tab_0", com.valvirio.R.layout.fragment_notification_tab);
      sKeys.put("layout/fragment_price_alert_dialog_0", com.valvirio.R.layout.fragment_price_alert_dialog);
      sKeys.put("layout/fragment_process_transaction_0", com.valvirio.R.layout.fragment_process_transaction);
      sKeys.put("layout/fragment_select_currency_0", com.valvirio.R.layout.fragment_select_currency);
      sKeys.put("layout/fragment_select_network_0", com.valvirio.R.layout.fragment_select_network);
      sKeys.put("layout/fragment_select_picture_dialog_0", com.valvirio.R.layout.fragment_select_picture_dialog);
      sKeys.put("layout/fragment_send_deeplink_handler_0", com.valvirio.R.layout.fragment_send_deeplink_handler);
      sKeys.put("layout/fragment_send_processing_0", com.valvirio.R.layout.fragment_send_processing);
      sKeys.put("layout/fragment_skeleton_generic_0", com.valvirio.R.layout.fragment_skeleton_generic);
      sKeys.put("layout/fragment_trade_buy_credit_card_0", com.valvirio.R.layout.fragment_trade_buy_credit_card);
      sKeys.put("layout/fragment_trade_cancel_0", com.valvirio.R.layout.fragment_trade_cancel);
      sKeys.put("layout/fragment_trade_confirm_0", com.valvirio.R.layout.fragment_trade_confirm);
      sKeys.put("layout/fragment_trading_history_filter_0", com.valvirio.R.layout.fragment_trading_history_filter);
      sKeys.put("layout/fragment_wallet_history_details_0", com.valvirio.R.layout.fragment_wallet_history_details);
      sKeys.put("layout/fragment_wallet_history_filter_0", com.valvirio.R.layout.fragment_wallet_history_filter);
      sKeys.put("layout/fragment_warning_message_critical_dialog_0", com.valvirio.R.layout.fragment_warning_message_critical_dialog);
      sKeys.put("layout/fragment_warning_message_dialog_0", com.valvirio.R.layout.fragment_warning_message_dialog);
      sKeys.put("layout/item_account_footer_0", com.valvirio.R.layout.item_account_footer);
      sKeys.put("layout/item_account_information_0", com.valvirio.R.layout.item_account_information);
      sKeys.put("layout/item_account_information_new_0", com.valvirio.R.layout.item_account_information_new);
      sKeys.put("layout/item_account_with_text_0", com.valvirio.R.layout.item_account_with_text);
      sKeys.put("layout/item_address_book_0", com.valvirio.R.layout.item_address_book);
      sKeys.put("layout/item_address_book_header_0", com.valvirio.R.layout.item_address_book_header);
      sKeys.put("layout/item_address_book_loading_0", com.valvirio.R.layout.item_address_book_loading);
      sKeys.put("layout/item_asked_questions_0", com.valvirio.R.layout.item_asked_questions);
      sKeys.put("layout/item_asked_questions_learn_more_0", com.valvirio.R.layout.item_asked_questions_learn_more);
      sKeys.put("layout/item_banner_0", com.valvirio.R.layout.item_banner);
      sKeys.put("layout/item_check_out_card_0", com.valvirio.R.layout.item_check_out_card);
      sKeys.put("layout/item_credit_card_selector_0", com.valvirio.R.layout.item_credit_card_selector);
      sKeys.put("layout/item_crypto_announcement_0", com.valvirio.R.layout.item_crypto_announcement);
      sKeys.put("layout/item_filter_custom_time_range_0", com.valvirio.R.layout.item_filter_custom_time_range);
      sKeys.put("layout/item_filter_selection_0", com.valvirio.R.layout.item_filter_selection);
      sKeys.put("layout/item_general_error_0", com.valvirio.R.layout.item_general_error);
      sKeys.put("layout/item_gift_award_0", com.valvirio.R.layout.item_gift_award);
      sKeys.put("layout/item_lock_screen_coin_0", com.valvirio.R.layout.item_lock_screen_coin);
      sKeys.put("layout/item_news_0", com.valvirio.R.layout.item_news);
      sKeys.put("layout/item_notification_list_0", com.valvirio.R.layout.item_notification_list);
      sKeys.put("layout/item_price_alert_general_0", com.valvirio.R.layout.item_price_alert_general);
      sKeys.put("layout/item_price_alert_list_all_0", com.valvirio.R.layout.item_price_alert_list_all);
      sKeys.put("layout/item_receive_private_address_0", com.valvirio.R.layout.item_receive_private_address);
      sKeys.put("layout/item_select_address_origin_0", com.valvirio.R.layout.item_select_address_origin);
      sKeys.put("layout/item_select_bank_name_0", com.valvirio.R.layout.item_select_bank_name);
      sKeys.put("layout/item_select_country_0", com.valvirio.R.layout.item_select_country);
      sKeys.put("layout/item_select_currency_0", com.valvirio.R.layout.item_select_currency);
      sKeys.put("layout/item_select_personal_wallet_0", com.valvirio.R.layout.item_select_personal_wallet);
      sKeys.put("layout/item_sender_address_0", com.valvirio.R.layout.item_sender_address);
      sKeys.put("layout/item_simple_selected_view_0", com.valvirio.R.layout.item_simple_selected_view);
      sKeys.put("layout/item_skeleton_background_0", com.valvirio.R.layout.item_skeleton_background);
      sKeys.put("layout/item_skeleton_banner_large_0", com.valvirio.R.layout.item_skeleton_banner_large);
      sKeys.put("layout/item_skeleton_banner_medium_0", com.valvirio.R.layout.item_skeleton_banner_medium);
      sKeys.put("layout/item_skeleton_card_large_0", com.valvirio.R.layout.item_skeleton_card_large);
      sKeys.put("layout/item_skeleton_card_medium_0", com.valvirio.R.layout.item_skeleton_card_medium);
      sKeys.put("layout/item_skeleton_earn_portfolio_0", com.valvirio.R.layout.item_skeleton_earn_portfolio);
      sKeys.put("layout/item_skeleton_list_large_0", com.valvirio.R.layout.item_skeleton_list_large);
      sKeys.put("layout/item_time_range_0", com.valvirio.R.layout.item_time_range);
      sKeys.put("layout/item_transaction_history_loading_0", com.valvirio.R.layout.item_transaction_history_loading);
      sKeys.put("layout/item_travel_rules_faq_0", com.valvirio.R.layout.item_travel_rules_faq);
      sKeys.put("layout/item_user_award_0", com.valvirio.R.layout.item_user_award);
      sKeys.put("layout/item_user_reward_0", com.valvirio.R.layout.item_user_reward);
      sKeys.put("layout/item_widget_list_editor_0", com.valvirio.R.layout.item_widget_list_editor);
      sKeys.put("layout/layout_announcement_0", com.valvirio.R.layout.layout_announcement);
      sKeys.put("layout/layout_crypto_announcement_0", com.valvirio.R.layout.layout_crypto_announcement);
      sKeys.put("layout/layout_custom_snack_bar_0", com.valvirio.R.layout.layout_custom_snack_bar);
      sKeys.put("layout/layout_custom_success_snack_bar_0", com.valvirio.R.layout.layout_custom_success_snack_bar);
      sKeys.put("layout/layout_daily_check_in_competition_0", com.valvirio.R.layout.layout_daily_check_in_competition);
      sKeys.put("layout/layout_daily_check_in_competition_content_0", com.valvirio.R.layout.layout_daily_check_in_competition_content);
      sKeys.put("layout/layout_daily_check_in_current_0", com.valvirio.R.layout.layout_daily_check_in_current);
      sKeys.put("layout/layout_daily_check_in_done_0", com.valvirio.R.layout.layout_daily_check_in_done);
      sKeys.put("layout/layout_daily_check_in_parent_0", com.valvirio.R.layout.layout_daily_check_in_parent);
      // Round trip for layout_disable_note: this string gives R.layout.layout_disable_note, which
      // maps to local 144, and both getDataBinder overloads accept this same tag.
      sKeys.put("layout/layout_disable_note_0", com.valvirio.R.layout.layout_disable_note);
      sKeys.put("layout/layout_retry_0", com.valvirio.R.layout.layout_retry);
      sKeys.put("layout/layout_snack_bar_content_copied_0", com.valvirio.R.layout.layout_snack_bar_content_copied);
      sKeys.put("layout/layout_something_went_wrong_0", com.valvirio.R.layout.layout_something_went_wrong);
      sKeys.put("layout/layout_why_kyc_0", com.valvirio.R.layout.layout_why_kyc);
      sKeys.put("layout/row_comission_history_0", com.valvirio.R.layout.row_comission_history);
      // Worked round trip: "layout/row_empty_0" maps to R.layout.row_empty. The internal lookup
      // turns that into local id 150. (150 - 1) / 50 = 2 sends it to bindLayouts101To150, whose
      // case checks this same string and builds RowEmptyBindingImpl.
      sKeys.put("layout/row_empty_0", com.valvirio.R.layout.row_empty);
      sKeys.put("layout/row_first_news_0", com.valvirio.R.layout.row_first_news);
      sKeys.put("layout/row_match_move_deposit_account_detail_0", com.valvirio.R.layout.row_match_move_deposit_account_detail);
      sKeys.put("layout/row_match_move_need_help_0", com.valvirio.R.layout.row_match_move_need_help);
      sKeys.put("layout/row_referred_users_0", com.valvirio.R.layout.row_referred_users);
      sKeys.put("layout/row_spinner_currency_dropdown_0", com.valvirio.R.layout.row_spinner_currency_dropdown);
      sKeys.put("layout/row_travel_rule_intro_0", com.valvirio.R.layout.row_travel_rule_intro);
      // The layout's own trailing 2 comes before the _0 suffix in this key, exactly as in the case
      // for number 157.
      sKeys.put("layout/row_user_rewards_2_0", com.valvirio.R.layout.row_user_rewards_2);
      sKeys.put("layout/snackbar_error_v2_0", com.valvirio.R.layout.snackbar_error_v2);
      sKeys.put("layout/snackbar_succeed_0", com.valvirio.R.layout.snackbar_succeed);
      sKeys.put("layout/tab_notification_0", com.valvirio.R.layout.tab_notification);
      sKeys.put("layout/view_bottom_menu_guild_0", com.valvirio.R.layout.view_bottom_menu_guild);
      sKeys.put("layout/view_default_currency_tooltip_0", com.valvirio.R.layout.view_default_currency_tooltip);
      sKeys.put("layout/view_empty_general_0", com.valvirio.R.layout.view_empty_general);
      sKeys.put("layout/view_error_general_0", com.valvirio.R.layout.view_error_general);
      sKeys.put("layout/view_fa_text_0", com.valvirio.R.layout.view_fa_text);
      sKeys.put("layout/view_leaderboard_item_0", com.valvirio.R.layout.view_leaderboard_item);
      sKeys.put("layout/view_recurring_wallet_guild_0", com.valvirio.R.layout.view_recurring_wallet_guild);
      // The key keeps the depoist spelling of its resource name, so getLayoutId matches only a tag
      // written the same way.
      sKeys.put("layout/view_transaction_details_depoist_withdraw_0", com.valvirio.R.layout.view_transaction_details_depoist_withdraw);
      sKeys.put("layout/view_transaction_details_info_0", com.valvirio.R.layout.view_transaction_details_info);
      sKeys.put("layout/view_transaction_details_order_0", com.valvirio.R.layout.view_transaction_details_order);
      sKeys.put("layout/view_transaction_details_redeem_0", com.valvirio.R.layout.view_transaction_details_redeem);
      sKeys.put("layout/view_transaction_details_sc_0", com.valvirio.R.layout.view_transaction_details_sc);
      sKeys.put("layout/view_transaction_details_send_0", com.valvirio.R.layout.view_transaction_details_send);
      // The last of 174 entries. A repeated key would have replaced an earlier value and left the
      // map with fewer entries than layouts.
      sKeys.put("layout/web_view_bottom_sheet_fragment_0", com.valvirio.R.layout.web_view_bottom_sheet_fragment);
    }
  }
}
