/*
 * Runs one refund request as a cold flow and mirrors the outcome into LiveData: loading is true
 * while it runs, code 200 posts true to result, and any other code or a thrown exception posts a
 * code/message pair to error.
 */
package com.valvirio.android.mvvm.common.uses_cases

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.ApiResult
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.TravelRulesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class RefundTransactionUseCase(private val travelRulesRepository: TravelRulesRepository, private val postExecutionThread: PostExecutionThread) {

    val loading = MutableLiveData<Boolean>()
    val result = SingleEventLiveData<Boolean>()
    /**
     * A code of -1 marks an exception rather than a server response.
     */
    val error = SingleEventLiveData<Pair<Int, String?>>()

    fun refundTransaction(txId: String, address: String, addressTag: String): Flow<ApiResult<Any?>> {
        // Nothing runs until collection; flowOn moves the request and every callback onto
        // postExecutionThread.io, hence postValue.
        return flow { emit(travelRulesRepository.refundTransaction(txId, address, addressTag)) }
            .onStart { loading.postValue(true) }
            .onEach { apiResult ->
                if (apiResult.code != 200) {
                    error.postValue(Pair(apiResult.code, apiResult.message))
                    return@onEach
                }
                result.postValue(true)
            }
            .onCompletion { loading.postValue(false) }
            .catch { error.postValue(Pair(-1, it.message)) }
            .flowOn(postExecutionThread.io)
    }

}
