/*
 * Binds the views of one announcement row. The constructor looks up the title and content text
 * views once, from the root it is given. Subclasses hold the announcement and navigation
 * controller that the layout reads. inflate has DataBindingUtil build the concrete binding for
 * item_crypto_announcement.
 */
package com.valvirio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;

import com.valvirio.android.trading.TradingBinding;

/** Views of item_crypto_announcement: one notice on a coin, as the coin screens list them. */
public abstract class AnnouncementItemBinding extends TradingBinding {
    public final TextView tvAnnouncementTitle;
    public final TextView tvAnnouncementContent;

    /**
     * The notice the row shows. It stays null until setAnnouncement is called.
     */
    @Nullable
    protected Announcement mAnnouncement;

    @Nullable
    protected NavController mNavController;

    protected AnnouncementItemBinding(@Nullable Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Each field is final and is set once here. findViewById returns null if the layout has no
        // view with that id.
        tvAnnouncementTitle = root.findViewById(com.valvirio.R.id.tvAnnouncementTitle);
        tvAnnouncementContent = root.findViewById(com.valvirio.R.id.tvAnnouncementContent);
    }

    public abstract void setAnnouncement(@Nullable Announcement announcement);

    public abstract void setNavController(@Nullable NavController navController);

    /**
     * The cast relies on item_crypto_announcement being bound to this class. With attachToRoot
     * false, the row is not added to root, which is what a list adapter needs.
     */
    @NonNull
    public static AnnouncementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.valvirio.R.layout.item_crypto_announcement, root, attachToRoot);
    }
}
