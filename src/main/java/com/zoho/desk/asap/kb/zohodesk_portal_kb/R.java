package com.zoho.desk.asap.kb.zohodesk_portal_kb;

public final class R {
    private R() { }
}
