/*
 * Builds the refer-a-friend screens that run inside the referral bottom sheet and the records
 * pages. Screens in the sheet extend ReferralFragment and share one ReferralLinksViewModel, which
 * is held by the refer_friend_graph back stack entry. Each screen calls a view-model method such
 * as setDefaultReferralLink, addReferralLink or editReferralLink, then observes the matching
 * result LiveData. On success it shows a message through the activity's ScreenEventViewModel and
 * dismisses the parent sheet. The records fragments don't use that view model: each loads one page
 * from ReferralServiceV4 and shows every item as a title/value row.
 */
package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.account.R
import com.valvirio.android.account.ui.refer_friend.dialog.base.ReferralParentBottomDialog
import com.valvirio.android.data.remote.service.ReferralServiceV4
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.reflect.KClass

/** Inflates [layoutId] as its binding [T]. */
fun <T : ViewDataBinding> getLayoutBinding(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T =
    DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)!!

/** Shows [text] with its HTML marks. */
fun TextView.bindMarkdownHtml(text: String) {
    // FROM_HTML_MODE_COMPACT separates block-level elements such as paragraphs with a single line
    // break, not a blank line.
    this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

/** Shows [text], or hides the view when there is none. */
fun TextView.bindOptionalText(text: String) {
    this.text = text
    // isVisible = false sets View.GONE, so an empty text takes up no space in the layout.
    isVisible = text.isNotEmpty()
}

/**
 * Shared by ReferralLinksAdapter and the list in MyReferralsFragment. Rows match by id, and a row
 * rebinds only when the data-class equality of any field changes.
 */
private val sameLink = object : DiffUtil.ItemCallback<ReferralLinkDetails>() {
    override fun areItemsTheSame(oldItem: ReferralLinkDetails, newItem: ReferralLinkDetails) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: ReferralLinkDetails, newItem: ReferralLinkDetails) = oldItem == newItem
}

