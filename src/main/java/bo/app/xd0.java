/*
 * Function object returning a message that a trigger action is eligible again, with the seconds
 * since its last trigger and the condition's minimum interval.
 */
package bo.app;

import com.braze.support.DateTimeUtils;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class xd0 extends Lambda implements Function0 {

    public final long a;
    public final kz b;

    public xd0(long lastTriggeredTime, s50 triggerCondition) {
        super(0);
        this.a = lastTriggeredTime;
        this.b = triggerCondition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("Trigger action is re-eligible for display since ");
        // Elapsed time is computed when invoke runs, e.g. a current time of 1000 and a last
        // trigger of 940 give 60.
        sb.append(DateTimeUtils.nowInSeconds() - this.a);
        sb.append(" seconds have passed since the last time it was triggered (minimum interval: ");
        int i = ((s50) this.b).a;
        // A non-positive interval prints as null, e.g. an interval of 0 gives "minimum interval:
        // null".
        sb.append(i > 0 ? Integer.valueOf(i) : null);
        sb.append(").");
        return sb.toString();
    }
}
