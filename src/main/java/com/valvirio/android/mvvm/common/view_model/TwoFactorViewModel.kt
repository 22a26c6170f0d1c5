/*
 * Drives the two-factor login. login2Fa runs only through checkLoginTwoFactorValidated and sends
 * the value it supplies to the auth repository. Credentials are published on success and the error
 * response on failure. getMessage2faEnable publishes a warning only when its action is enabled.
 */
package com.valvirio.android.mvvm.common.view_model

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.BaseViewModel
import com.valvirio.android.ErrorResponse
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.LoginCredentials
import com.valvirio.android.WarningMessage
import com.valvirio.android.repository.repo.ValvirioAuthRepository

class TwoFactorViewModel(private val authRepository: ValvirioAuthRepository) : BaseViewModel() {
    //region 2FA
    var mLogin2FaLiveData = SingleEventLiveData<LoginCredentials>()
    /**
     * This is set to true before the request and to false in onFinish.
     */
    val mLoginTwoFactorLoading = MutableLiveData<Boolean>()
    val twoFAMessage = SingleEventLiveData<WarningMessage>()
    val twoFaError = SingleEventLiveData<ErrorResponse>()

    fun getMessage2faEnable() {
        executeAPI {
            authRepository.getMessage2faEnable()
        }
            .onWarningMessageCallback { ac ->
                ac?.let {
                    // A null action or a disabled action posts nothing.
                    if (ac.action?.enabled == true) {
                        this.twoFAMessage.postValue(ac)
                    }
                }
            }
            .execute()
    }

    fun login2Fa() {
        // The request is sent only if this block is invoked, with it as the value passed in.
        checkLoginTwoFactorValidated {
            mLoginTwoFactorLoading.value = true
            executeAPI {
                authRepository.login2Fa(it)
            }
                .onSuccess { _, ac ->
                    mLogin2FaLiveData.value = ac
                }
                .onError { su ->
                    su?.let {
                        // A null error posts nothing, though onFinish still clears the loading
                        // flag.
                        twoFaError.value = it
                    }
                }
                .onFinish {
                    mLoginTwoFactorLoading.value = false
                }
                .hasShowLoading()
                .execute()
        }
    }

}
