/*
 * Passes each auth call to one of two services inside executeAPI, which turns it into an
 * ApiResult. AuthV4Service handles only the campaign and referral code checks, and
 * ValvirioAuthService handles the rest. Some methods first wrap raw values in request objects: the
 * Firebase token and flag in LogoutRequest, an OTP or token in TwoFactorToken, and the email in a
 * one-entry map. Nothing is cached between calls.
 */
package com.valvirio.android.repository

import android.content.Context
import com.valvirio.android.ApiMessage
import com.valvirio.android.ApiResult
import com.valvirio.android.BaseRepository
import com.valvirio.android.CampaignInfo
import com.valvirio.android.ChangePasswordRequest
import com.valvirio.android.ChangePasswordResponse
import com.valvirio.android.Login2FaRequest
import com.valvirio.android.LoginCredentials
import com.valvirio.android.LoginRequest
import com.valvirio.android.LoginResponse
import com.valvirio.android.LogoutRequest
import com.valvirio.android.ReferralCodeValidation
import com.valvirio.android.SignUpRequest
import com.valvirio.android.SignUpResponse
import com.valvirio.android.TwoFactorStatus
import com.valvirio.android.TwoFactorToken
import com.valvirio.android.data.remote.service.auth.AuthV4Service
import com.valvirio.android.data.remote.service.auth.ValvirioAuthService
import com.valvirio.android.repository.repo.ValvirioAuthRepository
import okhttp3.MultipartBody

class ValvirioAuthRepositoryImpl(
    context: Context,
    private val service: ValvirioAuthService,
    private val serviceV4: AuthV4Service,
) : BaseRepository(context), ValvirioAuthRepository {

    /** Ends the session on the exchange (and, if asked, every other session of the account). */
    override suspend fun loginWithFirebaseToken(firebaseToken: String, disconnectAllSession: Boolean): ApiResult<Any> =
        executeAPI { service.logout(LogoutRequest(firebaseToken, disconnectAllSession)) }

    /**
     * The code is sent unchanged and comes back as a CampaignInfo.
     */
    override suspend fun validateCampaignCode(code: String): ApiResult<CampaignInfo> =
        executeAPI { serviceV4.validateCampaignCode(code) }

    override suspend fun validateReferralCode(referralCode: String): ApiResult<ReferralCodeValidation> =
        executeAPI { serviceV4.validateReferralCode(referralCode) }

    override suspend fun login(loginRequest: LoginRequest): ApiResult<LoginResponse> =
        executeAPI { service.login(loginRequest) }

    /**
     * This second login step returns LoginCredentials, while the first step, login, returns a
     * LoginResponse.
     */
    override suspend fun login2Fa(loginRequest: Login2FaRequest): ApiResult<LoginCredentials> =
        executeAPI { service.loginWith2FA(loginRequest) }

    override suspend fun get2FaStatus(): ApiResult<TwoFactorStatus> =
        executeAPI { service.get2FaStatus() }

    override suspend fun getMessage2faEnable(): ApiResult<ApiMessage> =
        executeAPI { service.getMessage2faEnable() }

    /**
     * The multipart file part is passed through untouched.
     */
    override suspend fun resetTwoFactor(file: MultipartBody.Part): ApiResult<ApiMessage> =
        executeAPI { service.resetTwoFactor(file) }

    /**
     * The OTP is wrapped in a TwoFactorToken and sent to enable2Fa.
     */
    override suspend fun submitOtp(otp: String): ApiResult<TwoFactorStatus> =
        executeAPI { service.enable2Fa(TwoFactorToken(otp)) }

    /**
     * The same TwoFactorToken wrapper carries the token to disableTwoFactor, so the wrapper alone
     * does not tell enabling from disabling.
     */
    override suspend fun confirmToken(token: String): ApiResult<ApiMessage> =
        executeAPI { service.disableTwoFactor(TwoFactorToken(token)) }

    override suspend fun signUp(registrationRequest: SignUpRequest): ApiResult<SignUpResponse> =
        executeAPI { service.signUp(registrationRequest) }

    /**
     * The user's answer goes out as a single Boolean.
     */
    override suspend fun submitRiskWarningDisclaimers(result: Boolean): ApiResult<ApiMessage> =
        executeAPI { service.submitRiskWarningDisclaimers(result) }

    /**
     * The body is a map with the single key "email".
     */
    override suspend fun forgotPassword(email: String): ApiResult<ApiMessage> =
        executeAPI { service.forgotPassword(linkedMapOf("email" to email)) }

    override suspend fun changePassword(request: ChangePasswordRequest): ApiResult<ChangePasswordResponse> =
        executeAPI { service.changePassword(request) }
}
