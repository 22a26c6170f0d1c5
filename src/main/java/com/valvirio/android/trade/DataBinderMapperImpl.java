/*
 * Maps Android layout resource ids and root-view tags to this module's data-binding classes for
 * the androidx data binding runtime. A static SparseIntArray turns each R.layout id into a local
 * constant from 1 to 25. getDataBinder switches on that constant, checks the root view's tag
 * against one exact "layout/<name>_0" string, and builds the matching binding, throwing when the
 * tag is absent or different. getLayoutId goes the other way, from tag string to R.layout id,
 * through InnerLayoutIdLookup. convertBrIdToString names binding variable ids through
 * InnerBrLookup. All three tables are filled once in static initializers and are only read after
 * that.
 */
package com.valvirio.android.trade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.valvirio.android.trade.databinding.DialogTradeTransactionDetailBindingImpl;
import com.valvirio.android.trade.databinding.FragmentBuySellSwapParentBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeBuyBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeBuyConfirmBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeGrabPaymentBottomSheetBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeOrderCancelBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeOrderSuccessBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradePaymentMethodBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeProcessingBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeSellBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeSellConfirmBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeSwapBindingImpl;
import com.valvirio.android.trade.databinding.FragmentTradeSwapConfirmBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradeCardEmptyBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradeCoinWalletBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradeCreditCardBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradeCreditCardSelectedBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradeGrabWalletBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradeGrabWalletSelectedBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradePaymentCardAddNewBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradePaymentCardWarningBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradePaymentSpaceBindingImpl;
import com.valvirio.android.trade.databinding.ItemTradePaymentTitleBindingImpl;
import com.valvirio.android.trade.databinding.LayoutCustomEditTextBuySellBindingImpl;
import com.valvirio.android.trade.databinding.LayoutCustomEditTextSwapBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so one instance can serve every lookup; each answer comes from the
 * static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "layout not from this module" and clash with no real entry.
   */
  private static final int LAYOUT_DIALOGTRADETRANSACTIONDETAIL = 1;

  private static final int LAYOUT_FRAGMENTBUYSELLSWAPPARENT = 2;

  private static final int LAYOUT_FRAGMENTTRADEBUY = 3;

  private static final int LAYOUT_FRAGMENTTRADEBUYCONFIRM = 4;

  private static final int LAYOUT_FRAGMENTTRADEGRABPAYMENTBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTTRADEORDERCANCEL = 6;

  private static final int LAYOUT_FRAGMENTTRADEORDERSUCCESS = 7;

  private static final int LAYOUT_FRAGMENTTRADEPAYMENTMETHOD = 8;

  private static final int LAYOUT_FRAGMENTTRADEPROCESSING = 9;

  private static final int LAYOUT_FRAGMENTTRADESELL = 10;

  private static final int LAYOUT_FRAGMENTTRADESELLCONFIRM = 11;

  private static final int LAYOUT_FRAGMENTTRADESWAP = 12;

  private static final int LAYOUT_FRAGMENTTRADESWAPCONFIRM = 13;

  private static final int LAYOUT_ITEMTRADECARDEMPTY = 14;

  private static final int LAYOUT_ITEMTRADECOINWALLET = 15;

  private static final int LAYOUT_ITEMTRADECREDITCARD = 16;

  private static final int LAYOUT_ITEMTRADECREDITCARDSELECTED = 17;

  private static final int LAYOUT_ITEMTRADEGRABWALLET = 18;

  private static final int LAYOUT_ITEMTRADEGRABWALLETSELECTED = 19;

  private static final int LAYOUT_ITEMTRADEPAYMENTCARDADDNEW = 20;

  private static final int LAYOUT_ITEMTRADEPAYMENTCARDWARNING = 21;

  private static final int LAYOUT_ITEMTRADEPAYMENTSPACE = 22;

  private static final int LAYOUT_ITEMTRADEPAYMENTTITLE = 23;

  private static final int LAYOUT_LAYOUTCUSTOMEDITTEXTBUYSELL = 24;

  private static final int LAYOUT_LAYOUTCUSTOMEDITTEXTSWAP = 25;

  /**
   * The capacity of 25 matches the 25 puts in the static block, one for each local constant, so
   * the array holds all of them without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Keyed by the R.layout id. For example, a view inflated from dialog_trade_transaction_detail
    // looks up 1 here and reaches the first switch case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_trade_transaction_detail, LAYOUT_DIALOGTRADETRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_sell_swap_parent, LAYOUT_FRAGMENTBUYSELLSWAPPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_buy, LAYOUT_FRAGMENTTRADEBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_buy_confirm, LAYOUT_FRAGMENTTRADEBUYCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_grab_payment_bottom_sheet, LAYOUT_FRAGMENTTRADEGRABPAYMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_order_cancel, LAYOUT_FRAGMENTTRADEORDERCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_order_success, LAYOUT_FRAGMENTTRADEORDERSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_payment_method, LAYOUT_FRAGMENTTRADEPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_processing, LAYOUT_FRAGMENTTRADEPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_sell, LAYOUT_FRAGMENTTRADESELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_sell_confirm, LAYOUT_FRAGMENTTRADESELLCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_swap, LAYOUT_FRAGMENTTRADESWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trade_swap_confirm, LAYOUT_FRAGMENTTRADESWAPCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_card_empty, LAYOUT_ITEMTRADECARDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_coin_wallet, LAYOUT_ITEMTRADECOINWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_credit_card, LAYOUT_ITEMTRADECREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_credit_card_selected, LAYOUT_ITEMTRADECREDITCARDSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_grab_wallet, LAYOUT_ITEMTRADEGRABWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_grab_wallet_selected, LAYOUT_ITEMTRADEGRABWALLETSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_payment_card_add_new, LAYOUT_ITEMTRADEPAYMENTCARDADDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_payment_card_warning, LAYOUT_ITEMTRADEPAYMENTCARDWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_payment_space, LAYOUT_ITEMTRADEPAYMENTSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_payment_title, LAYOUT_ITEMTRADEPAYMENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_edit_text_buy_sell, LAYOUT_LAYOUTCUSTOMEDITTEXTBUYSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_edit_text_swap, LAYOUT_LAYOUTCUSTOMEDITTEXTSWAP);
  }

  /**
   * For an unknown layout id this returns null, so the caller can try elsewhere. For a known id it
   * never returns null: the view's tag must be non-null and equal one exact string, or it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table gives 0, which fails the check below, skips the tag read and
    // the switch, and reaches the final null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so one null check covers all 25 cases; a null tag
      // throws RuntimeException rather than IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with "literal".equals(tag). A tag of another type, such as an Integer,
      // therefore fails the match and throws IllegalArgumentException, not ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGTRADETRANSACTIONDETAIL: {
          // Only the _0 suffix is accepted. For example, the tag
          // "layout/dialog_trade_transaction_detail_1" fails this test and reaches the throw
          // below.
          if ("layout/dialog_trade_transaction_detail_0".equals(tag)) {
            return new DialogTradeTransactionDetailBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which layout the view actually came
          // from when the two do not match.
          throw new IllegalArgumentException("The tag for dialog_trade_transaction_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYSELLSWAPPARENT: {
          if ("layout/fragment_buy_sell_swap_parent_0".equals(tag)) {
            return new FragmentBuySellSwapParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_sell_swap_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEBUY: {
          if ("layout/fragment_trade_buy_0".equals(tag)) {
            return new FragmentTradeBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEBUYCONFIRM: {
          if ("layout/fragment_trade_buy_confirm_0".equals(tag)) {
            return new FragmentTradeBuyConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_buy_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEGRABPAYMENTBOTTOMSHEET: {
          if ("layout/fragment_trade_grab_payment_bottom_sheet_0".equals(tag)) {
            return new FragmentTradeGrabPaymentBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_grab_payment_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEORDERCANCEL: {
          if ("layout/fragment_trade_order_cancel_0".equals(tag)) {
            return new FragmentTradeOrderCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_order_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEORDERSUCCESS: {
          if ("layout/fragment_trade_order_success_0".equals(tag)) {
            return new FragmentTradeOrderSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_order_success is invalid. Received: " + tag);
        }
        // Cases run in the same order as the local constants, and each one pairs one constant, one
        // tag literal and one binding class.
        case  LAYOUT_FRAGMENTTRADEPAYMENTMETHOD: {
          if ("layout/fragment_trade_payment_method_0".equals(tag)) {
            return new FragmentTradePaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADEPROCESSING: {
          if ("layout/fragment_trade_processing_0".equals(tag)) {
            return new FragmentTradeProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_processing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADESELL: {
          if ("layout/fragment_trade_sell_0".equals(tag)) {
            return new FragmentTradeSellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADESELLCONFIRM: {
          if ("layout/fragment_trade_sell_confirm_0".equals(tag)) {
            return new FragmentTradeSellConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_sell_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADESWAP: {
          if ("layout/fragment_trade_swap_0".equals(tag)) {
            return new FragmentTradeSwapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_swap is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADESWAPCONFIRM: {
          if ("layout/fragment_trade_swap_confirm_0".equals(tag)) {
            return new FragmentTradeSwapConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade_swap_confirm is invalid. Received: " + tag);
        }
        // The item layouts, from 14 onward, go through the same exact-tag check as the dialog and
        // fragment layouts above.
        case  LAYOUT_ITEMTRADECARDEMPTY: {
          if ("layout/item_trade_card_empty_0".equals(tag)) {
            return new ItemTradeCardEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_card_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADECOINWALLET: {
          if ("layout/item_trade_coin_wallet_0".equals(tag)) {
            return new ItemTradeCoinWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_coin_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADECREDITCARD: {
          if ("layout/item_trade_credit_card_0".equals(tag)) {
            return new ItemTradeCreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADECREDITCARDSELECTED: {
          if ("layout/item_trade_credit_card_selected_0".equals(tag)) {
            return new ItemTradeCreditCardSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_credit_card_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEGRABWALLET: {
          if ("layout/item_trade_grab_wallet_0".equals(tag)) {
            return new ItemTradeGrabWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_grab_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEGRABWALLETSELECTED: {
          if ("layout/item_trade_grab_wallet_selected_0".equals(tag)) {
            return new ItemTradeGrabWalletSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_grab_wallet_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEPAYMENTCARDADDNEW: {
          if ("layout/item_trade_payment_card_add_new_0".equals(tag)) {
            return new ItemTradePaymentCardAddNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_payment_card_add_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEPAYMENTCARDWARNING: {
          if ("layout/item_trade_payment_card_warning_0".equals(tag)) {
            return new ItemTradePaymentCardWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_payment_card_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEPAYMENTSPACE: {
          if ("layout/item_trade_payment_space_0".equals(tag)) {
            return new ItemTradePaymentSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_payment_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEPAYMENTTITLE: {
          if ("layout/item_trade_payment_title_0".equals(tag)) {
            return new ItemTradePaymentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_payment_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMEDITTEXTBUYSELL: {
          if ("layout/layout_custom_edit_text_buy_sell_0".equals(tag)) {
            return new LayoutCustomEditTextBuySellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_edit_text_buy_sell is invalid. Received: " + tag);
        }
        // This is the last local id, 25. A new layout needs a new constant, a lookup entry, a case
        // here and an InnerLayoutIdLookup entry, and all four must agree or the new layout cannot
        // be bound.
        case  LAYOUT_LAYOUTCUSTOMEDITTEXTSWAP: {
          if ("layout/layout_custom_edit_text_swap_0".equals(tag)) {
            return new LayoutCustomEditTextSwapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_edit_text_swap is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown. No case falls through, because each one either
    // returns or throws.
    return null;
  }

  /**
   * Maps a tag string to its R.layout id and returns 0 for a null or unknown tag. For example,
   * "layout/fragment_trade_buy_0" gives R.layout.fragment_trade_buy, while
   * "layout/fragment_trade_buy_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields null, which is turned into 0 here; unboxing it directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Version for layouts with several root views. It returns null for a null or empty array and
   * also for every layout of this module; a known layout id still throws when the first view has
   * no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same local-id lookup as the single-view version, so an unknown layout id skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this module binds to multiple root views
    return null;
  }

  /**
   * Returns the variable name for a binding id, or null for an id not in InnerBrLookup, because
   * SparseArray.get returns null for a missing key. For example, 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A new empty list is returned on each call, so this mapper brings in no other mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * A table from binding variable ids to their names. Id 0 is "_all", and the other eleven ids are
   * consecutive integers assigned in alphabetical order of the names.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 12 equals the twelve entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 gets the reserved name "_all", which is distinct from every variable name listed
      // after it.
      sKeys.put(0, "_all");
      sKeys.put(7667712, "amountAddedUI");
      sKeys.put(7667713, "currency");
      sKeys.put(7667714, "data");
      sKeys.put(7667715, "icon");
      sKeys.put(7667716, "isCheckoutAvailable");
      sKeys.put(7667717, "isCoinAvailable");
      sKeys.put(7667718, "isReadOnly");
      sKeys.put(7667719, "model");
      sKeys.put(7667720, "price");
      sKeys.put(7667721, "title");
      sKeys.put(7667722, "viewModel");
    }

    /**
     * The private constructor stops instantiation; only the static table is used.
     */
    private InnerBrLookup() {}
  }

  /**
   * The tag-to-layout table read by getLayoutId. Its keys are the same literals that the switch in
   * getDataBinder accepts, so the two must change together or a tag will resolve here yet fail to
   * bind.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The value 25 is only the starting capacity for the 25 tags. HashMap still grows past it
     * according to its load factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // For example, "layout/dialog_trade_transaction_detail_0" maps back to the R.layout id that
      // INTERNAL_LAYOUT_ID_LOOKUP turns into local id 1.
      sKeys.put("layout/dialog_trade_transaction_detail_0", R.layout.dialog_trade_transaction_detail);
      sKeys.put("layout/fragment_buy_sell_swap_parent_0", R.layout.fragment_buy_sell_swap_parent);
      sKeys.put("layout/fragment_trade_buy_0", R.layout.fragment_trade_buy);
      sKeys.put("layout/fragment_trade_buy_confirm_0", R.layout.fragment_trade_buy_confirm);
      sKeys.put("layout/fragment_trade_grab_payment_bottom_sheet_0", R.layout.fragment_trade_grab_payment_bottom_sheet);
      sKeys.put("layout/fragment_trade_order_cancel_0", R.layout.fragment_trade_order_cancel);
      sKeys.put("layout/fragment_trade_order_success_0", R.layout.fragment_trade_order_success);
      sKeys.put("layout/fragment_trade_payment_method_0", R.layout.fragment_trade_payment_method);
      sKeys.put("layout/fragment_trade_processing_0", R.layout.fragment_trade_processing);
      sKeys.put("layout/fragment_trade_sell_0", R.layout.fragment_trade_sell);
      sKeys.put("layout/fragment_trade_sell_confirm_0", R.layout.fragment_trade_sell_confirm);
      sKeys.put("layout/fragment_trade_swap_0", R.layout.fragment_trade_swap);
      sKeys.put("layout/fragment_trade_swap_confirm_0", R.layout.fragment_trade_swap_confirm);
      sKeys.put("layout/item_trade_card_empty_0", R.layout.item_trade_card_empty);
      sKeys.put("layout/item_trade_coin_wallet_0", R.layout.item_trade_coin_wallet);
      sKeys.put("layout/item_trade_credit_card_0", R.layout.item_trade_credit_card);
      sKeys.put("layout/item_trade_credit_card_selected_0", R.layout.item_trade_credit_card_selected);
      sKeys.put("layout/item_trade_grab_wallet_0", R.layout.item_trade_grab_wallet);
      sKeys.put("layout/item_trade_grab_wallet_selected_0", R.layout.item_trade_grab_wallet_selected);
      sKeys.put("layout/item_trade_payment_card_add_new_0", R.layout.item_trade_payment_card_add_new);
      sKeys.put("layout/item_trade_payment_card_warning_0", R.layout.item_trade_payment_card_warning);
      sKeys.put("layout/item_trade_payment_space_0", R.layout.item_trade_payment_space);
      sKeys.put("layout/item_trade_payment_title_0", R.layout.item_trade_payment_title);
      sKeys.put("layout/layout_custom_edit_text_buy_sell_0", R.layout.layout_custom_edit_text_buy_sell);
      sKeys.put("layout/layout_custom_edit_text_swap_0", R.layout.layout_custom_edit_text_swap);
    }

    /**
     * The private constructor stops instantiation; the holder exists only for its static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
