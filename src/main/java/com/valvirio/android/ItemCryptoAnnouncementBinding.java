/*
 * Fills the inherited title and content text views directly from an announcement when one is set,
 * instead of through a rebind pass.
 */
package com.valvirio.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.navigation.NavController;

/** Binding of item_crypto_announcement: shows the notice's title and text. */
public class ItemCryptoAnnouncementBinding extends AnnouncementItemBinding {

    public ItemCryptoAnnouncementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    /**
     * A null announcement is stored as null and both text views are cleared.
     */
    @Override
    public void setAnnouncement(@Nullable Announcement announcement) {
        mAnnouncement = announcement;
        tvAnnouncementTitle.setText(announcement != null ? announcement.getTitle() : null);
        tvAnnouncementContent.setText(announcement != null ? announcement.getContent() : null);
    }

    /**
     * Only stores the controller; nothing in this class reads it.
     */
    @Override
    public void setNavController(@Nullable NavController navController) {
        mNavController = navController;
    }
}
