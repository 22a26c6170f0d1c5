package com.zoho.desk.conversation.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

import com.zoho.desk.conversation.R;

/**
 * <p>
 * This class provides methods to work with Themes.
 * </p>
 */

public class ZDThemeUtil {

    public static ZDThemeUtil instance;
    /**
     * -1 means no theme has been set, so checkAndSetTheme leaves the Activity's own theme
     * unchanged.
     */
    public int themeResId=-1;

    /**
     * <p>
     * Returns an ZDThemeUtil instance
     * </p>
     *
     * @return - {@link ZDThemeUtil}
     */

    public static ZDThemeUtil getInstance() {
        if (instance == null) {
            instance = new ZDThemeUtil();
        }

        return instance;
    }

    /**
     * <p>
     * Returns a boolean value to whether the given context has dark theme or not
     * </p>
     *
     * @param context - Android Context
     * @return boolean Returns true if it has dark theme
     */

    public static boolean isDarkTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.isDarkTheme});
        // Falls back to false when the current theme does not define this attribute.
        boolean isDarkTheme = a.getBoolean(0, false);

        // Read the value first, because the array must not be used after recycling.
        a.recycle();
        return isDarkTheme;
    }
    /**
     * <p>
     * Applies the current theme id to the given Activity, if one has been set
     * </p>
     *
     * @param act - Android Activity
     */

    public void checkAndSetTheme(Activity act){
        if(themeResId == -1)
            return;
        act.setTheme(themeResId);
    }
    /**
     * <p>
     * Sets the theme resource, also for the file chooser
     * </p>
     *
     * @param themeResId - Theme resource id
     */

    public void setThemeResource(int themeResId) {
        // The file chooser gets the same id, so both share one theme.
        com.zoho.desk.filechooser.ZDThemeUtil.getInstance().setThemeResource(themeResId);
        this.themeResId = themeResId;
    }

}
