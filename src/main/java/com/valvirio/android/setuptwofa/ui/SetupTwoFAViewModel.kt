/*
 * Drives the two-factor setup screen by wrapping each auth repository call in executeAPI and
 * publishing results to LiveData fields the UI observes. The code typed into verifyCode feeds both
 * the completion-button state and the OTP submission. Enabling and status queries share
 * mTwoFactorStatus, so its observer sees whichever of the two finished last.
 */
package com.valvirio.android.setuptwofa.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.valvirio.android.ApiMessage
import com.valvirio.android.BaseViewModel
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.LoginCredentials
import com.valvirio.android.TwoFactorStatus
import com.valvirio.android.repository.repo.ValvirioAuthRepository
import okhttp3.MultipartBody

class SetupTwoFAViewModel(private val authRepository: ValvirioAuthRepository) :
    BaseViewModel() {

    val verifyCode = MutableLiveData<String>()
    val getStatusLoading = MutableLiveData(false)
    /**
     * Becomes true only once the entered code has a non-blank character, so an empty or
     * whitespace-only entry keeps the button hidden.
     */
    val showCompleteButton: LiveData<Boolean> = verifyCode.map {
        !it.isNullOrBlank()
    }

    val mLoginTwoFactorLoading = MutableLiveData<Boolean>()

    var mLogin2FaLiveData: SingleEventLiveData<LoginCredentials> = SingleEventLiveData()

    // disable two factor
    var mDisableTwoFactor: SingleEventLiveData<ApiMessage> = SingleEventLiveData()

    // reset two factor
    var mResetTwoFactor: SingleEventLiveData<ApiMessage> = SingleEventLiveData()

    // get two factor
    var mTwoFactorStatus: SingleEventLiveData<TwoFactorStatus> = SingleEventLiveData()

    fun disableTwoFactor() {
        // Does nothing when no token is present: no request is sent and no event fires.
        observeTwoFactorToken.value?.let {
            executeAPI {
                authRepository.confirmToken(it)
            }.onSuccess { _, data ->
                mDisableTwoFactor.value = data
            }.hasShowLoading().execute()
        }
    }

    fun enable2Fa() {
        // A missing code is sent as an empty string rather than skipping the request.
        val otp: String = verifyCode.value ?: ""
        executeAPI { authRepository.submitOtp(otp) }
            .onSuccess { _, responseBody ->
                mTwoFactorStatus.value = responseBody
            }.hasShowLoading()
            .execute()
    }

    fun get2FaStatus() {
        executeAPI { authRepository.get2FaStatus() }
            .onSuccess { _, responseBody ->
                mTwoFactorStatus.value = responseBody
            }
            .onExecutorProcess {
                // Mirrors the executor's progress flag into getStatusLoading for this call only.
                getStatusLoading.postValue(it)
            }.hasShowLoading()
            .execute()
    }

    fun resetTwoFactor(file: MultipartBody.Part) {
        executeAPI { authRepository.resetTwoFactor(file) }
            .onSuccess { _, data ->
                mResetTwoFactor.value = data
            }
            .hasShowLoading().execute()
    }

    fun getMessage2faEnable() {
        // No success handler is attached, so the response is not stored anywhere in this class.
        executeAPI { authRepository.getMessage2faEnable() }.onError {}.execute()
    }

    fun login2Fa() {
        checkLoginTwoFactorValidated {
            // Set before the request and cleared in onFinish, so the flag stays true while the
            // login call is pending.
            mLoginTwoFactorLoading.value = true
            executeAPI {
                authRepository.login2Fa(it)
            }.onSuccess { _, data -> mLogin2FaLiveData.setValue(data) }
                .onFinish {
                    mLoginTwoFactorLoading.value = false
                }.hasShowLoading().execute()
        }
    }
}
