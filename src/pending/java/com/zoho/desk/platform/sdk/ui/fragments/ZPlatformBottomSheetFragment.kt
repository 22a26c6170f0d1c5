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
import com.zoho.desk.platform.sdk.view.R
import kotlinx.coroutines.delay
import kotlin.math.max

class ZPlatformBottomSheetFragment : a() {

    private var containerTreeObserver: ViewTreeObserver? = null
    private var listSegment: ZPlatformUIProto.ZPSegment? = null

    private lateinit var viewModel: com.zoho.desk.platform.sdk.ui.viewmodel.e
    private lateinit var outsideTouchWrapper: FrameLayout
    private lateinit var bottomSheetContainerLayout: ViewGroup
    private lateinit var containerLayout: ViewGroup
    private lateinit var listWrapper: FrameLayout
    private lateinit var headerWrapper: FrameLayout
    private lateinit var topNavigationWrapper: FrameLayout
    private lateinit var bottomNavigationWrapper: FrameLayout
    /**
     * Recomputes the peek height on every layout pass. It is registered only for the
     * autoExpandable detent.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updatePeekHeight() }

    private val bottomSheetCallback = BottomSheetStateListener()

    var listAdapter: com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.c? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    lateinit var adapterData: com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.c.a
    var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>? = null
    var fragmentResult: Pair<String, Bundle>? = null
    private var topNavigation: ViewGroup? = null
    private var peekTopNavigation: ViewGroup? = null
    private var sheetPeekHeight: Int = 0
    private var currentState: Int = BottomSheetBehavior.STATE_COLLAPSED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.zplatform_fragment_bottom_sheet, container, false)
        contentView.id = o().rUid.hashCode()
        q = contentView.findViewById<ContentLoadingProgressBar>(R.id.zplatform_progress)
        outsideTouchWrapper = contentView.findViewById(R.id.zplatform_outside_touch_wrapper)
        bottomSheetContainerLayout = contentView.findViewById(R.id.zplatform_bottom_sheet_container)
        containerLayout = contentView.findViewById(R.id.zplatform_content_wrapper)
        listWrapper = contentView.findViewById(R.id.list_wrapper)
        headerWrapper = contentView.findViewById(R.id.header_wrapper)
        s = contentView.findViewById<FrameLayout>(R.id.error_wrapper)
        topNavigationWrapper = contentView.findViewById(R.id.top_navigation_wrapper)
        bottomNavigationWrapper = contentView.findViewById(R.id.z_platform_bottom_navigation_wrapper)
        return contentView
    }
    private fun onOutsideTouch(view: View) {
        f0.a(this)
    }

    override fun onDestroyView() {
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so only a live one is touched.
        containerTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    private inner class BottomSheetStateListener : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

            // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). For the
            // expandable detents, 1 + slideOffset makes the scrim fully opaque at the collapsed
            // detent and fade out toward hidden, e.g. -0.5 gives alpha 0.5. Other detents fade it
            // from expanded down to collapsed.
            val finalSlideOffset =
                    when {
                        o().configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.autoExpandable || o().configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.halfExpandable -> 1 + slideOffset
                        else -> slideOffset
                    }
            outsideTouchWrapper.alpha = finalSlideOffset
            // Crossfades the two top navigations while dragging between collapsed and expanded,
            // e.g. offset 0.25 gives the full navigation 0.25 and the peek navigation 0.75.
            peekTopNavigation?.apply {
                topNavigation?.alpha = slideOffset
                alpha = (1 - slideOffset)
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Settling and dragging are passing states, so currentState only ever holds a state
            // the sheet can rest in and be restored to.
            if (newState != BottomSheetBehavior.STATE_SETTLING && newState != BottomSheetBehavior.STATE_DRAGGING) {
                currentState = newState
            }
            applyBottomSheetState(newState)
            // Only settled states are kept for restoring the sheet.
            if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                w?.apply {
                    remove("Z_PLATFORM_BOTTOM_SHEET_STATE")
                    putInt("Z_PLATFORM_BOTTOM_SHEET_STATE", newState)
                }
            }
            viewModel.X?.onStateChanged(newState)

        }
    }

    override fun q() {
        val screen = this.o()
        this.M = null
        this.listSegment =
                screen.segmentsList.firstOrNull { it.segmentType == ZPlatformUIProtoConstants.ZPSegmentType.listItem }
        this.B?.let { segment ->
            com.zoho.desk.platform.sdk.ui.classic.p.a(bottomSheetContainerLayout, screen.configuration.detentState)
            com.zoho.desk.platform.sdk.ui.classic.screens.i.a(containerLayout, segment, n())
            com.zoho.desk.platform.sdk.ui.classic.p.d(bottomSheetContainerLayout, segment.segmentSizeAttribute)
            listWrapper.apply {
                com.zoho.desk.platform.sdk.ui.classic.p.a(this, screen.configuration.detentState)
                // Inside a ConstraintLayout a height of 0 means match constraints, which replaces
                // match_parent. Any other parent keeps its params.
                if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    (layoutParams as? ConstraintLayout.LayoutParams)?.height = 0
                }
                com.zoho.desk.platform.sdk.ui.classic.p.a(this, segment.segmentSizeAttribute)
            }
        }
        this.viewModel = com.zoho.desk.platform.sdk.util.h.a(
                com.zoho.desk.platform.sdk.ui.viewmodel.e::class,
                com.zoho.desk.platform.sdk.util.j(com.zoho.desk.platform.sdk.util.i(this)),
                { o }
        ) as com.zoho.desk.platform.sdk.ui.viewmodel.e
        this.z = viewModel
        recyclerView = null
        val binderFactory = d().g
        val host = f()
        val arguments = y
        // The bridge is kept on the view model and reused after the view is recreated. getOrPut
        // makes the factory run at most once per host.
        if (viewModel.X == null) {
            val binder = binderFactory.b.getOrPut(host) { binderFactory.a.invoke(screen, arguments) }
            viewModel.X = binder as? ZPlatformBottomSheetDataBridge
        }
        viewModel.a(viewModel.X)
        // Only this detent sizes the sheet from its content, so only it listens for layout.
        if (screen.configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.autoExpandable) {
            containerTreeObserver = containerLayout.viewTreeObserver
            containerTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
        bottomSheetContainerLayout.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.addBottomSheetCallback(bottomSheetCallback)
            // The sheet starts hidden with the stored peek height. The real peek height and state
            // are applied from onResume.
            behavior.peekHeight = sheetPeekHeight
            // Must stay hideable, since STATE_HIDDEN is how the sheet is dismissed.
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior = behavior
        }
        // A null restored state falls back to collapsed for the expandable detents and to expanded
        // for all others.
        currentState = when (screen.configuration.detentState) {
            ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.halfExpandable -> {
                // -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO. It is stored here after the behavior
                // was set up with 0, so onResume applies it.
                sheetPeekHeight = -1
                com.zoho.desk.platform.sdk.ui.classic.screens.n.a(this) ?: BottomSheetBehavior.STATE_COLLAPSED
            }
            ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.autoExpandable -> {
                com.zoho.desk.platform.sdk.ui.classic.screens.n.a(this) ?: BottomSheetBehavior.STATE_COLLAPSED
            }
            else -> com.zoho.desk.platform.sdk.ui.classic.screens.n.a(this) ?: BottomSheetBehavior.STATE_EXPANDED
        }
        viewModel.onExpanded()
        outsideTouchWrapper.setOnClickListener { onOutsideTouch(it) }
    }

    private fun applyBottomSheetState(state: Int) {
        applyTopNavigationConstraints(state)
        when (state) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                com.zoho.desk.platform.sdk.ui.util.c.a(bottomSheetContainerLayout, false)
                peekTopNavigation?.visibility = View.VISIBLE
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                outsideTouchWrapper.alpha = 1f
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
                // The auto and full detents have no collapsed resting point, so reaching collapsed
                // hides the sheet, which closes the screen.
                if (o().configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.auto || o().configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.full) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            // A hidden sheet closes the screen through a back press.
            BottomSheetBehavior.STATE_HIDDEN -> {
                try {
                    // The fragment manager is read before the back press because once this
                    // fragment is popped it may no longer be attached and parentFragmentManager
                    // would throw.
                    val fragmentManager = parentFragmentManager
                    requireActivity().onBackPressed()
                    // A result stored by s() is delivered only after the back press has started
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
     * The result is kept so the hidden-state branch can deliver it once the sheet has closed.
     */
    override fun s() {
        z?.H?.let { data ->
            com.zoho.desk.platform.sdk.util.h.a(data, viewLifecycleOwner) {
                fragmentResult = it
                f0.a(this)
            }
        }
    }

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

