/*
 * Declares Retrofit endpoints for linking an account with Xfers by phone number and OTP, checking
 * that link's status, managing Xfers bank accounts per currency, and reading deposit transfer
 * details. Every call returns the raw Response wrapping DataWrapper, so callers handle HTTP
 * failures and unwrap the body themselves.
 */
package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import com.valvirio.android.BankAccountInfo
import com.valvirio.android.BankSupported
import retrofit2.http.Body
import retrofit2.http.DELETE
import com.valvirio.android.DataWrapper
import com.valvirio.android.DepositTransferInfo
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import com.valvirio.android.VerifyOtpRequest
import com.valvirio.android.XfersAddBankAccountRequest
import com.valvirio.android.XfersConnectPhoneNumberRequest
import com.valvirio.android.XfersConnectStatus

interface XfersService {
    /**
     * Xfers
     */
    @GET("xfers/users/connect_status")
    suspend fun getXfersConnectStatus(): ApiResponse<DataWrapper<XfersConnectStatus>>

    @POST("xfers/users/connect_phone_number")
    suspend fun connectXfersPhoneNumber(@Body xfersConnectPhoneNumber: XfersConnectPhoneNumberRequest): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * List and lookup calls here are scoped by currency, which is sent as a query parameter.
     */
    @GET("xfers/bank_accounts")
    suspend fun getUserBankAccountList(@Query("currency") currency: String): ApiResponse<DataWrapper<ArrayList<BankAccountInfo>>>

    @GET("xfers/bank_accounts/supported_banks")
    suspend fun getSupportedBankList(@Query("currency") currency: String): ApiResponse<DataWrapper<ArrayList<BankSupported>>>

    @GET("xfers/deposits/transfer_info")
    suspend fun getDepositTransferInfo(@Query("currency") currency: String): ApiResponse<DataWrapper<DepositTransferInfo>>

    @POST("xfers/bank_accounts")
    suspend fun addNewXfersBankAccount(@Body request: XfersAddBankAccountRequest): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * Editing reuses the same request body type as adding, with the account's numeric id placed in
     * the path.
     */
    @PUT("xfers/bank_accounts/{id}")
    suspend fun editXfersBankAccount(@Path("id") id: Int, @Body request: XfersAddBankAccountRequest): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * Deleting needs both the numeric id in the path and the currency as a query parameter.
     */
    @DELETE("xfers/bank_accounts/{id}")
    suspend fun deleteXfersBankAccount(
        @Path("id") id: Int,
        @Query("currency") currency: String
    ): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * Sends the one-time code in a VerifyOtpRequest body; the response carries only a server
     * message.
     */
    @POST("xfers/users/connect_otp")
    suspend fun connectXfersOTP(@Body otp: VerifyOtpRequest): ApiResponse<DataWrapper<ApiMessage>>
}
