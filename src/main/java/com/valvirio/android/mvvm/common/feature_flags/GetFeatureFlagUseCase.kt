/*
 * Fetches one feature flag by name from the wallet repository and converts it for callers. execute
 * wraps the repository result, which may be null, in an ApiResult with code 200. onSuccess then
 * turns that result into a FeatureFlagValue through GetFeatureFlagsMapper.
 */
package com.valvirio.android.mvvm.common.feature_flags

import com.valvirio.android.ApiResult
import com.valvirio.android.FeatureFlagValue
import com.valvirio.android.FeatureFlagsResult
import com.valvirio.android.PostExecutionThread
import com.valvirio.android.UseCase
import com.valvirio.android.WalletRepository

class GetFeatureFlagUseCase(
    postExecutionThread: PostExecutionThread,
    private val walletRepository: WalletRepository,
    private val mapper: GetFeatureFlagsMapper
) : UseCase<GetFeatureFlagUseCase.Params, FeatureFlagsResult?, FeatureFlagValue>(postExecutionThread) {

    data class Params(
        val flag: String
    )

    override suspend fun execute(parameters: Params): ApiResult<FeatureFlagsResult?> {
        val flagValues = walletRepository.getFeatureFlags(parameters.flag)
        return ApiResult(flagValues, code = 200)
    }

    override fun onSuccess(response: FeatureFlagsResult?): FeatureFlagValue {
        // A null response gives a flag that is disabled, not editable and has an empty default
        // value.
        return response?.let {
            mapper.map(it)
        } ?: FeatureFlagValue(isEnabled = false, isEditable = false, defaultValue = "")
    }
}
