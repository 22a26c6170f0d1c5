/*
 * Hosts the onboarding Flutter screen in a fragment and wires up its platform channels. A route
 * passed in the fragment arguments is handed to reloadRoute through a callback that is registered
 * before the base engine setup runs. Channels are attached to the current binary messenger in
 * setupListeners and released again in onStop. Back presses are handled here, and a second press
 * within two seconds finishes the activity.
 */
package com.valvirio.android.auth.ui.onboarding

import android.os.SystemClock
import com.valvirio.R
import com.valvirio.android.BaseFlutterScreenFragment
import com.valvirio.android.OnboardingFlutterDelegate
import com.valvirio.android.MessageDialogHelper
import com.valvirio.android.mvvm.common.firebase.FirebaseDomainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewOnboardingFlowFlutter : BaseFlutterScreenFragment(), OnboardingFlutterDelegate {

    override var flutterRoute: String = "/onboarding"

    override val layoutResourceId: Int = R.layout.base_flutter_fragment

    override var flutterEngineId: String = "ENGINE_ONBOARDING"

    override var tagFragment: String = "NewOnboardingFlowFlutter"

    override val isShowUnlockScreen: Boolean = false

    val firebaseViewModel: FirebaseDomainViewModel by sharedViewModel()

    private var lastBackPressedTime: Long = 0
    /**
     * On a first press away from "/onboarding", Flutter returns to the onboarding route, the exit
     * hint is shown and the two-second window starts. A press while already on "/onboarding" does
     * nothing and leaves lastBackPressedTime unchanged.
     */
    private fun handleBackPress() {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - lastBackPressedTime > 2000) {

            if (latestRoute != "/onboarding") {
                reloadRoute(flutterRoute)
                addFlutterView()
                lastBackPressedTime = elapsedRealtime
                val message = resources.getString(R.string.click_back_again_to_exit)
                with(MessageDialogHelper) {
                    showMessage(message)
                }
            }
        } else {
            requireActivity().finish()
        }
    }

    override fun initFlutterEngine() {
        // The route callback is registered before super.initFlutterEngine runs.
        arguments?.observeArguments { route ->
            reloadRoute(route)
        }
        super.initFlutterEngine()
    }

    override fun onStop() {
        super.onStop()
        releaseChannels()
    }

    override fun setupListeners() {
        // If no messenger is available, none of the channels is set up.
        currentBinaryMessenger()?.let {
            setupPlatformChannel(it)
            setupEventChannel(firebaseViewModel, screenEventViewModel, it)
            setupNavigationChannel(it)
            setupAuthChannel(it)
            setupStorageChannel(it)
        }
    }

    override fun setupObservers() {
    }

    override fun setupViewModel() {
    }

    /**
     * Returning true reports each back press as handled by this fragment.
     */
    override fun onCustomBackPresses(): Boolean {
        handleBackPress()
        return true
    }
}
