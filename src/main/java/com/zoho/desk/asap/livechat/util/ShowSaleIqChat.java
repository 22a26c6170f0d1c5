/*
 * Action contract for opening the SaleIq chat from an activity.
 */
package com.zoho.desk.asap.livechat.util;

import android.app.Activity;

public interface ShowSaleIqChat {
    void invoke(Activity activity);
}
