/*
 * Shows one page of an image carousel as a fragment. It reads a layout, its chat layout, a page
 * label, the owning message and a clickable flag from its arguments, then themes and binds its
 * views once the activity exists. The layout's JSON content is parsed into a table whose "value"
 * and "action" keys fill the description and pick a radio button (REPLY) or a checkbox (SELECT). A
 * cached image file, when present, is loaded with Glide. The fragment then loads the message by id
 * through a CarouselViewModel and re-syncs the selection control each time that message is
 * emitted, while user clicks write selections through ChatLayoutUtils into the hosting
 * ZDCarouselActivity's message.
 */
package com.zoho.desk.conversation.carousel;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.valvirio.android.StringUtils;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.chat.view.DbChatViewModelFactory;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.util.ChatLayoutUtils;
import com.zoho.gc.gc_base.ZDThemeUtil;
import com.zoho.gc.gc_base.ZohoGCUtil;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.Hashtable;

import kotlin.Lazy;

public final class ImageCarouselFragment extends Fragment {

    public Layout layout;

    public ChatLayout chatLayout;

    /**
     * Page label such as a counter, shown as given in the page text view.
     */
    public String position;

    public Message message;

    /**
     * Sets both enabled and clickable on whichever selection control is shown, so false leaves the
     * current choice visible but read-only.
     */
    public boolean clickable;

    public ProgressBar loader;

    public ImageView previewImage;

    public ImageView typeIcon;

    public CheckBox checkBox;

    public RadioButton radioButton;

    public TextView pageText;

    public TextView descriptionText;

    /**
     * Parses the layout's content string into a Hashtable in onActivityCreated.
     */
    public final Gson gson = new Gson();

    /**
     * The three lazies form a chain created on first use: the data store needs requireContext, so
     * none may be read before the fragment is attached. Because the ViewModelProvider owner is
     * this fragment, each carousel page gets its own CarouselViewModel.
     */
    public final Lazy dataStore = LazyKt.lazy(() -> NewChatDataStoreFactory.Companion.create(requireContext()));

