/*
 * Turns a layout resource id plus its inflated root view into a binding object for the news
 * layouts, and turns a view tag back into a resource id. getDataBinder maps the resource id to a
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the
 * expected "layout/<name>_0" string before it builds the binding. getLayoutId goes the other way
 * through LAYOUT_IDS_BY_TAG. Both tables are filled once in the static block and are only read
 * after that.
 */
package com.valvirio.android.news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvirio.android.FragmentNewsFilterBinding;
import com.valvirio.android.NewsKBinding;
import com.valvirio.news.R;

import java.util.HashMap;

/** The news module's mapper: the feed (fragment_news_k) and its category filter (fragment_news_filter). */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean a layout this mapper does not know.
   */
  private static final int LAYOUT_FRAGMENTNEWSK = 1;
  private static final int LAYOUT_FRAGMENTNEWSFILTER = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
  private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_k, LAYOUT_FRAGMENTNEWSK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_filter, LAYOUT_FRAGMENTNEWSFILTER);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_news_k_0", R.layout.fragment_news_k);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_news_filter_0", R.layout.fragment_news_filter);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_news_filter gives 2, while an id from any other module gives
    // 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_FRAGMENTNEWSK:
          // The tag must match exactly. Any other tag, including another suffix, throws instead of
          // returning null, so a root view from the wrong layout is never bound.
          if ("layout/fragment_news_k_0".equals(tag)) {
            return new NewsKBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_k is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTNEWSFILTER:
          if ("layout/fragment_news_filter_0".equals(tag)) {
            return new FragmentNewsFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_filter is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This always returns null, because none of these layouts is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only variable id 0 has a name here; every other id gives null.
    return localId == 0 ? "_all" : null;
  }
}
