/*
 * Reads stable-coin deposit info and bank-deposit info for a fiat currency and country, drafts a
 * stable-coin withdrawal, generates its OTP and creates an address. The withdrawal draft decodes
 * into FiatWithdrawalDraft, the same type the send_coins draft returns in SendCoinService.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.AddressResult
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.DataWrapper
import com.valvirio.android.DepositStableCoinInfo
import com.valvirio.android.FiatDepositInfo
import com.valvirio.android.FiatWithdrawalDraft
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.valvirio.android.StableCoinAddressInput
import com.valvirio.android.StableCoinWithdrawalInput

interface StableCoinService {
    @GET("fiat_deposits/deposit_stable_coin_info")
    suspend fun getListDepositStableCoin(
        @Query("currency") currency: String
    ): ApiResponse<DataWrapper<List<DepositStableCoinInfo>>>

    @POST("stable_coin_withdrawal/draft")
    suspend fun validateWithdrawStableCoin(@Body input: StableCoinWithdrawalInput): ApiResponse<DataWrapper<FiatWithdrawalDraft>>

    /**
     * This endpoint takes the same request_id query as SendCoinService.generateOTP but lives under
     * stable_coin_withdrawal; its payload is the untyped Any.
     */
    @GET("stable_coin_withdrawal/generate_otp")
    suspend fun generateOTP(@Query("request_id") requestId: String): ApiResponse<DataWrapper<Any>>

    /**
     * This uses the addresses path that SendReceiveService.createNewAddress also uses, but sends a
     * StableCoinAddressInput body.
     */
    @POST("addresses")
    suspend fun newAddress(
        @Query("currency") currency: String,
        @Body addressInput: StableCoinAddressInput
    ): ApiResponse<DataWrapper<AddressResult>>

    @GET("fiat_deposits/deposit_info")
    suspend fun requestDepositFromBank(
        @Query("fiat_currency") fiatCurrency: String,
        @Query("country") country: String
    ): ApiResponse<DataWrapper<FiatDepositInfo>>
}
