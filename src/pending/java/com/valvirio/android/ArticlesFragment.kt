/*
 * Extension functions that let ArticlesFragment collect values from its viewModel and keep the
 * fragment's loading, sync and data flags in step before redrawing the layout, sync view or
 * article list. Each collector suspends for as long as its collection runs. The last two restart
 * collection on every resume and cancel it on pause.
 */
package com.valvirio.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun ArticlesFragment.collectArticleIds() {
    viewModel.L().collect { ids ->
        if (!searchQuery.isNullOrEmpty()) {
            viewModel.h0(ids.map { it.id }, searchQuery)
        }

        // The flag is read from the current value of viewModel.N(), not from the emitted ids.
        dataSyncGotData = viewModel.N().value.isNotNull()

        refreshLayout()
    }
}

private suspend fun ArticlesFragment.collectArticleList() {
    viewModel.B().collect { list ->
        dataSyncStateGotData = viewModel.D().value.isNotNull()

        // A null list leaves both auto-load and the empty view untouched.
        if (list != null) {
            if (isAutoLoadPending) {
                // If O() is 0 and the list holds three items, Y(true) runs; an empty list never
                // triggers it.
                if (viewModel.O() < 1) {
                    if (list.isNotEmpty())
                        viewModel.Y(true)
                }
            }
            updateEmptyView()
        }
    }
}

private suspend fun ArticlesFragment.someInvokeFunctionForList(list: List<*>) {
    refreshLayout()
}

private suspend fun ArticlesFragment.collectDataSync() {
    viewModel.N().collect { sync ->
        dataSyncSynced = sync?.isSynced.orFalse()

        // A null gotData does not match false, so only an explicit false sets the flag.
        if (sync != null && sync.gotData == false) {
            dataSyncGotData = true
            updateSyncView()
        }
        isLoading = false
        updateSyncView()
    }
}

private suspend fun ArticlesFragment.collectDataSyncGotData() {
    viewModel.D().collect { sync ->
        dataSyncStateSynced = sync?.isSynced.orFalse()

        if (sync != null && sync.gotData == false) {
            dataSyncStateGotData = true
            updateSyncView()
        }
        isLoading = false
        updateSyncView()
    }
}

private suspend fun ArticlesFragment.collectReloadList() {
    viewModel.g0().collect {
        // A null shouldReload counts as true, so loading shows unless it is explicitly false.
        isLoading = shouldReload.orTrue()
        refreshArticles()
    }
}

private suspend fun ArticlesFragment.collectReloadOnChange() {
    viewModel.e0().collect {
        isLoading = shouldReload.orTrue()
        refreshArticles()
    }
}

private suspend fun ArticlesFragment.observeOnResume() {
    // Collection starts at RESUMED, is cancelled below it, and this call suspends until the
    // lifecycle is destroyed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.j0().collect {
            refreshArticles()
        }
    }
}

private suspend fun ArticlesFragment.observeSyncEvents() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.K().collect {
            updateSyncView()
            refreshArticles(forceRefresh = true)
        }
    }
}
