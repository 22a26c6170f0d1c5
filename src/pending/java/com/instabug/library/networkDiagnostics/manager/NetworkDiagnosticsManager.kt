/*
 * Counts succeeded and failed network requests for the current day, saves the counts through the
 * cache store and hands the previous day's totals to a callback when most of those requests
 * failed. startDiagnostics must run first: it loads the cached state, subscribes to core events
 * and moves an earlier day's metrics into the reported slot. Until it has loaded something, every
 * report and delivery is dropped. Each report bumps a counter and either saves at once on the
 * fifth report or restarts a delayed save. A finished session also forces a save.
 */
package com.instabug.library.networkDiagnostics.manager

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventSubscriber
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.networkDiagnostics.caching.NetworkDiagnosticsCacheStore
import com.instabug.library.networkDiagnostics.configuration.NetworkDiagnosticsConfigurationProvider
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsCallback
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsMetrics
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsMetricsCalculator
import com.instabug.library.networkDiagnostics.model.NetworkDiagnosticsWrapper
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.DateFormatter
import com.instabug.library.util.DateProvider
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.OrderedExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Counters and the pending dump are changed inside tasks queued under one ordered-executor tag;
 * deliverDiagnostics is queued there too; only the crashed-session path runs on the calling thread.
 */
class NetworkDiagnosticsManager(
    private val executor: OrderedExecutorService,
    private val configurationProvider: NetworkDiagnosticsConfigurationProvider,
    private val cachingManager: NetworkDiagnosticsCacheStore,
    private val scheduledExecutor: ScheduledExecutorService,
    private val mainThreadExecutor: Executor
) : NetworkDiagnosticsController {

    /**
     * Stays null until startDiagnostics loads it from cache. "current" holds today's metrics and
     * "reported" holds the earlier day's.
     */
    private var diagnostics: NetworkDiagnosticsWrapper? = null
    /**
     * Counts reports since the last save, not the metrics themselves, and is cleared only after a
     * save.
     */
    private var requestCount = 0
    /**
     * The single pending delayed save, which each report below the threshold replaces.
     */
    private var dumpTask: ScheduledFuture<*>? = null
    private var coreEventSubscription: IBGDisposable? = null

    override fun startDiagnostics() {
        runOnOrderedExecutor {
            if (configurationProvider.isEnabled) {
                InstabugSDKLogger.v("IBG-Core", "Loading cached network diagnostics")
                diagnostics = cachingManager.load()
                subscribeToCoreEvents()
                // Runs after the load so that a cache from an earlier day is rolled over before
                // any new report counts toward today.
                resetStaleDiagnostics()
            }
        }
    }

    override fun reportFailedRequest() {
        runOnOrderedExecutor {
            if (configurationProvider.isEnabled) {
                diagnostics?.let {
                    // Both outcomes increase the same counter, so any mix of five reports, such as
                    // three failures and two successes, reaches the threshold.
                    requestCount++
                    diagnostics = it.copy(current = it.current.copy(failedRequests = it.current.failedRequests + 1))
                    InstabugSDKLogger.d("IBG-Core", "ND: Number of failed requests increased: ${diagnostics?.current}")
                    evaluateDumpThreshold()
                }
            }
        }
    }

    override fun reportSucceededRequest() {
        runOnOrderedExecutor {
            if (configurationProvider.isEnabled) {
                diagnostics?.let {
                    requestCount++
                    diagnostics = it.copy(current = it.current.copy(succeededRequests = it.current.succeededRequests + 1))
                    InstabugSDKLogger.d("IBG-Core", "ND: Number of succeeded requests increased: ${diagnostics?.current}")
                    evaluateDumpThreshold()
                }
            }
        }
    }

    private fun evaluateDumpThreshold() {
        // Cancelling first keeps at most one delayed save pending. Reports one to four each
        // restart the 10 s timer, and the fifth saves at once and leaves nothing scheduled.
        cancelDumpTask()

        if (requestCount >= REQUEST_COUNT_THRESHOLD) {
            // Dump to cache if requests threshold reached
            InstabugSDKLogger.v("IBG-Core", "Request count threshold reached. Dumping network diagnostics to cache")
            InstabugSDKLogger.d("IBG-Core", "ND: $diagnostics")
            dumpToCache()
        } else {
            // Schedule task to dump to cache
            scheduleDump()
        }
    }

    private fun dumpToCache() {
        // With no reports since the last save, for example at a session end right after a
        // threshold save, nothing is written.
        if (requestCount > 0) {
            diagnostics?.let {
                cachingManager.save(it)
                resetRequestCount()
            }
        }
    }

    /**
     * Seven failures out of ten gives 0.7 and returns true, while six out of ten returns false.
     */
    private fun isFailureRateHigh(totalRequestsCount: Int, failedRequestCount: Int): Boolean {
        // Will return true if failureRate >= 0.7
        // If totalRequestsCount is zero, this will move on to return false
        return totalRequestsCount > 0 && (failedRequestCount / totalRequestsCount.toFloat()) >= 0.7f
    }

    private fun resetRequestCount() {
        requestCount = 0
    }

    /**
     * Check if diagnostics that are loaded from cache is from a past day, will reset state.
     */
    private fun resetStaleDiagnostics() {
        diagnostics?.let {
            // On a new day the old current metrics replace whatever was in reported, and fresh
            // metrics start counting.
            if (it.current.date != DateProvider.today()) {
                diagnostics = NetworkDiagnosticsWrapper(
                    NetworkDiagnosticsMetrics(),
                    it.current
                )
            }
        }
    }

    /**
     * Schedules [dumpTask] to run after the specified [DUMP_DELAY]. [dumpTask] will dump to cache.
     */
    private fun scheduleDump() {
        dumpTask = scheduledExecutor.schedule({
            // The scheduler thread only queues the save, so the save runs in order with the
            // counter updates.
            runOnOrderedExecutor {
                InstabugSDKLogger.v("IBG-Core", "Network diagnostics timed dumping to cache")
                InstabugSDKLogger.d("IBG-Core", "ND: $diagnostics")
                dumpToCache()
            }
        }, DUMP_DELAY, TimeUnit.MILLISECONDS)
    }

    private fun subscribeToCoreEvents() {
        coreEventSubscription =
            IBGCoreEventSubscriber.subscribe(::handleSDKCoreEvents)
    }

    fun onSessionEnded(isCrashedSession: Boolean) {
        InstabugSDKLogger.v("IBG-Core", "Session ended. Dumping network diagnostics to cache")
        InstabugSDKLogger.d("IBG-Core", "ND: $diagnostics")

        val dumpAction = {
            cancelDumpTask()
            dumpToCache()
        }
        // A crashed session saves right away on the calling thread. Other sessions wait behind the
        // tasks already queued.
        if (isCrashedSession) {
            dumpAction()
        } else {
            runOnOrderedExecutor {
                dumpAction()
            }
        }
    }

    private fun cancelDumpTask() {
        // Passing false lets a save that is already running finish without being interrupted.
        dumpTask?.cancel(false)
        dumpTask = null
    }

    override fun deliverDiagnostics(callback: NetworkDiagnosticsCallback) {
        runOnOrderedExecutor {
        diagnostics?.let {
            // [reported] holds the previous day's metrics, moved there when the stale state was reset
            val totalRequests = NetworkDiagnosticsMetricsCalculator.totalRequestsCount(it.reported)

            // When the failure rate is below 0.7, the callback is never invoked and the reported
            // metrics stay unchanged.
            if (isFailureRateHigh(totalRequests, it.reported.failedRequests)) {
                val date = DateFormatter.formatDate(it.reported.date, DATE_FORMAT_PATTERN)
                InstabugSDKLogger.v(
                    "IBG-Core",
                    "Calling NetworkDiagnosticsCallback with: Date \"s1\", Total requests count \"s2\", And failed requests count \"s3\""
                        .replace("\"s1\"", date)
                        .replace("\"s2\"", totalRequests.toString())
                        .replace("\"s3\"", it.reported.failedRequests.toString())
                )

                mainThreadExecutor.execute {
                    // The lambda captures the snapshot taken before the reset below, so the
                    // callback receives the delivered counts, not zeros.
                    callback.onReady(
                        date,
                        totalRequests,
                        it.reported.failedRequests
                    )
                }

                // Reset failed and succeeded request counts just after delivery
                diagnostics = it.copy(
                    reported = it.reported.copy(succeededRequests = 0, failedRequests = 0)
                )
            }
        }
        }
    }

    override fun clearCache() {
        // Runs directly on the calling thread and leaves the in-memory diagnostics as they are.
        cachingManager.clear()
    }

    private fun handleSDKCoreEvents(event: IBGSdkCoreEvent) {
        // Only the session-finished event triggers a save. The crash flag read from settings
        // decides whether that save is synchronous.
        if (event == IBGSdkCoreEvent.V3Session.V3SessionFinished) {
            onSessionEnded(SettingsManager.getInstance().isCrashedSession)
        }
    }

    private fun runOnOrderedExecutor(runnable: Runnable) {
        // Every task shares one tag, so the tasks run one at a time in submission order.
        executor.execute(ORDERED_EXECUTOR_TAG, runnable)
    }

    companion object {

        /**
         * A save happens immediately once this many reports have accumulated since the last save.
         */
        const val REQUEST_COUNT_THRESHOLD = 5
        private const val DUMP_DELAY: Long = 10000
        private const val DATE_FORMAT_PATTERN = "dd-MM-yyyy"
        private const val ORDERED_EXECUTOR_TAG = "NetworkDiagnostics"
    }
}
