/*
 * Turns an inflated view into its data-binding object for the earn screens, using lookup tables
 * that static initializers fill. getDataBinder takes an Android layout resource id and maps it
 * through INTERNAL_LAYOUT_ID_LOOKUP to a private number from 1 to 74. It then hands that number to
 * one of two switch methods, chosen by the number's block of fifty. Each case accepts the view
 * only when its tag equals the string "layout/<name>_0" for that layout, and throws otherwise.
 * getLayoutId runs the other way, from such a tag string back to the resource id, and
 * convertBrIdToString names a binding variable id. The LAYOUT_ constants, both id tables and the
 * switch cases must name the same layouts with the same numbers for a lookup to succeed.
 */
package com.valvirio.android.earn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.FragmentEarnBinding;
import com.valvirio.android.FragmentEarnDurationBottomDialogBinding;
import com.valvirio.android.FragmentEarnFailedBinding;
import com.valvirio.android.FragmentEarnFixedBinding;
import com.valvirio.android.FragmentEarnFlexiBinding;
import com.valvirio.android.FragmentEarnGuideTourStep1Binding;
import com.valvirio.android.FragmentEarnGuideTourStep2Binding;
import com.valvirio.android.FragmentEarnHistoryBindingImpl;
import com.valvirio.android.FragmentEarnHistoryChildBinding;
import com.valvirio.android.FragmentEarnHistoryDetailBinding;
import com.valvirio.android.FragmentEarnHistoryFilterAllDialogBinding;
import com.valvirio.android.FragmentEarnHistoryFilterAllOfEarnDialogBindingImpl;
import com.valvirio.android.FragmentEarnHistoryFilterAllOfRedemptionDialogBinding;
import com.valvirio.android.FragmentEarnHistoryFilterSelectStatusBinding;
import com.valvirio.android.FragmentEarnHistoryFilterTypeDialogBindingImpl;
import com.valvirio.android.FragmentEarnHistoryGuideTourBinding;
import com.valvirio.android.FragmentEarnOnboardingBinding;
import com.valvirio.android.FragmentEarnOnboardingChildBinding;
import com.valvirio.android.FragmentEarnPortfolioFixedBinding;
import com.valvirio.android.FragmentEarnPortfolioFixedDetailBinding;
import com.valvirio.android.FragmentEarnPortfolioFixedRedeemFailedBinding;
import com.valvirio.android.FragmentEarnPortfolioFixedRedeemProcessingBinding;
import com.valvirio.android.FragmentEarnPortfolioFixedRedeemSuccessBinding;
import com.valvirio.android.FragmentEarnProcessingBinding;
import com.valvirio.android.FragmentEarnProductUnavailableDialogBinding;
import com.valvirio.android.FragmentEarnStartEarningGuideTourStep1Binding;
import com.valvirio.android.FragmentEarnStartEarningGuideTourStep2Binding;
import com.valvirio.android.FragmentEarnStartEarningGuideTourStep3Binding;
import com.valvirio.android.FragmentEarnSubscribeBinding;
import com.valvirio.android.FragmentEarnSuccessfulBinding;
import com.valvirio.android.FragmentEarnWalletBinding;
import com.valvirio.android.FragmentRoiCalculatorBottomDialogBinding;
import com.valvirio.android.ItemEarnActiveBinding;
import com.valvirio.android.ItemEarnActiveUnderBalanceBinding;
import com.valvirio.android.ItemEarnBlankBinding;
import com.valvirio.android.ItemEarnComingSoonBinding;
import com.valvirio.android.ItemEarnCutOffTimeBinding;
import com.valvirio.android.ItemEarnDisableBinding;
import com.valvirio.android.ItemEarnDurationChipsBinding;
import com.valvirio.android.ItemEarnDurationComingSoonBinding;
import com.valvirio.android.ItemEarnDurationCutOffTimeBinding;
import com.valvirio.android.ItemEarnDurationEarnNowBinding;
import com.valvirio.android.ItemEarnDurationQuotaLimitReachedBinding;
import com.valvirio.android.ItemEarnDurationSoldOutBinding;
import com.valvirio.android.ItemEarnDurationUndefineStatusBinding;
import com.valvirio.android.ItemEarnDurationZeroOrMissingInterestBinding;
import com.valvirio.android.ItemEarnFilterStatusBinding;
import com.valvirio.android.ItemEarnHistoryEmptyBinding;
import com.valvirio.android.ItemEarnHistoryErrorBinding;
import com.valvirio.android.ItemEarnInactiveBinding;
import com.valvirio.android.ItemEarnPorfoliosBinding;
import com.valvirio.android.ItemEarnProductEmptyBinding;
import com.valvirio.android.ItemEarnProductErrorBinding;
import com.valvirio.android.ItemEarnProductFeaturedBinding;
import com.valvirio.android.ItemEarnProductFeaturedEarnNowNormalBinding;
import com.valvirio.android.ItemEarnProductFeaturedSingleItemBinding;
import com.valvirio.android.ItemEarnQuotaLimitReachedBinding;
import com.valvirio.android.ItemEarnSoldOutBinding;
import com.valvirio.android.ItemEarnTitleBinding;
import com.valvirio.android.ItemEarnWalletBinding;
import com.valvirio.android.ItemEarnZeroOrMissingInterestBinding;
import com.valvirio.android.ItemFixedEarnPorfolioBinding;
import com.valvirio.android.ItemFixedEarnPorfolioItemsBinding;
import com.valvirio.android.LayoutEarnHistorySelectAssetBinding;
import com.valvirio.android.LayoutEarnHistorySelectTimeBinding;
import com.valvirio.android.LayoutEarnItemCryptoSectionBinding;
import com.valvirio.android.RowFilterEarnSelectAllAssetsBinding;
import com.valvirio.android.RowFilterEarnSelectAssetBinding;
import com.valvirio.android.RowFilterEarnSelectBaseBinding;
import com.valvirio.android.ViewEarnDurationGridBinding;
import com.valvirio.android.ViewEarnDurationRangeBinding;
import com.valvirio.android.ViewEarnHistoryItemBinding;
import com.valvirio.android.ViewSimpleNoticeBinding;
import com.valvirio.android.ViewSkeletonPortfolioBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and is filled once, when this class or its nested
 * class is first initialized. Any number of instances therefore share the same maps, and the shown
 * methods only read them after those static blocks finish.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Private layout numbers start at 1 because SparseIntArray.get returns 0 for a key that is
   * absent, so 0 in getDataBinder means the resource id belongs to no layout known here. The
   * numbers run without gaps up to 74 and follow the alphabetical order of the layout names. What
   * matters is that each number matches its switch case and falls in the right block of fifty.
   */
  private static final int LAYOUT_FRAGMENTEARN = 1;

  /**
   * Each constant is used in two places: the put that pairs it with a resource id, and the case
   * that builds its binding. Changing the value in one place and not the other sends that layout
   * to the wrong case or to none.
   */
  private static final int LAYOUT_FRAGMENTEARNDURATIONBOTTOMDIALOG = 2;

  private static final int LAYOUT_FRAGMENTEARNFAILED = 3;

  private static final int LAYOUT_FRAGMENTEARNFIXED = 4;

  private static final int LAYOUT_FRAGMENTEARNFLEXI = 5;

  private static final int LAYOUT_FRAGMENTEARNGUIDETOURSTEP1 = 6;

  private static final int LAYOUT_FRAGMENTEARNGUIDETOURSTEP2 = 7;

  private static final int LAYOUT_FRAGMENTEARNHISTORY = 8;

  private static final int LAYOUT_FRAGMENTEARNHISTORYCHILD = 9;

  private static final int LAYOUT_FRAGMENTEARNHISTORYDETAIL = 10;

  private static final int LAYOUT_FRAGMENTEARNHISTORYFILTERALLDIALOG = 11;

  private static final int LAYOUT_FRAGMENTEARNHISTORYFILTERALLOFEARNDIALOG = 12;

  private static final int LAYOUT_FRAGMENTEARNHISTORYFILTERALLOFREDEMPTIONDIALOG = 13;

  private static final int LAYOUT_FRAGMENTEARNHISTORYFILTERSELECTSTATUS = 14;

  private static final int LAYOUT_FRAGMENTEARNHISTORYFILTERTYPEDIALOG = 15;

  private static final int LAYOUT_FRAGMENTEARNHISTORYGUIDETOUR = 16;

  private static final int LAYOUT_FRAGMENTEARNONBOARDING = 17;

  private static final int LAYOUT_FRAGMENTEARNONBOARDINGCHILD = 18;

  private static final int LAYOUT_FRAGMENTEARNPORTFOLIOFIXED = 19;

  private static final int LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDDETAIL = 20;

  private static final int LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDREDEEMFAILED = 21;

  private static final int LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDREDEEMPROCESSING = 22;

  private static final int LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDREDEEMSUCCESS = 23;

  private static final int LAYOUT_FRAGMENTEARNPROCESSING = 24;

  private static final int LAYOUT_FRAGMENTEARNPRODUCTUNAVAILABLEDIALOG = 25;

  private static final int LAYOUT_FRAGMENTEARNSTARTEARNINGGUIDETOURSTEP1 = 26;

  private static final int LAYOUT_FRAGMENTEARNSTARTEARNINGGUIDETOURSTEP2 = 27;

  private static final int LAYOUT_FRAGMENTEARNSTARTEARNINGGUIDETOURSTEP3 = 28;

  private static final int LAYOUT_FRAGMENTEARNSUBSCRIBE = 29;

  private static final int LAYOUT_FRAGMENTEARNSUCCESSFUL = 30;

  private static final int LAYOUT_FRAGMENTEARNWALLET = 31;

  /**
   * Number 32 is the last fragment_ layout; from 33 onward the numbers belong to item_, layout_,
   * row_ and view_ layouts, which follow the same tag rule.
   */
  private static final int LAYOUT_FRAGMENTROICALCULATORBOTTOMDIALOG = 32;

  private static final int LAYOUT_ITEMEARNACTIVE = 33;

  private static final int LAYOUT_ITEMEARNACTIVEUNDERBALANCE = 34;

  private static final int LAYOUT_ITEMEARNBLANK = 35;

  private static final int LAYOUT_ITEMEARNCOMINGSOON = 36;

  private static final int LAYOUT_ITEMEARNCUTOFFTIME = 37;

  private static final int LAYOUT_ITEMEARNDISABLE = 38;

  private static final int LAYOUT_ITEMEARNDURATIONCHIPS = 39;

  private static final int LAYOUT_ITEMEARNDURATIONCOMINGSOON = 40;

  private static final int LAYOUT_ITEMEARNDURATIONCUTOFFTIME = 41;

  private static final int LAYOUT_ITEMEARNDURATIONEARNNOW = 42;

  private static final int LAYOUT_ITEMEARNDURATIONQUOTALIMITREACHED = 43;

  private static final int LAYOUT_ITEMEARNDURATIONSOLDOUT = 44;

  private static final int LAYOUT_ITEMEARNDURATIONUNDEFINESTATUS = 45;

  private static final int LAYOUT_ITEMEARNDURATIONZEROORMISSINGINTEREST = 46;

  private static final int LAYOUT_ITEMEARNFILTERSTATUS = 47;

  private static final int LAYOUT_ITEMEARNHISTORYEMPTY = 48;

  private static final int LAYOUT_ITEMEARNHISTORYERROR = 49;

  /**
   * 50 is the highest number handled by createBindingForFirstGroup: (50 - 1) / 50 = 0 in integer
   * division, so this layout still lands in the first switch.
   */
  private static final int LAYOUT_ITEMEARNINACTIVE = 50;

  /**
   * 51 is the first number of the second block: (51 - 1) / 50 = 1, so this layout and every later
   * one is built by createBindingForSecondGroup. Moving a case between the two methods without
   * also moving its number would make the lookup fall through to return null.
   */
  private static final int LAYOUT_ITEMEARNPORFOLIOS = 51;

  private static final int LAYOUT_ITEMEARNPRODUCTEMPTY = 52;

  private static final int LAYOUT_ITEMEARNPRODUCTERROR = 53;

  private static final int LAYOUT_ITEMEARNPRODUCTFEATURED = 54;

  private static final int LAYOUT_ITEMEARNPRODUCTFEATUREDEARNNOWNORMAL = 55;

  private static final int LAYOUT_ITEMEARNPRODUCTFEATUREDSINGLEITEM = 56;

  private static final int LAYOUT_ITEMEARNQUOTALIMITREACHED = 57;

  private static final int LAYOUT_ITEMEARNSOLDOUT = 58;

  private static final int LAYOUT_ITEMEARNTITLE = 59;

  private static final int LAYOUT_ITEMEARNWALLET = 60;

  private static final int LAYOUT_ITEMEARNZEROORMISSINGINTEREST = 61;

  private static final int LAYOUT_ITEMFIXEDEARNPORFOLIO = 62;

  private static final int LAYOUT_ITEMFIXEDEARNPORFOLIOITEMS = 63;

  private static final int LAYOUT_LAYOUTEARNHISTORYSELECTASSET = 64;

  private static final int LAYOUT_LAYOUTEARNHISTORYSELECTTIME = 65;

  private static final int LAYOUT_LAYOUTEARNITEMCRYPTOSECTION = 66;

  private static final int LAYOUT_ROWFILTEREARNSELECTALLASSETS = 67;

  private static final int LAYOUT_ROWFILTEREARNSELECTASSET = 68;

  private static final int LAYOUT_ROWFILTEREARNSELECTBASE = 69;

  private static final int LAYOUT_VIEWEARNDURATIONGRID = 70;

  private static final int LAYOUT_VIEWEARNDURATIONRANGE = 71;

  private static final int LAYOUT_VIEWEARNHISTORYITEM = 72;

  private static final int LAYOUT_VIEWSIMPLENOTICE = 73;

  /**
   * 74 is the highest number and equals the number of layouts, and (74 - 1) / 50 = 1. New numbers
   * up to 100 would still go to the second method, while 101 would give methodIndex 2, for which
   * getDataBinder has no branch.
   */
  private static final int LAYOUT_VIEWSKELETONPORTFOLIO = 74;

  /**
   * Maps an R.layout resource id (the key) to the private LAYOUT_ number (the value). The
   * constructor argument is only the initial capacity, sized for the 74 entries put in the static
   * block below. The shown code writes to it only in that block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Runs once at class initialization, before any getDataBinder call can read the table. Keys
    // come from com.valvirio.earn.R.layout; a resource id that is never put here returns 0 from
    // get, and getDataBinder then returns null. If two puts used the same resource id, the later
    // one would replace the earlier value, since SparseIntArray keeps one value per key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn, LAYOUT_FRAGMENTEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_duration_bottom_dialog, LAYOUT_FRAGMENTEARNDURATIONBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_failed, LAYOUT_FRAGMENTEARNFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_fixed, LAYOUT_FRAGMENTEARNFIXED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_flexi, LAYOUT_FRAGMENTEARNFLEXI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_guide_tour_step_1, LAYOUT_FRAGMENTEARNGUIDETOURSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_guide_tour_step_2, LAYOUT_FRAGMENTEARNGUIDETOURSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_history, LAYOUT_FRAGMENTEARNHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_history_child, LAYOUT_FRAGMENTEARNHISTORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_history_detail, LAYOUT_FRAGMENTEARNHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_history_filter_all_dialog, LAYOUT_FRAGMENTEARNHISTORYFILTERALLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_history_filter_all_of_earn_dialog, LAYOUT_FRAGMENTEARNHISTORYFILTERALLOFEARNDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_history_filter_all_of_redemption_dialog, LAYOUT_FRAGMENTEARNHISTORYFILTERALLOFREDEMPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_history_filter_select_status, LAYOUT_FRAGMENTEARNHISTORYFILTERSELECTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_history_filter_type_dialog, LAYOUT_FRAGMENTEARNHISTORYFILTERTYPEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_history_guide_tour, LAYOUT_FRAGMENTEARNHISTORYGUIDETOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_onboarding, LAYOUT_FRAGMENTEARNONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_onboarding_child, LAYOUT_FRAGMENTEARNONBOARDINGCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed, LAYOUT_FRAGMENTEARNPORTFOLIOFIXED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed_detail, LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed_redeem_failed, LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDREDEEMFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed_redeem_processing, LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDREDEEMPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed_redeem_success, LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDREDEEMSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_processing, LAYOUT_FRAGMENTEARNPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_product_unavailable_dialog, LAYOUT_FRAGMENTEARNPRODUCTUNAVAILABLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_start_earning_guide_tour_step_1, LAYOUT_FRAGMENTEARNSTARTEARNINGGUIDETOURSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_start_earning_guide_tour_step_2, LAYOUT_FRAGMENTEARNSTARTEARNINGGUIDETOURSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_start_earning_guide_tour_step_3, LAYOUT_FRAGMENTEARNSTARTEARNINGGUIDETOURSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_subscribe, LAYOUT_FRAGMENTEARNSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_successful, LAYOUT_FRAGMENTEARNSUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_earn_wallet, LAYOUT_FRAGMENTEARNWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.fragment_roi_calculator_bottom_dialog, LAYOUT_FRAGMENTROICALCULATORBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_active, LAYOUT_ITEMEARNACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_active_under_balance, LAYOUT_ITEMEARNACTIVEUNDERBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_blank, LAYOUT_ITEMEARNBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_coming_soon, LAYOUT_ITEMEARNCOMINGSOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_cut_off_time, LAYOUT_ITEMEARNCUTOFFTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_disable, LAYOUT_ITEMEARNDISABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_duration_chips, LAYOUT_ITEMEARNDURATIONCHIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_duration_coming_soon, LAYOUT_ITEMEARNDURATIONCOMINGSOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_duration_cut_off_time, LAYOUT_ITEMEARNDURATIONCUTOFFTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_duration_earn_now, LAYOUT_ITEMEARNDURATIONEARNNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_duration_quota_limit_reached, LAYOUT_ITEMEARNDURATIONQUOTALIMITREACHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_duration_sold_out, LAYOUT_ITEMEARNDURATIONSOLDOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_duration_undefine_status, LAYOUT_ITEMEARNDURATIONUNDEFINESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_duration_zero_or_missing_interest, LAYOUT_ITEMEARNDURATIONZEROORMISSINGINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_filter_status, LAYOUT_ITEMEARNFILTERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_history_empty, LAYOUT_ITEMEARNHISTORYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_history_error, LAYOUT_ITEMEARNHISTORYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_inactive, LAYOUT_ITEMEARNINACTIVE);
    // This entry and the one above it sit on either side of the split between the two switch
    // methods: item_earn_inactive is 50 and item_earn_porfolios is 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_porfolios, LAYOUT_ITEMEARNPORFOLIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_product_empty, LAYOUT_ITEMEARNPRODUCTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_product_error, LAYOUT_ITEMEARNPRODUCTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_product_featured, LAYOUT_ITEMEARNPRODUCTFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_product_featured_earn_now_normal, LAYOUT_ITEMEARNPRODUCTFEATUREDEARNNOWNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_product_featured_single_item, LAYOUT_ITEMEARNPRODUCTFEATUREDSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_quota_limit_reached, LAYOUT_ITEMEARNQUOTALIMITREACHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_sold_out, LAYOUT_ITEMEARNSOLDOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_title, LAYOUT_ITEMEARNTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_wallet, LAYOUT_ITEMEARNWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_earn_zero_or_missing_interest, LAYOUT_ITEMEARNZEROORMISSINGINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_fixed_earn_porfolio, LAYOUT_ITEMFIXEDEARNPORFOLIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.item_fixed_earn_porfolio_items, LAYOUT_ITEMFIXEDEARNPORFOLIOITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.layout_earn_history_select_asset, LAYOUT_LAYOUTEARNHISTORYSELECTASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.layout_earn_history_select_time, LAYOUT_LAYOUTEARNHISTORYSELECTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.layout_earn_item_crypto_section, LAYOUT_LAYOUTEARNITEMCRYPTOSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.row_filter_earn_select_all_assets, LAYOUT_ROWFILTEREARNSELECTALLASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.row_filter_earn_select_asset, LAYOUT_ROWFILTEREARNSELECTASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.row_filter_earn_select_base, LAYOUT_ROWFILTEREARNSELECTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.view_earn_duration_grid, LAYOUT_VIEWEARNDURATIONGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.view_earn_duration_range, LAYOUT_VIEWEARNDURATIONRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.view_earn_history_item, LAYOUT_VIEWEARNHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.view_simple_notice, LAYOUT_VIEWSIMPLENOTICE);
    // Last of 74 puts. Together with InnerLayoutIdLookup below, which lists the same layouts keyed
    // by tag string, this table must name every layout that has a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valvirio.earn.R.layout.view_skeleton_portfolio, LAYOUT_VIEWSKELETONPORTFOLIO);
  }

  /**
   * Builds bindings for private numbers 1 to 50. The caller passes the number already translated
   * from the resource id, plus a tag that getDataBinder has checked for null. Each matching case
   * constructs a new binding object, so two calls for the same view yield two distinct objects.
   */
  public final ViewDataBinding createBindingForFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Every case follows one pattern: compare the tag with the expected string, construct the
    // binding if it matches, and throw otherwise. No case falls through to the next one, because
    // every branch either returns or throws.
    switch(localizedLayoutId) {
      // Example: fragment_earn has number 1, so getDataBinder computes (1 - 1) / 50 = 0 and
      // arrives here.
      case  LAYOUT_FRAGMENTEARN: {
        // The literal's equals is called with the tag as its argument. A tag that is not a String,
        // or a String for another layout, is therefore rejected without a ClassCastException. A
        // null tag passed straight to this method also just fails the test.
        if ("layout/fragment_earn_0".equals(tag)) {
          return new FragmentEarnBinding(component, view);
        }
        // A mismatch means the view's tag does not belong to fragment_earn even though the
        // resource id pointed here. The message includes the received tag so the actual value
        // shows up in the exception.
        throw new IllegalArgumentException("The tag for fragment_earn is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNDURATIONBOTTOMDIALOG: {
        if ("layout/fragment_earn_duration_bottom_dialog_0".equals(tag)) {
          return new FragmentEarnDurationBottomDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_duration_bottom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNFAILED: {
        if ("layout/fragment_earn_failed_0".equals(tag)) {
          return new FragmentEarnFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNFIXED: {
        if ("layout/fragment_earn_fixed_0".equals(tag)) {
          return new FragmentEarnFixedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_fixed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNFLEXI: {
        if ("layout/fragment_earn_flexi_0".equals(tag)) {
          return new FragmentEarnFlexiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_flexi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNGUIDETOURSTEP1: {
        if ("layout/fragment_earn_guide_tour_step_1_0".equals(tag)) {
          return new FragmentEarnGuideTourStep1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_guide_tour_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNGUIDETOURSTEP2: {
        if ("layout/fragment_earn_guide_tour_step_2_0".equals(tag)) {
          return new FragmentEarnGuideTourStep2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_guide_tour_step_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNHISTORY: {
        if ("layout/fragment_earn_history_0".equals(tag)) {
          // The binding class for this layout is FragmentEarnHistoryBindingImpl, while the tag keeps
          // the plain layout name. The same holds for the two filter dialog cases, which build
          // their bindings' Impl classes.
          return new FragmentEarnHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNHISTORYCHILD: {
        if ("layout/fragment_earn_history_child_0".equals(tag)) {
          return new FragmentEarnHistoryChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_history_child is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNHISTORYDETAIL: {
        if ("layout/fragment_earn_history_detail_0".equals(tag)) {
          return new FragmentEarnHistoryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_history_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNHISTORYFILTERALLDIALOG: {
        if ("layout/fragment_earn_history_filter_all_dialog_0".equals(tag)) {
          return new FragmentEarnHistoryFilterAllDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_history_filter_all_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNHISTORYFILTERALLOFEARNDIALOG: {
        if ("layout/fragment_earn_history_filter_all_of_earn_dialog_0".equals(tag)) {
          return new FragmentEarnHistoryFilterAllOfEarnDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_history_filter_all_of_earn_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNHISTORYFILTERALLOFREDEMPTIONDIALOG: {
        if ("layout/fragment_earn_history_filter_all_of_redemption_dialog_0".equals(tag)) {
          return new FragmentEarnHistoryFilterAllOfRedemptionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_history_filter_all_of_redemption_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNHISTORYFILTERSELECTSTATUS: {
        if ("layout/fragment_earn_history_filter_select_status_0".equals(tag)) {
          return new FragmentEarnHistoryFilterSelectStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_history_filter_select_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNHISTORYFILTERTYPEDIALOG: {
        if ("layout/fragment_earn_history_filter_type_dialog_0".equals(tag)) {
          return new FragmentEarnHistoryFilterTypeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_history_filter_type_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNHISTORYGUIDETOUR: {
        if ("layout/fragment_earn_history_guide_tour_0".equals(tag)) {
          return new FragmentEarnHistoryGuideTourBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_history_guide_tour is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNONBOARDING: {
        if ("layout/fragment_earn_onboarding_0".equals(tag)) {
          return new FragmentEarnOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNONBOARDINGCHILD: {
        if ("layout/fragment_earn_onboarding_child_0".equals(tag)) {
          return new FragmentEarnOnboardingChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_onboarding_child is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNPORTFOLIOFIXED: {
        if ("layout/fragment_earn_portfolio_fixed_0".equals(tag)) {
          return new FragmentEarnPortfolioFixedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_portfolio_fixed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDDETAIL: {
        if ("layout/fragment_earn_portfolio_fixed_detail_0".equals(tag)) {
          return new FragmentEarnPortfolioFixedDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_portfolio_fixed_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDREDEEMFAILED: {
        if ("layout/fragment_earn_portfolio_fixed_redeem_failed_0".equals(tag)) {
          return new FragmentEarnPortfolioFixedRedeemFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_portfolio_fixed_redeem_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDREDEEMPROCESSING: {
        if ("layout/fragment_earn_portfolio_fixed_redeem_processing_0".equals(tag)) {
          return new FragmentEarnPortfolioFixedRedeemProcessingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_portfolio_fixed_redeem_processing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNPORTFOLIOFIXEDREDEEMSUCCESS: {
        if ("layout/fragment_earn_portfolio_fixed_redeem_success_0".equals(tag)) {
          return new FragmentEarnPortfolioFixedRedeemSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_portfolio_fixed_redeem_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNPROCESSING: {
        if ("layout/fragment_earn_processing_0".equals(tag)) {
          return new FragmentEarnProcessingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_processing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNPRODUCTUNAVAILABLEDIALOG: {
        if ("layout/fragment_earn_product_unavailable_dialog_0".equals(tag)) {
          return new FragmentEarnProductUnavailableDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_product_unavailable_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNSTARTEARNINGGUIDETOURSTEP1: {
        if ("layout/fragment_earn_start_earning_guide_tour_step_1_0".equals(tag)) {
          return new FragmentEarnStartEarningGuideTourStep1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_start_earning_guide_tour_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNSTARTEARNINGGUIDETOURSTEP2: {
        if ("layout/fragment_earn_start_earning_guide_tour_step_2_0".equals(tag)) {
          return new FragmentEarnStartEarningGuideTourStep2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_start_earning_guide_tour_step_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNSTARTEARNINGGUIDETOURSTEP3: {
        if ("layout/fragment_earn_start_earning_guide_tour_step_3_0".equals(tag)) {
          return new FragmentEarnStartEarningGuideTourStep3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_start_earning_guide_tour_step_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNSUBSCRIBE: {
        if ("layout/fragment_earn_subscribe_0".equals(tag)) {
          return new FragmentEarnSubscribeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_subscribe is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNSUCCESSFUL: {
        if ("layout/fragment_earn_successful_0".equals(tag)) {
          return new FragmentEarnSuccessfulBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_successful is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARNWALLET: {
        if ("layout/fragment_earn_wallet_0".equals(tag)) {
          return new FragmentEarnWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earn_wallet is invalid. Received: " + tag);
      }
      // Number 32, the last fragment_ layout. Its tag is the only one in this group that starts
      // with neither layout/fragment_earn nor layout/item_earn.
      case  LAYOUT_FRAGMENTROICALCULATORBOTTOMDIALOG: {
        if ("layout/fragment_roi_calculator_bottom_dialog_0".equals(tag)) {
          return new FragmentRoiCalculatorBottomDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_roi_calculator_bottom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNACTIVE: {
        if ("layout/item_earn_active_0".equals(tag)) {
          return new ItemEarnActiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_active is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNACTIVEUNDERBALANCE: {
        if ("layout/item_earn_active_under_balance_0".equals(tag)) {
          return new ItemEarnActiveUnderBalanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_active_under_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNBLANK: {
        if ("layout/item_earn_blank_0".equals(tag)) {
          return new ItemEarnBlankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_blank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNCOMINGSOON: {
        if ("layout/item_earn_coming_soon_0".equals(tag)) {
          return new ItemEarnComingSoonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_coming_soon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNCUTOFFTIME: {
        if ("layout/item_earn_cut_off_time_0".equals(tag)) {
          return new ItemEarnCutOffTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_cut_off_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNDISABLE: {
        if ("layout/item_earn_disable_0".equals(tag)) {
          return new ItemEarnDisableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_disable is invalid. Received: " + tag);
      }
      // Numbers 39 to 46 cover the item_earn_duration_ layouts. Each has its own binding class and
      // tag, so a view tagged for one of them is rejected by all the others.
      case  LAYOUT_ITEMEARNDURATIONCHIPS: {
        if ("layout/item_earn_duration_chips_0".equals(tag)) {
          return new ItemEarnDurationChipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_duration_chips is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNDURATIONCOMINGSOON: {
        if ("layout/item_earn_duration_coming_soon_0".equals(tag)) {
          return new ItemEarnDurationComingSoonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_duration_coming_soon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNDURATIONCUTOFFTIME: {
        if ("layout/item_earn_duration_cut_off_time_0".equals(tag)) {
          return new ItemEarnDurationCutOffTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_duration_cut_off_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNDURATIONEARNNOW: {
        if ("layout/item_earn_duration_earn_now_0".equals(tag)) {
          return new ItemEarnDurationEarnNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_duration_earn_now is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNDURATIONQUOTALIMITREACHED: {
        if ("layout/item_earn_duration_quota_limit_reached_0".equals(tag)) {
          return new ItemEarnDurationQuotaLimitReachedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_duration_quota_limit_reached is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNDURATIONSOLDOUT: {
        if ("layout/item_earn_duration_sold_out_0".equals(tag)) {
          return new ItemEarnDurationSoldOutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_duration_sold_out is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNDURATIONUNDEFINESTATUS: {
        if ("layout/item_earn_duration_undefine_status_0".equals(tag)) {
          return new ItemEarnDurationUndefineStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_duration_undefine_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNDURATIONZEROORMISSINGINTEREST: {
        if ("layout/item_earn_duration_zero_or_missing_interest_0".equals(tag)) {
          return new ItemEarnDurationZeroOrMissingInterestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_duration_zero_or_missing_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNFILTERSTATUS: {
        if ("layout/item_earn_filter_status_0".equals(tag)) {
          return new ItemEarnFilterStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_filter_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNHISTORYEMPTY: {
        if ("layout/item_earn_history_empty_0".equals(tag)) {
          return new ItemEarnHistoryEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_history_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNHISTORYERROR: {
        if ("layout/item_earn_history_error_0".equals(tag)) {
          return new ItemEarnHistoryErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_history_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNINACTIVE: {
        if ("layout/item_earn_inactive_0".equals(tag)) {
          return new ItemEarnInactiveBinding(component, view);
        }
        // Number 50, the last case this method handles; item_earn_porfolios at 51 belongs to the
        // second method instead.
        throw new IllegalArgumentException("The tag for item_earn_inactive is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here, such as 0 or 51 to 74. getDataBinder never
    // sends those here, because methodIndex keeps them apart. A direct caller, however, gets null
    // rather than an exception.
    return null;
  }

  /**
   * Builds bindings for private numbers 51 to 74, with the same tag rule as the first method. The
   * switch value alone decides which binding is built; the order of the cases has no effect.
   */
  public final ViewDataBinding createBindingForSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: item_earn_porfolios has number 51, and (51 - 1) / 50 = 1 in getDataBinder, which
      // is why it is handled here. Its tag string must match the layout name exactly as spelled.
      case  LAYOUT_ITEMEARNPORFOLIOS: {
        if ("layout/item_earn_porfolios_0".equals(tag)) {
          return new ItemEarnPorfoliosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_porfolios is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNPRODUCTEMPTY: {
        if ("layout/item_earn_product_empty_0".equals(tag)) {
          return new ItemEarnProductEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_product_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNPRODUCTERROR: {
        if ("layout/item_earn_product_error_0".equals(tag)) {
          return new ItemEarnProductErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_product_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNPRODUCTFEATURED: {
        if ("layout/item_earn_product_featured_0".equals(tag)) {
          return new ItemEarnProductFeaturedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_product_featured is invalid. Received: " + tag);
      }
      // item_earn_product_featured (54) and its two longer-named variants (55, 56) are separate
      // entries. Because the equals test is exact, the shorter tag never matches the longer names,
      // or the reverse.
      case  LAYOUT_ITEMEARNPRODUCTFEATUREDEARNNOWNORMAL: {
        if ("layout/item_earn_product_featured_earn_now_normal_0".equals(tag)) {
          return new ItemEarnProductFeaturedEarnNowNormalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_product_featured_earn_now_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNPRODUCTFEATUREDSINGLEITEM: {
        if ("layout/item_earn_product_featured_single_item_0".equals(tag)) {
          return new ItemEarnProductFeaturedSingleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_product_featured_single_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNQUOTALIMITREACHED: {
        if ("layout/item_earn_quota_limit_reached_0".equals(tag)) {
          return new ItemEarnQuotaLimitReachedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_quota_limit_reached is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNSOLDOUT: {
        if ("layout/item_earn_sold_out_0".equals(tag)) {
          return new ItemEarnSoldOutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_sold_out is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNTITLE: {
        if ("layout/item_earn_title_0".equals(tag)) {
          return new ItemEarnTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNWALLET: {
        if ("layout/item_earn_wallet_0".equals(tag)) {
          return new ItemEarnWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARNZEROORMISSINGINTEREST: {
        if ("layout/item_earn_zero_or_missing_interest_0".equals(tag)) {
          return new ItemEarnZeroOrMissingInterestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earn_zero_or_missing_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFIXEDEARNPORFOLIO: {
        if ("layout/item_fixed_earn_porfolio_0".equals(tag)) {
          return new ItemFixedEarnPorfolioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fixed_earn_porfolio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFIXEDEARNPORFOLIOITEMS: {
        if ("layout/item_fixed_earn_porfolio_items_0".equals(tag)) {
          return new ItemFixedEarnPorfolioItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fixed_earn_porfolio_items is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEARNHISTORYSELECTASSET: {
        if ("layout/layout_earn_history_select_asset_0".equals(tag)) {
          return new LayoutEarnHistorySelectAssetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_earn_history_select_asset is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEARNHISTORYSELECTTIME: {
        if ("layout/layout_earn_history_select_time_0".equals(tag)) {
          return new LayoutEarnHistorySelectTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_earn_history_select_time is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEARNITEMCRYPTOSECTION: {
        if ("layout/layout_earn_item_crypto_section_0".equals(tag)) {
          return new LayoutEarnItemCryptoSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_earn_item_crypto_section is invalid. Received: " + tag);
      }
      // The three row_filter_earn_select_ layouts each have their own tag, so a view tagged for
      // one of them is rejected by the cases for the other two.
      case  LAYOUT_ROWFILTEREARNSELECTALLASSETS: {
        if ("layout/row_filter_earn_select_all_assets_0".equals(tag)) {
          return new RowFilterEarnSelectAllAssetsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_filter_earn_select_all_assets is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFILTEREARNSELECTASSET: {
        if ("layout/row_filter_earn_select_asset_0".equals(tag)) {
          return new RowFilterEarnSelectAssetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_filter_earn_select_asset is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWFILTEREARNSELECTBASE: {
        if ("layout/row_filter_earn_select_base_0".equals(tag)) {
          return new RowFilterEarnSelectBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_filter_earn_select_base is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEARNDURATIONGRID: {
        if ("layout/view_earn_duration_grid_0".equals(tag)) {
          return new ViewEarnDurationGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_earn_duration_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEARNDURATIONRANGE: {
        if ("layout/view_earn_duration_range_0".equals(tag)) {
          return new ViewEarnDurationRangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_earn_duration_range is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEARNHISTORYITEM: {
        if ("layout/view_earn_history_item_0".equals(tag)) {
          return new ViewEarnHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_earn_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSIMPLENOTICE: {
        if ("layout/view_simple_notice_0".equals(tag)) {
          return new ViewSimpleNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_simple_notice is invalid. Received: " + tag);
      }
      // Number 74, the last case; (74 - 1) / 50 = 1.
      case  LAYOUT_VIEWSKELETONPORTFOLIO: {
        if ("layout/view_skeleton_portfolio_0".equals(tag)) {
          return new ViewSkeletonPortfolioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_skeleton_portfolio is invalid. Received: " + tag);
      }
    }
    // From getDataBinder only numbers 51 to 74 arrive, and each has a case, so that path always
    // returns a binding or throws. This line is reached only when the method is called directly
    // with 0 or with 1 to 50.
    return null;
  }

  /**
   * Entry point for a single root view. layoutId is an R.layout resource id, not a private number.
   * The result is null when the id is unknown here and a new binding when the tag matches. It is
   * an exception when the tag is null or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 for a resource id that was never put, and no LAYOUT_ constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to read the tag; for an unknown id the view is left untouched and
    // null is returned.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so whichever switch method runs compares against
      // this same object.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any tag string. It
      // therefore fails here with a RuntimeException before any switch runs, rather than with the
      // IllegalArgumentException that a wrong tag produces.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per method.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: number 1 gives 0 / 50 = 0, number 50 gives 49 / 50 = 0, number 51 gives 50
      // / 50 = 1, and number 74 gives 73 / 50 = 1. Subtracting 1 first is what keeps 50 in the
      // first block. Without it, 50 / 50 = 1 would send number 50 to the second method, which has
      // no case for it.
      if (methodIndex == 0) {
        return createBindingForFirstGroup(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        return createBindingForSecondGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. It would also be reached
    // for a number above 100, since methodIndex would then be 2 or more and no branch handles
    // that.
    return null;
  }

  /**
   * Overload for a layout whose binding is built from several root views. Only views[0] is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below never
    // happens on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload, with 0 for an unknown resource id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view overload, a known layout whose first view has no tag throws. A
      // tagged first view falls through to the final return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch is consulted in this overload. For any array it either throws on an untagged first
    // view of a known layout or returns null.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/fragment_earn_0" to the resource id
   * com.valvirio.earn.R.layout.fragment_earn. Returns 0 when the tag is null or not in the table,
   * the same sentinel INTERNAL_LAYOUT_ID_LOOKUP uses for an unknown id.
   */
  @Override
  public int getLayoutId(String tag) {
    // No key in the map is null, so HashMap.get(null) would return null anyway. The early return
    // also skips loading InnerLayoutIdLookup when there is nothing to look up.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that class's static block, so the map
    // is filled before this get reads it. The match is exact: a tag with a suffix other than _0,
    // different letter case or extra spaces is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id from InnerBrLookup. For an id not in that
   * table it returns null, since SparseArray.get returns null for an absent key. Example: 0 gives
   * "_all" and 7733261 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No default is substituted, so callers receive null for ids outside the table, such as 1 or
    // 7733262.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns no further mappers, so this mapper covers only the layouts and variable ids listed in
   * its own tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is created on every call with initial capacity 0, so a caller that adds to it
    // does not change what later calls return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString. Key 0 plus the consecutive
   * keys 7733248 to 7733261 make up the 15 entries the capacity is sized for.
   */
  public static class InnerBrLookup {
    /**
     * The JVM runs the static block below only when sKeys is first accessed; in the shown code
     * that happens in convertBrIdToString.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Key 0 maps to "_all" and is the only entry outside the consecutive block of keys.
      sKeys.put(0, "_all");
      // From here the keys increase by one per entry, in alphabetical order of the names, from
      // 7733248 for "content" up to 7733261 for "viewModel".
      sKeys.put(7733248, "content");
      sKeys.put(7733249, "crypto");
      sKeys.put(7733250, "data");
      sKeys.put(7733251, "earnProduct");
      sKeys.put(7733252, "enableCutOffTime");
      sKeys.put(7733253, "error");
      sKeys.put(7733254, "mEmptyGeneralViewModel");
      sKeys.put(7733255, "observeApy");
      sKeys.put(7733256, "observeAvailability");
      sKeys.put(7733257, "observeEarnID");
      sKeys.put(7733258, "selected");
      sKeys.put(7733259, "title");
      sKeys.put(7733260, "type");
      // The 14 consecutive ids plus key 0 give 15 entries, matching the initial capacity passed to
      // sKeys.
      sKeys.put(7733261, "viewModel");
    }
  }

  /**
   * Maps each tag string to its R.layout id for getLayoutId, the reverse of
   * INTERNAL_LAYOUT_ID_LOOKUP combined with the switch cases. Its keys must be character for
   * character the same as the literals the switch cases compare against. Otherwise a tag accepted
   * by a case would not be found here.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Filled only when this nested class is first initialized, which happens on the first
     * getLayoutId call with a non-null tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Every key follows the pattern "layout/" + layout name + "_0", and every value is the
      // resource id of that same layout.
      sKeys.put("layout/fragment_earn_0", com.valvirio.earn.R.layout.fragment_earn);
      sKeys.put("layout/fragment_earn_duration_bottom_dialog_0", com.valvirio.earn.R.layout.fragment_earn_duration_bottom_dialog);
      sKeys.put("layout/fragment_earn_failed_0", com.valvirio.earn.R.layout.fragment_earn_failed);
      sKeys.put("layout/fragment_earn_fixed_0", com.valvirio.earn.R.layout.fragment_earn_fixed);
      sKeys.put("layout/fragment_earn_flexi_0", com.valvirio.earn.R.layout.fragment_earn_flexi);
      sKeys.put("layout/fragment_earn_guide_tour_step_1_0", com.valvirio.earn.R.layout.fragment_earn_guide_tour_step_1);
      sKeys.put("layout/fragment_earn_guide_tour_step_2_0", com.valvirio.earn.R.layout.fragment_earn_guide_tour_step_2);
      sKeys.put("layout/fragment_earn_history_0", com.valvirio.earn.R.layout.fragment_earn_history);
      sKeys.put("layout/fragment_earn_history_child_0", com.valvirio.earn.R.layout.fragment_earn_history_child);
      sKeys.put("layout/fragment_earn_history_detail_0", com.valvirio.earn.R.layout.fragment_earn_history_detail);
      sKeys.put("layout/fragment_earn_history_filter_all_dialog_0", com.valvirio.earn.R.layout.fragment_earn_history_filter_all_dialog);
      sKeys.put("layout/fragment_earn_history_filter_all_of_earn_dialog_0", com.valvirio.earn.R.layout.fragment_earn_history_filter_all_of_earn_dialog);
      sKeys.put("layout/fragment_earn_history_filter_all_of_redemption_dialog_0", com.valvirio.earn.R.layout.fragment_earn_history_filter_all_of_redemption_dialog);
      sKeys.put("layout/fragment_earn_history_filter_select_status_0", com.valvirio.earn.R.layout.fragment_earn_history_filter_select_status);
      sKeys.put("layout/fragment_earn_history_filter_type_dialog_0", com.valvirio.earn.R.layout.fragment_earn_history_filter_type_dialog);
      sKeys.put("layout/fragment_earn_history_guide_tour_0", com.valvirio.earn.R.layout.fragment_earn_history_guide_tour);
      sKeys.put("layout/fragment_earn_onboarding_0", com.valvirio.earn.R.layout.fragment_earn_onboarding);
      sKeys.put("layout/fragment_earn_onboarding_child_0", com.valvirio.earn.R.layout.fragment_earn_onboarding_child);
      sKeys.put("layout/fragment_earn_portfolio_fixed_0", com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed);
      sKeys.put("layout/fragment_earn_portfolio_fixed_detail_0", com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed_detail);
      sKeys.put("layout/fragment_earn_portfolio_fixed_redeem_failed_0", com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed_redeem_failed);
      sKeys.put("layout/fragment_earn_portfolio_fixed_redeem_processing_0", com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed_redeem_processing);
      sKeys.put("layout/fragment_earn_portfolio_fixed_redeem_success_0", com.valvirio.earn.R.layout.fragment_earn_portfolio_fixed_redeem_success);
      sKeys.put("layout/fragment_earn_processing_0", com.valvirio.earn.R.layout.fragment_earn_processing);
      sKeys.put("layout/fragment_earn_product_unavailable_dialog_0", com.valvirio.earn.R.layout.fragment_earn_product_unavailable_dialog);
      sKeys.put("layout/fragment_earn_start_earning_guide_tour_step_1_0", com.valvirio.earn.R.layout.fragment_earn_start_earning_guide_tour_step_1);
      sKeys.put("layout/fragment_earn_start_earning_guide_tour_step_2_0", com.valvirio.earn.R.layout.fragment_earn_start_earning_guide_tour_step_2);
      sKeys.put("layout/fragment_earn_start_earning_guide_tour_step_3_0", com.valvirio.earn.R.layout.fragment_earn_start_earning_guide_tour_step_3);
      sKeys.put("layout/fragment_earn_subscribe_0", com.valvirio.earn.R.layout.fragment_earn_subscribe);
      sKeys.put("layout/fragment_earn_successful_0", com.valvirio.earn.R.layout.fragment_earn_successful);
      sKeys.put("layout/fragment_earn_wallet_0", com.valvirio.earn.R.layout.fragment_earn_wallet);
      sKeys.put("layout/fragment_roi_calculator_bottom_dialog_0", com.valvirio.earn.R.layout.fragment_roi_calculator_bottom_dialog);
      sKeys.put("layout/item_earn_active_0", com.valvirio.earn.R.layout.item_earn_active);
      sKeys.put("layout/item_earn_active_under_balance_0", com.valvirio.earn.R.layout.item_earn_active_under_balance);
      sKeys.put("layout/item_earn_blank_0", com.valvirio.earn.R.layout.item_earn_blank);
      sKeys.put("layout/item_earn_coming_soon_0", com.valvirio.earn.R.layout.item_earn_coming_soon);
      sKeys.put("layout/item_earn_cut_off_time_0", com.valvirio.earn.R.layout.item_earn_cut_off_time);
      sKeys.put("layout/item_earn_disable_0", com.valvirio.earn.R.layout.item_earn_disable);
      sKeys.put("layout/item_earn_duration_chips_0", com.valvirio.earn.R.layout.item_earn_duration_chips);
      sKeys.put("layout/item_earn_duration_coming_soon_0", com.valvirio.earn.R.layout.item_earn_duration_coming_soon);
      sKeys.put("layout/item_earn_duration_cut_off_time_0", com.valvirio.earn.R.layout.item_earn_duration_cut_off_time);
      sKeys.put("layout/item_earn_duration_earn_now_0", com.valvirio.earn.R.layout.item_earn_duration_earn_now);
      sKeys.put("layout/item_earn_duration_quota_limit_reached_0", com.valvirio.earn.R.layout.item_earn_duration_quota_limit_reached);
      sKeys.put("layout/item_earn_duration_sold_out_0", com.valvirio.earn.R.layout.item_earn_duration_sold_out);
      sKeys.put("layout/item_earn_duration_undefine_status_0", com.valvirio.earn.R.layout.item_earn_duration_undefine_status);
      sKeys.put("layout/item_earn_duration_zero_or_missing_interest_0", com.valvirio.earn.R.layout.item_earn_duration_zero_or_missing_interest);
      sKeys.put("layout/item_earn_filter_status_0", com.valvirio.earn.R.layout.item_earn_filter_status);
      sKeys.put("layout/item_earn_history_empty_0", com.valvirio.earn.R.layout.item_earn_history_empty);
      sKeys.put("layout/item_earn_history_error_0", com.valvirio.earn.R.layout.item_earn_history_error);
      sKeys.put("layout/item_earn_inactive_0", com.valvirio.earn.R.layout.item_earn_inactive);
      sKeys.put("layout/item_earn_porfolios_0", com.valvirio.earn.R.layout.item_earn_porfolios);
      sKeys.put("layout/item_earn_product_empty_0", com.valvirio.earn.R.layout.item_earn_product_empty);
      sKeys.put("layout/item_earn_product_error_0", com.valvirio.earn.R.layout.item_earn_product_error);
      sKeys.put("layout/item_earn_product_featured_0", com.valvirio.earn.R.layout.item_earn_product_featured);
      sKeys.put("layout/item_earn_product_featured_earn_now_normal_0", com.valvirio.earn.R.layout.item_earn_product_featured_earn_now_normal);
      sKeys.put("layout/item_earn_product_featured_single_item_0", com.valvirio.earn.R.layout.item_earn_product_featured_single_item);
      sKeys.put("layout/item_earn_quota_limit_reached_0", com.valvirio.earn.R.layout.item_earn_quota_limit_reached);
      sKeys.put("layout/item_earn_sold_out_0", com.valvirio.earn.R.layout.item_earn_sold_out);
      sKeys.put("layout/item_earn_title_0", com.valvirio.earn.R.layout.item_earn_title);
      sKeys.put("layout/item_earn_wallet_0", com.valvirio.earn.R.layout.item_earn_wallet);
      sKeys.put("layout/item_earn_zero_or_missing_interest_0", com.valvirio.earn.R.layout.item_earn_zero_or_missing_interest);
      sKeys.put("layout/item_fixed_earn_porfolio_0", com.valvirio.earn.R.layout.item_fixed_earn_porfolio);
      sKeys.put("layout/item_fixed_earn_porfolio_items_0", com.valvirio.earn.R.layout.item_fixed_earn_porfolio_items);
      sKeys.put("layout/layout_earn_history_select_asset_0", com.valvirio.earn.R.layout.layout_earn_history_select_asset);
      sKeys.put("layout/layout_earn_history_select_time_0", com.valvirio.earn.R.layout.layout_earn_history_select_time);
      sKeys.put("layout/layout_earn_item_crypto_section_0", com.valvirio.earn.R.layout.layout_earn_item_crypto_section);
      sKeys.put("layout/row_filter_earn_select_all_assets_0", com.valvirio.earn.R.layout.row_filter_earn_select_all_assets);
      sKeys.put("layout/row_filter_earn_select_asset_0", com.valvirio.earn.R.layout.row_filter_earn_select_asset);
      sKeys.put("layout/row_filter_earn_select_base_0", com.valvirio.earn.R.layout.row_filter_earn_select_base);
      sKeys.put("layout/view_earn_duration_grid_0", com.valvirio.earn.R.layout.view_earn_duration_grid);
      sKeys.put("layout/view_earn_duration_range_0", com.valvirio.earn.R.layout.view_earn_duration_range);
      sKeys.put("layout/view_earn_history_item_0", com.valvirio.earn.R.layout.view_earn_history_item);
      sKeys.put("layout/view_simple_notice_0", com.valvirio.earn.R.layout.view_simple_notice);
      // Last of 74 entries. Each layout appears once, so no put here overwrites an earlier key; a
      // second put with an existing key would replace its value, since HashMap keeps one value per
      // key.
      sKeys.put("layout/view_skeleton_portfolio_0", com.valvirio.earn.R.layout.view_skeleton_portfolio);
    }
  }
}
