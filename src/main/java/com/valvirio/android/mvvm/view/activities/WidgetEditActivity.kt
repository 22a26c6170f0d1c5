/*
 * Lets the user choose which price entries appear in the home-screen widget and saves that choice.
 * onCreate binds the layout, then wires the tabs, buttons and search box, then attaches the list
 * and requests data, and last observes the view model's LiveData. Checking or unchecking a row
 * goes to the view model, which holds the selection. Typed text filters the adapter after a pause.
 * Saving writes the de-duplicated selection as JSON to AppPreferences, then broadcasts a widget
 * update. Two Handlers show and hide a loading skeleton over the list.
 */
package com.valvirio.android.mvvm.view.activities

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.valvirio.R
import com.valvirio.android.ActivityEditWidgetBinding
import com.valvirio.android.AppPreferences
import androidx.databinding.DataBindingUtil
import com.valvirio.android.ItemActionListener
import com.valvirio.android.Logger
import com.valvirio.android.PriceInfo
import com.ethanhua.skeleton.SkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.valvirio.android.TextViewEvents
import com.valvirio.android.WidgetViewModel
import com.valvirio.android.closeScreen
import com.valvirio.android.onClick
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.widget.ValvirioAppWidget
import com.valvirio.android.widget.WidgetListEditorAdapter
import com.valvirio.android.views.common.WidgetItemAction
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.HashSet
import java.util.concurrent.TimeUnit

class WidgetEditActivity : AppCompatActivity() {
    private lateinit var mBinding: ActivityEditWidgetBinding
    /**
     * Null whenever no skeleton is on screen, and reset to null on each hide.
     */
    private var skeleton: SkeletonScreen? = null
    private var textChanges: Disposable? = null

    private val viewModel: WidgetViewModel by viewModel()

    private val listAdapter by lazy {
        WidgetListEditorAdapter(object : ItemActionListener<PriceInfo, WidgetItemAction> {
            override fun onItemAction(data: PriceInfo, action: WidgetItemAction, position: Int) {
                when (action) {
                    WidgetItemAction.ON_ITEM_CHECKED -> viewModel.addItem(data)
                    WidgetItemAction.ON_ITEM_UNCHECKED -> viewModel.removeItem(data)
                    else -> {}
                }
            }
        })
    }

    /**
     * Kept apart from delayHandler so that clearing a pending hide never drops a queued show.
     */
    private val postHandler by lazy { Handler() }

    private val delayHandler by lazy { Handler() }

    /**
     * Sets the same title as both the tab text and its content description.
     */
    private val tabFactory = { title: String -> mBinding.tabLayout.newTab().also { it.contentDescription = title; it.text = title } }

    /**
     * Only "SG" and "VN" have a mapping, and these are the only codes for which the country
     * observer builds a local-currency tab.
     */
    private val currencyCodeMapper: (String) -> String = { cor ->
        when (cor) {
            "SG" -> "SGD"
            "VN" -> "VNDT"
            else -> ""
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_widget)
        mBinding.setLifecycleOwner(this)
        mBinding.setViewModel(viewModel)
        setupListeners(mBinding)
        setupRecyclerView(mBinding)
        setupViewModel()
    }

