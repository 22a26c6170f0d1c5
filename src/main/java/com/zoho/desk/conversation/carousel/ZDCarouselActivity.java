/*
 * Shows a full-screen preview of a message's carousel items, with Cancel and Submit actions.
 * onCreate themes the toolbar and buttons and reads messageId, type, position and isClickable from
 * the launching Intent. It then asks CarouselViewModel to load the message and observes that
 * model's LiveData. When the message arrives, onMessageLoaded passes it to CarouselPagerAdapter,
 * moves to the starting page, reports page changes back through the view model and wires the
 * buttons. Later updates to the message list only refresh the Submit button. Submit returns the
 * message as the result with RESULT_OK, and only when at least one selected image, video or audio
 * item has a value.
 */
package com.zoho.desk.conversation.carousel;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.content.res.AppCompatResources;
import kotlin.LazyKt;
import com.google.gson.Gson;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory;
import com.zoho.desk.conversation.chat.view.ChatViewModelFactory;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.util.ChatLayoutCounter;
import com.zoho.desk.conversation.util.ZDColorUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum;
import com.zoho.gc.gc_base.ZohoGCUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

public final class ZDCarouselActivity extends AppCompatActivity {

    public ImageView backButton;
    public Button cancelButton, submitButton;
    public ViewPager viewPager;
    public CarouselPagerAdapter pagerAdapter;
    /**
     * Starts as the page index from the Intent and is overwritten on every page selection, so a
     * later load returns to the page last shown.
     */
    public int currentPosition;
    public boolean clickable;
    public String type, messageId;
    public Message message;
    /**
     * Built on first access; the viewModel initializer below reads this factory, so the factory is
     * created the first time the view model is requested.
     */
    public final Lazy<ChatViewModelFactory> chatView = LazyKt.lazy(() -> new ChatViewModelFactory(
            NewChatDataStoreFactory.Companion.create(ZDCarouselActivity.this)));

    /**
     * The ViewModelProvider is scoped to this activity, so the same CarouselViewModel instance is
     * returned on every call and survives configuration changes.
     */
    public final Lazy<CarouselViewModel> viewModel = LazyKt.lazy(() -> new ViewModelProvider(
            ZDCarouselActivity.this, getChatView()).get(CarouselViewModel.class));

    /**
     * getViewModel mehod returns the CarouselViewModel instance.
     */
    private CarouselViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * getChatView mehod returns the ChatViewModelFactory instance.
     */
    private ChatViewModelFactory getChatView() {
        return chatView.getValue();
    }

