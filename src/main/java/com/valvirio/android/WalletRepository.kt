package com.valvirio.android

import android.content.Context
import com.valvirio.android.data.remote.service.FeatureFlagsService
import com.valvirio.android.data.remote.service.WalletService
import kotlinx.coroutines.CancellationException

/** The wallet's data: user, KYC state, balances, currencies, prices and notices. */
class WalletRepository(
    context: Context,
    private val service: WalletService,
    private val featureFlagsService: FeatureFlagsService,
) : BaseRepository(context) {

    suspend fun getUserInfo() = executeAPI { service.getUserInfo() }

    suspend fun confirmPDPAConsent(request: ConsentUpdateEvent) = executeAPI { service.confirmPDPAConsent(request) }

    suspend fun getKycStatus() = executeAPI { service.getSubmitStatusKYC() }

    suspend fun getWalletData(countryCode: String) = executeAPI { service.wallet(countryCode) }

    suspend fun getUserBalances() = executeAPI { service.getUserAccountsBalances() }

    suspend fun getWalletBalances(fiat: String) = executeAPI { service.getUserWalletBalances(fiat) }

    suspend fun getSupportedCurrencies() = executeAPI { service.getSupportedCurrencies() }

    suspend fun getWalletCurrencies(filter: String) = executeAPI { service.getWalletCurrencies(filter) }

    /** The prices of every coin in a fiat currency; the user's default fiat when none is given. */
    suspend fun getSpotPrices(currency: String?) = executeAPI { service.spotPriceByFiat(currency ?: "SGD") }

    suspend fun getAnnouncements() = executeAPI { service.getAnnouncements() }

    /** The value of an app setting (`configs/{flag}`), or null when it can't be fetched. */
    suspend fun getFeatureFlags(flag: String): FeatureFlagsResult? = try {
        featureFlagsService.getFeatureFlags(flag)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
