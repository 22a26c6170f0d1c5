/*
 * Posts one notification for a pushed message and makes a tap open the main activity with the
 * message's data map as string extras. It creates the notification channel, builds the tap intent
 * and wraps it in a pending intent keyed by the notification id. The text is laid out as
 * expandable big text, and that style is replaced by a big picture when an http(s) image
 * downloads. The image fetch blocks the calling thread until Glide returns.
 */
package com.valvirio.android

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.valvirio.R
import com.valvirio.android.mvvm.view.activities.CHMainActivity

/** Shows the app's own push messages as notifications; a tap opens the app with the message's data as extras. */
object NotificationHelper {
    private const val CHANNEL_ID = "valvirio_notifications"

    fun show(context: Context, body: String?, title: String, image: String?, data: Map<String, String>) {
        val manager = NotificationManagerCompat.from(context)
        // This runs on every call, and re-creating a channel with an existing id does not add a
        // second channel.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.app_name)).build()
        )
        val intent = Intent(context, CHMainActivity::class.java).apply {
            // NEW_TASK is needed when context is not an activity; CLEAR_TOP brings an existing
            // CHMainActivity forward and drops the screens above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            data.forEach { (key, value) -> putExtra(key, value) }
        }
        // The milliseconds are truncated to Int. The id is also the pending-intent request code,
        // so each notification keeps its own extras instead of FLAG_UPDATE_CURRENT overwriting an
        // earlier one's.
        val id = System.currentTimeMillis().toInt()
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        // The picture of the message, when it has one that loads (the service runs off the main thread).
        if (image != null && image.startsWith("http")) {
            // A failed or unreachable download becomes null here, so the big-text style stays.
            runCatching { Glide.with(context).asBitmap().load(image).submit().get() }.getOrNull()?.let {
                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
            }
        }
        // Any exception from posting is swallowed, so show never throws at this step.
        runCatching { manager.notify(id, builder.build()) }
    }
}
