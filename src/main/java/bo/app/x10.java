/*
 * Function object capturing in-app message state that returns a message saying remote asset paths
 * could not be returned for the message type.
 */
package bo.app;

import com.braze.models.inappmessage.IInAppMessage;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class x10 extends Lambda implements Function0 {

    public final y10 a;

    public x10(y10 inAppMessageState) {
        super(0);
        this.a = inAppMessageState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("Failed to return remote paths to assets for type: ");
        IInAppMessage iInAppMessage = this.a.g;
        // The message field may be null; StringBuilder then appends the text null instead of
        // throwing.
        sb.append(iInAppMessage != null ? iInAppMessage.getMessageType() : null);
        return sb.toString();
    }
}
