/*
 * Helpers for attachment sizes: reading the byte size from a message's INPUT layout, and
 * formatting a byte count as megabytes.
 */
package com.zoho.gc.livechat.util;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;

import java.math.BigDecimal;
import java.util.Hashtable;

public abstract class LayoutUtils {
    public static String formatSizeMb(long size) {
        // Integer division by 1000 happens before the double conversion, so sub-kilobyte
        // remainders drop: 2,500,999 becomes 2500, then 2.5MB, and 999 gives 0.0MB.
        return ((double)(size/1000)/1000) + "MB";
    }
    // Function to get the size field from an INPUT layout
    public static long getInputLayoutSize(Message message) {
        Intrinsics.checkNotNullParameter(message, "message");
        for (Layout ld : message.getLayouts()) {
            if (Intrinsics.areEqual(ld.getType(), "INPUT")) {
                // Gson reads JSON numbers as Double, so 2048 arrives as 2048.0; the BigDecimal
                // step turns it back into 2048. A missing size becomes the text null and makes
                // BigDecimal throw.
                Hashtable _tempLd = new Gson().fromJson(ld.getContent(), Hashtable.class);
                return new BigDecimal(String.valueOf(_tempLd.get("size"))).longValue();
            }
        }
        // Returned when no layout has type INPUT.
        return 0;
    }
}
