/*
 * Collects card details in an InputCardView configured for the Checkout SDK and submits the
 * resulting token through the view model. Tokenisation callbacks drive loadingState and error
 * messages. The view model's cardResult is routed by fromBuy: in the buy flow the card is saved
 * first, and the cardAdded result is returned. Returning sets the "RESULT_ADD_CARD" navigation
 * result, then clears the input and pops back.
 */
package com.valvirio.android.mvvm.view.fragments.creditcard.add

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.android.volley.VolleyError
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.CardUtils
import com.valvirio.R
import com.valvirio.android.BaseFragment
import com.valvirio.android.CardItem
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.CreditCardAddBinding
import com.valvirio.android.CreditCardAddViewModel
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.mvvm.view.dialog.checkout.InputCardView
import com.lokalise.sdk.LokaliseResources
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * A [BaseFragment] subclass that adds a credit card:
 * the card is tokenised with the Checkout SDK and the token is submitted through the view model.
 */
class CreditCardAddFragment :
    BaseFragment<CreditCardAddBinding, CreditCardAddViewModel>() {
    @get:StringRes
    override val addButtonTextId: Int
        get() = R.string.account_cards_btn_add_new

    @get:LayoutRes
    override val layoutResourceId: Int
        get() = R.layout.fragment_credit_card_add

    override val mViewModel: CreditCardAddViewModel by viewModel()

    /**
     * True only when opened with fromBuyBundle arguments.
     */
    private var fromBuy = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing key leave it false.
        fromBuy = arguments?.getBoolean("KEY_IS_FROM_BUY", false) ?: false
    }

    override fun CreditCardAddViewModel.setupViewModel() {
        observeBaseViewModel(this)
        // Both observers end in returnCardToCaller; only cardResult branches on fromBuy, sending
        // buy-flow cards to saveCard instead.
        cardResult().observe(viewLifecycleOwner, Observer(::routeCardResult))
        cardAdded().observe(viewLifecycleOwner, Observer(::returnCard))
    }

    private fun routeCardResult(card: CardItem) {
        if (fromBuy) {
            mViewModel.saveCard(card)
        } else {
            returnCardToCaller(card)
        }
    }

    private fun returnCard(card: CardItem) = returnCardToCaller(card)

    override fun CreditCardAddBinding.initViews() {
        viewModel = mViewModel
        setupCardInput()
    }

    /**
     * Clears the card input and leaves the screen.
     */
    override fun onClickBack() {
        // Input is cleared before popping, so card data is not kept in the view.
        with(binding.inputCardView) {
            clearCardInput()
            popBackStack()
        }
    }

    /**
     * Configures the Checkout environment, the public key and six accepted card brands, with
     * billing hidden. The listener then maps tokenisation events onto loadingState and messages.
     */
    fun setupCardInput() = with(binding.inputCardView) {
        initData {
            // setup environment
            environment = EnvironmentConfig.currentConfig().checkoutPay().env()
            // setup public key
            key = CheckoutKeys.publicKey
            // card selection
            acceptedCards = arrayOf(
                CardUtils.Cards.VISA,
                CardUtils.Cards.MASTERCARD,
                CardUtils.Cards.AMEX,
                CardUtils.Cards.DISCOVER,
                CardUtils.Cards.DINERSCLUB,
                CardUtils.Cards.JCB
            )

            // UI options
            showBilling = false
        }
        setDetailsCompletedListener(object : InputCardView.CardDetailsListener {
            override fun onError(error: CardTokenisationFail) {
                // Loading is switched off before any message. The first error code is lowercased
                // and prefixed, so a code "E_X" is looked up as "checkout_e_x". A non-empty match
                // is shown, and the early return skips the generic fail message.
                mViewModel.loadingState().value = false
                // try to show message after resolving string from error codes
                if (error.errorCodes.isNullOrEmpty().not()
                    && error.errorCodes[0].isNullOrEmpty().not()
                ) {
                    val resources = LokaliseResources(requireContext())
                    val key = error.errorCodes[0]
                    val lowercaseKey = key.lowercase(Locale.getDefault())
                    val errorCodeKey = "checkout_${lowercaseKey}"
                    val errorCode = resources.getString(errorCodeKey)
                    if (errorCode.isNullOrEmpty().not()) {
                        screenEventViewModel.showMessage(errorCode)
                        return
                    }
                }
                val defaultMessage = getString(R.string.fail)
                screenEventViewModel.showMessage(defaultMessage)
            }

            override fun onTokeGenerated(response: CardTokenisationResponse) {
                // A null or empty token is ignored. Otherwise it is submitted with the card number
                // read from the view.
                response.token?.takeIf { it.isNotEmpty() }?.let {
                    mViewModel.submitToken(it, binding.inputCardView.cardNumber)
                }
            }

            override fun onNetworkError(error: VolleyError) {
                mViewModel.loadingState().value = false
                // Nothing is shown when localizedMessage is null.
                error.localizedMessage?.run {
                    screenEventViewModel.showMessage(this)
                }
            }

            override fun onFormSubmit() {
                // Loading starts on submit; the two error callbacks switch it off again.
                mViewModel.loadingState().value = true
            }
        })
    }

    fun returnCardToCaller(card: CardItem) {
        // onClickBack afterwards clears the input and pops back.
        setNavigationResult("RESULT_ADD_CARD", card)
        onClickBack()
    }

    override val denyRunningUserAccess get(): Boolean = false

    companion object {
        fun fromBuyBundle(): Bundle {
            return bundleOf("KEY_IS_FROM_BUY" to true)
        }

        /**
         * Returns the same bundle as fromBuyBundle.
         */
        fun newInstance(): Bundle = fromBuyBundle()
    }
}
