/*
 * Sends one fixed-term earn subscription request and reacts to its outcome. Results from the view
 * model's subscribeResult go through showResult. SUCCESS schedules navigation to the success
 * screen and posts the cached approval data, PENDING only updates the status text, and any other
 * status or an onError call schedules navigation to the failed screen. Both navigations run after
 * 5000 ms. lastResult keeps the latest response or error text, so a recreated view does not resend
 * the request and refreshStatus can replay the outcome after the app is unlocked.
 */
package com.valvirio.android.earn.ui.subscribe

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.R as appR
import com.valvirio.android.AppConfig
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CoroutineHelper
import com.valvirio.android.EarnProcessingBinding
import com.valvirio.android.EarnSubscribeData
import com.valvirio.android.EarnSubscribeViewModel
import com.valvirio.android.EarnSubscriptionRequest
import com.valvirio.android.EarnSubscriptionResponse
import com.valvirio.android.EventBus
import com.valvirio.android.AppNavigator
import com.valvirio.android.SubscribeApproveEvent
import com.valvirio.android.formatEndDate
import com.valvirio.android.data.remote.response.earn.EarnSubscribeStatus
import com.valvirio.android.data.remote.response.earn.EarnType
import com.valvirio.earn.R
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

class EarnProcessingFragment : BaseBindingFragment<EarnProcessingBinding>() {
    /**
     * Null until the first outcome. It then holds an EarnSubscriptionResponse set by showResult,
     * or a String set by showFailure.
     */
    private var lastResult: Any? = null
    private val subscribeArgs by lazy { arguments?.getParcelable<EarnSubscribeData>("earn_subscribe") }
    private val viewModel: EarnSubscribeViewModel by viewModel()
    /**
     * Holds the one pending delayed navigation; each new schedule cancels the previous one first.
     */
    private var pollJob: Job? = null

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)

        viewModel.subscribeResult.observe(viewLifecycleOwner) {
            showResult(it)
        }

        // lastResult survives view recreation because it lives on the fragment, so the request is
        // sent only once per fragment instance. Missing arguments become empty strings in the
        // request.
        if (lastResult == null) {
            viewModel.subscribe(
                EarnSubscriptionRequest(
                    amount = subscribeArgs?.selectedProduct?.amount?.toPlainString() ?: "",
                    asset = subscribeArgs?.asset ?: "",
                    productId = subscribeArgs?.selectedProduct?.id ?: "",
                    earnType = EarnType.FIXED,
                    duration = subscribeArgs?.selectedProduct?.duration,
                    currency = subscribeArgs?.selectedProduct?.rate?.currency
                )
            )
        }
    }

    override val layoutResourceId get() = R.layout.fragment_earn_processing

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.inject()
    }

    override fun onDestroy() {
        // Stops a scheduled navigation from firing after the fragment is destroyed.
        pollJob?.cancel()
        super.onDestroy()
    }

    override fun onResumeAfterCheckShowPin() {
        refreshStatus()
    }

    override fun onError(code: Int, error: String) {
        showFailure(error)
    }

    override fun onViewBindingCreated() {
        binding.btnClose.setOnClickListener(::onCloseClicked)
        // An unlock result replays the stored outcome through refreshStatus.
        getNavigationResult<String>(lifecycleOwner = this, key = "on_boarding_auth_request_unlock_result") { refreshStatus() }
    }

    private fun showResult(response: EarnSubscriptionResponse) {
        lastResult = response

        when (response.status) {
            EarnSubscribeStatus.SUCCESS -> {
                pollJob?.cancel()
                // After 5000 ms this navigates to the success screen with the response and the
                // original arguments. It then posts the approval event.
                pollJob = CoroutineHelper.launchDelayed(lifecycleScope, 5000L) {
                    with(AppNavigator) {
                        this@EarnProcessingFragment.navigateSafe(
                            appR.id.action_earnProcessingFragment_to_earnSuccessfulFragment,
                            bundleOf("earn_subscribe_success" to response, "earn_subscribe" to subscribeArgs)
                        )
                    }
                    submitSubscription()
                }
            }
            EarnSubscribeStatus.PENDING -> {
                binding.tvStatusDescription.setText(response.message ?: "", TextView.BufferType.NORMAL)
            }
            else -> {
                // Covers every status other than SUCCESS and PENDING, using an empty message when
                // none is given.
                showFailure(response.message ?: "")
            }
        }
    }

    // Re-applies the last known result, e.g. after the app was unlocked again
    private fun refreshStatus() {
        // When nothing has arrived yet, lastResult is null and nothing happens.
        when (val result = lastResult) {
            is String -> showFailure(result)
            is EarnSubscriptionResponse -> when (result.status) {
                // Going back through showResult cancels any pending job and restarts the 5000 ms
                // timer.
                EarnSubscribeStatus.SUCCESS -> showResult(result)
                EarnSubscribeStatus.PENDING -> binding.tvStatusDescription.setText(result.message, TextView.BufferType.NORMAL)
                else -> showFailure(result.message ?: "")
            }
        }
    }

    private fun showFailure(errorText: String) {
        // Replacing the response with the error text means a later refreshStatus replays the
        // failure. It also means submitSubscription's endDate cast yields null.
        lastResult = errorText
        pollJob?.cancel()
        pollJob = CoroutineHelper.launchDelayed(lifecycleScope, 5000L) {
            with(AppNavigator) {
                this@EarnProcessingFragment.navigateSafe(
                    appR.id.action_earnProcessingFragment_to_earnFailedFragment,
                    bundleOf("earn_subscribe_failed_msg" to errorText)
                )
            }
        }
    }

    private fun submitSubscription() {
        // Any exception while building or posting the event is caught here, and in that case the
        // clear below is not reached.
        runCatching {
            AppConfig.SubscribeCache.approveData?.let { session ->
                EventBus.post(
                    SubscribeApproveEvent(
                        earnProductAssetName = session.earnProductAssetName,
                        earnProductId = session.earnProductId,
                        earnProductDuration = session.earnProductDuration,
                        earnAssetAmount = session.earnAssetAmount,
                        earnAssetId = session.earnAssetId,
                        earnAssetName = session.earnAssetName,
                        earnAssetType = session.earnAssetType,
                        earnAssetAbbreviation = session.earnAssetAbbreviation,
                        earnProductFixedCryptoRatePerDay = session.earnProductFixedCryptoRatePerDay,
                        earnAssetNetwork = session.earnAssetNetwork,
                        earnRewardStrategy = session.earnRewardStrategy,
                        earnFixedEndDate = formatEndDate((lastResult as? EarnSubscriptionResponse)?.endDate),
                    )
                )
            }

            // Cleared after posting so the same approval data is not posted again. It is also set
            // to null when it already was null.
            AppConfig.SubscribeCache.approveData = null
        }
    }

    private fun onCloseClicked(view: View) {
        customBackNewBottomNav()
    }
}
