/*
 * Shows one media attachment in a carousel as a page that can play a locally stored video or audio
 * file and can carry a selection control. VideoCarouselFragmentFactory packs the layout, message,
 * chat layout and display flags into an argument bundle, onCreate unpacks them, and
 * onActivityCreated binds the views, looks for the file under the app's files directory and picks
 * the radio button or checkbox from the layout's JSON content. Playback wiring in initListeners is
 * attached only when that file exists. The play icon, seek bar, chronometer and auto-hiding
 * controller share the progress field and the videoView state. Selection changes go through a
 * fragment-scoped CarouselViewModel whose LiveData sets the check state again.
 */
package com.zoho.desk.conversation.carousel;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import kotlin.LazyKt;
import com.valvirio.android.ty4;
import com.google.gson.Gson;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.chat.view.DbChatViewModelFactory;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.util.ChatLayoutUtils;
import com.zoho.desk.conversation.util.StringUtil;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Hashtable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * One carousel page for a single media layout; all of its input arrives through the argument
 * bundle, so it must be created through VideoCarouselFragmentFactory for onCreate to find its
 * keys.
 */
public final class VideoCarouselFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    public ImageView playIcon;
    public VideoView videoView;
    public TextView descriptionText;
    public ProgressBar loader;
    public RadioButton radioButton;
    public CheckBox checkBox;
    public TextView pageText, startTimeText, endTimeText;
    public Chronometer timer;
    public SeekBar seekBar;
    /**
     * Shared by the seek bar and the chronometer: onProgressChanged stores each value the bar
     * reports, each tick increments it, and onStopTrackingTouch reads it as a percentage of the
     * duration.
     */
    public int progress;
    public ConstraintLayout controller;
    /**
     * Page label from the "position" argument, shown unchanged in pageText.
     */
    public String position;
    public Layout layout;
    public Message message;
    /**
     * Selection state of this page's layout; it starts from the argument and is replaced each time
     * the view model emits a message with a matching layout id, and null is shown as unchecked.
     */
    public ChatLayout chatLayout;
    /**
     * Sets both enabled and clickable on whichever selection control is shown; the click listeners
     * are attached either way.
     */
    public boolean isClickable;
    /**
     * Used with the literals "AUDIO" and "VIDEO" to choose the placeholder icon; when null, the
     * icon from the inflated layout stays.
     */
    public String mediaType;
    /**
     * Created on first use; requireContext makes this valid only while the fragment is attached,
     * which holds in onActivityCreated and in the click listeners, where the chain is first read.
     */
    public final Lazy dataStore = LazyKt.lazy(new Function0<NewChatDataStoreInterface>() {
        @Override
        public NewChatDataStoreInterface invoke() {
            NewChatDataStoreFactory.Companion companion = NewChatDataStoreFactory.Companion;
            Context context = requireContext();
            return companion.create(context);
        }
    });
    /**
     * Wraps the data store in the factory that ViewModelProvider uses to build CarouselViewModel.
     */
    public final Lazy presenter = LazyKt.lazy(new Function0<DbChatViewModelFactory>() {
        @Override
        public DbChatViewModelFactory invoke() {
            return new DbChatViewModelFactory((NewChatDataStoreInterface) dataStore.getValue());
        }
    });
    /**
     * The owner is this fragment, so each page gets its own CarouselViewModel, which survives
     * configuration changes with the page.
     */
    public final Lazy viewModel = LazyKt.lazy(new Function0<CarouselViewModel>() {
        @Override
        public CarouselViewModel invoke() {
            return new ViewModelProvider(VideoCarouselFragment.this, (DbChatViewModelFactory) presenter.getValue()).get(CarouselViewModel.class);
        }
    });
    public final Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.zd_fragment_video_carousel_viewer, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View mainView = getView();
        if (mainView != null) {
            View rootView = mainView.findViewById(R.id.carousel_bg);
            if (rootView != null) {
                rootView.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND));
            }
        }
        // Every lookup repeats the getView null check. Later code guards the text views,
        // radioButton and checkBox, but uses videoView, playIcon and loader directly, so the
        // inflated layout must contain those ids.
        videoView = (getView() != null) ? getView().findViewById(R.id.video_preview) : null;
        timer = (getView() != null) ? getView().findViewById(R.id.timmer) : null;
        seekBar = (getView() != null) ? getView().findViewById(R.id.progress) : null;
        startTimeText = (getView() != null) ? getView().findViewById(R.id.start_time) : null;
        endTimeText = (getView() != null) ? getView().findViewById(R.id.end_time) : null;
        controller = (getView() != null) ? getView().findViewById(R.id.controller) : null;
        if (controller != null) {
            controller.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND));
        }
        if (startTimeText != null) {
            startTimeText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        }
        if (endTimeText != null) {
            endTimeText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        }

        playIcon = (getView() != null) ? getView().findViewById(R.id.play_icon) : null;
        ImageView imageIcon = (getView() != null) ? getView().findViewById(R.id.image_type) : null;
        loader = (getView() != null) ? getView().findViewById(R.id.loader) : null;
        descriptionText = (getView() != null) ? getView().findViewById(R.id.description) : null;
        radioButton = (getView() != null) ? getView().findViewById(R.id.radio_button) : null;
        checkBox = (getView() != null) ? getView().findViewById(R.id.checkbox) : null;
        pageText = (getView() != null) ? getView().findViewById(R.id.page) : null;
        if (pageText != null) {
            pageText.setText(position);
        }
        if (pageText != null) {
            pageText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        }
        if (descriptionText != null) {
            descriptionText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        }
        // Gson parses the layout content as a raw Hashtable; the content must be a JSON object.
        // Only two keys are read: "value" for the description and "action" to choose the selection
        // control, and a missing key yields null.
        Hashtable<String, String> contentTable = gson.fromJson(layout.getContent(), (Type) Hashtable.class);

        final Message currentMessage = this.message;
        final Layout currentLayout = this.layout;
        this.message = currentMessage;
        this.layout = currentLayout;

        // For audio, the background and icon are set before the file check; if the file exists,
        // the branch below replaces the icon with the play icon.
        if (mediaType != null) {
            if (ty4.R(mediaType, "AUDIO", false, 2, null)) {
                videoView.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
                playIcon.setImageResource(R.drawable.zd_attachment_audio_type);
            }
        }

        // With no message the whole media setup is skipped, leaving the loader and play icon as
        // inflated.
        if (currentMessage != null) {
            // The file is expected at <filesDir>/<appId of the chat>/<layout id>, so the layout id
            // doubles as the stored file name.
            String dirPath = new File(requireContext().getFilesDir().getAbsolutePath(), currentMessage.getChat().getAppId()).getAbsolutePath();
            assert currentLayout != null;
            String fileName = currentLayout.getId();
            File file = new File(dirPath, fileName);
            // The file's presence decides the state: present gives a playable preview, absent
            // gives the type icon plus a visible loader, and no playback listeners are attached.
            if (file.exists()) {
                String filePath = file.getAbsolutePath();

                if (StringUtil.isNotEmpty(filePath)) {
                    Uri uri = Uri.parse(filePath);
                    videoView.setVideoURI(uri);
                    // Start, seek to the first frame and pause so a preview frame is shown
                    videoView.start();
                    videoView.seekTo(1);
                    videoView.pause();
                    // Called only after setVideoURI, since every listener it adds drives
                    // videoView.
                    initListeners();
                }

                // Runs whenever the file exists, switching from loading to a play icon.
                loader.setVisibility(View.GONE);
                playIcon.setVisibility(View.VISIBLE);
                playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
            } else {
                playIcon.setVisibility(View.VISIBLE);
                if (mediaType != null && ty4.R(mediaType, "AUDIO", false, 2, null)) {
                    playIcon.setImageResource(R.drawable.zd_attachment_audio_type);
                } else if (mediaType != null && ty4.R(mediaType, "VIDEO", false, 2, null)) {
                    playIcon.setImageResource(R.drawable.zd_attachment_video_type);
                }
                loader.setVisibility(View.VISIBLE);
            }
        }

        // A missing "value" key leaves description null, and TextView shows null as empty text.
        String description = contentTable.get("value");
        if (descriptionText != null) {
            descriptionText.setText(description);
        }
        // In the "REPLY" branch the radio button is shown and the checkbox hidden; "SELECT" does
        // the reverse. An action reaching neither branch leaves both controls as inflated.
        if (ty4.x(contentTable.get("action"), "REPLY", false, 2, null)) {
            if (radioButton != null) {
                radioButton.setVisibility(View.VISIBLE);
            }
            if (radioButton != null) {
                radioButton.setEnabled(isClickable);
            }
            if (radioButton != null) {
                radioButton.setClickable(isClickable);
            }
            if (radioButton != null) {
                if (chatLayout != null) {
                    radioButton.setChecked(chatLayout.isSelected());
                } else {
                    radioButton.setChecked(false);
                }
            }
            if (checkBox != null) {
                checkBox.setVisibility(View.GONE);
            }


        } else if (ty4.x(contentTable.get("action"), "SELECT", false, 2, null)) {
            if (checkBox != null) {
                checkBox.setVisibility(View.VISIBLE);
            }
            if (checkBox != null) {
                if (chatLayout != null) {
                    checkBox.setChecked(chatLayout.isSelected());
                } else {
                    checkBox.setChecked(false);
                }
            }
            if (checkBox != null) {
                checkBox.setEnabled(isClickable);
            }
            if (checkBox != null) {
                checkBox.setClickable(isClickable);
            }
            if (radioButton != null) {
                radioButton.setVisibility(View.GONE);
            }

        }
        if (radioButton != null) {
            // A click asks for the opposite of the current selection. The view model then pushes
            // the new state back through the observer below. Picks go into the screen's current
            // message, which all pages share, so a pick made on another page is kept.
            radioButton.setOnClickListener(v -> {
                // A RadioButton never unchecks itself on click, so the requested state is taken
                // from chatLayout instead of the widget; with chatLayout null the click does
                // nothing.
                if (chatLayout != null) ChatLayoutUtils.updateSelection(((ZDCarouselActivity) requireActivity()).message, currentLayout, (CarouselViewModel) viewModel.getValue(), !chatLayout.isSelected());
            });
        }
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only react to user interaction, not to programmatic state changes
                if (buttonView.isPressed()) {
                    // Needs message, layout and chatLayout all set; otherwise the widget shows the
                    // new check but no selection is sent.
                    if (currentMessage != null && currentLayout != null && chatLayout != null) {
                        ChatLayoutUtils.updateSelection(((ZDCarouselActivity) requireActivity()).message, currentLayout, (CarouselViewModel) viewModel.getValue(), isChecked);
                    }
                }
            });
        }

        ((CarouselViewModel) viewModel.getValue()).loadMessage(message.getChat().getMessageId());
        ((CarouselViewModel) viewModel.getValue()).getLayoutsLiveData().observe(getViewLifecycleOwner(), new Observer() {
            // Bound to the view lifecycle owner, so emissions stop once this page's view is
            // destroyed; each emission carries the whole message with all of its layouts.
            @Override
            public final void onChanged(Object object) {
                final Message it = (Message) object;
                if (it != null) {
                    for (Layout l : it.getLayouts()) {
                        // Only the emitted layout whose id matches this page's layout updates the
                        // check state, from its chatLayout, which this page takes. Other layouts
                        // in the message are ignored.
                        if (ty4.x(layout == null ? null : layout.getId(), l.getId(), false, 2, null)) {
                            // getLayouts and getChatLayouts are read as parallel lists: a match at
                            // index 2 takes getChatLayouts().get(2).
                            chatLayout = it.getChatLayouts().get(it.getLayouts().indexOf(l));
                            CompoundButton actionBtn = null;
                            // The control is chosen again from the action, exactly as at setup, so
                            // an emission only touches the control that is visible.
                            if (ty4.x(contentTable.get("action"), "REPLY", false, 2, null)) {
                                actionBtn = radioButton;
                            } else if (ty4.x(contentTable.get("action"), "SELECT", false, 2, null)) {
                                actionBtn = checkBox;
                            }
                            // This programmatic setChecked happens while the box is not pressed,
                            // so the checkbox listener ignores it and the state is not sent back
                            // to the view model.
                            if (actionBtn != null && chatLayout != null) {
                                actionBtn.setChecked(chatLayout.isSelected());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            layout = requireArguments().getParcelable("layout");
            chatLayout = requireArguments().getParcelable("chatLayout");
            position = requireArguments().getString("position");
            message = requireArguments().getParcelable("message");
            isClickable = requireArguments().getBoolean("isClickable");
            requireArguments().getInt("pos");
            mediaType = requireArguments().getString("type");
        }
    }

    /**
     * Attaches playback, seek, completion and tap-to-toggle handling. It expects videoView,
     * playIcon, timer, seekBar, startTimeText, endTimeText and controller to be bound already.
     */
    public void initListeners() {
        assert playIcon != null;
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Toggling follows the player's own isPlaying state, so the icon and chronometer
                // follow playback even after completion or onPause.
                if (videoView.isPlaying()) {
                    playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
                    videoView.pause();
                    timer.stop();
                } else {
                    playIcon.setImageResource(R.drawable.zd_baseline_pause_circle_filled_24);
                    videoView.start();
                    startTimer();
                }
                showControls(it);
                assert endTimeText != null;
                endTimeText.setText(ZDUtil.INSTANCE.getDuration(videoView.getDuration()));
            }
        });


        // On completion the controls stay visible, the chronometer stops and the start label is
        // set to the full duration, so both time labels read the same.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mp) {
                playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
                timer.stop();
                startTimeText.setText(ZDUtil.INSTANCE.getDuration(videoView.getDuration()));
                controller.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
            }
        });
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records changes from both the user and startTimer's setProgress, so it holds the
                // last position the bar showed.
                VideoCarouselFragment.this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback and the chronometer stop while the thumb is dragged, so no tick moves
                // the bar under the finger.
                playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
                assert timer != null;
                timer.stop();
                assert videoView != null;
                videoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                assert videoView != null;
                videoView.start();
                assert playIcon != null;
                playIcon.setImageResource(R.drawable.zd_baseline_pause_circle_filled_24);
                int totalDuration = videoView.getDuration();
                // Seek bar progress is a percentage of the total duration
                double progress = VideoCarouselFragment.this.progress / 100.0F;
                videoView.seekTo((int) (totalDuration * progress));
                assert timer != null;
                timer.start();
            }
        });
        assert videoView != null;
        // A tap on the video toggles the controls: visible ones are hidden at once, hidden ones
        // are shown with the delayed auto-hide.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                assert controller != null;
                if (controller.isShown()) {
                    assert controller != null;
                    controller.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                } else {
                    showControls(it);
                }
            }
        });

        View mainView = getView();
        if (mainView != null) {
            // The detail_preview area gets the same toggle as the video, so a tap there also shows
            // or hides the controls.
            View view = mainView.findViewById(R.id.detail_preview);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        assert controller != null;
                        if (controller.isShown()) {
                            assert controller != null;
                            controller.setVisibility(View.GONE);
                            playIcon.setVisibility(View.GONE);
                        } else {
                            showControls(it);
                        }
                    }
                });
            }
        }
    }

    /**
     * The hide is posted on the tapped view. Each call queues its own check, so taps at 0 s and 2
     * s check at 3 s and 5 s. If playback is paused when a check runs, the controls stay visible.
     */
    public void showControls(final View it) {
        assert controller != null;
        controller.setVisibility(View.VISIBLE);
        assert playIcon != null;
        playIcon.setVisibility(View.VISIBLE);

        // Hide the controls again after three seconds if playback is still running
        (it).postDelayed(new Runnable() {
            public void run() {
                assert videoView != null;
                if (videoView.isPlaying()) {
                    assert controller != null;
                    controller.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                }
            }
        }, 3000L);
    }

    /**
     * Each call installs the tick listener again, replacing the previous one. Per tick the bar
     * follows the real player position, not the tick count.
     */
    public void startTimer() {
        assert timer != null;
        timer.start();
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public final void onChronometerTick(Chronometer chrono) {
                progress++;
                int totalDuration = videoView.getDuration();
                int currentProgress = videoView.getCurrentPosition();
                // For example, 15000 ms into 60000 ms gives 0.25 and a bar value of 25; with a
                // position and duration of 0 the NaN rounds to 0.
                double progressPercent = (double) currentProgress * 1.0 / totalDuration;
                assert seekBar != null;
                seekBar.setProgress((int) Math.round(progressPercent * 100));
                assert startTimeText != null;
                startTimeText.setText(ZDUtil.INSTANCE.getDuration(videoView.getCurrentPosition()));
            }
        });
    }

    @Override
    public void onPause() {
        assert playIcon != null;
        playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
        assert videoView != null;
        videoView.pause();
        assert timer != null;
        timer.stop();
        super.onPause();
    }

    @Override
    public void onStop() {
        assert videoView != null;
        videoView.stopPlayback();
        super.onStop();
    }

    /**
     * Its bundle keys match those read in onCreate; mediaType is stored under "type".
     */
    public static abstract class VideoCarouselFragmentFactory {
        public static VideoCarouselFragment newInstance(Layout layout, Message message, ChatLayout chatLayout, boolean isClickable, String position, String mediaType, int pos) {
            VideoCarouselFragment videoCarouselFragment = new VideoCarouselFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("layout", layout);
            bundle.putString("position", position);
            bundle.putParcelable("message", message);
            bundle.putBoolean("isClickable", isClickable);
            bundle.putParcelable("chatLayout", chatLayout);
            bundle.putString("type", mediaType);
            bundle.putInt("pos", pos);
            videoCarouselFragment.setArguments(bundle);
            return videoCarouselFragment;
        }
    }
}
