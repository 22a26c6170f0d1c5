/*
 * Stand-in for the exchange backend: the signed-in user's info and KYC state, the country's wallet
 * settings, the supported currencies and the balances, valued at the current sell prices.
 */
package com.valvirio.stub

import java.math.BigDecimal

object WalletEndpoints : EndpointFamily {

    override fun register(server: ExchangeServer) = with(server) {
        route("GET", "users/info") { call ->
            val user = call.user()
            ok(mapOf(
                "id" to user.id, "email" to user.email, "jurisdiction" to user.country,
                "default_currency" to state.countryFiat[user.country], "is_pdpa_required" to !user.pdpaAnswered,
                "pdpa_email" to user.pdpaEmail, "pdpa_phone" to user.pdpaPhone,
                "show_onboarding" to user.balances.isEmpty(), "usd_deposit_enabled" to true,
                "is_two_factor_enabled" to (user.twoFactorSecret != null),
                "should_show_risk_warning" to (user.email in AccountEndpoints.riskWarningDue),
                "guide_tour_status" to mapOf("is_first_guide_shown" to ("dca_user_guide" !in user.seenGuides),
                    "is_second_guide_shown" to ("dca_walkthrough_feature" !in user.seenGuides),
                    // The earn guides show until the user went through them once.
                    "show_earn_guide" to ("earn_guide_product" !in user.seenGuides),
                    "show_earn_history_guide" to ("earn_guide_history" !in user.seenGuides)),
                // Earn is on for a user who went through its onboarding.
                "opted_in" to ("earn_onboarding" in user.seenGuides),
            ))
        }
        route("GET", "user_verification/status") { call ->
            val user = call.user()
            ok(mapOf("account" to mapOf("account_level" to 0, "is_two_factor_enabled" to (user.twoFactorSecret != null), "kyc_step" to user.kycStep),
                "kyc" to mapOf("step" to user.kycStep, "verification_status" to "not_submitted",
                    "income_verification_status" to AccountEndpoints.incomeVerification[user.email])))
        }
        route("PUT", "users/pdpa_consent") { call ->
            val user = call.user()
            user.pdpaEmail = call.body.get("pdpa_email")?.asBoolean ?: false
            user.pdpaPhone = call.body.get("pdpa_phone")?.asBoolean ?: false
            user.pdpaAnswered = true
            ok(mapOf("message" to "Your consent has been saved."))
        }
        route("GET", "wallet") { call ->
            val code = call.query("country_code") ?: call.user().country
            val fiat = state.countryFiat[code] ?: throw ExchangeServer.ApiError(422, "Unsupported country $code", "invalid_country")
            ok(mapOf("code" to code, "fiat_currency" to fiat, "fiat_currencies" to listOf(fiat, "USD"), "region" to fiat, "is_fiat_enabled" to true,
                "two_factor_settings" to mapOf("is_enabled" to (call.account?.twoFactorSecret != null)), "balances" to EarnEndpoints.walletBalances(state, call.account, fiat)))
        }
        route("GET", "wallet/sw_supported_currencies") { call -> ok(currencies(state, call.account, null)) }
        route("GET", "wallet/currencies") { call -> ok(currencies(state, call.user(), call.query("filter"))) }
        route("GET", "announcements") { call -> call.user(); ok(emptyList<Any>()) }
        route("GET", "accounts") { call ->
            val user = call.user()
            val fiat = state.countryFiat.getValue(user.country)
            val cash = user.balance(fiat)
            ok(mapOf(
                "fiat_account" to mapOf("currency" to fiat, "balance" to cash, "available_balance" to cash),
                "total_balance" to state.scale(cash + state.cryptoValue(user, fiat), fiat),
            ))
        }
        route("GET", "wallet/available_fiat_wallets") { call ->
            val user = call.user()
            val fiat = call.query("currency") ?: state.countryFiat.getValue(user.country)
            val coins = state.cryptos().map { it.symbol }
            fun valued(currency: String) = coins.associateWith { state.scale(user.balance(it).multiply(state.sellPrice(it, currency)), currency) }
            ok(mapOf(
                "crypto_balances" to coins.associateWith { user.balance(it) },
                "balances_by_ticker" to valued(fiat),
                "fiat_balances" to state.fiats().filter { it.symbol != fiat && user.balance(it.symbol) > BigDecimal.ZERO }
                    .map { mapOf("currency" to it.symbol, "balances" to valued(it.symbol)) },
                "fiat_wallets" to listOf(state.countryFiat.getValue(user.country), "USD").map {
                    mapOf("currency" to it, "name" to it, "balance" to user.balance(it), "minimum_withdrawal" to WalletFlowEndpoints.minimumWithdrawal[it])
                },
            ))
        }
    }

    private fun currencies(state: ExchangeState, user: ExchangeState.Account?, filter: String?): Map<String, Any> {
        val list = state.currencies.filter {
            when (filter?.lowercase()) {
                null, "", "all" -> true
                "stable" -> it.stableCoin
                "favorites" -> user?.favorites?.contains(it.symbol) == true
                "watchlist" -> user?.favorites?.contains(it.symbol) == true || (user?.balance(it.symbol) ?: BigDecimal.ZERO) > BigDecimal.ZERO
                else -> it.type == filter
            }
        }
        return mapOf("currencies" to list.map {
            mapOf("symbol" to it.symbol, "name" to it.name, "icon_url" to state.iconUrl(it.symbol), "type" to it.type,
                "decimals" to it.decimals, "stable_coin" to it.stableCoin, "favorite" to (user?.favorites?.contains(it.symbol) == true))
        })
    }
}
