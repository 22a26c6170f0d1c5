/*
 * Shows a screen as a bottom sheet driven by BottomSheetBehavior, with a list, header, container
 * and top and bottom navigation filled from a view model and its data bridge. setUpViewModel
 * styles the container, reuses or creates the bridge, attaches the behavior in the hidden state
 * and picks the state to show from restored state or the detent type, and onResume then applies
 * that state after layout. Every behavior state change passes through BottomSheetStateListener
 * into applyBottomSheetState, which crossfades the full and peek top navigation, turns a collapse
 * into a hide for auto and full detents, and on hide presses back and sends any stored fragment
 * result. List data reaches the adapter through the LiveData observers registered in
 * setUpObservers, with setupList building the RecyclerView only when it is missing. For
 * autoExpandable sheets a global layout listener resizes the peek height to the content, capped at
 * three quarters of the display height.
 */
package com.zoho.desk.platform.sdk.ui.fragments

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.desk.platform.binder.core.ZPlatformBottomSheetDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt
import com.zoho.desk.platform.sdk.ui.classic.ItemViewFactory
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt
import com.zoho.desk.platform.sdk.ui.classic.applyDetentHeight
import com.zoho.desk.platform.sdk.ui.classic.applyItemPadding
import com.zoho.desk.platform.sdk.ui.classic.applySize
import com.zoho.desk.platform.sdk.ui.classic.createLayoutParamsWithPadding
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.RecyclerViewRenderer
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.LoadMoreAdapter
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.PatternContentAdapter
import com.zoho.desk.platform.sdk.ui.classic.resolveMinHeight
import com.zoho.desk.platform.sdk.ui.classic.screens.ScreenStateRestorer
import com.zoho.desk.platform.sdk.ui.classic.screens.SegmentScreenKt
import com.zoho.desk.platform.sdk.ui.util.booleanOrFalse
import com.zoho.desk.platform.sdk.ui.util.focusAndShowKeyboard
import com.zoho.desk.platform.sdk.ui.util.hideKeyboard
import com.zoho.desk.platform.sdk.ui.util.numberOrZero
import com.zoho.desk.platform.sdk.ui.util.runOnMainCoroutineScope
import com.zoho.desk.platform.sdk.ui.viewmodel.BottomSheetViewModel
import com.zoho.desk.platform.sdk.ui.viewmodel.ListResultCallback
import com.zoho.desk.platform.sdk.ui.viewmodel.StateChangeCallback
import com.zoho.desk.platform.sdk.util.FailureWithLoadMore
import com.zoho.desk.platform.sdk.util.FragmentOwnerProducer
import com.zoho.desk.platform.sdk.util.SealedMarker
import com.zoho.desk.platform.sdk.util.SuccessWithLoadMore
import com.zoho.desk.platform.sdk.util.ViewModelStoreProducer
import com.zoho.desk.platform.sdk.util.createViewModel
import com.zoho.desk.platform.sdk.util.observeNonNull
import com.zoho.desk.platform.sdk.view.R
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * The lateinit view fields are assigned in onCreateView, so setUpViewModel, the observers and
 * every other method that touches them must run after the view is created.
 */
class ZPlatformBottomSheetFragment : BaseScreenFragment() {

    /**
     * Holds the observer the layout listener was added to, so onDestroyView can remove it from the
     * same one; it is set only for autoExpandable screens.
     */
    private var containerTreeObserver: ViewTreeObserver? = null
    /**
     * The screen's first listItem segment; while it is null, setUpObservers builds no adapter and
     * the list observers find no adapter to change.
     */
    private var listSegment: ZPlatformUIProto.ZPSegment? = null

    private lateinit var viewModel: BottomSheetViewModel
    private lateinit var outsideTouchWrapper: FrameLayout
    private lateinit var bottomSheetContainerLayout: ViewGroup
    private lateinit var containerLayout: ViewGroup
    private lateinit var listWrapper: FrameLayout
    private lateinit var headerWrapper: FrameLayout
    private lateinit var topNavigationWrapper: FrameLayout
    private lateinit var bottomNavigationWrapper: FrameLayout
    /**
     * One listener instance is kept so that the same object can be removed again in onDestroyView.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updatePeekHeight() }

    private val bottomSheetCallback = BottomSheetStateListener()

    var listAdapter: PatternContentAdapter? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    lateinit var adapterData: PatternContentAdapter.AdapterData
    var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>? = null
    /**
     * Set by observeFragmentResult and sent through the parent fragment manager only once the
     * sheet reaches STATE_HIDDEN.
     */
    var fragmentResult: Pair<String, Bundle>? = null
    /**
     * Built by bindTopNavigationSegment only when the top navigation segment has at least two
     * patterns; while both are null, the alpha and visibility swaps have no effect.
     */
    private var topNavigation: ViewGroup? = null
    private var peekTopNavigation: ViewGroup? = null
    /**
     * Starts at 0, is set to -1 (BottomSheetBehavior.PEEK_HEIGHT_AUTO) for halfExpandable sheets,
     * and is recomputed from the content for autoExpandable sheets; onResume writes it to the
     * behavior.
     */
    private var sheetPeekHeight: Int = 0
    /**
     * The last settled sheet state; onResume, updatePeekHeight and the detentState action apply or
     * toggle it.
     */
    private var currentState: Int = BottomSheetBehavior.STATE_COLLAPSED

