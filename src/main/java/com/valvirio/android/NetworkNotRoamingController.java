/*
 * WorkManager constraint controller that holds back work needing a NOT_ROAMING network until the
 * tracked network state allows it. The base class gets states from the network state tracker.
 * hasConstraint picks the WorkSpecs this controller governs, and isConstrained reports for each
 * state whether they must still wait.
 */
package com.valvirio.android;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.Logger;
import androidx.work.impl.constraints.NetworkState;
import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(@androidx.annotation.NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(@androidx.annotation.NonNull NetworkState state) {
        return isNotRoamingSatisfied(state);
    }

    public boolean isNotRoamingSatisfied(NetworkState state) {
        // Below API 24 roaming can't be checked, so only connectivity counts, and a connected
        // roaming network lets the work run.
        if (Build.VERSION.SDK_INT < 24) {
            Logger.get().debug(TAG, "Not-roaming network constraint is not supported before API 24,"
                    + " only checking for connected state.");
            return !state.isConnected();
        }
        // A true result means still constrained. From API 24 both connected and not roaming are
        // needed, e.g. connected but roaming returns true.
        return !(state.isConnected() && state.isNotRoaming());
    }
}
