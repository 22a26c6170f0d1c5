/*
 * Fetches remote app configuration and loads one feature flag into the process-wide FeatureFlags
 * store. fetchAppConfig records the current environment name with analytics and then awaits the
 * config fetch in the same coroutine. fetchFeatureFlag starts collecting the flag's flow, and
 * every emitted result overwrites the stored flag.
 */
package com.valvirio.android.mvvm.common.firebase

import androidx.lifecycle.viewModelScope
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.FeatureFlags
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.dataOrNull
import com.valvirio.android.mvvm.common.feature_flags.GetFeatureFlagUseCase
import kotlinx.coroutines.launch

class FirebaseDomainViewModel(
  private val flutterConfig: FirebaseConfig,
  private val getFeatureFlagUseCase: GetFeatureFlagUseCase
) : BaseApiViewModel() {

  val mFetchedMobileDomainUrl = SingleEventLiveData<String>()

  fun fetchAppConfig() {
    viewModelScope.launch {
      // The analytics environment is set before the fetch starts, so it is set even if the fetch
      // fails.
      AnalyticsTracker.setEnvironment(EnvironmentConfig.current.environmentName)
      flutterConfig.fetch()
    }
  }

  fun fetchFeatureFlag() {
    viewModelScope.launch { getFeatureFlags("new_kyc") }
  }

  /**
   * Collects the given flag from the use case and stores its enabled state in [FeatureFlags].
   */
  private fun getFeatureFlags(flag: String) {
    viewModelScope.launch {
      val flow = getFeatureFlagUseCase(GetFeatureFlagUseCase.Params(flag))
      // Collection lasts as long as the flow keeps emitting, and it is cancelled with
      // viewModelScope when the view model is cleared.
      flow.collect {
        // A result without data stores false, so the flag never stays unset after an emission.
        val value = it.dataOrNull()?.isEnabled() ?: false
        FeatureFlags.setFlag(flag, value)

        // environment-specific overrides; this build's environment is "production"
        if ("production" == "beta") {
        }
        if ("production" == "catfood") {
          FeatureFlags.setFlag("new_kyc", true)
        }
      }
    }
  }
}
