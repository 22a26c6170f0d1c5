package bo.app;

import com.valvirio.android.ae4;
import com.valvirio.android.q35;
import com.valvirio.android.tg2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that opens the SDK-enabled cache preferences; the scope argument is ignored.
 */
public final class o extends q35 implements Function2<Object, Object, Object> {
    public final q a;

    public o(q context, Continuation continuation) {
        super(2, continuation);
        this.a = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the context carries over into each new instance.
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
        tg2.d();
        ae4.b(obj);
        // Mode 0 is Context.MODE_PRIVATE. The returned object is discarded, so only the effect of
        // the call remains.
        a.a.getSharedPreferences("persistent.com.appboy.storage.sdk_enabled_cache", 0);
        return Unit.INSTANCE;
    }
}
