/*
 * Declares static hooks that take request callbacks for a start notice and a failure notice, and
 * both method bodies are empty.
 */
package com.valvirio.android;

import com.instabug.library.networkv2.request.Request;

public abstract class RequestCallbackNotifier {
    public static void notifyStarted(Request.Callbacks callbacks) {
    }

    public static void notifyFailed(Request.Callbacks callbacks, Throwable th) {
    }
}
