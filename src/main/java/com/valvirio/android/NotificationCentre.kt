/*
 * Models and UI pieces for the notifications centre. NotificationTabAdapter creates one
 * NotificationListFragment per tab and passes the tab type's value in its arguments under TYPE.
 * Every page gets the same activity-scoped NotificationViewModel through Koin's sharedViewModel
 * and observes its notifications state. Each page keeps only the items whose type matches its own;
 * ALL keeps every item. A tap on a row marks it seen through the view model and then opens the
 * detail dialog. ActionDialog carries two caller-supplied actions, for marking all as read and for
 * deleting all.
 */
package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.gson.annotations.SerializedName
import com.valvirio.R
import com.valvirio.android.feature.notification.model.NotificationType
import com.valvirio.android.feature.notification.ui.dialog.NotificationDetailDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.Serializable

typealias NotificationTabBinding = FragmentNotificationTabBinding

/** One notification of the user (`notifications`). */
data class NotificationItemModel(
    val id: Int = 0,
    val title: String = "",
    @SerializedName("content") val contentHtml: String = "",
    val type: String? = null,
    @SerializedName("is_read") val isRead: Boolean = false,
    @SerializedName("created_at") val createdAt: String? = null
) : Serializable

/** A tab of the notifications centre: its title, its unread count and the type it lists. */
data class NotificationTab(val title: String, val count: Int, val type: NotificationType) {
    companion object {
        const val PER_PAGE = 50
        val TYPES = listOf(NotificationType.ALL, NotificationType.TRADE, NotificationType.ANNOUNCEMENT, NotificationType.EVENT, NotificationType.OTHER)

        /**
         * Maps a type to its tab-title string resource. ALL, and any type not named here, falls to
         * the All title.
         */
        fun title(type: NotificationType): Int = when (type) {
            NotificationType.TRADE -> R.string.notification_tab_trade
            NotificationType.ANNOUNCEMENT -> R.string.notification_tab_announcement
            NotificationType.EVENT -> R.string.notification_tab_event
            NotificationType.OTHER -> R.string.notification_tab_other
            else -> R.string.notification_tab_all
        }
    }
}

/** What the notifications centre shows: its tabs and the notifications loaded. */
data class NotificationListState(val tabs: List<NotificationTab>, val items: List<NotificationItemModel> = emptyList())

data class NotificationTabEvent(val source: String, val tabName: String, val buttonClicked: String)

data class NotificationButtonClickEvent(val source: String, val notificationId: Int, val buttonClicked: String)

object ArgumentDelegates {
    /**
     * Forwards to the package-level argument function with the same key and default, so it can be
     * reached through this object.
     */
    fun <T> argument(key: String, default: () -> T) = com.valvirio.android.argument(key, default)
}

/** The pages of the notifications centre, one per tab. */
class NotificationTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * The current tabs. Positions, item ids and page arguments all read from this list.
     */
    private val tabs = mutableListOf<NotificationTab>()

    /** New titles and counts; the pages are rebuilt only when the tabs' types change. */
    fun submitData(data: List<NotificationTab>) {
        // Compares only the ordered types. New titles or counts with the same types skip
        // notifyDataSetChanged, so the existing pages are kept. For example, [ALL 3, TRADE 1] to
        // [ALL 2, TRADE 0] leaves the pager as it is, while [ALL, TRADE] to [ALL, EVENT] rebuilds
        // it.
        val changed = tabs.map { it.type } != data.map { it.type }
        tabs.clear()
        tabs.addAll(data)
        if (changed) notifyDataSetChanged()
    }

    /**
     * Returns null for a position outside the list, where the overrides below would throw.
     */
    fun getItem(position: Int): NotificationTab? = tabs.getOrNull(position)

    /**
     * The type's ordinal is the stable id, so each type must appear at most once; two tabs of one
     * type would share an id.
     */
    override fun getItemId(position: Int) = tabs[position].type.ordinal.toLong()

    /**
     * Must agree with getItemId, so FragmentStateAdapter can drop a page whose type left the list.
     */
    override fun containsItem(itemId: Long) = tabs.any { it.type.ordinal.toLong() == itemId }

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = NotificationListFragment().apply {
        // The page learns its type only from this argument, which findByValue reads back.
        arguments = Bundle().apply { putString(NotificationListFragment.TYPE, tabs[position].type.value) }
    }
}

