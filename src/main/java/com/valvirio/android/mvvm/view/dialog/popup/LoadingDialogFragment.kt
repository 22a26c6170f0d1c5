/*
 * Shows a loading animation that marks the app as loading and closes itself by checking
 * AppConfig.isLoading once a second, for at most 20 seconds. The timer is built in
 * onViewBindingCreated, started in onResume and cancelled in onPause, so it only counts while the
 * fragment is resumed.
 */
package com.valvirio.android.mvvm.view.dialog.popup

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.FragmentLoadingDialogBinding
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment

class LoadingDialogFragment : BaseBindingDialogFragment<FragmentLoadingDialogBinding>() {

    var countDownTimer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        binding.loadingAnimation.pauseAnimation()
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        binding.loadingAnimation.playAnimation()
        // start() restarts the countdown from the full 20 seconds, so each resume resets the cap.
        countDownTimer?.start()
    }

    override fun onViewBindingCreated() {
        // The flag is set before the timer exists, so the first tick does not see a stale false;
        // the dialog closes on the first tick after other code clears it.
        AppConfig.setLoading(true)
        dialog?.setCanceledOnTouchOutside(false)
        // Closes the dialog once loading ends, or after 20 seconds at the latest
        countDownTimer = object : CountDownTimer(20000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (!AppConfig.isLoading()) {
                    binding.loadingAnimation.pauseAnimation()
                    // Cancelling stops later ticks and onFinish, so popBackStack runs only once.
                    countDownTimer?.cancel()
                    popBackStack()
                }
            }

            override fun onFinish() {
                popBackStack()
            }
        }
    }

    override val layoutResourceId get() = R.layout.fragment_loading_dialog

    override fun setupViewModel() {}
}
