/*
 * A single shared instance holds the app-wide help centre state, and the helpers read it. The
 * theme type and the night-mode flags together decide whether the dark or the light theme object
 * is current, and that choice drives the accent colour. The chosen language (null means the
 * device's) decides which locale getString loads resources in and how full dates are formatted.
 * Server times are parsed by getDisplayTime, and the display, elapsed-time and year helpers build
 * on its result. The configuration, theme and language setters must run before the screens read
 * these values, or the built-in defaults apply.
 */
package com.zoho.desk.asap.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.model.GlideUrl;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.platform.sdk.ZPlatformConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Pair;

/**
 * The help centre's shared state and helpers: the configuration the app gave, the theme and
 * language in force, texts in that language, dates, counts, attachments and the chat hooks.
 */
public class DeskCommonUtil {

    /**
     * Created on the first getInstance call; every caller then shares this one object and its
     * fields.
     */
    private static DeskCommonUtil instance;

    /** Regular and medium typefaces for the screens; null keeps the system's. */
    public static class FontBuilder {
        public Typeface regular;
        public Typeface medium;

        public Typeface getRegular() {
            return regular;
        }

        public Typeface getMedium() {
            return medium;
        }
    }

    /**
     * Starts as a default-built configuration; setConfiguration must not be given null, because
     * every is...Enabled method calls through this field.
     */
    private ZDPConfiguration configuration = new ZDPConfiguration.Builder().build();

    /**
     * SYSTEM defers to nightModeFlags in isDarkTheme; LIGHT and DARK ignore them.
     */
    private ZDPThemeType themeType = ZDPThemeType.SYSTEM;

    /**
     * Default themes, used until the app sets its own; getCurrentThemeBuilder returns one of the
     * two.
     */
    private ZDPTheme lightThemeBuilder = new ZDPTheme.Builder(false).build();

    private ZDPTheme darkThemeBuilder = new ZDPTheme.Builder(true).build();

    private FontBuilder fontBuilder = new FontBuilder();

    /**
     * Starts as not-night, so with the SYSTEM type the light theme stays in use until
     * setNightModeFlags is given UI_MODE_NIGHT_YES.
     */
    private int nightModeFlags = Configuration.UI_MODE_NIGHT_NO;

    /**
     * Null means follow the device: getLanguage falls back to the default locale's language, and
     * getLocale returns null.
     */
    private String language;

    /**
     * ZDPortalConfiguration.setLanguage sets this true right after the language. Nothing in this
     * class clears it, so callers reset it through setLocaleChanged.
     */
    private boolean localeChanged;

    /**
     * Created with the instance and returned by getZDPlatformConfiguration, so callers get the
     * same object every time and their changes to it persist.
     */
    private final ZPlatformConfiguration platformConfiguration = new ZPlatformConfiguration();

    private ZDPortalStartChatInterface chatInterface;

    private ZDPGCStartChatInterface gcInterface;

    /** A department and layout whose form opens directly instead of the department list. */
    private Pair<String, String> formToLoad;

    private boolean screenShotDisabled;

    private boolean clipboardDisabled;

    public static DeskCommonUtil getInstance() {
        if (instance == null) {
            instance = new DeskCommonUtil();
        }
        return instance;
    }

    // Configuration

    public void setConfiguration(ZDPConfiguration configuration) {
        this.configuration = configuration;
    }

    public ZDPConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isSideMenuEnabled() {
        return configuration.isSideMenuEnabled();
    }

    public boolean isLangChooserEnabled() {
        return configuration.isLangChooserEnabled();
    }

    public boolean isLangChooserEnabled(Context context) {
        return configuration.isLangChooserEnabled();
    }

    public boolean isPoweredByFooterEnabled() {
        return configuration.isPoweredByFooterEnabled();
    }

    public boolean isGlobalSearchEnabled() {
        return configuration.isGlobalSearchEnabled();
    }

