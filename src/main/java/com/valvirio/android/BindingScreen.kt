package com.valvirio.android

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.valvirio.android.mvvm.view.dialog.BaseInfoBottomFragment
import com.valvirio.android.mvvm.view.dialog.BaseWebViewBottomFragment

/**
 * What the app's screens and dialogs share: the activity's [ScreenEventViewModel], navigation and
 * its results, and showing what their view models report.
 */
interface BindingScreen : ErrorDialogs, TextViewHtmlSupport {
    private val fragment: Fragment get() = this as Fragment

    val screenEventViewModel: ScreenEventViewModel
        get() = ViewModelProvider(fragment.requireActivity())[ScreenEventViewModel::class.java]
    val navController: NavController get() = fragment.findNavController()
    /** The screen that opened this one (its FROM_DESTINATION argument), for analytics. */
    val fromDestination: String? get() = fragment.arguments?.getString(DestinationKeys.FROM_DESTINATION)
    override val rootActivity: Activity? get() = fragment.activity
    override val rootContext: Context? get() = fragment.context

    fun onExecuting(isExecuting: Boolean) {
        if (isExecuting) showLoading() else hideLoading()
    }

    fun onError(code: Int, error: String) {
        if (error.isNotEmpty()) screenEventViewModel.showErrorMessage(error)
    }

    fun showLoading() = screenEventViewModel.showLoading(true)

    fun hideLoading() = screenEventViewModel.showLoading(false)

    /** Follows view models' progress and errors. */
    fun observeBaseViewModel(vararg viewModels: BaseApiViewModel) {
        viewModels.forEach { viewModel ->
            viewModel.isRequestExecuting.observe(fragment.viewLifecycleOwner) { onExecuting(it) }
            observeDefaultError(viewModel)
        }
    }

    /** Hands a view model's errors to [onError]. */
    fun observeDefaultError(viewModel: BaseApiViewModel) {
        viewModel.errorResponse.observeEvent(fragment.viewLifecycleOwner) { onError(it.code, it.message.orEmpty()) }
    }

    fun navigateTo(id: Int, args: Bundle? = null) = AppNavigator.navigate(fragment, id, args)

    fun navigateToDestination(id: Int) = navigateTo(id)

    fun navigateToFragmentById(id: Int, args: Bundle? = null) = navigateTo(id, args)

    fun navigateToDialog(id: Int, args: Bundle? = null) = navigateTo(id, args)

    fun navigateFragment(id: Int, args: Bundle? = null) = navigateTo(id, args)

    /** Shows a success message over this screen. */
    fun alertSuccess(message: String, title: String, dismissible: Boolean) {
        MessageDialogHelper.showMessage(fragment, message, title, false, null)
    }

    /** Shows an error message over this screen. */
    fun alertFailure(message: String, title: String, dismissible: Boolean) {
        MessageDialogHelper.showMessage(fragment, message, title, true, null)
    }

    /** Opens [resDestId], popping the back stack to [popUpToId] (included when [inclusive]) first. */
    fun navigateTo(resDestId: Int, arguments: Bundle?, popUpToId: Int, inclusive: Boolean) =
        AppNavigator.navigate(fragment, resDestId, arguments, popUpToId, inclusive)

    fun navigate(id: Int, args: Bundle? = null) = AppNavigator.navigate(fragment, id, args)

    /** The destination shown now. */
    val currentDestinationID: Int? get() = navController.currentDestination?.id

    /** Opens [id] after this screen. */
    fun navigateForward(id: Int, args: Bundle? = null) = AppNavigator.navigate(fragment, id, args)

    fun popBackStack(): Boolean = navController.popBackStack()

    fun popBackStack(id: Int, inclusive: Boolean): Boolean = navController.popBackStack(id, inclusive)

    /** Pops the back stack down to [destinationId], which stays. */
    fun popBackStackTo(destinationId: Int): Boolean = navController.popBackStack(destinationId, false)

    /** Hands [value] under [key] to the previous screen of the back stack. */
    fun <T> setNavigationResult(key: String, value: T) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    /** Takes each result a later screen hands back under [key], once. */
    fun <T> getNavigationResult(lifecycleOwner: LifecycleOwner, key: String, onResult: (T) -> Unit) {
        val handle = navController.currentBackStackEntry?.savedStateHandle ?: return
        handle.getLiveData<T>(key).observe(lifecycleOwner) {
            if (handle.contains(key)) {
                handle.remove<T>(key)
                onResult(it)
            }
        }
    }

    fun <T> getNavigationResult(key: String, onResult: (T) -> Unit) =
        getNavigationResult(fragment.viewLifecycleOwner, key, onResult)

