package com.valvirio.android

import android.content.Context
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Store.DataStore
import com.checkout.android_sdk.Utils.CardUtils
import com.checkout.android_sdk.Utils.Environment
import com.google.android.play.core.review.ReviewManagerFactory
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradePromotion
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.data.remote.response.order_detail.TransactionOrderType
import com.valvirio.android.data.remote.service.StableCoinService
import com.valvirio.android.data.remote.service.WithdrawalService
import com.valvirio.android.mvvm.common.view_model.SendCryptoViewModel
import com.valvirio.android.mvvm.view.dialog.checkout.InputCardView
import com.valvirio.android.repository.repo.TradeRepository
import com.valvirio.android.trade.viewmodel.TradeOrderSuccessViewModel
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import java.math.BigDecimal
import java.util.Date

// What the trading module's earlier card buy (TradeBuyCreditCardFragment with its card selector
// and add-card sheet) and its result screens (TradeSucceededFragment) read, and the Koin wiring of
// those screens and of the stable-coin screens.

/** The legacy trading screens' view models, and the stable-coin calls. */
object LegacyTradingKoin {
    val module = module {
        single { get<Retrofit>(named("v3")).create(StableCoinService::class.java) }
        single { get<Retrofit>(named("v3")).create(WithdrawalService::class.java) }
        single { StableCoinRepository(androidContext(), get(), get()) }
        viewModel { SendCryptoViewModel(get<CryptoRepository>()) }
        viewModel { DepositAddressViewModel(get()) }
        viewModel { WithdrawalViewModel(get()) }
        viewModel { TradeBuyCreditCardViewModel(get(), get(), get()) }
    }
}

/** The view model the legacy success screen shares with the trade module's success screen. */
typealias TradeSucceededViewModel = TradeOrderSuccessViewModel

/**
 * A card buy: the coin ([selectedCurrency]) bought for SGD at the amount typed, paid with the
 * saved card picked ([creditCard]), with an optional promo code; [onBuyClicked] asks the exchange
 * for a quote ([orderQuote]), which the screen takes to the confirm step.
 */
class TradeBuyCreditCardViewModel(
    private val tradeRepository: TradeRepository,
    private val checkOutRepository: CheckOutRepository,
    private val walletRepository: WalletRepository,
) : BaseApiViewModel() {
    val paymentMethod = TradePaymentMethod.CREDIT_CARD
    private val counterCurrency = "SGD"

    /** The coin bought. */
    var baseCurrency: String = ""
        private set
    /** The amount typed, the promo code typed and the coin shown (bound to the screen's views). */
    val amount = ObservableField("")
    val promoCode = ObservableField("")
    val observeBaseCurrency = ObservableField("")

    /** The coin the user picked in the coin picker. */
    val selectedCurrency = MutableLiveData<CryptoCurrency>()
    val userWalletBalances = SingleEventLiveData<WalletBalances>()
    val cardList = MutableLiveData<CreditCardList>()
    /** The card picked in the selector, else the default card, else the first. */
    val creditCard: LiveData<CardItem?> = cardList.map { list ->
        list.items.firstOrNull { it.detail?.isSelected == true }
            ?: list.items.firstOrNull { it.detail?.isDefault == true }
            ?: list.items.firstOrNull()
    }
    val pairUserInfo = SingleEventLiveData<PairUserInfo>()
    val reloadFee = SingleEventLiveData<BigDecimal>()
    val promoResponse = MutableLiveData<PromoCodeResponse?>()
    /** Whether a promo code is applied (the apply button then removes it). */
    val isPromoApplied: LiveData<Boolean> = promoResponse.map { it != null }
    val orderQuote = SingleEventLiveData<OrderQuoteResponse>()

    /** Starts the screen with [crypto] (when given), the user's cards and balances. */
    fun setCrypto(crypto: String?) {
        crypto?.let { onCurrencySelected(it) }
        refreshCards()
        executeAPI { walletRepository.getWalletBalances(counterCurrency) }
            .onSuccess { _, balances -> balances?.let { userWalletBalances.value = it } }
            .execute()
    }

    /** Buys [code] from now on: loads its limits and its card fee. */
    fun onCurrencySelected(code: String) {
        baseCurrency = code
        observeBaseCurrency.set(code)
        executeAPI { tradeRepository.getTradeLimits(code, counterCurrency) }
            .onSuccess { _, info -> info?.let { pairUserInfo.value = it } }
            .execute()
        executeAPI { tradeRepository.reloadFee(code, counterCurrency, TradePromotion.SERVER_BUY.direction, paymentMethod.method) }
            .onSuccess { _, fee -> reloadFee.value = fee?.feePercent }
            .execute()
    }

    fun refreshCards() {
        executeAPI { checkOutRepository.listSavedCards() }
            .onSuccess { _, list -> list?.let { cardList.value = it } }
            .hasShowLoading()
            .execute()
    }

    /** Checks the promo code typed; a valid one is kept in [promoResponse]. */
    fun applyPromoCode() {
        executeAPI {
            tradeRepository.validatePromoCode(
                promoCode.get().orEmpty().trim(), TradePromotion.SERVER_BUY.direction, baseCurrency, counterCurrency, paymentMethod.method,
            )
        }.onSuccess { _, response -> promoResponse.value = response }
            .hasShowLoading()
            .execute()
    }

    fun onBuyClicked() {
        executeAPI {
            tradeRepository.createOrderQuote(
                baseCurrency = baseCurrency,
                counterCurrency = counterCurrency,
                amount = amount.get().orEmpty().replace(",", ""),
                direction = TradeType.BUY.direction,
                paymentMethod = paymentMethod.method,
                cardUUID = creditCard.value?.detail?.uuid.orEmpty(),
                exchangePrice = pairUserInfo.value?.latestDepthPrice()?.toPlainString().orEmpty(),
                promoCode = promoResponse.value?.code,
            )
        }.onSuccess { _, quote -> quote?.let { orderQuote.value = it } }
            .hasShowLoading()
            .execute()
    }
}

