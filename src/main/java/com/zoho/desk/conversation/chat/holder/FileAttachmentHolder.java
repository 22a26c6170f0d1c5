/*
 * Fills in the icon, name and size of the attachment that ZDAttachmentUtil takes from the message.
 * It then styles the container as an accent bubble and sets a tap to open the file's local path.
 * refreshContent re-runs the whole bind, which also replaces the click listener with one that
 * captures the new attachment.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.chat.util.ZDAttachmentUtil;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;

/**
 * Holder for a file the user sent: its type icon, name and size. A tap opens the file once it is
 * on the device.
 */
public final class FileAttachmentHolder extends BaseMessageHolder {
    public final ImageView fileType;
    public final TextView fileName;
    public final TextView fileSize;

    public FileAttachmentHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
        fileType = view.findViewById(R.id.file_type);
        fileName = view.findViewById(R.id.file_name);
        fileSize = view.findViewById(R.id.file_size);
    }

    @Override
    public void bindContent() {
        ZDAttachment attachment = ZDAttachmentUtil.getAttachment(getMessageModel().getMessage());
        String type = attachment.getType();
        // The icon is chosen by MIME prefix. "image/" and "video/" get their own icons, and every
        // other type falls back to the audio icon.
        fileType.setImageResource(type.startsWith("image/") ? R.drawable.zd_attachment_image_type
                : type.startsWith("video/") ? R.drawable.zd_attachment_video_type : R.drawable.zd_attachment_audio_type);
        fileName.setText(attachment.getName());
        fileName.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
        // An empty size shows the MIME type instead. Otherwise the size string is parsed as a
        // double, truncated to whole bytes and formatted by bytesToMb, so "2048.7" becomes 2048
        // bytes. A non-numeric size makes parseDouble throw NumberFormatException.
        fileSize.setText(attachment.getSize().isEmpty() ? type
                : com.zoho.desk.conversation.chat.util.ZDUtil.bytesToMb((long) Double.parseDouble(attachment.getSize())));
        fileSize.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
        BubbleStyleUtil.applyBubbleStyle(getMessageModel(), getContainer(), ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
        getContainer().setOnClickListener(v -> {
            // The attachment URL is treated as a filesystem path. When no file exists there, the
            // tap does nothing.
            File file = new File(attachment.getUrl());
            if (file.exists()) {
                ZDUtil.openDetailView(itemView.getContext(), file, attachment);
            }
        });
    }

    @Override
    public void refreshContent() {
        bindContent();
    }
}