    /** Opens [url] in a bottom sheet titled [title]. */
    fun navigateToBaseWebViewFragment(title: String, url: String?) {
        BaseWebViewBottomFragment().apply { arguments = bundleOf("popup_title" to title, "URL" to url) }
            .show(fragment.childFragmentManager, BaseWebViewBottomFragment::class.java.simpleName)
    }

    /** Opens the page [url] in a bottom sheet titled [title]; [isFullScreen] is not read (the sheet sizes itself). */
    fun navigateToBaseInfoBottomWithWebiewFragment(title: String, url: String?, isFullScreen: Boolean) =
        navigateToBaseWebViewFragment(title, url)

    /** Shows [content] in an info bottom sheet titled [titleRes]. */
    fun navigateToBaseInfoBottomFragment(titleRes: Int, content: String) {
        BaseInfoBottomFragment().apply { arguments = bundleOf("popup_title" to titleRes, "popup_content" to content) }
            .show(fragment.childFragmentManager, BaseInfoBottomFragment::class.java.simpleName)
    }

    fun navigateToBaseInfoBottomFragment(titleRes: Int, contentRes: Int) =
        navigateToBaseInfoBottomFragment(titleRes, fragment.getString(contentRes))

    /** Shows [content] (HTML when [isHtml]) in an info bottom sheet titled [title]. */
    fun navigateToBaseInfoBottomFragment(title: String, content: String, isHtml: Boolean) =
        AppNavigator.showInfoDialog(fragment, title, content, isHtml)

    /** Leaves this flow for the tab [bottomNavMenuId] of the main screen. */
    fun customBackNewBottomNav(bottomNavMenuId: String = "ITEM_WALLET") =
        screenEventViewModel.backToBottomNav(bottomNavMenuId)

    /** Whether the app is unlocked, so a screen may open right away. */
    fun canNavigateDirectly(): Boolean = screenEventViewModel.screenActive.value != false

    /** Whether [destinationId] is on the navigation back stack. */
    fun isDestinationExist(destinationId: Int): Boolean = runCatching { navController.getBackStackEntry(destinationId) }.isSuccess

    /** Runs [block] now, or once the app is unlocked again. */
    fun doAfterUnlocked(block: () -> Unit) {
        if (canNavigateDirectly()) return block()
        val active = screenEventViewModel.screenActive
        active.observe(fragment.viewLifecycleOwner, object : androidx.lifecycle.Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    active.removeObserver(this)
                    block()
                }
            }
        })
    }

    fun doAfterScreenUnlocked(block: () -> Unit) = doAfterUnlocked(block)

    /** Shows the error [message] in the app's message bar over [root]. */
    fun showErrorSnackBarWithCoordinatorLayout(root: View, message: String) = MessageDialog.show(root, message, isError = true)

    /** Shows [message] in the app's message bar. */
    fun showMessage(message: String, title: String = "", isError: Boolean = false, rootView: View? = null) =
        MessageDialog.show(fragment, message, title, isError, rootView)

    fun showMessage(message: String, isError: Boolean, rootView: View?) = showMessage(message, "", isError, rootView)

    /** Animates the changes of [view]'s children that follow. */
    fun animateWhenViewChanged(view: android.view.ViewGroup) = androidx.transition.TransitionManager.beginDelayedTransition(view)

    fun showToast(message: String) {
        fragment.context?.let { DecimalUtils.showToast(it, message) }
    }

    private fun earnTooltip(titleRes: Int, contentRes: Int) =
        navigateToBaseInfoBottomFragment(titleRes, fragment.getString(contentRes))

    // The earn screens' tooltips.
    fun openEarnExpectedInterestTooltip() =
        earnTooltip(com.valvirio.R.string.earn_text_expected_interest, com.valvirio.R.string.earn_tooltip_expected_interest)

    fun openEarnValueDateTooltip() =
        earnTooltip(com.valvirio.R.string.earn_text_value_date, com.valvirio.R.string.earn_tooltip_value_date)

    fun openEarnRedemptionDateTooltip() =
        earnTooltip(com.valvirio.R.string.earn_text_redemption_date, com.valvirio.R.string.earn_tooltip_redemption_date)

    fun openEarnInterestAPYTooltip() = earnTooltip(com.valvirio.R.string.earn_text_apy, com.valvirio.R.string.earn_tooltip_apy)

    fun openTotalEarnBalanceTooltip() =
        earnTooltip(com.valvirio.R.string.earn_text_total_earn_balance, com.valvirio.R.string.earn_tooltip_total_earn_balance)

    fun openTotalExpectedInterestTooltip() =
        earnTooltip(com.valvirio.R.string.earn_text_total_interest_earned, com.valvirio.R.string.earn_tooltip_total_interest_earned)

    fun hideKeyboard() {
        val view = fragment.activity?.currentFocus ?: fragment.view ?: return
        view.context.hideKeyboard(view)
    }
}