    override fun r() {
        super.r()
        listSegment?.let {
            val style = it.style
            val listStyle = style?.listStyle
            val loadMoreOffset = viewModel.loadMoreOffset
            // A load-more listener exists only for a positive offset. Each trigger fetches the
            // next page.
            val loadMoreListener = if (viewModel.loadMoreOffset > 0) {
                object : com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.a.a<ZPlatformContentPatternData> {
                    override fun a(position: Int, lastData: ZPlatformContentPatternData) {
                        viewModel.getZPlatformListData(
                                com.zoho.desk.platform.sdk.ui.viewmodel.f(viewModel, true),
                                com.zoho.desk.platform.sdk.ui.viewmodel.g(viewModel, true),
                                true
                        )
                    }
                }
            } else null
            val componentListener = n()

            adapterData = com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.c.a(
                    { data1, data2 ->
                        viewModel.bindListItem(data1, data2)
                    },
                    { data1, data2 ->
                        viewModel.bindSectionItem(data1, data2)
                    },
                    { data, itemList ->
                        viewModel.bindItems(data, itemList)
                    },
                    componentListener,
                    loadMoreListener,
                    loadMoreOffset,
                    listStyle
            )
            listAdapter = com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.c(F, it, D, adapterData).also { adapter ->
                adapter.e = viewModel.diffUtil
            }
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.R, l()) { pair ->
            val adapter = listAdapter
            if (adapter != null) {
                val items = adapter.c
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
                listAdapter?.a(pair.first, position)
            } else {
                listAdapter?.a(pair.first)
            }
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.S, l()) { updateDataPair ->
            val data = updateDataPair.first
            val position = updateDataPair.second
            // Without a position, the item is found by uniqueId. An item not in the list is
            // dropped.
            if (position != null && listAdapter != null) {
                listAdapter?.b(data, position)
            } else {
                val positionToUpdate =
                    listAdapter?.c
                        ?.indexOfFirst { item -> item.uniqueId == data.uniqueId }
                        ?.takeIf { index -> index >= 0 }

                if (positionToUpdate != null) {
                    listAdapter?.b(data, positionToUpdate)
                }
            }
        }


        com.zoho.desk.platform.sdk.util.h.a(viewModel.T, l()) { pair ->
            val data = pair.first
            val viewDataList = pair.second
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // only rows on screen are updated. The others are skipped.
            listAdapter?.c?.indexOfFirst { it.uniqueId == data.uniqueId }
                    ?.takeIf { it >= 0 }
                    ?.let { index ->
                        viewDataList.forEach { viewData ->
                            (recyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.let { itemView ->
                                com.zoho.desk.platform.sdk.ui.classic.i.a(itemView, viewData.key)
                            }?.tag as? com.zoho.desk.platform.sdk.navigation.data.a)?.e?.invoke(
                                    viewData
                            )
                        }
                    }
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.U, l()) {
            it.forEach {
                listAdapter?.b(it)
            }
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.W, viewLifecycleOwner) {
            listAdapter?.a()
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.V, l()) { pair ->
            if (pair.second) {
                recyclerView?.smoothScrollToPosition(pair.first)
            } else {
                recyclerView?.scrollToPosition(pair.first)
            }
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.A, viewLifecycleOwner) {
            // The screen's initial loader pattern is shown when configured; otherwise b(true) is
            // used.
            this.o().configuration.initialLoaderPattern?.let {
                a(it)
            } ?: b(true)

            viewModel.a()
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.v, l()) {
            if (it.first) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.Q, l()) { data ->
            listAdapter?.c?.indexOfFirst {
                it.uniqueId == data.first
            }?.takeIf { it >= 0 }?.let { index ->
                val viewData = data.second
                (recyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.let { itemView ->
                    com.zoho.desk.platform.sdk.ui.classic.i.a(itemView, viewData.key)
                }?.tag as? com.zoho.desk.platform.sdk.navigation.data.a)?.e?.invoke(
                        viewData
                )
            }
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.Y, viewLifecycleOwner) { isLoadMoreVisible ->
            listAdapter?.let { adapter ->
                if (!isLoadMoreVisible && adapter.g) {
                    adapter.a(false)
                }
                adapter.d = isLoadMoreVisible
            }
        }

        com.zoho.desk.platform.sdk.util.h.a(viewModel.z, l()) { state ->
            if (state is com.zoho.desk.platform.sdk.util.n) {
                setupList()
                if (state.b) {
                    listAdapter?.a(state.a)
                } else {
                    listAdapter?.a(state.a)
                }
                this.b(false)
            } else if (state is com.zoho.desk.platform.sdk.util.m) {
                if (state.b) {
                    listAdapter?.a(false)
                } else {
                    a(state.a)
                    this.b(false)
                }
            }
        }

    }

