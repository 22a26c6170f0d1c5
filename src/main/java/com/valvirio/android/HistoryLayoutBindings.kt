package com.valvirio.android

import android.view.View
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
        setRootTag(root)
    }

    override fun invalidateAll() = requestRebind()
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}

class DialogSenderAddressesBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root)
class HistorySenderAddressItemBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root)
class IncludeTransactionsHistoryFiltersBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root)
class LayoutTradingHeaderBuySellBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root)
class LayoutTradingHeaderSwapBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root)
class RowSelectionNewFilterBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root)
class ViewTransactionFilterBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root)
class ViewWalletHistoryFiatDepositBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryFiatWithdrawalBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryInternalTransferCreditBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryInternalTransferDebitBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryReceiveBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryRedeemBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryRefundTransactionBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryRewardBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistorySatoshiTestBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistorySendTransactionBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryServiceCreditBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryStableCoinDepositBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryStableCoinWithdrawalBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryStructureNoteBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistorySubscriptionEarnBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistorySubscriptionRedeemEarlyBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistorySubscriptionRedeemStandardBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])
class ViewWalletHistoryAffiliateFeeBinding(bindingComponent: DataBindingComponent?, roots: Array<View>) : HistoryLayoutBinding(bindingComponent, roots[0])

/** A page of the history: its list, and the text shown while it is empty. */
class FragmentTransactionHistoryBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
    val rvHistory: RecyclerView = root.findViewById<RecyclerView>(com.valvirio.R.id.rvHistory)!!
    val tvEmpty: TextView = root.findViewById<TextView>(com.valvirio.R.id.tvEmpty)!!
}

/** A row of the trading history: the order's title, amount and status. */
class ItemTradingHistoryBinding(bindingComponent: DataBindingComponent?, root: View) : HistoryLayoutBinding(bindingComponent, root) {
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
