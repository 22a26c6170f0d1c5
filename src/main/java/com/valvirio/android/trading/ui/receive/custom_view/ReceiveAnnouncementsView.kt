/*
 * Replaces its children with one rendered entry per announcement, and each Announcement draws
 * itself into this layout through showAnnouncement.
 */
package com.valvirio.android.trading.ui.receive.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.valvirio.android.Announcement
import com.valvirio.android.UrlLinkHandler
import com.valvirio.android.showAnnouncement

class ReceiveAnnouncementsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Read when showAnnouncements runs, so it must be set before that call to reach the entries.
     */
    var urlClickCallback: UrlLinkHandler.UrlClickListener? = null

    fun showAnnouncements(currency: String, announcements: List<Announcement>) {
        removeAllViews()

        // The view's context is cast to Activity, so the view must be hosted directly in an
        // Activity.
        announcements.forEach { announcement ->
            announcement.showAnnouncement(context as Activity, this, null, urlClickCallback)
        }
    }
}
