/*
 * Chat helpers for opening links in a custom tab, formatting byte sizes, checking email and URL
 * input and returning the matching error labels. A movement method hands tapped links in a
 * TextView to a listener instead of the default handling.
 */
package com.zoho.desk.conversation.chat.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import com.valvirio.android.StringUtils;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ZDUtil {

    /**
     * Every method is static, so this shared instance carries no state.
     */
    public static final ZDUtil INSTANCE = new ZDUtil();

    private ZDUtil() {
    }

    public static void openCustomTab(Activity activity, String url) {
        // The check is case-sensitive, and "https" also passes. Text with a scheme opens as given;
        // any other text is opened as an https address.
        if (StringUtils.startsWith(url, "http", false, 2, null)) {
            CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();

            // Both branches colour the tab toolbar with the theme's accent colour.
            customTabsBuilder.setToolbarColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));

            CustomTabsIntent customTabsIntent = customTabsBuilder.build();
            // Prefer Chrome, fall back to any app that can view the link.
            try {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, Uri.parse(url));
            } catch (Exception e) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
        } else {
            // The text is parsed after an https scheme, so a leading domain becomes the authority.
            Uri.Builder uri = Uri.parse("https://" + url).buildUpon();
            // Forces the https scheme on the rebuilt address.
            uri.scheme("https");
            CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();

            customTabsBuilder.setToolbarColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));

            CustomTabsIntent customTabsIntent = customTabsBuilder.build();
            try {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(activity, uri.build());
            } catch (Exception e) {
                // If no app can take the plain view intent either, the error is dropped and
                // nothing opens.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri.build()));
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * The unit index is the whole part of the base-1024 logarithm. For 1536 that is 1, giving 1536
     * / 1024 = "1.5 KB", and 1048576 gives "1 MB". Zero or negative sizes return "0" with no unit.
     */
    public static String bytesToMb(long bytes) {
        String str;
        if (bytes <= 0) {
            return "0";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        double d = bytes;
        int digitGroups = (int) (Math.log10(d) / Math.log10(1024.0d));
        StringBuilder sb = new StringBuilder();
        sb.append(new DecimalFormat("#,##0.#").format(d / Math.pow(1024.0d, digitGroups)));
        sb.append(' ');
        sb.append(units[digitGroups]);
        str = sb.toString();
        return str;
    }

    /**
     * Empty text always fails. Only "EMAIL" and "URL" get a format check, and any other input type
     * accepts any non-empty text.
     */
    public static boolean inputValidation(String value, String inputType) {
        boolean valid;
        if (value.length() == 0) {
            return false;
        }

        if ("EMAIL".equals(inputType)) {
            valid = isValidEmail(value);
        } else if ("URL".equals(inputType)) {
            valid = isValidUrl(value);
        } else {
            valid = true;
        }
        return valid;

    }

    public static boolean isValidEmail(String value) {
        // Needs a local part of letters, digits and _+&*-, optionally in dot-separated groups,
        // then "@" and one or more domain labels, each ending in a dot, then 2 to 7 letters. A
        // value like "a@b" fails for lack of a dot.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\." + "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z" + "A-Z]{2,7}$");
        if (value == null) {
            return false;
        }

        boolean matches;
        if (pattern.matcher(value).matches()) {
            matches = true;
        } else {
            matches = false;
        }

        return matches;
    }

    public static boolean isValidUrl(String value) {
        // Only http, https, ftp and ftps addresses with "://" pass, so a bare domain without a
        // scheme fails.
        Pattern p = Pattern.compile("^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\+=&amp;%\\$#_@]*)?$");
        Matcher m = p.matcher(value);
        return m.matches();
    }

    /**
     * Returns an empty string when the value is valid or the type is neither "EMAIL" nor "URL".
     * Otherwise it returns the localized error label. Unlike inputValidation, it does not reject
     * empty text first.
     */
    public static String validationErrorMessage(String value, String inputType) {
        if ("EMAIL".equals(inputType)) {
            if (isValidEmail(value)) {
                return "";
            } else {
                return ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.EMAIL_VALIDATION);
            }
        } else if ("URL".equals(inputType)) {
            if (isValidUrl(value)) {
                return "";
            } else {
                return ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.URL_VALIDATION);
            }
        }
        return "";
    }

    /**
     * Replaces the default link tap handling so that the tapped URL goes to the listener.
     */
    public static final class LinkClickMovementMethod extends LinkMovementMethod {
        public final OnLinkClickedListener listener;

        public LinkClickMovementMethod(OnLinkClickedListener mOnLinkClickedListener) {
            super();
            listener = mOnLinkClickedListener;
        }

        @Override 
        public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Only a finger lift is handled here, so presses and moves keep the default behaviour.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Padding is removed and scroll added to turn view coordinates into layout
                // coordinates.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

                // When several spans cover the offset, the first one's URL is used. Returning true
                // stops the parent from also opening the link.
                if (!(link.length == 0)) {
                    String url = link[0].getURL();
                    listener.onLinkClicked(url);
                    return true;
                }
            }

            // Touches that miss every link fall back to the default handling.
            return super.onTouchEvent(widget, buffer, event);
        }

        public interface OnLinkClickedListener {
            void onLinkClicked(String url);
        }
    }
}
