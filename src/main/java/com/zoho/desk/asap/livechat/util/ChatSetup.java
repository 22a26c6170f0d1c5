/*
 * Holds the process-wide state that the chat bridge shares: the bootstrap helper, two flags that
 * stop repeated registration, and the current set of custom actions. ChatBootstrap connects
 * chat-data clearing to the portal SDK's clear-data and authentication contracts, so either event
 * wipes chat data stored under the saved ASAP id. It also converts portal themes into chat themes.
 */
package com.zoho.desk.asap.livechat.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.ZDPTheme;
import com.zoho.gc.gc_base.ZDTheme;
import com.zoho.gc.livechat.ZohoGC;

public abstract class ChatSetup {

    public final static ChatBootstrap helper = new ChatBootstrap();
    /**
     * Set once the clear-data contract is registered and never reset, so later init calls skip
     * that registration.
     */
    public static boolean clearDataRegistered = false;
    public static boolean gcInterfaceSet = false;
    /**
     * Starts with the default actions and is replaced by overrideFunctions; readers fetch it on
     * every call rather than caching it.
     */
    public static ZDCustomFunctionsBuilder customFunctions = (new ZDCustomFunctionsBuilder.Builder()).build();

    public static final class ChatBootstrap {

        public static final void clearChatData(final Context context, final Context c) {
            Intrinsics.checkNotNullParameter(context, "$context");
            ZohoGC.Companion.getInstance(context).clearData(ZohoDeskPrefUtil.getInstance(context).getAsapId(), new ClearDataCallback());
        }

        public final void init(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // While the portal API instance is null, registration is skipped; the flag stays
            // false, so the next init tries again.
            if (ZohoDeskAPIImpl.getInstance() != null && !ChatSetup.clearDataRegistered) {
                ZohoDeskAPIImpl.getInstance().registerClearDataContract(callbackContext -> clearChatData(context, callbackContext));
                ChatSetup.clearDataRegistered = true;
            }
            // Unlike the clear-data contract, this registration has no flag, so each init call
            // registers it again.
            this.registerAuthentication(context);
        }

        public final void registerAuthentication(Context context) {
            if (ZohoDeskAPIImpl.getInstance() == null) return;
            ZohoDeskAPIImpl.getInstance().registerAuthenticationContract(callbackContext -> clearChatDataOnAuth(context, callbackContext));

        }

        public final ZDTheme convertTheme(ZDPTheme theme) {
            Intrinsics.checkNotNullParameter(theme,"theme");
            return (new ZDTheme.Builder(theme.isDarkMode()))
                    .setColorPrimary(theme.getColorPrimary())
                    .setColorPrimaryDark(theme.getColorPrimaryDark())
                    .setColorAccent(theme.getColorAccent())
                    .setWindowBackground(theme.getItemBackground())
                    .setLeftBubbleColor(theme.getWindowBackground())
                    .setTextColorPrimary(theme.getTextColorPrimary())
                    .setTextColorSecondary(theme.getTextColorSecondary())
                    .setColorOnPrimary(theme.getColorOnPrimary())
                    .setIconTint(theme.getIconTint())
                    .setDividerColor(theme.getDivider())
                    .setListSelectorColor(theme.getListSelector())
                    .setHintColor(theme.getHint())
                    .setFormFieldBorder(theme.getFormFieldBorder())
                    .setErrorColor(theme.getErrorColor())
                    .build();
        }

        public static final void clearChatDataOnAuth(Context context, Context appContext) {
            Intrinsics.checkNotNullParameter(context, "$context");
            // Uses AuthClearDataCallback rather than ClearDataCallback, keeping auth-triggered
            // clears apart from SDK clear-data requests.
            ZohoGC.Companion.getInstance(context).clearData(ZohoDeskPrefUtil.getInstance(context).getAsapId(), new AuthClearDataCallback());

        }
    }

}
