/*
 * Fetches a transaction's VASP status from the travel-rules repository and classifies it into a
 * VASPStatus. The result is handed out either as a flow that also posts to the loading, result and
 * error LiveData, or through a suspending call that returns the response directly. Both paths run
 * the fetch on postExecutionThread.io and write the parsed status onto the response's data object.
 * The three LiveData fields are shared by every flow this instance builds.
 */
package com.valvirio.android.mvvm.common.uses_cases

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.ApiResult
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.TravelRulesRepository
import com.valvirio.android.data.remote.response.travel_rule.VASPStatus
import com.valvirio.android.mvvm.common.enums.RiskAlertType
import com.valvirio.android.VASPStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class GetVASPStatusUseCase(
    private val travelRulesRepository: TravelRulesRepository,
    private val postExecutionThread: PostExecutionThread
) {
    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<VASPStatusResponse>()
    val error = MutableLiveData<Pair<Int, String>>()

    private fun isVerify(vaspStatusResponse: VASPStatusResponse): Boolean {
        return vaspStatusResponse.run {
            statusCode == 0 && verified == true && RiskAlertType.isTravelRuleRequire(riskAlertType)
        }
    }

    private fun isRefund(vaspStatusResponse: VASPStatusResponse): Boolean {
        return vaspStatusResponse.run {
            statusCode == 12 && refundRequested == true
        }
    }

    private fun isVerifySubmitted(vaspStatusResponse: VASPStatusResponse): Boolean {
        return vaspStatusResponse.run {
            statusCode == 0 && verifySubmitted == true
        }
    }

    /**
     * Checks run in order and the first match wins: statusCode 0 with verified and verifySubmitted
     * both true and a travel-rule risk type gives VERIFY, not VERIFY_SUBMITTED.
     */
    private fun parseVASPStatus(vaspStatusResponse: VASPStatusResponse): VASPStatus {
        val status = if (isVerify(vaspStatusResponse)) {
            VASPStatus.VERIFY
        } else if (isRefund(vaspStatusResponse)) {
            VASPStatus.REFUND
        } else if (isVerifySubmitted(vaspStatusResponse)) {
            VASPStatus.VERIFY_SUBMITTED
        } else {
            VASPStatus.NONE
        }
        return status
    }

    /**
     * Cold flow: nothing is fetched until it is collected, and onCompletion clears loading even
     * when the fetch throws or collection is cancelled.
     */
    fun getVASPStatus(transactionId: String): Flow<ApiResult<VASPStatusResponse>> {
        return flow {
            emit(travelRulesRepository.getVaspStatus(transactionId))
        }
            .onStart {
                // Operators above flowOn run on the io dispatcher, which is why postValue is used.
                loading.postValue(true)
            }
            .onEach { vaspStatusResponse ->
                if (vaspStatusResponse.code == 200) {
                    // A 200 with null data posts nothing, but the ApiResult is still emitted
                    // downstream.
                    val value = vaspStatusResponse.data ?: return@onEach

                    value.status = parseVASPStatus(value)
                    result.postValue(value)
                } else {
                    error.postValue(Pair(vaspStatusResponse.code, vaspStatusResponse.message.orEmpty()))
                }
            }
            .onCompletion { loading.postValue(false) }
            .flowOn(postExecutionThread.io)
    }

    /**
     * Returns null both for a non-200 code and for missing data.
     */
    suspend fun getVASPStatusSync(transactionId: String): VASPStatusResponse? {
        return withContext(postExecutionThread.io) {
            val vaspStatusResponse = travelRulesRepository.getVaspStatus(transactionId)
            if (vaspStatusResponse.code != 200) {
                return@withContext null
            }
            val value = vaspStatusResponse.data ?: return@withContext null
            value.status = parseVASPStatus(value)
            return@withContext value
        }
    }
}
