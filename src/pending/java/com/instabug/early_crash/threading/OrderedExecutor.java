/*
 * Adapts the pool's ordered executor service to OperationExecutor by tagging every operation with
 * the queue id given at construction. execute hands the operation to the service without waiting
 * for it. submit waits for the result and rethrows any failure unchanged.
 */
package com.instabug.early_crash.threading;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.library.util.threading.OrderedExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderedExecutor implements OperationExecutor {
    private final OrderedExecutorService executor;
    private final String queueId;

    public OrderedExecutor(OrderedExecutorService executor, String execQId) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(execQId, "execQId");
        this.executor = executor;
        this.queueId = execQId;
    }

    private static final void runOperation(Function0<Unit> operation) {
        Intrinsics.checkNotNullParameter(operation, "$tmp0");
        operation.invoke();
    }

    private static final <T> T callOperation(Function0<? extends T> operation) {
        Intrinsics.checkNotNullParameter(operation, "$tmp0");
        return (T) operation.invoke();
    }

    @Override
    public void execute(Function0<Unit> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // The operation is wrapped and queued under queueId; nothing here waits for it to run.
        this.executor.execute(this.queueId, () -> runOperation(operation));
    }

    @Override
    public <T> T submit(Function0<? extends T> operation) {
        try {
            Intrinsics.checkNotNullParameter(operation, "operation");
            // get() makes the calling thread wait until the queued operation yields its result.
            return (T) this.executor.submit(this.queueId, () -> callOperation(operation)).get();
        } catch (Throwable thrown) {
            // This also catches the null check's failure, which is rethrown as is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any failure, checked or not, without wrapping it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so the throwable itself is thrown without a throws
        // clause; the return type lets callers write throw.
        throw (E) thrown;
    }
}
