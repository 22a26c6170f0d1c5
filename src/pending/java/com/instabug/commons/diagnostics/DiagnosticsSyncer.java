/*
 * Reacts to SDK lifecycle callbacks, and most of them do nothing. On a FeaturesFetched core event,
 * the features response is handed to the diagnostics config handler. On the no-argument b()
 * callback, a list is obtained from com.instabug.commons.b using the OS exit-info baseline pair.
 * Each element is mapped to its internal reason code, then to a CalibrationDiagnosticEvent, and
 * each event goes to the locator's reporter.
 */
package com.instabug.commons.diagnostics;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import com.instabug.commons.configurations.d;
import com.instabug.commons.diagnostics.di.DiagnosticsLocator;
import com.instabug.commons.diagnostics.event.DiagnosticEvent;
import com.instabug.commons.diagnostics.reporter.DiagnosticsReporter;
import com.instabug.commons.i;
import com.instabug.library.Instabug;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;

import java.util.Iterator;

public final class DiagnosticsSyncer implements i {

    private final d getConfigHandler() {
        return DiagnosticsLocator.getConfigHandler();
    }

    @Override
    public void b(Context context) {
    }

    @Override
    public void a(Context context) {
    }

    @Override
    public void b() {
        // Without an application context nothing is reported, and the call returns silently.
        Context context = Instabug.getApplicationContext();
        if (context != null) {
            reportDiagnostics(context);
        }
    }

    @Override
    public void a(IBGSdkCoreEvent sdkCoreEvent) {
        // Only FeaturesFetched events carry a response to forward; all other core events are
        // ignored.
        if (sdkCoreEvent instanceof IBGSdkCoreEvent.FeaturesFetched) {
            getConfigHandler().a(((IBGSdkCoreEvent.FeaturesFetched) sdkCoreEvent).getResponse());
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    private final void reportDiagnostics(Context context) {
        DiagnosticsLocator locator = DiagnosticsLocator.INSTANCE;
        // Reporting is skipped entirely whenever this utility check returns false.
        if (!com.instabug.commons.utils.a.a()) {
            return;
        }
        Sequence sequence = CollectionsKt.asSequence(new com.instabug.commons.b().a(context, DiagnosticsDefaults.INSTANCE.getOsExitInfoTimeBaseline()).b());
        // Sequences are lazy, so each element goes through both mappings only as the loop below
        // pulls it. Each element becomes a boxed int, then an event.
        Sequence transform = SequencesKt.map(SequencesKt.map(sequence, InternalReasonGetter.INSTANCE), CalibrationEventFactory.INSTANCE);
        DiagnosticsReporter reporter = DiagnosticsLocator.getReporter();
        Iterator iterator = transform.iterator();
        // Events are reported one at a time in list order. An empty list reports nothing.
        while (iterator.hasNext()) {
            DiagnosticEvent event = (DiagnosticEvent) iterator.next();
            reporter.report(event);
        }
    }
}
