/*
 * Supplies the rows of a home-screen widget list, each showing one coin's price in one currency.
 * Android calls onDataSetChanged, which runs getPrices: it reads the saved selection and counter
 * currency, fetches prices synchronously, then filters and sorts them. Each entry is paired with
 * its previous RemoteViews, matched on symbol and currency. getViewAt then either rewrites the
 * cached view's price text or builds and stores a new view. widgetList is the state shared between
 * fetching and rendering.
 */
package com.valvirio.android.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.bumptech.glide.Glide
import com.valvirio.android.PriceFormatter
import com.valvirio.android.PriceInfo
import com.valvirio.android.createValvirioService
import com.valvirio.android.data.remote.service.ValvirioService
import com.valvirio.android.mvvm.view.activities.WidgetEditActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.math.BigDecimal

class WidgetRemoteViewsFactory(
        private val context: Context) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Set at the start of getPrices and cleared in its finally block, so onDataSetChanged never
     * starts a second fetch while one is running.
     */
    private var isFetchingPrice: Boolean = false
    private val valvirioService: ValvirioService = createValvirioService()
    /**
     * Each entry holds the price and its built view; the view is null until getViewAt first
     * renders that position.
     */
    private var widgetList = arrayListOf<Pair<PriceInfo, RemoteViews?>>()
    private val iconSize: Int by lazy {
        context.resources.getDimension(R.dimen.new_coin_icon_size).toInt()
    }
    private val mLoadingView by lazy {
        RemoteViews(context.packageName, R.layout.widget_price_item)
    }

    override fun onCreate() {

    }

    override fun onDestroy() {
        widgetList.clear()
    }

    /**
     * An out-of-range position yields null through getOrNull. A cached view only has its price
     * text rewritten, so its name, icon and click intent stay as first built.
     */
    override fun getViewAt(position: Int): RemoteViews? {
        return widgetList.getOrNull(position)?.let { (item, itemView) ->
            if (itemView != null) {
                updateItemView(itemView, item)
            } else {
                // Storing the new view sends later calls for this position through the cheaper
                // update path.
                createItemView(item).also { newItemView -> widgetList[position] = item to newItemView }
            }
        }
    }

    private fun createItemView(item: PriceInfo): RemoteViews =
            RemoteViews(context.packageName, R.layout.widget_price_item).apply {
                if (item.name.isNullOrEmpty()) {
                    setViewVisibility(R.id.tvWidgetCryptoName, View.GONE)
                } else {
                    setViewVisibility(R.id.tvWidgetCryptoName, View.VISIBLE)
                    setTextViewText(R.id.tvWidgetCryptoName, item.name)
                }

                setTextViewText(R.id.tvWidgetBuyPrice, "${PriceFormatter.format(item.price)} ${item.currency}")
                item.iconUrl.let { url ->
                    if (!url.isNullOrEmpty()) {
                        // Blocks until Glide decodes a square icon of iconSize pixels. Any failure
                        // is swallowed, so the row is still shown without the icon.
                        val bitmap = runCatching {
                            Glide
                                    .with(context)
                                    .asBitmap()
                                    .load(url)
                                    .submit(iconSize, iconSize)
                                    .get() as Bitmap
                        }.getOrNull()
                        bitmap?.let { setImageViewBitmap(R.id.ivWidgetCryptoIcon, it) }
                    }
                }

                val fillInIntent = Intent()
                // For symbol BTC this puts "/wallet/BTC/details" in the extra, which Android
                // merges into the list's pending-intent template when the row is tapped.
                fillInIntent.putExtra("DATA_FROM_DEEP_LINK", "/wallet/" + item.symbol + "/details")
                setOnClickFillInIntent(R.id.rlWidgetRow, fillInIntent)
            }

    private fun updateItemView(views: RemoteViews, newItem: PriceInfo): RemoteViews =
            views.apply {
                setTextViewText(R.id.tvWidgetBuyPrice, "${PriceFormatter.format(newItem.price)} ${newItem.currency}")
            }

    /**
     * Ids are positions, although hasStableIds reports true.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = widgetList.size

    override fun getViewTypeCount(): Int = 1

    override fun onDataSetChanged() {
        if (isFetchingPrice) return
        getPrices()
    }

    override fun hasStableIds(): Boolean = true

    override fun getLoadingView(): RemoteViews = mLoadingView

    /**
     * The requests use Retrofit's blocking execute(). A response without a body throws and is
     * handled by the catch below.
     */
    private fun getPrices() {
        isFetchingPrice = true
        val filteredSelection = getFilteredListFromSharePref()
        val counterCurrency = getCounterCurrency()
        try {
            // With a blank counter currency only the USD request runs.
            val list = if (!counterCurrency.isBlank()) {
                (valvirioService.getPriceForMobile(counterCurrency)
                        .execute()
                        .body() ?: throw IllegalStateException("No price data"))
                        .data ?: emptyList()
            } else {
                emptyList()
            }
            val usdList = (valvirioService.getPriceForMobile("USD")
                    .execute()
                    .body() ?: throw IllegalStateException("No price data"))
                    .data ?: emptyList()
            // Counter-currency entries come before USD ones, so a symbol can appear once per
            // currency.
            val newList = (list + usdList)
            val filteredList = arrayListOf<PriceInfo>()
            // With no saved selection, every BTC and ETH entry is kept, in each fetched currency.
            if (filteredSelection.isNullOrEmpty()) {
                val btcUsd = newList.filter { it.symbol == "BTC" || it.symbol == "ETH" }
                filteredList.addAll(btcUsd)
            } else {
                // Entries are matched on the symbol and currency pair. Selected pairs missing from
                // the fetch are dropped.
                filteredSelection.forEach { filteredItem ->
                    val updatedFilteredItems = newList.filter { updatedItem ->
                        updatedItem.symbol == filteredItem.symbol &&
                                updatedItem.currency == filteredItem.currency
                    }
                    updatedFilteredItems.forEach { updatedFilteredItem ->
                        filteredList.add(updatedFilteredItem)
                    }
                }
            }
            val sortedList = getSortedCurrencies(filteredList)
            // priceChange takes compareTo's sign, with a missing price counted as zero. For
            // example, an old price of 100 and a new one of 105 give 1. A matching old entry
            // passes its RemoteViews on; a new pair gets null and is built in getViewAt.
            val mappedList = sortedList.map { newItem ->
                val oldWidgetItem = widgetList
                        .firstOrNull { oldWidgetItem -> oldWidgetItem.first.symbol == newItem.symbol && oldWidgetItem.first.currency == newItem.currency }
                (oldWidgetItem
                        ?.let { (oldPriceItem, oldRemoteViews) ->
                            (newItem.price?.toBigDecimal() ?: BigDecimal.ZERO)
                                    .compareTo(oldPriceItem.price?.toBigDecimal() ?: BigDecimal.ZERO)
                                    .also { newItem.priceChange = it }
                            newItem to oldRemoteViews
                        })
                        ?: (newItem to null)
            }
            widgetList.clear()
            widgetList.addAll(mappedList)
        } catch (ex: Exception) {
            if (counterCurrency.isBlank()) {
                widgetList.clear()
            }
        } finally {
            isFetchingPrice = false
        }
    }

    private fun getCounterCurrency(): String {
        // The preference holds a region code, not a currency. If it is blank, the code is fetched
        // once and saved; a failed fetch leaves it blank. "SG" maps to "SGD", "VN" maps to "VNDT",
        // and anything else maps to "", which makes getPrices fetch USD only.
        var base: String? = AppPreferences.preferences.getString("widget_counter_currency", "")
        if (base.isNullOrBlank()) {
            runCatching {
                base = valvirioService
                        .wallet("SG")
                        .execute()
                        .body()
                        ?.data
                        ?.code
                        ?.also {
                            AppPreferences.put("widget_counter_currency", it)
                        }
            }
        }
        return when (base) {
            "SG" -> "SGD"
            "VN" -> "VNDT"
            else -> ""
        }
    }

    private fun getFilteredListFromSharePref(): List<PriceInfo> =
            try {
                // Missing or unparsable JSON gives an empty list, which makes getPrices use the
                // BTC and ETH default.
                AppPreferences.preferences.getString("widget_filtered_list", null)
                        ?.let { json ->
                            val listType: Type = object : TypeToken<ArrayList<PriceInfo>>() {

                            }.type
                            Gson().fromJson<ArrayList<PriceInfo>>(json, listType)
                        } ?: emptyList()
            } catch (ex: Exception) {
                emptyList<PriceInfo>()
            }

    // Priority currencies come first, the rest follow sorted by name
    private fun getSortedCurrencies(rawList: ArrayList<PriceInfo>): ArrayList<PriceInfo> {
        val sortedList = arrayListOf<PriceInfo>()
        val newSortedList = ArrayList<PriceInfo>()
        // Holds every item sorted by name. Priority items are removed from it as they are placed,
        // so the remainder is appended after them without duplicates.
        val cloned = ArrayList(rawList.sortedBy { it.name })

        if (rawList.isEmpty()) {
            return sortedList
        }
        // Priority groups follow the order of PRIORITY_CURRENCIES. Within one symbol, items keep
        // rawList order, for example the counter currency before USD.
        WidgetEditActivity.PRIORITY_CURRENCIES.forEach { priorityCurrency ->
            rawList.filter { priorityCurrency == it.symbol }
                    .forEach { priorityCurrencyItem ->
                        newSortedList.add(priorityCurrencyItem)
                        cloned.remove(priorityCurrencyItem)
                    }
        }
        cloned.forEach { clonedItem ->
            newSortedList.add(clonedItem)
        }
        return newSortedList
    }
}