/** Hands each result a later screen sets under [resultKey] (see BindingScreen.setNavigationResult) to [listener], once. */
fun <T> NavController.registerFragmentResultListener(resultKey: String, lifecycleOwner: LifecycleOwner, listener: (T) -> Unit) {
    val handle = currentBackStackEntry?.savedStateHandle ?: return
    handle.getLiveData<T>(resultKey).observe(lifecycleOwner) {
        if (handle.contains(resultKey)) {
            handle.remove<T>(resultKey)
            listener(it)
        }
    }
}

/** The decimals of each currency the exchange listed (see [CoinRepository]). */
object CurrencyUtils {
    fun getInstance(): CurrencyUtils = this

    val currencyConfig: CurrencyConfig
        get() = CurrencyConfig(
            (CoinRepository.getInstance().cryptoCurrencies + CoinRepository.getInstance().fiatCurrencies)
                .mapNotNull { currency -> currency.symbol?.let { it.uppercase() to currency.decimals } }
                .toMap()
        )
}

/** The decimals of each currency, by code. */
data class CurrencyConfig(val decimals: Map<String, Int>)

/** The decimals an amount of [currency] is shown with. */
fun decimalsFor(currency: String): Int = PriceFormatter.decimalsOf(currency)

/**
 * The user's saved cards to pay with: a tap picks one ([onCardSelected]) and closes the list, the
 * add button opens the card form ([onAddCardClick]).
 */
class CreditCardSelectorDialog : BaseDialogFragment<DialogCreditCardSelectorBinding>() {
    var cards: List<CardItem> = emptyList()
    var onCardSelected: ((CardItem) -> Unit)? = null
    var onAddCardClick: (() -> Unit)? = null

    override val layoutResourceId: Int get() = com.valvirio.R.layout.dialog_credit_card_selector

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        binding.rvCards.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCards.adapter = CardAdapter()
        binding.btnAddCard.setOnClickListener { onAddCardClick?.invoke() }
    }

    private inner class CardAdapter : RecyclerView.Adapter<CardAdapter.Holder>() {
        inner class Holder(val item: ItemCreditCardSelectorBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), com.valvirio.R.layout.item_credit_card_selector, parent, false)
        )

        override fun getItemCount() = cards.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val card = cards[position]
            holder.item.ivCardImage.loadImage(card.detail?.imageUrl)
            holder.item.tvCardNumber.text = "*** ${card.detail?.lastFourDigits.orEmpty()}"
            holder.item.rbSelected.isChecked = card.detail?.isSelected == true
            holder.item.root.setOnClickListener {
                onCardSelected?.invoke(card)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun create(setup: CreditCardSelectorDialog.() -> Unit): CreditCardSelectorDialog = CreditCardSelectorDialog().apply(setup)
    }
}

