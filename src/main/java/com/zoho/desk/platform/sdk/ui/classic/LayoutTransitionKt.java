/*
 * Gives a ViewGroup a fade LayoutTransition when its item carries a vector animation: children
 * fade in from alpha 0 to 1 when added and fade out from 1 to 0 when removed. A missing animation
 * or any other animation type leaves the group's existing transition untouched. The duration comes
 * from the animation configuration when positiveFloatOrNull returns a value and is truncated to
 * whole milliseconds; otherwise it is 150 ms.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

/*
 * classic screen animation implementation
 *
 */
public final class LayoutTransitionKt {
    public static final void setLayoutTransition(ViewGroup group, ZPlatformUIProto.ZPItem item) {
        // Checked first because proto getters return a default message for unset fields instead of
        // null.
        if (item.hasAnimation()) {
            ZPlatformUIProto.ZPAnimation zpAnimation = item.getAnimation();
            ZPlatformUIProto.ZPAnimation.ZPAnimationType animationType = zpAnimation.getAnimationType();
            if (animationType != null) {
                switch (animationType) {
                    case vector: {
                        ZPlatformUIProto.ZPAnimation.ZPAnimationConfiguration config = zpAnimation.getConfiguration();
                        // An unset configuration is treated as absent, so the default instance's
                        // duration is never used and the 150 ms fallback applies.
                        if (!zpAnimation.hasConfiguration()) {
                            config = null;
                        }

                        Float positiveDuration;
                        long duration;
                        if (config != null
                                && (positiveDuration = ZPlatformUtilKt.positiveFloatOrNull(config.getDuration())) != null) {
                            // The float is truncated rather than rounded; for example, 250.9
                            // becomes 250 ms.
                            duration = (long) positiveDuration.floatValue();
                        } else {
                            duration = 150L;
                        }

                        Property<View, Float> alpha = View.ALPHA;

                        // Disappear animation
                        ObjectAnimator disappear = ObjectAnimator.ofPropertyValuesHolder(null,
                                new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(alpha, 1f, 0f)});

                        // Appear animation
                        ObjectAnimator appear = ObjectAnimator.ofPropertyValuesHolder(null,
                                new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(alpha, 0f, 1f)});

                        LayoutTransition layoutTransition = new LayoutTransition();
                        // Only the appear and disappear animators are replaced; the change
                        // animators that move sibling views keep their defaults.
                        layoutTransition.setAnimator(LayoutTransition.APPEARING, appear);
                        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappear);
                        // setDuration applies the same length to every transition type, including
                        // the default change animators.
                        layoutTransition.setDuration(duration);

                        // Replaces any transition the group already had.
                        group.setLayoutTransition(layoutTransition);
                        break;
                    }
                    default:
                        //No need to handle
                        break;
                }
            }
        }
    }
}
