/*
 * Runs a block inside a coroutine and keeps its failure from escaping: an Exception from b is
 * logged at error priority with a message lambda built from tag d, then handed to c.a, and the
 * coroutine completes with Unit either way. create copies block, handler and tag into a new
 * instance and stores the scope in a; invoke chains create and invokeSuspend.
 */
package bo.app;

import com.braze.support.BrazeLogger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class mv extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object a;
    public final Function0 b;
    public final ov c;
    public final String d;

    public mv(Function0 block, ov failureHandler, String tag, Continuation continuation) {
        super(2, continuation);
        this.b = block;
        this.c = failureHandler;
        this.d = tag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        mv invoker = new mv(this.b, this.c, this.d, continuation);
        invoker.a = obj;
        return invoker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((mv) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Field a is set only by create, so an instance not made through create or invoke reads a
        // null scope here.
        CoroutineScope scope = (CoroutineScope) this.a;

        // Runs the block; a failure is logged and handed to the failure handler
        try {
            b.invoke();
        } catch (Exception e) {
            BrazeLogger.INSTANCE.brazelog(scope, BrazeLogger.Priority.E, e, new lv(d));
            c.a(e);
        }

        return Unit.INSTANCE;
    }
}