/** Shared by the add-card sheet and the screen that opened it: [close] tells that the sheet is done. */
class CardSheetViewModel : ViewModel() {
    val closed = SingleEventLiveData<Unit>()

    fun close() {
        closed.value = Unit
    }
}

/**
 * The add-card sheet's card form: the app's [InputCardView], set up (environment, public key,
 * cards taken) and heard ([TokenListener]) through one chain of calls.
 */
class CardTokeniser(context: Context) : FrameLayout(context) {
    private val form = InputCardView(context, null).also { addView(it) }

    /** What the form tells while it makes a card token. */
    interface TokenListener {
        fun onTokenGenerated(response: CardTokenisationResponse)
        fun onError(response: CardTokenisationFail)
        fun onFormSubmit()
        fun onNetworkError(error: VolleyError)
    }

    /** The number typed in the form. */
    val cardNumber: String get() = form.cardNumber

    fun setTokenisationListener(listener: TokenListener): CardTokeniser = apply {
        form.setDetailsCompletedListener(object : InputCardView.CardDetailsListener {
            override fun onFormSubmit() = listener.onFormSubmit()
            override fun onTokeGenerated(cardTokenisationResponse: CardTokenisationResponse) = listener.onTokenGenerated(cardTokenisationResponse)
            override fun onError(cardTokenisationFail: CardTokenisationFail) = listener.onError(cardTokenisationFail)
            override fun onNetworkError(VolleyError: VolleyError) = listener.onNetworkError(VolleyError)
        })
    }

    fun setEnvironment(environment: Environment): CardTokeniser = apply { DataStore.getInstance().environment = environment }

    fun setPublicKey(key: String): CardTokeniser = apply { DataStore.getInstance().key = key }

    fun setAcceptedCards(cards: Array<CardUtils.Cards>): CardTokeniser = apply { DataStore.getInstance().acceptedCards = cards }

    /** The form has no card scanner, so there is nothing to turn on or off. */
    fun setCardScanEnabled(enabled: Boolean): CardTokeniser = this

    /** Stops telling the listener and forgets the card typed. */
    fun cancel() {
        form.setDetailsCompletedListener(null)
        form.clearCardInput()
    }
}

/** The order the legacy success screen shows, as the processing screen hands it on (`ORDER_DETAILS`). */
@Parcelize
data class OrderDetails(
    val orderType: TransactionOrderType? = null,
    val baseCoinCode: String? = null,
    val counterCoinCode: String? = null,
    /** The way it was paid (a [TradePaymentMethod.method]); null for a swap. */
    val paymentMethod: String? = null,
    val feePercent: BigDecimal? = null,
    val price: String? = null,
    val priceCurrency: String? = null,
    val receivedAmount: String? = null,
    val spentAmount: String? = null,
    val spentCoin: String? = null,
    val totalCurrency: String? = null,
    val discount: OrderDiscount? = null,
    /** The card it was paid with. */
    val cardWrapper: OrderCard? = null,
    /** When it was filled, in milliseconds. */
    val createdAt: Long? = null,
    val tradingPoint: String? = null,
) : Parcelable {
    /** The rows of the order's summary, by their titles; a row the order has no value for is left out. */
    fun toSummary(context: Context): OrderSummary = OrderSummary(
        listOfNotNull(
            price?.let { "Price" to "${PriceFormatter.formatPlain(it)} ${priceCurrency.orEmpty()}".trim() },
            createdAt?.let {
                "Date & Time" to "${DateFormat.getMediumDateFormat(context).format(Date(it))} " +
                    DateFormat.getTimeFormat(context).format(Date(it))
            },
            tradingPoint?.let { "Trading Point" to it },
        ).toMap()
    )
}

/** The fee discount of an order's promo code, e.g. "10%". */
@Parcelize
data class OrderDiscount(val percentage: String? = null) : Parcelable

@Parcelize
data class OrderCard(val cardItem: CardItem? = null) : Parcelable

/** The rows of an order's summary. */
class OrderSummary(private val fields: Map<String, String>) {
    fun getFields(): Map<String, String> = fields
}

/** A screen that asks the user now and then to rate the app in the store (Play's in-app review). */
interface ReviewRequester {
    /** The name the screen's visits are kept under (BaseBindingFragment tracks its class name). */
    val currentScreenName: String get() = javaClass.simpleName

    fun requestReview() {
        val activity = (this as Fragment).activity ?: return
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnSuccessListener { info -> manager.launchReviewFlow(activity, info) }
    }
}
