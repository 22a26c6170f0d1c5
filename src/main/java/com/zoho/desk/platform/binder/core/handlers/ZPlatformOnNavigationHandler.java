package com.zoho.desk.platform.binder.core.handlers;

import android.os.Bundle;

import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;

/**
 * Handed to a binder on initialize: navigation to other screens and results between screens.
 */
public interface ZPlatformOnNavigationHandler {
    void startNavigation();

    void startNavigation(ZPlatformNavigationData builder);

    void subscribeForResult(String requestKey);

    void setResult(String requestKey, Bundle data);

    void setResultAndFinish(String requestKey, Bundle data);

    void setParentResult(String requestKey, Bundle data);

    void onBackPressed();

    void restartFragment();
}
