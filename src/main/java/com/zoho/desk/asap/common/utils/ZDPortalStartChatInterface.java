package com.zoho.desk.asap.common.utils;

import android.app.Activity;
import android.content.Context;

/** How the help centre opens the desk chat, where a chat module is installed. */
public interface ZDPortalStartChatInterface {
    boolean isChatAllowedInBusinessHours(Context context);

    void startChat(Activity activity);
}
