/*
 * Shows a waiting screen for a redeem request, then moves on to a success or failure screen after
 * five seconds. The request is submitted once, and its outcome (a RedeemPortfolioResponse or an
 * error message) is kept in pendingResult. resumePending replays that outcome when the screen
 * resumes after a PIN check or when an unlock result arrives, which schedules the navigation
 * again. Each new outcome cancels the job scheduled before it, and onDestroy cancels any job still
 * waiting.
 */
package com.valvirio.android.earn.ui.portfolio

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EarnRedeemProcessingBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.RedeemArgs
import com.valvirio.android.RedeemPortfolioResponse
import com.valvirio.android.RedeemProcessingViewModel
import com.valvirio.android.TaskScheduler
import com.valvirio.earn.R
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class EarnPortfolioFixedRedeemProcessingFragment : BaseBindingFragment<EarnRedeemProcessingBinding>() {

    private val redeemArgs: RedeemArgs? by lazy {
        arguments?.getParcelable("DATA")
    }

    private val viewModel: RedeemProcessingViewModel by viewModel()

    /**
     * Holds either a RedeemPortfolioResponse or an error String; resumePending ignores any other
     * value, and a non-null value stops setupViewModel from submitting again.
     */
    private var pendingResult: Any? = null
    private var processingJob: Job? = null

    override val layoutResourceId get() = R.layout.fragment_earn_portfolio_fixed_redeem_processing

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    override fun onDestroy() {
        processingJob?.cancel()
        super.onDestroy()
    }

    override fun onViewBindingCreated() {
        binding.backButton.setOnClickListener {
            customBackNewBottomNav("ITEM_BACK_EARN")
        }

        getNavigationResult<String>(this, "on_boarding_auth_request_unlock_result") {
            resumePending()
        }
    }

    override fun setupViewModel() {
        observeDefaultError(viewModel)

        viewModel.result.observe(viewLifecycleOwner) { showSuccess(it) }

        // When the view is rebuilt on a fragment that already has an outcome, the request is not
        // sent a second time.
        if (pendingResult == null) {
            redeemArgs?.reference?.let { viewModel.submit(it) }
        }
    }

    // region Pin Unlock

    override fun onResumeAfterCheckShowPin() {
        resumePending()
    }

    private fun resumePending() {
        when (val r = pendingResult) {
            is String -> showFailure(r)
            is RedeemPortfolioResponse -> showSuccess(r)
            else -> {}
        }
    }

    // endregion

    // region Navigation

    override fun onError(code: Int, error: String) {
        showFailure(error)
    }

    private fun showSuccess(redeemPortfolioResponse: RedeemPortfolioResponse) {
        pendingResult = redeemPortfolioResponse
        // Cancelling first means only one delayed navigation is pending, so a later outcome
        // replaces an earlier one.
        processingJob?.cancel()

        processingJob = TaskScheduler.schedule(lifecycleScope, 5000L) {
            val portfolioName = redeemArgs?.portfolio?.name
            // The portfolio name is attached only when the delay ends, just before the response is
            // passed to the success screen.
            redeemPortfolioResponse.setPortfolioName(portfolioName)

            AppNavigator.navigate(
                this,
                com.valvirio.R.id.actionToRedeemSuccess,
                bundleOf("DATA" to redeemPortfolioResponse)
            )
        }
    }

    private fun showFailure(errorMessage: String) {
        pendingResult = errorMessage
        processingJob?.cancel()

        processingJob = TaskScheduler.schedule(lifecycleScope, 5000L) {
            AppNavigator.navigate(
                this,
                com.valvirio.R.id.actionToRedeemFail,
                bundleOf("earn_subscribe_failed_msg" to errorMessage)
            )
        }
    }

    // endregion
}
