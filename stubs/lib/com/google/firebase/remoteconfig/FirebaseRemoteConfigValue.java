/* Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: one value as a string, read as a string or a boolean. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        String text = value.trim().toLowerCase();
        if (text.matches("1|true|t|yes|y|on")) return true;
        if (text.matches("0|false|f|no|n|off|")) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }
}
