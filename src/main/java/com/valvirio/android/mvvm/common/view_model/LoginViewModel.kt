/*
 * Runs the login request once the inherited validation step supplies a LoginRequest, and reports
 * the outcome on two one-shot LiveData streams: responses on mLoginLiveData and errors on
 * loginError.
 */
package com.valvirio.android.mvvm.common.view_model

import com.valvirio.android.AuthBaseViewModel
import com.valvirio.android.ErrorResponse
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.LoginRequest
import com.valvirio.android.LoginResponse
import com.valvirio.android.RoomRepository
import com.valvirio.android.repository.repo.ValvirioAuthRepository

class LoginViewModel(internal val loginRepository: ValvirioAuthRepository,
                     roomRepository: RoomRepository): AuthBaseViewModel(loginRepository, roomRepository) {

    var mLoginLiveData = SingleEventLiveData<LoginResponse>()
    val loginError = SingleEventLiveData<ErrorResponse>()

    fun login() {

        // No request is sent unless checkLoginValidated invokes this block; the request object
        // comes from it, not from this class.
        checkLoginValidated { request: LoginRequest ->

            executeAPI {
                loginRepository.login(request)
            }
                    .onSuccess { _, t ->
                        t?.let {
                            mLoginLiveData.value = it
                        }
                    }
                    .onError {
                        // Null errors are dropped, so an error without a body emits nothing on
                        // loginError.
                        it?.let {
                            loginError.value = it
                        }
                    }
                    .hasShowLoading()
                    .execute()

        }
    }
}
