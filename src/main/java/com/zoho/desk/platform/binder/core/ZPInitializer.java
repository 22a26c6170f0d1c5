package com.zoho.desk.platform.binder.core;

/**
 * Told by a binder when its initialization has finished: success lets the platform render.
 */
public interface ZPInitializer {
    void success();

    void failure(String message);
}
