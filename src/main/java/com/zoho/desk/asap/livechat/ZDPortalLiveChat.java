/*
 * Static entry point that connects the portal SDK to the chat SDK and opens chat. init must run
 * before show. init marks isInited and registers the clear-data and authentication contracts
 * through ChatSetup.helper. It also installs the token hook, ASAP hook, service type, logging flag
 * and referer in ZohoGCUtil, and registers StartChatImpl once per process so the portal can launch
 * chat. show pushes the portal theme into the chat SDK, then reads the saved ASAP id, org id and
 * domain and opens the chat screen. setSessionVariable and updateSessionVariable pass their lists
 * straight to the chat instance.
 */
package com.zoho.desk.asap.livechat;

import android.app.Activity;
import android.content.Context;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPTheme;
import com.zoho.desk.asap.common.utils.ZDPThemeType;
import com.zoho.desk.asap.livechat.util.AsapHookImpl;
import com.zoho.desk.asap.livechat.util.ChatSetup;
import com.zoho.desk.asap.livechat.util.StartChatImpl;
import com.zoho.desk.asap.livechat.util.TokenHookImpl;
import com.zoho.desk.asap.livechat.util.ZDCustomFunctionsBuilder;
import com.zoho.gc.gc_base.ZDThemeType;
import com.zoho.gc.gc_base.ZohoGCUtil;
import com.zoho.gc.livechat.ZohoGC;

import java.util.ArrayList;
import java.util.HashMap;

public class ZDPortalLiveChat {

    /**
     * Created lazily by getInstance; every working method here is static, so this object carries
     * no state.
     */
    public static ZDPortalLiveChat instance;
    /**
     * Set by init and read by show; nothing shown here resets it, so once true it stays true for
     * the process.
     */
    public static boolean isInited = false;

    public static ZDPortalLiveChat getInstance() {
        if (instance == null) {
            instance = new ZDPortalLiveChat();
        }
        return instance;
    }

    public static void init(Context context) {
        // Set before any other step, so show is unblocked even if a later call in init throws.
        isInited = true;
        ChatSetup.helper.init(context);
        ZohoGCUtil.setTokenHook(new TokenHookImpl(context));
        ZohoGCUtil.setServiceType(ZohoGCUtil.ZDServiceType.ASAP);
        ZohoGC.Companion.getInstance(context).enableLog(ZohoDeskPortalSDK.Logger.isLogsEnabled());
        ZohoGCUtil.setReferer(ZohoDeskAPIImpl.getRefererHeader());
        ZohoGCUtil.setAsapHook(new AsapHookImpl(context));
        // The static flag keeps the start-chat interface from being registered again on repeated
        // init calls, while the hooks above are set again on every call.
        if (!ChatSetup.gcInterfaceSet) {
            DeskCommonUtil.getInstance().setGcInterface(new StartChatImpl());
            ChatSetup.gcInterfaceSet = true;
        }
    }

    public static void overrideFunctions(ZDCustomFunctionsBuilder customFunctionsBuilder) {
        ChatSetup.customFunctions = customFunctionsBuilder;
    }

    public static void show(Activity activity) {
        ChatSetup.ChatBootstrap helper = ChatSetup.helper;
        ZDPThemeType themeType = DeskCommonUtil.getInstance().getAsapThemeType();
        // Map the portal theme type to the chat SDK theme type
        ZDThemeType type;
        // Any portal theme type other than DARK or LIGHT falls to SYSTEM, so the chat follows the
        // device setting in that case.
        switch (themeType) {
            case DARK:
                type = ZDThemeType.DARK;
                break;
            case LIGHT:
                type = ZDThemeType.LIGHT;
                break;
            default:
                type = ZDThemeType.SYSTEM;
                break;
        }
        ZohoGCUtil.setThemeType(type);
        // Both portal themes are converted through ChatBootstrap.convertTheme before reaching the
        // chat SDK; this runs even when init has not been called.
        ZDPTheme darkThemeBuilder = DeskCommonUtil.getInstance().getDarkThemeBuilder();
        ZDPTheme lightThemeBuilder = DeskCommonUtil.getInstance().getLightThemeBuilder();
        ZohoGCUtil.setThemeBuilder(helper.convertTheme(darkThemeBuilder));
        ZohoGCUtil.setThemeBuilder(helper.convertTheme(lightThemeBuilder));
        // Without init, only a log message is written, though the theme settings above have
        // already been applied.
        if (isInited) {
            String askQueryArtId = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).getAsapId();
            String orgId = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).getOrgId() + "";
            // The chat server the host set (ZohoGC.setDomain), else the portal's own domain.
            String domainName = ZohoGCUtil.getDomain().isEmpty() ? ZohoDeskAPIImpl.getDomainFromResponse(activity.getApplicationContext()) : ZohoGCUtil.getDomain();
            boolean isFaqEnabled = ZohoDeskPrefUtil.getInstance(activity.getApplicationContext()).isZiaBotEnabled();
            // The bot flag from saved preferences is pushed before show so the chat screen opens
            // with it.
            ZohoGCUtil.setIsZiaEnabled(isFaqEnabled);
            // Org id, ASAP id and domain are passed by position; orgId became a String by
            // concatenation with an empty string.
            ZohoGC.Companion.getInstance(activity).show(activity, orgId, askQueryArtId, domainName);
        } else {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("ZDPortalLiveChat has to be Initiated");
        }
    }

    /**
     * Hands the list to the chat instance for this context; unlike show, no isInited check is
     * made.
     */
    public static void setSessionVariable(Context context, ArrayList<HashMap<String, Object>> immutableList) {
        ZohoGC.Companion.getInstance(context).setSessionVariables(immutableList);
    }

    public static void updateSessionVariable(Context context, ArrayList<HashMap<String, Object>> immutableList) {
        ZohoGC.Companion.getInstance(context).updateSessionVariables(immutableList);
    }

}
