/*
 * Wraps a VideoView in a layout that plays either video or audio, with a seek bar, a chronometer,
 * a duration label and play and pause icons. Each constructor inflates the layout and calls
 * initPlayer, which reads the media type and path attributes and then runs renderView. renderView
 * looks up and tints the child views, sizes the timeline through type, and attaches the playback,
 * seek and click listeners when a path is set. Playback state is shared through the preview, the
 * timer and the seek bar: start and resume rebase the chronometer on the current position, and its
 * ticks move the seek bar as a percentage of the duration. The download flag chooses between the
 * progress indicator and the audio play icon.
 */
package com.zoho.desk.filechooser

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat

import com.zoho.desk.conversation.util.ZDUIUtil
import com.zoho.gc.gc_base.ZDThemeUtil

import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class ZDMediaPlayer : ConstraintLayout {
    var videoPreview: VideoView? = null
    private var length: TextView? = null
    private var audioPlayIcon: ImageView? = null
    private var playAction: ImageView?=null
    var timer: Chronometer? = null
    /**
     * Last seek bar value reported by the listener, read when the touch ends to compute the seek
     * target.
     */
    private var progress = 0
    /**
     * A value matching neither VIDEO nor AUDIO is treated as audio by loaderVisibility and as
     * video for the label colour, and it leaves the timeline weight unchanged in type.
     */
    private var mediaType = VIDEO
    private var audioDownloadIndicator: ProgressBar? = null
    /**
     * Read from the path attribute; the preview gets a video URI and listeners only when this is
     * non-null at renderView time.
     */
    var path: String? = null
    var uri: Uri = Uri.parse("")
    /**
     * When true, the download indicator replaces the audio play icon; see loaderVisibility.
     */
    private var downloadLoader = false

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.zd_media_player_layout, this)
        initPlayer(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.zd_media_player_layout, this)
        initPlayer(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.zd_media_player_layout, this)
        initPlayer(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        inflate(context, R.layout.zd_media_player_layout, this)
        initPlayer(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Playback position in milliseconds, or 0 when there is no preview.
     */
    private fun getCurrentPosition(): Int = videoPreview?.currentPosition ?: 0

    private fun initPlayer(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ZDMediaPlayer)
        mediaType = typeArray.getString(R.styleable.ZDMediaPlayer_mediaType) ?: VIDEO
        path = typeArray.getString(R.styleable.ZDMediaPlayer_path)
        renderView()
        typeArray.recycle()
    }

    private fun loaderVisibility() {
        audioDownloadIndicator?.visibility = if (downloadLoader) {
            View.VISIBLE
        } else {
            View.GONE
        }
        audioPlayIcon?.visibility = if (downloadLoader) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The audio control container shows for every type but VIDEO, and the overlay play button
        // only for VIDEO, so exactly one of the two is visible.
        findViewById<ConstraintLayout>(R.id.audio_action_icon)!!.visibility = if (mediaType == VIDEO) View.GONE else View.VISIBLE
        playAction?.visibility = if (mediaType == VIDEO) View.VISIBLE else View.GONE

    }

    private fun renderView() {
        // Each child is looked up with a non-null assertion, so the inflated layout must contain
        // every one of these ids.
        videoPreview = findViewById(R.id.video_preview)!!
        val timelineView = findViewById<AppCompatSeekBar>(R.id.audio_progress)!!
        timelineView.progressDrawable.setColorFilter(
            ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT),
            PorterDuff.Mode.MULTIPLY
        )
        timelineView.thumbTintList=ZDUIUtil.getTintColorList(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))

        length = findViewById(R.id.length)!!
        // Audio draws the duration in the secondary text colour; other types draw it white over
        // the video.
        length?.setTextColor(
            if (mediaType == AUDIO) ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY) else Color.WHITE
        )
        audioPlayIcon = findViewById(R.id.play_status_icon)!!
        playAction=findViewById(R.id.play_action)!!
        audioPlayIcon?.imageTintList=ZDUIUtil.getTintColorList(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
        timer = findViewById(R.id.timer)!!
        audioDownloadIndicator = findViewById(R.id.audio_download_indicator)!!
        DrawableCompat.setTint(audioDownloadIndicator!!.indeterminateDrawable, ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
        // type runs before the listeners are attached, so the preview height and timeline weight
        // already match the media type.
        type()
        path?.let { path ->
            videoPreview?.let { preview ->
                preview.tag=path
                preview.setVideoURI(Uri.parse(path))
                // On completion the bar returns to zero and both icons return to play, while the
                // chronometer stops where it was.
                preview.setOnCompletionListener {
                    timelineView.progress = 0
                    timer?.stop()
                    audioPlayIcon?.setImageResource(R.drawable.zd_play)
                    playAction?.setImageResource(R.drawable.zd_baseline_play_circle_filled_24)
                }
                preview.setOnPreparedListener {
                    // The label is filled only once the media is prepared, since the duration is
                    // read from the prepared preview.
                    length?.text = getDuration(duration().toLong())
                }
                preview.setOnErrorListener(MediaPlayer.OnErrorListener { _, _, _ ->
                    timer?.stop()
                    audioPlayIcon?.setImageResource(R.drawable.zd_play)
                    playAction?.setImageResource(R.drawable.zd_baseline_play_circle_filled_24)
                    // Returning true reports the error as handled to the media player.
                    true
                })
                timelineView.progress = 0
                timelineView.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        newProgress: Int,
                        fromUser: Boolean
                    ) {
                        // Only stores the value; seeking happens when the touch ends.
                        progress = newProgress
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        // Playback and the chronometer pause while the thumb is dragged.
                        timer?.stop()
                        preview.pause()
                        audioPlayIcon?.setImageResource(R.drawable.zd_play)
                        playAction?.setImageResource(R.drawable.zd_baseline_play_circle_filled_24)
                    }

                    // Maps the stored progress, taken as a percentage, onto the duration: with
                    // progress 40 and a 120000 ms duration, percent is 0.4 and the preview seeks
                    // to 48000 ms. startTimer follows seekTo and bases the chronometer on the
                    // position the preview then reports.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        preview.start()
                        val duration = duration()
                        val percent = (progress / 100f).toDouble()
                        val currentPosition = (duration * percent).toInt()
                        preview.seekTo(currentPosition)
                        startTimer()
                        audioPlayIcon?.setImageResource(R.drawable.zd_pause)
                        playAction?.setImageResource(R.drawable.zd_pause_video)
                    }

                })
                // Tapping the video toggles the overlay play button without changing playback.
                preview.setOnClickListener {
                    playAction?.visibility=if(playAction?.visibility==View.VISIBLE){
                    View.GONE
                    }else{
                    View.VISIBLE
                    }
                }
            }
        }


        audioPlayIcon!!.setOnClickListener {
            if (isPlaying()) {
                pause()
                audioPlayIcon?.setImageResource(R.drawable.zd_play)
            } else {
                start()
                audioPlayIcon?.setImageResource(R.drawable.zd_pause)
            }
        }

        // The overlay button hides itself while video plays and stays visible while paused; a tap
        // on the preview brings it back.
        playAction?.setOnClickListener{
            if (isPlaying()) {
                pause()
                playAction?.setImageResource(R.drawable.zd_baseline_play_circle_filled_24)
                playAction?.visibility=View.VISIBLE
            } else {
                start()
                playAction?.setImageResource(R.drawable.zd_pause_video)
                playAction?.visibility=View.GONE
            }
        }
        loaderVisibility()
    }


    private fun startTimer() {
        val timelineView = findViewById<AppCompatSeekBar>(R.id.audio_progress)!!
        // Setting the base to now minus the playback position makes the chronometer show that
        // position: 30000 ms in, it starts at 00:30.
        timer?.base = SystemClock.elapsedRealtime() - getCurrentPosition()
        timer?.start()
        // Each call replaces the tick listener. Every tick maps the position to a percentage of
        // the duration, so 30000 of 120000 ms sets the bar to 25.
        timer?.setOnChronometerTickListener {
            val duration = duration()
            val progress = (getCurrentPosition() * 1.0 / duration * 100)
            timelineView.progress = progress.roundToInt()
        }
    }

    private fun stopTimer() {
        timer?.stop()
    }

    private fun type() {
        val timelineView = findViewById<AppCompatSeekBar>(R.id.audio_progress)!!
        val timelineLayout = timelineView.layoutParams as ConstraintLayout.LayoutParams
        // Video gives the timeline a 0.9 horizontal weight. Audio gives it 0.5 and sets the
        // preview to one pixel tall, so only the controls take space.
        if (mediaType == VIDEO) {
            timelineLayout.horizontalWeight = 0.9f
        } else if (mediaType == AUDIO) {
            videoPreview?.let { preview ->
                val videoLayout = preview.layoutParams as ConstraintLayout.LayoutParams
                videoLayout.height = 1
            }
            timelineLayout.horizontalWeight = 0.5f
        }
        // Reassigning the params makes the layout pick up the changed weight.
        timelineView.layoutParams = timelineLayout
    }

    /**
     * Unlike setDownloadLoader, this refreshes the indicator and icon visibility at once.
     */
    fun downloadLoader(loading: Boolean) {
        downloadLoader = loading
        loaderVisibility()
    }

    companion object {
        const val VIDEO = "video"
        const val AUDIO = "audio"
    }

    fun getDownloadLoader(): Boolean = downloadLoader

    fun isPlaying() = videoPreview?.isPlaying ?: false

    /**
     * Falls back to -1 when there is no preview.
     */
    fun duration() = videoPreview?.duration ?: -1

    /**
     * Sets both icons to pause, starts the preview, then rebases the chronometer on the current
     * position.
     */
    fun start() {
        audioPlayIcon?.setImageResource(R.drawable.zd_pause)
        playAction?.setImageResource(R.drawable.zd_pause_video)
        videoPreview?.start()
        startTimer()
    }

    fun pause() {
        audioPlayIcon?.setImageResource(R.drawable.zd_play)
        playAction?.setImageResource(R.drawable.zd_baseline_play_circle_filled_24)
        videoPreview?.pause()
        timer?.stop()
    }

    /**
     * Calls resume on the preview and then start, and rebases the chronometer the same way start
     * does.
     */
    fun resume() {
        audioPlayIcon?.setImageResource(R.drawable.zd_pause)
        playAction?.setImageResource(R.drawable.zd_pause_video)
        videoPreview?.resume()
        videoPreview?.start()
        startTimer()
    }

    fun stop() {
        audioPlayIcon?.setImageResource(R.drawable.zd_play)
        playAction?.setImageResource(R.drawable.zd_baseline_play_circle_filled_24)
        // stopPlayback releases the preview's player; stopTimer only halts the chronometer,
        // leaving the bar and the label as they were.
        videoPreview?.stopPlayback()
        stopTimer()
    }

    /**
     * Formats milliseconds as mm:ss below one hour and as hh:mm:ss otherwise, subtracting the
     * whole larger units: 125000 ms gives 02:05 and 3725000 ms gives 01:02:05.
     */
    fun getDuration(value: Long): String {
        val duration = if (TimeUnit.MILLISECONDS.toHours(value) == 0L) {
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(value) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        value
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(value) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(value)
                )
            )
        } else {
            String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(value),
                TimeUnit.MILLISECONDS.toMinutes(value) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        value
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(value) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(value)
                )
            )
        }
        return duration
    }

    /**
     * Runs type and then renderView, which calls type again and reattaches the video URI and all
     * listeners, so the label colour and icon visibility follow the new type.
     */
    fun setMediaType(value: String) {
        mediaType = value
        type()
        renderView()
    }

    /**
     * Only stores the flag; the views change on the next loaderVisibility call, such as from
     * downloadLoader or renderView.
     */
    fun setDownloadLoader(value: Boolean) {
        downloadLoader = value
    }
}
