/*
 * Lists the notification filter categories, each pairing a selector drawable with the string value
 * used to look it up.
 */
package com.valvirio.android.feature.notification.model

import com.valvirio.R

enum class NotificationType(val icon: Int, val value: String) {
    ALL(R.drawable.ic_notification_event_selector, "all"),
    UNREAD(R.drawable.ic_notification_event_selector, "unread"),
    EVENT(R.drawable.ic_notification_event_selector, "event"),
    TRADE(R.drawable.ic_notification_trade_selector, "trade"),
    ANNOUNCEMENT(R.drawable.ic_notification_announcement_selector, "announcement"),
    OTHER(R.drawable.ic_notification_other_selector, "others");

    companion object {
        fun findByValue(type: String?): NotificationType {
            // Any null or unknown value, such as "promo", falls back to ALL. OTHER matches
            // "others", not "other".
            return values().find { it.value == type } ?: ALL
        }
    }
}