    /** The screen's saved state, where the sheet keeps its state under Z_PLATFORM_BOTTOM_SHEET_STATE. */
    val stateBundle: Bundle? get() = savedState

    /** Shows the sheet as in the given (restored) BottomSheetBehavior state. */
    fun handleSheetState(state: Int) = applyBottomSheetState(state)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        val contentView = inflater.inflate(R.layout.zplatform_fragment_bottom_sheet, container, false)
        // The root view id is the hash of the screen's rUid, so the same rUid always gives the
        // same id.
        contentView.id = screen.rUid.hashCode()
        progressBar = contentView.findViewById<ContentLoadingProgressBar>(R.id.zplatform_progress)
        // Each of these lookups throws if the layout lacks the id, so the layout and these ids
        // must be changed together.
        outsideTouchWrapper = contentView.findViewById<FrameLayout>(R.id.zplatform_outside_touch_wrapper)!!
        bottomSheetContainerLayout = contentView.findViewById<ViewGroup>(R.id.zplatform_bottom_sheet_container)!!
        containerLayout = contentView.findViewById<ViewGroup>(R.id.zplatform_content_wrapper)!!
        listWrapper = contentView.findViewById<FrameLayout>(R.id.list_wrapper)!!
        headerWrapper = contentView.findViewById<FrameLayout>(R.id.header_wrapper)!!
        stateContainer = contentView.findViewById<FrameLayout>(R.id.error_wrapper)!!
        topNavigationWrapper = contentView.findViewById<FrameLayout>(R.id.top_navigation_wrapper)!!
        bottomNavigationWrapper = contentView.findViewById<FrameLayout>(R.id.z_platform_bottom_navigation_wrapper)!!
        return contentView
    }
    /**
     * A tap outside the sheet goes through backClicked, so the sheet animates to hidden and only
     * then closes the screen.
     */
    private fun onOutsideTouch(view: View) {
        backClicked(false)
    }

    override fun onDestroyView() {
        // A ViewTreeObserver that is no longer alive throws on removal, so the listener is removed
        // only from a live one.
        containerTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    /**
     * Forwards the behavior's slide and state events to the scrim, the navigation crossfade, the
     * saved state and the data bridge.
     */
    private inner class BottomSheetStateListener : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

            // BottomSheetBehavior reports offsets from -1 (hidden) to 0 (collapsed) and from 0 to
            // 1 (expanded). For the two expandable detents, 1 is added so the scrim is opaque from
            // the collapsed point up: an offset of -0.4 halfway into hiding gives alpha 0.6, and
            // 0.5 gives 1.5.
            val finalSlideOffset =
                    when {
                        screen.configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.autoExpandable || screen.configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.halfExpandable -> 1 + slideOffset
                        else -> slideOffset
                    }
            outsideTouchWrapper.alpha = finalSlideOffset
            // Between collapsed and expanded the two top navigations crossfade: at offset 0.3 the
            // full one has alpha 0.3 and the peek one 0.7.
            peekTopNavigation?.apply {
                topNavigation?.alpha = slideOffset
                alpha = (1 - slideOffset)
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging and settling are passing states, so they are left out of currentState;
            // onResume and updatePeekHeight must only restore a settled state.
            if (newState != BottomSheetBehavior.STATE_SETTLING && newState != BottomSheetBehavior.STATE_DRAGGING) {
                currentState = newState
            }
            // Runs for every state, passing ones included, so dragging hides the keyboard and
            // hiding closes the screen.
            applyBottomSheetState(newState)
            // Only settled states are kept for restoring the sheet.
            if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                // When the screen has no savedState bundle, nothing is saved and
                // ScreenStateRestorer has no sheet state to return later.
                savedState?.apply {
                    remove("Z_PLATFORM_BOTTOM_SHEET_STATE")
                    putInt("Z_PLATFORM_BOTTOM_SHEET_STATE", newState)
                }
            }
            // The bridge is told of every state, dragging and settling included, and is skipped
            // when no bridge was created.
            viewModel.bridge?.onStateChanged(newState)

        }
    }

    /**
     * Prepares the screen before observers run: styles the container, gets the view model and
     * bridge, attaches the behavior and chooses the state onResume will show.
     */
    override fun setUpViewModel() {
        val screen = this.screen
        // Clears any action remembered from an earlier view of this screen.
        this.lastAction = null
        this.listSegment =
                screen.segmentsList.firstOrNull { it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.listItem }
        // Container styling and sizing happen only when the screen has a container segment;
        // otherwise the layout keeps its own sizes.
        this.containerSegment?.let { segment ->
            applyDetentHeight(bottomSheetContainerLayout, screen.configuration.detentState)
            SegmentScreenKt.applySegmentStyle(containerLayout, segment, zPlatformComponentListener)
            applyItemPadding(bottomSheetContainerLayout, segment.segmentSizeAttribute)
            listWrapper.apply {
                applyDetentHeight(this, screen.configuration.detentState)
                // In a ConstraintLayout a height of 0 means match constraints, so a MATCH_PARENT
                // list wrapper is sized by its constraints instead.
                if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.height = 0
                }
                applySize(segment.segmentSizeAttribute)
            }
        }
        // The view model is scoped to this fragment's store, so it and its bridge outlive a view
        // rebuild within the same fragment.
        this.viewModel = createViewModel(
                BottomSheetViewModel::class,
                ViewModelStoreProducer(FragmentOwnerProducer(this)),
                { viewModelFactory }
        )
        this.baseViewModel = viewModel
        // Clearing the reference makes the next setupList build a new RecyclerView for the new
        // view.
        recyclerView = null
        val binderFactory = platformProviders.binderFactory
        val host = getFragmentUid()
        val arguments = launchArguments
        // A bridge already held by the view model is reused. Otherwise the binder cached under
        // this fragment's uid is taken, or created and cached; a binder that is not a
        // ZPlatformBottomSheetDataBridge leaves the bridge null.
        if (viewModel.bridge == null) {
            val binder = binderFactory.binders.getOrPut(host) { binderFactory.onCreateBinder.invoke(screen, arguments) }
            viewModel.bridge = binder as? ZPlatformBottomSheetDataBridge
        }
        viewModel.attachDataBridge(viewModel.bridge)
        // Only autoExpandable sheets follow their content height, so only they listen for layout
        // passes.
        if (screen.configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.autoExpandable) {
            containerTreeObserver = containerLayout.viewTreeObserver
            containerTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
        bottomSheetContainerLayout.let {
            // The sheet starts hidden and hideable; the chosen state in currentState is applied
            // later by onResume, and hiding is how the screen closes.
            val behavior = BottomSheetBehavior.from(it)
            behavior.addBottomSheetCallback(bottomSheetCallback)
            behavior.peekHeight = sheetPeekHeight
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior = behavior
        }
        // A restored sheet state wins. Without one, halfExpandable and autoExpandable sheets open
        // collapsed and every other detent opens expanded; halfExpandable also switches the peek
        // height to automatic.
        currentState = when (screen.configuration.detentState) {
            ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.halfExpandable -> {
                sheetPeekHeight = -1
                ScreenStateRestorer.getBottomSheetState(this) ?: BottomSheetBehavior.STATE_COLLAPSED
            }
            ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.autoExpandable -> {
                ScreenStateRestorer.getBottomSheetState(this) ?: BottomSheetBehavior.STATE_COLLAPSED
            }
            else -> ScreenStateRestorer.getBottomSheetState(this) ?: BottomSheetBehavior.STATE_EXPANDED
        }
        viewModel.onExpanded()
        // Taps on the area around the sheet close it the same way the back button does.
        outsideTouchWrapper.setOnClickListener { onOutsideTouch(it) }
    }

    /**
     * Applies the visual and closing side effects of a sheet state; it is called for behavior
     * callbacks and for restored states through handleSheetState.
     */
    private fun applyBottomSheetState(state: Int) {
        // Sets the navigation crossfade end points first; the branches below repeat them and add
        // the scrim, keyboard and closing work.
        applyTopNavigationConstraints(state)
        when (state) {
            // Once a drag starts, the keyboard is hidden and the peek navigation is made visible
            // so the slide can fade it.
            BottomSheetBehavior.STATE_DRAGGING -> {
                bottomSheetContainerLayout.hideKeyboard(false)
                peekTopNavigation?.visibility = View.VISIBLE
            }
            // Fully expanded: the scrim is opaque and only the full top navigation shows, with the
            // peek one removed from layout.
            BottomSheetBehavior.STATE_EXPANDED -> {
                outsideTouchWrapper.alpha = 1f
                peekTopNavigation?.apply {
                    alpha = 0f
                    visibility = View.GONE
                    topNavigation?.alpha = 1f
                }
            }
            // Collapsed: only the peek navigation shows.
            BottomSheetBehavior.STATE_COLLAPSED -> {
                peekTopNavigation?.apply {
                    alpha = 1f
                    visibility = View.VISIBLE
                    topNavigation?.alpha = 0f
                }
                // The auto and full detents have no collapsed stop, so reaching collapsed moves on
                // to hidden, which closes the screen.
                if (screen.configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.auto || screen.configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.full) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            // Hidden means closed: the screen is popped with a back press and any stored result is
            // then sent. An IllegalStateException, such as from requireActivity or
            // parentFragmentManager when the fragment is no longer attached, ends the branch with
            // nothing sent.
            BottomSheetBehavior.STATE_HIDDEN -> {
                try {
                    // Read before the back press so the result below is sent through the manager
                    // this fragment belonged to.
                    val fragmentManager = parentFragmentManager
                    requireActivity().onBackPressed()
                    // A result stored by observeFragmentResult() is delivered only after the back press has started
                    // closing the screen.
                    fragmentResult?.let {
                        fragmentManager.setFragmentResult(it.first, it.second)
                    }
                } catch (ignored: IllegalStateException) {
                }
            }
        }
    }

    /**
     * A result-and-finish event is not sent at once: it is stored and the sheet is hidden, and the
     * STATE_HIDDEN branch sends it after the back press.
     */
    override fun observeFragmentResult() {
        baseViewModel?.resultAndFinishLiveData?.let { data ->
            observeNonNull<Pair<String, Bundle>>(data, viewLifecycleOwner) {
                fragmentResult = it
                backClicked(false)
            }
        }
    }

    /**
     * Sets the full and peek top navigation alpha and visibility to their end values for a settled
     * or dragging state; other states and a missing peek navigation change nothing.
     */
    private fun applyTopNavigationConstraints(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                peekTopNavigation?.visibility = View.VISIBLE
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                peekTopNavigation?.apply {
                    alpha = 0f
                    visibility = View.GONE
                    topNavigation?.alpha = 1f
                }
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                peekTopNavigation?.apply {
                    alpha = 1f
                    visibility = View.VISIBLE
                    topNavigation?.alpha = 0f
                }
            }
        }
    }

    /**
     * Builds the list adapter when there is a list segment, then connects every view model stream
     * to the list, the loader and the sheet state.
     */
    override fun setUpObservers() {
        super.setUpObservers()
        listSegment?.let {
            val style = it.style
            val listStyle = style?.listStyle
            val loadMoreOffset = viewModel.getLoadMoreOffset()
            // Paging is enabled only for a positive load-more offset; each load-more call asks for
            // the next page in append mode.
            val loadMoreListener = if (viewModel.getLoadMoreOffset() > 0) {
                object : LoadMoreAdapter.LoadMoreListener<ZPlatformContentPatternData> {
                    override fun onLoadMore(position: Int, lastData: ZPlatformContentPatternData) {
                        viewModel.getZPlatformListData(
                                ListResultCallback(viewModel, true),
                                StateChangeCallback(viewModel, true),
                                true
                        )
                    }
                }
            } else null
            val componentListener = zPlatformComponentListener

            // The three binders map list items, section items and other items to view data through
            // the view model.
            adapterData = PatternContentAdapter.AdapterData(
                    { data1: ZPlatformContentPatternData, data2: ArrayList<ZPlatformViewData> ->
                        viewModel.bindListItem(data1, data2)
                    },
                    { data1: ZPlatformContentPatternData, data2: ArrayList<ZPlatformViewData> ->
                        viewModel.bindSectionItem(data1, data2)
                    },
                    { data: ZPlatformContentPatternData, itemList: ArrayList<ZPlatformViewData> ->
                        viewModel.bindItems(data, itemList)
                    },
                    componentListener,
                    loadMoreListener,
                    loadMoreOffset,
                    listStyle
            )
            // The adapter uses the list header and section header segments too, and takes the view
            // model's DiffUtil for item comparisons.
            listAdapter = PatternContentAdapter(listHeaderSegment, it, sectionHeaderSegment, adapterData).also { adapter ->
                adapter.diffUtil = viewModel.getDiffUtil()
            }
        }

        // Insertions rebuild the list first when there is no adapter or its items are empty, then
        // insert at the given position, or append at the end when the position is null.
        observeNonNull<Pair<ArrayList<ZPlatformContentPatternData>, Int?>>(viewModel.insertSubject, viewLifecycleOwner) { pair ->
            val adapter = listAdapter
            if (adapter != null) {
                val items = adapter.items
                if (items != null && items.isEmpty()) {
                    recyclerView = null
                    setupList()
                }
            } else {
                recyclerView = null
                setupList()
            }
            val position = pair.second
            if (position != null) {
                listAdapter?.addItems(pair.first, position)
            } else {
                listAdapter?.addItems(pair.first)
            }
        }

        // A given position is used as is; without one the item is found by uniqueId, and an item
        // not in the list is ignored.
        observeNonNull<Pair<ZPlatformContentPatternData, Int?>>(viewModel.updates, viewLifecycleOwner) { updateDataPair ->
            val data = updateDataPair.first
            val position = updateDataPair.second
            if (position != null && listAdapter != null) {
                listAdapter?.updateItem(data, position)
            } else {
                val positionToUpdate =
                    listAdapter?.items
                        ?.indexOfFirst { item -> item.uniqueId == data.uniqueId }
                        ?.takeIf { index -> index >= 0 }

                if (positionToUpdate != null) {
                    listAdapter?.updateItem(data, positionToUpdate)
                }
            }
        }


        // Pushes view data straight into the views of a bound item through the UiLiveDataHolder
        // kept in each view's tag. Items without a view holder at their position, such as ones
        // scrolled off screen, are left as they are.
        observeNonNull<Pair<ZPlatformContentPatternData, List<ZPlatformViewData>>>(viewModel.dataWithViewUpdates, viewLifecycleOwner) { pair ->
            val data = pair.first
            val viewDataList = pair.second
            listAdapter?.items?.indexOfFirst { it.uniqueId == data.uniqueId }
                    ?.takeIf { it >= 0 }
                    ?.let { index ->
                        viewDataList.forEach { viewData ->
                            (recyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.let { itemView ->
                                ItemViewFactory.findViewByKey(itemView, viewData.key)
                            }?.tag as? UiLiveDataHolder)?.postValue?.invoke(
                                    viewData
                            )
                        }
                    }
        }

        // Each removed item is handed to the adapter one at a time, in list order.
        observeNonNull<List<ZPlatformContentPatternData>>(viewModel.removals, viewLifecycleOwner) {
            it.forEach {
                listAdapter?.removeItem(it)
            }
        }

        // Clears the adapter's items; setupList keeps the same RecyclerView.
        observeNonNull<Boolean>(viewModel.clearDataSignal, viewLifecycleOwner) {
            listAdapter?.reset()
        }

        // The flag selects an animated scroll over a jump to the position.
        observeNonNull<Pair<Int, Boolean>>(viewModel.scrollRequests, viewLifecycleOwner) { pair ->
            if (pair.second) {
                recyclerView?.smoothScrollToPosition(pair.first)
            } else {
                recyclerView?.scrollToPosition(pair.first)
            }
        }

        // Starts a fresh first-page load; an initial loader pattern, when set, is shown in place
        // of the progress bar. The posted string itself is not used.
        observeNonNull<String>(viewModel.dialogState, viewLifecycleOwner) {
            this.screen.configuration.initialLoaderPattern.takeIf { it.isNotEmpty() }?.let {
                showInitialLoader(it)
            } ?: setLoading(true)

            BottomSheetViewModel.fetchListData(viewModel, false, 1)
        }

        // Only the first flag is read: true expands the sheet and false collapses it.
        observeNonNull<Pair<Boolean, Boolean>>(viewModel.flagPairEvents, viewLifecycleOwner) {
            if (it.first) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Same direct view update as dataWithViewUpdates, but for one view data of the item whose
        // uniqueId matches the string.
        observeNonNull<Pair<String, ZPlatformViewData>>(viewModel.listItemUpdates, viewLifecycleOwner) { data ->
            listAdapter?.items?.indexOfFirst {
                it.uniqueId == data.first
            }?.takeIf { it >= 0 }?.let { index ->
                val viewData = data.second
                (recyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.let { itemView ->
                    ItemViewFactory.findViewByKey(itemView, viewData.key)
                }?.tag as? UiLiveDataHolder)?.postValue?.invoke(
                        viewData
                )
            }
        }

        // When paging turns off while the footer spinner shows, the spinner is removed before
        // hasMore is cleared.
        observeNonNull<Boolean>(viewModel.loadMoreEnabled, viewLifecycleOwner) { isLoadMoreVisible ->
            listAdapter?.let { adapter ->
                if (!isLoadMoreVisible && adapter.isLoadingShown) {
                    adapter.setLoading(false)
                }
                adapter.hasMore = isLoadMoreVisible
            }
        }

        // Success builds the list if needed and then appends or replaces the items. A failed
        // append only removes the footer spinner, while a failed first load shows the error state.
        observeNonNull<SealedMarker>(viewModel.resultDataEvents, viewLifecycleOwner) { state ->
            if (state is SuccessWithLoadMore) {
                setupList()
                if (state.append) {
                    listAdapter?.addItems(state.items as ArrayList<ZPlatformContentPatternData>)
                } else {
                    listAdapter?.setItems(state.items as ArrayList<ZPlatformContentPatternData>)
                }
                this.setLoading(false)
            } else if (state is FailureWithLoadMore) {
                if (state.append) {
                    listAdapter?.setLoading(false)
                } else {
                    updateUiState(state.error, true, null)
                    this.setLoading(false)
                }
            }
        }

    }

    private fun setupList() {
        // The RecyclerView is built only once. Setting recyclerView to null forces a rebuild with
        // a fresh layout manager. onViewRendered() runs in both cases.
        if (recyclerView == null) {
            listAdapter?.let { adapter ->
                adapter.reset()
                // savedState holds the layout manager state and load-more flag written by
                // onSaveInstanceState, so a rebuilt list can return to its paging state and scroll
                // position.
                ScreenStateRestorer.restoreLoadMore(adapter, savedState)
                layoutManager = ScreenStateRestorer.createLayoutManager(adapterData, requireContext(), savedState)
                // The renderer hands back the RecyclerView it creates, which is what makes later
                // calls skip the rebuild.
                RecyclerViewRenderer.render(
                        listWrapper,
                        containerSegment,
                        listSegment,
                        adapter,
                        layoutManager!!,
                        { list: RecyclerView -> recyclerView = list; Unit },
                        screen
                )
            }
        }
        onViewRendered()
    }

    /**
     * Resizes an autoExpandable sheet's peek height to its content. With a 2000 px display the cap
     * is 1500; a list wrapper top of 200 and a list bottom of 900, with no error and no loader,
     * give 1100. A list bottom of 1400 would give 1600, which is capped to 1500.
     */
    private fun updatePeekHeight() {
        if (screen.configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.autoExpandable) {
            var segmentHeight: Int? = context?.let {
                containerSegment?.segmentSizeAttribute?.let { attribute -> resolveMinHeight(it, attribute) }
            }
            // The segment height only counts while the progress or the loader view is shown.
            if (!(progressBar?.let { it.visibility == View.VISIBLE }).booleanOrFalse()
                    && !(progressLayout?.let { it.visibility == View.VISIBLE }).booleanOrFalse()
            ) {
                segmentHeight = null
            }
            // A null segment height counts as 0.
            val segmentHeightValue = segmentHeight.numberOrZero().toInt()
            // The cap uses the whole display height from the system resources, not the window or
            // the parent height.
            val maxHeight =
                    Resources.getSystem().displayMetrics.heightPixels * 0.75
            val listBottom = recyclerView?.bottom.numberOrZero().toInt()
            val errorBottom = stateContainer?.bottom
            // The error view bottom only counts while it is visible. Both bottoms default through
            // numberOrZero when null.
            val contentHeight = max(
                    listBottom,
                    (if (stateContainer?.visibility == View.VISIBLE) errorBottom else null).numberOrZero().toInt()
            ) + segmentHeightValue
            val calculatedHeight = (listWrapper.top + contentHeight).takeIf { it < maxHeight } ?: maxHeight.toInt()
            // Writing only on change stops the layout pass caused by a new peek height from
            // setting it again; the saved state is reapplied so the sheet moves to the new height.
            if (sheetPeekHeight != calculatedHeight) {
                sheetPeekHeight = calculatedHeight
                bottomSheetBehavior?.peekHeight = calculatedHeight
                bottomSheetBehavior?.state = currentState
            }
        }
    }

    /**
     * The detentState action toggles the sheet: expanded goes to collapsed, and any other current
     * state goes to expanded. The base class still handles every action afterwards.
     */
    override fun performAction(action: ZPlatformUIProto.ZPAction, data: ZPlatformPatternData?) {
        if (action.definedAction == ZPlatformUIProto.ZPAction.ZPDefinedAction.detentState) {
            val detentState = if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
            currentState = detentState
            bottomSheetBehavior?.state = detentState
        }
        super.performAction(action, data)
    }

    /**
     * Routes view data to the groups of a segment type; a container update refreshes the header
     * and the container, and other types are ignored.
     */
    override fun updateSegment(segmentType: ZPlatformUIProtoConstants.ZPSegmentType, viewDataList: List<ZPlatformViewData>?) {
        when (segmentType) {
            ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar -> {
                arrayOf<ViewGroup>(topNavigationWrapper)
            }
            ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar -> {
                arrayOf<ViewGroup>(bottomNavigationWrapper)
            }
            ZPlatformUIProtoConstants.ZPSegmentType.listHeader -> {
                arrayOf<ViewGroup>(headerWrapper)
            }
            ZPlatformUIProtoConstants.ZPSegmentType.container -> {
                arrayOf<ViewGroup>(headerWrapper, containerLayout)
            }
            else -> {
                null
            }
        }?.let {
            ItemViewFactory.updateViews(it, viewDataList)
        }
    }

    /**
     * Searches the groups in this order and focuses the first matching view with its selection at
     * the end; groups that are null are passed as they are.
     */
    override fun focusView(key: String) {
        val groups = arrayOf<ViewGroup?>(
                topNavigationWrapper,
                bottomNavigationWrapper,
                headerWrapper,
                listAdapter?.containerLayout,
                containerLayout
        )
        ItemViewFactory.findViewInGroups(key, groups)?.let {
            ViewUtilsKt.focusAndSelectEnd(it)
        }
    }

    /**
     * When the top navigation segment has at least two patterns, builds a full navigation from the
     * first and a peek navigation from the second, filled with view data that getItems returns. If
     * a full navigation already exists, bindNavigation refreshes that one instead.
     */
    fun bindTopNavigationSegment(
        segment: ZPlatformUIProto.ZPSegment,
        getItems: (ArrayList<ZPlatformViewData>) -> ArrayList<ZPlatformViewData>?,
        bindNavigation: (ViewGroup) -> Unit
    ) {
        // With two patterns, the second one is the navigation shown while the sheet is collapsed.
        val bound = topNavigationSegment?.patternsList?.takeIf { it.size > 1 }?.let { patternsList ->
            val existingTopNavigation = topNavigation
            if (existingTopNavigation != null) {
                bindNavigation(existingTopNavigation)
            } else {
                topNavigation = FrameLayout(requireContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                peekTopNavigation = FrameLayout(requireContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Clickable and focusable, so taps on the shown peek navigation are taken by
                    // it and not by the view under it.
                    isClickable = true
                    isFocusable = true
                }
                val wrapper = topNavigationWrapper
                val topNavigationView = topNavigation!!
                val peekTopNavigationView = peekTopNavigation!!
                val topNavigationItem = patternsList[0]
                val peekTopNavigationItem = patternsList[1]
                val componentListener = zPlatformComponentListener
                val items = ArrayList<ZPlatformViewData>()
                // View data from both patterns is collected into one list, and each pattern finds
                // its own items in that list by key.
                items.addAll(ItemViewFactory.collectItemViewData(topNavigationItem, componentListener.appDataProvider))
                items.addAll(ItemViewFactory.collectItemViewData(peekTopNavigationItem, componentListener.appDataProvider))
                // When getItems returns null or an empty list, the wrapper is left unchanged,
                // although both frames are already assigned.
                getItems(items)?.takeIf { it.isNotEmpty() }?.let { viewDataList ->
                    wrapper.removeAllViews()
                    wrapper.layoutParams = createLayoutParamsWithPadding(
                            wrapper,
                            segment.segmentSizeAttribute,
                            null
                    )
                    ItemViewFactory.addItemViewByType(
                            topNavigationItem,
                            topNavigationView,
                            "topNavigation",
                            SegmentItemFinder(viewDataList),
                            componentListener
                    )
                    ItemViewFactory.addItemViewByType(
                            peekTopNavigationItem,
                            peekTopNavigationView,
                            "peekTopNavigation",
                            SegmentItemFinder(viewDataList),
                            componentListener
                    )
                    // Styles the wrapper with the segment style before both frames are added.
                    ClassicViewsKt.`applyItemStyleToGroup$default`(wrapper, componentListener, segment.style, null, false, 12)
                    // The peek navigation is added last, so in the FrameLayout it draws above the
                    // full one.
                    wrapper.addView(topNavigationView)
                    wrapper.addView(peekTopNavigationView)
                }
                // Brings the new frames to the end values of the current sheet state right away.
                bottomSheetBehavior?.let {
                    applyTopNavigationConstraints(it.state)
                }
            }
        }
        if (bound == null) {
            bindNavigation(topNavigationWrapper)
        }
    }

    /**
     * Builds the views of one segment type; other types are ignored.
     */
    override fun renderSegment(segmentType: ZPlatformUIProtoConstants.ZPSegmentType) {

        when (segmentType) {
            ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar -> {
                // Cleared first so bindTopNavigationSegment builds new frames instead of rebinding
                // old ones.
                topNavigation = null
                peekTopNavigation = null
                this.topNavigationSegment?.let { segment ->
                    bindTopNavigationSegment(segment, {
                        viewModel.bindTopNavigation(it)
                    }, {
                        SegmentScreenKt.addTopNavigationSegment(it, segment, { list: ArrayList<ZPlatformViewData> -> viewModel.bindTopNavigation(list) }, zPlatformComponentListener)
                    })
                }
            }
            // Rendering the list starts a non-append load of the first page.
            ZPlatformUIProtoConstants.ZPSegmentType.listItem -> {
                BottomSheetViewModel.fetchListData(viewModel, false, 1)
            }
            // The search segment is bound like the top navigation, then its text field is focused
            // with the keyboard shown.
            ZPlatformUIProtoConstants.ZPSegmentType.search -> {
                this.searchSegment?.let { segment ->
                    bindTopNavigationSegment(segment, {
                        viewModel.bindSearch(it)
                    }, {
                        SegmentScreenKt.addSearchSegment(it, segment, { list: ArrayList<ZPlatformViewData> -> viewModel.bindSearch(list) }, zPlatformComponentListener)
                    })
                    SegmentScreenKt.findEditText(topNavigationWrapper)?.let { searchText ->
                        searchText.requestFocus()
                        // Puts the cursor at the end of the focused search text.
                        searchText.setSelection(searchText.text.length)
                        searchText.focusAndShowKeyboard()
                    }
                }
            }
            // Header items are bound with pattern data whose id is "header".
            ZPlatformUIProtoConstants.ZPSegmentType.listHeader -> {
                this.listHeaderSegment?.let { segment ->
                    SegmentScreenKt.addHeaderSegment(headerWrapper, segment, { it: ArrayList<ZPlatformViewData> ->
                        viewModel.bindItems(
                                ZPlatformContentPatternData("header"),
                                it
                        )
                    }, zPlatformComponentListener)
                }
            }
            ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar -> {
                this.bottomNavigationSegment?.let { segment ->
                    SegmentScreenKt.addBottomNavigationSegment(bottomNavigationWrapper, segment, { it: ArrayList<ZPlatformViewData> ->
                        viewModel.bindBottomNavigation(it)
                    }, zPlatformComponentListener)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Closes by hiding the sheet, not the fragment: the keyboard is hidden, then after 30 ms the
     * sheet is set hidden and the STATE_HIDDEN branch presses back. reenableBackCallback is not
     * read.
     */
    override fun backClicked(reenableBackCallback: Boolean) {
        runOnMainCoroutineScope {
            bottomSheetContainerLayout.hideKeyboard()
            delay(30)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Posted so it runs after layout; this is how the sheet first leaves STATE_HIDDEN, and how it
     * returns to its last settled state and peek height on resume.
     */
    override fun onResume() {
        super.onResume()
        bottomSheetContainerLayout.post {
            bottomSheetBehavior?.peekHeight = sheetPeekHeight
            bottomSheetBehavior?.state = currentState
        }
    }

    /**
     * The list scroll state and load-more flag go into savedState, where setupList reads them when
     * the list is rebuilt.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        layoutManager?.let {
            savedState?.apply {
                remove("RECYCLER_VIEW_STATE")
                // The list scroll position is kept in the screen's savedState bundle, not in outState.
                putParcelable("RECYCLER_VIEW_STATE", it.onSaveInstanceState())
            }
        }
        listAdapter?.let {
            // Saved so a rebuilt list keeps offering more pages only when the old one did.
            savedState?.putBoolean("Z_PLATFORM_LIST_LOAD_MORE", it.hasMore)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Drops the list and adapter references so nothing from this fragment is held past its
     * destruction.
     */
    override fun onDestroy() {
        recyclerView = null
        listAdapter = null
        super.onDestroy()
    }

}