    public boolean isKBEnabled() {
        return configuration.isKBEnabled();
    }

    public boolean isCommunityEnabled() {
        return configuration.isCommunityEnabled();
    }

    public boolean isSubmitTicketEnabled() {
        return configuration.isSubmitTicketEnabled();
    }

    public boolean isAddTopicEnabled() {
        return configuration.isAddTopicEnabled();
    }

    public boolean isTicketsEnabled() {
        return configuration.isMyTicketsEnabled();
    }

    public boolean isLiveChatEnabled() {
        return configuration.isLiveChatEnabled();
    }

    public boolean isChatBotEnabled() {
        return configuration.isChatBotEnabled();
    }

    public boolean isShareEnabled() {
        return configuration.isShareEnabled();
    }

    public boolean isAttachmentDownloadEnabled() {
        return configuration.isAttachmentDownloadEnabled();
    }

    public boolean isAttachmentUploadEnabled() {
        return configuration.isAttachmentUploadEnabled();
    }

    public boolean isInArticleSearchEnabled() {
        return configuration.isInArticleSearchEnabled();
    }

    public boolean isTextToSpeechEnabled() {
        return configuration.isTextToSpeechEnabled();
    }

    public boolean isModuleBasedSearchEnabled() {
        return configuration.isModuleBasedSearchEnabled();
    }

    public boolean isScreenShotDisabled() {
        return screenShotDisabled;
    }

    public void setScreenShotDisabled(boolean screenShotDisabled) {
        this.screenShotDisabled = screenShotDisabled;
    }

    public boolean isClipboardDisabled() {
        return clipboardDisabled;
    }

    public void setClipboardDisabled(boolean clipboardDisabled) {
        this.clipboardDisabled = clipboardDisabled;
    }

    public Pair<String, String> getFormToLoad() {
        return formToLoad;
    }

    public void setFormToLoad(Pair<String, String> formToLoad) {
        this.formToLoad = formToLoad;
    }

    public ZPlatformConfiguration getZDPlatformConfiguration() {
        return platformConfiguration;
    }

    // Theme

    public void setThemeType(ZDPThemeType themeType) {
        this.themeType = themeType;
    }

    public ZDPThemeType getAsapThemeType() {
        return themeType;
    }

    /** The theme type in the platform's terms. */
    public com.zoho.desk.platform.sdk.ui.theme.ZPlatformThemeType getThemeType() {
        // themeType must not be null, because a switch on a null enum throws NullPointerException;
        // any value other than LIGHT or DARK maps to SYSTEM.
        switch (themeType) {
            case LIGHT:
                return com.zoho.desk.platform.sdk.ui.theme.ZPlatformThemeType.LIGHT;
            case DARK:
                return com.zoho.desk.platform.sdk.ui.theme.ZPlatformThemeType.DARK;
            default:
                return com.zoho.desk.platform.sdk.ui.theme.ZPlatformThemeType.SYSTEM;
        }
    }

    public void setNightModeFlags(int nightModeFlags) {
        this.nightModeFlags = nightModeFlags;
    }

    public boolean isDarkTheme() {
        // The flags are compared as a whole, so callers must pass the masked night-mode bits, not
        // the full uiMode. With SYSTEM, UI_MODE_NIGHT_YES gives true and the default gives false.
        return themeType == ZDPThemeType.DARK
                || (themeType == ZDPThemeType.SYSTEM && nightModeFlags == Configuration.UI_MODE_NIGHT_YES);
    }

    public ZDPTheme getLightThemeBuilder() {
        return lightThemeBuilder;
    }

    public void setLightThemeBuilder(ZDPTheme theme) {
        lightThemeBuilder = theme;
    }

    public ZDPTheme getDarkThemeBuilder() {
        return darkThemeBuilder;
    }

    public void setDarkThemeBuilder(ZDPTheme theme) {
        darkThemeBuilder = theme;
    }

