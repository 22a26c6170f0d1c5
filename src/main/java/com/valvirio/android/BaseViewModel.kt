package com.valvirio.android

/**
 * A view model of the sign-in forms: the email, password and 2FA code the user types, and the
 * session the sign-in leaves.
 */
open class BaseViewModel : BaseApiViewModel() {
    val observeUserName = ObservableData<String>()
    val observePassword = ObservableData<String>()
    val observeTwoFactorToken = ObservableData<String>()

    /** The typed email, trimmed and in lower case. */
    fun getNormalizedEmail(): String = observeUserName.get().orEmpty().trim().lowercase()

    /** Runs [block] with the 2FA sign-in request once the email, password and code are all typed. */
    fun checkLoginTwoFactorValidated(block: (Login2FaRequest) -> Unit) {
        val email = getNormalizedEmail()
        val password = observePassword.get().orEmpty()
        val token = observeTwoFactorToken.get().orEmpty().trim()
        if (email.isNotEmpty() && password.isNotEmpty() && token.isNotEmpty()) {
            block(Login2FaRequest(email, password, null, token))
        }
    }

    /** Keeps the session the exchange handed out. */
    fun secureLogin(apiKey: String?, apiSecret: String?) {
        ApiSecretProvider.store(apiKey, apiSecret)
    }
}
