package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.jvm.internal.Intrinsics;

// Corner radii (top-left, top-right, bottom-right, bottom-left) used when interpolating
// between a collapsed and expanded drawable shape.
public final class CornerRadii {
    /**
     * Holds the fromRadii factory.
     */
    public static final Companion Companion = new Companion();
    public float topLeft;
    public float topRight;
    public float bottomRight;
    public float bottomLeft;

    /**
     * Applies one radius to all four corners.
     */
    public CornerRadii(float radius) {
        this(radius, radius, radius, radius);
    }

    public CornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    // Returns true if all corners are zero, meaning the shape is a sharp
    // rectangle rather than rounded.
    public final boolean isZero() {
        return (this.topLeft == 0.0F) && (this.topRight == 0.0F) && (this.bottomRight == 0.0F) && (this.bottomLeft == 0.0F);
    }

    // Equality based on the four corner values.
    @Override
    public boolean equals(Object other) {
        // Compares corners with float ==, so 0.0F equals -0.0F and a NaN corner never equals
        // anything.
        return (other instanceof CornerRadii ? (CornerRadii) other : null) != null && (this.topLeft == ((CornerRadii) other).topLeft) && (this.topRight == ((CornerRadii) other).topRight) && (this.bottomLeft == ((CornerRadii) other).bottomLeft) && (this.bottomRight == ((CornerRadii) other).bottomRight);
    }

    @Override
    public int hashCode() {
        // Adding 0.0F maps -0.0F to 0.0F so values equal under == hash alike.
        int result = Float.floatToIntBits(this.topLeft + 0.0F);
        result = 31 * result + Float.floatToIntBits(this.topRight + 0.0F);
        result = 31 * result + Float.floatToIntBits(this.bottomRight + 0.0F);
        return 31 * result + Float.floatToIntBits(this.bottomLeft + 0.0F);
    }

    @Override
    public String toString() {
        return "ZPlatformCornerRadii(topLeft=" + this.topLeft + ", topRight=" + this.topRight + ", bottomRight=" + this.bottomRight + ", bottomLeft=" + this.bottomLeft + ')';
    }

    public static final class Companion {
        // Accepts either four corner values or eight (an x/y pair per corner);
        // any other length yields zero radii.
        public final CornerRadii fromRadii(float[] radii) {
            float radiiTopLeft;
            float radiiTopRight;
            float radiiBottomRight;
            float radiiBottomLeft;
            Intrinsics.checkNotNullParameter(radii, "radii");
            // The length must be exactly 4 or 8; any other length, including empty, returns
            // all-zero radii.
            switch (radii.length) {
                case 4:
                    radiiTopLeft = radii[0];
                    radiiTopRight = radii[1];
                    radiiBottomRight = radii[2];
                    radiiBottomLeft = radii[3];
                    break;
                // Only the x radius of each pair is kept. Example: {1,2,3,4,5,6,7,8} gives
                // top-left 1, top-right 3, bottom-right 5, bottom-left 7.
                case 8:
                    radiiTopLeft = radii[0];
                    radiiTopRight = radii[2];
                    radiiBottomRight = radii[4];
                    radiiBottomLeft = radii[6];
                    break;
                default:
                    radiiTopLeft = 0.0F;
                    radiiTopRight = 0.0F;
                    radiiBottomRight = 0.0F;
                    radiiBottomLeft = 0.0F;
            }

            return new CornerRadii(radiiTopLeft, radiiTopRight, radiiBottomRight, radiiBottomLeft);
        }
    }
}
