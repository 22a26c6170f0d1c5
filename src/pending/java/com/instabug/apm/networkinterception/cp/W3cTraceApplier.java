/*
 * Copies W3C trace attributes from an intercepted request onto a network log wrapper, and leaves
 * the wrapper untouched when the attributes are null. The captured flag, pid, timestamp and fully
 * generated trace are copied unconditionally. Each syncable trace id is set only when its source
 * trace exists and the matching sync option is enabled in the configuration; otherwise it is set
 * to null.
 */
package com.instabug.apm.networkinterception.cp;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.networkinterception.APMNetworkLogWrapper;

public abstract class W3cTraceApplier {
    public static final void applyW3cAttributes(APMNetworkLogWrapper wrapper, APMCPNetworkLog.W3CExternalTraceAttributes attributes, ApmConfigurationProvider apmConfigurationProvider) {
        String fullyCapturedTrace;
        Intrinsics.checkNotNullParameter(wrapper, "<this>");
        Intrinsics.checkNotNullParameter(apmConfigurationProvider, "configsProvider");
        if (attributes == null) {
            return;
        }
        wrapper.setW3CTraceIdCaptured(attributes.isCaptured());
        wrapper.setGeneratedW3CPid(attributes.getPid());
        wrapper.setGeneratedW3CTimestampSeconds(attributes.getTimestampSeconds());
        String fullyGeneratedTrace = attributes.getFullyGeneratedTrace();
        wrapper.setFullyGeneratedW3CTraceId(fullyGeneratedTrace != null ? fullyGeneratedTrace : null);
        String syncableGeneratedTrace = attributes.getFullyGeneratedTrace();
        // Example: if a generated trace is present but generated-trace sync is disabled, this
        // yields null, while the fully generated id above keeps the value.
        wrapper.setSyncableGeneratedW3CTraceId((syncableGeneratedTrace == null || !apmConfigurationProvider.isW3CGeneratedTraceIdSyncEnabled()) ? null : syncableGeneratedTrace);
        String capturedTrace = attributes.getFullyCapturedTrace();
        if (capturedTrace != null && apmConfigurationProvider.isW3CCapturedTraceIdSyncEnabled()) {
            fullyCapturedTrace = capturedTrace;
        } else {
            fullyCapturedTrace = null;
        }
        wrapper.setSyncableCapturedW3CTraceId(fullyCapturedTrace);
    }
}
