package com.zoho.desk.asap.services.zohodesk_portal_services;

public final class R {
  private R() {}
}
