package com.valvirio.android

import com.google.gson.annotations.SerializedName

/** A page of the user's notifications (`notifications`), with the count of those unread. */
data class NotificationPage(
    @SerializedName("unread_count") val unreadCount: Int = 0,
    val notifications: List<NotificationItemModel> = emptyList()
) {
    fun unreadCount(): Int = unreadCount
}

/** Body of `notifications/seen` and `notifications/clear`: the notifications concerned. */
data class NotificationRequest(val ids: List<Int> = emptyList())

/** Reply of `notifications/seen` and `notifications/clear`. */
data class NotificationActionResult(val message: String? = null)
