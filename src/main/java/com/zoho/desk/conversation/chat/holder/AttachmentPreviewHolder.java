/*
 * Shows a thumbnail of a chat attachment with a small badge for audio, video or image types, and
 * opens a detail view when the thumbnail is tapped. bindContent resets the views, picks the badge,
 * and styles the bubble and loads the thumbnail only for chats of type "ATTACHMENT";
 * refreshContent repeats only the load. The image is looked for first as a cached copy under the
 * app's files directory, named by app id, message id and attachment file name, and otherwise at
 * the attachment's url read as a local path. The fileType view's tag records the loaded path, so
 * after one successful load later loads return early until bindContent clears it.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.ImageView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.chat.util.ImageLoadUtil;
import com.zoho.desk.conversation.chat.util.ZDAttachmentUtil;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;

public final class AttachmentPreviewHolder extends BaseMessageHolder {

    public final ImageView preview;
    public final ImageView fileType;

    public AttachmentPreviewHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
        preview = (ImageView) itemView.findViewById(R.id.preview);
        fileType = (ImageView) itemView.findViewById(R.id.file_type);
    }

    @Override
    public final void bindContent() {
        Chat chat = getMessageModel().getMessage().getChat();

        // Reset first so an image from an earlier bind does not remain and a leftover tag does not
        // make loadPreview return without loading.
        preview.setImageDrawable(null);
        fileType.setTag(null);

        ZDAttachment attachment = ZDAttachmentUtil.Companion.getAttachment(getMessageModel().getMessage());

        // Matched by type prefix, e.g. "video/mp4" gets the video badge; any other type sets no
        // badge here.
        if (attachment.getType().startsWith("audio")) {
            fileType.setImageResource(R.drawable.zd_attachment_audio_type);
        } else if (attachment.getType().startsWith("video")) {
            fileType.setImageResource(R.drawable.zd_attachment_video_type);
        } else if (attachment.getType().startsWith("image")) {
            fileType.setImageResource(R.drawable.zd_attachment_image_type);
        }

        if ("ATTACHMENT".equals(chat.getType())) {
            BubbleStyleUtil.applyBubbleStyle(
                    getMessageModel(),
                    getContainer(),
                    ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)
            );
            loadPreview(getMessageModel());
        }

        // Builds the same cached path as loadPreview at tap time, opens the cached copy if
        // present, else the url path, and does nothing when neither file exists.
        preview.setOnClickListener(view -> {
            File file = new File(itemView.getContext().getFilesDir().getAbsolutePath() + "/" + chat.getAppId() + "/"
                    + chat.getMessageId() + "_" + new File(attachment.getName()).getName());
            if (file.exists()) {
                ZDUtil.INSTANCE.openDetailView(itemView.getContext(), file, attachment);
            } else if (new File(attachment.getUrl()).exists()) {
                File _file = new File(attachment.getUrl());
                ZDUtil.INSTANCE.openDetailView(itemView.getContext(), _file, attachment);
            }
        });
    }

    @Override
    public final void refreshContent() {
        loadPreview(getMessageModel());
    }

    public final void loadPreview(NewChatModel messageModel) {
        Message message = messageModel.getMessage();
        ZDAttachment attachment = ZDAttachmentUtil.Companion.getAttachment(messageModel.getMessage());
        Chat chat = message.getChat();
        // Path example: files dir "/f", app id "A", message id "7", name "docs/pic.png" gives
        // "/f/A/7_pic.png"; wrapping the name in a File and taking getName drops any folder parts
        // of the name.
        File file = new File(itemView.getContext().getFilesDir().getAbsolutePath() + "/" + chat.getAppId() + "/"
                + chat.getMessageId() + "_" + new File(attachment.getName()).getName());
        // A non-null tag means this bind already loaded an image, so a refresh does not load it
        // again.
        if (fileType.getTag() != null)
            return;

        if (file.exists()) {
            fileType.setTag(file.getAbsolutePath());
            ImageLoadUtil.loadImage(preview, file.getAbsolutePath());
        } else {
            // Neither file exists yet, so the tag stays null and a later refreshContent can still
            // load once a file appears.
            if (!new File(attachment.getUrl()).exists()) {
                return;
            }
            File _file = new File(attachment.getUrl());
            fileType.setTag(_file.getAbsolutePath());
            ImageLoadUtil.loadImage(preview, _file.getAbsolutePath());
        }
    }
}
