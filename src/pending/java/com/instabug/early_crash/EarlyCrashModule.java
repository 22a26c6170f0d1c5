/*
 * Detector that keeps a cached enabled flag for early crashes and reacts to lifecycle and SDK core
 * events. All work is posted through PoolProvider.postOrderedIOTask under one key, so the flag is
 * read and written only inside those tasks. Startup loads the flag from the locator's d().c() and
 * applies it. Feature events re-read the flag, and network activation runs g() only while the flag
 * is set.
 */
package com.instabug.early_crash;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.commons.i;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;
import com.instabug.library.util.threading.PoolProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EarlyCrashModule implements i {
    /**
     * Starts false; only the posted tasks change it, each time by reading d().c() on the locator.
     */
    private boolean enabled;

    /**
     * When enabled, it passes d().b() and the threading object's b() to b().a(...) and then runs
     * g(); when disabled, it calls b().c(...) with the same threading value.
     */
    private final void applyCrashState() {
        if (this.enabled) {
            com.instabug.early_crash.di.a earlyCrashLocator = com.instabug.early_crash.di.a.a_4;
            earlyCrashLocator.b().a(earlyCrashLocator.d().b(), com.instabug.early_crash.threading.a.a_4.b());
            earlyCrashLocator.g().invoke();
            return;
        }
        com.instabug.early_crash.di.a.a_4.b().c(com.instabug.early_crash.threading.a.a_4.b());
    }

    private final void postTask(Function0 task) {
        PoolProvider.postOrderedIOTask("early-crashes-lifecycle-op-exec", () -> runTask(task));
    }

    private static void runTask(Function0 task) {
        Intrinsics.checkNotNullParameter(task, "$task");
        task.invoke();
    }

    /**
     * Acts only on a change. Going to false calls b().c(...). Going to true only sets the flag and
     * skips applyCrashState, so g() runs on the next network activation.
     */
    private final void syncEnabledState() {
        boolean enabledNow = com.instabug.early_crash.di.a.a_4.d().c();
        if (enabledNow != this.enabled) {
            this.enabled = enabledNow;
            if (!enabledNow) {
                com.instabug.early_crash.di.a.a_4.b().c(com.instabug.early_crash.threading.a.a_4.b());
            }
        }
    }

    @Override
    public void a(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        postTask(() -> loadEnabledState(this));
    }

    @Override
    public void b(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(IBGSdkCoreEvent sdkCoreEvent) {
        Intrinsics.checkNotNullParameter(sdkCoreEvent, "sdkCoreEvent");
        if (Intrinsics.areEqual(sdkCoreEvent, IBGSdkCoreEvent.NetworkActivated.INSTANCE)) {
            postTask(() -> sendCrashesIfEnabled(this));
        } else if (sdkCoreEvent instanceof IBGSdkCoreEvent.Features.Updated) {
            postTask(() -> onFeaturesUpdated(this));
        } else if (sdkCoreEvent instanceof IBGSdkCoreEvent.FeaturesFetched) {
            postTask(() -> onFeaturesFetched(sdkCoreEvent, this));
        }
    }

    private static Unit loadEnabledState(EarlyCrashModule module) {
        Intrinsics.checkNotNullParameter(module, "this$0");
        module.enabled = com.instabug.early_crash.di.a.a_4.d().c();
        module.applyCrashState();
        return Unit.INSTANCE;
    }

    private static Unit sendCrashesIfEnabled(EarlyCrashModule module) {
        Intrinsics.checkNotNullParameter(module, "this$0");
        if (module.enabled) {
            com.instabug.early_crash.di.a.a_4.g().invoke();
        }
        return Unit.INSTANCE;
    }

    private static Unit onFeaturesUpdated(EarlyCrashModule module) {
        Intrinsics.checkNotNullParameter(module, "this$0");
        module.syncEnabledState();
        return Unit.INSTANCE;
    }

    /**
     * The fetched response is handed to c().a(...) first, and only then is the flag re-synced.
     */
    private static Unit onFeaturesFetched(IBGSdkCoreEvent sdkCoreEvent, EarlyCrashModule module) {
        com.instabug.early_crash.di.a.a_4.c().a(((IBGSdkCoreEvent.FeaturesFetched) sdkCoreEvent).getResponse());
        module.syncEnabledState();
        return Unit.INSTANCE;
    }
}
