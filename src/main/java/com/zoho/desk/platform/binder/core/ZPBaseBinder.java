package com.zoho.desk.platform.binder.core;

/**
 * Base of every binder (data bridge) that the app hands to the platform for a screen.
 */
public interface ZPBaseBinder {
}