    /**
     * Method is triggered when the activity is created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The current night-mode bits of uiMode are stored before super.onCreate and before any
        // ZDThemeUtil colour is read below.
        ZohoGCUtil.setNightModeFlags(
                (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
        );
        super.onCreate(savedInstanceState);

        // Set the status bar color using the theme color
        getWindow().setStatusBarColor(ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_PRIMARY_DARK));
        setContentView(R.layout.activity_zd_carousel);

        // All view lookup, theming and observer registration run in one try block; an exception
        // stops the remaining steps, but the activity stays open.
        try {
            backButton = findViewById(R.id.back);

            // A single enabled-state entry means the back icon is tinted with the primary text
            // colour whenever it is enabled.
            int[][] defaultColorStates = { new int[] { android.R.attr.state_enabled } };
            int[] defaultColorValue = {
                    ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.TEXT_COLOR_PRIMARY)
            };
            ColorStateList defaultTintState = new ColorStateList(defaultColorStates, defaultColorValue);
            backButton.setImageTintList(defaultTintState);

            Toolbar toolbar = findViewById(R.id.desktoolbar);
            TextView titleTextView = findViewById(R.id.title);

            // If the theme already provides an action bar, the back icon and PREVIEW label go
            // there and the layout's own toolbar is hidden; otherwise that toolbar is installed as
            // the action bar with the same back icon.
            if (getSupportActionBar() != null) {
                ZDUtil.INSTANCE.setActionBarIcon(
                        R.drawable.zd_baseline_arrow_back_24,
                        getSupportActionBar(),
                        ZDResourceUtil.renderLabel(ZDResourceName.PREVIEW)
                );
                toolbar.setVisibility(View.GONE);
            } else {
                // Set the toolbar and its content
                Drawable icon = AppCompatResources.getDrawable(this, R.drawable.zd_baseline_arrow_back_24);
                setSupportActionBar(toolbar);

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setHomeAsUpIndicator(icon);
                }
            }

            // The title is turned off here because titleTextView shows the PREVIEW label instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            titleTextView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_ON_PRIMARY));

            // Set the toolbar background color using the theme color
            toolbar.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_PRIMARY));
            cancelButton = findViewById(R.id.cancel);
            if (cancelButton != null) {
                cancelButton.setText(ZDResourceUtil.renderLabel(ZDResourceName.CANCEL));
            }
            titleTextView.setText(ZDResourceUtil.renderLabel(ZDResourceName.PREVIEW));
            submitButton = findViewById(R.id.done);
            if (submitButton != null) {
                submitButton.setText(ZDResourceUtil.renderLabel(ZDResourceName.SUBMIT));
            }

            // Cancel and Submit get the same background and text selectors, with the on-primary
            // and accent colours swapped between background and text.
            ZDColorUtil.INSTANCE.createSkipBgSelector(
                    ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_ON_PRIMARY),
                    ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_ACCENT),
                    cancelButton
            );

            ZDColorUtil.INSTANCE.createSkipTextSelector(
                    ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_ACCENT),
                    ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_ON_PRIMARY),
                    cancelButton
            );

            ZDColorUtil.INSTANCE.createSkipBgSelector(
                    ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_ON_PRIMARY),
                    ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_ACCENT),
                    submitButton
            );

            ZDColorUtil.INSTANCE.createSkipTextSelector(
                    ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_ACCENT),
                    ZDThemeUtil.INSTANCE.getColor(ZDColorEnum.COLOR_ON_PRIMARY),
                    submitButton
            );

            viewPager = findViewById(R.id.pager);
            Intent intent = getIntent();

            // With no Intent, no adapter or observers are set up, so the pager stays empty.
            if (intent != null) {
                if (intent.hasExtra("messageId")) {
                    messageId = intent.getStringExtra("messageId");
                    // Loading starts before the observers are registered; LiveData hands the
                    // latest value to an observer when it becomes active, so an early result is
                    // still delivered.
                    getViewModel().loadMessage(messageId);
                }
                if (intent.hasExtra("type")) {
                    type = intent.getStringExtra("type");
                }
                // Defaults: the first page, and a non-clickable preview that keeps Submit
                // disabled.
                currentPosition = intent.getIntExtra("position", 0);
                clickable = intent.getBooleanExtra("isClickable", false);

                pagerAdapter = new CarouselPagerAdapter(getSupportFragmentManager(), clickable);
                viewPager.setAdapter(pagerAdapter);

                observeViewModel();
            }
        } catch (Exception e) {
        }
    }


    /**
     * observeViewModel method is used for observing the changes in the ViewModel's LiveData.
     */
    public final void observeViewModel() {
        // The layouts LiveData delivers the loaded Message itself, which is cast and passed to
        // onMessageLoaded.
        getViewModel().getLayoutsLiveData().observe(this, layouts ->
                onMessageLoaded(this, (Message) layouts)
        );
        getViewModel().getMessageLiveData().observe(this, messages -> {
              onItemsChanged((ArrayList) messages);
        });
    }

    /**
     * onItemsChanged method is used for resetting the send button.
     */
    private void onItemsChanged(ArrayList messages) {
        // The emitted list itself is not used; any change only re-checks the selection state for
        // the Submit button.
        updateSubmitButton();
    }

    /**
     * onMessageLoaded method binds the loaded message to the pager and sets up the buttons.
     */
    private static void onMessageLoaded(ZDCarouselActivity activity, Message message) {
        // A null emission is ignored, so the pager keeps its previous content.
        if (message != null) {
            activity.message = message;
            // The message is stored on the activity first, because getSelectedValue and
            // updateSubmitButton read activity.message.
            activity.pagerAdapter.updateData(activity.message, activity.type);

            View currentView = activity.viewPager;
            // setCurrentItem is posted to the pager's queue, so it runs after this call, once the
            // adapter has been given the new data.
            currentView.postDelayed(() -> {
                activity.viewPager.setCurrentItem(activity.currentPosition);
            }, 1L);

            ViewPager viewPager = activity.viewPager;
            // Another listener is added on every non-null load; each listener posts the selected
            // index to the view model's carousel LiveData and records it in currentPosition.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    activity.getViewModel().getCarouselLiveData().postValue(position);
                    activity.currentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Buttons are wired only after a message is present, since updateSubmitButton reads
            // the message's layouts.
            activity.setupClickListeners();
        }
    }

