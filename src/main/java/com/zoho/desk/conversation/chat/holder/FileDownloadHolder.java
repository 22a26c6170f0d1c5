/*
 * Shows a downloadable file row with its name, size and a preview label, and opens the file's
 * detail view once a cached copy exists. bindAttachment switches between a progress spinner while
 * the cache file from getCacheFile is missing and the download icon once it exists. bindContent
 * calls super.bindContent first, then attaches one shared click listener to the label and the row,
 * applies theme colors and fills in the texts. The listener checks the cache on every tap rather
 * than at bind time, so a tap before the file arrives does nothing and a later tap opens it.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ZDAttachmentUtil;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;

public final class FileDownloadHolder extends AttachmentViewHolder {

    public final TextView previewLabel;
    public final ImageView download;
    public final TextView fileSize;
    public final TextView fileName;
    public final ConstraintLayout holder;
    public final ProgressBar downloadLoader;

    public FileDownloadHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
        previewLabel = (TextView) itemView.findViewById(R.id.preview);
        download = (ImageView) itemView.findViewById(R.id.download);
        fileSize = (TextView) itemView.findViewById(R.id.file_size);
        fileName = (TextView) itemView.findViewById(R.id.file_name);
        holder = (ConstraintLayout) itemView.findViewById(R.id.holder);
        downloadLoader = (ProgressBar) itemView.findViewById(R.id.file_download_loader);
    }

    @Override
    public final void bindAttachment() {
        // File already cached: hide the spinner and show the icon; in the other branch INVISIBLE
        // hides the icon but keeps its layout space.
        if (getCacheFile().exists()) {
            downloadLoader.setVisibility(View.GONE);
            this.download.setVisibility(View.VISIBLE);
        }
        else {
            downloadLoader.setVisibility(View.VISIBLE);
            this.download.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void bindContent() {
        super.bindContent();
        // The attachment is fetched again inside the listener so it reflects the model bound at
        // tap time.
        View.OnClickListener clickListener = view -> {
            File file = getCacheFile();
            if (file.exists()) {
                ZDAttachment attachment = ZDAttachmentUtil.Companion.getAttachment(getMessageModel().getMessage());
                ZDUtil.INSTANCE.openDetailView(itemView.getContext(), file, attachment);
            }
        };
        previewLabel.setOnClickListener(clickListener);
        holder.setOnClickListener(clickListener);

        ZDAttachment attachment = ZDAttachmentUtil.Companion.getAttachment(getMessageModel().getMessage());
        // The icon tint and preview label use the accent color, the name the primary text color
        // and the size the hint color.
        download.setImageTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));
        fileName.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        previewLabel.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.PREVIEW));
        previewLabel.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
        fileSize.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.HINT));
        // The name is shown as given, including any folder parts it carries.
        fileName.setText(attachment.getName());
        // The size is a numeric string that may carry a fraction. It is parsed as a double and
        // truncated, e.g. "2048.0" becomes 2048. An empty size clears the text,
        // and a non-numeric one throws NumberFormatException.
        if (attachment.getSize().length() > 0) {
            fileSize.setText(
                    com.zoho.desk.conversation.chat.util.ZDUtil.INSTANCE.bytesToMb((long) Double.parseDouble(attachment.getSize())) + " . ");
        } else {
            // Cleared so a size from an earlier bind does not remain.
            fileSize.setText("");
        }
    }
}
