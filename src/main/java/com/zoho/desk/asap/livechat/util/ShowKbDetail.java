/*
 * Action contract for opening a knowledge-base article from chat by its permalink.
 */
package com.zoho.desk.asap.livechat.util;

import android.app.Activity;

public interface ShowKbDetail {
    void invoke(Activity activity, String permaLink);
}
