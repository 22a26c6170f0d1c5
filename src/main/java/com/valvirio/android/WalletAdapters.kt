/*
 * Supplies the list and pager adapters of the wallet screens, and one filter over the coin list.
 * MethodAdapter, the bank adapters and SuperWalletAdapter each inflate one binding layout through
 * inflateBinding and keep it in a BindingHolder. The account page of the balance pager nests a
 * NestedItemAdapter, and row clicks go out through listener lambdas or ItemActionListener
 * callbacks with the row's current position. The note and deposit pagers are PagerAdapters,
 * BankAdapter also filters by name, and filterWallet narrows wallet pairs by a WalletFilter and a
 * search text.
 */
package com.valvirio.android

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.valvirio.android.mvvm.common.models.WalletFiatCryptoBalancePair
import com.valvirio.android.views.common.BaseItemAction
import com.valvirio.android.views.common.CheckOutCardItemAction
import com.valvirio.android.views.common.XfersBankItemAction
import com.valvirio.android.wallet.ui.wallet.vh.ItemEarnCryptoContainerVH
import com.valvirio.android.wallet.ui.wallet.vh.ItemFiatInfoContainerVH
import com.valvirio.wallet.R
import java.math.BigDecimal

/** A row holding its binding. */
class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

/**
 * Inflates against the parent so the row gets the parent's layout params, but with attachToRoot
 * false, since the RecyclerView adds the row itself.
 */
private fun <B : ViewDataBinding> ViewGroup.inflateBinding(layout: Int): B =
    DataBindingUtil.inflate(LayoutInflater.from(context), layout, this, false)

/** The pages of the wallet's balance pager: the fiat wallets, and the fiat account. */
class BalanceInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds a copy made by setItems, so later changes to the caller's list don't reach the
     * adapter.
     */
    private var items: List<WalletListItems> = emptyList()
    private var onActionClick: ((String, BalanceInfoData) -> Unit)? = null

    /**
     * Does not notify the adapter; rows already shown change only after the caller notifies it or
     * the adapter is attached again.
     */
    fun setItems(list: List<WalletListItems>) {
        items = list.toList()
    }

    fun setOnActionClick(block: (String, BalanceInfoData) -> Unit) {
        onActionClick = block
    }

    /**
     * One lambda shared by the fiat and earn holders: it turns a null action into an empty string
     * and wraps the wallet's currency into BalanceInfoData before calling the click callback, and
     * it does nothing while no callback is set.
     */
    private val listener: (String?, FiatWalletState?) -> Unit = { action, wallet ->
        onActionClick?.invoke(action.orEmpty(), BalanceInfoData(currency = wallet?.currency))
    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type follows the item's class: fiat container 1, account container 2, anything else
     * 0. onCreateViewHolder and onBindViewHolder use the same mapping, and their casts fail if it
     * changes in one place only.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is WalletListItems.FiatInfoContainerData -> 1
        is WalletListItems.AccountInfoContainerData -> 2
        else -> 0
    }

    /**
     * The fiat and earn holders get the shared listener; the account page holder gets none, and it
     * reuses the earn container layout through its own holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> ItemFiatInfoContainerVH(parent, R.layout.row_fiat_balance_container, listener)
        2 -> AccountInfoContainerVH(parent.inflateBinding(R.layout.row_earn_balance_container))
        else -> ItemEarnCryptoContainerVH(parent, R.layout.row_earn_balance_container, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Sizes each page to the width of the view holding it, so one page fills the pager; a row
        // without layout params is left as is, and without a parent View the width stays what it
        // was.
        holder.itemView.layoutParams = holder.itemView.layoutParams?.apply { width = (holder.itemView.parent as? View)?.width ?: width }
        // Every item other than the two container types binds the single EarnCryptoContainerData
        // object, whatever that item holds.
        when (val item = items[position]) {
            is WalletListItems.FiatInfoContainerData -> (holder as ItemFiatInfoContainerVH).bindData(item)
            is WalletListItems.AccountInfoContainerData -> (holder as AccountInfoContainerVH).bind(item)
            else -> (holder as ItemEarnCryptoContainerVH).bindData(WalletListItems.EarnCryptoContainerData)
        }
    }
}

/** The fiat account's page: its balance and what of it is available. */
class AccountInfoContainerVH(private val binding: ItemEarnCryptoContainerBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Builds a fresh layout manager and adapter on every bind, so a recycled holder does not keep
     * the previous page's rows.
     */
    fun bind(data: WalletListItems.AccountInfoContainerData) {
        // Vertical scrolling is off, so the inner list does not scroll by itself inside the page.
        binding.recyclerView.layoutManager = object : androidx.recyclerview.widget.LinearLayoutManager(itemView.context) {
            override fun canScrollVertically() = false
        }
        binding.recyclerView.adapter = NestedItemAdapter().apply {
            // Each wallet becomes an EarnCryptoItemData with the page's balanceVisible flag, so
            // all rows of the page are masked or shown together; no listener is set on this
            // adapter.
            items = data.wallets.map { WalletListItems.EarnCryptoItemData(it, data.balanceVisible) }
        }
    }
}

