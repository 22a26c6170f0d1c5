/*
 * Renders a chat message carrying an image or video attachment in a list row, and drives the row's
 * download, progress and resend controls. The constructor finds the views, sets the attachment
 * container to getContentWidth() and colors the row for the operator or visitor side. bind then
 * resets every toggled view and rebuilds the row from the message's status, its comment and any
 * locally stored file. bind stores the message and chat in currentMessage and currentChat, which
 * the action click and updateUploadProgress read later, so bind must run before them.
 * startDownload hands the transfer to UploadManager and rebinds, and updateUploadProgress and
 * updateStatus adjust the same controls between binds.
 */
package com.valvirio.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import kotlin.Unit;

public class ImageMessageViewHolder extends BaseMessageViewHolder {

    /**
     * Corner radius in dp for clipping the image; the blur overlay uses its own 12.0F literal, so
     * both must change together to keep their corners matching.
     */
    private static final int IMAGE_RADIUS = 12;
    public final CircularProgressView progressView;
    public final ImageView actionIcon;
    public final ImageView image;
    public final View blurView;
    public final TextView comment;

    /**
     * Receives open-image and open-video requests and is also passed to performAction; when it is
     * null, taps on a loaded attachment do nothing.
     */
    public final CardActionListener listener;
    public final RelativeLayout imageParent;
    public final TextView attachmentDetailText;
    public final ImageView attachmentIcon;
    public final RelativeLayout attachmentDetailParent;
    public final ConstraintLayout statusParent;
    public final RelativeLayout middleView;
    public final ImageView statusIcon;
    public final TextView timeView;
    /**
     * The flex layout, icon and time hold status and time under a comment when the message has
     * one; statusParent, statusIcon and timeView are used otherwise.
     */
    public ConstraintLayout flexLayout;
    public ImageView flexStatusIcon;
    public TextView flexTimeView;

    /**
     * Set by each bind and read later by the action click, retryIfConfirmed and
     * updateUploadProgress; null until the first bind.
     */
    public Message currentMessage;
    public SalesIQChat currentChat;
    public RelativeLayout actionView;

    /**
     * Every looked-up view must exist in itemView because most are used at once, and isOperator
     * chooses the operator or visitor theme attributes used throughout.
     */
    public ImageMessageViewHolder(View itemView, boolean isOperator, CardActionListener listener) {
        super(itemView, isOperator);
        this.listener = listener;
        LinearLayout attachmentParent = itemView.findViewById(R.id.siq_msg_img_view);
        // The cast requires the attachment container to sit in a ConstraintLayout, otherwise
        // ClassCastException; its width becomes getContentWidth() and its height wraps the
        // content.
        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) attachmentParent.getLayoutParams();
        bgLayoutParams.width = getContentWidth();
        bgLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attachmentParent.setLayoutParams(bgLayoutParams);

        CardView bgCard = itemView.findViewById(R.id.siq_bg_card_view);

        imageParent = itemView.findViewById(R.id.siq_imageparent);
        image = itemView.findViewById(R.id.siq_msg_att_img);
        blurView = itemView.findViewById(R.id.siq_msg_att_img_blur);
        // Gives the blur overlay rounded 12dp corners filled with the theme's blur background
        // color; it is only shown while the attachment is not yet on the device.
        ShapeUtil.setRoundedBackground(blurView,
                null,
                DisplayUtils.dpToPx(12.0F),
                ResourcesCompat.getColor(blurView.getResources(), R.color.siq_image_message_blur_view_background_color, blurView.getContext().getTheme())
        );
        ShapeUtil.setRoundedClip(image, null, DisplayUtils.dpToPx(IMAGE_RADIUS));
        middleView = itemView.findViewById(R.id.siq_msg_att_img_middleview);

        actionView = itemView.findViewById(R.id.siq_imgactionview);
        progressView = itemView.findViewById(R.id.siq_img_progressbar);
        actionIcon = itemView.findViewById(R.id.siq_imgactionimage);

        comment = itemView.findViewById(R.id.siq_img_comment);

