package com.zoho.desk.platform.binder.core.handlers;

/**
 * Base of the handlers that the platform hands to a binder.
 */
public interface ZPBaseHandler {
    void refresh();
}
