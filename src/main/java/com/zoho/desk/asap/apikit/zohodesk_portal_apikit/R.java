package com.zoho.desk.asap.apikit.zohodesk_portal_apikit;

public final class R {

    private R() {
    }
}