    private fun setupList() {
        // The RecyclerView is built only once. Setting recyclerView to null forces a rebuild with
        // a fresh layout manager. p() runs in both cases.
        if (recyclerView == null) {
            listAdapter?.let { adapter ->
                adapter.a()
                com.zoho.desk.platform.sdk.ui.classic.screens.n.a(adapter, w)
                layoutManager = com.zoho.desk.platform.sdk.ui.classic.screens.n.a(adapterData, requireContext(), w)
                com.zoho.desk.platform.sdk.ui.classic.recyclerview.a.a(
                        listWrapper,
                        B,
                        listSegment,
                        adapter,
                        layoutManager!!,
                        c0(this),
                        o()
                )
            }
        }
        p()
    }

    private fun updatePeekHeight() {
        if (o().configuration.detentState == ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState.autoExpandable) {
            var segmentHeight: Int? = context?.let {
                com.zoho.desk.platform.sdk.ui.classic.p.a(it, B?.segmentSizeAttribute)
            }
            // The segment height only counts while the progress or the loader view is shown.
            if (!com.zoho.desk.platform.sdk.ui.util.c.a(q?.let { it.visibility == View.VISIBLE })
                    && !com.zoho.desk.platform.sdk.ui.util.c.a(r?.let { it.visibility == View.VISIBLE })
            ) {
                segmentHeight = null
            }
            val segmentHeightValue = com.zoho.desk.platform.sdk.ui.util.c.a(segmentHeight).toInt()
            // Capped at 75% of the full display height, e.g. 2000 px gives 1500.
            val maxHeight =
                    Resources.getSystem().displayMetrics.heightPixels * 0.75
            val listBottom = com.zoho.desk.platform.sdk.ui.util.c.a(recyclerView?.bottom).toInt()
            val errorBottom = s?.bottom
            // The error view bottom only counts while it is visible. Both bottoms default through
            // c.a when null.
            val contentHeight = max(
                    listBottom,
                    com.zoho.desk.platform.sdk.ui.util.c.a(if (s?.visibility == View.VISIBLE) errorBottom else null).toInt()
            ) + segmentHeightValue
            // With listWrapper.top 200, list bottom 900, error hidden and no segment height, the
            // peek height is 1100. Content ending at 1400 gives 1600, which is capped to 1500.
            val calculatedHeight = (listWrapper.top + contentHeight).takeIf { it < maxHeight } ?: maxHeight.toInt()
            // Only a changed height is applied. Setting the state again on every layout pass would
            // keep re-triggering the global layout listener.
            if (sheetPeekHeight != calculatedHeight) {
                sheetPeekHeight = calculatedHeight
                bottomSheetBehavior?.peekHeight = calculatedHeight
                // Reapplying the kept state moves the sheet onto the new peek height.
                bottomSheetBehavior?.state = currentState
            }
        }
    }

