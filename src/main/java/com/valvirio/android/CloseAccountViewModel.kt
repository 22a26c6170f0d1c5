/*
 * Runs the account closing and locking requests and publishes their state. Each request launches
 * in viewModelScope and emits Resource.Loading followed by the repository result converted with
 * toResource, each into its own shared flow. AccountManagementRepository wraps the service calls
 * in executeAPI. It takes the funds from the V4 service and the close and lock calls from the
 * other service.
 */
package com.valvirio.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirio.android.data.remote.service.AccountManagementService
import com.valvirio.android.data.remote.service.AccountManagementServiceV4
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Manage account: closing checks the funds still held first (`available_accounts`), then closes
 * with the password; locking takes the password too. An empty password is refused before any call.
 */
class CloseAccountViewModel(
    private val repository: AccountManagementRepository,
) : ViewModel() {
    /**
     * No replay is set, so a collector that subscribes after an emission never sees it, and with
     * no collector the value is dropped. The single extra buffer slot lets an emit go through
     * without waiting on a slow collector.
     */
    private val remainingFunds = MutableSharedFlow<Resource<List<UserFund>>>(extraBufferCapacity = 1)
    private val closeResult = MutableSharedFlow<Resource<ApiMessage>>(extraBufferCapacity = 1)
    private val passwordFilled = SingleEventLiveData<Boolean>()
    val passwordFocus = SingleEventLiveData<Boolean>()
    val lockState = MutableSharedFlow<Resource<ApiMessage>>(extraBufferCapacity = 1)

    fun remainingFundsFlow(): Flow<Resource<List<UserFund>>> = remainingFunds
    fun closeAccountResult(): Flow<Resource<ApiMessage>> = closeResult
    fun passwordFilledEvent(): SingleEventLiveData<Boolean> = passwordFilled

    /** Fetches the funds still held, which decide between the warning and the close dialog. */
    fun closeAccount() {
        viewModelScope.launch {
            remainingFunds.emit(Resource.Loading)
            remainingFunds.emit(repository.getAvailableFunds().toResource())
        }
    }

    fun closeAccount(password: String) {
        // Posts true for any non-empty password and false for an empty one, so the screen learns
        // of an empty field even though no request follows.
        passwordFilled.value = password.isNotEmpty()
        if (password.isEmpty()) return
        viewModelScope.launch {
            closeResult.emit(Resource.Loading)
            closeResult.emit(repository.closeAccount(password).toResource())
        }
    }

    fun lockAccount(password: String) {
        // Carries the same non-empty check for locking that passwordFilled carries for closing.
        passwordFocus.value = password.isNotEmpty()
        if (password.isEmpty()) return
        viewModelScope.launch {
            lockState.emit(Resource.Loading)
            lockState.emit(repository.lockAccount(password).toResource())
        }
    }
}

/** The account-management calls of the exchange. */
class AccountManagementRepository(
    context: android.content.Context,
    private val service: AccountManagementService,
    private val serviceV4: AccountManagementServiceV4,
) : BaseRepository(context) {
    suspend fun getAvailableFunds(): ApiResult<List<UserFund>> {
        val result: ApiResult<List<AvailableAccount>> = executeAPI { serviceV4.getAvailableFunds() }
        // Copies every field of the fetched result, including data, message, code, error type and
        // detail, into a new ApiResult of the type the funds flow carries.
        return ApiResult(result.data, result.message, result.code, result.errorType, result.detail)
    }
    suspend fun closeAccount(password: String) = executeAPI { service.closeAccount(password) }
    suspend fun lockAccount(password: String) = executeAPI { service.lockAccount(password) }
}