/** A tab's page: the notifications of its type; a tap marks one read and opens it. */
class NotificationListFragment : Fragment() {
    private val notificationViewModel by sharedViewModel<NotificationViewModel>()
    /**
     * A getter, so the arguments are read again on each access. A missing argument gives whatever
     * findByValue returns for null.
     */
    private val type get() = NotificationType.findByValue(arguments?.getString(TYPE))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notification_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The click marks the item seen first, then shows its detail dialog in the parent fragment
        // manager.
        val adapter = NotificationItemAdapter { item ->
            notificationViewModel.markSeen(item)
            NotificationDetailDialog.newInstance(item).show(parentFragmentManager, "NotificationDetailDialog")
        }
        // The !! throws at once if the layout lacks the list or empty view.
        view.findViewById<RecyclerView>(R.id.rvNotifications)!!.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val empty = view.findViewById<TextView>(R.id.tvEmpty)!!
        // Observed with viewLifecycleOwner, so the observer ends with the page's view. Each state
        // update refilters the full item list.
        notificationViewModel.notifications.observe(viewLifecycleOwner) { state ->
            val items = state.items.filter { type == NotificationType.ALL || NotificationType.findByValue(it.type) == type }
            adapter.submitData(items)
            // The empty text shows when no item of this page's type is loaded, even if other tabs
            // have items.
            empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val TYPE = "TYPE"
    }
}

/**
 * Rows of one page. submitData replaces the whole list and redraws every row.
 */
class NotificationItemAdapter(private val onClick: (NotificationItemModel) -> Unit) :
    RecyclerView.Adapter<NotificationItemAdapter.Holder>() {
    private val items = mutableListOf<NotificationItemModel>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.tvNotificationTitle)!!
        val date: TextView = view.findViewById<TextView>(R.id.tvNotificationDate)!!
        val unread: View = view.findViewById<View>(R.id.viewUnread)!!
    }

    fun submitData(data: List<NotificationItemModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification_list, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.date.text = item.createdAt.orEmpty()
        // INVISIBLE keeps the dot's space in the row, so the layout does not shift when an item
        // turns read.
        holder.unread.visibility = if (item.isRead) View.INVISIBLE else View.VISIBLE
        // Passes the model as it was when the row was bound.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

/** The notifications centre's actions: mark all read, delete all. */
class ActionDialog : DialogFragment() {
    /**
     * Both actions default to doing nothing. They run with the dialog as receiver, so an action
     * can call the dialog's own methods, such as dismiss.
     */
    private var onMarkAllReadClick: ActionDialog.() -> Unit = {}
    private var onDeleteAllClick: ActionDialog.() -> Unit = {}

    fun setOnMarkAllReadClick(action: ActionDialog.() -> Unit) { onMarkAllReadClick = action }
    fun setOnDeleteAllClick(action: ActionDialog.() -> Unit) { onDeleteAllClick = action }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_notification_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnMarkAllRead)!!.setOnClickListener { onMarkAllReadClick() }
        view.findViewById<View>(R.id.btnDeleteAll)!!.setOnClickListener { onDeleteAllClick() }
    }

    companion object {
        /**
         * Applies config to a new dialog before it is shown. The actions live only in fields, so a
         * dialog recreated by the system starts with the no-op defaults.
         */
        fun build(config: ActionDialog.() -> Unit): ActionDialog = ActionDialog().apply(config)
    }
}
