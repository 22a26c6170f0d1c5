/*
 * Adapts the CalibrationDiagnosticEvent constructor into a one-argument Kotlin function, so a lazy
 * sequence of integer reasons can be mapped into events. DiagnosticsSyncer applies the shared
 * instance right after InternalReasonGetter.
 */
package com.instabug.commons.diagnostics;

import kotlin.jvm.internal.AdaptedFunctionReference;
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent;

import kotlin.jvm.functions.Function1;

final class CalibrationEventFactory extends AdaptedFunctionReference implements Function1 {
    public static final CalibrationEventFactory INSTANCE = new CalibrationEventFactory();

    public final CalibrationDiagnosticEvent create(int i) {
        // Passes null for the mapper with mask 2, so the Kotlin default-argument constructor
        // supplies the mapper's default value instead.
        return new CalibrationDiagnosticEvent(i, (CalibrationDiagnosticEvent.OSExitReasonMapper) null, 2, null);
    }

    @Override
    public Object invoke(Object obj) {
        // Arguments arrive boxed, and any Number is narrowed with intValue. A non-Number argument
        // throws ClassCastException.
        return create(((Number) obj).intValue());
    }

    public CalibrationEventFactory() {
        super(1, CalibrationDiagnosticEvent.class, "<init>", "<init>(ILcom/instabug/commons/diagnostics/event/CalibrationDiagnosticEvent$OSExitReasonMapper;)V", 0);
    }
}
