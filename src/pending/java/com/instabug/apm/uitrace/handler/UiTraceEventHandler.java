/*
 * Receives the events of a UI trace session: initialization with a start model, updates with end
 * parameters, and stop.
 */
package com.instabug.apm.uitrace.handler;

import com.instabug.apm.uitrace.UiTraceSession;
import com.instabug.apm.uitrace.model.UiTraceModel;
import com.instabug.apm.uitrace.model.UiTraceUpdateParams;

public interface UiTraceEventHandler {
    void onUiTraceUpdated(UiTraceSession wrapper, UiTraceUpdateParams params);

    void onUiTraceInitialized(UiTraceSession wrapper, UiTraceModel initModel);

    void onUiTraceStopped(UiTraceSession wrapper);
}
