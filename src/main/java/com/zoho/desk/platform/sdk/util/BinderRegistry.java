package com.zoho.desk.platform.sdk.util;

import android.os.Bundle;

import com.zoho.desk.platform.binder.core.ZPBaseBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

/**
 * The binders of the open screens, by host (fragment uid), and the factory that creates a screen's binder.
 */
public final class BinderRegistry {
    public final Map<String, ZPBaseBinder> binders = new LinkedHashMap<>();
    public final Function2<ZPlatformUIProto.ZPScreen, Bundle, ZPBaseBinder> onCreateBinder;

    public BinderRegistry(Function2<ZPlatformUIProto.ZPScreen, Bundle, ZPBaseBinder> onCreateBinder) {
        this.onCreateBinder = onCreateBinder;
    }
}