    /**
     * setupClickListeners method is used for setting the click listeners to the buttons.
     */
    public final void setupClickListeners() {
        submitButton.setOnClickListener(v -> onSubmitClick(this, v));
        cancelButton.setOnClickListener(v -> onCancelClick(this, v));
        backButton.setOnClickListener(v -> onBackClick(this, v));
        updateSubmitButton();
    }

    /**
     * Method to get the selected values of the carousel items.
     *
     * @return the string
     */
    public final String getSelectedValue() {
        // Walks the message's full layout list, not the type-filtered pager list, keeping
        // chatLayouts in step by index. For each selected IMAGE, VIDEO or AUDIO item, it parses
        // the content JSON and takes its "value" entry. The values are joined with commas: if
        // items 0 and 2 are selected with values "a" and "c", the result is "a,c". It returns an
        // empty string when nothing qualifies.
        StringBuilder selectedValue = new StringBuilder();
        Gson gson = new Gson();
        List<Layout> layouts = message.getLayouts();
        List<ChatLayout> chatLayouts = message.getChatLayouts();
        int position = 0;
        for (Layout ldd : layouts) {
            if (chatLayouts.get(position++).isSelected() &&
                    (Objects.equals(ldd.getType(), "IMAGE") || Objects.equals(ldd.getType(), "VIDEO") ||
                            Objects.equals(ldd.getType(), "AUDIO"))) {
                Hashtable<String, String> map = gson.fromJson(ldd.getContent(), Hashtable.class);
                String value = map.get("value");
                // A comma is added only before the second and later values, so there is no leading
                // or trailing separator.
                if (selectedValue.toString().length() != 0) {
                    selectedValue.append(",");
                }
                selectedValue.append(value);
            }
        }
        return selectedValue.toString();
    }

    /**
     * onSubmitClick method triggered when the Submit button is clicked.
     */
    private static void onSubmitClick(ZDCarouselActivity activity, View view) {
        String selectedValue = activity.getSelectedValue();
        // Clicks do nothing while the selection is empty; the result carries the whole message
        // under the "message" extra rather than the joined string.
        if (selectedValue.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("message", activity.message);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * onCancelClick method triggered when the Cancel button is clicked.
     */
    private static void onCancelClick(ZDCarouselActivity activity, View view) {
        // Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
        activity.finish();
    }

    /**
     * onBackClick method triggered when the Back button is clicked.
     */
    private static void onBackClick(ZDCarouselActivity activity, View view) {
        // Behaves the same as Cancel: it finishes with no result set.
        activity.finish();
    }

    /**
     * onOptionsItemSelected method used for handling the menu items.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int itemId = item.getItemId();
        // The action-bar up arrow closes the activity, like the back and cancel buttons.
        if (itemId == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * updateSubmitButton method is used for updating the submit button.
     */
    public final void updateSubmitButton() {
        String selectedValue = getSelectedValue();
        // Submit is enabled only when the activity was launched as clickable and at least one
        // selected item yields a value.
        boolean shouldEnable = clickable && (selectedValue.length() != 0);
        submitButton.setClickable(shouldEnable);
        submitButton.setEnabled(shouldEnable);
        // The count comes from ChatLayoutCounter over the same two lists; with 2 selected actions,
        // the button reads the SUBMIT label followed by " (2)".
        int selectedCount = ChatLayoutCounter.countSelectedActions(
                message.getLayouts(),
                message.getChatLayouts()
        );
        if (selectedCount > 0) {
            submitButton.setText(
                    ZDResourceUtil.renderLabel(ZDResourceName.SUBMIT) +
                            " (" + selectedCount + ")"
            );
        } else {
            submitButton.setText(ZDResourceUtil.renderLabel(ZDResourceName.SUBMIT));
        }
    }
}
