/*
 * Shows an attached image from its cache file and opens the detail view when it is tapped.
 * bindContent clears the old image and sets the tap listener before calling super.bindContent, and
 * bindAttachment loads the cache file into the view only when it exists.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.ImageView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ImageLoadUtil;
import com.zoho.desk.conversation.chat.util.ZDAttachmentUtil;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.util.ZDUtil;

import java.io.File;

public final class ImagePreviewHolder extends AttachmentViewHolder {

    public final ImageView preview;

    public ImagePreviewHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
        preview = (ImageView) itemView.findViewById(R.id.preview);
    }

    @Override
    public final void bindAttachment() {
        File file = getCacheFile();

        // When the file is missing nothing is loaded and the view's visibility is left as it was.
        if (file.exists()) {
            preview.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(preview, file.getAbsolutePath());
        }
    }

    @Override
    public final void bindContent() {
        // Cleared before the super call so an earlier image does not show while this one loads or
        // when its file is missing.
        preview.setImageDrawable(null);
        preview.setOnClickListener(view -> {
            File file = getCacheFile();
            if (file.exists()) {
                ZDAttachment attachment = ZDAttachmentUtil.Companion.getAttachment(getMessageModel().getMessage());
                ZDUtil.INSTANCE.openDetailView(itemView.getContext(), file, attachment);
            }
        });
        super.bindContent();
    }
}