    public ZDPTheme getCurrentThemeBuilder() {
        return isDarkTheme() ? darkThemeBuilder : lightThemeBuilder;
    }

    /** The accent colour as "#RRGGBB", for the article's web content. */
    public String getAccentColorString() {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six hex digits: an accent
        // of 0xFF00FF00 gives "#00FF00".
        return String.format("#%06X", 0xFFFFFF & getCurrentThemeBuilder().getColorAccent());
    }

    public FontBuilder getFontBuilder() {
        return fontBuilder;
    }

    /** The colour with its alpha set to the given percentage. */
    public static int adjustAlpha(int color, int percent) {
        // The percentage is scaled to 0..255 and rounded: 50 gives round(127.5) = 128, and 100
        // gives 255. Red, green and blue are kept.
        return Color.argb(Math.round(255 * percent / 100f), Color.red(color), Color.green(color), Color.blue(color));
    }

    // Language

    public String getLanguage() {
        // With no language set on a device in English, this gives "en".
        return language != null ? language : Locale.getDefault().getLanguage();
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** The locale the user chose, or null for the device's. */
    public Locale getLocale() {
        // The stored value is read as a BCP 47 language tag, so values such as "en" or "pt-BR"
        // apply.
        return language != null ? Locale.forLanguageTag(language) : null;
    }

    public boolean isLanguageChanged(String oldLanguage) {
        // Compares against getLanguage, so with no language set, an oldLanguage equal to the
        // device's language counts as unchanged. A null oldLanguage always counts as changed.
        return !getLanguage().equals(oldLanguage);
    }

    public boolean getLocaleChanged() {
        return localeChanged;
    }

    public void setLocaleChanged(boolean localeChanged) {
        this.localeChanged = localeChanged;
    }

    private Resources localisedResources(Context context) {
        // With no chosen language, the context's own resources are used unchanged.
        Locale locale = getLocale();
        if (locale == null) {
            return context.getResources();
        }
        // A copy of the current configuration with only the locale swapped, so other qualifiers
        // such as night mode and screen size still apply. A new configuration context is made on
        // each call.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources();
    }

    public String getString(Context context, int resId, Object... formatArgs) {
        Resources resources = localisedResources(context);
        // Without arguments the plain lookup is used, so a text containing a literal % is never
        // passed to the formatter.
        return formatArgs.length == 0 ? resources.getString(resId) : resources.getString(resId, formatArgs);
    }

    /** A count's label: the singular string for 1, else the plural one, each given the count's text. */
    public String getString(Context context, int singularResId, int pluralResId, String countText, int count) {
        // A count of 1 picks singularResId, while 0 and 2 pick pluralResId. countText is the only
        // format argument, so it can be preformatted (for example "1.5K").
        return getString(context, count == 1 ? singularResId : pluralResId, countText);
    }

    public String getLocalisedString(Context context, int resId, Object... formatArgs) {
        return getString(context, resId, formatArgs);
    }

    public Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    // Dates, counts and names

    private static final String[] SERVER_DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX"};

    /** The server's time ("2024-05-01T10:00:00.000Z") as a date, or null. */
    public Date getDisplayTime(Context context, String serverTime) {
        // Null or "" returns null without trying any pattern.
        if (TextUtils.isEmpty(serverTime)) {
            return null;
        }
        // Patterns are tried in order, with milliseconds first: "2024-05-01T10:00:00Z" fails the
        // first and parses with the second. X accepts "Z" or an offset such as "+05:30".
        for (String pattern : SERVER_DATE_FORMATS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format.parse(serverTime);
            } catch (ParseException ignored) {
            }
        }
        // Neither pattern matched; getDisplayTimeString turns this null into "".
        return null;
    }

    public CharSequence getDisplayTimeString(Context context, String serverTime) {
        Date date = getDisplayTime(context, serverTime);
        return date == null ? "" : getFullDisplayDate(context, date);
    }

