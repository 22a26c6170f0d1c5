/*
 * Provides view bindings for the history layouts. Each class looks its views up by id once, in its
 * constructor, and exposes them as fields. The shared base tags the root and reports no variables
 * and no pending bindings. The wallet details bindings receive an array of roots. The page binding
 * wraps its included filter bar in a binding of its own. Every lookup ends in !!, so a layout
 * without one of these ids throws a NullPointerException when its binding is built, not later when
 * the view is used.
 */
package com.valvirio.android

import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Bindings of the history module's layouts (registered by com.valvirio.android.history.DataBinderMapperImpl).
 * Those with no fields hold no view that the code looks up or binds yet: each inflates its tagged root only.
 */
abstract class HistoryLayoutBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    init {
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        // It runs before any subclass lookup.
        setRootTag(root)
    }

    /**
     * There is nothing to bind here: a requested rebind runs an empty executeBindings, and every
     * variable id is refused with false.
     */
    override fun invalidateAll() = requestRebind()
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}

/** A wallet transaction's details layout (a view of WalletHistoryDetailsFragment): its title and its rows. */
abstract class WalletHistoryViewBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0]) {
    /**
     * Lookups search roots[0] only, and the same root is passed to the base class.
     */
    val tvTitle: TextView = roots[0].findViewById<TextView>(com.valvirio.R.id.tvWalletHistoryTitle)!!
    val llRows: LinearLayout = roots[0].findViewById<LinearLayout>(com.valvirio.R.id.llWalletHistoryRows)!!
}

/** The sender addresses of a received transfer, one row each. */
class DialogSenderAddressesBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
    /**
     * The address rows are searched for only inside this dialog's root.
     */
    val llAddresses: LinearLayout = root.findViewById<LinearLayout>(com.valvirio.R.id.llAddresses)!!
}
class HistorySenderAddressItemBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
    val tvAddress: TextView = root.findViewById<TextView>(com.valvirio.R.id.tvAddress)!!
}
/** A history page's filter bar: one chip per filter, and the icon that opens them all. */
class IncludeTransactionsHistoryFiltersBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
    val llFilters: LinearLayout = root.findViewById<LinearLayout>(com.valvirio.R.id.llFilters)!!
    val ivFilter: ImageView = root.findViewById<ImageView>(com.valvirio.R.id.ivFilter)!!
}
class LayoutTradingHeaderBuySellBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root)
class LayoutTradingHeaderSwapBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root)
/** A choice of the filter sheet's lists. */
class RowSelectionNewFilterBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
    /**
     * The row's root is itself the CheckedTextView, so the cast throws if the layout's root is
     * another view type. HistoryChoiceFragment reads isChecked from it at Apply.
     */
    val tvOption: CheckedTextView = root as CheckedTextView
}
/** A chip of the filter bar: the filter's value. */
class ViewTransactionFilterBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
    /**
     * The chip's whole root is its TextView, cast the same way.
     */
    val tvFilter: TextView = root as TextView
}
/**
 * Wallet types that need nothing beyond title and rows are bare subclasses that add no field.
 */
class ViewWalletHistoryFiatDepositBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistoryFiatWithdrawalBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistoryInternalTransferCreditBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistoryInternalTransferDebitBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistoryReceiveBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots) {
    /**
     * A received transfer adds sender addresses, a refund link and verify and refund buttons to
     * the shared title and rows.
     */
    val tvSenderAddresses: TextView = roots[0].findViewById<TextView>(com.valvirio.R.id.tvSenderAddresses)!!
    val tvRefundTransaction: TextView = roots[0].findViewById<TextView>(com.valvirio.R.id.tvRefundTransaction)!!
    val btnVerifySender: Button = roots[0].findViewById<Button>(com.valvirio.R.id.btnVerifySender)!!
    val btnRefund: Button = roots[0].findViewById<Button>(com.valvirio.R.id.btnRefund)!!
}
class ViewWalletHistoryRedeemBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistoryRefundTransactionBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistoryRewardBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistorySatoshiTestBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistorySendTransactionBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots) {
    /**
     * A send looks up its cancel button under btnCancelTransaction, the same id the stable-coin
     * withdrawal uses.
     */
    val btnCancelTransaction: Button = roots[0].findViewById<Button>(com.valvirio.R.id.btnCancelTransaction)!!
}
class ViewWalletHistoryServiceCreditBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistoryStableCoinDepositBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistoryStableCoinWithdrawalBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots) {
    val btnCancelTransaction: Button = roots[0].findViewById<Button>(com.valvirio.R.id.btnCancelTransaction)!!
    /**
     * The withdrawal also exposes its network fee text.
     */
    val tvNetworkFee: TextView = roots[0].findViewById<TextView>(com.valvirio.R.id.tvNetworkFee)!!
}
class ViewWalletHistoryStructureNoteBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistorySubscriptionEarnBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistorySubscriptionRedeemEarlyBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
class ViewWalletHistorySubscriptionRedeemStandardBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)
/**
 * Affiliate fee details, like the bare subclasses above, use only the shared title and rows.
 */
class ViewWalletHistoryAffiliateFeeBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : WalletHistoryViewBinding(bindingComponent, roots)

/** A page of the history: its filter bar, its list, and the text shown while it is empty. */
class FragmentTransactionHistoryBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
    val rvHistory: RecyclerView = root.findViewById<RecyclerView>(com.valvirio.R.id.rvHistory)!!
    val tvEmpty: TextView = root.findViewById<TextView>(com.valvirio.R.id.tvEmpty)!!
    /**
     * The filter bar gets its own binding over the included layout's root, found by the include's
     * id. Its lookups search that subtree only.
     */
    val filters = IncludeTransactionsHistoryFiltersBinding(bindingComponent, root.findViewById(com.valvirio.R.id.includeFilters)!!)
}

/** A row of the trading history: the order's title, amount and status. */
class ItemTradingHistoryBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
    /**
     * The trading and wallet rows look up the same three ids, so both row layouts must define
     * tvTitle, tvAmount and tvStatus.
     */
    val tvTitle: TextView = root.findViewById<TextView>(com.valvirio.R.id.tvTitle)!!
    val tvAmount: TextView = root.findViewById<TextView>(com.valvirio.R.id.tvAmount)!!
    val tvStatus: TextView = root.findViewById<TextView>(com.valvirio.R.id.tvStatus)!!
}

/** A row of the wallet history: the transaction's type, amount and status. */
class ItemWalletHistoryBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
    val tvTitle: TextView = root.findViewById<TextView>(com.valvirio.R.id.tvTitle)!!
    val tvAmount: TextView = root.findViewById<TextView>(com.valvirio.R.id.tvAmount)!!
    val tvStatus: TextView = root.findViewById<TextView>(com.valvirio.R.id.tvStatus)!!
}
