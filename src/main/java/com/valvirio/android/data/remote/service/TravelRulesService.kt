/*
 * Handles travel-rule data: address origins as a flat list or grouped by wallet type, submitting
 * origin info and reading its status by transaction id, and the refund fee and refund. It also
 * reads verification methods per network, builds a signing URL and posts the onboarding status.
 * updateVASP and getVASPStatus decode into the same VASPStatusResponse, so a submission and a
 * later status read yield one type. Each call is a single request returning a retrofit2 Response.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.AddressOrigin
import com.valvirio.android.AddressOriginGroup
import com.valvirio.android.AOVSUrlResponse
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.valvirio.android.RefundFee
import com.valvirio.android.RefundRequest
import com.valvirio.android.VASPStatusResponse
import com.valvirio.android.VASPSubmitRequest
import com.valvirio.android.VerificationMethods

interface TravelRulesService {
    @GET("wallets/vasps")
    suspend fun getAddressOrigin(): ApiResponse<DataWrapper<List<AddressOrigin>>>

    @GET("wallets/vasps_by_wallet_type")
    suspend fun getAddressOriginGroup(): ApiResponse<DataWrapper<AddressOriginGroup>>

    @POST("travel_rules/submit_info")
    suspend fun updateVASP(
        @Body request: VASPSubmitRequest
    ): ApiResponse<DataWrapper<VASPStatusResponse>>

    @GET("travel_rules/vasp_status")
    suspend fun getVASPStatus(
        @Query("transaction_id") transactionId: String
    ): ApiResponse<DataWrapper<VASPStatusResponse>>

    /**
     * The fee is looked up by transaction_id in the query, while refundTransaction below posts a
     * RefundRequest body as a separate request.
     */
    @GET("wallets/refund_fee")
    suspend fun getRefundFee(
        @Query("transaction_id") transactionId: String
    ): ApiResponse<DataWrapper<RefundFee>>

    @POST("wallets/refund")
    suspend fun refundTransaction(
        @Body request: RefundRequest
    ): ApiResponse<DataWrapper<Any>>

    @GET("travel_rules/supported_verification_methods")
    suspend fun getSupportedVerificationMethods(
        @Query("network_code") networkCode: String
    ): ApiResponse<DataWrapper<VerificationMethods>>

    /**
     * Retrofit percent-encodes each query value, so a redirect URL containing "?" or "&" arrives
     * as one parameter instead of splitting the query.
     */
    @GET("travel_rule/signing_methods/generate_url")
    suspend fun generateAOVSUrl(
        @Query("address") address: String,
        @Query("currency") currency: String,
        @Query("redirect_url") redirect: String,
        @Query("crypto_currency_network_id") networkId: String
    ): ApiResponse<DataWrapper<AOVSUrlResponse>>

    @POST("travel_rules/onboarding_status")
    suspend fun updateTravelRuleOnBoardingStatus(): ApiResponse<DataWrapper<Any>>
}
