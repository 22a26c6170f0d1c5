/*
 * Deferred action that reaches the geofence component through the SDK instance's user dependency
 * manager and initializes geofences each time invoke runs.
 */
package app.core;

import com.braze.Braze;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InitializeGeofencesAction extends Lambda<Unit> implements Function0<Unit> {

    public final Braze braze;

    public InitializeGeofencesAction(Braze braze) {
        super(0);
        this.braze = braze;
    }

    @Override
    public Unit invoke() {
        ((UserDependencyManagerHolder)this.braze.getUdm$android_sdk_base_release()).geofences.initializeGeofences();
        return Unit.INSTANCE;
    }

}
