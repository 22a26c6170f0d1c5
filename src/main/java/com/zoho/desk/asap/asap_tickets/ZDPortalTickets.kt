package com.zoho.desk.asap.asap_tickets

/** The my-tickets module of the help centre; the portal lists the user's tickets when this class is present (ZDPCommonUtil). */
object ZDPortalTickets
