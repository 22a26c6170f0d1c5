package com.zoho.desk.asap.api.response;

import com.google.gson.annotations.SerializedName;

/** A community user's label (a badge such as "Moderator") and how the portal draws it. */
public class ASAPUserLabel {

    @SerializedName("name")
    private String name;
    @SerializedName("preferences")
    private Preferences preferences;

    public String getName() {
        return name;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /** The label's text and background colours ("#RRGGBB") and its shape ("rectangle" or rounded). */
    public static class Preferences {
        @SerializedName("textColor")
        private String textColor;
        @SerializedName("bgColor")
        private String bgColor;
        @SerializedName("shape")
        private String shape;

        public String getTextColor() {
            return textColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getShape() {
            return shape;
        }
    }
}
