/*
 * Stand-in for the exchange backend: buy, sell and swap. Prices come from the state's mid prices and
 * spread; a quote (`order_quotes`, v4) fixes the price, the fee and both amounts for QUOTE_SECONDS;
 * an order fills a quote against the user's balances. A wallet-paid order fills at once; a card order
 * waits for its 3-DS page (`checkout/3ds`, served here in place of the card processor's page, which
 * redirects to the result URL with the session id) and a GrabPay order for its GrabPay page
 * (`grabpay/authorize`, served here in place of Grab's, which redirects to `grab_payment_result`
 * with a code). Also the pair's fees and limits, coin feature flags, vouchers, and the cards: the card
 * processor's tokenisation (`tokens`, which the Frames stand-in posts to) and the user's saved cards.
 */
package com.valvirio.stub

import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

object TradeEndpoints : EndpointFamily {
    const val QUOTE_SECONDS = 15L
    val TRADING_FEE = BigDecimal("0.005")
    val CARD_FEE = BigDecimal("0.03")
    val GRAB_FEE = BigDecimal("0.02")
    /** The least and most a trade may be worth, in USD. */
    val MIN_USD = BigDecimal("10")
    val MAX_USD = BigDecimal("50000")

    class Quote(val id: String, val account: ExchangeState.Account, val side: String, val base: String, val counter: String,
                val price: BigDecimal, val feePercent: BigDecimal, val fee: BigDecimal,
                /** What the user gives and gets: buy gives counter (fiat) for base; sell and swap give base for counter. */
                val give: BigDecimal, val get: BigDecimal, val paymentMethod: String, val cardUuid: String?, val expiresAt: Long)

    class Order(val id: Int, val quote: Quote) {
        /** 1 waiting for payment, 6 filled, -1 failed. */
        var status = 1
        var paymentSession: String? = null
        var authenticated = false
        val grabState = UUID.randomUUID().toString()
        var grabCode: String? = null
    }

    class Card(val uuid: String, val number: String, val brand: String, val holder: String, val expiry: String)

    /** The trade endpoints' part of the state. */
    class Book {
        val quotes = HashMap<String, Quote>()
        val orders = LinkedHashMap<Int, Order>()
        val cards = HashMap<ExchangeState.Account, MutableList<Card>>()
        /**
         * Promo codes: code → (type "reduce_fee" with the share of the fee taken off, or "promotion" with its own fee);
         * a code's number is its place in the list.
         */
        val vouchers = LinkedHashMap<String, Pair<String, BigDecimal>>()
        /** Coin → action (buy, sell, send, receive) → whether it is switched on; unlisted actions are on. */
        val coinFlags = HashMap<String, MutableMap<String, Boolean>>()
        /** Messages the exchange shows users, by name (e.g. message_2fa_enable). */
        val userMessages = HashMap<String, String>()
        /** Cards the card processor tokenised, by token. */
        val tokens = HashMap<String, Card>()
        /** Coins recurring buys are offered for, and Earn product groups by coin. */
        val dcaCoins = mutableSetOf("BTC", "ETH")
        val earnGroups = HashMap<String, String>()
    }

    private fun ExchangeState.usd(amount: BigDecimal, currency: String): BigDecimal =
        fiatPerUsd[currency]?.let { amount.divide(it, 18, RoundingMode.HALF_UP) }
            ?: amount.multiply(usdPrices[currency] ?: throw ExchangeServer.ApiError(422, "Unknown currency $currency", "invalid_currency"))

    private fun ExchangeState.fromUsd(usd: BigDecimal, currency: String): BigDecimal =
        fiatPerUsd[currency]?.let { usd.multiply(it) }
            ?: usd.divide(usdPrices[currency] ?: throw ExchangeServer.ApiError(422, "Unknown currency $currency", "invalid_currency"), 18, RoundingMode.HALF_UP)

    private fun isFiat(state: ExchangeState, currency: String) = state.fiatPerUsd.containsKey(currency)

