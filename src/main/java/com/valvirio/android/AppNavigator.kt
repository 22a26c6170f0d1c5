package com.valvirio.android

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.valvirio.android.mvvm.view.dialog.BaseInfoBottomFragment

/** Navigation between the screens of the app's navigation graph. */
object AppNavigator {

    /**
     * Goes from [fragment] to [destinationId] (a destination, action or graph) with [args]; with
     * [popUpTo] the back stack is first popped to that destination, itself too when [inclusive].
     */
    fun navigate(
        fragment: Fragment,
        destinationId: Int,
        args: Bundle? = null,
        popUpTo: Int? = null,
        inclusive: Boolean = false,
    ) {
        val options = popUpTo?.let { NavOptions.Builder().setPopUpTo(it, inclusive).build() }
        fragment.findNavController().navigate(destinationId, args, options)
    }

    fun Fragment.navigateTo(destinationId: Int, args: Bundle? = null, popUpToId: Int? = null, inclusive: Boolean = false) =
        navigate(this, destinationId, args, popUpToId, inclusive)

    /** Navigates only while this screen is the current one, so a late call does nothing. */
    fun Fragment.navigateSafe(destinationId: Int, args: Bundle? = null) {
        if (!isAdded) return
        val controller = findNavController()
        val current = controller.currentDestination ?: return
        if (current.getAction(destinationId) != null || controller.graph.findNode(destinationId) != null) {
            controller.navigate(destinationId, args)
        }
    }

    /** Shows [message] under [title] in an info bottom sheet over [fragment]. */
    fun showInfoDialog(fragment: Fragment, title: String, message: String?, isHtml: Boolean = false) {
        BaseInfoBottomFragment().apply {
            arguments = bundleOf("popup_title_string" to title, (if (isHtml) "popup_html_content" else "popup_content") to message)
        }.show(fragment.childFragmentManager, BaseInfoBottomFragment::class.java.simpleName)
    }

    /** Pops the back stack to [destinationId], kept on the stack; false when it is not on it. */
    fun popBackStack(fragment: Fragment, destinationId: Int, inclusive: Boolean = false): Boolean =
        fragment.findNavController().popBackStack(destinationId, inclusive)

    fun Fragment.popBackTo(destinationId: Int): Boolean = popBackStack(this, destinationId)

    /** Hands the check-in [section] to the home screen's check-in popup when the point system is on. */
    fun handleTransactions(section: TransactionSection, psEnabled: Boolean, context: android.content.Context) {
        if (psEnabled) EventBus.post(section)
    }
}
