/*
 * Represents the motion intro step as a stateless AvcScreen singleton that can be placed in a
 * Parcel. It creates a new MotionIntroFragment on request and takes its key from the interface's
 * default implementation. Its Creator returns the shared INSTANCE when unparceling, so comparisons
 * against INSTANCE still hold after state is restored.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro.MotionIntroFragment;

public final class MotionIntroScreen implements AvcScreen {
    public static final MotionIntroScreen INSTANCE = new MotionIntroScreen();
    public static final Parcelable.Creator<MotionIntroScreen> CREATOR = new Creator();

    private MotionIntroScreen() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String screenKey() {
        // The key comes from the shared default, so every screen using this default follows one
        // keying rule.
        return AvcScreen.DefaultImpls.screenKey(this);
    }

    @Override
    public MotionIntroFragment createFragment() {
        return MotionIntroFragment.Companion.createInstance$ixsafen_capture_sdk_core_release();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes a single marker int that createFromParcel must read back, which keeps the parcel
        // position aligned for any data written after this object.
        out.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<MotionIntroScreen> {

        @Override
        public final MotionIntroScreen createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The value is thrown away; reading it only consumes the int written by writeToParcel.
            parcel.readInt();
            return MotionIntroScreen.INSTANCE;
        }

        @Override
        public final MotionIntroScreen[] newArray(int i) {
            return new MotionIntroScreen[i];
        }
    }
}
