/*
 * Turns inflated views into typed ViewDataBinding objects for the twenty-nine layouts registered
 * in this class, and answers the reverse lookups that the androidx DataBinderMapper contract asks
 * for. A layout resource id passes through layoutIds to a local index from 1 to 29. The root
 * view's tag is then compared with the expected "layout/<name>_0" string, and the matching binding
 * class is built around the view or view array. getLayoutId goes the other way, from a tag string
 * to a resource id through InnerLayoutIdLookup, and convertBrIdToString reads variable names from
 * InnerBrLookup. All three tables are static and are filled by static initializers when the class
 * loads.
 */
package com.valvirio.android.history;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.valvirio.android.DialogSenderAddressesBinding;
import com.valvirio.android.FragmentTradingDetailsBinding;
import com.valvirio.android.FragmentTransactionHistoryBinding;
import com.valvirio.android.HistorySenderAddressItemBinding;
import com.valvirio.android.IncludeTransactionsHistoryFiltersBinding;
import com.valvirio.android.ItemTradingHistoryBinding;
import com.valvirio.android.ItemWalletHistoryBinding;
import com.valvirio.android.LayoutTradingHeaderBuySellBinding;
import com.valvirio.android.LayoutTradingHeaderSwapBinding;
import com.valvirio.android.RowSelectionNewFilterBinding;
import com.valvirio.android.ViewTransactionFilterBinding;
import com.valvirio.android.ViewWalletHistoryAffiliateFeeBinding;
import com.valvirio.android.ViewWalletHistoryFiatDepositBinding;
import com.valvirio.android.ViewWalletHistoryFiatWithdrawalBinding;
import com.valvirio.android.ViewWalletHistoryInternalTransferCreditBinding;
import com.valvirio.android.ViewWalletHistoryInternalTransferDebitBinding;
import com.valvirio.android.ViewWalletHistoryReceiveBinding;
import com.valvirio.android.ViewWalletHistoryRedeemBinding;
import com.valvirio.android.ViewWalletHistoryRefundTransactionBinding;
import com.valvirio.android.ViewWalletHistoryRewardBinding;
import com.valvirio.android.ViewWalletHistorySatoshiTestBinding;
import com.valvirio.android.ViewWalletHistorySendTransactionBinding;
import com.valvirio.android.ViewWalletHistoryServiceCreditBinding;
import com.valvirio.android.ViewWalletHistoryStableCoinDepositBinding;
import com.valvirio.android.ViewWalletHistoryStableCoinWithdrawalBinding;
import com.valvirio.android.ViewWalletHistoryStructureNoteBinding;
import com.valvirio.android.ViewWalletHistorySubscriptionEarnBinding;
import com.valvirio.android.ViewWalletHistorySubscriptionRedeemEarlyBinding;
import com.valvirio.android.ViewWalletHistorySubscriptionRedeemStandardBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.valvirio.history.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper callbacks with table lookups only and adds no instance fields,
 * so every instance behaves the same and reads the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the case labels used by both getDataBinder
   * overloads. SparseIntArray.get returns 0 for a missing key, so the indices start at 1 and 0
   * stays free to mean "not handled here". The initial capacity of 29 equals the number of entries
   * put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(29);

  static {
    // Each index here must equal the case label that builds the same layout's binding in the
    // switch statements. Putting a layout under another number would construct the wrong binding
    // class or fail the tag check for it.
    layoutIds.put(R.layout.dialog_sender_addresses, 1);
    layoutIds.put(R.layout.fragment_trading_details, 2);
    layoutIds.put(R.layout.fragment_transaction_history, 3);
    layoutIds.put(R.layout.history_item_sender_address, 4);
    layoutIds.put(R.layout.include_transactions_history_filters, 5);
    layoutIds.put(R.layout.item_trading_history, 6);
    layoutIds.put(R.layout.item_wallet_history, 7);
    layoutIds.put(R.layout.layout_trading_header_buy_sell, 8);
    layoutIds.put(R.layout.layout_trading_header_swap, 9);
    layoutIds.put(R.layout.row_selection_new_filter, 10);
    layoutIds.put(R.layout.view_transaction_filter, 11);
    // Indices 12 to 29 are the layouts whose bindings are also built by the View[] overload of
    // getDataBinder; indices 1 to 11 appear only in the single-view switch.
    layoutIds.put(R.layout.view_wallet_history_affiliate_fee, 12);
    layoutIds.put(R.layout.view_wallet_history_fiat_deposit, 13);
    layoutIds.put(R.layout.view_wallet_history_fiat_withdrawal, 14);
    layoutIds.put(R.layout.view_wallet_history_internal_transfer_credit, 15);
    layoutIds.put(R.layout.view_wallet_history_internal_transfer_debit, 16);
    layoutIds.put(R.layout.view_wallet_history_receive, 17);
    layoutIds.put(R.layout.view_wallet_history_redeem, 18);
    layoutIds.put(R.layout.view_wallet_history_refund_transaction, 19);
    layoutIds.put(R.layout.view_wallet_history_reward, 20);
    layoutIds.put(R.layout.view_wallet_history_satoshi_test, 21);
    layoutIds.put(R.layout.view_wallet_history_send_transaction, 22);
    layoutIds.put(R.layout.view_wallet_history_service_credit, 23);
    layoutIds.put(R.layout.view_wallet_history_stable_coin_deposit, 24);
    layoutIds.put(R.layout.view_wallet_history_stable_coin_withdrawal, 25);
    layoutIds.put(R.layout.view_wallet_history_structure_note, 26);
    layoutIds.put(R.layout.view_wallet_history_subscription_earn, 27);
    layoutIds.put(R.layout.view_wallet_history_subscription_redeem_early, 28);
    layoutIds.put(R.layout.view_wallet_history_subscription_redeem_standard, 29);
  }

  /**
   * Builds the binding for one root view. For example, with layoutId R.layout.item_wallet_history,
   * layoutIds yields 7, the view's tag must equal "layout/item_wallet_history_0", and an
   * ItemWalletHistoryBinding is returned. A layout id not in layoutIds returns null, a missing tag
   * throws RuntimeException, and any other tag throws IllegalArgumentException naming the layout
   * and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered resource id gives 0 here, which skips the whole block and reaches the null
    // return at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch so the null check below covers every case; a null
      // view argument already fails at this call with a NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but layoutIds only stores values 1 to 29 and each of them has
      // a case, so every positive index either returns a binding or throws.
      switch(localizedLayoutId) {
        // Cases 1 to 11 pass the view itself to a binding constructor that takes a single View.
        case  1: {
          // equals is called on the constant string, so a tag of a non-String type simply fails
          // the comparison and leads to the IllegalArgumentException below rather than a
          // ClassCastException.
          if ("layout/dialog_sender_addresses_0".equals(tag)) {
            return new DialogSenderAddressesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sender_addresses is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_trading_details_0".equals(tag)) {
            return new FragmentTradingDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trading_details is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_transaction_history_0".equals(tag)) {
            return new FragmentTransactionHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
        }
        case  4: {
          // The expected tag uses the layout file name history_item_sender_address, not the word
          // order of the binding class built from it.
          if ("layout/history_item_sender_address_0".equals(tag)) {
            return new HistorySenderAddressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for history_item_sender_address is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/include_transactions_history_filters_0".equals(tag)) {
            return new IncludeTransactionsHistoryFiltersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_transactions_history_filters is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_trading_history_0".equals(tag)) {
            return new ItemTradingHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trading_history is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_wallet_history_0".equals(tag)) {
            return new ItemWalletHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_history is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/layout_trading_header_buy_sell_0".equals(tag)) {
            return new LayoutTradingHeaderBuySellBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trading_header_buy_sell is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/layout_trading_header_swap_0".equals(tag)) {
            return new LayoutTradingHeaderSwapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trading_header_swap is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/row_selection_new_filter_0".equals(tag)) {
            return new RowSelectionNewFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_selection_new_filter is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/view_transaction_filter_0".equals(tag)) {
            return new ViewTransactionFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_transaction_filter is invalid. Received: " + tag);
        }
        // From index 12 on, the view is wrapped in a one-element array because these binding
        // classes are constructed from a View[]. This is the same constructor the array overload
        // of getDataBinder calls with its caller's array.
        case  12: {
          if ("layout/view_wallet_history_affiliate_fee_0".equals(tag)) {
            return new ViewWalletHistoryAffiliateFeeBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_affiliate_fee is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/view_wallet_history_fiat_deposit_0".equals(tag)) {
            return new ViewWalletHistoryFiatDepositBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_fiat_deposit is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_wallet_history_fiat_withdrawal_0".equals(tag)) {
            return new ViewWalletHistoryFiatWithdrawalBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_fiat_withdrawal is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_wallet_history_internal_transfer_credit_0".equals(tag)) {
            return new ViewWalletHistoryInternalTransferCreditBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_internal_transfer_credit is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/view_wallet_history_internal_transfer_debit_0".equals(tag)) {
            return new ViewWalletHistoryInternalTransferDebitBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_internal_transfer_debit is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/view_wallet_history_receive_0".equals(tag)) {
            return new ViewWalletHistoryReceiveBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_receive is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/view_wallet_history_redeem_0".equals(tag)) {
            return new ViewWalletHistoryRedeemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_redeem is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/view_wallet_history_refund_transaction_0".equals(tag)) {
            return new ViewWalletHistoryRefundTransactionBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_refund_transaction is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/view_wallet_history_reward_0".equals(tag)) {
            return new ViewWalletHistoryRewardBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_reward is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/view_wallet_history_satoshi_test_0".equals(tag)) {
            return new ViewWalletHistorySatoshiTestBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_satoshi_test is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_wallet_history_send_transaction_0".equals(tag)) {
            return new ViewWalletHistorySendTransactionBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_send_transaction is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/view_wallet_history_service_credit_0".equals(tag)) {
            return new ViewWalletHistoryServiceCreditBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_service_credit is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/view_wallet_history_stable_coin_deposit_0".equals(tag)) {
            return new ViewWalletHistoryStableCoinDepositBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_stable_coin_deposit is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/view_wallet_history_stable_coin_withdrawal_0".equals(tag)) {
            return new ViewWalletHistoryStableCoinWithdrawalBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_stable_coin_withdrawal is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/view_wallet_history_structure_note_0".equals(tag)) {
            return new ViewWalletHistoryStructureNoteBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_structure_note is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/view_wallet_history_subscription_earn_0".equals(tag)) {
            return new ViewWalletHistorySubscriptionEarnBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_subscription_earn is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/view_wallet_history_subscription_redeem_early_0".equals(tag)) {
            return new ViewWalletHistorySubscriptionRedeemEarlyBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_subscription_redeem_early is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/view_wallet_history_subscription_redeem_standard_0".equals(tag)) {
            return new ViewWalletHistorySubscriptionRedeemStandardBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_subscription_redeem_standard is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for the given id, since every registered index
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Maps a root view tag back to its layout resource id. For "layout/view_wallet_history_reward_0"
   * it returns R.layout.view_wallet_history_reward; a null tag or any string not in
   * InnerLayoutIdLookup returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0, the same value returned below for tags the table does not
    // know.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers and get returns null for a missing key, so this check avoids
    // unboxing null, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a binding whose layout root consists of several views, using only the first view's tag
   * to pick and check the layout. For R.layout.view_wallet_history_receive the index is 17,
   * views[0] must carry "layout/view_wallet_history_receive_0", and the whole array goes to
   * ViewWalletHistoryReceiveBinding. The other array elements are not inspected here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard must come before views[0] is read; without it an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Indices 1 to 11 pass this test but have no case in the switch below, so for those layouts
    // this overload returns null rather than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A null first element has already thrown NullPointerException at getTag; a first view
      // without a tag gets the same RuntimeException as in the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Labels and tag strings here mirror cases 12 to 29 of the single-view overload, so a
        // layout reaches the same binding class whether it arrives as one view or as an array.
        case  12: {
          if ("layout/view_wallet_history_affiliate_fee_0".equals(tag)) {
            return new ViewWalletHistoryAffiliateFeeBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_affiliate_fee is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/view_wallet_history_fiat_deposit_0".equals(tag)) {
            return new ViewWalletHistoryFiatDepositBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_fiat_deposit is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_wallet_history_fiat_withdrawal_0".equals(tag)) {
            return new ViewWalletHistoryFiatWithdrawalBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_fiat_withdrawal is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_wallet_history_internal_transfer_credit_0".equals(tag)) {
            return new ViewWalletHistoryInternalTransferCreditBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_internal_transfer_credit is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/view_wallet_history_internal_transfer_debit_0".equals(tag)) {
            return new ViewWalletHistoryInternalTransferDebitBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_internal_transfer_debit is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/view_wallet_history_receive_0".equals(tag)) {
            return new ViewWalletHistoryReceiveBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_receive is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/view_wallet_history_redeem_0".equals(tag)) {
            return new ViewWalletHistoryRedeemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_redeem is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/view_wallet_history_refund_transaction_0".equals(tag)) {
            return new ViewWalletHistoryRefundTransactionBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_refund_transaction is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/view_wallet_history_reward_0".equals(tag)) {
            return new ViewWalletHistoryRewardBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_reward is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/view_wallet_history_satoshi_test_0".equals(tag)) {
            return new ViewWalletHistorySatoshiTestBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_satoshi_test is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_wallet_history_send_transaction_0".equals(tag)) {
            return new ViewWalletHistorySendTransactionBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_send_transaction is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/view_wallet_history_service_credit_0".equals(tag)) {
            return new ViewWalletHistoryServiceCreditBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_service_credit is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/view_wallet_history_stable_coin_deposit_0".equals(tag)) {
            return new ViewWalletHistoryStableCoinDepositBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_stable_coin_deposit is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/view_wallet_history_stable_coin_withdrawal_0".equals(tag)) {
            return new ViewWalletHistoryStableCoinWithdrawalBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_stable_coin_withdrawal is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/view_wallet_history_structure_note_0".equals(tag)) {
            return new ViewWalletHistoryStructureNoteBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_structure_note is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/view_wallet_history_subscription_earn_0".equals(tag)) {
            return new ViewWalletHistorySubscriptionEarnBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_subscription_earn is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/view_wallet_history_subscription_redeem_early_0".equals(tag)) {
            return new ViewWalletHistorySubscriptionRedeemEarlyBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_subscription_redeem_early is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/view_wallet_history_subscription_redeem_standard_0".equals(tag)) {
            return new ViewWalletHistorySubscriptionRedeemStandardBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_wallet_history_subscription_redeem_standard is invalid. Received: " + tag);
        }
      }
    }
    // Returned for layouts missing from layoutIds and for the registered indices 1 to 11, which
    // have no case in this switch.
    return null;
  }

  /**
   * No other mapper is reported as a dependency. Each call returns a new, empty ArrayList with
   * capacity 0, so a caller that adds to it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Looks up the name for a binding variable id. SparseArray.get returns null for an id with no
   * entry, so any id other than the five keys in InnerBrLookup yields null; for example, id 0
   * gives "_all" and 7798787 gives "walletHistory".
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Holds the id-to-name table read only by convertBrIdToString; the numeric ids are taken as
   * given and are not computed anywhere in this class.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 5 matches the five entries put in the static block below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Key 0 is paired with "_all", and the other four keys are consecutive integers, each paired
      // with one variable name.
      sKeys.put(0, "_all");
      sKeys.put(7798784, "mViewModel");
      sKeys.put(7798785, "model");
      sKeys.put(7798786, "tradingHistory");
      sKeys.put(7798787, "walletHistory");
    }
  }

  /**
   * Reverse table from tag string to layout resource id, read by getLayoutId. Each key must be
   * spelled exactly like the string the getDataBinder switches compare against for the same
   * layout. Otherwise a tag could resolve to a resource id here and still be rejected there with
   * IllegalArgumentException.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Keys follow the pattern "layout/" plus the layout name plus "_0", and the values are the
      // same R.layout constants used as keys in layoutIds. This keeps tag, resource id and switch
      // index linked across the three places that name each layout.
      sKeys.put("layout/dialog_sender_addresses_0", R.layout.dialog_sender_addresses);
      sKeys.put("layout/fragment_trading_details_0", R.layout.fragment_trading_details);
      sKeys.put("layout/fragment_transaction_history_0", R.layout.fragment_transaction_history);
      sKeys.put("layout/history_item_sender_address_0", R.layout.history_item_sender_address);
      sKeys.put("layout/include_transactions_history_filters_0", R.layout.include_transactions_history_filters);
      sKeys.put("layout/item_trading_history_0", R.layout.item_trading_history);
      sKeys.put("layout/item_wallet_history_0", R.layout.item_wallet_history);
      sKeys.put("layout/layout_trading_header_buy_sell_0", R.layout.layout_trading_header_buy_sell);
      sKeys.put("layout/layout_trading_header_swap_0", R.layout.layout_trading_header_swap);
      sKeys.put("layout/row_selection_new_filter_0", R.layout.row_selection_new_filter);
      sKeys.put("layout/view_transaction_filter_0", R.layout.view_transaction_filter);
      sKeys.put("layout/view_wallet_history_affiliate_fee_0", R.layout.view_wallet_history_affiliate_fee);
      sKeys.put("layout/view_wallet_history_fiat_deposit_0", R.layout.view_wallet_history_fiat_deposit);
      sKeys.put("layout/view_wallet_history_fiat_withdrawal_0", R.layout.view_wallet_history_fiat_withdrawal);
      sKeys.put("layout/view_wallet_history_internal_transfer_credit_0", R.layout.view_wallet_history_internal_transfer_credit);
      sKeys.put("layout/view_wallet_history_internal_transfer_debit_0", R.layout.view_wallet_history_internal_transfer_debit);
      sKeys.put("layout/view_wallet_history_receive_0", R.layout.view_wallet_history_receive);
      sKeys.put("layout/view_wallet_history_redeem_0", R.layout.view_wallet_history_redeem);
      sKeys.put("layout/view_wallet_history_refund_transaction_0", R.layout.view_wallet_history_refund_transaction);
      sKeys.put("layout/view_wallet_history_reward_0", R.layout.view_wallet_history_reward);
      sKeys.put("layout/view_wallet_history_satoshi_test_0", R.layout.view_wallet_history_satoshi_test);
      sKeys.put("layout/view_wallet_history_send_transaction_0", R.layout.view_wallet_history_send_transaction);
      sKeys.put("layout/view_wallet_history_service_credit_0", R.layout.view_wallet_history_service_credit);
      sKeys.put("layout/view_wallet_history_stable_coin_deposit_0", R.layout.view_wallet_history_stable_coin_deposit);
      sKeys.put("layout/view_wallet_history_stable_coin_withdrawal_0", R.layout.view_wallet_history_stable_coin_withdrawal);
      sKeys.put("layout/view_wallet_history_structure_note_0", R.layout.view_wallet_history_structure_note);
      sKeys.put("layout/view_wallet_history_subscription_earn_0", R.layout.view_wallet_history_subscription_earn);
      sKeys.put("layout/view_wallet_history_subscription_redeem_early_0", R.layout.view_wallet_history_subscription_redeem_early);
      sKeys.put("layout/view_wallet_history_subscription_redeem_standard_0", R.layout.view_wallet_history_subscription_redeem_standard);
    }
  }
}
