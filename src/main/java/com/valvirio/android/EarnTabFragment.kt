/*
 * Shows the earn tab's product groups and opens one inside the fixed-earn navigation graph. When
 * the view is created, the adapter is attached and any item id found in the arguments is opened at
 * once. setupViewModel observes the list view model and starts the fetch, and each result replaces
 * the adapter's rows. A row tap and a handed-in id both go through openProduct, which passes the
 * group id as "earn_group_id".
 */
package com.valvirio.android

import android.content.Context
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The earn tab's content under [com.valvirio.android.earn.ui.EarnFragment]: the fixed-term products,
 * a row per coin with its best APY; a row opens that coin's subscription. An item id handed in
 * (`EARN_ITEM_ID`, a product group) opens that product at once.
 */
class EarnTabFragment : BaseBindingFragment<FragmentEarnFixedBinding>() {
    private val viewModel: EarnProductListViewModel by viewModel()
    private val adapter = EarnProductListAdapter()

    override var isPaddingTopStatusBar: Boolean = false
    override val skipSetupStatusBar: Boolean = true
    override val layoutResourceId: Int get() = com.valvirio.earn.R.layout.fragment_earn_fixed

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before the lazy viewModel delegate is first read, so the module declaring
        // EarnProductListViewModel is loaded when it resolves.
        AppInitializer.initialize()
    }

    override fun onViewBindingCreated() {
        binding.rvEarnProducts.adapter = adapter
        adapter.addOnActionAdapterListener { item, _, _ -> openProduct(item.id) }
        arguments?.getString(AnalyticsConstants.keys.earnItemKey())?.let {
            // The key is removed before navigating, so the product does not open again when the
            // view is recreated on return.
            arguments?.remove(AnalyticsConstants.keys.earnItemKey())
            openProduct(it)
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        // Each emission replaces the whole list.
        viewModel.products.observe(this) { adapter.setItems(it) }
        viewModel.fetch()
    }

    /**
     * A null groupId is put into the bundle as it is.
     */
    private fun openProduct(groupId: String?) =
        navigateTo(com.valvirio.R.id.earn_fixed_nav_graph, bundleOf("earn_group_id" to groupId))
}

/** The product groups of the earn tab (`earns/products`). */
class EarnProductListViewModel(private val repository: EarnRepository) : BaseApiViewModel() {
    val products = SingleEventLiveData<List<EarnProduct>>()

    fun fetch() {
        // getProducts asks only for the first page, so the tab shows only the groups on that page.
        executeAPI { repository.getProducts() }
            .onSuccess { _, data -> data?.let { products.value = it.items } }
            .execute()
    }
}

/** A row per product group: coin, name and best APY. */
class EarnProductListAdapter : BaseRecyclerAdapter<EarnProduct, BaseItemAction>() {
    override fun onViewHolderLayoutResId(item: EarnProduct): Int = com.valvirio.earn.R.layout.item_earn_active

    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<EarnProduct, BaseItemAction> =
        ProductViewHolder(binding as ItemEarnActiveBinding)

    inner class ProductViewHolder(private val binding: ItemEarnActiveBinding) : BaseViewHolder<EarnProduct, BaseItemAction>(binding) {
        override fun onBinding(data: EarnProduct) {
            binding.tvSymbol.text = data.currency
            binding.tvName.text = data.name
            // maxApy is a fraction shown ×100, e.g. 0.08 gives "8% APY"; a null maxApy leaves the
            // text empty.
            binding.tvApy.text = data.maxApy?.let { "${it.movePointRight(2).stripTrailingZeros().toPlainString()}% APY" }
            binding.root.setOnClickListener { onClick(data, BaseItemAction.ON_ITEM_ROW_CLICK) }
        }
    }
}
