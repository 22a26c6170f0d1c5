/*
 * Stores a finished UI trace and adds it to its session's metadata. Flags on the cache model keep
 * each step from running twice. markSyncable writes the trace once and sets the flag that
 * isUpdated checks. syncUiTrace then requires that flag, counts the trace into its session once,
 * records the captured count, and prunes stored traces.
 */
package com.instabug.apm.uitrace.handler;

import com.instabug.apm.cache.handler.session.SessionCacheHandler;
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler;
import com.instabug.apm.cache.model.UiTraceCacheModel;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.logger.internal.InternalLogger;

public final class UiTraceSessionSync implements UiTraceSessionListener {

    private final UiTraceCacheHandler cacheHandler;
    private final SessionCacheHandler metaDataCacheHandler;
    private final ApmConfigurationProvider configurationProvider;
    private final InternalLogger logger;

    public UiTraceSessionSync(
            UiTraceCacheHandler cacheHandler,
            SessionCacheHandler metaDataCacheHandler,
            ApmConfigurationProvider configurationProvider,
            InternalLogger logger
    ) {
        this.cacheHandler = cacheHandler;
        this.metaDataCacheHandler = metaDataCacheHandler;
        this.configurationProvider = configurationProvider;
        this.logger = logger;
    }

    @Override
    public void syncUiTrace(UiTraceCacheModel cacheModel) {
        if (isValidForUpdate(cacheModel)) {
            updateSessionMetaData(cacheModel);
        } else {
            logger.logDebug("Session meta data was not updated. Failed to update UITrace");
        }
    }

    @Override
    public void markSyncable(UiTraceCacheModel uiTraceCacheModel) {
        // Models without a session id, or already stored, are skipped.
        if (uiTraceCacheModel.getSessionId() != null && !isUpdated(uiTraceCacheModel)) {
            long id = cacheHandler.update(uiTraceCacheModel);
            // A result of -1 is treated as failure. The flag stays unset, so a later call tries
            // the update again.
            if (id != -1L) {
                uiTraceCacheModel.addFlag((byte) 1);
            }
        }
    }

    @Override
    public void clearUiTraces() {
        cacheHandler.clear();
    }

    @Override
    public void flushSessionData() {
        cacheHandler.flush();
        metaDataCacheHandler.flush();
    }
    // region private handler

    private boolean isValidForUpdate(UiTraceCacheModel cacheModel) {
        // On a first call, validity depends only on whether markSyncable managed to set the flag.
        // On later calls, the row matching the session is rewritten, and the call succeeds only if
        // at least one row changed.
        if (!isUpdated(cacheModel)) {
            markSyncable(cacheModel);
            return isUpdated(cacheModel); // we need to check for updated again in case above failed
        }
        if (cacheModel.getSessionId() != null) {
            if (cacheHandler.updateWhereSessionIs(cacheModel) > 0) {
                return true;
            }
        } else {
            logger.logDebug("UITrace was not updated. APM session is null");
        }
        return false;
    }

    private boolean isSessionFlagged(UiTraceCacheModel cacheModel) {
        return cacheModel.hasFlag((byte) 4);
    }

    private boolean isUpdated(UiTraceCacheModel cacheModel) {
        return cacheModel.hasFlag((byte) 1);
    }

    private void updateSessionMetaData(UiTraceCacheModel cacheModel) {
        // Returns early for models that were never stored and for models already counted, so a
        // repeated sync does not increase the session count twice.
        if (!isUpdated(cacheModel) || isSessionFlagged(cacheModel)) {
            return;
        }
        String sessionId = cacheModel.getSessionId();
        if (sessionId != null) {
            // Flag the model once the session metadata update succeeds
            if (metaDataCacheHandler.updateUiTraceCount(sessionId, 1)) {
                cacheModel.addFlag((byte) 4);
            }

            // The UI trace cap is passed into the count. A result of zero leaves the captured
            // count unchanged.
            int entriesCount =
                    cacheHandler.countWhereSessionIs(sessionId, configurationProvider.getUiTraceCap());
            if (entriesCount > 0) {
                metaDataCacheHandler.updateCapturedUiTrace(
                        sessionId,
                        entriesCount
                );
            }

            // Pruning runs whether or not the count updates succeeded. It removes this session's
            // traces and then trims the oldest entries down to the session cap.
            cacheHandler.deleteForSession(sessionId);
            cacheHandler.deleteOldest(configurationProvider.getSessionCap());
        }
    }

    // endregion
}
