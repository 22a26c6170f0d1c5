/*
 * KycBannerHelper holds the banner and the update-prompt flag, and rebuilds the whole AccountItem
 * list into its LiveData after every change. NewAccountAdapter receives that list through
 * submitData and uses each row's layout id as its view type. It binds each row with email, 2FA and
 * status values that are set on it separately. Every adapter setter redraws all rows. Tapping the
 * banner button, a menu row or the 2FA row navigates from the fragment that hosts the row's view.
 */
package com.valvirio.android

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R

/** A row of the account tab. */
sealed class AccountItem {
    /** The KYC banner: what to do next about verification, with an optional call to action. */
    data class KycBanner(val title: String, val text: String, val btnText: String?, val icon: Int) : AccountItem()
    /**
     * These are single instances, so the adapter's when branches compare them directly.
     */
    object Header : AccountItem()
    /** A menu row that opens [destination]. */
    data class Menu(val title: Int, val destination: Int) : AccountItem()
    object TwoFactor : AccountItem()
    /**
     * Enters the list only while the helper's update flag is set.
     */
    object UpdatePrompt : AccountItem()
    object Version : AccountItem()
}

/**
 * Builds the account tab's rows: the KYC banner the screen picks, the user's header, the menu
 * (account information, rewards, referrals, auto-lock, 2FA) and the update prompt while one is due.
 */
class KycBannerHelper(
    private val context: Context,
    private val fragment: Fragment,
    private val hasBankAccounts: Boolean,
) {
    /**
     * Holds the latest full row list; each publish replaces it whole.
     */
    private val items = MutableLiveData<List<AccountItem>>()
    private val kycState = MutableLiveData<CurrentUserState?>()
    /**
     * Stays null until showBanner is first called, and while null the list has no banner row.
     */
    private var banner: AccountItem.KycBanner? = null
    private var updatePrompt = false
    var onUpdateClick: () -> Unit = {}

    fun accountItems(): LiveData<List<AccountItem>> = items
    fun kycStateLive(): MutableLiveData<CurrentUserState?> = kycState

    /**
     * Ignores both arguments and republishes the current state; called before any banner, it
     * yields the list without one.
     */
    fun bind(activity: Activity, userInfo: UserInfo?) = publish()

    /**
     * Each call replaces the earlier banner and rebuilds the list at once, so the last banner
     * shown wins.
     */
    fun showBanner(context: Context, title: String, btnText: String? = null, icon: Int, text: String) {
        banner = AccountItem.KycBanner(title, text, btnText, icon)
        publish()
    }

    /**
     * The flag is stored before publishing, so the rebuilt list already gains or drops the prompt
     * row.
     */
    fun showUpdatePrompt(show: Boolean, onClick: () -> Unit) {
        updatePrompt = show
        onUpdateClick = onClick
        publish()
    }

    /**
     * Argument order fixes row order: banner, header, account information, auto-lock, 2FA, update
     * prompt, version. With no banner and no update due, listOfNotNull drops both nulls and the
     * list has five rows.
     */
    private fun publish() {
        // LiveData.setValue must run on the main thread, so bind, showBanner and showUpdatePrompt
        // must be called there.
        items.value = listOfNotNull(
            banner,
            AccountItem.Header,
            AccountItem.Menu(R.string.setting_account_information, R.id.accountInformationFragment),
            AccountItem.Menu(R.string.settings_auto_lock, R.id.auto_lock_dialog_fragment),
            AccountItem.TwoFactor,
            AccountItem.UpdatePrompt.takeIf { updatePrompt },
            AccountItem.Version,
        )
    }
}

/** The account tab's rows; a menu row opens its screen. */
class NewAccountAdapter : RecyclerView.Adapter<NewAccountAdapter.ViewHolder>() {
    /**
     * Keeps the helper's list by reference, with no copy.
     */
    private var items: List<AccountItem> = emptyList()
    /**
     * Placeholder the header shows until setEmail is called.
     */
    private var email = "--"
    private var twoFactorEnabled = false
    private var kycState: CurrentUserState? = null

