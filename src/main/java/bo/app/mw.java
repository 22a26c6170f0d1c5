/*
 * Defers building a log message for a failure to store a feature flag, embedding the flag's string
 * form followed by a period.
 */
package bo.app;

import com.braze.models.FeatureFlag;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class mw extends Lambda implements Function0 {
    public final FeatureFlag a;

    public mw(FeatureFlag featureFlag) {
        super(0);
        this.a = featureFlag;
    }

    @Override
    public Object invoke() {
        return "Error storing Feature Flag: " + a + ".";
    }
}
