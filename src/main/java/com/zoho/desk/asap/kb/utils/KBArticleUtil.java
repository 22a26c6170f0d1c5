package com.zoho.desk.asap.kb.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.ASAPLocale;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPCommonUtil;
import com.zoho.desk.asap.kb.ZDPortalKB;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The knowledge base's shared state: the locale it is read in, the one an article was switched to, its
 * configuration, and the popular / recent articles of each category fetched in this process.
 */
public final class KBArticleUtil {
    public static KBArticleUtil instance = new KBArticleUtil();

    public ZDPKBConfiguration configuration;
    public boolean showCreator = true;
    public boolean showCreatedTime = true;
    /** The article locale chosen with the language chooser of an article, or null. */
    public String selectedLocale;
    /** Popular and recent articles (five each) by category id. */
    public final HashMap<String, List<?>> popularArticles = new HashMap<>();
    public final HashMap<String, List<?>> recentArticles = new HashMap<>();

    public static KBArticleUtil getInstance() {
        if (instance == null) instance = new KBArticleUtil();
        return instance;
    }

    public static KBArticleUtil getHelper() {
        return getInstance();
    }

    /** The portal locale of the help centre's language: the one the portal lists for it, else the portal's default. */
    public String getLocale(Context context) {
        String language = DeskCommonUtil.getInstance().getLanguage();
        ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context);
        for (ASAPLocale locale : prefUtil.getLocales()) {
            if (language.equals(locale.getLocale()) || (locale.getLocale() != null && locale.getLocale().startsWith(language + "-"))) {
                return locale.getLocale();
            }
        }
        return prefUtil.getDefaultLocale() != null ? prefUtil.getDefaultLocale() : language;
    }

    public String getSelectedLocale(Context context) {
        return selectedLocale != null ? selectedLocale : getLocale(context);
    }

    public String getArticleLocale(Context context) {
        return getSelectedLocale(context);
    }

    /** The portal's locales as the language chooser's menu (id = locale, label = its name). */
    public String getMenuData(Context context) {
        ArrayList<HashMap<String, String>> menu = new ArrayList<>();
        for (ASAPLocale locale : ZohoDeskPrefUtil.getInstance(context).getLocales()) {
            HashMap<String, String> item = new HashMap<>();
            item.put("id", locale.getLocale());
            item.put("label", locale.getName());
            menu.add(item);
        }
        return new Gson().toJson(menu);
    }

    /** The style sheet of article content: none beyond the web view's own. */
    public String getWebViewStyle(Context context) {
        return null;
    }

    /** An article's top bar names the locale it is shown in. */
    public void applyTopNavigation(Context context, ArrayList<ZPlatformViewData> items) {
        setLanguage(context, items, getSelectedLocale(context));
    }

    /** A list's top bar names the locale of the knowledge base. */
    public void updateTopNavigationItem(Context context, ArrayList<ZPlatformViewData> items) {
        setLanguage(context, items, getLocale(context));
    }

    private void setLanguage(Context context, ArrayList<ZPlatformViewData> items, String locale) {
        for (ZPlatformViewData item : items) {
            if ("zpLanguage".equals(item.getKey())) {
                item.setData(ZDPCommonUtil.Companion.getInstance(context).getDisplayLanguage(locale));
            }
        }
    }

    public ZDPortalKB.SearchScope getSearchScope(Context context) {
        return ZDPortalKB.SearchScope.GLOABAL;
    }
}
