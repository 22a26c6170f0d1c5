/*
 * Lets the user choose news categories to filter by. onCreate initialises the news config, then
 * binding the view creates the list adapter and asks the view model for the filter list. Observers
 * fill the adapter with categories, show an empty view when none arrive, and show a shimmer
 * skeleton while loading. Done applies the filter and the screen closes when the view model
 * reports it applied; Clear resets the adapter's selection.
 */
package com.valvirio.android.news.ui

import android.os.Bundle
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentNewsFilterBinding
import com.valvirio.android.NewsConfig
import com.valvirio.android.NewsFilterAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.valvirio.android.hide
import com.valvirio.android.mvvm.common.view_model.NewsViewModel
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.news.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsFilterFragment : BaseBindingFragment<FragmentNewsFilterBinding>() {

    private val mViewModel: NewsViewModel by viewModel()
    /**
     * Null until initAdapter runs, so every use goes through a safe call.
     */
    private var adapter: NewsFilterAdapter? = null
    /**
     * Built on the first loading signal and then reused.
     */
    private var skeletonScreen: SkeletonScreen? = null

    override val layoutResourceId: Int
        get() = R.layout.fragment_news_filter

    override var isPaddingTopStatusBar: Boolean = true

    override fun setupViewModel() {
        observeBaseViewModel(mViewModel)

        mViewModel.mNewsCategories.observe(viewLifecycleOwner) { categories ->
            (categories ?: emptyList()).let {
                if (it.isEmpty()) {
                    binding.llNewsEmptyView.show()
                    binding.rcvFilterNews.hide()
                } else {
                    adapter?.setItems(it)
                }
            }
        }

        // Any emission closes the screen, whatever its value.
        mViewModel.mNewsCategoriesApplied.observe(viewLifecycleOwner) {
            popBackStack()
        }

        mViewModel.getFilterLoading.observe(viewLifecycleOwner) {
            // A null loading value counts as not loading.
            if (it == true) {
                // An existing skeleton is shown again; otherwise one is bound over the list with
                // the adapter and a 2000 ms shimmer, then stored for later calls.
                skeletonScreen?.show()
                    ?: Skeleton.bind(binding.rcvFilterNews)
                        .adapter(adapter)
                        .shimmer(R.layout.view_skeleton_filter_news)
                        .duration(2000)
                        .show().also { screen ->
                            skeletonScreen = screen
                        }

            } else {
                // Does nothing if no skeleton was ever created.
                skeletonScreen?.hide()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewsConfig.init()
    }

    override fun onViewBindingCreated() {
        initAdapter()
        binding.txtDone.onClick {
            mViewModel.applyNewsFilter()
        }

        binding.txtClear.onClick {
            // The view model's current filter list is the base that the selection is reset
            // against.
            adapter?.resetSelection(mViewModel.getFilterList())
        }
    }

    private fun initAdapter() {
        adapter = NewsFilterAdapter().also {
            binding.rcvFilterNews.adapter = it
        }
        // Requested after the adapter is attached, so the category observer has an adapter to
        // fill.
        mViewModel.getNewsFilter()
    }
}