    private fun decimals(state: ExchangeState, currency: String) = state.currencies.firstOrNull { it.symbol == currency }?.decimals ?: 8

    /** The fee of a trade paid by [method]; a card buy's card fee is in its price (see [cardPrice]). */
    private fun feeOf(method: String?): BigDecimal = when (method) {
        "grab_pay" -> GRAB_FEE
        else -> TRADING_FEE
    }

    /**
     * The price of a card buy, as the app's trade screen works it out: [price] raised so that, after
     * the trading fee the user pays ([kept] is what it leaves), the card fee comes out of the coins
     * bought; rounded up to fewer decimals the higher the price (2 at 1000 and more, 6 under 1).
     */
    private fun cardPrice(price: BigDecimal, kept: BigDecimal): BigDecimal {
        val raised = price.multiply(kept).divide(kept - CARD_FEE, 18, RoundingMode.HALF_UP)
        return raised.setScale(6 - minOf(4, kotlin.math.log10(raised.toDouble()).toInt() + 1), RoundingMode.UP)
    }

    /** The price the user trades at: buy above, sell below, a swap at the sell side of the base in the counter. */
    private fun price(state: ExchangeState, side: String, base: String, counter: String): BigDecimal = when (side) {
        "buy" -> state.buyPrice(base, counter)
        "sell" -> state.sellPrice(base, counter)
        else -> state.mid(base, counter).multiply(BigDecimal.ONE - state.spread).setScale(8, RoundingMode.HALF_UP)
    }

    private fun checkLimits(state: ExchangeState, amount: BigDecimal, currency: String) {
        val usd = state.usd(amount, currency)
        if (usd < MIN_USD) throw ExchangeServer.ApiError(422, "The amount is below the minimum of " +
            "${state.scale(state.fromUsd(MIN_USD, currency), currency).stripTrailingZeros().toPlainString()} $currency.", "amount_too_small")
        if (usd > MAX_USD) throw ExchangeServer.ApiError(422, "The amount is above the maximum of " +
            "${state.scale(state.fromUsd(MAX_USD, currency), currency).stripTrailingZeros().toPlainString()} $currency.", "amount_too_large")
    }

