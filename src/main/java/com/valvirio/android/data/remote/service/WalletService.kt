/*
 * Reads account and wallet balances, supported and filtered currencies, fiat spot prices, user
 * info, verification status, wallet data by country and announcements. It also updates data
 * protection consent and requests an email unblock. confirmPDPAConsent and requestUnblockEmail are
 * the only PUT calls; every other call is a GET with at most one query parameter. Each reply is a
 * retrofit2 Response around a DataWrapper, so callers check the status before reading the body.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.Announcement2
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.ConsentUpdateEvent
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.CurrentUserState
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.PDPAConsentResponse
import retrofit2.http.PUT
import retrofit2.http.Query
import com.valvirio.android.SpotPrice
import com.valvirio.android.SupportedCurrencies
import com.valvirio.android.UserBalances
import com.valvirio.android.UserInfo
import com.valvirio.android.WalletBalances

interface WalletService {

    @GET("accounts")
    suspend fun getUserAccountsBalances(): ApiResponse<DataWrapper<UserBalances>>

    @GET("wallet/available_fiat_wallets")
    suspend fun getUserWalletBalances(
        @Query("currency") currency: String
    ): ApiResponse<DataWrapper<WalletBalances>>

    /**
     * This call and getWalletCurrencies below decode into the same SupportedCurrencies type; only
     * the latter sends a filter.
     */
    @GET("wallet/sw_supported_currencies")
    suspend fun getSupportedCurrencies(): ApiResponse<DataWrapper<SupportedCurrencies>>

    @GET("wallet/currencies")
    suspend fun getWalletCurrencies(
        @Query("filter") filter: String
    ): ApiResponse<DataWrapper<SupportedCurrencies>>

    @GET("price/price_by_fiat")
    suspend fun spotPriceByFiat(
        @Query("currency") currency: String
    ): ApiResponse<DataWrapper<List<SpotPrice>>>

    @GET("users/info")
    suspend fun getUserInfo(): ApiResponse<DataWrapper<UserInfo>>

    @GET("user_verification/status")
    suspend fun getSubmitStatusKYC(): ApiResponse<DataWrapper<CurrentUserState>>

    @GET("wallet")
    suspend fun wallet(@Query("country_code") countryCode: String): ApiResponse<DataWrapper<CurrencyInfo>>

    @GET("announcements")
    suspend fun getAnnouncements(): ApiResponse<DataWrapper<List<Announcement2>>>

    @PUT("users/pdpa_consent")
    suspend fun confirmPDPAConsent(@Body request: ConsentUpdateEvent): ApiResponse<DataWrapper<PDPAConsentResponse>>

    /**
     * No body is declared, so Retrofit sends this PUT with an empty body, and the reply payload
     * decodes as a plain String.
     */
    @PUT("users/unblock_email")
    suspend fun requestUnblockEmail(): ApiResponse<DataWrapper<String>>
}
