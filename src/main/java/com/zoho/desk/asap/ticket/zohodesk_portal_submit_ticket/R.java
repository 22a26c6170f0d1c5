package com.zoho.desk.asap.ticket.zohodesk_portal_submit_ticket;

public final class R {
  private R() {}
}