        // Operator rows take the operator border and icon colors with primary text; visitor rows
        // take the visitor colors with inverse primary text.
        if (isOperator) {
            bgCard.setCardBackgroundColor(ColorUtil.getThemeColor(bgCard.getContext(), R.attr.siq_chat_image_bordercolor_operator));
            actionIcon.setColorFilter(ColorUtil.getThemeColor(actionIcon.getContext(), R.attr.siq_chat_image_actioniconcolor_operator));
            progressView.setColor(ColorUtil.getThemeColor(progressView.getContext(), R.attr.siq_chat_image_actioniconcolor_operator));
            comment.setTextColor(ColorUtil.getThemeColor(comment.getContext(), android.R.attr.textColorPrimary));
        } else {
            bgCard.setCardBackgroundColor(ColorUtil.getThemeColor(bgCard.getContext(), R.attr.siq_chat_image_bordercolor_visitor));

            actionIcon.setColorFilter(ColorUtil.getThemeColor(actionIcon.getContext(), R.attr.siq_chat_image_actioniconcolor_visitor));
            progressView.setColor(ColorUtil.getThemeColor(progressView.getContext(), R.attr.siq_chat_image_actioniconcolor_visitor));
            comment.setTextColor(ColorUtil.getThemeColor(comment.getContext(), android.R.attr.textColorPrimaryInverse));
        }
        // setTypeface runs after styleText, so the default typeface is the last one applied to the
        // comment.
        styleText(comment);
        comment.setTypeface(DisplayUtils.getDefaultTypeface());

        attachmentDetailParent = itemView.findViewById(R.id.siq_attachment_detail_parent);
        attachmentIcon = itemView.findViewById(R.id.siq_attachment_icon);
        attachmentIcon.setColorFilter(ColorUtil.getThemeColor(attachmentIcon.getContext(), R.attr.siq_chat_attachment_detailView_textcolor));

        attachmentDetailText = itemView.findViewById(R.id.siq_attachment_detail_text);
        attachmentDetailText.setTextColor(ColorUtil.getThemeColor(attachmentDetailText.getContext(), R.attr.siq_chat_attachment_detailView_textcolor));
        attachmentDetailText.setTypeface(DisplayUtils.getDefaultTypeface());

        statusParent = itemView.findViewById(R.id.siq_image_status_parent);
        statusIcon = itemView.findViewById(R.id.siq_image_status_icon);
        timeView = itemView.findViewById(R.id.siq_image_timeView);
        timeView.setTextColor(ColorUtil.getThemeColor(timeView.getContext(), R.attr.siq_chat_attachment_detailView_textcolor));
        timeView.setTypeface(DisplayUtils.getDefaultTypeface());

        flexLayout = itemView.findViewById(R.id.msg_flex_layout);
        flexStatusIcon = itemView.findViewById(R.id.siq_image_flex_status_icon);
        flexTimeView = itemView.findViewById(R.id.siq_image_flex_timetextview);