    public String getFullDisplayDate(Context context, Date date) {
        if (date == null) {
            return "";
        }
        Locale locale = getLocale();
        // hh is the 12-hour clock with an AM/PM marker, for example "01 May 2024 03:30 PM". The
        // time zone is the device's, and month names follow the chosen locale.
        return new SimpleDateFormat("dd MMM yyyy hh:mm a", locale != null ? locale : Locale.getDefault()).format(date);
    }

    /** How long ago, as "5 min ago", "3 hrs ago" or, beyond a week, the date. */
    public String calculateTimeElapsed(Context context, Date date) {
        if (date == null) {
            return "";
        }
        // Future dates are clamped to 0, giving "0 sec ago". Each unit below uses integer
        // division: 90 s gives "1 min ago", and 5400 s gives "1 hrs ago".
        long seconds = Math.max(0, (System.currentTimeMillis() - date.getTime()) / 1000);
        if (seconds < 60) {
            return seconds + " sec ago";
        } else if (seconds < 3600) {
            return seconds / 60 + " min ago";
        } else if (seconds < 86400) {
            return seconds / 3600 + " hrs ago";
        } else if (seconds < 7 * 86400) {
            return seconds / 86400 + " days ago";
        }
        // Reached from 604800 seconds (seven days) on.
        return getFullDisplayDate(context, date);
    }

    /** The year the time falls in, as the community shows "member since". */
    public Integer calculateYearElapsed(Context context, String serverTime) {
        Date date = getDisplayTime(context, serverTime);
        if (date == null) {
            return null;
        }
        // The Calendar uses the device's time zone, so a time just after midnight UTC on 1 January
        // can give the previous year where the device is behind UTC.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(java.util.Calendar.YEAR);
    }

    /** Time zones the portal names that this device doesn't know, with the one to use instead. */
    public Map<String, String> getMissingTZ() {
        return new HashMap<>();
    }

