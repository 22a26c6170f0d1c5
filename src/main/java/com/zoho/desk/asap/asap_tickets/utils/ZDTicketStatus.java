/*
 * Three lowercase ticket states: open, closed and on hold, in that order.
 */
package com.zoho.desk.asap.asap_tickets.utils;

public enum ZDTicketStatus {

    open, closed, onhold
}
