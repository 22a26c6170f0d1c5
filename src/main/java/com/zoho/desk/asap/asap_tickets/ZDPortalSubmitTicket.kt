package com.zoho.desk.asap.asap_tickets

/** The submit-ticket module of the help centre; the portal offers the form when this class is present (ZDPCommonUtil). */
object ZDPortalSubmitTicket
