/*
 * Fetches a transaction's refund fee as a one-shot cold flow and mirrors its progress into three
 * LiveData fields. Loading goes true on start and false on completion, and error receives the code
 * and message of a non-200 response. Result receives a RefundFee built from the response data.
 * Nothing runs until the flow is collected.
 */
package com.valvirio.android.mvvm.common.uses_cases

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.ApiResult
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.RefundFeeResponse
import com.valvirio.android.TravelRulesRepository
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class GetRefundFeeUseCase(
    private val travelRulesRepository: TravelRulesRepository,
    private val postExecutionThread: PostExecutionThread,
) {
    /**
     * These fields are shared by all calls, so overlapping calls write into the same values.
     */
    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<RefundFee>()
    val error = MutableLiveData<Pair<Int, String>>()

    fun getRefundFee(transactionId: String): Flow<ApiResult<RefundFeeResponse?>> {
        // flowOn moves the repository call, onStart and onEach onto the io dispatcher, which is
        // why every update uses postValue. onCompletion posts false after an error or a
        // cancellation as well.
        return flow { emit(travelRulesRepository.getRefundFee(transactionId)) }
            .onStart { loading.postValue(true) }
            .onEach { response ->
                // Any status other than HTTP 200 is reported as an error
                if (response.code != 200) {
                    // A null message is sent as an empty string.
                    error.postValue(response.code to response.message.orEmpty())
                } else {
                    // Missing amounts become zero, eligible defaults to true and the reason code
                    // to empty. The fourth argument is true only when platformFee is present and
                    // numerically zero, so 0.00 counts but null does not.
                    response.data?.let { data ->
                        result.postValue(
                            RefundFee(
                                data.networkFee ?: BigDecimal.ZERO,
                                data.platformFee ?: BigDecimal.ZERO,
                                data.refundAmount ?: BigDecimal.ZERO,
                                data.platformFee?.compareTo(BigDecimal.ZERO) == 0,
                                data.eligible ?: true,
                                data.ineligibilityReasonCode ?: ""
                            )
                        )
                    } ?: run {
                        // A 200 response without data still posts a RefundFee with zero amounts, a
                        // false fourth argument and eligible true.
                        result.postValue(
                            RefundFee(
                                BigDecimal.ZERO,
                                BigDecimal.ZERO,
                                BigDecimal.ZERO,
                                false,
                                true,
                                ""
                            )
                        )
                    }
                }
            }
            .onCompletion { loading.postValue(false) }
            .flowOn(postExecutionThread.io)
    }
}
