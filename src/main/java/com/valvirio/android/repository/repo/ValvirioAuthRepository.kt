/*
 * Declares the suspend calls behind account access: login with a token or with credentials and a
 * second factor, two-factor status, setup and reset, sign-up, code checks, risk disclaimers and
 * password recovery or change, each wrapped in ApiResult.
 */
package com.valvirio.android.repository.repo

import com.valvirio.android.ApiMessage
import com.valvirio.android.ApiResult
import retrofit2.http.Body
import com.valvirio.android.CampaignInfo
import com.valvirio.android.ChangePasswordRequest
import com.valvirio.android.ChangePasswordResponse
import com.valvirio.android.Login2FaRequest
import com.valvirio.android.LoginCredentials
import com.valvirio.android.LoginRequest
import com.valvirio.android.LoginResponse
import com.valvirio.android.ReferralCodeValidation
import com.valvirio.android.SignUpRequest
import com.valvirio.android.SignUpResponse
import com.valvirio.android.TwoFactorStatus
import okhttp3.MultipartBody

interface ValvirioAuthRepository {

    /**
     * Yields ApiResult of Any, so callers get no typed body and can rely only on success or
     * failure; the flag chooses whether other sessions are disconnected.
     */
    suspend fun loginWithFirebaseToken(
        firebaseToken: String,
        disconnectAllSession: Boolean
    ): ApiResult<Any>

    suspend fun validateCampaignCode(code: String): ApiResult<CampaignInfo>

    suspend fun validateReferralCode(referralCode: String): ApiResult<ReferralCodeValidation>

    /**
     * login yields a LoginResponse, while login2Fa below yields LoginCredentials, so the two steps
     * hand back different shapes.
     */
    suspend fun login(@Body loginRequest: LoginRequest): ApiResult<LoginResponse>

    suspend fun login2Fa(@Body loginRequest: Login2FaRequest): ApiResult<LoginCredentials>

    suspend fun get2FaStatus(): ApiResult<TwoFactorStatus>

    suspend fun getMessage2faEnable(): ApiResult<ApiMessage>

    /**
     * Takes a multipart part, so the reset request carries a file upload rather than plain fields.
     */
    suspend fun resetTwoFactor(file: MultipartBody.Part): ApiResult<ApiMessage>

    suspend fun submitOtp(otp: String): ApiResult<TwoFactorStatus>

    suspend fun confirmToken(token: String): ApiResult<ApiMessage>

    suspend fun signUp(registrationRequest: SignUpRequest): ApiResult<SignUpResponse>

    /**
     * The outcome of the disclaimer is sent as a single Boolean.
     */
    suspend fun submitRiskWarningDisclaimers(result: Boolean): ApiResult<ApiMessage>

    suspend fun forgotPassword(email: String): ApiResult<ApiMessage>

    suspend fun changePassword(request: ChangePasswordRequest): ApiResult<ChangePasswordResponse>

}
