/*
 * Coroutine body that looks up a feature flag by ID through the user dependency manager of the
 * given instance, cast to if0 and fetched anew for each field it reads. create and invoke each
 * build a fresh instance with the same instance and ID. If the first element found is not a
 * FeatureFlag, the cast throws ClassCastException.
 */
package bo.app;

import com.braze.Braze;
import com.braze.models.FeatureFlag;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class n2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Braze a;
    public final String b;

    public n2(Braze braze, String id, Continuation continuation) {
        super(2, continuation);
        this.a = braze;
        this.b = id;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new n2(this.a, this.b, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast here, but nothing below uses it.
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new n2(this.a, this.b, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Returns null without any lookup when h.u() is false; otherwise returns the first of
        // z.b(id), or null, cast to FeatureFlag.
        return ((if0) this.a.getUdm$android_sdk_base_release()).h.u() ? (FeatureFlag) CollectionsKt.firstOrNull(((if0) this.a.getUdm$android_sdk_base_release()).z.b(this.b)) : null;
    }
}
