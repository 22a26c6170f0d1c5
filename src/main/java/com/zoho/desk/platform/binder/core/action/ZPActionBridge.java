/*
 * Lets an implementer receive a ZPActionHandler through doPerform. The default only rejects a null
 * handler and otherwise does nothing.
 */
package com.zoho.desk.platform.binder.core.action;

import kotlin.jvm.internal.Intrinsics;

public interface ZPActionBridge {
    default void doPerform(ZPActionHandler action) { DefaultImpls.doPerform(this, action); }

    public static final class DefaultImpls {
        public static void doPerform(ZPActionBridge bridge, ZPActionHandler action) {
            Intrinsics.checkNotNullParameter(action, "actionHandler");
        }
    }
}
