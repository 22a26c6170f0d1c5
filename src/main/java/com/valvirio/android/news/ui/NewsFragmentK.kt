/*
 * Shows a paged news list with skeleton placeholders, pull-to-refresh, scroll-to-bottom loading
 * and a badge counting selected filter categories. Requests go out through NewsViewModel with
 * mPageNo. The mNewsListLiveData observer appends each page to mNewsLinkedList, resubmits the
 * whole list and advances the page. mPageNo, isLoadingPaging, needToLoadMore and refreshing are
 * shared by the observer, the scroll listener, the refresh listener and onError. The empty state
 * and filter count are pushed into EmptyGeneralViewModel, which is bound to the layout.
 */
package com.valvirio.android.news.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R as appR
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EmptyGeneralViewModel
import com.valvirio.android.ItemActionListener
import com.valvirio.android.ListUtils
import com.valvirio.android.NewsCategory
import com.valvirio.android.NewsItem
import com.valvirio.android.NewsKBinding
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.SkeletonAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.valvirio.android.fragmentCreationExtras
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.show
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.mvvm.common.news.NewsAdapter
import com.valvirio.android.mvvm.common.view_model.NewsViewModel
import com.valvirio.android.views.common.BaseItemAction
import com.valvirio.news.R

class NewsFragmentK : BaseBindingFragment<NewsKBinding>() {
    private var mNewsAdapter: NewsAdapter? = null
    /**
     * Set when a scroll triggers a page request. It is cleared on a response, an error or a
     * refresh, so only one paging request is outstanding at a time.
     */
    private var isLoadingPaging: Boolean = false
    private var refreshing = false
    /**
     * Insertion order is kept, and an item equal to one already held is not added again, so
     * overlapping pages do not repeat rows.
     */
    private val mNewsLinkedList = LinkedHashSet<NewsItem>()
    /**
     * The next page to request. For example, page 1 arriving sets it to 2, and the next
     * scroll-to-bottom asks for page 2.
     */
    private var mPageNo: Int = 1
    /**
     * Set from the size of the last page received. A short page stops further scroll loading until
     * a refresh brings a full page again.
     */
    private var needToLoadMore: Boolean = true

    private var rvSkeletonRcvNews: RecyclerViewSkeletonScreen? = null
    private var skeletonHeader: SkeletonScreen? = null

    /**
     * Created on first access and kept in this fragment's own ViewModelStore.
     */
    private val mViewModel: NewsViewModel by run {
        val ownerProducer = FragmentProducer(this)
        val factoryProducer = NewsViewModelFactoryProducer(ownerProducer, null, null, fragmentCreationExtras())
        createViewModelLazy(NewsViewModel::class, NewsViewModelStoreProducer(ownerProducer), factoryProducer = factoryProducer)
    }

    private val mEmptyGeneralViewModel: EmptyGeneralViewModel by run {
        val ownerProducer = EmptyGeneralFragmentProducer(this)
        val factoryProducer = EmptyGeneralViewModelFactoryProducer(ownerProducer, null, null, fragmentCreationExtras())
        createViewModelLazy(EmptyGeneralViewModel::class, EmptyGeneralViewModelStoreProducer(ownerProducer), factoryProducer = factoryProducer)
    }

    override val layoutResourceId: Int
        get() = R.layout.fragment_news_k

    /**
     * Paging state is reset here because fields can outlive the view. A recreated view therefore
     * starts from page 1, not by appending to earlier items.
     */
    override fun onViewBindingCreated() {
        mPageNo = 1
        mNewsLinkedList.clear()
        setupNewsList()
        setupSwipeView()
        mViewModel.getNews(mPageNo)
        mViewModel.getNewsFilter()

        binding.run {
            ibNewsHeaderFilter.onClick {
                navigateTo(appR.id.filterNewsBottomSheetDialogFragment)
            }
            // The default is true, so the back button also shows when the argument is missing.
            if (arguments?.getBoolean("IS_OPEN_NEWS_FROM_NEW_MENU", true) == true) {
                ibNewsBack.show()
                ibNewsBack.onClick {
                    popBackStack()
                }
            } else {
                ibNewsBack.hide()
            }
        }
    }