    override fun register(server: ExchangeServer) = with(server) {
        val book = state.trade

        fun ExchangeServer.Call.query(name: String, required: Boolean): String =
            query(name)?.takeIf { it.isNotBlank() } ?: if (required) throw ExchangeServer.ApiError(422, "$name is missing.", "invalid_params") else ""

        fun root(call: ExchangeServer.Call): String = call.request.requestUrl!!.newBuilder().encodedPath("/").query(null).build().toString()

        route("GET", "v1_orders/info") { call ->
            val user = call.user()
            val base = call.query("base_currency", true)
            val counter = call.query("counter_currency", true)
            fun enabled(method: String) = mapOf("is_enabled" to (method != "grab_pay" || counter == "SGD"))
            ok(mapOf(
                "base_currency" to base, "counter_currency" to counter,
                "fee_percent" to TRADING_FEE, "trading_fee_percent" to TRADING_FEE.toPlainString(),
                "credit_card_fee_percent" to CARD_FEE.toPlainString(), "grab_pay_fee_percent" to GRAB_FEE.toPlainString(),
                "depth_price" to price(state, if (isFiat(state, counter)) "sell" else "swap", base, counter),
                "icon_url" to state.iconUrl(base), "base_icon_url" to state.iconUrl(base),
                "counter_icon_url" to state.iconUrl(counter),
                "buy_payment_method" to mapOf(
                    "balance" to mapOf("amount" to user.balance(counter), "currency" to counter),
                    "user_balance" to enabled("user_balance"), "credit_card" to enabled("checkout_dot_com"), "grab_pay" to enabled("grab_pay"),
                ),
            ))
        }
        fun depth(side: String) = { call: ExchangeServer.Call ->
            call.user()
            val base = call.query("base_currency", true)
            val counter = call.query("counter_currency", true)
            ok(mapOf("price" to price(state, side, base, counter), "amount" to call.query("amount")))
        }
        route("GET", "v1_orders/depth_buy_price", handler = depth("buy"))
        route("GET", "v1_orders/depth_sell_price") { call ->
            val counter = call.query("counter_currency", true)
            depth(if (isFiat(state, counter)) "sell" else "swap")(call)
        }
        route("GET", "v1_orders/maximum_trading_price") { call ->
            call.user()
            val target = call.query("target_currency", true)
            ok(mapOf(
                "min_amount" to state.scale(state.fromUsd(MIN_USD, target), target).stripTrailingZeros(),
                "max_amount" to state.scale(state.fromUsd(MAX_USD, target), target).stripTrailingZeros(),
                "unit" to target, "is_disabled" to false,
            ))
        }
        route("POST", "order_quotes", version = "v4") { call ->
            val user = call.user()
            val base = call.field("base_currency").orEmpty()
            val counter = call.field("counter_currency").orEmpty()
            val amount = call.field("amount")?.toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO }
                ?: throw ExchangeServer.ApiError(422, "Enter an amount.", "invalid_amount")
            val method = call.field("payment_method")?.takeIf { it.isNotEmpty() } ?: "user_balance"
            val side = call.field("side")?.takeIf { it.isNotEmpty() }
                ?: if (call.field("quote_currency") == counter) "buy" else if (isFiat(state, counter)) "sell" else "swap"
            val kind = if (side == "sell" && !isFiat(state, counter)) "swap" else side
            var feePercent = feeOf(if (kind == "buy") method else "user_balance")
            var tradingFee = TRADING_FEE
            call.field("reduced_fee_code")?.let { code ->
                val (type, value) = book.vouchers[code] ?: throw ExchangeServer.ApiError(422, "This promo code is not valid.", "invalid_code")
                feePercent = if (type == "promotion") value else feePercent.multiply(BigDecimal.ONE - value)
                if (type != "promotion") tradingFee = feePercent
            }
            val price = price(state, kind, base, counter).let {
                if (kind == "buy" && method == "checkout_dot_com") cardPrice(it, BigDecimal.ONE - tradingFee) else it
            }
            val quote = if (kind == "buy") {
                checkLimits(state, amount, counter)
                val fee = state.scale(amount.multiply(feePercent), counter)
                Quote(UUID.randomUUID().toString(), user, kind, base, counter, price, feePercent, fee,
                    give = amount, get = (amount - fee).divide(price, 8, RoundingMode.DOWN), paymentMethod = method,
                    cardUuid = call.field("card_uuid")?.takeIf { it.isNotEmpty() }, expiresAt = System.currentTimeMillis() + QUOTE_SECONDS * 1000)
            } else {
                checkLimits(state, amount, base)
                val gross = amount.multiply(price)
                val fee = state.scale(gross.multiply(feePercent), counter)
                Quote(UUID.randomUUID().toString(), user, kind, base, counter, price, feePercent, fee,
                    give = amount, get = (gross - fee).setScale(decimals(state, counter), RoundingMode.DOWN),
                    paymentMethod = "user_balance", cardUuid = null, expiresAt = System.currentTimeMillis() + QUOTE_SECONDS * 1000)
            }
            book.quotes[quote.id] = quote
            val card = quote.cardUuid?.let { uuid -> book.cards[user]?.firstOrNull { it.uuid == uuid } }
            json(200, mapOf("status" to 200, "code" to 0, "error_code" to 0, "warning_message" to null, "data" to mapOf(
                "quote" to mapOf(
                    "quote_id" to quote.id, "base_currency" to base, "counter_currency" to counter, "type" to kind,
                    "rate" to price, "expiry" to QUOTE_SECONDS, "price" to price,
                    "amount" to amount.toPlainString(), "quote_currency" to if (kind == "buy") counter else base,
                    "counter_amount" to quote.get.toPlainString(),
                    "fee" to mapOf("percent" to feePercent, "amount" to quote.fee, "detail" to mapOf("card_detail" to mapOf("card_number" to card?.number))),
                ),
                "order_quote" to mapOf("lock_price" to price, "order_quote_id" to quote.id, "remaining_seconds" to QUOTE_SECONDS),
            )))
        }
        fun placeOrder(side: String) = { call: ExchangeServer.Call ->
            val user = call.user()
            val quote = book.quotes[call.field("order_quote_id").orEmpty()]?.takeIf { it.account == user }
                ?: throw ExchangeServer.ApiError(422, "This quote is unknown; ask for a new price.", "invalid_quote")
            if (quote.side != side) throw ExchangeServer.ApiError(422, "This quote is for a ${quote.side}.", "invalid_quote")
            if (System.currentTimeMillis() > quote.expiresAt) throw ExchangeServer.ApiError(422, "The price has expired; ask for a new one.", "quote_expired")
            book.quotes.remove(quote.id)
            val order = Order(book.orders.size + 1, quote)
            book.orders[order.id] = order
            val redirect = when (quote.paymentMethod) {
                "checkout_dot_com" -> {
                    order.paymentSession = "sid_" + UUID.randomUUID().toString().replace("-", "")
                    root(call) + "checkout/3ds?session_id=${order.paymentSession}"
                }
                "grab_pay" -> root(call) + "grabpay/authorize?order_id=${order.id}&state=${order.grabState}"
                else -> {
                    fill(state, order)
                    null
                }
            }
            ok(mapOf("order_id" to order.id, "order_number" to "ORD%06d".format(order.id), "redirect_link" to redirect,
                "amount" to quote.give, "status" to order.status))
        }
        route("POST", "v1_orders/new_buy_order", handler = placeOrder("buy"))
        route("POST", "v1_orders/new_sell_order", handler = placeOrder("sell"))
        route("POST", "v1_orders/new_swap_order", handler = placeOrder("swap"))
        // The card processor's 3-DS page: authenticates the session and sends the browser on to the result URL.
        route("GET", "checkout/3ds") { call ->
            val session = call.query("session_id", true)
            val order = book.orders.values.firstOrNull { it.paymentSession == session }
                ?: throw ExchangeServer.ApiError(404, "Unknown payment session.", "not_found")
            // The session is authenticated on every visit, with no challenge shown to the
            // cardholder, unlike a real 3-DS page, where the card issuer may ask the cardholder to
            // confirm the payment before the browser is sent back.
            order.authenticated = true
            redirect(root(call) + "checkout/complete?cko-session-id=$session")
        }
        route("GET", "checkout/complete") { _ -> page("Payment authenticated", "You can go back to the app.") }
        route("GET", "v1_orders/checkout_payment_completed") { call ->
            call.user()
            val session = call.query("cko-session-id", true)
            val order = book.orders.values.firstOrNull { it.paymentSession == session }
                ?: throw ExchangeServer.ApiError(404, "Unknown payment session.", "not_found")
            if (!order.authenticated) throw ExchangeServer.ApiError(422, "The card payment was not authenticated.", "payment_failed")
            if (order.status == 1) fill(state, order)
            ok(mapOf("reference_id" to order.id.toString(), "status" to "completed"))
        }
        // GrabPay's authorisation page: approves the payment and sends the browser to the app's result URL.
        route("GET", "grabpay/authorize") { call ->
            val order = book.orders[call.query("order_id", true).toIntOrNull()]
                ?: throw ExchangeServer.ApiError(404, "Unknown order.", "not_found")
            // A code is issued on every visit and the browser is always sent on as approved; a
            // real GrabPay page has the user log in and approve or cancel first, so the stub never
            // produces a declined or cancelled payment at this step.
            order.grabCode = UUID.randomUUID().toString().take(12)
            redirect(root(call) + "grab_payment_result?code=${order.grabCode}&state=${call.query("state")}")
        }
        route("GET", "grab_payment_result") { _ -> page("GrabPay", "You can go back to the app.") }
        route("POST", "v1_orders/grab_payment_callback") { call ->
            call.user()
            val order = book.orders.values.firstOrNull { it.grabState == call.field("state") }
                ?: throw ExchangeServer.ApiError(404, "Unknown GrabPay payment.", "not_found")
            if (call.field("error") != null || order.grabCode == null || call.field("code") != order.grabCode) {
                order.status = -1
            } else if (order.status == 1) {
                fill(state, order)
            }
            ok(mapOf("reference_id" to order.id.toString(), "status" to if (order.status == 6) "completed" else "failed"))
        }
        // The card processor's tokenisation (Frames posts the card here): a valid, unexpired card gets a token.
        route("POST", "tokens") { call ->
            val number = call.field("number").orEmpty().filter { it.isDigit() }
            val month = call.field("expiry_month")?.toIntOrNull() ?: 0
            val year = call.field("expiry_year")?.toIntOrNull() ?: 0
            val now = java.time.YearMonth.now()
            val code = when {
                number.length !in 12..19 || !luhn(number) -> "card_number_invalid"
                month !in 1..12 || java.time.YearMonth.of(year.coerceAtLeast(1), month.coerceIn(1, 12)) < now -> "card_expired"
                call.field("cvv").orEmpty().length !in 3..4 -> "cvv_invalid"
                else -> null
            }
            if (code != null) {
                json(422, mapOf("request_id" to UUID.randomUUID().toString(), "error_type" to "request_invalid", "error_codes" to listOf(code)))
            } else {
                val token = "tok_" + UUID.randomUUID().toString().replace("-", "")
                // Only the first digit decides the scheme: a number starting with 4 gives visa and
                // every other number gives mastercard. Real card numbering has other ranges, for
                // example a 34 or 37 prefix for American Express, which this stub also labels
                // mastercard.
                val scheme = if (number.startsWith("4")) "visa" else "mastercard"
                book.tokens[token] = Card(UUID.randomUUID().toString(), number.take(6) + "*".repeat(number.length - 10) + number.takeLast(4),
                    scheme, call.field("name").orEmpty(), "%02d/%02d".format(month, year % 100))
                json(201, mapOf("type" to "card", "token" to token, "bin" to number.take(6), "last4" to number.takeLast(4), "scheme" to scheme))
            }
        }
        route("POST", "credit_cards") { call ->
            val card = book.tokens.remove(call.field("token").orEmpty())
                ?: throw ExchangeServer.ApiError(422, "This card could not be added.", "invalid_token")
            book.cards.getOrPut(call.user()) { mutableListOf() } += card
            ok(mapOf("data" to mapOf("card_detail" to mapOf("uuid" to card.uuid, "card_id" to card.uuid, "card_number" to card.number,
                "card_brand" to card.brand, "card_holder" to card.holder, "expiration_date" to card.expiry))))
        }
        route("GET", "credit_cards") { call ->
            ok(mapOf("cards" to book.cards[call.user()].orEmpty().map {
                mapOf("card_detail" to mapOf(
                    "uuid" to it.uuid, "card_id" to it.uuid, "card_number" to it.number, "expiration_date" to it.expiry,
                    "card_holder" to it.holder, "card_brand" to it.brand, "last_digits" to it.number.takeLast(4),
                    "card_status" to mapOf("type" to "available", "message" to ""),
                ))
            }))
        }
        route("GET", "v1_orders/validate_reduced_fee_code") { call ->
            call.user()
            val code = call.query("reduced_fee_code", true)
            val (type, value) = book.vouchers[code] ?: throw ExchangeServer.ApiError(422, "This promo code is not valid.", "invalid_code")
            ok(mapOf("id" to book.vouchers.keys.indexOf(code) + 1, "code" to code, "type" to type,
                (if (type == "promotion") "fee_percentage" else "amount") to value, "currency" to call.query("counter_currency")))
        }
        route("GET", "v1_orders/reload_fee") { call ->
            call.user()
            ok(mapOf("fee_percent" to feeOf(call.query("payment_method"))))
        }
        route("GET", "feature_flags") { call ->
            val coin = call.query("currency", true)
            val flags = book.coinFlags[coin].orEmpty()
            ok(mapOf(coin to listOf("buy", "sell", "send", "receive").associateWith {
                mapOf("enable_admin" to true, "enable" to (flags[it] ?: true))
            }))
        }
        route("GET", "wallet/trading_supported_currencies") { _ ->
            ok(mapOf("cryptos" to state.cryptos().map { mapOf("symbol" to it.symbol, "name" to it.name, "icon_url" to state.iconUrl(it.symbol)) },
                "fiats" to state.fiats().map { it.symbol }))
        }
        route("GET", "crypto_informations") { call ->
            val coin = state.currencies.firstOrNull { it.symbol == call.query("currency") }
                ?: throw ExchangeServer.ApiError(404, "Unknown currency.", "not_found")
            ok(mapOf("currency" to coin.symbol, "name" to coin.name, "description" to "${coin.name} (${coin.symbol})"))
        }
        route("GET", "user_wide_messages/{name}") { call ->
            call.user()
            ok(mapOf("message" to book.userMessages[call.params["name"]]))
        }
        route("GET", "earns/product_exists") { call ->
            val currency = call.query("currency")
            ok(mapOf("group_id" to (book.earnGroups[currency] ?: EarnEndpoints.products.firstOrNull { it.currency == currency }?.group)))
        }
        route("GET", "dca/display_dca_promo_button") { call -> ok(mapOf("is_supported" to (call.query("base_currency") in book.dcaCoins))) }
        // After every other v1_orders/… route: the server takes the first route whose segments match.
        route("GET", "v1_orders/{order_id}") { call ->
            val user = call.user()
            val order = book.orders[call.params["order_id"]?.toIntOrNull()]?.takeIf { it.quote.account == user }
                ?: throw ExchangeServer.ApiError(404, "Order not found.", "not_found")
            val q = order.quote
            val (amount, currency) = if (q.side == "buy") q.get to q.base else q.get to q.counter
            ok(mapOf(
                "id" to order.id, "status" to order.status,
                "type" to "Order" + q.side.replaceFirstChar { it.uppercase() },
                "base_currency" to q.base, "counter_currency" to q.counter,
                "amount" to amount.toPlainString(), "amount_currency" to currency, "price" to q.price.toPlainString(),
                "fee" to q.fee.toPlainString(),
                "reward_points" to mapOf("points" to if (order.status == 6) state.usd(q.give, if (q.side == "buy") q.counter else q.base).setScale(0, RoundingMode.DOWN) else 0),
            ))
        }
    }

    /** Moves the quoted amounts between the user's balances, if they cover what is given. */
    private fun fill(state: ExchangeState, order: Order) {
        val q = order.quote
        val user = q.account
        val (giveCurrency, getCurrency) = if (q.side == "buy") q.counter to q.base else q.base to q.counter
        // A card or GrabPay buy is paid outside the exchange; every other order pays from the wallet.
        val paidFromWallet = q.side != "buy" || q.paymentMethod == "user_balance"
        if (paidFromWallet) {
            if (user.balance(giveCurrency) < q.give) {
                order.status = -1
                throw ExchangeServer.ApiError(422, "Your $giveCurrency balance is too low for this order.", "insufficient_balance")
            }
            user.balances[giveCurrency] = user.balance(giveCurrency) - q.give
        }
        user.balances[getCurrency] = user.balance(getCurrency) + q.get
        order.status = 6
    }

    private fun luhn(number: String): Boolean = number.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun redirect(url: String): MockResponse = MockResponse().setResponseCode(302).setHeader("Location", url)
        .setHeader("Content-Type", "text/html").setBody("<html><body><a href=\"$url\">Continue</a></body></html>")

    private fun page(title: String, text: String): MockResponse = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "text/html").setBody("<html><head><title>$title</title></head><body><p>$text</p></body></html>")
}
