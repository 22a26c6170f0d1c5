/*
 * Base for the bottom dialogs of the recurring-order flow: subclasses supply the layout, the
 * binding and the view-model setup, and all of them share one ShareRecurringOrderViewModel scoped
 * to recurring_graph. navigateTo slides the dialog 1000 dp down before navigating. Each instance
 * listens for the POPUP_CLOSE result that onDismiss sets, and when it arrives, slides its dialog
 * back to translationY 0.
 */
package com.valvirio.android.recurring.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.valvirio.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.ScreenUtils
import com.valvirio.android.dpToPx
import com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel
import org.koin.androidx.navigation.koinNavGraphViewModel

abstract class BaseRecurringOrdersBottomDialogFragment<_ViewBindingData : ViewDataBinding> :
    BaseDialogFragment<_ViewBindingData>() {

    /**
     * Because it is scoped to the graph, every fragment that requests it within recurring_graph
     * gets this same instance.
     */
    val mShareRecurringOrderViewModel: ShareRecurringOrderViewModel by koinNavGraphViewModel(
        R.id.recurring_graph
    )

    /**
     * Exposes the view model under the JVM name shareViewModel, so it does not clash with the
     * getter the property already generates under the same name.
     */
    @JvmName("shareViewModel")
    fun getMShareRecurringOrderViewModel() = mShareRecurringOrderViewModel

    override fun navigateTo(destinationActionId: Int, bundle: Bundle?) {
        // Navigation runs only after the 100 ms slide finishes; with no dialog view, nothing
        // happens at all.
        getDialogView()?.let { view ->
            view.animate()
                ?.translationY(dpToPx(1000))
                ?.setDuration(100L)
                ?.withEndAction(
                    Runnable {
                        AppNavigator.navigate(this, destinationActionId, bundle)
                    }
                )
                ?.start()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the property makes sure the recurring module is injected
        injectRecurringModule
    }

    override fun onDismiss(dialog: DialogInterface) {
        setNavigationResult("POPUP_CLOSE", true)
        super.onDismiss(dialog)
    }

    /**
     * Full-screen peek height, taken from the screen height of the current context.
     */
    override fun onGetPeckHeightFullScreen(): Int {
        // Falls back to 0 when no context is attached.
        return context?.let {
            ScreenUtils.getScreenHeight(it)
        } ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getNavigationResult<Boolean>("POPUP_CLOSE") {
            getDialogView()?.let {
                it.animate()
                    ?.translationY(0f)
                    ?.start()
            }
        }
    }

    abstract override val layoutResourceId: Int

    abstract override fun onViewBindingCreated()

    abstract override fun setupViewModel()
}
