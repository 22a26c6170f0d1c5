/*
 * Binds one audio attachment message in a chat list row and drives its play, seek, download and
 * resend controls. bindMessage is the entry point: it picks a with-comment or plain layout, colors
 * the views for the operator or visitor side, then chooses one control state from the message
 * status, the local file and the transfer queue. Playback state is shared through
 * AudioDownloadManager and AudioPlayer, keyed by the download URL that bindMessage builds, and
 * their progress callbacks come back through onPlaybackProgress. currentMessage and currentChat
 * hold the latest binding, so click handlers, retries and upload progress updates act on whatever
 * message the recycled holder shows now.
 */
package com.valvirio.android;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.ui.customviews.MobilistenFlexboxLayout;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;
import java.net.URLEncoder;

import kotlin.Unit;

/**
 * Extends the shared message holder, whose isOperator flag, getMessageViewWidth,
 * updateMessageStatusIcon and handleResendClick it relies on.
 */
public class ChatAudioViewHolder extends BaseMessageViewHolder {

    public LinearLayout audioMessageView;
    public ConstraintLayout audioParent;
    public LinearLayout audioLayout;
    public ImageView actionIcon;
    public RelativeLayout downloadParent;
    public RelativeLayout downloadProgressParent;
    public RelativeLayout actionParent;
    public CircularProgressView progressBar;
    public ImageView cancelIcon;
    public SeekBar seekBar;
    public TextView durationView;
    public ConstraintLayout statusLayout;
    public TextView timeView;
    public ImageView statusIcon;
    public TextView commentView;
    public MobilistenFlexboxLayout flexLayout;
    public TextView flexTimeView;
    public ImageView flexStatusIcon;
    /**
     * Replaced on every bindMessage call; the retry listener, playback callback and upload
     * progress checks compare against it to ignore events for a message the row no longer shows.
     */
    public Message currentMessage;
    public SalesIQChat currentChat;
    /**
     * Built once in the constructor and reads currentChat and currentMessage at click time, so the
     * same instance stays correct after the row is rebound.
     */
    private View.OnClickListener retryClickListener;


    public ChatAudioViewHolder(View itemView, boolean isOperator, final CardActionListener cardActionListener) {
        super(itemView, isOperator);
        this.isOperator = isOperator;
        audioMessageView = itemView.findViewById(R.id.siq_msg_audio_view);
        // The cast requires the audio view's parent to be a ConstraintLayout; its width is fixed
        // to the base holder's message width while its height follows the content.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) audioMessageView.getLayoutParams();
        lp.width = getMessageViewWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        audioMessageView.setLayoutParams(lp);
        audioLayout = (LinearLayout) itemView.findViewById(R.id.siq_audio_layout);
        audioParent = (ConstraintLayout) itemView.findViewById(R.id.siq_audioparent);
        actionIcon = (ImageView) itemView.findViewById(R.id.siq_audio_action_icon);
        downloadParent = (RelativeLayout) itemView.findViewById(R.id.siq_audio_download_parent);
        downloadProgressParent = (RelativeLayout) itemView.findViewById(R.id.siq_audio_download_progress_parent);
        actionParent = (RelativeLayout) itemView.findViewById(R.id.siq_action_parent);
        progressBar = (CircularProgressView) itemView.findViewById(R.id.siq_audio_progressbar);
        cancelIcon = (ImageView) itemView.findViewById(R.id.siq_audio_cancel_icon);
        seekBar = (SeekBar) itemView.findViewById(R.id.siq_audio_seekbar);
        durationView = (TextView) itemView.findViewById(R.id.siq_audio_duration);
        durationView.setTypeface(DisplayUtils.getMediumTypeface());
        statusLayout = (ConstraintLayout) itemView.findViewById(R.id.siq_audio_status_layout);
        flexLayout = (MobilistenFlexboxLayout) itemView.findViewById(R.id.siq_audio_flex_layout);
        timeView = (TextView) itemView.findViewById(R.id.siq_audio_timeView);
        timeView.setTypeface(DisplayUtils.getRegularTypeface());
        flexTimeView = (TextView) itemView.findViewById(R.id.siq_audio_flex_timeView);
        flexTimeView.setTypeface(DisplayUtils.getRegularTypeface());
        statusIcon = (ImageView) itemView.findViewById(R.id.siq_audio_status_icon);
        flexStatusIcon = (ImageView) itemView.findViewById(R.id.siq_audio_flex_status_icon);
        commentView = (TextView) itemView.findViewById(R.id.siq_audio_commentView);

        // Taps on the progress area go to the resend flow; the failed state reuses cancelIcon as a
        // resend button inside this same area.
        retryClickListener = view -> onRetryClick(cardActionListener, view);
        downloadProgressParent.setOnClickListener(retryClickListener);
    }

