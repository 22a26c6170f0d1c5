package com.zoho.desk.asap.chat.zohodesk_portal_chat;

public final class R {
    private R(){
    }
}
