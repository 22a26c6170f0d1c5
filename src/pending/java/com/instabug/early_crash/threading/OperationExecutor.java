/*
 * Defines a small contract for running operations either right away or through a shared ordered
 * pool, and hands out one instance of each. Callers reach both executors through PROVIDER, whose
 * getters build each executor the first time they are called and then return that same object. The
 * direct executor runs work on the calling thread. The ordered executor wraps the library pool's
 * ordered executor under one fixed queue id, so all work sent through it goes to the same queue.
 */
package com.instabug.early_crash.threading;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import com.instabug.library.util.threading.OrderedExecutorService;
import com.instabug.library.util.threading.PoolProvider;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface OperationExecutor {
    /**
     * Every implementation shares this one provider, so the executors it returns are shared across
     * all callers.
     */
    ExecutorProvider PROVIDER = ExecutorProvider.INSTANCE;

    void execute(Function0<Unit> operation);
    <T> T submit(Function0<? extends T> operation);

    final class ExecutorProvider {

        static final ExecutorProvider INSTANCE = new ExecutorProvider();
        private ExecutorProvider() {}

        /**
         * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still get a
         * single instance.
         */
        private static final Lazy directExecutor$delegate = LazyKt.lazy(DirectExecutorFactory.INSTANCE);

        private static final Lazy orderedExecutor$delegate = LazyKt.lazy(OrderedExecutorFactory.INSTANCE);

        public final OperationExecutor getDirectExecutor() {
            return (OperationExecutor) directExecutor$delegate.getValue();
        }

        public final OperationExecutor getOrderedExecutor() {
            return (OperationExecutor) orderedExecutor$delegate.getValue();
        }

        static final class DirectExecutorFactory extends Lambda<DirectExecutor> implements Function0<DirectExecutor> {
            public static final DirectExecutorFactory INSTANCE;

            @Override
            public final DirectExecutor invoke() {
                return new DirectExecutor();
            }

            public DirectExecutorFactory() {
                super(0);
            }

            static {
                INSTANCE = new DirectExecutorFactory();
            }
        }

        static final class OrderedExecutorFactory extends Lambda<OrderedExecutor> implements Function0<OrderedExecutor> {
            public static final OrderedExecutorFactory INSTANCE;

            @Override
            public final OrderedExecutor invoke() {
                // The pool's ordered executor is looked up only on first use; if it is null, the
                // check below throws instead of building an unusable executor.
                OrderedExecutorService orderedExecutor = PoolProvider.getInstance().getOrderedExecutor();
                Intrinsics.checkNotNullExpressionValue(orderedExecutor, "getInstance().orderedExecutor");
                // All operations routed through this executor carry this same queue id.
                return new OrderedExecutor(orderedExecutor, "early-crashes-cache-op-exec");
            }

            public OrderedExecutorFactory() {
                super(0);
            }

            static {
                INSTANCE = new OrderedExecutorFactory();
            }
        }

    }

    /* Runs every operation immediately on the calling thread. */
    final class DirectExecutor implements OperationExecutor {
        @Override
        public void execute(Function0<Unit> operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            // The operation runs synchronously, so any exception it throws reaches the caller
            // directly.
            operation.invoke();
        }

        @Override
        public <T> T submit(Function0<? extends T> operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            return operation.invoke();
        }
    }
}