/** The rows inside a page of the balance pager: fiat wallets with their actions, or plain balances. */
class NestedItemAdapter : RecyclerView.Adapter<BindingHolder<*>>() {
    /**
     * Set before the adapter is attached: assigning it later triggers no notify call, so rows
     * already shown keep their old content.
     */
    var items: List<WalletListItems> = emptyList()
    var listener: ((String?, FiatWalletState?) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * Type 1 inflates row_fiat_balance and 0 row_earn_crypto_balance; onBindViewHolder casts the
     * binding to match, so the two must stay in step.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is WalletListItems.FiatInfoItemData) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> =
        BindingHolder(parent.inflateBinding<ViewDataBinding>(if (viewType == 1) R.layout.row_fiat_balance else R.layout.row_earn_crypto_balance))

    override fun onBindViewHolder(holder: BindingHolder<*>, position: Int) {
        when (val item = items[position]) {
            is WalletListItems.FiatInfoItemData -> (holder.binding as RowFiatBalanceBinding).run {
                val currency = item.wallet.currency()
                // The wallet passed to the listener is built from the currency alone.
                val wallet = FiatWalletState(currency)
                // An exact, case-sensitive match: only the currency string VNDT picks the VNDT
                // deposit and withdraw actions, and any other currency gets the fiat ones.
                val vndt = currency == "VNDT"
                tvCurrency.text = currency
                tvBalance.text = balanceText(item.wallet, item.showBalance)
                btnDeposit.setOnClickListener { listener?.invoke(if (vndt) "ITEM_VNDT_DEPOSIT" else "ITEM_FIAT_DEPOSIT", wallet) }
                btnWithdraw.setOnClickListener { listener?.invoke(if (vndt) "ITEM_VNDT_WITHDRAW" else "ITEM_FIAT_WITHDRAW", wallet) }
                // Tapping the currency name sends the detail action for the same wallet.
                tvCurrency.setOnClickListener { listener?.invoke("ITEM_FIAT_DETAIL", wallet) }
            }
            is WalletListItems.EarnCryptoItemData -> (holder.binding as RowEarnCryptoBalanceBinding).run {
                tvCurrency.text = item.wallet.currency()
                tvBalance.text = balanceText(item.wallet, item.showBalance)
            }
            else -> Unit
        }
    }

    /**
     * Turns the balance into a plain decimal string without an exponent, so a balance of 1E+3
     * becomes 1000, formats it with the currency's fiat scale, and lets mask hide it when show is
     * false.
     */
    private fun balanceText(wallet: BalanceInfoData, show: Boolean): String {
        val currency = wallet.currency()
        return mask(!show, PriceFormatter.formatAmount(wallet.balance().toPlainString(), currency, fiatScale(currency)))
    }
}

