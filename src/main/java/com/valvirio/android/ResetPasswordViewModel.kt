package com.valvirio.android

import com.valvirio.android.repository.repo.ValvirioAuthRepository

/** Asks the exchange to send a password-reset link to the typed email. */
class ResetPasswordViewModel(private val authRepository: ValvirioAuthRepository) : BaseViewModel() {
    val liveData = SingleEventLiveData<ApiMessage?>()

    fun send() {
        val email = getNormalizedEmail()
        executeAPI { authRepository.forgotPassword(email) }
            .onSuccess { _, message -> liveData.value = message }
            .hasShowLoading()
            .execute()
    }
}
