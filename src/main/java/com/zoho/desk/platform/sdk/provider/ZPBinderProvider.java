/*
 * Single-method contract for creating a screen's binder from its rUid, screen type, module and
 * arguments.
 */
package com.zoho.desk.platform.sdk.provider;

import android.os.Bundle;

import com.zoho.desk.platform.binder.core.ZPBaseBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

public interface ZPBinderProvider {
    ZPBaseBinder onCreateBinder(String screenRUid, ZPlatformUIProtoConstants.ZPScreenType screenType, String module, Bundle arguments);
}
