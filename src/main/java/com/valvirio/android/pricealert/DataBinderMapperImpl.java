/*
 * Builds the matching ...BindingImpl for each of eight price alert layouts from a resource id and
 * its inflated root view, and maps view tags back to resource ids. INTERNAL_LAYOUT_ID_LOOKUP turns
 * a resource id into a local number from 1 to 8, and that number picks a switch case. The case
 * then checks the root view's tag before it constructs the binding. InnerLayoutIdLookup holds the
 * reverse map from tag to resource id, and InnerBrLookup holds names for variable ids.
 * collectDependencies adds no further mappers.
 */
package com.valvirio.android.pricealert;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertAddBindingImpl;
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertCurrencyListBindingImpl;
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertDetailBindingImpl;
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertGeneralBindingImpl;
import com.valvirio.android.pricealert.databinding.FragmentPriceAlertListBindingImpl;
import com.valvirio.android.pricealert.databinding.LayoutPriceAlertFiatCurrencyBindingImpl;
import com.valvirio.android.pricealert.databinding.PriceAlertLayoutRetryBindingImpl;
import com.valvirio.android.pricealert.databinding.RowCryptoInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the price alert module's layout resource ids and view tags to binding classes; layouts it
 * does not know give null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for an absent key, and the check in
   * getDataBinder treats 0 as "not ours".
   */
  private static final int LAYOUT_FRAGMENTPRICEALERTADD = 1;

  private static final int LAYOUT_FRAGMENTPRICEALERTCURRENCYLIST = 2;

  private static final int LAYOUT_FRAGMENTPRICEALERTDETAIL = 3;

  private static final int LAYOUT_FRAGMENTPRICEALERTGENERAL = 4;

  private static final int LAYOUT_FRAGMENTPRICEALERTLIST = 5;

  private static final int LAYOUT_LAYOUTPRICEALERTFIATCURRENCY = 6;

  private static final int LAYOUT_PRICEALERTLAYOUTRETRY = 7;

  private static final int LAYOUT_ROWCRYPTOINFO = 8;

  /**
   * Adding a layout takes four matching edits: a new constant, an entry here, a switch case with
   * its tag string, and an entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_price_alert_add, LAYOUT_FRAGMENTPRICEALERTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_price_alert_currency_list, LAYOUT_FRAGMENTPRICEALERTCURRENCYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_price_alert_detail, LAYOUT_FRAGMENTPRICEALERTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_price_alert_general, LAYOUT_FRAGMENTPRICEALERTGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_price_alert_list, LAYOUT_FRAGMENTPRICEALERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_price_alert_fiat_currency, LAYOUT_LAYOUTPRICEALERTFIATCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.price_alert_layout_retry, LAYOUT_PRICEALERTLAYOUTRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_crypto_info, LAYOUT_ROWCRYPTOINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.row_crypto_info gives 8 and reaches the LAYOUT_ROWCRYPTOINFO case,
    // while a layout from another module gives 0 and ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts, so views from other
      // modules never need a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPRICEALERTADD: {
          // Only the "_0" form of the tag is accepted. A mismatch throws IllegalArgumentException
          // rather than falling through to null, so the caller learns the view came from another
          // layout.
          if ("layout/fragment_price_alert_add_0".equals(tag)) {
            return new FragmentPriceAlertAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_price_alert_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRICEALERTCURRENCYLIST: {
          if ("layout/fragment_price_alert_currency_list_0".equals(tag)) {
            return new FragmentPriceAlertCurrencyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_price_alert_currency_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRICEALERTDETAIL: {
          if ("layout/fragment_price_alert_detail_0".equals(tag)) {
            return new FragmentPriceAlertDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_price_alert_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRICEALERTGENERAL: {
          if ("layout/fragment_price_alert_general_0".equals(tag)) {
            return new FragmentPriceAlertGeneralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_price_alert_general is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRICEALERTLIST: {
          if ("layout/fragment_price_alert_list_0".equals(tag)) {
            return new FragmentPriceAlertListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_price_alert_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRICEALERTFIATCURRENCY: {
          if ("layout/layout_price_alert_fiat_currency_0".equals(tag)) {
            return new LayoutPriceAlertFiatCurrencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_price_alert_fiat_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_PRICEALERTLAYOUTRETRY: {
          if ("layout/price_alert_layout_retry_0".equals(tag)) {
            return new PriceAlertLayoutRetryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for price_alert_layout_retry is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCRYPTOINFO: {
          if ("layout/row_crypto_info_0".equals(tag)) {
            return new RowCryptoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_crypto_info is invalid. Received: " + tag);
        }
      }
    }
    // A resource id missing from INTERNAL_LAYOUT_ID_LOOKUP gives null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout with a tagless first view this
      // throws; in every other case the method ends with null, since no case builds a binding from
      // several roots.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/row_crypto_info_0" gives R.layout.row_crypto_info, while an unknown tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not put in InnerBrLookup, so only the three listed ids
    // have names.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The empty list, with capacity 0, means this mapper brings in no other module's mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  public static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three entries put in below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The variable ids that setVariable and notifyPropertyChanged use.
      sKeys.put(0, "_all");
      sKeys.put(8060928, "parentViewModel");
      sKeys.put(8060929, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are root view tags in the form "layout/<layout>_0" and the values are resource ids.
     * Each key must equal the tag string tested in the matching switch case of getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_price_alert_add_0", R.layout.fragment_price_alert_add);
      sKeys.put("layout/fragment_price_alert_currency_list_0", R.layout.fragment_price_alert_currency_list);
      sKeys.put("layout/fragment_price_alert_detail_0", R.layout.fragment_price_alert_detail);
      sKeys.put("layout/fragment_price_alert_general_0", R.layout.fragment_price_alert_general);
      sKeys.put("layout/fragment_price_alert_list_0", R.layout.fragment_price_alert_list);
      sKeys.put("layout/layout_price_alert_fiat_currency_0", R.layout.layout_price_alert_fiat_currency);
      sKeys.put("layout/price_alert_layout_retry_0", R.layout.price_alert_layout_retry);
      sKeys.put("layout/row_crypto_info_0", R.layout.row_crypto_info);
    }
  }
}
