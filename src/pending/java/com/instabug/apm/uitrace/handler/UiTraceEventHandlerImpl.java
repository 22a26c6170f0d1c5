/*
 * Applies UI trace events to a UiTraceSession's cache model and toggles that trace's listeners.
 * Initialization registers the session's power change callback, resumes UI hang detection, and
 * copies the start model and current session id into the cache model. An update writes the end
 * values and the collected UI hangs, invalidates any web view trace handler, and then runs the
 * stop path. Stopping unregisters the power callback, pauses and clears hang detection, and
 * unregisters the web view handler. Any provider that returns null makes its step a no-op.
 */
package com.instabug.apm.uitrace.handler;

import com.instabug.apm.cache.model.UiTraceCacheModel;
import com.instabug.apm.di.AppStateProvider;
import com.instabug.apm.handler.session.SessionHandler;
import com.instabug.apm.handler.uitrace.uihang.UiHangHandler;
import com.instabug.apm.uitrace.UiTraceSession;
import com.instabug.apm.uitrace.model.UiTraceModel;
import com.instabug.apm.uitrace.model.UiTraceUpdateParams;
import com.instabug.apm.util.powermanagement.BatteryLevelChangeListener;
import com.instabug.apm.util.powermanagement.PowerChangeEvent;
import com.instabug.apm.util.powermanagement.PowerSaveModeChangeListener;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler;
import com.instabug.apm.webview.webview_trace.manager.WebViewTraceManager;
import com.instabug.library.BuildFieldsProvider;
import com.instabug.library.model.common.Session;

import java.util.Objects;

public final class UiTraceEventHandlerImpl implements UiTraceEventHandler {

    /**
     * The providers are invoked on every register and unregister instead of being cached, so each
     * call uses whatever listener the provider holds at that moment.
     */
    private final AppStateProvider<BatteryLevelChangeListener> batteryLevelChangeBroadcastProvider;
    private final AppStateProvider<PowerSaveModeChangeListener> powerSaveModeBroadcastProvider;
    private final AppStateProvider<WebViewTraceManager> webViewTraceManagerProvider;
    private final SessionHandler sessionHandler;

    public UiTraceEventHandlerImpl(
            AppStateProvider<BatteryLevelChangeListener> batteryLevelChangeBroadcastProvider,
            AppStateProvider<PowerSaveModeChangeListener> powerSaveModeBroadcastProvider,
            AppStateProvider<WebViewTraceManager> webViewTraceManagerProvider,
            SessionHandler sessionHandler
    ) {
        this.batteryLevelChangeBroadcastProvider = batteryLevelChangeBroadcastProvider;
        this.powerSaveModeBroadcastProvider = powerSaveModeBroadcastProvider;
        this.webViewTraceManagerProvider = webViewTraceManagerProvider;
        this.sessionHandler = sessionHandler;
    }

    @Override
    public void onUiTraceUpdated(UiTraceSession wrapper, UiTraceUpdateParams params) {
        // The end values must be applied first. applyUpdateParams collects the UI hangs, and
        // onUiTraceStopped later pauses and clears the hang handler.
        applyUpdateParams(wrapper, params);
        WebViewTraceHandler webViewTraceHandler = wrapper.getWebViewTraceHandler();
        if (webViewTraceHandler != null) {
            // The web view handler is invalidated before the stop path unregisters it from the
            // manager.
            webViewTraceHandler.invalidate();
        }

        // Every update ends the trace with the same cleanup as a direct stop.
        onUiTraceStopped(wrapper);
    }

    @Override
    public void onUiTraceInitialized(UiTraceSession wrapper, UiTraceModel initModel) {
        // The power callback is registered before the start values are copied. Initialization then
        // resumes hang detection, which onUiTraceStopped later pauses.
        dispatchPowerChange(wrapper.getPowerManagementCallback());
        wrapper.getUiHangsHandler().resume();
        UiTraceCacheModel cacheModel = wrapper.getCacheModel();
        cacheModel.setStartTimeStampMicro(initModel.getStartTimeStampMicro());
        cacheModel.setStartMicroTime(initModel.getStartMicroTime());
        Session session = sessionHandler.getCurrentSession();
        // The session id stays null when no session is current. UiTraceSessionSync.markSyncable
        // then skips storing this model.
        cacheModel.setSessionId(session != null ? session.getId() : null);
        cacheModel.setName(initModel.getActivityName());
        cacheModel.setBatteryLevel(initModel.getBatteryLevel());
        cacheModel.setTitle(initModel.getTitle());
        cacheModel.setPostAct(initModel.isPostAct());
        cacheModel.setOrientation(initModel.getOrientation());
        cacheModel.setCharging(initModel.isCharging());
    }

