/*
 * Lets the user pick how to deposit a fiat currency and forwards the pick to the matching deposit
 * screen. The fiat name comes from the fragment arguments and drives the title, the description,
 * the view-model load and the empty-state behaviour. When the view model's method list changes,
 * the available methods go to the adapter and the empty group is toggled. A click on a method
 * navigates by its type string and then posts a DepositRequest on the EventBus.
 */
package com.valvirio.android.wallet.ui.deposit

import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirio.android.AppInitializer
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseFragment
import com.valvirio.android.ChooseDepositMethodBinding
import com.valvirio.android.DepositMethodViewModel
import com.valvirio.android.DepositRequest
import com.valvirio.android.DestinationNames
import com.valvirio.android.EventBus
import com.valvirio.android.MethodAdapter
import com.valvirio.android.Parser
import com.valvirio.android.PaymentMethod
import com.valvirio.android.RejectionDialogs
import com.valvirio.android.argument
import com.valvirio.android.onClick
import com.valvirio.android.setFormattedText
import com.valvirio.android.show
import com.valvirio.wallet.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseDepositMethodFragment : BaseFragment<ChooseDepositMethodBinding, DepositMethodViewModel>() {

    /**
     * Read with the key DEPOSIT_FIAT_TYPE, the same key this screen puts in the bundles it passes
     * on; isSgd compares this value with "SGD".
     */
    private val fiatName by argument("DEPOSIT_FIAT_TYPE") { "SGD" }
    override val layoutResourceId get() = R.layout.fragment_choose_deposit_sgd_method

    private val viewModel: DepositMethodViewModel by viewModel()
    override val mViewModel get(): DepositMethodViewModel {
        return viewModel
    }

    /**
     * The adapter is built lazily on first use, so initViews and the methods observer share one
     * instance and one click listener.
     */
    private val methodAdapter by lazy { buildMethodAdapter() }

    override val denyRunningUserAccess = false
    override fun setupViewModel() {}

    override fun ChooseDepositMethodBinding.initViews() {
        rvMethods.adapter = methodAdapter
        // Builds the title from the localized deposit string plus the fiat name, for example
        // "Deposit SGD".
        tvTitle.text = "${getString(com.valvirio.R.string.deposit)} $fiatName"
        tvDescription.text = getString(
            R.string.paynow_deposit_text_choose_method_description,
            fiatName
        )
    }

    override fun DepositMethodViewModel.setupViewModel() {
        observeBaseViewModel(this)
        load(fiatName)
        // Each emission replaces the whole adapter list, so only the latest list is shown.
        methods.observe(viewLifecycleOwner) { methods ->
            // map to adapter
            methodAdapter.submitList(methods.filter { it.isAvailable() } )

            // display empty layout if needed
            binding.grEmpty.visible = methods.all { !it.isAvailable() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.initialize()
    }

    override fun onViewBindingCreated() {

        with(binding) {
            ibBack.onClick { popBackStack() }

            // For SGD the empty-state text is cleared and has no click handler; for other fiats it
            // shows a formatted try-again text, and a tap opens the rejection dialogs.
            if (isSgd()) {
                tvEmptyContent.text = ""
            } else {
                tvEmptyContent.setFormattedText(getString(R.string.paynow_try_again))
            }

            if (!isSgd()) {
                tvEmptyContent.onClick {
                    RejectionDialogs.show(requireActivity())
                }
            }
        }
    }

    private fun buildMethodAdapter(): MethodAdapter {
        return MethodAdapter(object : MethodAdapter.Listener {
            override fun onMethodClick(method: PaymentMethod) {

                // Types other than these five navigate nowhere but still fall through to
                // startDeposit. "paynow" goes to its own destination, and the other four share
                // matchMoveRequestDepositFragment. Every branch sends a fixed fiat, "SGD" except
                // "swift", which sends "USD", instead of fiatName, together with the method's bank
                // account id.
                when (method.type()) {
                    "paynow" -> {
                        AppNavigator.navigate(
                            this@ChooseDepositMethodFragment,
                            com.valvirio.R.id.paynowMethod,
                            bundleOf(
                                "DEPOSIT_FIAT_TYPE" to "SGD",
                                "KEY_USER_BANK_ACCOUNT_ID" to method.bankAccountId()
                            )
                        )
                    }
                    "fast" -> {
                        AppNavigator.navigate(
                            this@ChooseDepositMethodFragment,
                            com.valvirio.R.id.matchMoveRequestDepositFragment,
                            bundleOf(
                                "DEPOSIT_FIAT_TYPE" to "SGD",
                                "KEY_USER_BANK_ACCOUNT_ID" to method.bankAccountId()
                            )
                        )
                    }
                    "giro" -> {
                        AppNavigator.navigate(
                            this@ChooseDepositMethodFragment,
                            com.valvirio.R.id.matchMoveRequestDepositFragment,
                            bundleOf(
                                "DEPOSIT_FIAT_TYPE" to "SGD",
                                "KEY_USER_BANK_ACCOUNT_ID" to method.bankAccountId()
                            )
                        )
                    }
                    "meps" -> {
                        AppNavigator.navigate(
                            this@ChooseDepositMethodFragment,
                            com.valvirio.R.id.matchMoveRequestDepositFragment,
                            bundleOf(
                                "DEPOSIT_FIAT_TYPE" to "SGD",
                                "KEY_USER_BANK_ACCOUNT_ID" to method.bankAccountId()
                            )
                        )
                    }
                    "swift" -> {
                        AppNavigator.navigate(
                            this@ChooseDepositMethodFragment,
                            com.valvirio.R.id.matchMoveRequestDepositFragment,
                            bundleOf(
                                "DEPOSIT_FIAT_TYPE" to "USD",
                                "KEY_USER_BANK_ACCOUNT_ID" to method.bankAccountId()
                            )
                        )
                    }
                }

                // Runs after navigation has been requested, so the event is posted even when the
                // type matched no branch.
                startDeposit(method.type())

            }

        })
    }

    /**
     * Builds the request from this screen's fiatName, the parsed method type and the current
     * destination name. runCatching discards any exception from parsing or posting, so a failure
     * here does not reach the click handler.
     */
    private fun startDeposit(method: String) {
        runCatching {
            EventBus.post(
                DepositRequest(
                    fiat = fiatName,
                    method = Parser.parse(method),
                    destinationName = DestinationNames.getDestinationName()
                )
            )
        }
    }
    private fun isSgd() = fiatName == "SGD"

    companion object
}
