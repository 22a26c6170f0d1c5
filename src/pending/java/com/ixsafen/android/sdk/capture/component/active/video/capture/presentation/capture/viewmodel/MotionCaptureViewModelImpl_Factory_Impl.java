/*
 * Connects the MotionCaptureViewModelImpl.Factory interface to MotionCaptureViewModelImpl_Factory.
 * The instance create takes the values known only at call time (selfie flag, camera controller,
 * face detector) and forwards them to the delegate's get. The static create wraps one such bridge
 * in a Provider for the graph.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.viewmodel;

import dagger.internal.InstanceFactory;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.MotionCameraController;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector.FaceDetectorAvc;
import com.ixsafen.javax.inject.Provider;

public final class MotionCaptureViewModelImpl_Factory_Impl implements MotionCaptureViewModelImpl.Factory {
    private final MotionCaptureViewModelImpl_Factory delegateFactory;

    public MotionCaptureViewModelImpl_Factory_Impl(MotionCaptureViewModelImpl_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public MotionCaptureViewModelImpl create(boolean isSelfieCapture, MotionCameraController motionCameraController,
            FaceDetectorAvc faceDetector) {
        // Arguments go through unchanged and in the same order as the delegate's get signature.
        // Any reordering here would silently swap values of matching types.
        return delegateFactory.get(isSelfieCapture, motionCameraController, faceDetector);
    }

    public static Provider create(
            MotionCaptureViewModelImpl_Factory delegateFactory) {
        // InstanceFactory hands back this same bridge object on every get, so all consumers share
        // one instance.
        return InstanceFactory.create(new MotionCaptureViewModelImpl_Factory_Impl(delegateFactory));
    }
}