    @Override
    public void onUiTraceStopped(UiTraceSession wrapper) {
        dispatchPowerChangeRemoval(wrapper.getPowerManagementCallback());

        resetUiHang(wrapper.getUiHangsHandler());

        WebViewTraceHandler webViewTraceHandler = wrapper.getWebViewTraceHandler();
        if (webViewTraceHandler != null) {
            WebViewTraceManager webViewTraceManager = webViewTraceManagerProvider.invoke();
            if (webViewTraceManager != null) {
                webViewTraceManager.unregister(webViewTraceHandler);
            }
        }
    }

    // region private helpers

    private void applyUpdateParams(UiTraceSession session, UiTraceUpdateParams params) {
        UiTraceCacheModel oldCacheModel = session.getCacheModel();
        oldCacheModel.setEndTimeStampMicro(params.getEndTimeStampMicro());
        // duration from the trace start to the end micro time of the params
        oldCacheModel.setDuration(params.getEndMicroTime() - oldCacheModel.getStartMicroTime());
        String name = oldCacheModel.getName();
        // A null stored name compares as empty. If the stored name is null and the incoming name
        // is empty, no change is made and the name stays null.
        if (!Objects.equals(name == null ? "" : name, params.getActivityName())) {
            // Only update the activity name when it changed
            oldCacheModel.setName(params.getActivityName());
        }
        oldCacheModel.setEndOrientation(params.getOrientation());
        // stopAndReturnUIHangs ends collection and hands over the hangs gathered since resume.
        // This must run before resetUiHang clears them.
        oldCacheModel.setUiHangs(session.getUiHangsHandler().stopAndReturnUIHangs());
    }

    private void resetUiHang(UiHangHandler uiHangHandler) {
        // Hang detection is paused before clearing, so no new hang is added to the handler once it
        // has been emptied.
        uiHangHandler.pause();
        uiHangHandler.clear();
    }

    private void dispatchPowerChange(PowerChangeEvent powerChangeEvent) {
        BatteryLevelChangeListener batteryLevelChangeListener = batteryLevelChangeBroadcastProvider.invoke();
        if (batteryLevelChangeListener != null) {
            batteryLevelChangeListener.register(powerChangeEvent);
        }
        // The battery listener is used on every build version. The power-save listener is used
        // only when the build version is 21 or higher.
        if (isLollipopOrAbove()) {
            PowerSaveModeChangeListener powerSaveModeChangeListener = powerSaveModeBroadcastProvider.invoke();
            if (powerSaveModeChangeListener != null) {
                powerSaveModeChangeListener.register(powerChangeEvent);
            }
        }
    }

    private void dispatchPowerChangeRemoval(PowerChangeEvent powerChangeEvent) {
        BatteryLevelChangeListener batteryLevelChangeListener = batteryLevelChangeBroadcastProvider.invoke();
        if (batteryLevelChangeListener != null) {
            batteryLevelChangeListener.unregister(powerChangeEvent);
        }
        // Uses the same version gate as registration, so the callback is removed only from the
        // listeners it was added to.
        if (isLollipopOrAbove()) {
            PowerSaveModeChangeListener powerSaveModeChangeListener = powerSaveModeBroadcastProvider.invoke();
            if (powerSaveModeChangeListener != null) {
                powerSaveModeChangeListener.unregister(powerChangeEvent);
            }
        }
    }

    private boolean isLollipopOrAbove() {
        return BuildFieldsProvider.INSTANCE.provideBuildVersion() >= 21;
    }

    // endregion private helpers
}