/** The user's referral links with their switch, code, URL, records, invite and default actions. */
class ReferralLinksAdapter(private val actions: ReferralLinkActions) :
    ListAdapter<ReferralLinkDetails, BindingHolder<ItemReferralLinkDetailsBinding>>(sameLink) {

    /**
     * Callbacks the host screen implements; each one receives the link as it was bound, not as the
     * server may hold it now.
     */
    interface ReferralLinkActions {
        fun onLinkToggled(view: SwitchCompat, linkEntry: ReferralLinkDetails)
        fun openReferralRecord(linkEntry: ReferralLinkDetails)
        fun openLinkBottomDialog(linkEntry: ReferralLinkDetails)
        fun shareInvitationCode(invitationCode: String)
        fun shareInvitationLink(invitationLink: String)
        fun openInviteFriendDialog(linkEntry: ReferralLinkDetails)
        fun openSetDefaultDialog(linkEntry: ReferralLinkDetails)
    }

    /** Shows [link] as given, also when the list holds it unchanged (its switch goes back). */
    fun update(link: ReferralLinkDetails) {
        // Find the row by id rather than by equality, because the incoming link may differ from
        // the listed one in any field.
        val index = currentList.indexOfFirst { it.id == link.id }
        // A link not in the current list is ignored.
        if (index < 0) return
        // If link equals the listed item, DiffUtil sees no change and would not rebind, so a
        // switch the user flipped would stay flipped. The commit callback forces
        // notifyItemChanged, which rebinds and resets swActive to link.enabled.
        submitList(currentList.toMutableList().also { it[index] = link }) { notifyItemChanged(index) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder(ItemReferralLinkDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<ItemReferralLinkDetailsBinding>, position: Int) = with(holder.binding) {
        val link = getItem(position)
        tvLabel.text = link.label
        tvDefault.isVisible = link.isDefault
        tvCode.text = link.code
        tvUrl.text = link.url
        tvReferred.text = root.context.getString(R.string.referral_text_referred_count, link.referredUsers)
        // The listener is removed before isChecked is set. Otherwise a recycled holder's old
        // listener, or this one, would report the programmatic change as a user toggle.
        swActive.setOnCheckedChangeListener(null)
        swActive.isChecked = link.enabled
        // The new checked state is not passed; the receiver reads it from the SwitchCompat view it
        // is given.
        swActive.setOnCheckedChangeListener { view, _ -> actions.onLinkToggled(view as SwitchCompat, link) }
        // Only enabled links that are not already the default offer "set default", and invites are
        // disabled for disabled links.
        btnSetDefault.isVisible = !link.isDefault && link.enabled
        btnInvite.isEnabled = link.enabled
        tvLabel.onClick { actions.openLinkBottomDialog(link) }
        tvCode.onClick { actions.shareInvitationCode(link.code) }
        tvUrl.onClick { actions.shareInvitationLink(link.url) }
        tvReferred.onClick { actions.openReferralRecord(link) }
        btnInvite.onClick { actions.openInviteFriendDialog(link) }
        btnSetDefault.onClick { actions.openSetDefaultDialog(link) }
    }
}

/** The emails to invite, each with its remove button; one that is not an email shows in red. */
class InviteEmailAdapter(private val onRemove: (InviteeEmail) -> Unit) :
    ListAdapter<InviteeEmail, BindingHolder<ItemEmailChipBinding>>(object : DiffUtil.ItemCallback<InviteeEmail>() {
        override fun areItemsTheSame(oldItem: InviteeEmail, newItem: InviteeEmail) = oldItem.email == newItem.email
        override fun areContentsTheSame(oldItem: InviteeEmail, newItem: InviteeEmail) = oldItem == newItem
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder(ItemEmailChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<ItemEmailChipBinding>, position: Int) = with(holder.binding) {
        val email = getItem(position)
        tvEmail.text = email.email
        // The hex literals exceed Int.MAX_VALUE, so Kotlin types them as Long; toInt() gives the
        // ARGB Int that setTextColor expects.
        tvEmail.setTextColor(if (email.isValid) 0xFF212121.toInt() else 0xFFD32F2F.toInt())
        ivRemove.onClick { onRemove(email) }
    }
}

/** The view model [clazz] of the refer-friend graph's back stack entry, shared by its screens. */
fun <VM : ViewModel> Fragment.referFriendGraphViewModel(clazz: KClass<VM>): Lazy<VM> = lazy {
    // Resolved lazily on first access. getBackStackEntry throws IllegalArgumentException if
    // refer_friend_graph is not on the back stack, so these screens must be reached through that
    // graph.
    val entry = NavHostFragment.findNavController(this).getBackStackEntry(com.valvirio.R.id.refer_friend_graph)
    // The ViewModelStore belongs to the graph entry, so every screen of the graph gets the same
    // instance, and it lives until the graph is popped.
    ViewModelProvider(entry.viewModelStore, koinViewModelFactory(entry, clazz, null, null, null, koinScopeOf(this)))[clazz.java]
}

/** A screen of the referral bottom sheet ([ReferralParentBottomDialog]), working on the graph's links. */
abstract class ReferralFragment(private val layoutId: Int) : Fragment() {
    protected val viewModel: ReferralLinksViewModel by referFriendGraphViewModel(ReferralLinksViewModel::class)
    /**
     * Looked up from the activity on every access. Messages therefore go to an activity-scoped
     * view model that outlives the sheet closed right after them.
     */
    protected val screenEvents: ScreenEventViewModel get() = ViewModelProvider(requireActivity())[ScreenEventViewModel::class.java]

    /**
     * onBind runs before the root is returned, so subclasses wire their views and observers while
     * the view is being created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false).also { onBind(it) }.root

    abstract fun onBind(binding: ViewDataBinding)

    /**
     * Does nothing when the fragment is not hosted by a ReferralParentBottomDialog.
     */
    protected fun closeSheet() = (parentFragment as? ReferralParentBottomDialog)?.dismiss()

    /** Closes the sheet once [ReferralLinksViewModel.saveResult] tells the link is saved; shows a refusal. */
    protected fun closeWhenSaved(message: Int) = viewModel.saveResult.observeEvent(viewLifecycleOwner) { result ->
        when (result) {
            is Resource.Success -> {
                screenEvents.showMessage(getString(message))
                closeSheet()
            }
            is Resource.Error -> screenEvents.showErrorMessage(result.error.message.orEmpty())
            else -> Unit
        }
    }
}

/** All the user's links: the one picked becomes the default; a new one can be added. */
class MyReferralsFragment : ReferralFragment(R.layout.fragment_all_my_referrals) {
    override fun onBind(binding: ViewDataBinding) = with(binding as FragmentAllMyReferralsBinding) {
        val adapter = object : ListAdapter<ReferralLinkDetails, BindingHolder<ItemReferralLinkBinding>>(sameLink) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                BindingHolder(ItemReferralLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: BindingHolder<ItemReferralLinkBinding>, position: Int) = with(holder.binding) {
                val link = getItem(position)
                rbDefault.text = link.label
                rbDefault.isChecked = link.isDefault
                tvCode.text = link.code
                // Tapping the row that is already the default sends no request.
                root.onClick { if (!link.isDefault) viewModel.setDefaultReferralLink(link) }
            }
        }
        rvReferralLinks.adapter = adapter
        btnAddNewReferralLink.onClick { (parentFragment as? ReferralParentBottomDialog)?.addListFragment() }
        // Disabled links are left out, so only enabled links can be picked as the default.
        viewModel.items().observe(viewLifecycleOwner) { links -> adapter.submitList(links.filter { it.enabled }) }
        viewModel.referralResult().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    screenEvents.showMessage(getString(R.string.referral_message_new_link_has_been_set))
                    // Reloads the links so the list and defaultLink show the new default before
                    // the sheet closes.
                    viewModel.refresh()
                    closeSheet()
                }
                is Resource.Error -> screenEvents.showErrorMessage(result.error.message.orEmpty())
                else -> Unit
            }
        }
    }
}