/** The wallet's notices: the exchange's announcements, then the coins' flag messages. */
class NotePageAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Announcements always come before flags in the pages, because notes() joins them in that
     * order.
     */
    private var announcements: List<String> = emptyList()
    private var flags: List<String> = emptyList()

    /** Each list given replaces its own kind; null keeps it. */
    fun setNotes(announcements: List<String>?, flags: List<String>?) {
        // For example, setNotes(null, listOf(a)) keeps the current announcements and replaces the
        // flags with the single note a.
        announcements?.let { this.announcements = it }
        flags?.let { this.flags = it }
        notifyDataSetChanged()
    }

    /**
     * Rebuilt on each call, so getCount and instantiateItem read the latest lists.
     */
    private fun notes() = announcements + flags

    override fun getCount(): Int = notes().size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /**
     * Each page is a plain TextView made here and added to the container; the view itself is the
     * key object, which isViewFromObject compares by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        TextView(context).apply { text = notes()[position] }.also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    /**
     * POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate all pages, so
     * edited notes show their new text.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}

/** The deposit methods to choose from. */
class MethodAdapter(private val listener: Listener) : ListAdapter<PaymentMethod, BindingHolder<ItemChooseMethodDepositSgdBinding>>(
    object : DiffUtil.ItemCallback<PaymentMethod>() {
        /**
         * Rows are the same method when their type matches; a content change is any difference by
         * equals.
         */
        override fun areItemsTheSame(oldItem: PaymentMethod, newItem: PaymentMethod) = oldItem.type == newItem.type
        override fun areContentsTheSame(oldItem: PaymentMethod, newItem: PaymentMethod) = oldItem == newItem
    },
) {
    interface Listener {
        fun onMethodClick(method: PaymentMethod)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(parent.inflateBinding<ItemChooseMethodDepositSgdBinding>(R.layout.item_choose_method_deposit_sgd))

    override fun onBindViewHolder(holder: BindingHolder<ItemChooseMethodDepositSgdBinding>, position: Int) {
        val method = getItem(position)
        // Falls back to the type when the method has no name; a missing description shows as empty
        // text.
        holder.binding.tvName.text = method.name ?: method.type()
        holder.binding.tvDescription.text = method.description.orEmpty()
        // The handler is set on each bind and captures the method this row now shows.
        holder.itemView.onClick { listener.onMethodClick(method) }
    }
}

/** The deposit tabs: their titles and screens. */
class DepositPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val pages: Pair<MutableList<Int>, MutableList<Fragment>>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Titles and screens come as two parallel lists: the string resource at index i titles the
     * fragment at index i, so the titles list must be at least as long as the fragments list or
     * getPageTitle goes out of range.
     */
    override fun getCount(): Int = pages.second.size
    /**
     * Hands back the fragment instance kept in the list; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page's fragment is resumed.
     */
    override fun getItem(position: Int): Fragment = pages.second[position]
    override fun getPageTitle(position: Int): CharSequence = context.getString(pages.first[position])
}

/** The bank accounts to withdraw to; a row opens the amount, its bin deletes it. */
class BankAccountAdapter(private val listener: ItemActionListener<BankAccountItem, CheckOutCardItemAction>) :
    RecyclerView.Adapter<BindingHolder<ListItemFiatBankAccountBinding>>() {
    /**
     * Filled by updateItems, which clears it and copies the new list in, so the caller's list can
     * change afterwards without touching the rows.
     */
    private val items = ArrayList<BankAccountItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<BankAccountItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(parent.inflateBinding<ListItemFiatBankAccountBinding>(R.layout.list_item_fiat_bank_account))

    override fun onBindViewHolder(holder: BindingHolder<ListItemFiatBankAccountBinding>, position: Int) {
        val item = items[position]
        // A row with no bankAccount shows empty name and number, as both texts are set to null.
        holder.binding.tvBankName.text = item.bankAccount?.bankName
        holder.binding.tvAccountNumber.text = item.bankAccount?.accountNumber
        // bindingAdapterPosition is read at click time, not at bind time, so it is current after
        // rows move; it is NO_POSITION while the row is being removed.
        holder.itemView.onClick { listener.onItemAction(item, CheckOutCardItemAction.ON_ITEM_ROW_CLICK, holder.bindingAdapterPosition) }
        holder.binding.btnDelete.onClick { listener.onItemAction(item, CheckOutCardItemAction.ON_ITEM_DELETE, holder.bindingAdapterPosition) }
    }
}

/** The user's Xfers bank accounts, each with its status; they can be edited or removed. */
class BankAccountListAdapter(private val listener: ItemActionListener<BankAccount4, XfersBankItemAction>) :
    RecyclerView.Adapter<BindingHolder<ItemXfersBankAccountBinding>>() {
    private val items = ArrayList<BankAccount4>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<BankAccount4>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(parent.inflateBinding<ItemXfersBankAccountBinding>(R.layout.item_xfers_bank_account))

    override fun onBindViewHolder(holder: BindingHolder<ItemXfersBankAccountBinding>, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvBankName.text = item.bankName
            tvAccountNumber.text = item.accountNumber
            tvStatus.text = item.verificationStatus
            // Edit and delete send the same item with different actions; the row itself has no
            // click handler.
            btnEdit.onClick { listener.onItemAction(item, XfersBankItemAction.ON_ITEM_EDIT, holder.bindingAdapterPosition) }
            btnDelete.onClick { listener.onItemAction(item, XfersBankItemAction.ON_ITEM_DELETE, holder.bindingAdapterPosition) }
        }
    }
}

