package bo.app;

import com.valvirio.android.om2;

import kotlin.jvm.functions.Function0;

public final class nq extends om2 implements Function0 {
    /**
     * One shared instance, since this message takes no arguments.
     */
    public static final nq a = new nq();

    public nq() {
        super(0);
    }

    @Override
    public Object invoke() {
        return "Push permissions were granted, setting user push notifications to opt-in";
    }
}
