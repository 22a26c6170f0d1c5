package com.valvirio.android

import com.valvirio.android.repository.repo.ValvirioAuthRepository

/** Base of the sign-in view models: the form's email and password, and the sign-in request they make. */
open class AuthBaseViewModel(
    protected val authRepository: ValvirioAuthRepository,
    protected val roomRepository: RoomRepository,
) : BaseViewModel() {

    /** The typed password. */
    val password: String get() = observePassword.get().orEmpty()

    /** Runs [block] with the sign-in request once the email and password are both typed. */
    fun checkLoginValidated(block: (LoginRequest) -> Unit) {
        val email = getNormalizedEmail()
        if (email.isNotEmpty() && password.isNotEmpty()) block(LoginRequest(email, password))
    }
}