/** A new link: its name and the share of the commission the friend gets. */
class AddReferralLinkFragment : ReferralFragment(R.layout.fragment_add_new_referral_link) {
    /**
     * A second view model from the same graph entry; it supplies the commission rate and the
     * friend's share options.
     */
    private val referralViewModel: ReferralViewModel by referFriendGraphViewModel(ReferralViewModel::class)

    override fun onBind(binding: ViewDataBinding) = with(binding as FragmentAddNewReferralLinkBinding) {
        referralViewModel.referralInformation.observe(viewLifecycleOwner) { info ->
            tvCommission.text = getString(R.string.referral_text_commission, info.commissionRate)
            // Cleared on every emission, so a repeated value does not add duplicate buttons. For
            // example, options [10, 20] give two buttons tagged 10 and 20, with 10 checked.
            rgFriendRatio.removeAllViews()
            info.friendRatioOptions.forEachIndexed { index, ratio ->
                rgFriendRatio.addView(RadioButton(requireContext()).apply {
                    // RadioGroup tracks the checked button by id, so each generated button needs a
                    // unique one.
                    id = View.generateViewId()
                    tag = ratio
                    text = getString(R.string.referral_text_friend_ratio, ratio)
                    isChecked = index == 0
                })
            }
        }
        btnCreate.onClick {
            val label = KeyboardUtils.getInputText(edtLabel).trim()
            if (label.isEmpty()) {
                edtLabel.error = getString(com.valvirio.R.string.general_text_required_field)
                return@onClick
            }
            // The share is read back from the checked button's tag. It falls back to 0 when
            // nothing is checked or there were no options.
            val ratio = rgFriendRatio.findViewById<View>(rgFriendRatio.checkedRadioButtonId)?.tag as? Int ?: 0
            viewModel.addReferralLink(label, ratio)
        }
        closeWhenSaved(R.string.referral_message_link_added)
    }
}