    /**
     * When the message has no attachment, only the base binding runs and the comment view is
     * hidden.
     */
    @Override
    public void bindMessage(SalesIQChat chat, final Message currentItem) {
        super.bindMessage(chat, currentItem);
        // Stored before any branch so the click handlers attached below read the new binding.
        currentMessage = currentItem;
        currentChat = chat;
        commentView.setVisibility(View.GONE);
        if (currentItem.getAttachment() != null) {
            if (isOperator) {
                flexStatusIcon.setVisibility(View.GONE);
                flexTimeView.setTextColor(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_message_time_textcolor_operator));
            } else {
                flexTimeView.setTextColor(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_message_time_textcolor_visitor));
                flexStatusIcon.setVisibility(View.VISIBLE);
                updateMessageStatusIcon(flexStatusIcon, currentItem.getStatus(), Boolean.TRUE.equals(currentItem.isRead()));
            }
            // Reset first because the holder is recycled; the playable branch below restores any
            // saved position.
            seekBar.setProgress(0);
            // This URL doubles as the key under which AudioDownloadManager and AudioPlayer keep
            // play state, progress and the progress listener for this attachment.
            final String url = buildDownloadUrl(chat, currentItem.getAttachment());
            final String timeText = currentItem.getFormattedClientTime();
            // A comment switches to the flex layout, where time and status sit beside the comment
            // text, and pads the audio block on all four sides; without one, the separate status
            // bar is used and the bottom padding is zero.
            if (currentItem.getComment() != null) {
                statusLayout.setVisibility(View.GONE);
                flexLayout.setVisibility(View.VISIBLE);
                int padding = DisplayUtils.dpToPx(10);
                audioLayout.setPadding(padding, padding, padding, padding);
                commentView.setVisibility(View.VISIBLE);
                MessagesAdapter.s(commentView, currentItem.getComment(), isOperator);

                flexTimeView.setText(timeText);
                if (isOperator) {
                    progressBar.setColor(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    cancelIcon.setColorFilter(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_audio_action_icon_color_operator_with_comment));
                    audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
                    audioParent.setBackgroundColor(ColorUtil.getColorFromAttr(audioParent.getContext(),R.attr.siq_chat_message_backgroundcolor_operator));
                    seekBar.getProgressDrawable().setColorFilter(ColorUtil.getColorFromAttr(seekBar.getContext(),R.attr.siq_chat_audio_seekbar_color_operator_with_comment), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ColorUtil.createShapeDrawable(1,ColorUtil.getColorFromAttr(downloadParent.getContext(), R.attr.siq_chat_audio_action_icon_background_color_operator_with_comment)));
                    commentView.setTextColor(ColorUtil.getColorFromAttr(commentView.getContext(), android.R.attr.textColorPrimary));
                    durationView.setTextColor(ColorUtil.getColorFromAttr(durationView.getContext(),R.attr.siq_chat_audio_timer_text_color_operator_with_comment));
                    seekBar.getThumb().setTint(ColorUtil.getColorFromAttr(seekBar.getContext(),R.attr.siq_chat_audio_seekbar_thumb_color_operator_with_comment));
                } else {
                    progressBar.setColor(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    cancelIcon.setColorFilter(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_audio_action_icon_color_visitor_with_comment));
                    audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
                    audioParent.setBackgroundColor(ColorUtil.getColorFromAttr(audioParent.getContext(),R.attr.siq_chat_message_backgroundcolor_visitor));
                    seekBar.getProgressDrawable().setColorFilter(ColorUtil.getColorFromAttr(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_color_visitor_with_comment), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ColorUtil.createShapeDrawable(1,ColorUtil.getColorFromAttr(downloadParent.getContext(),R.attr.siq_chat_audio_action_icon_background_color_visitor_with_comment)));
                    commentView.setTextColor(ColorUtil.getColorFromAttr(commentView.getContext(), R.attr.siq_chat_message_textcolor_visitor));
                    durationView.setTextColor(ColorUtil.getColorFromAttr(durationView.getContext(), R.attr.siq_chat_audio_timer_text_color_visitor_with_comment));
                    seekBar.getThumb().setTint(ColorUtil.getColorFromAttr(seekBar.getContext(),R.attr.siq_chat_audio_seekbar_thumb_color_visitor_with_comment));
                }
                if (!isOperator) {
                    flexStatusIcon.setVisibility(View.VISIBLE);
                    updateMessageStatusIcon(flexStatusIcon, currentItem.getStatus(), Boolean.TRUE.equals(currentItem.isRead()));
                }
                // Eight radii give an x and y value per corner starting at top left, so only the
                // top two corners are rounded by 10 dp and the bottom corners stay square.
                float radius = DisplayUtils.dpToPx(10);
                float[] radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                ShapeUtil.applyRoundedBackground(audioLayout, radii, null, ColorUtil.getColorFromAttr(audioLayout.getContext(), R.attr.siq_backgroundcolor));
            } else {
                commentView.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                flexLayout.setVisibility(View.GONE);
                int padding = DisplayUtils.dpToPx(10);
                audioLayout.setPadding(padding, padding, padding, 0);

                timeView.setText(timeText);
                // Unlike the comment branch, this one also colors statusLayout, timeView and
                // audioLayout.
                if (isOperator) {
                    progressBar.setColor(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_audio_actioniconcolor_operator));
                    cancelIcon.setColorFilter(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_audio_actioniconcolor_operator));
                    audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
                    audioParent.setBackgroundColor(ColorUtil.getColorFromAttr(audioParent.getContext(),R.attr.siq_chat_message_backgroundcolor_operator));
                    seekBar.getProgressDrawable().setColorFilter(ColorUtil.getColorFromAttr(seekBar.getContext(),R.attr.siq_chat_audio_seekbarcolor_operator), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ColorUtil.createShapeDrawable(1,ColorUtil.getColorFromAttr(downloadParent.getContext(),R.attr.siq_chat_audio_actionicon_backgroundcolor_operator)));
                    statusLayout.setBackgroundColor(ColorUtil.getColorFromAttr(audioParent.getContext(),R.attr.siq_chat_message_backgroundcolor_operator));
                    timeView.setTextColor(ColorUtil.getColorFromAttr(timeView.getContext(),R.attr.siq_chat_message_time_textcolor_operator));
                    audioLayout.setBackgroundColor(ColorUtil.getColorFromAttr(audioLayout.getContext(),R.attr.siq_chat_message_backgroundcolor_operator));
                    durationView.setTextColor(ColorUtil.getColorFromAttr(durationView.getContext(),R.attr.siq_chat_audio_timertextcolor_operator));
                    seekBar.getThumb().setTint(ColorUtil.getColorFromAttr(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_operator));
                } else {
                    progressBar.setColor(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_audio_actioniconcolor_visitor));
                    cancelIcon.setColorFilter(ColorUtil.getColorFromAttr(progressBar.getContext(),R.attr.siq_chat_audio_actioniconcolor_visitor));
                    audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
                    audioParent.setBackgroundColor(ColorUtil.getColorFromAttr(audioParent.getContext(),R.attr.siq_chat_message_backgroundcolor_visitor));
                    seekBar.getProgressDrawable().setColorFilter(ColorUtil.getColorFromAttr(seekBar.getContext(),R.attr.siq_chat_audio_seekbarcolor_visitor), PorterDuff.Mode.SRC_IN);
                    downloadParent.setBackground(ColorUtil.createShapeDrawable(1,ColorUtil.getColorFromAttr(downloadParent.getContext(),R.attr.siq_chat_audio_actionicon_backgroundcolor_visitor)));
                    audioLayout.setBackgroundColor(ColorUtil.getBackgroundColor(audioLayout.getContext()));
                    statusLayout.setBackgroundColor(ColorUtil.getColorFromAttr(audioParent.getContext(),R.attr.siq_chat_message_backgroundcolor_visitor));
                    timeView.setTextColor(ColorUtil.getColorFromAttr(timeView.getContext(),R.attr.siq_chat_message_time_textcolor_visitor));
                    durationView.setTextColor(ColorUtil.getColorFromAttr(durationView.getContext(),R.attr.siq_chat_audio_timertextcolor_visitor));
                    seekBar.getThumb().setTint(ColorUtil.getColorFromAttr(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_visitor));
                }
                if (!isOperator) {
                    statusIcon.setVisibility(View.VISIBLE);
                    updateMessageStatusIcon(statusIcon, currentItem.getStatus(), Boolean.TRUE.equals(currentItem.isRead()));
                }
            }

            // Only a message that is neither Sent nor read takes this path: Sending and Uploading
            // show an indeterminate spinner with a cancel icon, Failure shows the resend state,
            // and any other status changes none of these controls. A Sent or read message goes to
            // the else branch, which looks for a playable local file.
            if (currentItem.getStatus() != Message.Status.Sent && !Boolean.TRUE.equals(currentItem.isRead())) {
                if (currentItem.getStatus() == Message.Status.Sending || currentItem.getStatus() == Message.Status.Uploading || currentItem.getStatus() == Message.Status.Failure) {
                    durationView.setText(currentItem.getExtras().getMediaDurationText());
                    // Passing false installs a touch listener that consumes every event, so the
                    // bar cannot be dragged before the file can play.
                    setSeekBarTouchLocked(false);
                    if (currentItem.getStatus() == Message.Status.Failure) {
                        showFailedState();
                    } else {
                        // The progress area replaces the play control while the send is pending.
                        downloadProgressParent.setVisibility(View.VISIBLE);
                        actionParent.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        if(isOperator) {
                            cancelIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, ColorUtil.getColorFromAttr(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
                        }else{
                            cancelIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, ColorUtil.getColorFromAttr(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));

                        }
                        if (!progressBar.h()) {
                            progressBar.setIndeterminate(true);
                        }
                    }
                }
            } else {
                // A null extras object or path yields no file, which sends the row down the
                // download branch.
                final File audioFiles = currentItem.getExtras() != null && currentItem.getExtras().getLocalFilePath() != null ? new File(currentItem.getExtras().getLocalFilePath()) : null;
                // A local file counts as ready only when it exists and its recorded size reaches
                // the attachment size; e.g. a 40000 byte local size against a 52000 byte
                // attachment is treated as not downloaded and shows the download control.
                if (audioFiles != null && audioFiles.exists() && (currentItem.getAttachment() != null && (currentItem.getExtras().getLocalFileSize() >= currentItem.getAttachment().getSize()))) {
                    downloadProgressParent.setVisibility(View.GONE);
                    actionParent.setVisibility(View.VISIBLE);
                    // Passing true installs a listener that returns false, letting the SeekBar
                    // handle drags now that the file can play.
                    setSeekBarTouchLocked(true);
                    // The icon reflects the shared player: pause when this URL is the one playing,
                    // play otherwise.
                    if (AudioDownloadManager.isPlaying(url)) {
                        actionIcon.setImageDrawable(getPauseIcon(isOperator, currentItem.getComment() != null));
                    } else {
                        actionIcon.setImageDrawable(getPlayIcon(isOperator, currentItem.getComment() != null));
                    }
                    // The bar's range is the media duration, in the same unit as the progress
                    // values that formatMinutesSeconds treats as milliseconds, so position and
                    // label agree.
                    seekBar.setMax(Integer.parseInt(LiveChatUtil.getString(currentItem.getExtras().getMediaDuration())));
                    // AudioPlayer keeps the last position per URL, so a recycled or rebound row
                    // resumes at the right point.
                    int progress = AudioPlayer.getProgress(url);
                    seekBar.setProgress(0);
                    // A stored position of 0 shows the full duration text instead of 0:00.
                    if (progress != 0) {
                        seekBar.setProgress(progress);
                        durationView.setText(formatMinutesSeconds(progress + ""));
                    } else {
                        durationView.setText(currentItem.getExtras().getMediaDurationText());
                    }
                    // The listener is stored per URL and captures this message; onPlaybackProgress
                    // drops callbacks once the holder shows a different message.
                    AudioPlayer.setProgressListener(url, (progress1, isPaused) -> onPlaybackProgress(currentItem, progress1, isPaused));
                    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only drags by the user are forwarded; programmatic setProgress calls
                            // from onPlaybackProgress would otherwise write back into AudioPlayer
                            // and, while playing, restart it.
                            if (fromUser) {
                                AudioPlayer.setProgress(url, progress);
                                if (progress != 0) {
                                    durationView.setText(formatDuration(progress + ""));
                                } else {
                                    durationView.setText(currentItem.getExtras().getMediaDurationText());
                                }
                                if (AudioDownloadManager.isPlaying(url)) {
                                    // While this URL is playing, a seek restarts the player at the
                                    // new position; when paused only the stored position changes,
                                    // which the next play picks up.
                                    AudioDownloadManager.play(url, Uri.fromFile(audioFiles), progress);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    downloadProgressParent.setOnClickListener(retryClickListener);
                    // Play and pause for a ready file go through onAudioActionClick with the file
                    // and URL captured at bind time.
                    downloadParent.setOnClickListener(view -> onAudioActionClick(url, currentItem, audioFiles, view));
                } else {
                    // Until the file is local, the duration slot shows the attachment size
                    // instead.
                    durationView.setText(LiveChatUtil.getDisplayFileSize(audioMessageView.getContext(), currentItem.getAttachment().getSize() + ""));
                    setSeekBarTouchLocked(false);
                    // The queue is keyed by message id, the same id startUpload enqueues with.
                    if (UploadManager.getInstance().isInProgress(currentItem.getId())) {
                        downloadProgressParent.setVisibility(View.VISIBLE);
                        actionParent.setVisibility(View.GONE);
                        if(isOperator) {
                            cancelIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, ColorUtil.getColorFromAttr(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));

                        }
                            else if(currentItem.getComment() != null) {
                            // Visitor rows with a comment tint the cancel icon with the accent
                            // color rather than the visitor action color used elsewhere.
                            cancelIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, ColorUtil.getColorFromAttr(cancelIcon.getContext(), R.attr.colorAccent)));
                        }else{
                                cancelIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, ColorUtil.getColorFromAttr(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));

                        }
                        progressBar.setVisibility(View.VISIBLE);
                        if (!progressBar.h()) {
                            progressBar.setIndeterminate(true);
                        }
                        // Clearing the click stops a second enqueue while the transfer runs.
                        downloadParent.setOnClickListener(null);
                    } else {
                        // No transfer running: show the download icon in the action area.
                        downloadProgressParent.setVisibility(View.GONE);
                        actionParent.setVisibility(View.VISIBLE);
                        actionIcon.setImageDrawable(getDownloadIcon(cancelIcon.getContext(), isOperator, currentItem.getComment() != null));
                        // A tap enqueues the transfer and rebinds, which then lands in the
                        // in-progress branch above.
                        downloadParent.setOnClickListener(view -> startUpload(currentItem, url, chat, view));
                    }
                }
            }
        }
    }

    /**
     * Reuses the progress area as a resend button: the spinner is hidden, cancelIcon shows the
     * resend drawable, and taps reach onRetryClick through the listener set in the constructor.
     */
    private void showFailedState() {
        statusIcon.setVisibility(View.GONE);
        flexStatusIcon.setVisibility(View.GONE);
        downloadProgressParent.setVisibility(View.VISIBLE);
        actionParent.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        cancelIcon.setImageResource(R.drawable.salesiq_vector_resend);
    }

    /**
     * Hands the currently bound chat and message to the base resend flow; its callback rebinds
     * this row only when the resend is confirmed.
     */
    private void onRetryClick(CardActionListener cardActionListener, View view) {
        handleResendClick(currentChat, currentMessage, cancelIcon, cardActionListener, (confirmed, retriedMessage) ->
                onResendConfirmed((Boolean) confirmed, (Message) retriedMessage));
    }

    /**
     * Returns Unit because it serves as the body of a Kotlin callback; a confirmed resend rebinds
     * with the message passed back, not the old one.
     */
    private Unit onResendConfirmed(Boolean shouldResend, Message retriedMessage) {
        if (shouldResend) bindMessage(currentChat, retriedMessage);
        return Unit.INSTANCE;
    }


    /**
     * Gives the String containing the formatted minute:seconds of audio
     * eg - 1:34
     *
     * @param milli - The milliseconds to be formatted
     */
    public static String formatMinutesSeconds(String milli) {
        // Null input returns null; text that is not a whole number makes Long.valueOf throw.
        String minutesSeconds = null;
        if (milli != null) {
            Long millis = Long.valueOf(milli);
            // Minutes are not wrapped at an hour: 605000 gives 605 seconds, so 10 minutes and 5
            // seconds padded to 10:05, while 3725000 gives 62:05.
            long seconds = (millis / 1000) % 60;
            long minutes = (millis / 1000) / 60;
            minutesSeconds = minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        }
        return minutesSeconds;
    }

    /**
     * Runs for each progress report from AudioPlayer; it only touches the views when the activity
     * is alive, the holder still has an adapter position and it still shows the message the
     * callback was registered for.
     */
    public final void onPlaybackProgress(Message currentItem, int progress, boolean isPaused) {
        // The item view's context is cast to ChatActivity, so the row must be inflated with that
        // activity.
        ChatActivity chatActivity = (ChatActivity) itemView.getContext();
        if (chatActivity != null && LiveChatUtil.isActivityLive(chatActivity) && getAdapterPosition() != RecyclerView.NO_POSITION
                && currentMessage != null && currentItem.getId().equals(currentMessage.getId())) {
            seekBar.setProgress(progress);
            // Same zero rule as in bindMessage: 0 shows the full duration text.
            if (progress != 0) {
                durationView.setText(formatMinutesSeconds(progress + ""));
            } else {
                durationView.setText(currentItem.getExtras().getMediaDurationText());
            }
            // isPaused chooses the icon for the next tap: play when paused, pause while playing.
            if (isPaused) {
                actionIcon.setImageDrawable(getPlayIcon(isOperator, currentItem.getComment() != null));
            } else {
                actionIcon.setImageDrawable(getPauseIcon(isOperator, currentItem.getComment() != null));
            }
        }
    }

    /**
     * Called with upload progress for a message id; it updates the bar only while the bound
     * message is uploading or queued and the id matches the bound message.
     */
    public void updateUploadProgress(String messageId, int progress) {
        if (currentMessage.getStatus() == Message.Status.Uploading
                || UploadManager.getInstance().isInProgress(messageId)) {
            if (currentMessage.getId().equals(messageId) && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Negative values are skipped; any other value is set on the bar, after the branch
                // that can turn indeterminate mode off.
                if (progress > -1) {
                    if (progressBar.h()) {
                        progressBar.k();
                        progressBar.setIndeterminate(false);
                    }
                    progressBar.setProgress(progress);
                }
            }
        }
    }

    /**
     * Maps the four operator/visitor and with/without-comment cases to the action icon color
     * attribute, matching the attributes bindMessage uses for the progress bar and cancel icon.
     */
    public static int getActionIconColorAttr(boolean isOperator, boolean hasComment) {
        if (isOperator) {
            return hasComment ? R.attr.siq_chat_audio_action_icon_color_operator_with_comment : R.attr.siq_chat_audio_actioniconcolor_operator;
        }
        return hasComment ? R.attr.siq_chat_audio_action_icon_color_visitor_with_comment : R.attr.siq_chat_audio_actioniconcolor_visitor;
    }

    /**
     * Both icon builders tint a vector drawable with that attribute color resolved from the action
     * area's theme context.
     */
    public final Drawable getPlayIcon(boolean isOperator, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(actionParent.getContext(), R.drawable.salesiq_vector_play, ColorUtil.getColorFromAttr(actionParent.getContext(), getActionIconColorAttr(isOperator, hasComment)));
    }

    public final Drawable getPauseIcon(boolean isOperator, boolean hasComment) {
        return LiveChatUtil.changeDrawableColor(actionParent.getContext(), R.drawable.salesiq_vector_pause, ColorUtil.getColorFromAttr(actionParent.getContext(), getActionIconColorAttr(isOperator, hasComment)));
    }

    /**
     * The attachment url and the file name are URL-encoded; the size is appended as it is. On an
     * exception the error is logged and whatever was built so far is returned.
     */
    private String buildDownloadUrl(SalesIQChat chat, Message.Attachment attachment) {
        String attachmentUrl = "";
        try {
            // Screen name and visitor id fill the path slots; e.g. a 52000 byte attachment adds
            // &file_size=52000 unencoded.
            attachmentUrl = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
            attachmentUrl += "?url=" + URLEncoder.encode(attachment.getUrl(), "UTF-8") + "&file_size=" + attachment.getSize();
            attachmentUrl += "&file_name=" + URLEncoder.encode(attachment.getFileName(), "UTF-8");
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return attachmentUrl;
    }

    /**
     * Toggles playback for this row. Any other URL still playing is first reported as paused at
     * its current position, so that row flips its icon to play and its position is kept for later.
     */
    public final void onAudioActionClick(String url, Message currentItem, File audioFiles, View view) {
        final String prevAudioUrl = AudioDownloadManager.getPlayingUrl();
        if (prevAudioUrl != null && !prevAudioUrl.equals(url)) {
            AudioPlayer.AudioPlaybackState playbackState = AudioPlayer.getProgressListener(prevAudioUrl);
            if (playbackState != null) {
                // Pushing isPaused true through the listener registered for that URL lets the
                // other row update itself through onPlaybackProgress.
                playbackState.onProgress(AudioPlayer.getProgress(prevAudioUrl), true);
                AudioPlayer.setProgress(prevAudioUrl + "", AudioPlayer.getProgress(prevAudioUrl));
            }
        }
        // When this URL is playing the icon becomes play and -1 is passed to play; otherwise
        // playback starts from the seek bar's current position.
        if (AudioDownloadManager.isPlaying(url)) {
            actionIcon.setImageDrawable(getPlayIcon(isOperator, currentItem.getComment() != null));
            AudioDownloadManager.play(url, Uri.fromFile(audioFiles), -1);
        } else {
            actionIcon.setImageDrawable(getPauseIcon(isOperator, currentItem.getComment() != null));
            AudioDownloadManager.play(url, Uri.fromFile(audioFiles), seekBar.getProgress());
        }
    }

    /**
     * Returning true from onTouch consumes the event and the SeekBar never moves; returning false
     * lets it handle the drag normally.
     */
    public final void setSeekBarTouchLocked(boolean locked) {
        if (locked) {
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
        } else {
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }
    }

    /**
     * Enqueues the attachment transfer keyed by chat and message id, with a file name built from
     * the attachment name and the numeric message id, shows the spinner at once, then rebinds so
     * the in-progress branch takes over.
     */
    public final void startUpload(Message currentItem, String url, SalesIQChat chat, View view) {
        UploadManager.getInstance().enqueue(currentItem.getChatId(), currentItem.getId(), url, ImageUtils.INSTANCE.getFileName(currentItem.getAttachment().getFileName(), LiveChatUtil.getLong(currentItem.getId())), currentItem.getAttachment().getSize());
        downloadProgressParent.setVisibility(View.VISIBLE);
        actionParent.setVisibility(View.GONE);
        cancelIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, -1));
        progressBar.setVisibility(View.VISIBLE);
        bindMessage(chat, currentItem);
    }

    public static TextView getDurationView(ChatAudioViewHolder holder) {
        return holder.durationView;
    }

    /**
     * Same output as formatMinutesSeconds, e.g. 65000 gives 1:05.
     */
    public static String formatDuration(String text) {
        return formatMinutesSeconds(text);
    }
}