    /**
     * Redraws every row rather than diffing, which fits a list rebuilt wholesale on each publish.
     */
    fun submitData(list: List<AccountItem>) {
        items = list
        notifyDataSetChanged()
    }

    fun updateKycState(state: CurrentUserState) {
        kycState = state
        notifyDataSetChanged()
    }

    fun setTwoFactorEnabled(enabled: Boolean) {
        twoFactorEnabled = enabled
        notifyDataSetChanged()
    }

    /**
     * Sets the same flag as setTwoFactorEnabled.
     */
    fun setTwoFactorState(enabled: Boolean) = setTwoFactorEnabled(enabled)

    fun setEmail(value: String) {
        email = value
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = items.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly. Menu
     * and UpdatePrompt both fall to item_account and share its binding class.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is AccountItem.KycBanner -> com.valvirio.account.R.layout.item_account_kyc_new
        AccountItem.Header -> com.valvirio.account.R.layout.item_account_header
        AccountItem.TwoFactor -> com.valvirio.account.R.layout.item_account_2fa
        AccountItem.Version -> com.valvirio.account.R.layout.item_account_version
        else -> com.valvirio.account.R.layout.item_account
    }

    /**
     * DataBindingUtil picks the binding class for the layout id in viewType; onBindViewHolder then
     * casts to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    /**
     * Each branch casts to the binding of the layout chosen in getItemViewType. The two when
     * expressions must stay in step, or the cast fails at run time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context
        when (val item = items[position]) {
            is AccountItem.KycBanner -> (binding as ItemAccountKycNewBinding).apply {
                tvBannerTitle.text = item.title
                tvBannerText.text = item.text
                ivBannerIcon.setImageResource(item.icon)
                // With no button text the button is hidden, though its text is still set to null.
                btnBanner.isVisible = item.btnText != null
                btnBanner.text = item.btnText
                // The button opens the same KYC destination whatever the banner's text says.
                btnBanner.onClick { AppNavigator.navigate(fragmentOf(binding), R.id.newFlowKYCPopUpFlutter) }
            }
            AccountItem.Header -> (binding as ItemAccountHeaderBinding).apply {
                tvEmail.text = email
                tvStatus.text = AnalyticsTracker.Builder.statusText
                // A color resource of 0 means none was set, so the status keeps the layout's
                // color.
                if (AnalyticsTracker.Builder.textColorRes != 0) tvStatus.setTextColor(context.getColor(AnalyticsTracker.Builder.textColorRes))
            }
            AccountItem.TwoFactor -> (binding as ItemAccount2faBinding).apply {
                tvTitle.setText(R.string.two_fa_authentication)
                tvStatus.setText(if (twoFactorEnabled) R.string.general_on else R.string.general_off)
                root.onClick { AppNavigator.navigate(fragmentOf(binding), R.id.two_fa_graph) }
            }
            // versionName can be null; orEmpty then shows an empty line.
            AccountItem.Version -> (binding as ItemAccountVersionBinding).tvVersion.text =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            AccountItem.UpdatePrompt -> (binding as ItemAccountBinding).apply {
                tvTitle.setText(R.string.update_available)
                // The tap needs an Activity context; with any other kind of context it does
                // nothing.
                root.onClick { (root.context as? Activity)?.let { UpdateVersionHelper.showUpdate(it) } }
            }
            is AccountItem.Menu -> (binding as ItemAccountBinding).apply {
                tvTitle.setText(item.title)
                root.onClick { AppNavigator.navigate(fragmentOf(binding), item.destination) }
            }
        }
    }

    /**
     * Walks up from the row's view to the fragment hosting the list, and throws if the view is not
     * inside a fragment.
     */
    private fun fragmentOf(binding: androidx.databinding.ViewDataBinding): Fragment =
        androidx.fragment.app.FragmentManager.findFragment(binding.root)

    /**
     * Stores the binding as its base type; onBindViewHolder casts it per row.
     */
    class ViewHolder(val binding: androidx.databinding.ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
