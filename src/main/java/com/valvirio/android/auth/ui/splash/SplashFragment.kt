/*
 * Decides where the app goes from the launch screen. On creation it asks the shared
 * FirebaseDomainViewModel for app config and starts a repeating check; setupViewModel then checks
 * device integrity and either waits on LockManager's lock state or goes straight to the update
 * check. Once the update helper reports any state other than FORCE_UPDATE, routeOnStart sends the
 * user to the login graph when ApiSecretProvider gives no secret, or else to the main, fingerprint
 * or PIN screen. navigationPending links routing to the repeating check: it is set as navigation
 * starts and cleared when the check re-runs setup.
 */
package com.valvirio.android.auth.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navOptions
import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.DeviceIntegrityEvent
import com.valvirio.android.DialogHost
import com.valvirio.android.EventBus
import com.valvirio.android.LockManager
import com.valvirio.android.AppNavigator
import com.valvirio.android.ScreenTrackerInit
import com.valvirio.android.SplashBinding
import com.valvirio.android.UnlockRequiredEvent
import com.valvirio.android.UpdateVersionHelper
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppPreferences
import com.valvirio.android.StringUtils
import com.valvirio.android.data.version.UpdateVersionState
import com.valvirio.android.isDeviceCompromised
import com.valvirio.android.isUnlockRequired
import com.valvirio.android.mvvm.common.firebase.FirebaseDomainViewModel
import com.valvirio.android.mvvm.common.others.DialogActionType
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SplashFragment : BaseBindingFragment<SplashBinding>(), DialogHost {

    override val layoutResourceId: Int = com.valvirio.auth.R.layout.activity_splash

    /**
     * The helper is the activity's loading dialog, found only when the host is CHMainActivity;
     * otherwise it is null, every call on it is skipped, and checkForUpdates never reaches
     * routeOnStart.
     */
    private val updateVersionHelperLazy = lazy {
        (activity as? CHMainActivity)?.getLoadingDialog()
    }

    val updateVersionHelper: UpdateVersionHelper? by updateVersionHelperLazy

    private val firebaseViewModelLazy = activityViewModel<FirebaseDomainViewModel>()

    private val firebaseViewModel by firebaseViewModelLazy

    override var isShowUnlockScreen: Boolean = false

    private val lockManagerLazy = lazy { LockManager() }

    private val lockManager by lockManagerLazy

    /**
     * Set by navigateToNextScreen and read by circlePlay; reset in onCreate so a recreated
     * fragment starts without a pending retry.
     */
    private var navigationPending = false

    override fun onCustomBackPresses(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ScreenTrackerInit.initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationPending = false
        firebaseViewModel.fetchAppConfig()
        // Observed with the fragment itself as owner, because onCreate runs before a view exists
        // and viewLifecycleOwner cannot be used yet.
        firebaseViewModel.mFetchedMobileDomainUrl.observe(this) { mDomain ->
            screenEventViewModel.onMobileDomainFetched()
        }
        // Started from onCreate, so one loop begins per fragment instance; launchWhenStarted
        // suspends the body while the fragment is below STARTED.
        circlePlay()
    }

    override fun setupViewModel() {
        firebaseViewModel.fetchFeatureFlag()
        checkDeviceIntegrity()
        // When unlock is required, update checking waits until LockManager reports a lock state.
        if (requireContext().isUnlockRequired()) {
            EventBus.post(UnlockRequiredEvent())
            observeLockState()
        } else {
            checkForUpdates()
        }
    }

    override fun onViewBindingCreated() {
        // The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val bottomInset = navigationBars.bottom
            insets
        }
    }

    override fun openDefaultDialog(
        title: String?,
        message: String?,
        icon: Int,
        positiveButtonText: Int?,
        isCancellable: Boolean,
        action: (DialogActionType) -> Unit
    ) {
        // Runs DialogHost's default body, selected explicitly through the qualified super call.
        super<DialogHost>.openDefaultDialog(
            title,
            message,
            icon,
            positiveButtonText,
            isCancellable,
            action
        )
    }

    // Every 5 seconds, retries setup if a navigation was started but the splash screen is still shown.
    private fun circlePlay() {
        lifecycleScope.launchWhenStarted {
            // Retries only while the current destination's label still matches the splash screen,
            // meaning the earlier navigation did not take effect.
            if (navigationPending && StringUtils.isEqual(
                    navController.currentDestination?.label, "fragment_splash"
                )
            ) {
                // Cleared before rerunning setup, so each stalled navigation triggers one retry
                // unless navigateToNextScreen sets the flag again.
                navigationPending = false
                setupViewModel()
            }
            delay(5000)
            circlePlay()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun routeOnStart() {
        // Runs first so the lock flag is set whenever no PIN code is stored, whichever branch
        // follows.
        resetLockState()
        // A null or empty secret opens the login graph with the fragment's own arguments; popUpTo
        // without inclusive keeps the splash entry and drops anything above it.
        if (!ApiSecretProvider.getSecret().isNullOrEmpty()) {
            navigateToNextScreen()
        } else {
            navController.navigate(
                R.id.login_nav_graph, arguments, navOptions {
                    popUpTo(R.id.splashFragment)
                })
        }
    }

    private fun navigateToNextScreen() {
        navigationPending = true
        // The auto-lock setting is stored by the Flutter module in its own preferences file.
        val sharedPref = context?.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val autoLockFlutterEnabled = sharedPref?.getBoolean("flutter.auto_lock_flutter_enabled", false)
        // Compared with true because sharedPref is null when the fragment has no context, and that
        // null counts as disabled.
        if (autoLockFlutterEnabled == true) {
            Log.e(tag, "flutter.autoLockFlutterEnabled ${autoLockFlutterEnabled}")
            val loadingDialog = (activity as? CHMainActivity)?.getLoadingDialog()
            // The loading dialog's update is stopped before jumping straight to the main screen
            // without animation.
            loadingDialog?.stopUpdate()
            navigateToWithoutAnimation(
                to = R.id.newMainFragment,
                arguments = arguments,
                popUpTo = R.id.splashFragment
            )
            return
        }
        // Both targets get the same three extras; deep-link values are copied from arguments and
        // become null when absent.
        if (CheckoutKeys.isFingerprintEnabled) {
            AppNavigator.navigate(
                this,
                R.id.fingerPrintFragment,
                Bundle().apply {
                    putString("on_boarding_auth_result", "on_boarding_auth_to_main")
                    putString("DATA_FROM_DEEP_LINK", arguments?.getString("DATA_FROM_DEEP_LINK"))
                    putString("EXTRAS_FROM_DEEP_LINK", arguments?.getString("EXTRAS_FROM_DEEP_LINK"))
                }
            )
        } else {
            AppNavigator.navigate(
                this,
                R.id.pinFragment,
                Bundle().apply {
                    putString("on_boarding_auth_result", "on_boarding_auth_to_main")
                    putString("DATA_FROM_DEEP_LINK", arguments?.getString("DATA_FROM_DEEP_LINK"))
                    putString("EXTRAS_FROM_DEEP_LINK", arguments?.getString("EXTRAS_FROM_DEEP_LINK"))
                }
            )
        }
    }

    private fun resetLockState() {
        if (CheckoutKeys.getPinCode() == null){
            AppPreferences.setLockEnabled()
        }
    }

    private fun checkForUpdates() {
        updateVersionHelper?.checkUpdate(true)

        // Clearing old observers first means repeated calls, from the retry loop or the dialog, do
        // not stack observers that would each call routeOnStart.
        updateVersionHelper?.updateState?.removeObservers(viewLifecycleOwner)
        updateVersionHelper?.updateState?.observe(viewLifecycleOwner) { updateState ->
            when (updateState) {
                // A forced update leaves the user on the splash screen; every other state routes
                // onward.
                UpdateVersionState.FORCE_UPDATE -> {
                }

                else -> {
                    routeOnStart()
                }
            }
        }
    }

    private fun observeLockState() {
        // Refreshed before observing so the observer gets the current lock state.
        lockManager.refresh()
        lockManager.lockState.removeObservers(viewLifecycleOwner)
        lockManager.lockState.observe(viewLifecycleOwner) { isLockEnabled ->
            if (isLockEnabled) {
                // A session-ended dialog is shown first, and confirming it continues to the update
                // check.
                ConfirmDialog {
                    checkForUpdates()
                }.apply {
                    setTitle(this@SplashFragment.getString(R.string.session_ended_title))
                    setMessage(this@SplashFragment.getString(R.string.session_ended_message))
                }.show(parentFragmentManager, ConfirmDialog::class.simpleName)
            } else {
                checkForUpdates()
            }
        }
    }

    private fun checkDeviceIntegrity() {
        val context = requireContext()
        // Only posts an event; setup goes on to the lock and update checks either way.
        if (context.isDeviceCompromised()) {
            EventBus.post(DeviceIntegrityEvent())
        }
    }
}
