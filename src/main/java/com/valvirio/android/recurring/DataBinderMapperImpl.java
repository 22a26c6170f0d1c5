/*
 * Maps layout resource ids and view tags in the recurring-orders package to the data-binding
 * classes that bind them, under the androidx DataBinderMapper contract. Each of the 24 layouts
 * gets a private internal id from 1 to 24. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into
 * that internal id, and the switch in getDataBinder turns the internal id plus the root view's tag
 * into a new binding instance. InnerLayoutIdLookup works in reverse, from tag string to R.layout
 * id, and InnerBrLookup turns binding variable ids into names. All tables are filled in static
 * initializers and only read afterwards, so adding a layout means adding a constant, a lookup
 * entry, a switch case and a tag entry together.
 */
package com.valvirio.android.recurring;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvirio.android.recurring.databinding.DialogRecurringOrdersCutOffTimeBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringGuideCreateOrderStepOneDialogBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringGuideCreateOrderStepThreeDialogBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringGuideCreateOrderStepTwoDialogBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrderSelectFrequencyBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersConfirmBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersDateBottomSheetBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersDetailBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersListBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersMainBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersSelectCryptoCurrencyBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersSelectFiatCryptoBottomSheetBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersSuccessBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringWalkThroughChildBindingImpl;
import com.valvirio.android.recurring.databinding.FragmentRecurringWalkThroughParentBindingImpl;
import com.valvirio.android.recurring.databinding.FragmnentRecurringOrdersPlanBindingImpl;
import com.valvirio.android.recurring.databinding.ItemRecurringOrderDateBindingImpl;
import com.valvirio.android.recurring.databinding.ItemRecurringOrdersCutOffTimeHeaderBindingImpl;
import com.valvirio.android.recurring.databinding.ItemRecurringOrdersPlanBindingImpl;
import com.valvirio.android.recurring.databinding.ItemRecurringOrdersSelectCryptoCurrencyBindingImpl;
import com.valvirio.android.recurring.databinding.ItemRecurringOrdersSelectFiatCurrencyBindingImpl;
import com.valvirio.android.recurring.databinding.ItemRecurringSelectFrequencyDailyBindingImpl;
import com.valvirio.android.recurring.databinding.ViewRecurringGuideFrameBindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers binding lookups for this package's layouts only, and its collectDependencies returns an
 * empty list, so it names no other mapper to consult.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
   * free to mean "layout not handled here". The values only need to be distinct and positive and
   * are not used outside this class.
   */
  private static final int LAYOUT_DIALOGRECURRINGORDERSCUTOFFTIME = 1;

  private static final int LAYOUT_FRAGMENTRECURRINGGUIDECREATEORDERSTEPONEDIALOG = 2;

  private static final int LAYOUT_FRAGMENTRECURRINGGUIDECREATEORDERSTEPTHREEDIALOG = 3;

  private static final int LAYOUT_FRAGMENTRECURRINGGUIDECREATEORDERSTEPTWODIALOG = 4;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERSELECTFREQUENCY = 5;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERS = 6;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERSCONFIRM = 7;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERSDATEBOTTOMSHEET = 8;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERSDETAIL = 9;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERSLIST = 10;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERSMAIN = 11;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERSSELECTCRYPTOCURRENCY = 12;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERSSELECTFIATCRYPTOBOTTOMSHEET = 13;

  private static final int LAYOUT_FRAGMENTRECURRINGORDERSSUCCESS = 14;

  private static final int LAYOUT_FRAGMENTRECURRINGWALKTHROUGHCHILD = 15;

  private static final int LAYOUT_FRAGMENTRECURRINGWALKTHROUGHPARENT = 16;

  private static final int LAYOUT_FRAGMNENTRECURRINGORDERSPLAN = 17;

  private static final int LAYOUT_ITEMRECURRINGORDERDATE = 18;

  private static final int LAYOUT_ITEMRECURRINGORDERSCUTOFFTIMEHEADER = 19;

  private static final int LAYOUT_ITEMRECURRINGORDERSPLAN = 20;

  private static final int LAYOUT_ITEMRECURRINGORDERSSELECTCRYPTOCURRENCY = 21;

  private static final int LAYOUT_ITEMRECURRINGORDERSSELECTFIATCURRENCY = 22;

  private static final int LAYOUT_ITEMRECURRINGSELECTFREQUENCYDAILY = 23;

  private static final int LAYOUT_VIEWRECURRINGGUIDEFRAME = 24;

  /**
   * Keyed by R.layout id and valued by the internal constants above. The initial capacity of 24
   * equals the number of entries put below, so the array is sized for every layout up front.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each entry pairs a layout resource with its internal id. A layout missing here makes
    // getDataBinder return null for it, even if a switch case exists for its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recurring_orders_cut_off_time, LAYOUT_DIALOGRECURRINGORDERSCUTOFFTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_guide_create_order_step_one_dialog, LAYOUT_FRAGMENTRECURRINGGUIDECREATEORDERSTEPONEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_guide_create_order_step_three_dialog, LAYOUT_FRAGMENTRECURRINGGUIDECREATEORDERSTEPTHREEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_guide_create_order_step_two_dialog, LAYOUT_FRAGMENTRECURRINGGUIDECREATEORDERSTEPTWODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_order_select_frequency, LAYOUT_FRAGMENTRECURRINGORDERSELECTFREQUENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_orders, LAYOUT_FRAGMENTRECURRINGORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_orders_confirm, LAYOUT_FRAGMENTRECURRINGORDERSCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_orders_date_bottom_sheet, LAYOUT_FRAGMENTRECURRINGORDERSDATEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_orders_detail, LAYOUT_FRAGMENTRECURRINGORDERSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_orders_list, LAYOUT_FRAGMENTRECURRINGORDERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_orders_main, LAYOUT_FRAGMENTRECURRINGORDERSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_orders_select_crypto_currency, LAYOUT_FRAGMENTRECURRINGORDERSSELECTCRYPTOCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_orders_select_fiat_crypto_bottom_sheet, LAYOUT_FRAGMENTRECURRINGORDERSSELECTFIATCRYPTOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_orders_success, LAYOUT_FRAGMENTRECURRINGORDERSSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_walk_through_child, LAYOUT_FRAGMENTRECURRINGWALKTHROUGHCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recurring_walk_through_parent, LAYOUT_FRAGMENTRECURRINGWALKTHROUGHPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmnent_recurring_orders_plan, LAYOUT_FRAGMNENTRECURRINGORDERSPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recurring_order_date, LAYOUT_ITEMRECURRINGORDERDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recurring_orders_cut_off_time_header, LAYOUT_ITEMRECURRINGORDERSCUTOFFTIMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recurring_orders_plan, LAYOUT_ITEMRECURRINGORDERSPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recurring_orders_select_crypto_currency, LAYOUT_ITEMRECURRINGORDERSSELECTCRYPTOCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recurring_orders_select_fiat_currency, LAYOUT_ITEMRECURRINGORDERSSELECTFIATCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recurring_select_frequency_daily, LAYOUT_ITEMRECURRINGSELECTFREQUENCYDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recurring_guide_frame, LAYOUT_VIEWRECURRINGGUIDEFRAME);
  }

  /**
   * Creates the binding for a single-root layout by looking up the internal id, checking the root
   * view's tag, and constructing the matching BindingImpl with the given component and view. It
   * returns null for layouts not in the lookup and throws when the layout is known but the tag is
   * absent or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layoutId not in the table this yields 0, the default value SparseIntArray.get returns.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered in the lookup go further; any other id falls straight through to the
    // null return at the end.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. It is compared with equals against string constants, so
      // a tag object that is not an equal String fails every check.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this stops with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/", then the layout name, then "_0". For
      // example, a root inflated from item_recurring_orders_plan comes with
      // R.layout.item_recurring_orders_plan, which the lookup turns into 20, selecting case
      // LAYOUT_ITEMRECURRINGORDERSPLAN. Its tag must then be "layout/item_recurring_orders_plan_0"
      // to produce a new ItemRecurringOrdersPlanBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGRECURRINGORDERSCUTOFFTIME: {
          if ("layout/dialog_recurring_orders_cut_off_time_0".equals(tag)) {
            return new DialogRecurringOrdersCutOffTimeBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag is a different value, such as a view
          // from another layout passed with this layout's id. The message includes the tag
          // actually found.
          throw new IllegalArgumentException("The tag for dialog_recurring_orders_cut_off_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGGUIDECREATEORDERSTEPONEDIALOG: {
          if ("layout/fragment_recurring_guide_create_order_step_one_dialog_0".equals(tag)) {
            return new FragmentRecurringGuideCreateOrderStepOneDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_guide_create_order_step_one_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGGUIDECREATEORDERSTEPTHREEDIALOG: {
          if ("layout/fragment_recurring_guide_create_order_step_three_dialog_0".equals(tag)) {
            return new FragmentRecurringGuideCreateOrderStepThreeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_guide_create_order_step_three_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGGUIDECREATEORDERSTEPTWODIALOG: {
          if ("layout/fragment_recurring_guide_create_order_step_two_dialog_0".equals(tag)) {
            return new FragmentRecurringGuideCreateOrderStepTwoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_guide_create_order_step_two_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERSELECTFREQUENCY: {
          if ("layout/fragment_recurring_order_select_frequency_0".equals(tag)) {
            return new FragmentRecurringOrderSelectFrequencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_order_select_frequency is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERS: {
          if ("layout/fragment_recurring_orders_0".equals(tag)) {
            return new FragmentRecurringOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERSCONFIRM: {
          if ("layout/fragment_recurring_orders_confirm_0".equals(tag)) {
            return new FragmentRecurringOrdersConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_orders_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERSDATEBOTTOMSHEET: {
          if ("layout/fragment_recurring_orders_date_bottom_sheet_0".equals(tag)) {
            return new FragmentRecurringOrdersDateBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_orders_date_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERSDETAIL: {
          if ("layout/fragment_recurring_orders_detail_0".equals(tag)) {
            return new FragmentRecurringOrdersDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_orders_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERSLIST: {
          if ("layout/fragment_recurring_orders_list_0".equals(tag)) {
            return new FragmentRecurringOrdersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_orders_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERSMAIN: {
          if ("layout/fragment_recurring_orders_main_0".equals(tag)) {
            return new FragmentRecurringOrdersMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_orders_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERSSELECTCRYPTOCURRENCY: {
          if ("layout/fragment_recurring_orders_select_crypto_currency_0".equals(tag)) {
            return new FragmentRecurringOrdersSelectCryptoCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_orders_select_crypto_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERSSELECTFIATCRYPTOBOTTOMSHEET: {
          if ("layout/fragment_recurring_orders_select_fiat_crypto_bottom_sheet_0".equals(tag)) {
            return new FragmentRecurringOrdersSelectFiatCryptoBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_orders_select_fiat_crypto_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGORDERSSUCCESS: {
          if ("layout/fragment_recurring_orders_success_0".equals(tag)) {
            return new FragmentRecurringOrdersSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_orders_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGWALKTHROUGHCHILD: {
          if ("layout/fragment_recurring_walk_through_child_0".equals(tag)) {
            return new FragmentRecurringWalkThroughChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_walk_through_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECURRINGWALKTHROUGHPARENT: {
          if ("layout/fragment_recurring_walk_through_parent_0".equals(tag)) {
            return new FragmentRecurringWalkThroughParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recurring_walk_through_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMNENTRECURRINGORDERSPLAN: {
          if ("layout/fragmnent_recurring_orders_plan_0".equals(tag)) {
            return new FragmnentRecurringOrdersPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmnent_recurring_orders_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECURRINGORDERDATE: {
          if ("layout/item_recurring_order_date_0".equals(tag)) {
            return new ItemRecurringOrderDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recurring_order_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECURRINGORDERSCUTOFFTIMEHEADER: {
          if ("layout/item_recurring_orders_cut_off_time_header_0".equals(tag)) {
            return new ItemRecurringOrdersCutOffTimeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recurring_orders_cut_off_time_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECURRINGORDERSPLAN: {
          if ("layout/item_recurring_orders_plan_0".equals(tag)) {
            return new ItemRecurringOrdersPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recurring_orders_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECURRINGORDERSSELECTCRYPTOCURRENCY: {
          if ("layout/item_recurring_orders_select_crypto_currency_0".equals(tag)) {
            return new ItemRecurringOrdersSelectCryptoCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recurring_orders_select_crypto_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECURRINGORDERSSELECTFIATCURRENCY: {
          if ("layout/item_recurring_orders_select_fiat_currency_0".equals(tag)) {
            return new ItemRecurringOrdersSelectFiatCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recurring_orders_select_fiat_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECURRINGSELECTFREQUENCYDAILY: {
          if ("layout/item_recurring_select_frequency_daily_0".equals(tag)) {
            return new ItemRecurringSelectFrequencyDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recurring_select_frequency_daily is invalid. Received: " + tag);
        }
        // This is the last of the 24 cases. Every internal id from 1 to 24 has a case, and each
        // case either returns or throws, so a successful lookup never leaves the switch.
        case  LAYOUT_VIEWRECURRINGGUIDEFRAME: {
          if ("layout/view_recurring_guide_frame_0".equals(tag)) {
            return new ViewRecurringGuideFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recurring_guide_frame is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId is none of the 24 layouts.
    return null;
  }

  /**
   * Turns a root view tag back into its R.layout id using InnerLayoutIdLookup, and that id is a
   * key INTERNAL_LAYOUT_ID_LOOKUP accepts in getDataBinder. It returns 0 for a null tag or any tag
   * not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here, so this check only skips the lookup; the
    // result is 0 either way.
    if (tag == null) {
      return 0;
    }
    // Keys include the "_0" suffix, so "layout/fragment_recurring_orders_0" matches while
    // "layout/fragment_recurring_orders" does not and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant of getDataBinder for a binding that spans several root views passed as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no first view to read a tag from, so it yields null before any
    // lookup.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is read, and the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if (tag == null) {
        // For a known layout, a first view without a tag throws, just as in the single-view
        // variant.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so any layout that passes the checks above falls through to
      // return null. This method therefore either returns null or throws; it never returns a
      // binding.
      switch (localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns a new empty list on each call, so this mapper lists no further mappers for lookups it
   * cannot answer.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 0 matches the zero entries. The list is a fresh ArrayList, so a caller that
    // adds to it changes no state in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. For example, 0 gives "_all", and
   * an id not in the table gives null, which SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the id-to-name table for the binding variables known here. Its private constructor keeps
   * it from being instantiated outside this file, so it is used only through its static field.
   */
  public static class InnerBrLookup {
    /**
     * Five entries are put below, matching the capacity of 5.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is named "_all". The other four ids are consecutive, and each maps to one variable
      // name.
      sKeys.put(0, "_all");
      sKeys.put(7602176, "data");
      sKeys.put(7602177, "isSelected");
      sKeys.put(7602178, "shareViewModel");
      sKeys.put(7602179, "viewModel");
    }

    /**
     * A private constructor with no body means only DataBinderMapperImpl could create an instance.
     * The class serves only as a holder for the static sKeys table.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Reverse table used by getLayoutId, mapping a tag string to an R.layout id.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap(24) rounds its table up to 32 buckets, with a resize threshold of 0.75 × 32 = 24, so
     * all 24 entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key is exactly the tag string that the matching switch case in getDataBinder accepts,
      // and each value is a key of INTERNAL_LAYOUT_ID_LOOKUP. The two tables must list the same
      // layouts for getLayoutId and getDataBinder to agree.
      sKeys.put("layout/dialog_recurring_orders_cut_off_time_0", R.layout.dialog_recurring_orders_cut_off_time);
      sKeys.put("layout/fragment_recurring_guide_create_order_step_one_dialog_0", R.layout.fragment_recurring_guide_create_order_step_one_dialog);
      sKeys.put("layout/fragment_recurring_guide_create_order_step_three_dialog_0", R.layout.fragment_recurring_guide_create_order_step_three_dialog);
      sKeys.put("layout/fragment_recurring_guide_create_order_step_two_dialog_0", R.layout.fragment_recurring_guide_create_order_step_two_dialog);
      sKeys.put("layout/fragment_recurring_order_select_frequency_0", R.layout.fragment_recurring_order_select_frequency);
      sKeys.put("layout/fragment_recurring_orders_0", R.layout.fragment_recurring_orders);
      sKeys.put("layout/fragment_recurring_orders_confirm_0", R.layout.fragment_recurring_orders_confirm);
      sKeys.put("layout/fragment_recurring_orders_date_bottom_sheet_0", R.layout.fragment_recurring_orders_date_bottom_sheet);
      sKeys.put("layout/fragment_recurring_orders_detail_0", R.layout.fragment_recurring_orders_detail);
      sKeys.put("layout/fragment_recurring_orders_list_0", R.layout.fragment_recurring_orders_list);
      sKeys.put("layout/fragment_recurring_orders_main_0", R.layout.fragment_recurring_orders_main);
      sKeys.put("layout/fragment_recurring_orders_select_crypto_currency_0", R.layout.fragment_recurring_orders_select_crypto_currency);
      sKeys.put("layout/fragment_recurring_orders_select_fiat_crypto_bottom_sheet_0", R.layout.fragment_recurring_orders_select_fiat_crypto_bottom_sheet);
      sKeys.put("layout/fragment_recurring_orders_success_0", R.layout.fragment_recurring_orders_success);
      sKeys.put("layout/fragment_recurring_walk_through_child_0", R.layout.fragment_recurring_walk_through_child);
      sKeys.put("layout/fragment_recurring_walk_through_parent_0", R.layout.fragment_recurring_walk_through_parent);
      sKeys.put("layout/fragmnent_recurring_orders_plan_0", R.layout.fragmnent_recurring_orders_plan);
      sKeys.put("layout/item_recurring_order_date_0", R.layout.item_recurring_order_date);
      sKeys.put("layout/item_recurring_orders_cut_off_time_header_0", R.layout.item_recurring_orders_cut_off_time_header);
      sKeys.put("layout/item_recurring_orders_plan_0", R.layout.item_recurring_orders_plan);
      sKeys.put("layout/item_recurring_orders_select_crypto_currency_0", R.layout.item_recurring_orders_select_crypto_currency);
      sKeys.put("layout/item_recurring_orders_select_fiat_currency_0", R.layout.item_recurring_orders_select_fiat_currency);
      sKeys.put("layout/item_recurring_select_frequency_daily_0", R.layout.item_recurring_select_frequency_daily);
      sKeys.put("layout/view_recurring_guide_frame_0", R.layout.view_recurring_guide_frame);
    }

    /**
     * Private for the same reason as in InnerBrLookup: the class exists only as a holder for the
     * static sKeys table.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
