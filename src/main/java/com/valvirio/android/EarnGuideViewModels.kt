package com.valvirio.android

/** The earn onboarding: once the user went through its pages the exchange opts them in, and the tab shows its products. */
class EarnOnBoardingViewModel(private val repository: EarnRepository) : BaseApiViewModel() {
    val hideOnboardingEvent = SingleEventLiveData<Unit>()

    fun onOnboardingComplete() {
        executeAPI { repository.updateOnBoardingStatus() }
            .onSuccess { _, _ -> hideOnboardingEvent.value = Unit }
            .execute()
    }
}

/** The start-earning guide on the subscribe screen: its last step notes it as seen ([guide]), which ends it. */
class EarnStartEarningViewModel(private val repository: EarnRepository) : BaseApiViewModel() {
    val events = SingleEventLiveData<String>()

    fun openEarnProduct(guide: String) {
        executeAPI { repository.updateGuideStatus(guide) }
            .onSuccess { _, _ -> events.value = guide }
            .execute()
    }
}