/** A link's new name. */
class EditReferralNameFragment : ReferralFragment(R.layout.fragment_edit_referral_name) {
    override fun onBind(binding: ViewDataBinding) = with(binding as FragmentEditReferralNameBinding) {
        // Precondition: the arguments hold the link under KEY_LINK, as ReferralFragmentFactory
        // sets them; otherwise !! throws.
        val link = requireArguments().getParcelable<ReferralLinkDetails>(KEY_LINK)!!
        // The stored label is written only into an empty field.
        if (edtLabel.text.isNullOrEmpty()) edtLabel.setText(link.label)
        btnSave.onClick {
            val label = KeyboardUtils.getInputText(edtLabel).trim()
            if (label.isEmpty()) edtLabel.error = getString(com.valvirio.R.string.general_text_required_field)
            else viewModel.editReferralLink(link, label)
        }
        closeWhenSaved(R.string.referral_message_link_renamed)
    }

    companion object {
        const val KEY_LINK = "key_referral_link_details"
    }
}

/** The screens of the referral bottom sheet that work on one link. */
object ReferralFragmentFactory {
    /**
     * Wraps the link in the arguments that EditReferralNameFragment reads.
     */
    fun newInstance(referralLinkDetails: ReferralLinkDetails): ReferralFragment =
        EditReferralNameFragment().apply { arguments = bundleOf(EditReferralNameFragment.KEY_LINK to referralLinkDetails) }
}

/**
 * Asks for a friend's referral code and hands it to [onSubmit]; one the system makes anew (after a
 * rotation) has none, and applies the code through the refer-friend graph's [ReferralViewModel].
 */
class ReferralCodeInputDialog(private val onSubmit: ((String) -> Unit)? = null) : DialogFragment() {
    private val referralViewModel: ReferralViewModel by referFriendGraphViewModel(ReferralViewModel::class)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSubmitReferralCodeBinding.inflate(inflater, container, false)
        binding.btnCancel.onClick { dismissAllowingStateLoss() }
        binding.btnSubmit.onClick {
            val code = KeyboardUtils.getInputText(binding.edtReferralCode).trim()
            if (code.isEmpty()) {
                binding.edtReferralCode.error = getString(com.valvirio.R.string.general_text_required_field)
            } else {
                // invoke returns Unit, which is not null, so the view-model path runs only when no
                // onSubmit was given. In that case the lazy referralViewModel is resolved only
                // here.
                onSubmit?.invoke(code) ?: referralViewModel.applyReferralCode(code)
                // Closes only after a non-empty code was handed on; an empty code keeps the dialog
                // open with the field error.
                dismissAllowingStateLoss()
            }
        }
        return binding.root
    }
}

/** A page of the referral records: rows of one list the referral service gives. */
abstract class ReferralRecordsFragment<T>(private val layoutId: Int, private val itemLayoutId: Int) : Fragment() {
    protected val service: ReferralServiceV4 by inject()
    private val repository: RewardRepository by inject()

    /**
     * Subclasses fetch a single page. The base class unwraps it through
     * RewardRepository.executeAPI and turns each item into a row with row.
     */
    abstract suspend fun load(service: ReferralServiceV4): retrofit2.Response<DataWrapper<List<T>>>
    /**
     * The pair's first value fills tvTitle and its second fills tvValue.
     */
    abstract fun row(item: T): Pair<String, String>

