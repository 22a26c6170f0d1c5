package com.valvirio.android

import com.valvirio.android.repository.repo.ValvirioAuthRepository

/**
 * The risk warning: accepting it tells the exchange the warning was viewed (`viewed_dpt_warning`),
 * keeps it from opening again this session and goes back.
 */
class RiskWarningViewModel(private val authRepository: ValvirioAuthRepository) : BaseApiViewModel() {
    val popBackEvent = SingleEventLiveData<Unit>()

    fun setAccepted(accepted: Boolean) {
        executeAPI { authRepository.submitRiskWarningDisclaimers(accepted) }
            .onSuccess { _, _ ->
                FeatureFlags.setFlag("risk_warning_accepted", accepted)
                popBackEvent.value = Unit
            }
            .execute()
    }
}