        // The lambda reads currentChat and currentMessage only when tapped, so it acts on the
        // message most recently bound to this reused holder.
        actionView.setOnClickListener(v -> onActionClick(listener, v));
    }

    /* Rebinds the given message once the action has been confirmed */
    private Unit retryIfConfirmed(Boolean confirmed, Message args) {
        // confirmed is unboxed here, so a null Boolean would throw NullPointerException; a
        // confirmed action rebinds args with the chat from the last bind, so the row shows the new
        // state.
        if (confirmed) {
            bind(currentChat, args);
        }
        // Returns Unit.INSTANCE because the callback is used through a Kotlin function type that
        // returns Unit.
        return Unit.INSTANCE;
    }

    /* Handles clicks on the action icon */
    private void onActionClick(CardActionListener listener, View view) {
        // Passes the constructor's listener, the action icon view and retryIfConfirmed as the
        // callback to the inherited performAction.
        performAction(currentChat, currentMessage, actionIcon, listener, this::retryIfConfirmed);
    }

    /**
     * Shows the failed-send state: both status icons get the sending drawable, the action icon
     * becomes resend and the spinner hides; bind and updateStatus call this only for Failure.
     */
    private void showResendState() {
        statusIcon.setImageResource(R.drawable.salesiq_sending);
        flexStatusIcon.setImageResource(R.drawable.salesiq_sending);
        actionIcon.setImageResource(R.drawable.salesiq_vector_resend);
        // Padding is set explicitly in every action-icon state because the holder is reused; the
        // play and download states reset it to 0.
        int padding = DisplayUtils.dpToPx(4.0F);
        actionIcon.setPadding(padding, padding, padding, padding);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void bind(SalesIQChat chat, final Message message) {
        super.bind(chat, message);

        currentMessage = message;
        currentChat = chat;
        // Reset every toggled view to its default, since a recycled holder keeps the previous
        // message's state; each branch below turns back on only what it needs.
        comment.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        middleView.setVisibility(View.GONE);
        attachmentDetailParent.setVisibility(View.VISIBLE);
        attachmentDetailParent.setVisibility(View.VISIBLE);
        // Without an attachment, the row keeps only these reset defaults.
        if (message.getAttachment() != null) {
            // A Video message gets the video icon, an attachment type containing "gif" such as
            // "image/gif" gets the GIF icon, and anything else gets the image icon.
            if (message.getMessageType() == Message.Type.Video) {
                attachmentIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                attachmentIcon.getContext().getResources(),
                                R.drawable.salesiq_vector_video,
                                attachmentIcon.getContext().getTheme()
                        )
                );
            } else if (message.getAttachment() != null &&
                    message.getAttachment().getType() != null &&
                    message.getAttachment().getType().contains("gif")) {
                attachmentIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                attachmentIcon.getContext().getResources(),
                                R.drawable.ic_gif_box_black,
                                attachmentIcon.getContext().getTheme()
                        )
                );
            } else {
                attachmentIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                                attachmentIcon.getContext().getResources(),
                                R.drawable.salesiq_vector_image,
                                attachmentIcon.getContext().getTheme()
                        )
                );
            }

            // Operator rows show no send status. Visitor rows show it through setStatusIcon but
            // hide statusIcon on Failure, where the resend action icon set further down shows the
            // failure instead.
            if (isOperator) {
                statusIcon.setVisibility(View.GONE);
                flexStatusIcon.setVisibility(View.GONE);
                flexTimeView.setTextColor(
                        ColorUtil.getThemeColor(flexTimeView.getContext(),
                                R.attr.siq_chat_message_time_textcolor_operator));
            } else {
                statusIcon.setVisibility(View.VISIBLE);
                flexTimeView.setTextColor(
                        ColorUtil.getThemeColor(flexTimeView.getContext(),
                                R.attr.siq_chat_message_time_textcolor_visitor));
                flexStatusIcon.setVisibility(View.VISIBLE);
                setStatusIcon(statusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));

                if (message.getStatus() == Message.Status.Failure) {
                    statusIcon.setVisibility(View.GONE);
                }
            }

            final String formattedClientTime = message.getFormattedClientTime();

            // With a comment, time and status move into flexLayout beneath the comment text and
            // statusParent hides; without one, they sit in statusParent and flexLayout hides.
            if (message.getAttachment() != null && message.getComment() != null) {
                statusParent.setVisibility(View.GONE);
                flexLayout.setVisibility(View.VISIBLE);
                comment.setVisibility(View.VISIBLE);
                MessagesAdapter.s(comment, message.getComment(), isOperator);
                if (isOperator) {
                    // Text color is applied again after MessagesAdapter.s; visitor comments use
                    // siq_chat_message_textcolor_visitor rather than the inverse color set in the
                    // constructor.
                    comment.setTextColor(ColorUtil.getThemeColor(comment.getContext(), android.R.attr.textColorPrimary));
                    flexStatusIcon.setVisibility(View.GONE);
                } else {
                    flexStatusIcon.setVisibility(View.VISIBLE);
                    comment.setTextColor(ColorUtil.getThemeColor(comment.getContext(), R.attr.siq_chat_message_textcolor_visitor));
                    setStatusIcon(flexStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
                    if (message.getStatus() == Message.Status.Failure) {
                        flexStatusIcon.setVisibility(View.GONE);
                    }
                }
                flexTimeView.setText(formattedClientTime);
            } else {
                statusParent.setVisibility(View.VISIBLE);
                flexLayout.setVisibility(View.GONE);
                comment.setVisibility(View.GONE);
                timeView.setText(formattedClientTime);
                if (isOperator) {
                    statusIcon.setVisibility(View.GONE);
                } else {
                    statusIcon.setVisibility(View.VISIBLE);
                    setStatusIcon(statusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
                    if (message.getStatus() == Message.Status.Failure) {
                        statusIcon.setVisibility(View.GONE);
                    }
                }
            }

            // getSize() + "" turns the size into its decimal string, e.g. 20480 becomes "20480",
            // before getDisplayFileSize formats it; for a loaded video the duration replaces this
            // text below.
            attachmentDetailText.setText(LiveChatUtil.getDisplayFileSize(attachmentDetailParent.getContext(), message.getAttachment().getSize() + ""));

            // currentSize stays 0 unless extras name a local file that exists and report a
            // positive localFileSize; in that case the file is drawn into image and its size is
            // kept for the loaded check.
            long currentSize = 0L;
            File finalFile = null;
            Message.Extras extras = message.getExtras();
            if (extras != null) {
                long localFileSize = extras.getLocalFileSize();
                File file = extras.getLocalFilePath() != null ? new File(extras.getLocalFilePath()) : null;
                // finalFile keeps the path whether or not the file exists.
                finalFile = file;
                if (file != null && file.exists() && localFileSize > 0) {
                    ImageLoader.loadImage(image, file, null, false, false,
                            null, null, null, 10.0F);
                    currentSize = localFileSize;
                }
            }
            // An effectively final copy, so the anonymous click listener can capture it.
            final File imageFile = finalFile;
            attachmentDetailParent.setVisibility(View.VISIBLE);
            // Only Sent messages can be opened or downloaded; any other status falls through to
            // the progress or resend branch at the end.
            if (message.getStatus() == Message.Status.Sent && message.getAttachment() != null) {
                // Loaded means the local copy is at least the attachment size. With size 204800, a
                // localFileSize of 204800 is loaded and 0 is not; an attachment size of 0 counts
                // as loaded even with no local file.
                if (currentSize >= message.getAttachment().getSize()) {//loaded
                    // A loaded video shows a play icon with no inset and the duration in place of
                    // the size; a loaded image hides both the action icon and the detail row.
                    if (message.getMessageType() == Message.Type.Video) {
                        middleView.setVisibility(View.VISIBLE);
                        actionIcon.setVisibility(View.VISIBLE);
                        actionIcon.setImageResource(R.drawable.salesiq_vector_play);
                        actionIcon.setPadding(0, 0, 0, 0);
                        try {
                            // Any exception here, including one from a null extras, is logged and
                            // the file size text stays.
                            attachmentDetailText.setText(extras.getMediaDurationText());
                        } catch (Exception e) {
                            LiveChatUtil.log(e);
                        }
                    } else {
                        actionIcon.setVisibility(View.GONE);
                        attachmentDetailParent.setVisibility(View.GONE);
                    }
                    // A tap sends the local file to openVideo for a video, or the ImageView and
                    // message to openImage otherwise; nothing happens when listener is null.
                    imageParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                Rect rect = new Rect();
                                imageParent.getGlobalVisibleRect(rect);
                                if (message.getMessageType() == Message.Type.Video) {
                                    listener.openVideo(imageFile);
                                } else {
                                    listener.openImage(image, message);
                                }
                            }
                        }
                    });
                } else {//not loaded
                    // Not downloaded yet, so the blur overlay and the action icon appear over a
                    // placeholder.
                    blurView.setVisibility(View.VISIBLE);
                    middleView.setVisibility(View.VISIBLE);
                    actionIcon.setVisibility(View.VISIBLE);
                    // The URL is built now so the click lambda can capture it; it may be empty if
                    // building it failed.
                    String fileUrl = buildDownloadUrl(chat, message.getAttachment());
                    String blurHash = message.getAttachment().getBlurImage();
                    // The blur image is Base64 text decoded into a placeholder bitmap;
                    // decodeByteArray returns null for bytes it cannot decode, which leaves the
                    // image cleared.
                    if (blurHash != null) {
                        byte[] hashcodeb64 = Base64.decode(blurHash, Base64.DEFAULT);
                        WeakReference<Bitmap> hashbitmap = new WeakReference<Bitmap>(BitmapFactory.decodeByteArray(hashcodeb64, 0, hashcodeb64.length));
                        image.setImageBitmap(hashbitmap.get());
                    }
                    // While a transfer for this id is running, show the cancel icon with progress
                    // and ignore taps, so no second transfer starts from here; otherwise show the
                    // download arrow and let a tap start it.
                    if (UploadManager.getInstance().isUploading(message.getId())) {
                        showProgress(true);
                        imageParent.setOnClickListener(null);
                    } else {
                        showDownloadState();
                        imageParent.setOnClickListener(v -> startDownload(message, fileUrl, chat, v));
                    }
                }
            } else {
                // Not Sent: no blur, image taps do nothing, and the action icon shows resend for
                // Failure or progress for any other status.
                blurView.setVisibility(View.GONE);
                middleView.setVisibility(View.VISIBLE);
                imageParent.setOnClickListener(null);
                actionIcon.setVisibility(View.VISIBLE);
                if (message.getStatus() == Message.Status.Failure) {
                    showResendState();
                } else {
                    showProgress(true);
                }
            }
        }
    }

    /**
     * Refreshes only the status without a full rebind, choosing flexStatusIcon when the message
     * has a comment to match bind's layout. Failure switches to the resend state, Uploading shows
     * progress without forcing indeterminate mode, and a null message is ignored.
     */
    public void updateStatus(Message message) {
        if (message != null) {
            currentMessage = message;
            if (message.getComment() != null) {
                super.setStatusIcon(flexStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
            } else {
                super.setStatusIcon(statusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
            }
            if (message.getStatus() == Message.Status.Failure) {
                statusIcon.setVisibility(View.GONE);
                showResendState();
            } else if (message.getStatus() == Message.Status.Uploading) {
                showProgress(false);
            }
        }
    }

    /**
     * On any exception the URL built so far is returned, which may be empty. The attachment url and
     * the file name are URL-encoded.
     */
    private String buildDownloadUrl(SalesIQChat chat, Message.Attachment attachment) {
        // Starts empty, so a failure before the base is appended yields an empty string.
        String url = "";
        try {
            // With attachment url "a b" and file name "x y.jpg", the result is base +
            // "/visitor/v2/SCREEN/conversations/VISITOR/download?url=a+b&file_size=SIZE&file_name=x+y.jpg",
            // since URLEncoder turns spaces into +. A null chat, url or file name lands in the
            // catch.
            url = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(),
                    chat.getVisitorid());
            url += "?url=" + URLEncoder.encode(attachment.getUrl(), "UTF-8") + "&file_size=" + attachment.getSize();
            url += "&file_name=" + URLEncoder.encode(attachment.getFileName(), "UTF-8");
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return url;
    }

    /**
     * Does nothing while a transfer for this message is already running. Otherwise it starts one
     * through UploadManager.upload with the given URL, a name from ImageUtils.getFileName and the
     * attachment size, then rebinds so bind sees isUploading and shows progress with taps
     * disabled.
     */
    public final void startDownload(Message message, String url, SalesIQChat chat, View v) {
        if (!UploadManager.getInstance().isUploading(message.getId())) {
            UploadManager.getInstance().upload(message.getChatId(), message.getId(), url,
                    ImageUtils.INSTANCE.getFileName(message.getAttachment().getFileName(), LiveChatUtil.getLong(message.getId())),
                    message.getAttachment().getSize());
            actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
            int padding = DisplayUtils.dpToPx(4.0F);
            actionIcon.setPadding(padding, padding, padding, padding);
            bind(chat, message);
        }
    }

    /**
     * The idle, not-downloaded state hides the spinner and shows the download arrow with its
     * padding reset to 0.
     */
    public final void showDownloadState() {
        progressView.setVisibility(View.GONE);
        actionIcon.setImageResource(R.drawable.salesiq_download_arrow);
        actionIcon.setPadding(0, 0, 0, 0);
    }

    /**
     * Shows the cancel icon with a 4dp inset and a visible spinner. With isFromBind true, the
     * spinner becomes indeterminate unless progressView.h() returns true; update callers pass
     * false so a determinate value can be set next.
     */
    public final void showProgress(boolean isFromBind) {
        actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
        int padding = DisplayUtils.dpToPx(4.0F);
        actionIcon.setPadding(padding, padding, padding, padding);
        progressView.setVisibility(View.VISIBLE);
        if (isFromBind && !progressView.h()) {
            progressView.setIndeterminate(true);
        }
    }

    /**
     * Needs an earlier bind, because currentMessage is dereferenced. Progress applies only when
     * this holder still shows msgId, its adapter position isn't -1, and the message is Uploading
     * or UploadManager reports the id as in progress. For example, 40 sets the spinner to 40, and
     * -1 on a Sent message brings back the download arrow.
     */
    public void updateUploadProgress(String msgId, final int progress) {
        if ((currentMessage.getStatus() == Message.Status.Uploading || UploadManager.getInstance().isUploading(msgId)) && currentMessage.getId().equals(msgId) && getAdapterPosition() != -1) {
            if (progress > -1) {
                showProgress(false);
                // When progressView.h() is true, k() is called and indeterminate mode is switched
                // off before the value is set.
                if (progressView.h()) {
                    progressView.k();
                    progressView.setIndeterminate(false);
                }
                progressView.setProgress(progress);
            } else if (currentMessage.getStatus() == Message.Status.Sent) {
                showDownloadState();
            }
        } else if (currentMessage.getStatus() == Message.Status.Sent && currentMessage.getId().equals(msgId)) {
            showDownloadState();
        }
    }

    /**
     * Static accessors that return a given holder's listener, image parent and image view.
     */
    public static CardActionListener getListener(ImageMessageViewHolder holder) {
        return holder.listener;
    }

    public static RelativeLayout getImageParent(ImageMessageViewHolder holder) {
        return holder.imageParent;
    }

    public static ImageView getImage(ImageMessageViewHolder holder) {
        return holder.image;
    }

}
