package com.zoho.desk.asap.common.utils;

import android.app.Activity;

/** How the help centre opens the guided-conversation (GC) chat, where the live-chat module is installed. */
public interface ZDPGCStartChatInterface {
    void startChat(Activity activity);
}
