package com.zoho.desk.asap.ticket.zohodesk_portal_ticket;

public final class R {
  private R() {}
}
