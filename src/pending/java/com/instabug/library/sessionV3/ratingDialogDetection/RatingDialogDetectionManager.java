/*
 * Detects when the Play rating dialog activity, with the simple name
 * PlayCoreDialogWrapperActivity, is shown and records its timing as a session event. a(String)
 * captures a start time, and b(String) captures end and wall-clock times, reports a
 * RatingDialogData through a_4.a(...) when the times are valid, and then clears the state. Both
 * capture their times on the calling thread. They then pass through the ordered
 * RATING_DIALOG_EXECUTOR queue, where the enable check runs, and write the timing fields on the
 * session executor. a(Activity) goes from the session executor through the same queue to the main
 * thread to start keyboard tracking on API 30 and above.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.valvirio.android.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.extenstions.GenericExtKt;
import com.instabug.library.util.threading.PoolProvider;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RatingDialogDetectionManager implements j {

    private final Executor executor;
    private final com.instabug.library.sessionV3.providers.c sessionDataProvider;
    private final b keyboardDurationDetector;
    private final com.instabug.library.sessionV3.configurations.e ratingDialogDetectionConfigs;
    private final com.instabug.library.sessionV3.configurations.b sessionConfigurations;
    /**
     * Null between dialogs; resetState() nulls all three after every end handled in b(String).
     */
    private Long dialogStartMicros;
    private Long dialogEndMicros;
    private Long endTimeStampMicros;

    public RatingDialogDetectionManager(Executor sessionExecutor,
                                        com.instabug.library.sessionV3.providers.c sessionDataProvider,
                                        b keyboardDurationDetector,
                                        com.instabug.library.sessionV3.configurations.e ratingDialogDetectionConfigs,
                                        com.instabug.library.sessionV3.configurations.b sessionConfigurations) {
        this.executor = sessionExecutor;
        this.sessionDataProvider = sessionDataProvider;
        this.keyboardDurationDetector = keyboardDurationDetector;
        this.ratingDialogDetectionConfigs = ratingDialogDetectionConfigs;
        this.sessionConfigurations = sessionConfigurations;
    }

    public final void setDialogEndMicros(Long dialogEndMicros) {
        this.dialogEndMicros = dialogEndMicros;
    }

    public final void setEndTimeStampMicros(Long endTimeStampMicros) {
        this.endTimeStampMicros = endTimeStampMicros;
    }

    public final void setDialogStartMicros(Long dialogStartMicros) {
        this.dialogStartMicros = dialogStartMicros;
    }

    /**
     * The enabled state is checked when the task runs on the queue, not when it is posted.
     */
    private void postIfEnabled(kotlin.jvm.functions.Function0<kotlin.Unit> task) {
        PoolProvider.postOrderedIOTask("RATING_DIALOG_EXECUTOR", () -> {
            if (isDetectionEnabled()) {
                task.invoke();
            }
        });
    }

    private long nowMicros() {
        // Monotonic clock in microseconds, so a dialog duration is not affected by wall-clock
        // changes; the reported end timestamp uses currentTimeMillis instead.
        return System.nanoTime() / 1000L;
    }

    private boolean isDetectionEnabled() {
        return ratingDialogDetectionConfigs.isEnabled() &&
                sessionConfigurations.j();
    }

    private void reportRatingDialog() {
        // Missing times count as 0, but the result is used only after hasValidDialogTimes()
        // confirms both are set. Example: a start of 2,000,000 and an end of 5,500,000 give
        // 3,500,000 microseconds.
        long dialogDurationMicros = (dialogEndMicros != null ? dialogEndMicros : 0L) -
                (dialogStartMicros != null ? dialogStartMicros : 0L);

        long endTimeStampMicros = this.endTimeStampMicros != null ? this.endTimeStampMicros : 0L;

        if (hasValidDialogTimes()) {
            // Below API 30 keyboard tracking is never started, so 0 is passed and kdmus is written
            // as 0. From API 30 the detector's total is used, and that total is null when nothing
            // was accumulated, so kdmus is left out.
            Long keyboardDuration = DeviceStateProvider.getOSVersion() >= 30 ? keyboardDurationDetector.getDuration() : Long.valueOf(0L);
            final RatingDialogData dialogData = new RatingDialogData(
                    endTimeStampMicros,
                    dialogDurationMicros,
                    keyboardDuration
            );

            com.instabug.library.sessionV3.manager.a.a_4.a(new com.instabug.library.model.v3Session.h.b(dialogData), true);
        }
    }

    private boolean hasValidDialogTimes() {
        // Requires sessionDataProvider.n(), all three times positive and the end strictly after
        // the start, so an end with no recorded start reports nothing.
        return sessionDataProvider.n()
                && isPositive(dialogStartMicros)
                && isPositive(dialogEndMicros)
                && isPositive(endTimeStampMicros)
                && (dialogEndMicros != null ? dialogEndMicros : 0L) > (dialogStartMicros != null ? dialogStartMicros : 0L);
    }

    private boolean isPositive(Long value) {
        return value != null && value > 0;
    }

    private boolean isPlayCoreDialog(String name) {
        // Whitespace at either end is trimmed before the exact, case-sensitive comparison.
        return name != null && Intrinsics.areEqual(StringsKt.trim(name).toString(), "PlayCoreDialogWrapperActivity");
    }

    @Override
    public void a(Activity activity) {
        executor.execute(() -> {
            // Uses the activity class's simple name, so only an exact class name match starts
            // keyboard tracking.
            final String name = Reflection.getOrCreateKotlinClass(activity.getClass()).getSimpleName();

            if (this.isPlayCoreDialog(name)) {
                postMainIfEnabled(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        startKeyboardDetection();
                        return Unit.INSTANCE;
                    }

                    private void startKeyboardDetection() {
                        Object result;
                        try {
                            Result.Companion companion = Result.Companion;
                            final int osVersion = DeviceStateProvider.getOSVersion();
                            // Keyboard detection uses WindowInsets.Type, which exists from API 30,
                            // so older devices only log and skip it.
                            if (osVersion >= 30) {
                                keyboardDurationDetector.a(activity);
                            } else {
                                InstabugSDKLogger.d("IBG-Core", "Skipping keyboard duration detection");
                            }

                            result = Result.constructorImpl(Unit.INSTANCE);
                        } catch (Throwable throwable) {
                            Result.Companion companion = Result.Companion;
                            result = Result.constructorImpl(ResultKt.createFailure(throwable));
                        }
                        final Throwable e = Result.exceptionOrNull(result);

                        if (e != null) {
                            final String msg = GenericExtKt.constructErrorMessage("Error while initializing RatingDialogDetection ", e);
                            InstabugCore.reportError(e, msg);
                            InstabugSDKLogger.e("IBG-Core", msg, e);
                        }
                    }
                });
            }
        });
    }

    private void postMainIfEnabled(Function0<Unit> runnable) {
        PoolProvider.postOrderedIOTask("RATING_DIALOG_EXECUTOR", () -> {
            if (isDetectionEnabled()) {
                // Keyboard setup installs a listener on the activity's decor view, so it moves to
                // the main thread once the enable check passes.
                PoolProvider.postMainThreadTask(() -> runnable.invoke());
            }
        });
    }

    @Override
    public void b(String name) {
        // Both times are taken before any queue hop, so queue delays do not lengthen the measured
        // duration; the wall-clock value is converted from milliseconds to microseconds.
        final long dialogEndMicros = nowMicros();
        final long endTimestampMicros = 1000L * System.currentTimeMillis();

        if (isPlayCoreDialog(name)) {
            postIfEnabled(new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                @Override
                public Unit invoke() {
                    run();
                    return Unit.INSTANCE;
                }

                public void run() {
                    executor.execute(() -> saveDialogEnd(RatingDialogDetectionManager.this, dialogEndMicros, endTimestampMicros));
                }

                private void saveDialogEnd(RatingDialogDetectionManager manager,
                                           long dialogEndMicros,
                                           long timeStampMicros) {
                    Object result;
                    try {
                        Result.Companion companion = Result.Companion;
                        manager.setDialogEndMicros(dialogEndMicros);
                        manager.setEndTimeStampMicros(timeStampMicros);
                        // Reporting must come before resetState(), which clears the fields and the
                        // keyboard total that the report reads. An invalid dialog is dropped but
                        // still resets the state, so a stray end never pairs with a later start.
                        manager.reportRatingDialog();
                        manager.resetState();
                        result = Result.constructorImpl(Unit.INSTANCE);
                    } catch (Throwable throwable) {
                        Result.Companion companion = Result.Companion;
                        result = Result.constructorImpl(ResultKt.createFailure(throwable));
                    }
                    final Throwable e = Result.exceptionOrNull(result);

                    if (e != null) {
                        final String msg = GenericExtKt.constructErrorMessage("Error while ending RatingDialogDetection ", e);
                        InstabugCore.reportError(e, msg);
                        InstabugSDKLogger.e("IBG-Core", msg, e);
                    }
                }
            });
        }
    }

    @Override
    public void a(String name) {
        // Captured before the queue hops, matching how b(String) takes the end time.
        final long dialogStartMicros = nowMicros();

        if (isPlayCoreDialog(name)) {
            postIfEnabled(new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                @Override
                public Unit invoke() {
                    run();
                    return Unit.INSTANCE;
                }

                public void run() {
                    executor.execute(() -> saveDialogStart(RatingDialogDetectionManager.this, dialogStartMicros));
                }

                private void saveDialogStart(RatingDialogDetectionManager manager,
                                             long dialogStartMicros) {
                    // A second start before an end overwrites the first, so the duration is
                    // measured from the latest start.
                    manager.setDialogStartMicros(dialogStartMicros);
                }
            });
        }
    }

    private void resetState() {
        final int osVersion = DeviceStateProvider.getOSVersion();
        if (osVersion >= 30) {
            // Only on API 30 and above, where a(Activity) may have attached a detector; this
            // detaches it and zeroes the keyboard total.
            keyboardDurationDetector.a();
        }

        dialogStartMicros = null;
        dialogEndMicros = null;
        endTimeStampMicros = null;
    }
}
