/*
 * Plays back the video or audio file at the "path" extra in a VideoView, with a play/pause icon, a
 * percent seek bar and elapsed and total time labels. A Chronometer tick drives the seek bar and
 * elapsed label while playing. showControls reveals the control bar and hides it again after a
 * delay if playback continues. When "isChooser" is true, a send button returns the path as "uri"
 * with RESULT_OK. Playback pauses in onPause and is released in onStop.
 */
package com.zoho.desk.filechooser;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

public class ZDFileChooserDetailedPreviewActivity extends AppCompatActivity {

    public TextView titleView;
    public String filePath;
    public String mimeType;
    public TextView startTimeView;
    public TextView endTimeView;
    public VideoView videoView;
    public ConstraintLayout controller;
    /**
     * Set from the "isChooser" extra. It only decides whether the send button is shown.
     */
    public boolean isChooser = false;
    public ImageView playIcon;
    public Chronometer timer;
    public SeekBar seekBar;
    public FloatingActionButton sendButton;

    /**
     * Holds the seek bar position in percent, 0 to 100. onProgressChanged writes it and
     * onStopTrackingTouch reads it to compute the seek target.
     */
    public int progress = 0;

    /**
     * Each call replaces the tick listener, so restarting after a pause leaves only one listener
     * active. Each tick maps position to percent: 30000 ms of 120000 ms gives 0.25, which rounds
     * to 25.
     */
    public final void startProgressTimer(){
        timer.start();
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                progress++;
                int duration  = videoView.getDuration();
                double distanceProgress = videoView.getCurrentPosition() * 1.0 / duration;
                seekBar.setProgress((int) Math.round(distanceProgress* 100));
                startTimeView.setText(ZDFileChooserUtil.getDuration(videoView.getCurrentPosition()));
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setStatusBarColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_PRIMARY_DARK));
        setContentView(R.layout.zd_activity_detailed_preview);

        findViewById(R.id.detail_preview).setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND));

        Intent intent = getIntent();
        String title = "";
        if(intent != null) {
            // The type may be null. It is only used at the end to tint the view for audio.
            this.mimeType = getIntent().getType();
            if(intent.hasExtra("path")){
                this.filePath = intent.getExtras().getString("path");
            }
            if(intent.hasExtra("isChooser")){
                this.isChooser = intent.getExtras().getBoolean("isChooser");
            }
            if(intent.hasExtra("fileName")){
                title = intent.getExtras().getString("fileName");
            }
        }

        Toolbar toolbar = findViewById(R.id.deskhelptoolbar);
        // Same action bar handling as the picker: a theme action bar hides the toolbar, otherwise
        // the toolbar is installed. Both paths leave getSupportActionBar non-null.
        if (getSupportActionBar() != null) {
            ZDFileChooserUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), title);
            toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar);
        }
        toolbar.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_PRIMARY));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleView = findViewById( R.id.helpcenter_title);
        videoView = findViewById( R.id.video_preview);
        timer = (Chronometer) findViewById(R.id.timmer);
        seekBar = (SeekBar) findViewById(R.id.progress);
        startTimeView = (TextView) findViewById(R.id.start_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        controller = (ConstraintLayout) findViewById(R.id.controller);
        playIcon = (ImageView) findViewById(R.id.play_icon);
        sendButton = findViewById(R.id.send);

        sendButton.setBackgroundTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));
        sendButton.setImageTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY)));

        if(this.isChooser){
            sendButton.setVisibility(View.VISIBLE);
        }else{
            sendButton.setVisibility(View.GONE);
        }

        titleView.setText(title);
        titleView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
        startTimeView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        startTimeView.setText("00:00");
        endTimeView.setText("00:00");
        endTimeView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));

        controller.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND));
        // The path is parsed as a URI string, so it may be a content or file URI.
        Uri uri = Uri.parse(filePath);
        videoView.setVideoURI(uri);
        // Start, seek and pause so the first frame is shown as a preview
        videoView.start();
        videoView.seekTo(1);
        videoView.pause();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the previewed path under "uri", which the picker's onActivityResult
                // forwards under code 100.
                Intent intent = new Intent();
                intent.putExtra("uri", filePath);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback and the icon, and stops or restarts the progress timer to
                // match. The total time is refreshed on each tap because the duration is known
                // once the media is prepared.
                if(videoView.isPlaying()){
                    playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
                    videoView.pause();
                    timer.stop();
                }else{
                    playIcon.setImageResource(R.drawable.zd_baseline_pause_circle_filled_24);
                    videoView.start();
                    startProgressTimer();
                }
                showControls(v);
                endTimeView.setText(ZDFileChooserUtil.getDuration(videoView.getDuration()));
            }
        });

        // At the end, the elapsed label shows the full duration and the controls stay visible,
        // because showControls hides them only while playing.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
                timer.stop();
                startTimeView.setText(ZDFileChooserUtil.getDuration(videoView.getDuration()));
                controller.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
            }
        });

        seekBar.setProgress(0);
        // Dragging pauses playback and the timer. Releasing resumes and seeks to the chosen
        // percent of the duration: 40 of a 50000 ms clip seeks to 20000 ms.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                progress = progressValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
                timer.stop();
                videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Playback restarts before the seek, and the timer is restarted after it so the
                // ticks follow the new position.
                videoView.start();
                playIcon.setImageResource(R.drawable.zd_baseline_pause_circle_filled_24);

                int duration  = videoView.getDuration();
                double distanceProgress = progress / 100f;
                videoView.seekTo((int) (duration * distanceProgress));
                startProgressTimer();
            }
        });

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the video toggles the controls: visible ones are hidden, hidden ones
                // are shown and auto-hide if still playing.
                if(controller.isShown()){

                    controller.setVisibility(View.INVISIBLE);
                    playIcon.setVisibility(View.GONE);

                }else{
                    showControls(v);
                }
            }
        });

        findViewById(R.id.detail_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the background behaves the same as a tap on the video.
                if(controller.isShown()){

                    controller.setVisibility(View.INVISIBLE);
                    playIcon.setVisibility(View.GONE);

                }else{
                    showControls(v);
                }
            }
        });

        if(mimeType != null){
            // Audio has no frames, so the view gets a solid color instead.
            if(this.mimeType.contains("audio")){
                videoView.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
            }
        }
    }

    /**
     * Shows the controls now and hides them after 3000 ms only if still playing, so a paused or
     * finished clip keeps them. Each call posts its own delayed check.
     */
    public final void showControls(View v){
        controller.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(videoView.isPlaying()){
                    controller.setVisibility(View.INVISIBLE);
                    playIcon.setVisibility(View.GONE);
                }
            }
        }, 3000);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        // The icon resets to play so the next tap resumes playback.
        playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
        videoView.pause();
        timer.stop();
        super.onPause();
    }

    @Override
    public final void onStop() {
        // Releases the player held by the VideoView.
        videoView.stopPlayback();
        super.onStop();
    }
}
