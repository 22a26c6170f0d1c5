/*
 * Draws a chat message that carries a file: its name, size, extension, optional comment, send
 * status and a control to open, download or cancel. The constructor looks up the child views once
 * and sets typefaces and side colors. bind redraws them for a chat and message: it picks a comment
 * or plain layout, operator or visitor colors, and a control state from the message status and any
 * local copy. bind also stores the chat and message that the click handlers and updateProgress
 * read later. Downloads go through the UploadManager singleton, and startDownload and
 * onMessageUpdated call bind again to refresh the holder.
 */
package com.valvirio.android;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;
import java.net.URLEncoder;

import kotlin.Unit;

/**
 * View holder for file attachments.
 */
public class FileAttachmentViewHolder extends BaseMessageViewHolder {

    /**
     * Read by onFileClicked when a click happens and may be null, in which case file clicks do
     * nothing. Download clicks use the constructor argument that the lambda captured, not this
     * field.
     */
    public CardActionListener listener;
    /**
     * Set by bind, and message also by onMessageUpdated. Both are null before the first bind, so
     * the click handlers and updateProgress must run only after bind.
     */
    public SalesIQChat chat;
    public Message message;

    public ConstraintLayout attachmentView;
    public ConstraintLayout statusLayout;
    public TextView statusTimeView;
    public ConstraintLayout flexLayout;
    public ImageView iconView;
    public TextView nameView;
    public TextView sizeView;
    public RelativeLayout downloadButton;
    public RelativeLayout iconParent;
    public ImageView actionIcon;
    public CircularProgressView progressView;
    public RelativeLayout fileParent;
    public View separatorView;
    public TextView extensionView;
    public TextView commentView;
    public ImageView flexStatusIcon;
    public ImageView statusIcon;
    public TextView flexTimeView;

