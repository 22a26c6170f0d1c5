package com.valvirio.android.feature.notification.ui.tab

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.ActionDialog
import com.valvirio.android.AnalyticsEventNames
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.EventBus
import com.valvirio.android.EventSource
import com.valvirio.android.NotificationListState
import com.valvirio.android.NotificationTab
import com.valvirio.android.NotificationTabAdapter
import com.valvirio.android.NotificationTabBinding
import com.valvirio.android.NotificationTabEvent
import com.valvirio.android.NotificationViewModel
import com.valvirio.android.mvvm.common.firebase.FirebaseViewModel
import com.valvirio.android.onClick
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationTabFragment : BaseBindingFragment<NotificationTabBinding>() {

    private lateinit var mAdapter: NotificationTabAdapter
    private var actionDialog: ActionDialog? = null
    private var deleteDialog: ConfirmDialog? = null
    private var currentTabName = ""
    private var tabMediator: TabLayoutMediator? = null

    override val layoutResourceId = R.layout.fragment_notification_tab
    private val lightStatusBars = false
    private val overlapStatusBar = true
    private var paddingBottomNavigation = false

    private val notificationViewModel by sharedViewModel<NotificationViewModel>()
    private val firebaseViewModel by viewModel<FirebaseViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty button name makes this the screen-open event; currentTabName is still empty
        // here.
        trackButtonClick("")
    }

    override fun onViewBindingCreated() = with(binding) {
        mAdapter = NotificationTabAdapter(this@NotificationTabFragment)
        // Cleared in initViewPager once a non-empty tab list has been shown.
        notificationViewModel.loading.value = true

        btnBack.onClick {
            popBackStack()
            trackButtonClick(AnalyticsEventNames.EVENT_BUTTON_NOTIF_BACKPRESSED)
        }
        // Paging restarts before the view model is attached and loaded, so a recreated view starts
        // from the first page.
        notificationViewModel.resetPaging()

        btnAction.onClick { showActionDialog() }

        setViewModel(notificationViewModel)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.badge?.let { styleReadBadge(it) }
                runCatching {
                    // When getItem returns null, the null title stringifies to "null", so
                    // analytics would then get "null" as the tab name. runCatching keeps a failure
                    // here from breaking tab selection.
                    currentTabName = mAdapter.getItem(tab?.position ?: 0)?.title.toString()
                    trackButtonClick(AnalyticsEventNames.EVENT_BUTTON_NOTIF_TAB_CLICK)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) { tab?.badge?.let { styleUnreadBadge(it) } }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        errorView.setOnClickTryAgain { reloadNotifications() }
        viewPager.adapter = mAdapter
    }

    override fun setupViewModel() = with(notificationViewModel) {
        load()

        notifications.observe(viewLifecycleOwner, ::onNotificationsChanged)

        firebaseViewModel.checkNotificationChange()
        firebaseViewModel.firebaseNotificationChange.observe(viewLifecycleOwner, ::onFirebaseChangeReceived)

        deleteOrReadResult.observe(viewLifecycleOwner) { result ->
            onDeleteOrReadResult(this, result)
        }

        errorResult.observe(viewLifecycleOwner, ::onErrorReceived)

        errorVisibility.observe(viewLifecycleOwner, ::onErrorVisibilityChanged)
    }

    private fun onNotificationsChanged(state: NotificationListState?) {
        state?.tabs?.let {
            initViewPager(it)
            updateTabBadges(it)
        }
    }

    /**
     * The payload carries nothing; any change reloads from the first page.
     */
    private fun onFirebaseChangeReceived(unit: Unit) {
        reloadNotifications()
    }

    private fun onDeleteOrReadResult(
        viewModel: NotificationViewModel,
        result: Pair<Boolean, Boolean>
    ) {
        // The first value is success and the second tells mark-all-read apart from delete-all. On
        // failure both dialogs stay open and no snackbar is shown.
        val (success, isMarkedAsRead) = result
        if (!success) return

        // Either dialog may never have been shown or may already be gone; exceptions from
        // dismissing are discarded.
        runCatching { actionDialog?.dismissAllowingStateLoss() }
        runCatching { deleteDialog?.dismissAllowingStateLoss() }

        showSnackbar(
            getString(
                if (isMarkedAsRead) R.string.notification_message_all_notifications_marked_read
                else R.string.notification_message_all_notifications_deleted
            )
        )

        // Signals a reload without resetting paging, unlike reloadNotifications.
        lifecycleScope.launchWhenStarted {
            viewModel.emitter.emit(true)
        }
    }

    private fun onErrorReceived(result: Pair<Int, String?>) {
        // A null message is passed on as an empty string.
        onError(result.first, result.second.orEmpty())
    }

    private fun onErrorVisibilityChanged(result: Pair<Boolean, String>) {
        binding.errorView.visibility = if (result.first) View.VISIBLE else View.GONE
        binding.errorView.setErrorMsg(result.second)
    }

    private fun reloadNotifications() {
        notificationViewModel.resetPaging()
        lifecycleScope.launchWhenStarted {
            notificationViewModel.emitter.emit(true)
        }
    }

    /**
     * Runs once the view is started and again on every later non-empty tab list: it resubmits the
     * tabs and attaches a fresh mediator. An empty list returns early, so the tab row stays hidden
     * and the loading flag set at startup stays true.
     */
    private fun initViewPager(tabs: List<NotificationTab>) = lifecycleScope.launchWhenStarted {
        if (tabs.isEmpty()) return@launchWhenStarted

        binding.tabLayout.isVisible = true
        mAdapter.submitData(tabs)
        // Sized to the tab count so every tab page stays alive and switching tabs does not rebuild
        // it. With 3 tabs, the limit is 3.
        binding.viewPager.offscreenPageLimit = mAdapter.itemCount

        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, ::bindTab).also { it.attach() }

        notificationViewModel.loading.value = false
    }

    private fun bindTab(tab: TabLayout.Tab, position: Int) {
        val item = mAdapter.getItem(position) ?: return
        // Existing custom views are kept, so a re-bind does not refresh their counts;
        // updateTabBadges does that instead.
        if (tab.customView == null) {
            tab.customView = createTabView(item.title, item.count)
        }
    }

    /**
     * Tabs and list entries are matched by index. Indexes missing from either side are skipped,
     * and only tabs that already have a custom view are updated.
     */
    private fun updateTabBadges(tabs: List<NotificationTab>) = with(binding.tabLayout) {
        for (index in 0 until tabCount) {
            val item = tabs.getOrNull(index) ?: continue
            val tab = getTabAt(index) ?: continue
            val badgeNumber = item.count
            tab.customView?.let { customView ->
                customView.findViewById<TextView>(R.id.tvBadge)!!.apply {
                    text = badgeNumber.toString()
                    // Zero or negative counts hide the badge but still set its text.
                    isVisible = badgeNumber > 0
                }
            }
        }
    }

    private fun createTabView(tabTitle: String, unreadCount: Int): View {
        val context = binding.root.context
        val customView = LayoutInflater.from(context)
            .inflate(R.layout.tab_notification, null)
        val tabTitleTextView = customView.findViewById<TextView>(R.id.tvTitle)!!
        val tabUnreadCountTextView = customView.findViewById<TextView>(R.id.tvBadge)!!

        tabTitleTextView.text = tabTitle
        tabUnreadCountTextView.apply {
            text = unreadCount.toString()
            isVisible = unreadCount > 0
        }

        return customView
    }

    /**
     * Only affects tabs that use a BadgeDrawable; the custom tvBadge counts are not restyled.
     */
    private fun styleReadBadge(badgeDrawable: BadgeDrawable) {
        val ctx = context ?: return
        badgeDrawable.backgroundColor =
            ContextCompat.getColor(ctx, R.color.white)
        badgeDrawable.badgeTextColor =
            ContextCompat.getColor(ctx, R.color.valvirio_primary)
    }

    private fun styleUnreadBadge(badgeDrawable: BadgeDrawable) {
        val ctx = context ?: return
        badgeDrawable.backgroundColor =
            ContextCompat.getColor(ctx, R.color.bg_superwallet_indicator)
        badgeDrawable.badgeTextColor =
            ContextCompat.getColor(ctx, R.color.periwinkle)
    }

    private fun showActionDialog() {
        trackButtonClick(AnalyticsEventNames.EVENT_BUTTON_NOTIF_ACTION)
        runCatching { actionDialog?.dismissAllowingStateLoss() }

        actionDialog = ActionDialog.build {
            setOnMarkAllReadClick {
                notificationViewModel.markAllAsRead()
                dismissAllowingStateLoss()
                trackButtonClick(AnalyticsEventNames.EVENT_BUTTON_NOTIF_DELETE_READ)
            }

            setOnDeleteAllClick {
                // The action dialog stays open beneath the confirmation until a successful result
                // dismisses both.
                showDeleteDialog()
            }
        }

        actionDialog?.show(childFragmentManager, "NotificationActionDialog")
    }

    private fun showDeleteDialog() {
        runCatching { deleteDialog?.dismissAllowingStateLoss() }
        val ctx = binding.root.context

        deleteDialog = ConfirmDialog.build {
            setTitle(ctx.getString(R.string.notification_text_delete_all_notifications))
            setMessage(ctx.getString(R.string.notification_message_all_notifications_would_be_deleted))
            setNegativeText(ctx.getString(R.string.cancel))
            setOnNegativeClick { dismissAllowingStateLoss() }
            setPositiveText(ctx.getString(R.string.confirm))
            setOnPositiveClick {
                notificationViewModel.deleteAll()
                dismissAllowingStateLoss()
                trackButtonClick(AnalyticsEventNames.EVENT_BUTTON_NOTIF_DELETE_READ)
            }
        }

        deleteDialog?.show(childFragmentManager, "SimpleFragmentDialog")
    }

    private fun showSnackbar(message: String) {
        // The default text is left empty and hidden, and a custom succeed layout shows the message
        // instead. The layout params cast expects a FrameLayout parent.
        val snackbar = Snackbar.make(binding.root, "", Snackbar.LENGTH_LONG)
            .apply {
                (view as Snackbar.SnackbarLayout).run {
                    setBackgroundColor(ContextCompat.getColor(view.context, R.color.transparent))
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.TOP
                    }
                    findViewById<TextView>(R.id.snackbar_text)!!.isInvisible = true

                    val snackView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.snackbar_succeed, null)
                    snackView?.apply {
                        findViewById<TextView>(R.id.tvTitle)!!.text = message
                    }

                    // Pushes the top-anchored content down by the _60dp dimension.
                    val offsetTop =
                        resources.getDimension(R.dimen._60dp).toInt()
                    setPadding(0, offsetTop, 0, 0)

                    // Index 0 puts the custom view before the hidden default text in the layout.
                    addView(snackView, 0)
                }
            }

        snackbar.show()
    }

    private fun trackButtonClick(buttonClicked: String) {
        EventBus.post(
            NotificationTabEvent(
                EventSource.NOTIFICATION_SCREEN,
                currentTabName,
                buttonClicked
            )
        )
    }

    override val isLightStatusBars get(): Boolean = lightStatusBars

    override val isOverlapStatusBar get(): Boolean = overlapStatusBar

    override var isPaddingBottomNavigation: Boolean
        get() = paddingBottomNavigation
        set(paddingBottomNavigation) {
            this.paddingBottomNavigation = paddingBottomNavigation
        }
}
