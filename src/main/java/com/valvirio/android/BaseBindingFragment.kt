package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.valvirio.android.mvvm.common.ScreenLauncher
import androidx.navigation.NavOptions

/**
 * Base of the app's screens: inflates the data-binding layout [layoutResourceId] into [binding],
 * fits the view to the system bars, hands back presses to [onCustomBackPresses], and shows what
 * its view models report (progress in [onExecuting], errors in [onError]).
 */
abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment(), BindingScreen {
    abstract val layoutResourceId: Int
    lateinit var binding: B

    /** The activity's screen events, kept once read, for a message the screen posts after it left. */
    override val screenEventViewModel: ScreenEventViewModel by activityViewModels()

    /** Pads the screen below the status bar; off where the screen draws under it. */
    open var isPaddingTopStatusBar: Boolean = true
    /** Pads the screen above the navigation bar. */
    open var isPaddingBottomNavigation: Boolean = false
    /** Leaves the status bar and the insets as they are. */
    open val skipSetupStatusBar: Boolean = false
    open val isLightStatusBars: Boolean = true
    open val isOverlapStatusBar: Boolean = false
    /** Whether the app lock may be shown over this screen when the app comes back. */
    open val isShowUnlockScreen: Boolean = true
    /** The screen's name in analytics, where it has one. */
    open val destinationName: String? = null

    abstract fun setupViewModel()
    abstract fun onViewBindingCreated()

    /** Runs after the view and its view models are set up. */
    open fun onInitializedView() {}

    /** True when the screen handled the back press itself. */
    open fun onCustomBackPresses(): Boolean = false

    /** The screen's title, where it has a toolbar. */
    open val titleResId: Int = 0

    /** The retry button of the screen's error view (see [showErrorView]). */
    open fun onRetry() {}

    /** Shows the toolbar's action [iconRes] (view `toolbarIcon`), which runs [onClick]. */
    fun setToolbarIcon(iconRes: Int, onClick: () -> Unit) {
        binding.root.findViewById<android.widget.ImageView>(com.valvirio.R.id.toolbarIcon)?.apply {
            setImageResource(iconRes)
            visibility = View.VISIBLE
            setOnClickListener { onClick() }
        }
    }

    /** Shows [title] in the toolbar (view `toolbarTitle`). */
    open fun onTitleChanged(title: String) {
        binding.root.findViewById<android.widget.TextView>(com.valvirio.R.id.toolbarTitle)?.text = title
    }

    fun showError(show: Boolean, message: String) = showErrorView(show, message)

    open fun setLoading(loading: Boolean) = onExecuting(loading)

    /** Shows or hides the error view (`errorView`) with [message]; its retry button calls [onRetry]. */
    fun showErrorView(show: Boolean, message: String = "") {
        val errorView = binding.root.findViewById<View>(com.valvirio.R.id.errorView) ?: return
        errorView.visibility = if (show) View.VISIBLE else View.GONE
        errorView.findViewById<android.widget.TextView>(com.valvirio.R.id.errorMessage)?.text = message
        errorView.findViewById<View>(com.valvirio.R.id.btnRetry)?.setOnClickListener { onRetry() }
    }

    /** Called when the app was unlocked again over this screen. */
    open fun onResumeAfterCheckShowPin() {}

    /** The user's wallet choices (masked balances, coin filter …). */
    val utils get() = WalletPreferences

    /** The child fragment manager while the screen is added. */
    val nullSafetyChildFragmentManager: FragmentManager? get() = if (isAdded) childFragmentManager else null

    /** The screens the user opened, shared by the activity's screens. */
    val userBehaviorViewModel: UserBehaviorViewModel get() = ViewModelProvider(requireActivity())[UserBehaviorViewModel::class.java]

    /** The colour [colorRes] of the app's resources. */
    fun getColorById(colorRes: Int): Int = androidx.core.content.ContextCompat.getColor(requireContext(), colorRes)

    /** Called when the device goes on or off line. */
    open fun onNetworkChanged(hasInternet: Boolean) {}

    /** Called when the exchange goes into or out of maintenance. */
    open fun onMaintenanceListener(isMaintenance: Boolean) {}

    /** Drops what the screen keeps beyond its view, when the user signs out. */
    open fun clearData() {}

    /** Called with the screens the user opened and that no screen handled yet. */
    open fun onTrackingComplete(screens: List<ScreenLauncher>) {}

    /** Hands the screens the user opened to [onTrackingComplete]. */
    fun subscribeScreenLauncher() {
        userBehaviorViewModel.launches().observe(viewLifecycleOwner) { onTrackingComplete(it) }
    }

    /** Lets the screen draw under the status bar, with light or dark icons as it asks. */
    fun android.view.Window.setupStatusBar(root: View) {
        WindowCompat.getInsetsController(this, root).isAppearanceLightStatusBars = isLightStatusBars
    }

    /** Called with the keyboard's height (0 when hidden) as the window insets change. */
    open fun onKeyboardInsets(rootView: View, inset: WindowInsetsCompat, keyboardHeight: Int) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    /** Each resume reaches [onResumeAfterCheckShowPin] once the app is unlocked. */
    override fun onResume() {
        super.onResume()
        doAfterUnlocked { onResumeAfterCheckShowPin() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!skipSetupStatusBar) setupSystemBars(view)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onCustomBackPresses() && !navController.popBackStack()) requireActivity().finish()
            }
        })
        userBehaviorViewModel.track(javaClass.simpleName)
        onViewBindingCreated()
        setupViewModel()
        onInitializedView()
    }

    private fun setupSystemBars(view: View) {
        activity?.window?.let {
            WindowCompat.getInsetsController(it, view).isAppearanceLightStatusBars = isLightStatusBars
        }
        val top = view.paddingTop
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            root.updatePadding(
                top = top + if (isPaddingTopStatusBar && !isOverlapStatusBar) bars.top else 0,
                bottom = bottom + if (isPaddingBottomNavigation) bars.bottom else 0,
            )
            onKeyboardInsets(root, insets, keyboard)
            insets
        }
    }

    /** Opens [to] without the screen transition, popping the stack to [popUpTo] (included) first. */
    fun navigateToWithoutAnimation(to: Int, arguments: Bundle? = null, popUpTo: Int? = null) {
        val options = NavOptions.Builder().setEnterAnim(0).setExitAnim(0).setPopEnterAnim(0).setPopExitAnim(0)
        popUpTo?.let { options.setPopUpTo(it, true) }
        navController.navigate(to, arguments, options.build())
    }
}
