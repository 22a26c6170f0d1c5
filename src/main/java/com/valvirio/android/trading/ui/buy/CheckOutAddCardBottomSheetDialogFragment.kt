/*
 * A bottom sheet that shows a card entry form, turns the entered card into a token and registers
 * that token through CheckOutViewModel. About 300 ms after the fragment starts, the form view is
 * attached and set up with the environment, public key and accepted card brands. A generated token
 * is sent to checkOutAddCard together with the card number. When the added card comes back, the
 * IS_FROM_BUY argument picks the path: in buy mode the card is made primary and returned to the
 * target fragment; otherwise it goes to onCardSelected. Both paths close the shared sheet view
 * model and dismiss after 200 ms.
 */
package com.valvirio.android.trading.ui.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.volley.VolleyError
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.CardUtils.Cards
import com.valvirio.R as appR
import com.valvirio.trading.R
import com.valvirio.android.ApiMessage
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.CardItem
import com.valvirio.android.CardSheetViewModel
import com.valvirio.android.CardTokeniser
import com.valvirio.android.CheckOutBinding
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.onClick
import com.valvirio.android.mvvm.common.models.Pair
import com.valvirio.android.mvvm.common.view_model.CheckOutViewModel
import com.lokalise.sdk.LokaliseResources
import java.util.Locale
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckOutAddCardBottomSheetDialogFragment : BaseDialogFragment<CheckOutBinding>() {
    override val layoutResourceId: Int
        get() = R.layout.fragment_check_out_general

    override val enableFullScreen: Boolean
        get() = true

    override val enableDrag2Close: Boolean
        get() = true

    override val backgroundDialogColor: Int?
        get() = android.R.color.white

    /**
     * This view model is scoped to the activity, so the close() calls below reach whatever else in
     * that activity observes it.
     */
    private val sheetViewModel: CardSheetViewModel by activityViewModels()

    private val checkOutViewModel: CheckOutViewModel by viewModel()
    /**
     * The tokeniser is built lazily from the binding's root context, so it must only be touched
     * while the binding exists. Calling dismissWithDelay before the form was shown also creates
     * it.
     */
    private val tokeniser: CardTokeniser by lazy { CardTokeniser(bindingOf(this).root.context) }

    /**
     * Holds the card returned by the add-card call so handlePrimaryCardSet can put it into the
     * result Intent.
     */
    private var selectedCard: CardItem? = null
    private var pair: Pair? = null
    private var isFromBuy: Boolean = false
    /**
     * Only invoked on the non-buy path; in buy mode the card goes out through onActivityResult
     * instead.
     */
    var onCardSelected: ((CardItem) -> Unit)? = null

    private fun dismissWithDelay() {
        // Tokenisation is cancelled first; the dismissal itself runs 200 ms later on the main
        // looper.
        tokeniser.cancel()
        Handler(Looper.getMainLooper()).postDelayed({ dismissSheet(this) }, 200)
    }

    private fun showCardForm() {
        // Clearing the container first means a repeated call does not try to add the tokeniser to
        // a parent it is already in, which Android rejects.
        binding.formContainer.removeAllViews()
        binding.formContainer.addView(tokeniser)

        binding.loadingIcon.visibility = View.GONE

        tokeniser.setTokenisationListener(object : CardTokeniser.TokenListener {
            override fun onTokenGenerated(response: CardTokenisationResponse) {
                // A null or empty token is dropped without showing any message.
                if (!response.token.isNullOrEmpty()) {
                    viewModelOf(this@CheckOutAddCardBottomSheetDialogFragment).checkOutAddCard(
                        response.token, tokeniserOf(this@CheckOutAddCardBottomSheetDialogFragment).cardNumber
                    )
                }
            }

            override fun onError(response: CardTokenisationFail) {
                // Only the first error code is used. A null list, an empty list or an empty first
                // code falls back to the generic fail text.
                if (response?.errorCodes.isNullOrEmpty() || response?.errorCodes?.get(0).isNullOrEmpty()) {
                    screenEventViewModel.showErrorMessage(getString(appR.string.fail))
                } else {
                    // The lowercased error code is looked up as a "checkout_" translation key
                    val lokaliseResources = LokaliseResources(requireContext())
                    // For example, a code "XY_1" becomes the key "checkout_xy_1".
                    val errorCode = response?.errorCodes?.get(0)?.lowercase(Locale.getDefault())
                    val errorReason = lokaliseResources.getString("checkout_${errorCode}")

                    // If no translation exists for that key, the generic fail text is shown
                    // instead.
                    if (errorReason.isNullOrEmpty()) {
                        screenEventViewModel.showErrorMessage(getString(appR.string.fail))
                    } else {
                        screenEventViewModel.showErrorMessage(errorReason)
                    }
                }

            }

            override fun onFormSubmit() {
            }

            override fun onNetworkError(error: VolleyError) {
                // Nothing is shown when the error has no localized message.
                error?.localizedMessage?.let { screenEventViewModel.showErrorMessage(it) }
            }

        }).setEnvironment(EnvironmentConfig.current().settings().environment())
            .setPublicKey(CheckoutKeys.defaultKey())
            .setAcceptedCards(
                listOf(
                    Cards.VISA,
                    Cards.MASTERCARD,
                    Cards.AMEX,
                    Cards.DISCOVER,
                    Cards.DINERSCLUB,
                    Cards.JCB
                ).toTypedArray()
            ).setCardScanEnabled(false)
    }

    override fun onViewBindingCreated() {
        // Without arguments, isFromBuy stays false and pair stays null.
        arguments?.let {
            isFromBuy = it.getBoolean("IS_FROM_BUY", false)
            pair = it.getParcelable("PAIR")
        }

        binding.btnBack.onClick { dismissOnBack(this) }

        // The form appears only after a 300 ms wait once the fragment is started; the loading icon
        // stays visible until showCardForm hides it.
        lifecycleScope.launchWhenStarted {
            delay(300)
            showCardFormAfterDelay(this@CheckOutAddCardBottomSheetDialogFragment)
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModelOf(this))

        viewModelOf(this).mAddCardLiveData.observe(viewLifecycleOwner) {
            handleCardAdded(this, it)
        }

        viewModelOf(this).mSetPrimaryCardLiveData.observe(viewLifecycleOwner) {
            handlePrimaryCardSet(this, it)
        }
    }

    companion object {
        const val CARD_ITEM_KEY = "CARD_ITEM"

        private fun bindingOf(fragment: CheckOutAddCardBottomSheetDialogFragment) = fragment.binding

        private fun viewModelOf(fragment: CheckOutAddCardBottomSheetDialogFragment) = fragment.checkOutViewModel

        private fun tokeniserOf(fragment: CheckOutAddCardBottomSheetDialogFragment) = fragment.tokeniser

        private fun dismissOnBack(fragment: CheckOutAddCardBottomSheetDialogFragment) {
            fragment.dismissWithDelay()
        }

        private fun showCardFormAfterDelay(fragment: CheckOutAddCardBottomSheetDialogFragment) {
            fragment.showCardForm()
        }

        private fun handleCardAdded(fragment: CheckOutAddCardBottomSheetDialogFragment, card: CardItem) {
            fragment.selectedCard = card
            if(fragment.isFromBuy) {
                // A card without a detail id is sent as an empty string.
                viewModelOf(fragment).checkOutSetPrimaryCard(fragment.selectedCard?.detail?.id ?: "")
            } else {
                fragment.onCardSelected?.invoke(card)
                fragment.sheetViewModel.close()
                fragment.dismissWithDelay()
            }
        }

        private fun handlePrimaryCardSet(fragment: CheckOutAddCardBottomSheetDialogFragment, message: ApiMessage) {
            // If there is no target fragment, no result is delivered, but the sheet still closes
            // and dismisses.
            fragment.targetFragment?.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, Intent().apply {
                putExtras(Bundle().apply {
                    putParcelable(CARD_ITEM_KEY, fragment.selectedCard)
                })
            })
            fragment.sheetViewModel.close()
            fragment.dismissWithDelay()
        }

        private fun dismissSheet(fragment: CheckOutAddCardBottomSheetDialogFragment) {
            // The dismissal can run after state has been saved, because the 200 ms post may fire
            // late; allowing state loss avoids the exception a plain dismiss would throw then.
            fragment.dismissAllowingStateLoss()
        }
    }
}
