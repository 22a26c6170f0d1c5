/*
 * Declares Retrofit endpoints for sign-up, login, logout, password change and reset, two-factor
 * setup, checks and reset, and recording that risk warnings were viewed. Login comes in two calls:
 * login returns a LoginResponse, while loginWith2FA takes a separate request and returns
 * LoginCredentials. Each suspend call returns the raw Response, so callers test the status and
 * unwrap the body.
 */
package com.valvirio.android.data.remote.service.auth

import com.valvirio.android.ApiErrorResponse
import com.valvirio.android.ApiMessage
import retrofit2.Response as ApiResponse
import retrofit2.http.Body
import com.valvirio.android.ChangePasswordRequest
import com.valvirio.android.ChangePasswordResponse
import com.valvirio.android.DataWrapper
import retrofit2.http.GET
import com.valvirio.android.Login2FaRequest
import com.valvirio.android.LoginCredentials
import com.valvirio.android.LoginRequest
import com.valvirio.android.LoginResponse
import com.valvirio.android.LogoutRequest
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import com.valvirio.android.SignUpRequest
import com.valvirio.android.SignUpResponse
import com.valvirio.android.TwoFactorStatus
import com.valvirio.android.TwoFactorToken
import okhttp3.MultipartBody

interface ValvirioAuthService {

    @POST("auth/sign_up")
    suspend fun signUp(@Body registrationRequest: SignUpRequest): ApiResponse<DataWrapper<SignUpResponse>>

    @POST("auth/login")
    suspend fun login(@Body loginRequest: LoginRequest): ApiResponse<DataWrapper<LoginResponse>>

    @POST("auth/login_with_2fa")
    suspend fun loginWith2FA(@Body loginRequest: Login2FaRequest): ApiResponse<DataWrapper<LoginCredentials>>

    @POST("auth/logout")
    suspend fun logout(@Body logoutRequest: LogoutRequest): ApiResponse<DataWrapper<Any>>

    @PUT("users/update_password")
    suspend fun changePassword(@Body changePasswordInput: ChangePasswordRequest): ApiResponse<DataWrapper<ChangePasswordResponse>>

    /**
     * The reset request is a plain string map body rather than a typed request.
     */
    @POST("auth/forgot_password")
    suspend fun forgotPassword(@Body linkedHashMap: LinkedHashMap<String,String>): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * Enables 2FA on the account.
     */
    @PUT("2fa/enable_2fa")
    suspend fun enable2Fa(@Body twoFa: TwoFactorToken): ApiResponse<DataWrapper<TwoFactorStatus>>

    /**
     * Validates a 2FA token.
     */
    @POST("2fa/authenticate")
    suspend fun validate2FA(@Body twoFa: TwoFactorToken): ApiResponse<DataWrapper<TwoFactorStatus>>

    /**
     * Reads the current 2FA state; no request body is sent.
     */
    @GET("2fa/status")
    suspend fun get2FaStatus(): ApiResponse<DataWrapper<TwoFactorStatus>>

    /**
     * Disables 2FA on the user account.
     */
    @PUT("2fa/disable_2fa")
    suspend fun disableTwoFactor(@Body token: TwoFactorToken): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * Unlike the others, this response body is typed as ApiErrorResponse rather than DataWrapper,
     * so callers unwrap it differently.
     */
    @GET("user_wide_messages/message_2fa_enable")
    suspend fun getMessage2faEnable(): ApiResponse<ApiErrorResponse<ApiMessage>>

    /**
     * The viewed flag is sent as a query parameter on a POST, not in the body.
     */
    @POST("users/update")
    suspend fun submitRiskWarningDisclaimers(@Query("viewed_dpt_warning") result: Boolean): ApiResponse<DataWrapper<ApiMessage>>

    /**
     * Multipart is required for the file part; the caller builds the MultipartBody.Part, including
     * its name and media type.
     */
    @Multipart
    @POST("2fa/reset_twofa")
    suspend fun resetTwoFactor(@Part file: MultipartBody.Part): ApiResponse<DataWrapper<ApiMessage>>
}
