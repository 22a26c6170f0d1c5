/*
 * Coroutine body that opens the shared preferences file for the SDK-enabled cache in private mode,
 * through field a of the given q, and then completes with Unit. create and invoke each build a
 * fresh instance holding the same q, and the scope argument is cast but never used.
 */
package bo.app;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class o extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only field a of this q is read, and it must be a Context, since getSharedPreferences is
     * called on it.
     */
    public final q a;

    public o(q context, Continuation continuation) {
        super(2, continuation);
        this.a = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new o(a, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new o(a, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The returned object is discarded, so only the effect of the call remains.
        a.a.getSharedPreferences("persistent.com.appboy.storage.sdk_enabled_cache", Context.MODE_PRIVATE);
        return Unit.INSTANCE;
    }
}
