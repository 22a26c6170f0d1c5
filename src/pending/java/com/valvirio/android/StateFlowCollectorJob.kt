/*
 * Collects the fragment view model's state flow, passing each value to a ListCollectedLambda for
 * that fragment, and suspends while collection runs.
 */
package com.valvirio.android

class StateFlowCollectorJob(private val fragment: ArticlesFragment) {
    suspend fun execute() {
        val sf = ArticlesFragment.viewModelOf(fragment).getStateFlow()
        sf.collect(ListCollectedLambda(fragment))
    }
}
