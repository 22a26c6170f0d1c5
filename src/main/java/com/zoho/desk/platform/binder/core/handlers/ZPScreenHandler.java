/*
 * Interface a screen implementation offers to its handler code: setting the shown UI state, a
 * coroutine scope, argument and saved-state bundles, keyed results, segment refresh, toasts, and
 * permission calls that answer through a one-argument callback.
 */
package com.zoho.desk.platform.binder.core.handlers;

import android.os.Bundle;

import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;
import com.zoho.desk.platform.binder.core.ZPUIState;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public interface ZPScreenHandler extends ZPBaseHandler {
    void setUIState(ZPUIState state);
    CoroutineScope getViewModelScope();
    Bundle getArguments();
    Bundle getSavedInstanceState();
    void subscribeForResult(String key);
    void setResult(String key, Bundle data);
    void refresh(ZPScreenSegmentType segmentType);
    void showToast(String message);
    void passOn();
    void requestPermissions(String[] permissions, Function1 callback);
    void checkPermissions(String[] permissions, Function1 callback);
}