    override fun onDestroy() {
        textChanges?.dispose()
        skeleton?.hide()
        skeleton = null
        // Drops queued show and hide runnables so they cannot touch the binding after destruction.
        delayHandler.removeCallbacksAndMessages(null)
        postHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun setupViewModel() {
        viewModel.countryData().observe(this, {
            // The tab listener is already attached, so addTab(..., true) selects position 0 and
            // triggers selectCurrency for the local currency.
            mBinding.tabLayout.removeAllTabs()
            if (it == "SG" || it == "VN") {
                mBinding.tabLayout.visibility = View.VISIBLE
                val label = if (it == "VN") "VNDT" else "SGD"
                mBinding.tabLayout.addTab(tabFactory(label), true)
                mBinding.tabLayout.addTab(tabFactory("USD"))
            } else {
                // For any other country there is no local tab, so prices fall back to USD.
                mBinding.tabLayout.visibility = View.GONE
                viewModel.selectUsd()
            }
        })

        // When set, only USD prices are offered and the currency tabs are hidden
        viewModel.tabsHiddenData().observe(this, { isSkeleton ->
            if (isSkeleton != true) return@observe
            // Only a true value acts; null or false leaves the tabs as the country observer set
            // them.
            mBinding.tabLayout.visibility = View.GONE
            viewModel.selectUsd()
        })

        viewModel.listPricesData().observe(this, { listPrices ->
            listAdapter.initListPrices(listPrices ?: listOf())
        })

        viewModel.loadingData().observe(this, { show ->
            if (show) showSkeleton() else hideSkeleton()
        })
    }

    private fun setupRecyclerView(binding: ActivityEditWidgetBinding) {
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.setHasFixedSize(true)
        // The first load always uses "SG"; countryData then decides which tabs to show.
        viewModel.getWalletData("SG")
    }

    private fun setupListeners(binding: ActivityEditWidgetBinding) {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is the local-currency tab. A null tab also counts as position 0.
                if ((tab?.position ?: 0) == 0) {
                    viewModel.selectCurrency(currencyCodeMapper(viewModel.selectedCountry()))
                } else {
                    viewModel.selectUsd()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.btnClose.onClick { closeScreen() }
        // Clearing goes through the same text-change stream as typing.
        binding.btnClear.onClick { binding.etWidgetList.text?.clear() }
        binding.btnSave.onClick { saveAndClose() }

        // Filters only after typing pauses for 200 ms. The subscription is tied to this activity
        // and is disposed in onDestroy.
        textChanges = TextViewEvents.textChanges(binding.etWidgetList)
            .debounce(200, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .subscribe { filterText ->
                listAdapter.filter.filter(filterText)
            }
    }

    private fun saveWidgetList() {
        // Keep only the first entry for each currency pair
        val distinctCodes = HashSet<String>()
        // Order follows selectedItems. Codes are trimmed before keying, so "BTC"/" SGD " and
        // "BTC"/"SGD" both give "BTC/SGD" and only the first is kept. A null code becomes "null"
        // in the key, so two entries with null codes share "null/null".
        val packlocked: List<PriceInfo> = viewModel.selectedItems().mapNotNull {
            val currencyCode = it.currencyCode?.trim()
            val counterCurrencyCode = it.counterCurrencyCode?.trim()
            val key = "$currencyCode/$counterCurrencyCode"
            if (distinctCodes.add(key)) it else null
        }
        val json = Gson().toJson(packlocked)
        // These values are written before broadcastWidgetUpdate sends its intent.
        AppPreferences.put("widget_filtered_list", json)
        AppPreferences.put("widget_counter_currency", viewModel.selectedCountry())
    }

    private fun showSkeleton() {
        Logger.log(">>>" + WidgetEditActivity::class.java.simpleName + " -> showSkeleton: ")
        // Cancels any hide still waiting from an earlier load, so a new load's skeleton is not
        // removed by it.
        delayHandler.removeCallbacksAndMessages(null)
        postHandler.post {
            // Hides any earlier skeleton first, so repeated shows never stack. The real adapter is
            // passed to the skeleton so that hide can restore it.
            skeleton?.hide()
            skeleton = Skeleton.bind(mBinding.recyclerView)
                .adapter(listAdapter)
                .load(R.layout.item_widget_list_editor_skeleton)
                .shimmer(true)
                .duration(1500)
                .show()
        }
    }

    private fun broadcastWidgetUpdate() {
        saveWidgetList()
        val intent = Intent(this, ValvirioAppWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val widgetProvider = ComponentName(this, ValvirioAppWidget::class.java)
        // Targets the provider class explicitly and passes the IDs of all its placed widgets, so
        // each instance refreshes.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(application).getAppWidgetIds(widgetProvider))
        AppApplication.getInstance().sendBroadcast(intent)
    }

    private fun saveAndClose() {
        broadcastWidgetUpdate()
        closeScreen()
    }

    private fun hideSkeleton() {
        Logger.log(">>>" + WidgetEditActivity::class.java.simpleName + " -> hideSkeleton: $skeleton")
        // Keeps the skeleton up for 1000 ms after loading ends. If loading ends at t=0 and starts
        // again at t=500, showSkeleton cancels this hide before it runs.
        delayHandler.postDelayed({
            skeleton?.hide()
            skeleton = null
        }, 1000L)
    }

    companion object {
        val PRIORITY_CURRENCIES = listOf("BTC", "BCH", "ETH", "LTC", "XRP")
    }
}