/** The banks Xfers supports, searchable by name; the matched one is ticked. */
class BankAdapter(private val itemActionListener: ItemActionListener<BankItem, BaseItemAction>) :
    RecyclerView.Adapter<BindingHolder<ItemXfersSupportedBankBinding>>(), Filterable {
    /**
     * all is the full list and shown the filtered one the rows display; initListSupportedBank
     * resets both, dropping any filter in effect.
     */
    private var all: List<BankItem> = emptyList()
    private var shown: List<BankItem> = emptyList()
    private var onEmptySearch: ((Boolean) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun initListSupportedBank(list: List<BankItem>) {
        all = list
        shown = list
        notifyDataSetChanged()
    }

    fun setEmptySearch(block: (Boolean) -> Unit) {
        onEmptySearch = block
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(parent.inflateBinding<ItemXfersSupportedBankBinding>(R.layout.item_xfers_supported_bank))

    override fun onBindViewHolder(holder: BindingHolder<ItemXfersSupportedBankBinding>, position: Int) {
        val bank = shown[position]
        holder.binding.tvBankName.text = bank.name ?: bank.bankName
        // An unmatched bank's tick is GONE, taking no space, rather than only hidden.
        holder.binding.ivChecked.setVisible(bank.isMatched)
        holder.itemView.onClick { itemActionListener.onItemAction(bank, BaseItemAction.ON_ITEM_ROW_CLICK, holder.bindingAdapterPosition) }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults().apply {
            // Runs off the main thread and matches the name the row shows (name, else bankName,
            // else empty) against the text, ignoring case; a null constraint keeps every bank, and
            // "ab" keeps a bank shown as "XABY".
            values = all.filter { (it.name ?: it.bankName).orEmpty().contains(constraint ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null result, or one that is not a List, falls back to the whole list.
            shown = results?.values as? List<BankItem> ?: all
            notifyDataSetChanged()
            // Called after every filter pass, with true when no bank matched and false otherwise.
            onEmptySearch?.invoke(shown.isEmpty())
        }
    }
}

/** The coins of the wallet: each one's amount and its value in the wallet's fiat. */
class SuperWalletAdapter : RecyclerView.Adapter<BindingHolder<RowSuperWalletBinding>>() {
    private var items: List<WalletFiatCryptoBalancePair> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<WalletFiatCryptoBalancePair>) {
        // Keeps the caller's list itself, so rows reflect later changes to it only after another
        // submit or notify.
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder(parent.inflateBinding<RowSuperWalletBinding>(R.layout.row_super_wallet))

    override fun onBindViewHolder(holder: BindingHolder<RowSuperWalletBinding>, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.binding.tvTicker.text = item.cryptoTicker
        // The pair formats its own amount with the row's context; the fiat value comes ready-made
        // from decimalContainMask.
        holder.binding.tvBalance.text = item.getCryptoBalanceString(context)
        holder.binding.tvFiatBalance.text = item.decimalContainMask
    }
}

/** Coins of the wallet whose code or name holds [query], among those [filter] keeps. */
fun List<WalletFiatCryptoBalancePair>.filterWallet(filter: WalletFilter?, query: String?): List<WalletFiatCryptoBalancePair> = filter { pair ->
    val ticker = pair.cryptoTicker.orEmpty()
    // Holding keeps only balances above zero, so zero and negative ones drop out; Favorites,
    // Watchlist and the two stable coin filters check the ticker against the repository's
    // collections; a null or any other filter keeps every coin.
    val kept = when (filter) {
        WalletFilter.Holding -> pair.cryptoBalance > BigDecimal.ZERO
        WalletFilter.Favorites -> ticker in CurrencyRepository.favorites
        WalletFilter.Watchlist -> ticker in CurrencyRepository.watchlist
        WalletFilter.StableCoins, WalletFilter.Stable -> ticker in CurrencyRepository.stableCoins
        else -> true
    }
    // The coin's name is looked up for each pair; an unknown ticker gives an empty name, so only
    // the ticker can match the query.
    val name = CoinRepository.getInstance().getCurrency(ticker)?.name.orEmpty()
    // A null or empty query keeps every coin the filter kept; otherwise the ticker or the name
    // must contain it, ignoring case, so "eth" matches the ticker "ETH".
    kept && (query.isNullOrEmpty() || ticker.contains(query, true) || name.contains(query, true))
}
