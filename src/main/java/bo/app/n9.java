/*
 * Lazily builds a new aa from vv.c, the location's JSON form, the current time in fractional
 * seconds and a fresh random UUID string, so each invoke yields a distinct ID.
 */
package bo.app;

import com.braze.models.IBrazeLocation;
import com.braze.support.DateTimeUtils;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class n9 extends Lambda implements Function0 {
    public final IBrazeLocation a;

    public n9(IBrazeLocation location) {
        super(0);
        this.a = location;
    }

    @Override
    public Object invoke() {
        return new aa(vv.c, a.forJsonPut(), DateTimeUtils.nowInSecondsPrecise(), UUID.randomUUID().toString());
    }
}