    /**
     * Looks up each child view once so bind can restyle them without searching again. showAvatar
     * picks the operator or visitor colors for the bubble and the status time here, while bind
     * picks all other colors from the inherited isOperator flag, so these are two separate inputs.
     */
    public FileAttachmentViewHolder(@NonNull View itemView, boolean showAvatar, @Nullable CardActionListener listener) {
        super(itemView, showAvatar);

        this.listener = listener;

        attachmentView = itemView.findViewById(R.id.siq_msg_att_view);
        statusLayout = itemView.findViewById(R.id.siq_att_status_layout);
        statusTimeView = itemView.findViewById(R.id.siq_att_timeView);
        flexLayout = itemView.findViewById(R.id.siq_att_flex_layout);
        iconView = itemView.findViewById(R.id.siq_att_icon);
        nameView = itemView.findViewById(R.id.siq_att_name);
        nameView.setTypeface(DisplayUtils.getBoldTypeface());
        sizeView = itemView.findViewById(R.id.siq_att_size);
        sizeView.setTypeface(DisplayUtils.getRegularTypeface());
        downloadButton = itemView.findViewById(R.id.siq_att_download_button);
        iconParent = itemView.findViewById(R.id.siq_att_icon_parent);
        actionIcon = itemView.findViewById(R.id.siq_att_action_icon);
        progressView = itemView.findViewById(R.id.siq_att_progressbar);
        fileParent = itemView.findViewById(R.id.siq_fileparent);
        extensionView = itemView.findViewById(R.id.siq_att_file_ext);
        extensionView.setTypeface(DisplayUtils.getRegularTypeface());
        separatorView = itemView.findViewById(R.id.siq_att_file_dot_separator);
        commentView = itemView.findViewById(R.id.siq_att_comment);
        commentView.setTypeface(DisplayUtils.getRegularTypeface());
        // Default comment color; bind sets the comment color again for both sides whenever a
        // comment is shown.
        commentView.setTextColor(ColorUtil.getThemeColor(commentView.getContext(), android.R.attr.textColorPrimary));
        flexStatusIcon = itemView.findViewById(R.id.siq_flex_attachment_status_icon);
        statusIcon = itemView.findViewById(R.id.siq_att_status_icon);
        flexTimeView = itemView.findViewById(R.id.siq_flex_attachment_timetextview);
        flexTimeView.setTypeface(DisplayUtils.getRegularTypeface());

        if (showAvatar) { // Colors for operator message
            applyBackgroundColor(attachmentView, R.attr.siq_chat_message_backgroundcolor_operator);
            commentView.setBackgroundColor(ColorUtil.getThemeColor(commentView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
            // For operator messages the flex status icon starts hidden, and bind makes it visible
            // only in the visitor comment branch.
            flexStatusIcon.setVisibility(View.GONE);
            statusTimeView.setTextColor(ColorUtil.getThemeColor(statusTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
        } else { // Colors for visitor message
            applyBackgroundColor(attachmentView, R.attr.siq_chat_message_backgroundcolor_visitor);
            statusTimeView.setTextColor(ColorUtil.getThemeColor(statusTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
        }


        // The lambda captures the listener argument rather than the field, so later changes to the
        // field do not change where download clicks go; onDownloadClicked ignores the clicked
        // view.
        downloadButton.setOnClickListener(view -> onDownloadClicked(listener, view));

        initCommentView(commentView);
    }

    @Override
    public void bind(@NonNull final SalesIQChat chat, @NonNull final Message message) {
        super.bind(chat, message);

        attachmentView.setMaxWidth(getMaxWidth());

        this.message = message;
        this.chat = chat;

        // Hidden first so a holder that earlier showed a comment does not keep it; only the
        // comment branch below turns it back on.
        commentView.setVisibility(View.GONE);

        final Message.Attachment attachment = message.getAttachment();
        // With no attachment nothing below runs, so name, size, colors and controls keep whatever
        // a previous bind set.
        if (attachment != null) {
            nameView.setText(attachment.getFileName());
            // The size goes in as a string built by concatenation; for example, a size of 2048
            // becomes "2048".
            sizeView.setText(LiveChatUtil.getDisplayFileSize(attachmentView.getContext(), "" + attachment.getSize()));
            extensionView.setText(getFileExtension(extensionView.getContext(), attachment.getFileName()));

            String formattedClientTime = message.getFormattedClientTime();
            // A non-null comment, even an empty one, selects the flex layout: the status row is
            // hidden, time and status move into the flex row, and fileParent gets 10dp padding on
            // all four sides.
            if (message.getComment() != null) { //if it has comment
                statusLayout.setVisibility(View.GONE);
                flexLayout.setVisibility(View.VISIBLE);
                fileParent.setPadding(DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F));
                commentView.setVisibility(View.VISIBLE);
                MessagesAdapter.s(commentView, message.getComment(), isOperator);
                flexTimeView.setText(formattedClientTime);
                // Both sides restyle the same views from their own with-comment theme attributes,
                // but only the visitor side shows and updates the flex status icon.
                if (isOperator) {
                    progressView.setColor(ColorUtil.getThemeColor(progressView.getContext(), R.attr.siq_chat_file_action_icon_color_operator_with_comment));
                    iconView.setImageDrawable(LiveChatUtil.changeDrawableColor(iconView.getContext(), R.drawable.salesiq_message_file, ColorUtil.getThemeColor(iconView.getContext(), R.attr.siq_chat_file_action_icon_color_operator_with_comment)));
                    iconParent.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(iconParent.getContext(), R.attr.siq_chat_file_action_icon_background_color_operator_with_comment)));
                    actionIcon.setColorFilter(ColorUtil.getThemeColor(actionIcon.getContext(), R.attr.siq_chat_file_action_icon_color_operator_with_comment));
                    separatorView.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_separator_color_operator_with_comment)));
                    extensionView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_type_text_color_operator_with_comment));
                    flexTimeView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
                    downloadButton.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(downloadButton.getContext(), R.attr.siq_chat_file_action_icon_background_color_operator_with_comment)));
                    commentView.setTextColor(ColorUtil.getThemeColor(commentView.getContext(), android.R.attr.textColorPrimary));
                    sizeView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_size_text_color_operator_with_comment));
                    nameView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_name_text_color_operator_with_comment));
                } else {
                    progressView.setColor(ColorUtil.getThemeColor(progressView.getContext(), R.attr.siq_chat_file_action_icon_color_visitor_with_comment));
                    iconView.setImageDrawable(LiveChatUtil.changeDrawableColor(iconView.getContext(), R.drawable.salesiq_message_file, ColorUtil.getThemeColor(iconView.getContext(), R.attr.siq_chat_file_action_icon_color_visitor_with_comment)));
                    iconParent.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(iconParent.getContext(), R.attr.siq_chat_file_action_icon_background_color_visitor_with_comment)));
                    actionIcon.setColorFilter(ColorUtil.getThemeColor(actionIcon.getContext(), R.attr.siq_chat_file_action_icon_color_visitor_with_comment));
                    separatorView.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_separator_color_visitor_with_comment)));
                    extensionView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_type_text_color_visitor_with_comment));
                    flexTimeView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
                    downloadButton.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(downloadButton.getContext(), R.attr.siq_chat_file_action_icon_background_color_visitor_with_comment)));
                    commentView.setTextColor(ColorUtil.getThemeColor(commentView.getContext(), R.attr.siq_chat_message_textcolor_visitor));
                    sizeView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_size_text_color_visitor_with_comment));
                    nameView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_name_text_color_visitor_with_comment));
                    flexStatusIcon.setVisibility(View.VISIBLE);
                    // isRead is true only when the flag is exactly Boolean.TRUE, so a null flag
                    // counts as unread. A Failure status also runs showFailedState through the
                    // override at the end of the class.
                    updateStatus(flexStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
                }
                // The rounded fileParent background uses 10dp for the first four radius entries
                // and zero for the last four, filled with the general background color.
                float cornerRadius = DisplayUtils.dpToPx(10.0F);
                ShapeUtil.setRoundedBackground(fileParent, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}, null, ColorUtil.getThemeColor(attachmentView.getContext(), R.attr.siq_backgroundcolor));
            } else {
                commentView.setVisibility(View.GONE);
                flexLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                if (isOperator) {
                    progressView.setColor(ColorUtil.getThemeColor(progressView.getContext(), R.attr.siq_chat_file_actioniconcolor_operator));
                    iconView.setImageDrawable(LiveChatUtil.changeDrawableColor(iconView.getContext(), R.drawable.salesiq_message_file, ColorUtil.getThemeColor(iconView.getContext(), R.attr.siq_chat_file_actioniconcolor_operator)));
                    iconParent.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(iconParent.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_operator)));
                    actionIcon.setColorFilter(ColorUtil.getThemeColor(actionIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_operator));
                    separatorView.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_separatorcolor_operator)));
                    extensionView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_filetype_textcolor_operator));
                    downloadButton.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(downloadButton.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_operator)));
                    sizeView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_filesize_textcolor_operator));
                    nameView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_filename_textcolor_operator));
                    statusLayout.setBackgroundColor(ColorUtil.getThemeColor(statusLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                    fileParent.setBackgroundColor(ColorUtil.getThemeColor(fileParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                } else {
                    progressView.setColor(ColorUtil.getThemeColor(progressView.getContext(), R.attr.siq_chat_file_actioniconcolor_visitor));
                    iconView.setImageDrawable(LiveChatUtil.changeDrawableColor(iconView.getContext(), R.drawable.salesiq_message_file, ColorUtil.getThemeColor(iconView.getContext(), R.attr.siq_chat_file_actioniconcolor_visitor)));
                    iconParent.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(iconParent.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_visitor)));
                    actionIcon.setColorFilter(ColorUtil.getThemeColor(actionIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_visitor));
                    separatorView.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_file_separatorcolor_visitor)));
                    extensionView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_filetype_textcolor_visitor));
                    downloadButton.setBackground(ColorUtil.createStrokeDrawable(1, ColorUtil.getThemeColor(downloadButton.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_visitor)));
                    sizeView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_filesize_textcolor_visitor));
                    nameView.setTextColor(ColorUtil.getThemeColor(nameView.getContext(), R.attr.siq_chat_filename_textcolor_visitor));
                    statusLayout.setBackgroundColor(ColorUtil.getThemeColor(statusLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor));
                    fileParent.setBackgroundColor(ColorUtil.getThemeColor(fileParent.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor));
                }
                // Bottom padding is zero here, compared with 10dp in the comment branch.
                fileParent.setPadding(DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F), 0);
                statusTimeView.setText(formattedClientTime);
                // Only visitor messages show the status icon in the status row; for operator
                // messages its visibility is left as it was.
                if (!isOperator) {
                    statusIcon.setVisibility(View.VISIBLE);
                    updateStatus(statusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
                }
            }
            
            // The control state follows the status; any status other than Sent, Sending, Uploading
            // or Failure leaves the download button, file icon and progress as they were.
            if (message.getStatus() == Message.Status.Sent) {
            	File file = null;

                // A local copy is considered only when the extras record a path.
                if (message.getExtras() != null && message.getExtras().getLocalFilePath() != null) {
                    file = new File(message.getExtras().getLocalFilePath());
                }

                // message.getExtras() is known to be non-null here because file is set only inside
                // the extras check above. The copy counts as complete when the size recorded in
                // extras, not the file's own length, is at least the attachment size: 4096
                // recorded against 4096 expected opens the file, while 1024 shows the download
                // control.
                if(file != null  && file.exists() && message.getExtras().getLocalFileSize() >= attachment.getSize()) {
                    downloadButton.setVisibility(View.GONE);
                    iconParent.setVisibility(View.VISIBLE);
                    actionIcon.setImageDrawable(actionIcon.getContext().getResources().getDrawable(R.drawable.salesiq_fileicon));
                    // An effectively final copy is needed for the lambda because file is
                    // reassigned above.
                    final File localFile = file;
                    fileParent.setOnClickListener(view -> onFileClicked(localFile, view));
                } else {
                	// Built before the in-progress check and captured by the click lambda below;
                	// it is empty or only partly built if building it failed.
                	String url = getDownloadUrl(chat, attachment);
                    downloadButton.setVisibility(View.VISIBLE);
                    iconParent.setVisibility(View.GONE);
                                        
                    // The manager is asked by message id. While a transfer is active, the cancel
                    // icon and progress show, and fileParent clicks are cleared so the file row
                    // cannot start a second download.
                    if (UploadManager.getInstance().isUploading(message.getId())) {
                        actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                        progressView.setVisibility(View.VISIBLE);
                        if (!progressView.h()) {
                            progressView.setIndeterminate(true);
                        }
                        fileParent.setOnClickListener(null);
                    } else {
                        actionIcon.setImageResource(R.drawable.salesiq_download_arrow);
                        progressView.setVisibility(View.GONE);
                        // startDownload gets the message, URL, attachment and chat from this bind,
                        // not whatever is stored when the click happens.
                        fileParent.setOnClickListener(view -> startDownload(message, url, attachment, chat, view));
                    }
				}
                
            } else if (message.getStatus() == Message.Status.Sending || message.getStatus() == Message.Status.Uploading || message.getStatus() == Message.Status.Failure) {
                // A send still in progress or a failed send shows the download button area and
                // hides the file icon. Failure shows the resend state; otherwise the cancel icon
                // and progress show.
                downloadButton.setVisibility(View.VISIBLE);
                iconParent.setVisibility(View.GONE);
                if (message.getStatus() == Message.Status.Failure) {
                   showFailedState();
                } else {
                    actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                    progressView.setVisibility(View.VISIBLE);
                    iconParent.setVisibility(View.GONE);
                    if (!progressView.h()) {
                        progressView.setIndeterminate(true);
                    }
                }
            }
        }
    }
    
    /**
     * Return the extension of the file with attachment name. If not found return the
     * default extension string.
     *
     * @param context the context used to read the default extension.
     * @param name the attachment name.
     * @return the attachment extension.
     */
    @NonNull
    public final String getFileExtension(@NonNull Context context, @NonNull String name) {
        // Takes the text after the last dot. For example, "report.pdf" gives "pdf" and
        // "notes.tar.gz" gives "gz". ".profile", with its dot at index 0, and "notes", with no
        // dot, get the default string. "archive." yields an empty substring, which also falls back
        // to the default. Any exception, such as from a null name, is logged and the default is
        // returned.
        String extension = null;
        try {
            if (name.lastIndexOf(".") != -1 && name.lastIndexOf(".") != 0) {
                extension = name.substring(name.lastIndexOf(".") + 1);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return TextUtils.isEmpty(extension) ? context.getString(R.string.livechat_messages_file_defaultextn) : extension;
    }

    @NonNull
    public final String getDownloadUrl(@NonNull SalesIQChat chat, @NonNull Message.Attachment attachment) {
        // Starts empty and grows step by step, so a failure in the first step returns "" and a
        // failure in a later step returns the part built so far.
        String url = "";
        try {
            // The path holds the screen name and the chat's visitor id, placed by the %1$s and
            // %2$s positional specifiers.
            url = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
            // The attachment URL and file name are URL-encoded as UTF-8, so "my file.pdf" becomes
            // "my+file.pdf", and the size is appended as a plain decimal. A null URL or name makes
            // encode throw, and the catch logs it.
            url += "?" + "url=" + URLEncoder.encode(attachment.getUrl(), "UTF-8") + "&" + "file_size=" + attachment.getSize();
            url += "&" + "file_name=" + URLEncoder.encode(attachment.getFileName(), "UTF-8");
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return url;
    }

    /**
     * Result callback for dispatchAction; it returns Unit to match a Kotlin function type. The
     * message is stored even when isUpdated is false, but only true rebinds, using the chat from
     * the last bind. A null isUpdated throws on unboxing.
     */
    public final Unit onMessageUpdated(Boolean isUpdated, Message message) {
        this.message = message;
        if(isUpdated) {
            bind(chat, message);
        }
        return Unit.INSTANCE;
    }

    public final void onDownloadClicked(@Nullable CardActionListener listener, @NonNull View view) {
        // Passes the holder's current chat, message and actionIcon to the inherited
        // dispatchAction, with onMessageUpdated as the callback. The view argument is unused.
        dispatchAction(chat, message, actionIcon, listener, this::onMessageUpdated);
    }

    public final void onFileClicked(@NonNull File file, @NonNull View view) {
        // Reads the field when the click happens, so with a null listener the click does nothing.
        CardActionListener listener = this.listener;
        if (listener != null) {
            listener.openFile(file);
        }
    }

    public final void startDownload(@NonNull Message message, @NonNull String url, @NonNull Message.Attachment attachment, @NonNull SalesIQChat chat, @NonNull View view) {
        // Starts the transfer through the same manager that bind checks with isUploading, keyed by
        // message id. The saved name comes from ImageUtils.getFileName, given the attachment name
        // and the message id converted by LiveChatUtil.getLong. The cancel icon is set at once,
        // then bind redraws from the manager's state.
        UploadManager.getInstance().startUpload(message.getChatId(), message.getId(), url, ImageUtils.INSTANCE.getFileName(attachment.getFileName(), LiveChatUtil.getLong(message.getId())), attachment.getSize());
        actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
        bind(chat, message);
    }

    /**
     * Called from bind and from updateStatus. It hides statusIcon and progress and shows the
     * resend icon, but leaves flexStatusIcon unchanged.
     */
    public final void showFailedState() {
        statusIcon.setVisibility(View.GONE);
        actionIcon.setImageResource(R.drawable.salesiq_vector_resend);
        progressView.setVisibility(View.GONE);
    }

    public void updateProgress(String uploadId, int progress) {
        // Needs a prior bind because message is read without a null check. Progress is applied
        // only when all four hold: the message is Uploading or the manager reports the id as
        // uploading, the id matches this holder's message, the position is not -1, and progress is
        // 0 or more. A call with -1, or with another message's id, is ignored.
        boolean isUploading = message.getStatus() == Message.Status.Uploading || UploadManager.getInstance().isUploading(uploadId);
        if(isUploading && message.getId().equals(uploadId) && getAdapterPosition() != -1 && progress > -1) {
            if (progressView.h()) {
                progressView.k();
                progressView.setIndeterminate(false);
            }
            progressView.setProgress(progress);
        }
    }

    @Override
    public void updateStatus(@NonNull final ImageView imageView, @NonNull final Message.Status status, @NonNull Boolean isRead) {
        // The base class draws the status first. A Failure then also shows the resend icon and
        // hides progress and statusIcon, whichever ImageView was passed in.
        super.updateStatus(imageView, status, isRead);
        if (status == Message.Status.Failure) {
            showFailedState();
        }
    }

}
