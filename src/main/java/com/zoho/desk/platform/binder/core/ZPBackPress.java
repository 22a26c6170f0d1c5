package com.zoho.desk.platform.binder.core;

/**
 * Handed to a screen binder on back press: perform carries the back navigation out.
 */
public interface ZPBackPress {
    void perform();
}
