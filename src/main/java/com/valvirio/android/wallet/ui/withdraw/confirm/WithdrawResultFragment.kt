/*
 * Shows the result screen of a withdrawal, driven by a WithdrawState passed in the arguments under
 * "PARAM_OBJECT". onAttach puts that state into the view model, onViewBindingCreated inflates an
 * info stub whose layout depends on isSendCoin, and setupViewModel wires observers for title text,
 * send-coin progress, errors and loading. A completed send-coin update leads, after a short delay,
 * to the send-coin result screen. An incomplete one is pushed into the inflated stub's binding.
 * The stub's inflate listener reads withdrawState, so the state has to be set before
 * setupStubLayout runs.
 */
package com.valvirio.android.wallet.ui.withdraw.confirm

import android.content.Context
import android.os.Bundle
import android.view.ViewStub
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppInitializer2
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.AppNavigator
import com.valvirio.android.ViewBinder
import com.valvirio.android.ViewBindingSetter
import com.valvirio.android.WithdrawConfirmArgs
import com.valvirio.android.WithdrawProcessingState
import com.valvirio.android.WithdrawResultBinding
import com.valvirio.android.WithdrawResultViewModel
import com.valvirio.android.WithdrawState
import com.valvirio.android.onClick
import com.valvirio.android.toFormattedString
import com.valvirio.wallet.R as WalletR
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WithdrawResultFragment : BaseBindingFragment<WithdrawResultBinding>() {
    companion object ArgsFactory {
        fun buildArgs(param: WithdrawState): Bundle {
            return bundleOf("PARAM_OBJECT" to param)
        }

        /**
         * Uses the same key as buildArgs but accepts null. With null, getParcelable in onAttach
         * returns null and withdrawState is left unset.
         */
        fun createArguments(param: WithdrawState?): Bundle = bundleOf("PARAM_OBJECT" to param)
    }

    override var isPaddingTopStatusBar: Boolean = true

    override val layoutResourceId = WalletR.layout.fragment_withdraw_result

    private val viewModel: WithdrawResultViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer2.doInitOnAppEntry()
        // Seeding the state here, before the view exists, lets the stub inflate listener and the
        // first observer pass see it.
        arguments?.getParcelable<WithdrawState>("PARAM_OBJECT")?.let {
            viewModel.withdrawState.setValue(it)
        }
    }

    private fun setupStubLayout(): ViewStub? {
        return with(binding.stubResultInfo) {
            // The listener is registered before inflate() below, so it runs for that inflation.
            // Only a WithdrawConfirmArgs state yields a model; any other subtype passes null to
            // setModel.
            setOnInflateListener { _, _ ->
                val inflatedBinding = this.binding ?: return@setOnInflateListener
                viewModel.withdrawState.value?.let {
                    if (inflatedBinding is ViewBinder)
                        inflatedBinding.setModel(it as? WithdrawConfirmArgs)
                }
            }
            viewStub?.apply {
                // The send-coin flow and the bank flow each get their own info layout.
                layoutResource =
                    if (viewModel.isSendCoin())
                        WalletR.layout.layout_withdraw_result_info_via_send_coin
                    else
                        WalletR.layout.layout_withdraw_result_info_via_bank
                inflate()
            }
        }
    }

    override fun onViewBindingCreated() {
        val fragmentBinding = binding
        setupStubLayout()
        fragmentBinding.btnBack.onClick {
            screenEventViewModel.navigateBack()
        }
        fragmentBinding.errorView.setOnClickTryAgain {
            viewModel.retry()
        }
        fragmentBinding.setViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Only the send-coin flow re-queries status, and it does so on every resume, so returning
        // to the screen picks up progress made meanwhile.
        if (viewModel.isSendCoin()) viewModel.refreshStatus()
    }

    override fun setupViewModel() {
        viewModel.withdrawState.observe(viewLifecycleOwner) {
            renderState(this, it)
        }

        viewModel.sendCoinModel.observe(viewLifecycleOwner) {
            onWithdrawUpdate(this, it)
        }

        viewModel.errorState.observe(viewLifecycleOwner) {
            applyErrorState(this, it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            dispatchScreenEvent(this, it)
        }

    }

    override fun onCustomBackPresses(): Boolean {
        return true
    }

    private fun navigateToSendCoinResult(sendCoinModelNew: WithdrawProcessingState) {
        // The updated model travels to the result screen under the "DATA" key.
        AppNavigator.navigate(
            this,
            R.id.sendCoinResultFragment,
            bundleOf("DATA" to sendCoinModelNew),
            R.id.fragmentSendCoin
        )
    }

    private fun onWithdrawUpdate(
        fragment: WithdrawResultFragment,
        model: WithdrawProcessingState?,
    ) {
        if (model == null) return
        val newModel = buildUpdatedModel(model)
        // On completion, navigation waits 500 ms in the view lifecycle scope, which cancels the
        // wait if the view is destroyed first. Otherwise the model goes to the stub binding, but
        // only if it implements ViewBindingSetter; a stub that is not inflated has no binding, so
        // nothing happens.
        when (model.isCompleted) {
            true -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    delay(500L)
                    fragment.doAfterScreenUnlocked {
                        fragment.navigateToSendCoinResult(newModel)
                    }
                }
            }

            else -> {
                ((fragment.binding.stubResultInfo.binding) as? ViewBindingSetter)?.let {
                    it.setModel(newModel)
                }
            }
        }
    }

    private fun renderState(
        fragment: WithdrawResultFragment,
        bfb: WithdrawState?,
    ) {
        if (bfb == null) return
        // A WithdrawProcessingState shows the processing texts and hides tvSubContent. A
        // WithdrawConfirmArgs shows its formatted amount and the HTML support text. Any other
        // subtype leaves the views as they were.
        when (bfb is WithdrawProcessingState) {
            true -> {
                binding.run {
                    tvTitle.text = getString(R.string.withdrawal_processing)
                    tvContent.text = getString(R.string.subtitle_process_withdraw)
                    tvSubContent.isVisible = false
                    btnBack.text = getString(R.string.general_return_to_supper_wallet)
                }
            }

            else -> {
                if (bfb is WithdrawConfirmArgs) {
                    binding.run {
                        tvTitle.text = getString(R.string.processing_withdraw_request)
                        tvContent.text = bfb.amount.toFormattedString()
                        tvSubContent.run {
                            isVisible = true
                            HtmlTextHelper.setHtmlText(
                                this,
                                getString(R.string.withdrawal_contact_support)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun applyErrorState(
        fragment: WithdrawResultFragment,
        pair: Pair<Boolean, String>?,
    ) {
        if (pair == null) return
        // Only a true flag sets the message; false changes nothing, so an earlier message stays on
        // errorView.
        when (pair.first) {
            true -> {
                binding.errorView.setErrorMsg(pair.second)
            }
            false -> Unit
        }
    }

    private fun dispatchScreenEvent(fragment: WithdrawResultFragment, b: Boolean?) {
        // A null loading value is ignored rather than treated as false.
        if (b == null) return
        fragment.screenEventViewModel.showLoading(b)
    }

    private fun buildUpdatedModel(model: WithdrawProcessingState): WithdrawProcessingState {
        // Carry the warmup time of the current state into the address model
        val withdrawState =
            this.viewModel.withdrawState.value as? WithdrawProcessingState
        // For example, if withdrawState holds a WithdrawProcessingState with warmupTime 30, the
        // copy's addressModel gets 30. If withdrawState holds another subtype, warmupTime becomes
        // null. A null addressModel stays null.
        return model.copy(
            addressModel = model.addressModel
                ?.copy(warmupTime = withdrawState?.warmupTime)
        )
    }
}