    override fun a(action: ZPlatformUIProto.ZPAction, data: ZPlatformPatternData?) {
        if (action.definedAction == ZPlatformUIProto.ZPAction.ZPDefinedAction.detentState) {
            // The action toggles only between expanded and collapsed, so half-expanded or any
            // other state goes to expanded. The action is still passed to super.
            val detentState = if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
                BottomSheetBehavior.STATE_COLLAPSED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
            currentState = detentState
            bottomSheetBehavior?.state = detentState
        }
        super.a(action, data)
    }

    override fun a(segmentType: ZPlatformUIProtoConstants.ZPSegmentType, viewDataList: List<ZPlatformViewData>) {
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
                // Container data is bound into both the header and the content wrappers. Other
                // segment types are ignored.
                arrayOf<ViewGroup>(headerWrapper, containerLayout)
            }
            else -> {
                null
            }
        }?.let {
            com.zoho.desk.platform.sdk.ui.classic.i.a(it, viewDataList)
        }
    }

    override fun b(key: String) {
        val groups = arrayOf<ViewGroup?>(
                topNavigationWrapper,
                bottomNavigationWrapper,
                headerWrapper,
                listAdapter?.q,
                containerLayout
        )
        com.zoho.desk.platform.sdk.ui.classic.i.a(key, groups)?.let {
            com.zoho.desk.platform.sdk.ui.classic.l.c(it)
        }
    }

    fun bindTopNavigationSegment(
        segment: ZPlatformUIProto.ZPSegment,
        getItems: (ArrayList<ZPlatformViewData>) -> ArrayList<ZPlatformViewData>?,
        bindNavigation: (ViewGroup) -> Unit
    ) {
        // With two patterns, the second one is the navigation shown while the sheet is collapsed.
        val bound = C?.patternsList?.takeIf { it.size > 1 }?.let { patternsList ->
            val existingTopNavigation = topNavigation
            // Navigation views already created are rebound in place instead of rebuilt.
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
                    // Clickable so touches on the peek navigation, stacked above the full one, are
                    // consumed and do not reach the views beneath.
                    isClickable = true
                    isFocusable = true
                }
                val wrapper = topNavigationWrapper
                val topNavigationView = topNavigation!!
                val peekTopNavigationView = peekTopNavigation!!
                val topNavigationItem = patternsList[0]
                val peekTopNavigationItem = patternsList[1]
                val componentListener = n()
                val items = ArrayList<ZPlatformViewData>()
                items.addAll(com.zoho.desk.platform.sdk.ui.classic.i.b(topNavigationItem, componentListener.a))
                items.addAll(com.zoho.desk.platform.sdk.ui.classic.i.b(peekTopNavigationItem, componentListener.a))
                // The wrapper is rebuilt only when the binder returns at least one item. Otherwise
                // the new views stay unattached.
                getItems(items)?.takeIf { it.isNotEmpty() }?.let { viewDataList ->
                    wrapper.removeAllViews()
                    wrapper.layoutParams = com.zoho.desk.platform.sdk.ui.classic.p.b(
                            wrapper,
                            segment.segmentSizeAttribute,
                            null
                    )
                    com.zoho.desk.platform.sdk.ui.classic.i.a(
                            topNavigationItem,
                            topNavigationView,
                            "topNavigation",
                            com.zoho.desk.platform.sdk.ui.classic.screens.j(viewDataList),
                            componentListener
                    )
                    com.zoho.desk.platform.sdk.ui.classic.i.a(
                            peekTopNavigationItem,
                            peekTopNavigationView,
                            "peekTopNavigation",
                            com.zoho.desk.platform.sdk.ui.classic.screens.k(viewDataList),
                            componentListener
                    )
                    com.zoho.desk.platform.sdk.ui.classic.q.a(wrapper, componentListener, segment.style)
                    wrapper.addView(topNavigationView)
                    // Added last so the peek navigation is drawn above the full one.
                    wrapper.addView(peekTopNavigationView)
                }
                bottomSheetBehavior?.let {
                    // Matches the navigations' visibility and alpha to the sheet's current state.
                    applyTopNavigationConstraints(it.state)
                }
            }
        }
        if (bound == null) {
            bindNavigation(topNavigationWrapper)
        }
    }

    override fun a(segmentType: ZPlatformUIProtoConstants.ZPSegmentType) {

        when (segmentType) {
            ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar -> {
                // Dropping both views makes bindTopNavigationSegment create and attach them again.
                topNavigation = null
                peekTopNavigation = null
                this.C?.let { segment ->
                    bindTopNavigationSegment(segment, {
                        viewModel.bindTopNavigation(it)
                    }, {
                        com.zoho.desk.platform.sdk.ui.classic.screens.i.e(it, segment, d0(this), n())
                    })
                }
            }
            ZPlatformUIProtoConstants.ZPSegmentType.listItem -> {
                viewModel.a()
            }
            ZPlatformUIProtoConstants.ZPSegmentType.search -> {
                this.E?.let { segment ->
                    bindTopNavigationSegment(segment, {
                        viewModel.bindSearch(it)
                    }, {
                        com.zoho.desk.platform.sdk.ui.classic.screens.i.c(it, segment, e0(this), n())
                    })
                    com.zoho.desk.platform.sdk.ui.classic.screens.i.a(topNavigationWrapper)?.let { searchText ->
                        searchText.requestFocus()
                        // Puts the cursor at the start of the focused search text.
                        searchText.setSelection(0)
                        com.zoho.desk.platform.sdk.ui.util.c.b(searchText)
                    }
                }
            }
            ZPlatformUIProtoConstants.ZPSegmentType.listHeader -> {
                this.F?.let { segment ->
                    com.zoho.desk.platform.sdk.ui.classic.screens.i.b(headerWrapper, segment, {
                        viewModel.bindItems(
                                ZPlatformContentPatternData("header"),
                                it
                        )
                    }, n())
                }
            }
            ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar -> {
                this.H?.let { segment ->
                    com.zoho.desk.platform.sdk.ui.classic.screens.i.a(bottomNavigationWrapper, segment, {
                        viewModel.bindBottomNavigation(it)
                    }, n())
                }
            }
            else -> {

            }
        }
    }

    override fun a(value: Boolean) {
        com.zoho.desk.platform.sdk.ui.util.c.a {
            com.zoho.desk.platform.sdk.ui.util.c.a(bottomSheetContainerLayout)
            // Then hides the sheet, which closes the screen through the hidden state.
            delay(30)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted so the peek height and kept state are applied after the pending layout, not
        // before the sheet has been measured.
        bottomSheetContainerLayout.post {
            bottomSheetBehavior?.peekHeight = sheetPeekHeight
            bottomSheetBehavior?.state = currentState
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        layoutManager?.let {
            w?.apply {
                remove("RECYCLER_VIEW_STATE")
                // The list scroll position is kept in the screen's bundle w, not in outState.
                putParcelable("RECYCLER_VIEW_STATE", it.onSaveInstanceState())
            }
        }
        listAdapter?.let {
            // Saves whether load-more is currently shown.
            w?.putBoolean("Z_PLATFORM_LIST_LOAD_MORE", it.d)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Drops the list references so they do not outlive the fragment.
        recyclerView = null
        listAdapter = null
        super.onDestroy()
    }

}
