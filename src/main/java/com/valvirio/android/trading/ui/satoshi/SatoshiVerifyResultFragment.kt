/*
 * Shows the outcome of an address verification and keeps polling its status until the result is
 * expired or completed. onAttach reads the verify data from the arguments. onViewBindingCreated
 * then either shows a final layout at once or starts verification and a repeating 15-second timer
 * that calls checkStatus. Each verifyResult event replaces verifyData, switches the layout and
 * stops the timer on a final status. Buttons return to the instruction flow through "CONFIRM"
 * navigation results, or leave the flow based on the source held in the nav-graph view model.
 */
package com.valvirio.android.trading.ui.satoshi

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.AskedQuestionDialog
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.DeepLinkViewModel
import com.valvirio.android.FragmentResultRegistrar
import com.bumptech.glide.Glide
import com.valvirio.android.InstructionViewModel
import com.valvirio.android.SatoshiData
import com.valvirio.android.SatoshiResultWrapper
import com.valvirio.android.SatoshiVerifyData
import com.valvirio.android.SatoshiVerifyResultBinding
import com.valvirio.android.hide
import com.valvirio.android.mvvm.common.enums.SatoshiVerifyStatus
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.trading.R as TradingR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SatoshiVerifyResultFragment : BaseBindingFragment<SatoshiVerifyResultBinding>() {

    private val viewModel: InstructionViewModel by viewModel()

    /**
     * Scoped to the satoshi_graph navigation graph, so destinations in that graph share one
     * instance; this screen reads walletCode and source from it.
     */
    private val dataViewModel: DeepLinkViewModel by koinNavGraphViewModel(R.id.satoshi_graph)

    /**
     * Cancelled in onDetach and whenever a final status arrives, so polling does not outlive the
     * fragment.
     */
    private var countDownTimer: CountDownTimer? = null
    private var verifyData: SatoshiVerifyData? = null
    /**
     * Mirrors the last value passed to showLayoutState.
     */
    private var layoutState = 0
    /**
     * Once set, onExecuting ignores every later call, so executing signals from the repeated
     * status polls never reach the base class.
     */
    private var hasExecuted = false

    override val layoutResourceId get(): Int {
        return TradingR.layout.fragment_satoshi_verify_result
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.init()
        // If the argument is missing, verifyData stays null and onViewBindingCreated takes its
        // fallback branch with an empty address.
        verifyData = arguments?.getParcelable("SATOSHI_DATA")
    }

    override fun onDetach() {
        countDownTimer?.cancel()
        super.onDetach()
    }

    override fun onExecuting(isExecuting: Boolean) {
        // Only the first run reaches the base class: a true call passes through, the first false
        // call sets hasExecuted and passes through, and everything after that is dropped.
        if (hasExecuted) return

        if (isExecuting.not()) {
            hasExecuted = true
        }
        super.onExecuting(isExecuting)
    }

    override fun onViewBindingCreated() {
        binding.layoutVerify.apply {
            setData(verifyData)

            Glide.with(requireContext())
                .load(R.drawable.loading_new)
                .into(layoutProcessing.imgProcessing)

            txtMistakeTransaction.onClick {
                AppNavigator.navigate(
                    this@SatoshiVerifyResultFragment,
                    R.id.actionSatoshiMistakeTransactionDialog,
                )
            }
        }

        bindClickActions()

        // A null or unrecognised status falls to the else branch, which starts a fresh
        // verification.
        when (verifyData?.status) {
            SatoshiVerifyStatus.EXPIRED.status -> {
                showLayoutState(1)
            }

            SatoshiVerifyStatus.COMPLETED.status -> {
                showLayoutState(2)
            }

            else -> {
                // orEmpty sends an empty string when there is no address; polling starts right
                // after the verify request.
                viewModel.startVerify(verifyData?.address.orEmpty())
                startCountdown()
            }
        }
    }

    override fun setupViewModel() {
        viewModel.run {
            observeBaseViewModel(viewModel)
            verifyResult.observeEvent(viewLifecycleOwner) {
                // The event's second element must be a SatoshiResultWrapper or null. A null result
                // clears verifyData and matches neither status, so the layout stays as it is and
                // the timer keeps running.
                val data = it.second as SatoshiResultWrapper?
                binding.layoutVerify.setData(data?.verifyData)

                verifyData = data?.verifyData
                val status = data?.verifyData?.status
                // Only these two final statuses stop the timer; any other status leaves polling
                // active.
                if (status == SatoshiVerifyStatus.EXPIRED.status) {
                    showLayoutState(1)
                    countDownTimer?.cancel()
                } else if (status == SatoshiVerifyStatus.COMPLETED.status) {
                    showLayoutState(2)
                    countDownTimer?.cancel()
                }
            }

            // A "CONFIRM" result delivered back to this destination makes the screen leave the
            // same way as the try-another-address button.
            FragmentResultRegistrar.register(
                navController = navController,
                key = "CONFIRM",
                lifecycleOwner = viewLifecycleOwner,
            ) {
                tryAnotherAddressAction()
            }

            destinationTagBackup.observeEvent(viewLifecycleOwner) {
                showDestinationTag(it)
            }

            processingInfo.observeEvent(viewLifecycleOwner) {
                binding.layoutVerify.layoutProcessing.tvProcessingContent.text = getString(
                    TradingR.string.travel_rule_text_satoshi_test_processing_content_1,
                    it.amount,
                )
            }
        }
    }

    private fun bindClickActions() {
        binding.txtTryAgainClick.onClick {
            verifyData?.let {
                // At step 4 the instruction screen first receives false under "CONFIRM". Then it
                // is reopened at step 1 with SatoshiData rebuilt from the current request id,
                // address and tag fields.
                if (SatoshiInstructionFragment.getCurrentStep() == 4) {
                    setNavigationResult("CONFIRM", false)
                }
                navigateToWithoutAnimation(
                    resId = R.id.actionTimeOutTryStep1Again,
                    bundle = bundleOf(
                        "SATOSHI_DATA" to SatoshiData(
                            requestId = it.requestId,
                            address = it.address,
                            destinationTagType = it.destinationTagType,
                            destinationTagLabel = it.destinationTagLabel,
                        ),
                    ),
                    destination = R.id.satoshiInstructionFragment,
                )
            }
        }

        binding.txtTryAnotherAddressClick.onClick {
            tryAnotherAddressAction()
        }

        binding.imgSatoshiTestGuide.onClick {
            AskedQuestionDialog.newInstance("satoshi_test").show(
                childFragmentManager,
                "ParentAskedQuestionDialog",
            )
        }

        binding.txtProcessingClick.onClick {
            clearScreenEvent()
        }

        binding.txtSuccessClick.onClick {
            onCloseClicked()
        }
    }

    private fun openWalletHistory() {
        // The URL is built from the wallet code in the shared view model and opened by whatever
        // app handles ACTION_VIEW.
        val history = buildWalletHistoryUrl(dataViewModel.walletCode)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(history)))
    }

    private fun startCountdown() {
        refreshStatus()

        countDownTimer?.cancel()
        // onTick does nothing, so only onFinish matters: the status is checked once right away and
        // then about every 15 seconds.
        countDownTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // Restarts itself so the status keeps being polled
            override fun onFinish() {
                // Restarting a finished CountDownTimer runs it again for the full 15 seconds, so
                // the loop continues until cancel is called.
                countDownTimer?.start()
                refreshStatus()
            }
        }
        countDownTimer?.start()
    }

    private fun onCloseClicked() {
        // The close action depends on where the flow was entered; any source other than the two
        // named ones reports success and pops.
        when (dataViewModel.source) {
            "FROM_REFUND" -> {
                openWalletHistory()
            }

            "FROM_RECEIVE" -> {
                // Pops this screen, notifies the screen change, marks "ITEM_MORE" as selected and
                // opens the address book graph.
                popBackStack()
                screenEventViewModel.notifyScreenChanged()
                AnalyticsTracker.appConfig.setSelectedItem("ITEM_MORE")
                AppNavigator.navigate(
                    fragment = this,
                    destinationId = R.id.address_book_graph,
                )
            }

            else -> {
                setNavigationResult("CONFIRM", true)
                popBackStack()
            }
        }
    }

    // 0 = processing, 1 = expired, 2 = completed
    private fun showLayoutState(state: Int) {
        val viewBinding = binding
        layoutState = state

        val verifyBinding = viewBinding.layoutVerify
        // Scrolls back to the top so the newly shown section is visible from its start.
        verifyBinding.scrollView.fullScroll(View.FOCUS_UP)

        // State 2 hides both the processing and time-out views and shows the success views. A
        // value other than 0, 1 or 2 changes only the scroll position.
        when (state) {
            0 -> {
                viewBinding.llTimeOut.hide()
                viewBinding.txtProcessingClick.show()

                verifyBinding.layoutTimeOut.clMain.hide()
                verifyBinding.layoutProcessing.clMain.show()
            }

            1 -> {
                viewBinding.llTimeOut.show()
                viewBinding.txtProcessingClick.hide()

                verifyBinding.layoutTimeOut.clMain.show()
                verifyBinding.layoutProcessing.clMain.hide()
            }

            2 -> {
                viewBinding.llTimeOut.hide()
                viewBinding.txtProcessingClick.hide()

                verifyBinding.layoutTimeOut.clMain.hide()
                verifyBinding.layoutProcessing.clMain.hide()

                viewBinding.txtSuccessClick.show()
                viewBinding.layoutSuccess.clMain.show()
            }
        }
    }

    private fun showDestinationTag(destinationTagFirebaseBackUp: String?) = with(binding.layoutVerify) {
        // The tag group is shown when both the title and the tag are present. If the tag is empty
        // but the title exists, the backup string fills the tag, provided it is non-empty. In
        // every other case the group's visibility is not changed.
        if (data?.destinationTagTitle.isNullOrEmpty().not() && data?.destinationTag.isNullOrEmpty().not()) {
            groupDestinationTag.show()
        } else if (data?.destinationTagTitle.isNullOrEmpty().not() && data?.destinationTag.isNullOrEmpty() && destinationTagFirebaseBackUp.isNullOrEmpty().not()) {
            tvDestinationTag.text = destinationTagFirebaseBackUp
            groupDestinationTag.show()
        }
    }

    private fun tryAnotherAddressAction() {
        // Runs in the view lifecycle scope, so the delayed pop is dropped if the view is destroyed
        // within the 200 ms.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            // Reports true only when the instruction flow is at step 2, and false at any other
            // step.
            setNavigationResult("CONFIRM", SatoshiInstructionFragment.getCurrentStep() == 2)
            popBackStack()
        }
    }

    private fun refreshStatus() {
        // Sends an empty request id when verifyData or its requestId is null.
        viewModel.checkStatus(verifyData?.requestId.orEmpty())
    }

    private fun clearScreenEvent() {
        // Ends the flow through the shared screen event view model instead of popping only this
        // screen.
        screenEventViewModel.finishFlow()
    }

    companion object
}