    /** 1500 as "1.5K", 2000000 as "2M". */
    public String getFormattedCount(String count) {
        // Null or "" gives "0"; text that is not a number is returned as given.
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            double value = Double.parseDouble(count);
            // "#.#" keeps at most one decimal, rounding half-even: 1250 gives "1.2K", 1000 gives
            // "1K", 2000000 gives "2M". Negative values fall through to the plain format.
            DecimalFormat format = new DecimalFormat("#.#");
            if (value >= 1_000_000) {
                return format.format(value / 1_000_000) + "M";
            } else if (value >= 1000) {
                return format.format(value / 1000) + "K";
            }
            return format.format(value);
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /** The initials a picture-less person or department shows: "Jane Doe" as "JD". */
    public String getPlaceHolderText(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder initials = new StringBuilder();
        // The name is trimmed and split on runs of whitespace, and only the first two parts count:
        // "jane mary doe" gives "JM" and "Jane" gives "J". An all-blank name gives "".
        for (String part : name.trim().split("\\s+")) {
            if (!part.isEmpty() && initials.length() < 2) {
                initials.append(Character.toUpperCase(part.charAt(0)));
            }
        }
        return initials.toString();
    }

    public boolean isValidEmail(CharSequence email) {
        // Null or empty is false; anything else must match Android's email address pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // Attachments and assets

    /** The file's MIME type by its extension, or null. */
    public String getAttachmentType(String fileName) {
        if (fileName == null || !fileName.contains(".")) {
            return null;
        }
        // The text after the last dot is lower-cased in the English locale, so "PHOTO.JPG" gives
        // "jpg" on any device locale, and "a.tar.gz" gives "gz". Unknown extensions yield null
        // from MimeTypeMap.
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public boolean isImg(String fileName) {
        String type = getAttachmentType(fileName);
        // For example, "a.png" maps to "image/png", so this is true.
        return type != null && type.startsWith("image/");
    }

    /** 2048 as "2 KB". */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // group is the power of 1024 the size reaches: 2048 gives group 1 and "2 KB", 1536 gives
        // "1.5 KB", and 500 gives group 0 and "500 B".
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    public InputStream readInputStreamFromAsset(Context context, String fileName) {
        try {
            // Returns null when the asset can't be opened; the caller owns the stream and must
            // close it.
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            return null;
        }
    }

    /** Hands the image's URL (on the portal's domain when relative) to the callback. */
    public void buildLogoURL(Context context, String photoUrl, ImgURLCallback callback) {
        if (TextUtils.isEmpty(photoUrl)) {
            // An empty URL reaches the callback as null at once, before any domain lookup.
            callback.onImgURLConstructed(null);
            return;
        }
        // URLs starting with "http" (https too) are used as they are. Otherwise the portal domain
        // is prefixed and a leading "/" is dropped, so "/img/logo.png" becomes the domain plus
        // "img/logo.png"; a slash separates them only if the domain ends with one.
        String url = photoUrl.startsWith("http") ? photoUrl
                : ZohoDeskAPIImpl.getDomainFromResponse(context) + (photoUrl.startsWith("/") ? photoUrl.substring(1) : photoUrl);
        callback.onImgURLConstructed(new GlideUrl(url));
    }

    public abstract static class ImgURLCallback {
        public abstract void onImgURLConstructed(GlideUrl imgURL);
    }

    /** The body of a topic comment or reply: its content and the uploaded attachments' ids. */
    public HashMap<String, Object> formDataObjectForTopic(String content, HashMap<Integer, ASAPAttachmentUploadResponse> attachments, int conversationType) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("content", content);
        // The content is always sent as HTML.
        data.put("contentType", "html");
        ArrayList<String> attachmentIds = new ArrayList<>();
        // Null attachments still put an empty attachmentIds list in the body. Ids follow the
        // HashMap's value order, not the key order.
        if (attachments != null) {
            for (ASAPAttachmentUploadResponse response : attachments.values()) {
                attachmentIds.add(response.getId());
            }
        }
        data.put("attachmentIds", attachmentIds);
        return data;
    }

    /** The body of a ticket reply (conversationType 0; kept as a draft when asked) or comment: as a topic's, with the draft flag. */
    public HashMap<String, Object> formDataObjectForTicket(String content, boolean isDraft, HashMap<Integer, ASAPAttachmentUploadResponse> attachments, int conversationType) {
        HashMap<String, Object> data = formDataObjectForTopic(content, attachments, conversationType);
        // Only conversationType 0 gets the isDraft key; other types leave it out.
        if (conversationType == 0) {
            data.put("isDraft", isDraft);
        }
        return data;
    }

    public void handleShare(String urlToShare, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, urlToShare);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    // Events and chat hooks

    /** Logs the help centre's event (screen, source and the data it concerns). */
    public void checkAndTriggerEvent(ZDPEvents.EventName eventName, ZDPEvents.EventScreen eventScreen, ZDPEvents.EventSource eventSource, String eventData) {
        // eventName must not be null. Each other part is appended only when present, for example
        // "Event X on Y" when the source and data are null.
        com.zoho.desk.asap.api.ZohoDeskPortalSDK.Logger.checkAndLogMessage("Event " + eventName.getValue()
                + (eventScreen != null ? " on " + eventScreen.getValue() : "")
                + (eventSource != null ? " from " + eventSource.getValue() : "")
                + (eventData != null ? ": " + eventData : ""));
    }

    /**
     * Null until setChatInterface is called; callers must check before use.
     */
    public ZDPortalStartChatInterface getChatInterface() {
        return chatInterface;
    }

    public void setChatInterface(ZDPortalStartChatInterface chatInterface) {
        this.chatInterface = chatInterface;
    }

    public ZDPGCStartChatInterface getGcInterface() {
        return gcInterface;
    }

    public void setGcInterface(ZDPGCStartChatInterface gcInterface) {
        this.gcInterface = gcInterface;
    }
}
