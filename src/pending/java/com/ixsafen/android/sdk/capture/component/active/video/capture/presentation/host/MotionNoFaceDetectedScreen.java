/*
 * Represents the no-face-detected step as a stateless AvcScreen singleton that can be stored in a
 * Parcel. It builds a new MotionNoFaceDetectedFragment each time createFragment is called and gets
 * its key from the interface's default. On unparceling, the Creator hands back the shared INSTANCE
 * instead of a copy, so identity checks against INSTANCE survive a save and restore.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.nofacedetected.MotionNoFaceDetectedFragment;

public final class MotionNoFaceDetectedScreen implements AvcScreen {
    public static final MotionNoFaceDetectedScreen INSTANCE = new MotionNoFaceDetectedScreen();
    public static final Parcelable.Creator<MotionNoFaceDetectedScreen> CREATOR = new Creator();

    private MotionNoFaceDetectedScreen() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String screenKey() {
        return AvcScreen.DefaultImpls.screenKey(this);
    }

    @Override
    public MotionNoFaceDetectedFragment createFragment() {
        return MotionNoFaceDetectedFragment.Companion.createInstance$ixsafen_capture_sdk_core_release();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The single int is the whole parcel payload. createFromParcel must consume exactly one
        // int so that later reads from the same parcel stay in step.
        out.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<MotionNoFaceDetectedScreen> {

        @Override
        public final MotionNoFaceDetectedScreen createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads and ignores the marker, then returns the singleton; no new object is ever
            // built here.
            parcel.readInt();
            return MotionNoFaceDetectedScreen.INSTANCE;
        }

        @Override
        public final MotionNoFaceDetectedScreen[] newArray(int i) {
            // Returns an array of the requested length with every slot null, for the parcel code
            // to fill.
            return new MotionNoFaceDetectedScreen[i];
        }
    }
}