    /**
     * mPageNo is not advanced on failure, so the next scroll to the bottom requests the same page
     * again.
     */
    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        hideSwipeView()
        needLoadingMoreImage(false)
        isLoadingPaging = false
    }

    override fun setupViewModel() {
        observeBaseViewModel(mViewModel)
        binding.bindEmptyGeneralViewModel(mEmptyGeneralViewModel)
        //get news response
        mViewModel.mNewsListLiveData.observe(viewLifecycleOwner) {
            binding.run {
                needLoadingMoreImage(false)
                // The empty state is shown only when nothing is held yet and the page is empty. An
                // empty later page takes the else branch, adds nothing, sets needToLoadMore to
                // false and still advances mPageNo.
                if (mNewsLinkedList.isEmpty() && it.items.isEmpty()) {
                    mEmptyGeneralViewModel.isEmptyList.value = true
                    viewSkeletonHeader.hide()
                    rvSkeletonRcvNews?.hide()
                    skeletonHeader?.hide()
                } else {
                    mEmptyGeneralViewModel.isEmptyList.value = false
                    viewSkeletonHeader.hide()
                    // For example, 25 items keep loading enabled, while 24 turn it off.
                    needToLoadMore = it.items.size >= MAX_ITEM_LIMIT
                    mNewsLinkedList.addAll(it.items)
                    // The whole accumulated set is copied and resubmitted, not just the new page.
                    mNewsAdapter?.submitData(ListUtils.toList(mNewsLinkedList))
                    mPageNo += 1
                    isLoadingPaging = false
                    hideSwipeView()
                    hideSkeleton()
                }
            }
        }

        mViewModel.mNewsCategories.observe(viewLifecycleOwner) {
            updateFilterNumber(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.setup()
    }

    private fun setupNewsList() {
        mNewsAdapter = NewsAdapter(
            object :
                ItemActionListener<NewsItem, BaseItemAction> {
                override fun onItemAction(
                    data: NewsItem,
                    action: BaseItemAction,
                    position: Int
                ) {
                    data.link?.let {
                        navigateToBaseWebViewFragment(data.title ?: getString(appR.string.general_valvirio_internal_support), it)
                    }
                }
            }
        )
        binding.run {
            rvNews.setHasFixedSize(true)
            rvNews.adapter = mNewsAdapter
            // The paging listener is registered only if a layout manager is already attached at
            // this point.
            rvNews.layoutManager?.let {
                rvNews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // canScrollVertically(1) is false once the list cannot scroll further
                        // down. Loading also needs more pages to be expected and no request in
                        // flight.
                        if (!binding.rvNews.canScrollVertically(1)
                            && needToLoadMore
                            && !isLoadingPaging
                        ) {
                            needLoadingMoreImage(true)
                            isLoadingPaging = true
                            mViewModel.getNews(mPageNo)
                        }
                    }
                })
            }
        }
        // This must run after the adapter is set, because the skeleton is built around
        // mNewsAdapter.
        setupSkeletonView()
    }
    private fun setupSkeletonView() {
        binding.run {
            // Showing the skeleton swaps a placeholder adapter into rvNews. Hiding it restores
            // mNewsAdapter.
            rvSkeletonRcvNews = Skeleton.bind(rvNews)
                .adapter(mNewsAdapter)
                .layout(R.layout.view_skeleton_news)
                .duration(2000)
                .show()
            skeletonHeader = Skeleton.bind(binding.viewSkeletonHeader)
                .layout(R.layout.view_skeleton_header_news)
                .show()
        }
    }

    private fun hideSkeleton() {
        // This is true only while placeholders are displayed, so later pages skip hiding again.
        if (binding.rvNews.adapter is SkeletonAdapter) {
            rvSkeletonRcvNews?.hide()
            skeletonHeader?.hide()
        }
    }

    private fun setupSwipeView() {
        binding.run {
            // The list is cleared before page 1 is requested. needToLoadMore stays as it was until
            // the page-1 response sets it.
            swipeRefresh.setOnRefreshListener {
                mPageNo = 1
                isLoadingPaging = false
                mNewsLinkedList.clear()
                mViewModel.getNews(mPageNo)
                refreshing = true
            }
        }
    }

    /**
     * The isExecuting value is not used. Either transition stops a refresh spinner.
     */
    override fun onExecuting(isExecuting: Boolean) {
        hideSwipeView()
    }

    override fun onResume() {
        super.onResume()
        hideSwipeView()
    }

    /**
     * The spinner is stopped only when a swipe refresh started it, and the flag is reset so it is
     * stopped once.
     */
    private fun hideSwipeView() {
        if (refreshing) {
            refreshing = false
            binding.run {
                swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Only categories whose isSelected is exactly true are counted; null counts as unselected. For
     * example, three selected show "3", and none hides the badge and sets filterNumber to "".
     */
    private fun updateFilterNumber(listData: List<NewsCategory>) {
        var count = 0
        listData.forEach {
            if (it.isSelected == true) {
                count++
            }
        }

        if (count <= 0) {
            binding.tvNewsFilterNumber.hide()
            mEmptyGeneralViewModel.filterNumber.value = ""
        } else {
            mEmptyGeneralViewModel.filterNumber.value = count.toString()
            binding.run {
                tvNewsFilterNumber.show()
                tvNewsFilterNumber.text = count.toString()
            }
        }
    }

    override var isPaddingBottomNavigation: Boolean = false

    /**
     * True plays and shows the bottom loading animation, and false cancels and hides it.
     */
    private fun needLoadingMoreImage(status: Boolean) {
        if (status) {
            binding.vNewsLoading.run {
                playAnimation()
                show()
            }
        } else {
            binding.vNewsLoading.run {
                cancelAnimation()
                hide()
            }
        }
    }

    override var isPaddingTopStatusBar: Boolean = true



    companion object {
        /**
         * A page with fewer items than this is treated as the last one.
         */
        private const val MAX_ITEM_LIMIT: Int = 25
    }
}
