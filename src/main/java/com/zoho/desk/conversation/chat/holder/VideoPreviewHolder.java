/*
 * Plays a cached video attachment inline with a play/pause button, a seek bar measured in percent,
 * an elapsed-time chronometer and a total length label. bindContent styles the bubble and calls
 * bindVideo for "ATTACHMENT" chats, then wires the button; refreshContent reruns bindVideo.
 * bindVideo switches between the loader and the button depending on whether the cached file
 * exists, and sets the video source and its listeners only when that file's path differs from the
 * one stored in the video view's tag. The field position is shared: the seek bar writes its
 * progress there, each chronometer tick increments it, and onStopTrackingTouch reads it as a
 * percentage to seek.
 */
package com.zoho.desk.conversation.chat.holder;

import android.net.Uri;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.chat.util.ZDAttachmentUtil;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;

public final class VideoPreviewHolder extends BaseMessageHolder {
    /**
     * Last progress reported by the seek bar, read as a percentage from 0 to 100 when seeking.
     */
    public int position;
    /**
     * Field initializers run after the super constructor returns, so itemView is already set when
     * these lookups run.
     */
    public final ImageView download = (ImageView) itemView.findViewById(R.id.download);
    public final ProgressBar downloadLoader = (ProgressBar) itemView.findViewById(R.id.file_download_loader);
    public final SeekBar seekBar = (SeekBar) itemView.findViewById(R.id.progress);
    public final Chronometer timer = (Chronometer) itemView.findViewById(R.id.timer);
    public final TextView length = (TextView) itemView.findViewById(R.id.length);
    public VideoView videoPreview = (VideoView) itemView.findViewById(R.id.video_preview);

    public VideoPreviewHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
    }

    @Override
    public final void bindContent() {
        Chat chat = getMessageModel().getMessage().getChat();

        download.setImageTintList(
                ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));

        if ("ATTACHMENT".equals(chat.getType())) {
            BubbleStyleUtil.applyBubbleStyle(
                    getMessageModel(),
                    getContainer(),
                    ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)
            );
            bindVideo(getMessageModel());
        }

        // Tap with no tag on the button and no cached file only swaps the button for the loader;
        // otherwise it toggles playback, showing zd_play_1 while paused and zd_play_2 while
        // playing.
        download.setOnClickListener(view -> {
            File file = new File(
                    itemView.getContext().getFilesDir().getAbsolutePath() + "/" + chat.getAppId() + "/"
                            + getMessageModel().getMessage().getChat().getMessageId() + "_"
                            + new File(ZDAttachmentUtil.Companion.getAttachment(getMessageModel().getMessage()).getName()).getName()
            );
            if (download.getTag() == null && !file.exists()) {
                downloadLoader.setVisibility(View.VISIBLE);
                download.setVisibility(View.GONE);
            } else {
                VideoView video = videoPreview;
                if (video != null) {
                    if (video.isPlaying()) {
                        download.setImageResource(R.drawable.zd_play_1);
                        video.pause();
                    } else {
                        download.setImageResource(R.drawable.zd_play_2);
                        video.start();
                        timer.start();
                    }
                }
                downloadLoader.setVisibility(View.INVISIBLE);
            }
        });
        download.setImageResource(R.drawable.zd_play_1);
    }

    @Override
    public final void refreshContent() {
        bindVideo(getMessageModel());
    }

    public final void bindVideo(NewChatModel messageModel) {
        ZDAttachment attachment = ZDAttachmentUtil.Companion.getAttachment(messageModel.getMessage());
        Chat chat = messageModel.getMessage().getChat();

        File file = new File(
                itemView.getContext().getFilesDir().getAbsolutePath() + "/" + chat.getAppId() + "/"
                        + chat.getMessageId() + "_" + new File(attachment.getName()).getName()
        );

        // Loader while the cached file is missing, button once it exists.
        if (!file.exists()) {
            downloadLoader.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);
        } else {
            downloadLoader.setVisibility(View.INVISIBLE);
            download.setVisibility(View.VISIBLE);
        }

        download.setImageResource(file.exists() ? R.drawable.zd_play_1 : R.drawable.zd_download_attachment);

        // The tag check sets the source and listeners once per file, so rebinding the same file
        // does not reset a video that is playing.
        if (file.exists() && (videoPreview.getTag() == null || !videoPreview.getTag().toString().equals(file.getAbsolutePath()))) {
            VideoView video = videoPreview;
            video.setTag(file.getAbsolutePath());
            video.setVideoURI(Uri.parse(file.getAbsolutePath()));
            video.setOnCompletionListener(mediaPlayer -> {
                seekBar.setProgress(0);
                download.setImageResource(R.drawable.zd_play_1);
                timer.stop();
            });
            // Once prepared, the length label is filled from the duration, the chronometer starts
            // and the seek bar is reset to 0 before its listener is attached.
            video.setOnPreparedListener(mediaPlayer -> {
                download.setImageResource(R.drawable.zd_play_1);
                length.setText(ZDUtil.INSTANCE.getDuration(videoPreview.getDuration()));
                startTimer();
                seekBar.setProgress(0);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress is taken as a percent, matching the division by 100 in
                        // onStopTrackingTouch and the multiplication by 100 in startTimer.
                        position = progress;
                        if (position == 100)
                            download.setImageResource(R.drawable.zd_play_1);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        download.setImageResource(R.drawable.zd_play_1);
                        timer.stop();
                        // Dragging pauses playback and the chronometer until the touch ends.
                        video.pause();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        video.start();
                        download.setImageResource(R.drawable.zd_play_2);
                        // Example: a 60000 ms video with position 25 gives ratio 0.25 and seeks to
                        // 15000 ms.
                        int duration = getVideoDuration();
                        double ratio = position / 100.0F;
                        video.seekTo((int) (duration * ratio));
                        timer.start();
                    }
                });
            });
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own; the button falls back to the play icon.
            video.setOnErrorListener((mediaPlayer, what, extra) -> {
                download.setImageResource(R.drawable.zd_play_1);
                timer.stop();
                return true;
            });
        }
    }

    public final int getVideoDuration() {
        return videoPreview.getDuration();
    }

    public final void startTimer() {
        timer.start();
        // On each tick the progress is recomputed from playback, e.g. 15000 of 60000 ms gives 0.25
        // and progress 25; setProgress then reports a changed value to onProgressChanged,
        // overwriting the increment on position. A duration of 0 gives NaN for position 0, which
        // roundToInt rejects, or infinity otherwise, which it clamps.
        timer.setOnChronometerTickListener(chronometer -> {
            position++;
            int rate = videoPreview.getDuration();
            double seekPos = videoPreview.getCurrentPosition() * 1.0 / rate;
            seekBar.setProgress(roundToInt(seekPos * 100));
        });
    }

    // Rounds to the nearest int, clamping to the int range; NaN is rejected.
    private static int roundToInt(double value) {
        // Math.round rounds halves up, e.g. 24.5 gives 25 and -0.5 gives 0; values beyond the int
        // range are clamped before the cast.
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("NaN cannot be rounded.");
        }
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round(value);
    }
}
