/*
 * A two-argument suspend block that carries an enabled flag, a Braze instance, a payload, a block
 * and a fallback. create copies these values into a fresh instance bound to a new continuation,
 * and invoke routes through create before running invokeSuspend with Unit. invokeSuspend hands all
 * five values unchanged to a new BrazeCoroutineBlock and returns the result of
 * CoroutineLaunchers.runBlocking on it.
 */
package app.core;

import com.braze.Braze;
import com.valvirio.android.CoroutineLaunchers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BrazeUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed through unchanged to BrazeCoroutineBlock; this class never reads it itself.
     */
    public final boolean enabled;
    public final Braze braze;
    public final Object payload;
    public final Function2 block;
    public final Function0 fallback;

    /**
     * Arity 2 matches Function2: the scope and the continuation that invoke receives.
     */
    public BrazeUserCoroutine(boolean enabled, Braze braze, Object payload, Function2 block, Function0 fallback, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.braze = braze;
        this.payload = payload;
        this.block = block;
        this.fallback = fallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; the new instance differs from this one only in its
        // continuation.
        return new BrazeUserCoroutine(this.enabled, this.braze, this.payload, this.block, this.fallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        return ((BrazeUserCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the incoming result holds a failure, this rethrows it before any work is started.
        ResultKt.throwOnFailure(obj);
        // The same five captured values go to BrazeCoroutineBlock with a null continuation;
        // whatever runBlocking returns becomes this block's result.
        return CoroutineLaunchers.runBlocking(null, new BrazeCoroutineBlock(this.enabled, this.braze, this.payload, this.block, this.fallback, null), 1, null);
    }
}
