/*
 * One-argument callback that writes the given string as the user_id string attribute of the
 * captured user attributes.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserIdSetter extends Lambda<Unit> implements Function1<String, Unit> {

    public final UserAttributes attributes;

    public UserIdSetter(UserAttributes userAttributes) {
        super(1);
        this.attributes = userAttributes;
    }

    @Override
    public Unit invoke(String userId) {
        // A null id throws here, before any attribute is written.
        Intrinsics.checkNotNullParameter(userId, "it");
        this.attributes.setStringAttribute("user_id", userId);
        return Unit.INSTANCE;
    }

}
