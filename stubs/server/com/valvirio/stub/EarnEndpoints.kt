/*
 * Stand-in for the exchange backend: Earn (`earns…`, `portfolios…`). Each coin has one product
 * group whose durations are fixed-term products with their own terms: APY, the least and most one
 * subscription takes, its quota (less what all accounts hold in it), and the APY paid on the days
 * held when redeemed early.
 * Subscribing moves the amount from the wallet into a subscription; interest is principal × APY ×
 * days / 365, and a redemption (at the end, or early at the early APY) pays principal + interest
 * back to the wallet. Every move is written to the account's earn history.
 */
package com.valvirio.stub

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object EarnEndpoints : EndpointFamily {

    /** One duration of a group: its terms. */
    class Product(val id: String, val group: String, val currency: String, val days: Int, val apy: BigDecimal,
                  val earlyApy: BigDecimal, val minimum: BigDecimal, val maximum: BigDecimal, val quota: BigDecimal,
                  val recommended: Boolean = false)

    class Subscription(val id: Int, val friendlyId: String, val product: Product, val amount: BigDecimal,
                       val start: ZonedDateTime, var redeemedAt: ZonedDateTime? = null, var payout: BigDecimal? = null)

    class HistoryItem(val id: Int, val type: String, val subscription: Subscription, val amount: BigDecimal,
                      val time: ZonedDateTime, val redemptionMethod: String? = null)

    private fun d(text: String) = BigDecimal(text)

    val products = listOf(
        Product("btc-7", "btc", "BTC", 7, d("0.02"), d("0.005"), d("0.0001"), d("2"), d("50")),
        Product("btc-30", "btc", "BTC", 30, d("0.035"), d("0.005"), d("0.0001"), d("2"), d("50"), recommended = true),
        Product("btc-90", "btc", "BTC", 90, d("0.05"), d("0.005"), d("0.0001"), d("2"), d("50")),
        Product("eth-30", "eth", "ETH", 30, d("0.04"), d("0.01"), d("0.001"), d("50"), d("500"), recommended = true),
        Product("eth-90", "eth", "ETH", 90, d("0.055"), d("0.01"), d("0.001"), d("50"), d("500")),
        Product("usdt-30", "usdt", "USDT", 30, d("0.08"), d("0.02"), d("10"), d("100000"), d("1000000"), recommended = true),
        Product("usdt-90", "usdt", "USDT", 90, d("0.1"), d("0.02"), d("10"), d("100000"), d("1000000")),
        Product("usdc-30", "usdc", "USDC", 30, d("0.075"), d("0.02"), d("10"), d("100000"), d("1000000"), recommended = true),
    )

    /** Time the exchange says it is (tests may set it); null: the clock. */
    var now: (() -> ZonedDateTime)? = null
    // Dates are given in the device's zone, which the app converts the times it parses to, so that the dates it
    // shows as sent (a product's, a subscription's start) fall on the same days as those it parses.
    private val zone get() = ZoneId.systemDefault()
    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
    private val day = DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.US)
    private fun time(): ZonedDateTime = (now?.invoke() ?: ZonedDateTime.now()).withZoneSameInstant(zone)

    /** Interest of `amount` at `apy` over `days`, cut to the coin's places. */
    fun interest(state: ExchangeState, currency: String, amount: BigDecimal, apy: BigDecimal, days: Long): BigDecimal =
        amount.multiply(apy).multiply(BigDecimal(days)).divide(BigDecimal(365), state.currencies.first { it.symbol == currency }.decimals, RoundingMode.DOWN)

    /** Days a subscription has been held (whole days, at most its term). */
    fun daysHeld(subscription: Subscription, at: ZonedDateTime): Long =
        java.time.Duration.between(subscription.start, at).toDays().coerceIn(0, subscription.product.days.toLong())

    /** What is left of a product's quota: what the accounts hold in it is taken off. */
    fun left(state: ExchangeState, product: Product): BigDecimal = state.accounts.values.fold(product.quota) { left, account ->
        left - account.earnSubscriptions.filter { it.product === product && it.redeemedAt == null }.fold(BigDecimal.ZERO) { sum, it -> sum + it.amount }
    }

    /** The coins [account] holds in active subscriptions, valued in [fiat] (the wallet's `balances`). */
    fun walletBalances(state: ExchangeState, account: ExchangeState.Account?, fiat: String): List<Map<String, Any?>> =
        account?.earnSubscriptions.orEmpty().filter { it.redeemedAt == null }.groupBy { it.product.currency }.map { (coin, held) ->
            val amount = held.fold(BigDecimal.ZERO) { sum, it -> sum + it.amount }
            val currency = state.currencies.first { it.symbol == coin }
            mapOf("asset" to mapOf("name" to currency.name, "symbol" to coin, "decimals" to currency.decimals),
                "amount" to amount.toPlainString(), "amount_exchange" to state.scale(amount.multiply(state.sellPrice(coin, fiat)), fiat).toPlainString())
        }

    private fun Product.json(state: ExchangeState): Map<String, Any?> {
        val places = state.currencies.first { it.symbol == currency }.decimals
        // A subscription made now: its interest accrues from now, and it is redeemed `days` later.
        val start = time().toLocalDate()
        return mapOf(
            "id" to id, "arrangement_id" to id, "name" to "$days days", "duration" to "$days",
            "display_status" to if (left(state, this).signum() > 0) "EARN_NOW" else "OUT_OF_QUOTA", "is_recommended" to recommended,
            "rate" to mapOf("value" to apy.movePointRight(2).stripTrailingZeros().toPlainString(), "currency" to currency),
            "interest" to mapOf("rate" to apy.toPlainString(), "early_redemption_rate" to earlyApy.toPlainString()),
            "currency_config" to mapOf("decimal_places" to places), "subscribe_rule" to mapOf("decimal_places" to places),
            "minimum_amount" to minimum, "minimum_amount_text" to minimum.stripTrailingZeros().toPlainString(),
            "maximum_amount" to maximum, "available_amount" to left(state, this).stripTrailingZeros().toPlainString(),
            "interest_day" to "Daily", "interest_time" to "00:00 (GMT+8)",
            "value_date" to start.format(day), "redemption_date" to start.plusDays(days.toLong()).format(day),
        )
    }

    private fun group(state: ExchangeState, id: String): Map<String, Any?>? {
        val durations = products.filter { it.group == id }.ifEmpty { return null }
        val currency = durations.first().currency
        return mapOf("id" to id, "currency" to currency, "asset" to currency,
            "name" to state.currencies.first { it.symbol == currency }.name, "icon_url" to state.iconUrl(id),
            "max_apy" to durations.maxOf { it.apy }.toPlainString(), "durations" to durations.map { it.json(state) })
    }

    private fun Subscription.json(state: ExchangeState): Map<String, Any?> {
        val at = redeemedAt ?: time()
        val start = start.withZoneSameInstant(zone)
        // Once redeemed: what was paid (early redemption pays the early APY).
        val earned = payout?.subtract(amount) ?: interest(state, product.currency, amount, product.apy, daysHeld(this, at))
        return mapOf(
            "id" to id.toString(), "subscription_id" to id.toString(), "friendly_id" to friendlyId, "product_id" to product.id,
            "currency" to product.currency, "duration" to "${product.days}", "amount" to amount.toPlainString(),
            "apy" to product.apy.toPlainString(), "accrued_interest" to earned.toPlainString(),
            "expected_interest" to interest(state, product.currency, amount, product.apy, product.days.toLong()).toPlainString(),
            "early_redemption_amount" to amount.add(interest(state, product.currency, amount, product.earlyApy, daysHeld(this, at))).toPlainString(),
            // The start as the portfolio's detail shows it ("16 Dec 2026 at 21:33").
            "start_date" to start.format(day),
            "end_date" to start.plusDays(product.days.toLong()).format(stamp), "start_time" to start.format(DateTimeFormatter.ofPattern("HH:mm")),
            "status" to if (redeemedAt == null) "active" else "redeemed",
            "asset" to mapOf("id" to product.currency, "symbol" to product.currency),
            "interest" to mapOf("name" to "${product.apy.movePointRight(2).stripTrailingZeros().toPlainString()}% APY", "apy" to product.apy.toPlainString()),
            "portfolio" to mapOf("name" to "${product.currency} ${product.days} days"),
        )
    }

    private fun HistoryItem.json(state: ExchangeState) = mapOf(
        "id" to id.toString(), "transaction_type" to type, "product_type" to "fixed", "currency" to subscription.product.currency,
        "amount" to amount.toPlainString(), "status" to "completed", "redemption_method" to redemptionMethod,
        "created_at" to time.format(stamp), "subscription" to subscription.json(state),
    )

    /** Pays a subscription back: principal + interest at `apy` over the days held. */
    private fun redeem(state: ExchangeState, user: ExchangeState.Account, subscription: Subscription, early: Boolean): BigDecimal {
        val at = time()
        val product = subscription.product
        val earned = interest(state, product.currency, subscription.amount, if (early) product.earlyApy else product.apy, daysHeld(subscription, at))
        subscription.redeemedAt = at
        subscription.payout = subscription.amount + earned
        user.balances[product.currency] = user.balance(product.currency) + subscription.amount + earned
        val history = user.earnHistory
        history += HistoryItem(history.size + 1, "interest", subscription, earned, at)
        history += HistoryItem(history.size + 1, "redemption", subscription, subscription.amount, at, if (early) "early" else "maturity")
        return earned
    }

    /** Redeems the subscriptions of a user whose term has ended. */
    private fun settle(state: ExchangeState, user: ExchangeState.Account) {
        val at = time()
        user.earnSubscriptions.filter { it.redeemedAt == null && !it.start.plusDays(it.product.days.toLong()).isAfter(at) }
            .forEach { redeem(state, user, it, early = false) }
    }

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "earns/product") { call ->
            call.user()
            ok(group(state, call.query("product_group_id").orEmpty())
                ?: throw ExchangeServer.ApiError(404, "Earn product not found.", "not_found"))
        }
        route("GET", "earns/products") { call ->
            val user = call.user()
            val search = call.query("search").orEmpty()
            val groups = products.map { it.group }.distinct().mapNotNull { group(state, it) }
                .filter { search.isEmpty() || (it["currency"] as String).contains(search, ignoreCase = true) }
                .filter { call.query("is_match_assets") != "true" || user.balance(it["currency"] as String).signum() > 0 }
            ok(mapOf("items" to groups, "page" to (call.query("page")?.toIntOrNull() ?: 1), "total" to groups.size))
        }
        route("GET", "earns/product_features") { call ->
            call.user()
            ok(mapOf("currencies" to products.map { it.currency }.distinct(), "durations" to products.map { "${it.days}" }.distinct()))
        }
        route("POST", "earns") { call ->
            val user = call.user()
            settle(state, user)
            val product = products.firstOrNull { it.id == call.field("product_id") }
                ?: throw ExchangeServer.ApiError(404, "Earn product not found.", "not_found")
            val amount = call.field("amount")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            when {
                amount < product.minimum -> throw ExchangeServer.ApiError(422, "The minimum amount is ${product.minimum.stripTrailingZeros().toPlainString()} ${product.currency}", "amount_too_low")
                amount > product.maximum -> throw ExchangeServer.ApiError(422, "The maximum amount is ${product.maximum.stripTrailingZeros().toPlainString()} ${product.currency}", "amount_too_high")
                amount > left(state, product) -> throw ExchangeServer.ApiError(422, "This product has no quota left.", "out_of_quota")
                amount > user.balance(product.currency) -> throw ExchangeServer.ApiError(422, "Insufficient balance.", "insufficient_balance")
            }
            user.balances[product.currency] = user.balance(product.currency) - amount
            val subscription = Subscription(user.earnSubscriptions.size + 1, "E%06d".format(user.id * 1000 + user.earnSubscriptions.size + 1),
                product, amount, time())
            user.earnSubscriptions += subscription
            user.earnHistory += HistoryItem(user.earnHistory.size + 1, "subscription", subscription, amount, subscription.start)
            val json = subscription.json(state)
            ok(mapOf("status" to "SUCCESS", "message" to "", "end_date" to json["end_date"], "data" to json))
        }
        route("GET", "earns/histories") { call ->
            val user = call.user()
            settle(state, user)
            fun matches(value: String?, filter: String?) = filter.isNullOrEmpty() || filter.equals("all", true) || filter.equals(value, true)
            // The app sends ISO 8601 times, with the zone as "+08:00" or "+0800".
            val isoTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]")
            val from = call.query("from_time")?.let { runCatching { ZonedDateTime.parse(it, isoTime) }.getOrNull() }
            val to = call.query("to_time")?.let { runCatching { ZonedDateTime.parse(it, isoTime) }.getOrNull() }
            val items = user.earnHistory.reversed().filter {
                matches(it.type, call.query("transaction_type")) && matches(it.subscription.product.currency, call.query("currency")) &&
                    matches("completed", call.query("status")) && (it.redemptionMethod == null || matches(it.redemptionMethod, call.query("redemption_method"))) &&
                    (from == null || !it.time.isBefore(from)) && (to == null || !it.time.isAfter(to))
            }
            val size = call.query("items_per_page")?.toIntOrNull() ?: 40
            val page = (call.query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            ok(mapOf("items" to items.drop((page - 1) * size).take(size).map { it.json(state) }, "page" to page, "total" to items.size))
        }
        route("GET", "earns/meta_history_filter_data") { call ->
            call.user()
            // Each filter's options start with "all", which the history then sends to filter by nothing.
            ok(mapOf("assets" to listOf("all") + products.map { it.currency }.distinct(),
                "transaction_types" to listOf("subscription", "interest", "redemption"),
                "statuses" to listOf("all", "completed"), "redemption_types" to listOf("all", "maturity", "early")))
        }
        route("GET", "portfolios") { call ->
            val user = call.user()
            settle(state, user)
            val active = user.earnSubscriptions.filter { it.redeemedAt == null }.reversed()
            val page = (call.query("page_index")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            ok(mapOf("items" to active.drop((page - 1) * 20).take(20).map { it.json(state) }, "page_index" to page, "total" to active.size,
                // Early redemption is open at any time here.
                "earn_at_cut_off_time" to true))
        }
        route("GET", "portfolios/summary") { call ->
            val user = call.user()
            settle(state, user)
            val fiat = state.countryFiat[user.country] ?: "USD"
            val active = user.earnSubscriptions.filter { it.redeemedAt == null }
            val value = active.fold(BigDecimal.ZERO) { total, it -> total + it.amount.multiply(state.sellPrice(it.product.currency, fiat)) }
            val earned = user.earnHistory.filter { it.type == "interest" }
                .fold(BigDecimal.ZERO) { total, it -> total + it.amount.multiply(state.sellPrice(it.subscription.product.currency, fiat)) }
            ok(mapOf("currency" to fiat, "total_value" to state.scale(value, fiat).toPlainString(),
                "total_interest" to state.scale(earned, fiat).toPlainString(), "count" to active.size))
        }
        route("POST", "earns/redeem") { call ->
            val user = call.user()
            settle(state, user)
            val subscription = user.earnSubscriptions.firstOrNull { it.id.toString() == call.query("subscription_id") }
                ?: throw ExchangeServer.ApiError(404, "Subscription not found.", "not_found")
            if (subscription.redeemedAt != null) throw ExchangeServer.ApiError(422, "This subscription has been redeemed.", "already_redeemed")
            val earned = redeem(state, user, subscription, early = true)
            ok(mapOf("status" to "EARLY", "subscription_id" to subscription.id.toString(), "currency" to subscription.product.currency,
                "amount" to subscription.amount.toPlainString(), "interest" to earned.toPlainString(),
                "total" to subscription.payout!!.toPlainString(), "redeemed_at" to subscription.redeemedAt!!.format(stamp)))
        }
        route("POST", "earns/guide_status") { call ->
            val user = call.user()
            call.body.keySet().forEach { user.seenGuides += it }
            ok(mapOf("message" to "OK"))
        }
        route("POST", "earns/update_onboarding_status") { call ->
            call.user().seenGuides += "earn_onboarding"
            ok(mapOf("message" to "OK"))
        }
        route("POST", "earns/toggle_notification") { call ->
            val user = call.user()
            val currency = call.query("currency_code").orEmpty()
            if (!user.earnNotifications.remove(currency)) user.earnNotifications += currency
            ok(mapOf("message" to "OK"))
        }
    }
}
