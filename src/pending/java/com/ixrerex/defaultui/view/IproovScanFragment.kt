/*
 * Runs one biometric scan screen and reflects the scan's progress in its views. createLayout
 * inflates the layout, keeps the views in nullable fields and wires the start button.
 * onViewCreated subscribes to the activity-scoped view model's scan steps, and each step updates
 * the button, the loading overlay or the text. A click puts the button into its loading state and
 * asks the view model's scan part to start. A RETRY step turns the screen into a failure prompt.
 * onDestroyView clears the view fields, so every view access goes through a null-safe call.
 */
package com.ixrerex.defaultui.view

import viewmodel.JumioViewModel
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.ixrerex.commons.log.Log
import com.ixrerex.defaultui.R
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.views.IxrerexAnimationView

/**
 * A fragment of the scan flow for iProov module, extends  [BaseFragment]
 *
 */
class IproovScanFragment : BaseFragment() {
    /**
     * Scoped to the hosting activity, so this fragment reads the same scan part and retry reason
     * as anything else in that activity.
     */
    private val ixrerexViewModel: JumioViewModel by activityViewModels()

    /**
     * The [IxrerexScanStep] [Observer] reacts to the current scan steps:
     * - It toggles the loading state of the start button
     * - It shows the analyzing state once the image is taken
     * - It handles the [IxrerexScanStep.RETRY] for the iProov errors.
     */
    private val scanStepObserver = Observer<IxrerexScanStep>(fun(step) {
        Log.i(TAG, "Event ${step.name} received")
        when (step) {
            IxrerexScanStep.PREPARE -> showStartButtonLoading()
            IxrerexScanStep.STARTED -> hideStartButtonLoading()
            IxrerexScanStep.IMAGE_TAKEN -> callback?.updateLoadingState(LoadingView.State(LoadingView.ViewState.PROGRESS, R.string.ixrerex_analyzing_biometric))
            IxrerexScanStep.RETRY -> {
                // If a RETRY step arrives with no stored reason, the screen is left exactly as it
                // was.
                ixrerexViewModel.retryReason ?: return
                callback?.hideLoading()
                val retryReason = ixrerexViewModel.retryReason
                tvTitle?.text = context?.getText(R.string.ixrerex_iproov_failure_generic_title)
                // Reason codes 100 and 0x2 get the fixed bulleted help list, aligned to the start.
                // Any other code shows the reason's own message centered.
                if (retryReason?.code == 100 || retryReason?.code == 0x2) {
                    tvDescription?.gravity = Gravity.START
                    tvDescription?.text = getIproovRetryHelpText()
                } else {
                    tvDescription?.text = retryReason?.message
                    tvDescription?.gravity = Gravity.CENTER
                }
                // Converts 16 dp to pixels. At density 2.0 this gives 32 px on every side. Without
                // a context the density falls back to 0, so the padding becomes 0.
                val dens = context?.resources?.displayMetrics?.density ?: 0f
                val padding = (16 * dens).toInt()
                svDescription?.setPadding(padding, padding, padding, padding)
                svDescription?.setBackgroundResource(R.drawable.ixrerex_rounded_text_background)
                // Re-enables the button and relabels it, so the next click goes through
                // showStartButtonLoading and startIproov again as a retry.
                hideStartButtonLoading()
                startButton?.text = getString(R.string.ixrerex_error_button_retry)
                // Only replays the help animation when the view still exists; the force-unwrap on
                // the next line relies on this check.
                iproovAnimationLayout ?: return
                ixrerexViewModel.scanPart?.getHelpAnimation(iproovAnimationLayout!!)
            }
            else -> {
            }
        }
    })

    //region Layout variable
    private var iproovAnimationLayout: IxrerexAnimationView? = null
    private var baseLayout: ConstraintLayout? = null

    private var startButton: MaterialButton? = null
    private var tvDescription: AppCompatTextView? = null
    private var svDescription: NestedScrollView? = null
    private var tvTitle: AppCompatTextView? = null
    //endregion

    // region Layout methods
    private fun getIproovRetryHelpText() = listOf(
        R.string.ixrerex_iproov_failure_generic_angle,
        R.string.ixrerex_iproov_failure_generic_glare,
        R.string.ixrerex_iproov_failure_generic_light
    ).joinToString("\n• ", prefix = "• ") { getString(it) }

    private fun hideStartButtonLoading() {
        startButton?.isEnabled = true
        startButton?.setShowProgress(false)
    }

    /**
     * Checking isEnabled makes repeated calls harmless. For example, a click followed by a PREPARE
     * step sets the loading label only once, and a null button does nothing.
     */
    private fun showStartButtonLoading() {
        if (startButton?.isEnabled == true) {
            startButton?.text = getString(R.string.ixrerex_loading_title)
            startButton?.isEnabled = false
            startButton?.setShowProgress(true)
        }
    }

    /**
     * Every view except the root is looked up under baseLayout. If that id is missing, all the
     * other fields stay null and the later updates silently do nothing.
     */
    override fun createLayout(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.fragment_scan_iproov, container, false)
        baseLayout =
            rootView.findViewById(R.id.baseLayout)
        iproovAnimationLayout = baseLayout?.findViewById(R.id.iproov_animation_view)
        startButton = baseLayout?.findViewById(R.id.btn_start)
        startButton?.text = context?.getString(R.string.ixrerex_start_button)
        tvTitle = baseLayout?.findViewById(R.id.tv_title)
        tvDescription = baseLayout?.findViewById(R.id.tv_description)
        svDescription = baseLayout?.findViewById(R.id.sv_description)
        tvTitle?.gravity = Gravity.CENTER
        tvTitle?.text = context?.getString(R.string.ixrerex_identity_title)


        startButton?.setOnClickListener {
            showStartButtonLoading()
            startIproov()
        }
        return rootView
    }

    /**
     * Drops the view references once the view is gone. The next createLayout fills them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        startButton = null
        tvDescription = null
        svDescription = null
        tvTitle = null
        baseLayout = null
        iproovAnimationLayout = null
    }

    /**
     * Replays the help animation each time the fragment becomes started, as long as a view exists.
     */
    override fun onStart() {
        super.onStart()
        iproovAnimationLayout?.let { ixrerexViewModel.scanPart?.getHelpAnimation(it) }
    }
    // endregion Layout methods

    // region Observer methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    /**
     * The [JumioViewModel.scanSteps] observer bindings with the [scanStepObserver]
     *
     */
    private fun initObservers() {
        // Binding to viewLifecycleOwner removes the observer together with the view, and each new
        // view subscribes again.
        ixrerexViewModel.scanSteps.observe(viewLifecycleOwner, scanStepObserver)
    }
    // endregion Observer methods

    //region Iproov
    private fun startIproov() {
        ixrerexViewModel.scanPart?.start()
    }
    //endregion iProov

    companion object {
        private var TAG = IproovScanFragment::class.java.simpleName
    }
}
