package com.valvirio.android

import com.google.gson.annotations.SerializedName

/** Body of `auth/login`. */
data class LoginRequest(
    val email: String,
    val password: String,
)

/**
 * Reply of `auth/login`: the session's API key (`token`), or, when the account has 2FA on, the
 * temporary value (`auth_tmp`) that `auth/login_with_2fa` takes with the code.
 */
data class LoginResponse(
    val token: String? = null,
    @SerializedName("two_factor_required") val isTwoFactorRequired: Boolean = false,
    @SerializedName("auth_tmp") val authTmp: String? = null,
)

/** Body of `auth/login_with_2fa`. */
data class Login2FaRequest(
    val email: String,
    val password: String,
    @SerializedName("auth_tmp") val authTmp: String?,
    @SerializedName("two_factor_token") val twoFactorToken: String,
)

/** Reply of `auth/login_with_2fa`: the session's API key and secret. */
data class LoginCredentials(
    @SerializedName("api_key") val email: String? = null,
    @SerializedName("api_secret") val password: String? = null,
)

/** Body of `auth/logout`. */
data class LogoutRequest(
    @SerializedName("firebase_token") val firebaseToken: String? = null,
    @SerializedName("disconnect_all_session") val disconnectAllSession: Boolean = false,
)

/** A 2FA code, sent to enable, check or disable 2FA. */
data class TwoFactorToken(
    @SerializedName("two_factor_token") val token: String,
)

/** The account's 2FA state; `qr_url` is the QR image of the authenticator link while 2FA is off. */
data class TwoFactorStatus(
    val enabled: Boolean = false,
    @SerializedName("qr_url") val qrUrl: String? = null,
) {
    fun qrUrl(): String? = qrUrl
}

/** Body of `auth/sign_up`. */
data class SignUpRequest(
    val email: String,
    val password: String,
    @SerializedName("country_code") val countryCode: String? = null,
    @SerializedName("referral_code") val referralCode: String? = null,
    @SerializedName("campaign_code") val campaignCode: String? = null,
)

/** Reply of `auth/sign_up`. */
data class SignUpResponse(
    val email: String? = null,
    val message: String? = null,
)

/** Body of `users/update_password`. */
data class ChangePasswordRequest(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("new_password") val newPassword: String,
)

/** Reply of `users/update_password`. */
data class ChangePasswordResponse(
    val message: String? = null,
)

/** Reply of `sign_up_campaign/campaign_info/{code}`. */
data class CampaignInfo(
    val code: String? = null,
    val name: String? = null,
    val description: String? = null,
)

/** Reply of `referral/code_validations/{code}`. */
data class ReferralCodeValidation(
    val valid: Boolean = false,
    val message: String? = null,
)
