package com.zoho.desk.filechooser;

/** The file chooser's theme: the theme resource the conversation SDK hands on to it. */
public class ZDThemeUtil {

    private static ZDThemeUtil instance;

    /** -1 means no theme has been set. */
    public int themeResId = -1;

    public static ZDThemeUtil getInstance() {
        if (instance == null) {
            instance = new ZDThemeUtil();
        }
        return instance;
    }

    public void setThemeResource(int themeResId) {
        this.themeResId = themeResId;
    }
}