    /**
     * Read on each call. It requires a ReferralLinkDetails under KEY_LINK, which only the Specific
     * fragments' newInstance supplies.
     */
    protected val linkId: String get() = requireArguments().getParcelable<ReferralLinkDetails>(KEY_LINK)!!.id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        // Both layouts must contain rvRecords and tvEmpty; a missing view makes !! throw.
        val list = binding.root.findViewById<RecyclerView>(R.id.rvRecords)!!
        val empty = binding.root.findViewById<View>(R.id.tvEmpty)!!
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Null data gives no rows, which shows the empty view and an empty list.
                val rows = repository.executeAPI { load(service) }.data().orEmpty().map(::row)
                empty.isVisible = rows.isEmpty()
                // The adapter is attached only after loading and holds a fixed list of rows.
                list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun getItemCount() = rows.size
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                        getLayoutBinding<ViewDataBinding>(LayoutInflater.from(parent.context), itemLayoutId, parent, false).root) {}

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        holder.itemView.findViewById<TextView>(R.id.tvTitle)!!.text = rows[position].first
                        holder.itemView.findViewById<TextView>(R.id.tvValue)!!.text = rows[position].second
                    }
                }
            }
        }
        return binding.root
    }

    companion object {
        const val KEY_LINK = "KEY_REFERRAL_LINK_DETAILS"
        /**
         * Every page requests page 1 with this many items, so at most 50 records are shown.
         */
        const val PAGE_SIZE = 50
    }
}

/**
 * The title joins email and time with " · ", and the value joins amount and currency with a space.
 * Nulls become empty strings, so amount "5" with no currency gives "5 ".
 */
private fun commissionRow(item: CommissionHistory) = "${item.email.orEmpty()} · ${item.createdAt.orEmpty()}" to "${item.amount.orEmpty()} ${item.currency.orEmpty()}"
private fun referredRow(item: ReferredUser2) = item.email.orEmpty() to item.createdAt.orEmpty()

/** The commissions of all the user's links. */
class CommissionHistoryFragment : ReferralRecordsFragment<CommissionHistory>(R.layout.fragment_general_commission_history, R.layout.item_general_commission_history) {
    // Commission histories across all links; unlike the Specific fragments, this one does not use
    // linkId.
    override suspend fun load(service: ReferralServiceV4) = service.getTotalCommissionHistories(1, PAGE_SIZE)
    override fun row(item: CommissionHistory) = commissionRow(item)
}

/** The friends referred by all the user's links. */
class ReferredUsersFragment : ReferralRecordsFragment<ReferredUser2>(R.layout.fragment_referred_users, R.layout.item_referred_user) {
    override suspend fun load(service: ReferralServiceV4) = service.getTotalReferredUsers(1, PAGE_SIZE)
    override fun row(item: ReferredUser2) = referredRow(item)
}

/** The commissions of one link. */
class SpecificCommissionHistoryFragment : ReferralRecordsFragment<CommissionHistory>(R.layout.fragment_specific_commission_history, R.layout.item_specific_commission_history) {
    /**
     * linkId reads the link's id from the arguments set by newInstance.
     */
    override suspend fun load(service: ReferralServiceV4) = service.getSpecificCommissionHistories(linkId, 1, PAGE_SIZE)
    override fun row(item: CommissionHistory) = commissionRow(item)

    companion object {
        // Stores the link under the base class's KEY_LINK, which linkId reads.
        fun newInstance(link: ReferralLinkDetails) = SpecificCommissionHistoryFragment().apply { arguments = bundleOf(KEY_LINK to link) }
    }
}

/** The friends referred by one link. */
class SpecificReferredUsersFragment : ReferralRecordsFragment<ReferredUser2>(R.layout.fragment_referred_users, R.layout.item_referred_user) {
    /**
     * Same request shape as SpecificCommissionHistoryFragment, filtered to the referred users of
     * this link.
     */
    override suspend fun load(service: ReferralServiceV4) = service.getSpecificReferredUsers(linkId, 1, PAGE_SIZE)
    override fun row(item: ReferredUser2) = referredRow(item)

    companion object {
        fun newInstance(link: ReferralLinkDetails) = SpecificReferredUsersFragment().apply { arguments = bundleOf(KEY_LINK to link) }
    }
}
