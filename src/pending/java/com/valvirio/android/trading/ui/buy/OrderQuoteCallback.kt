/*
 * Takes a base and a counter currency and asks the fragment's trade view model for a buy order
 * quote. The amount string comes from construction.
 */
package com.valvirio.android.trading.ui.buy

/**
 * Order Quote Fetch Callback
 *
 * @param fragment instance of [TradeBuyFragment]
 */
class OrderQuoteCallback(
    private val fragment: TradeBuyFragment,
    private val numberString: String,
) : (
    String,
    String,
    ) -> Unit {
    /**
     * The payment method and the latest price are read from the fragment at call time, so their
     * current values go out. The side is always "buy", and the sixth argument is an empty string.
     */
    override fun invoke(
        baseCurrency: String,
        counterCurrency: String,
    ) {
        /* Querying Order Quote */
        fragment.getTradeViewModel().createOrderQuote(
            baseCurrency,
            counterCurrency,
            numberString,
            "buy",
            fragment.mPaymentMethod.method,
            "",
            fragment.mLatestPrice.toPlainString(),
        )
    }
}
