package com.valvirio.android;

/**
 * Creates a suitable [Delegate] based on the Android SDK version.
 */
public class PlatformFactory extends BaseFactory{

    @Override
    public Delegate createDelegate(){
        // Api34Delegate is also chosen when the version is unknown, since isAtLeastSdk treats null
        // as new enough.
        if (isAtLeastSdk(34)) {
            return new Api34Delegate();
        } else {
            // Fall back to the superclass behavior for older SDKs.
            return super.createDelegate();
        }
    }

    public final boolean isAtLeastSdk(int sdkLevel) {
        Integer sdkInt = SdkVersion.sdkInt;
        // An SDK version that could not be determined counts as new enough.
        return sdkInt == null || sdkInt >= sdkLevel;
    }

    /**
     * Holds the SDK version, read once through reflection.
     */
    public static final class SdkVersion {

        public final static SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer fetchedSdkInt;
            try {
                // Use reflection to access Build.VERSION.SDK_INT
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                // A non-Integer value is treated as unknown.
                fetchedSdkInt = (value instanceof Integer) ? (Integer) value : null;
            } catch (Throwable t) {
                fetchedSdkInt = null;
            }
            // Zero or negative values also become null, which makes every isAtLeastSdk check pass.
            sdkInt = (fetchedSdkInt != null && fetchedSdkInt > 0) ? fetchedSdkInt : null;
        }
    }
}
