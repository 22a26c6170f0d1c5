/*
 * Wraps a GeometryData built from a resolution, a crop rectangle and a rotation through
 * GeometryDataValue's builder. equals, hashCode and toString all delegate to that data, so two
 * FrameGeometry objects are equal exactly when their data is equal.
 */
package com.valvirio.android;

import android.graphics.Rect;
import android.util.Size;

public class FrameGeometry {

    public final GeometryData data;

    public FrameGeometry(Size resolution, Rect cropRect, int rotation) {
        data = new GeometryDataValue.Builder().setResolution(resolution).setCropRect(cropRect).setRotation(rotation).build();
    }

    /**
     * Gets the resolution size.
     */
    public Size getSize() {
        return data.getResolution();
    }

    @Override
    public boolean equals(Object o) {
        // Only a FrameGeometry (or one of its subclasses) can be equal, and only through
        // data.equals.
        return o instanceof FrameGeometry && data.equals(((FrameGeometry) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return data.toString();
    }

    /**
     * Abstract description of frame geometry; the constructor gets its concrete instance from
     * GeometryDataValue.Builder.
     */
    public abstract static class GeometryData {

        public abstract int getRotation();

        public abstract Size getResolution();

        public abstract Rect getCropRect();

        /**
         * Declares only the rotation and crop setters plus build; the constructor sets the
         * resolution first on the concrete builder.
         */
        public abstract static class Builder {
            public abstract Builder setRotation(int rotation);

            public abstract Builder setCropRect(Rect rect);

            public abstract GeometryData build();
        }
    }
}
