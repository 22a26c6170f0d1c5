/*
 * Scales the whole view, not its drawable, by one factor kept between pinches, so each new gesture
 * continues from where the last one stopped.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The image view of a zoomable PlatformImageView (image preview): pinching scales the image
 * between its fitted size and five times that.
 */
public final class ZoomableImageView extends CornerRadiusView {
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomableImageView(Context context) {
        super(context, null);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // Clamped product: at 4 with a factor of 1.5, the result 6 is cut to 5; at 1.2
                // with 0.5, the result 0.6 is raised to 1.
                scale = Math.max(1f, Math.min(scale * gesture.getScaleFactor(), 5f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed and super.onTouchEvent is never reached, so View's own click
        // handling does not run.
        detector.onTouchEvent(event);
        return true;
    }
}
