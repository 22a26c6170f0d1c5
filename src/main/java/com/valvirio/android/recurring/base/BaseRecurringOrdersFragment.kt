package com.valvirio.android.recurring.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel
import org.koin.androidx.navigation.koinNavGraphViewModel

/**
 * Subclasses must supply the layout, the view model setup and the binding logic.
 */
abstract class BaseRecurringOrdersFragment<V : ViewDataBinding> : BaseBindingFragment<V>() {

    override var isPaddingTopStatusBar: Boolean = true

    /**
     * Injection runs here, before any screen code can read the lazily resolved shared view model
     * below.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the property makes sure the recurring module is injected
        injectRecurringModule
    }

    //region Di
    // Scoped to the recurring navigation graph, so it is shared by all of its screens
    val mShareRecurringOrderViewModel: ShareRecurringOrderViewModel by koinNavGraphViewModel(R.id.recurring_graph)
    //endregion

    abstract override val layoutResourceId: Int

    abstract override fun setupViewModel()

    abstract override fun onViewBindingCreated()

}
