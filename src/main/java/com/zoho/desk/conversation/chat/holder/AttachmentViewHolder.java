/*
 * Base for chat rows that show an attachment. bindContent picks a file-type icon from the
 * attachment's type string, styles the container as a left bubble and shows the chat message as a
 * quoted description only when it is non-blank, then hands off to the subclass through
 * bindAttachment. Payload rebinds skip that shared work and call only bindAttachment. getCacheFile
 * builds the local path for an attachment under the app's files directory and throws for any path
 * that resolves outside it.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ZDAttachmentUtil;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;
import java.io.IOException;

import kotlin.text.StringsKt;

public abstract class AttachmentViewHolder extends BaseChatViewHolder {

    public final TextView descriptionView;

    public final ImageView fileTypeView;

    public AttachmentViewHolder(View itemView, ZDChatActionsInterface actionListener) {
        super(itemView, actionListener);
        descriptionView =  itemView.findViewById(R.id.description);
        fileTypeView = itemView.findViewById(R.id.file_type);
    }

    @Override
    public void bindContent() {
        getContainer().setBackground(null);
        Chat chat = getMessageModel().getMessage().getChat();
        ZDAttachment attachment = ZDAttachmentUtil.Companion.getAttachment(getMessageModel().getMessage());
        // Substring checks run in the order audio, video, image, so a type such as "video/mp4"
        // gets the video icon. A type containing none of the three words leaves the icon the view
        // already had.
        if (attachment.getType().contains("audio")) {
            if (fileTypeView != null) {
                fileTypeView.setImageResource(R.drawable.zd_attachment_audio_type);
            }
        } else if (attachment.getType().contains("video")) {
            if (fileTypeView != null) {
                fileTypeView.setImageResource(R.drawable.zd_attachment_video_type);
            }
        } else if (attachment.getType().contains("image")) {
            if (fileTypeView != null) {
                fileTypeView.setImageResource(R.drawable.zd_attachment_image_type);
            }
        }
        BubbleStyleUtil.applyBubbleStyle(getMessageModel(), getContainer(), ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));
        // Visibility is decided on the trimmed message, so a message of only spaces hides the
        // description. The text set below is untrimmed and prefixed with an opening quote mark and
        // a space.
        descriptionView.setVisibility(StringsKt.trim((CharSequence) chat.getMessage()).toString().length() == 0 ? View.GONE : View.VISIBLE);
        descriptionView.setText("\u201C " + chat.getMessage());
        descriptionView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        bindAttachment();
    }

    // Binds the views specific to the attachment type.
    public abstract void bindAttachment();

    @Override
    public final void bindPayloadContent() {
        bindAttachment();
    }

    public final File getCacheFile() {
        Message message = getMessageModel().getMessage();
        ZDAttachment attachment = ZDAttachmentUtil.Companion.getAttachment(getMessageModel().getMessage());
        Chat chat = message.getChat();
        File filesDir = itemView.getContext().getFilesDir();
        // getName keeps only the last path segment, so an attachment named "a/b/report.pdf"
        // becomes "report.pdf".
        String fileName = new File(attachment.getName()).getName();
        // The layout is filesDir/appId/messageId_fileName, for example
        // filesDir/42/1001_report.pdf. The message id prefix keeps same-named files from different
        // messages apart.
        String destPath = filesDir.getAbsolutePath() + "/" + chat.getAppId() + "/" + chat.getMessageId() + "_" + fileName;
        File destFile = new File(destPath);
        // The check runs before returning, so the caller gets an exception rather than a File
        // outside filesDir.
        requireInside(filesDir, destFile);
        return destFile;
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the comparison. The trailing
     * separator stops a sibling directory such as "files2" from passing as inside "files". An
     * IOException from canonicalisation is wrapped in IllegalStateException.
     */
    private static void requireInside(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(basePath)) {
                throw new IllegalArgumentException("Attachment path is outside the files directory");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