    public final Lazy presenter = LazyKt.lazy(() -> new DbChatViewModelFactory((NewChatDataStoreInterface) dataStore.getValue()));

    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this, (DbChatViewModelFactory) presenter.getValue()).get(CarouselViewModel.class));

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The arguments come from ImageCarouselFragmentFactory.newInstance. Without arguments, every
        // field stays null or false.
        if(getArguments() != null) {
            layout = requireArguments().getParcelable("layout");
            chatLayout = requireArguments().getParcelable("chatLayout");
            position = requireArguments().getString("position");
            message = requireArguments().getParcelable("message");
            clickable = requireArguments().getBoolean("isClickable");
        }

        // The mask keeps only the night-mode bits of uiMode, so only the yes, no or undefined
        // night value reaches ZohoGCUtil.
        ZohoGCUtil.setNightModeFlags(getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.zd_fragment_image_carousel_viewer, viewGroup, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        // Runs after onCreateView, so getView returns the inflated layout here and the view
        // lookups below can succeed.
        super.onActivityCreated(bundle);
        View view = getView();
        if(view != null) {
            View viewById = view.findViewById(R.id.carousel_bg);
            if(viewById != null) viewById.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND));
        }
        // A lookup leaves its field null when there is no view; most later uses guard against
        // that, but the Glide path asserts previewImage is non-null.
        previewImage = getView() == null ? null : getView().findViewById(R.id.preview);
        typeIcon = getView() == null ? null : getView().findViewById(R.id.image_type);
        loader = getView() == null ? null : getView().findViewById(R.id.loader);
        descriptionText = getView() == null ? null : getView().findViewById(R.id.description);
        radioButton = getView() == null ? null : getView().findViewById(R.id.radio_button);
        checkBox = getView() == null ? null : getView().findViewById(R.id.checkbox);
        pageText = getView() == null ? null : getView().findViewById(R.id.page);
        if(pageText != null) pageText.setText(position);
        if(pageText != null) pageText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        if(descriptionText != null) descriptionText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));

        // layout must be non-null here, since getContent is called on it without a check, and the
        // content must parse to a JSON object for the table lookups below.
        final Hashtable hashtable = gson.fromJson(layout.getContent(), Hashtable.class);
        final String source = (String) hashtable.get("source");

        if(message != null) {
            // Carousel images are cached under filesDir/<appId>/<layoutId>
            File cacheDir = new File(requireContext().getFilesDir().getAbsolutePath(), message.getChat().getAppId());
            File file = new File(cacheDir.getAbsolutePath(), layout == null || layout.getId() == null ? "": layout.getId());
            // With no cached file, no image request is made and the loader and type icon keep the
            // visibility the layout gives them.
            if(file.exists()) {
                Intrinsics.checkNotNull(previewImage);
                // CenterCrop scales the image to fill the ImageView and crops whatever overflows.
                RequestBuilder<Drawable> requestBuilder = Glide.with(previewImage).load(file.getAbsolutePath()).apply(new RequestOptions().transforms(new CenterCrop()));
                // Both callbacks hide the spinner and type icon; returning false lets Glide carry
                // on with its default handling of the result or the failure.
                requestBuilder = requestBuilder.listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException exception, @NotNull Object model, @NotNull Target target, boolean isFirstResource) {
                        if(ImageCarouselFragment.this.loader != null) ImageCarouselFragment.this.loader.setVisibility(View.GONE);
                        if(typeIcon != null) typeIcon.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, @NotNull Object model, @NotNull Target target, @NotNull DataSource dataSource, boolean isFirstResource) {
                        if(ImageCarouselFragment.this.loader != null) ImageCarouselFragment.this.loader.setVisibility(View.GONE);
                        if(typeIcon != null) typeIcon.setVisibility(View.GONE);
                        return false;
                    }
                });
                Intrinsics.checkNotNull(previewImage);
                requestBuilder.into(previewImage);
            }
        }

        String value = (String) hashtable.get("value");
        if(descriptionText != null) descriptionText.setText(value);

        // An action other than REPLY or SELECT leaves both controls as inflated.
        if(StringUtils.equalsDefault((String) hashtable.get("action"), "REPLY", false, 2, null)) {
            if(radioButton != null) radioButton.setVisibility(View.VISIBLE);
            if(radioButton != null) radioButton.setEnabled(clickable);
            if(radioButton != null) radioButton.setClickable(clickable);
            // The starting checked state comes from the chatLayout passed in; a null chatLayout
            // shows as unchecked until the view model emits.
            if(radioButton != null) radioButton.setChecked(chatLayout == null ? false: chatLayout.isSelected());
            if(checkBox != null) checkBox.setVisibility(View.GONE);
        } else if(StringUtils.equalsDefault((String) hashtable.get("action"), "SELECT", false, 2, null)) {
            if(checkBox != null) checkBox.setVisibility(View.VISIBLE);
            if(checkBox != null) checkBox.setChecked(chatLayout == null ? false: chatLayout.isSelected());
            if(checkBox != null) checkBox.setEnabled(clickable);
            if(checkBox != null) checkBox.setClickable(clickable);
            if(radioButton != null) radioButton.setVisibility(View.GONE);
        }

        // A click asks for the opposite of chatLayout's current selection state. The click fails
        // if message, layout or chatLayout is null. Picks go into the screen's current message,
        // which all pages share, so a pick made on another page is kept.
        if(radioButton != null) radioButton.setOnClickListener(v -> {
            Intrinsics.checkNotNull(message);
            Intrinsics.checkNotNull(layout);
            CarouselViewModel carouselViewModel = (CarouselViewModel) viewModel.getValue();
            Intrinsics.checkNotNull(chatLayout);
            // The cast requires the host activity to be a ZDCarouselActivity; any other host
            // throws ClassCastException on click.
            ChatLayoutUtils.updateSelection(((ZDCarouselActivity) requireActivity()).message, layout, carouselViewModel, !chatLayout.isSelected());
        });
        if(checkBox != null) checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls from binding and from updateSelection also fire this listener;
            // checking isPressed keeps those programmatic changes from being written back as user
            // picks, which would otherwise feed the LiveData loop.
            if(buttonView.isPressed()) {
                // Unlike the radio path, a null field here makes the click do nothing instead of
                // throwing.
                if (message != null && layout != null && chatLayout != null)
                    ChatLayoutUtils.updateSelection(((ZDCarouselActivity) requireActivity()).message, layout, (CarouselViewModel) viewModel.getValue(), isChecked);
            }
        });

        // message must be non-null at this point. loadMessage is keyed by the chat's message id,
        // and its results arrive through getLayoutsLiveData, observed with the view lifecycle
        // owner so updates stop once this page's view is destroyed.
        CarouselViewModel carouselViewModel = (CarouselViewModel) viewModel.getValue();
        Intrinsics.checkNotNull(message);
        carouselViewModel.loadMessage(message.getChat().getMessageId());
        ((CarouselViewModel) viewModel.getValue()).getLayoutsLiveData().observe(getViewLifecycleOwner(), msg -> updateSelection(hashtable, (Message) msg));
    }

    /**
     * Called on every message emission. It re-syncs the radio button or checkbox when this
     * fragment's layout id is among the message's layouts. This fragment takes the emitted
     * layout's chatLayout, and the checked state is read from it.
     */
    private void updateSelection(final Hashtable hashtable, Message message) {
        if(message != null) {
            // Every layout is checked, so if several share this fragment's id, each match runs and
            // the last one decides the final state.
            for (Layout ld: message.getLayouts()) {
                if(StringUtils.equalsDefault((String) (layout == null ? null : layout.getId()), (String) ld.getId(), false, 2, null)) {
                    // Relies on chatLayouts being index-aligned with layouts: if the match is
                    // layouts[2], chatLayouts[2] becomes this fragment's chatLayout. indexOf
                    // returns the first equal layout, so duplicates all resolve to the same index.
                    chatLayout = message.getChatLayouts().get(message.getLayouts().indexOf(ld));
                    if(StringUtils.equalsDefault((String) hashtable.get("action"), "REPLY", false, 2, null)) {
                        if(radioButton != null) {
                            Intrinsics.checkNotNull(chatLayout);
                            radioButton.setChecked(chatLayout.isSelected());
                        }
                    } else if(StringUtils.equalsDefault((String) hashtable.get("action"), "SELECT", false, 2, null)) {
                        if(checkBox != null) {
                            Intrinsics.checkNotNull(chatLayout);
                            checkBox.setChecked(chatLayout.isSelected());
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds only a static factory method and is never instantiated.
     */
    public abstract static class ImageCarouselFragmentFactory {
        /**
         * The bundle keys must match the ones onCreate reads; a mismatch leaves the field null or
         * false without an error.
         */
        public static ImageCarouselFragment newInstance(@Nullable Layout ld, Message message, ChatLayout chatLayout, boolean clickable, @Nullable String position) {
            final ImageCarouselFragment fragment = new ImageCarouselFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("layout", ld);
            bundle.putString("position", position);
            bundle.putParcelable("message", message);
            // Stored under "isClickable" and read back into the clickable field.
            bundle.putBoolean("isClickable", clickable);
            bundle.putParcelable("chatLayout", chatLayout);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
