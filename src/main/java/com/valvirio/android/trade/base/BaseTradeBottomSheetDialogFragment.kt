package com.valvirio.android.trade.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.trade.injectTradeModule
import com.valvirio.android.trade.viewmodel.ShareEventTradeViewModel
import org.koin.androidx.navigation.koinNavGraphViewModel

abstract class BaseTradeBottomSheetDialogFragment<View : ViewDataBinding> :
    BaseDialogFragment<View>() {

    // Shared with the other screens of the trade navigation graph
    val mShareEventViewModel: ShareEventTradeViewModel by koinNavGraphViewModel(R.id.trade_nav_graph)

    abstract override val layoutResourceId: Int

    /**
     * Injecting on attach puts the trade module in place before onCreate and the later lifecycle
     * callbacks run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read only for its side effect of injecting the trade module
        injectTradeModule
    }

    /**
     * Every trade bottom sheet opens full screen; subclasses cannot turn it off.
     */
    override val enableFullScreen: Boolean
        get() = true

    abstract override fun setupViewModel()

    abstract override fun onViewBindingCreated()

}
