/*
 * Lets an implementer receive a ZPSystemActionNotifier through onSystemAction. The default only
 * throws on a null notifier, reported as actionNotifier, and otherwise ignores it.
 */
package com.zoho.desk.platform.binder.core.action;

import kotlin.jvm.internal.Intrinsics;

public interface ZPSystemActionBridge {
    default void onSystemAction(ZPSystemActionNotifier action) { DefaultImpls.onSystemAction(this, action); }

    public static final class DefaultImpls {
        public static void onSystemAction(ZPSystemActionBridge bridge, ZPSystemActionNotifier action) {
            Intrinsics.checkNotNullParameter(action, "actionNotifier");
        }
    }
}
