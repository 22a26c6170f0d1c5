/*
 * Renders one attachment field of a chat form: an upload prompt and button, then a preview, audio
 * player or file panel for the picked file, with upload progress and validation errors. bind wires
 * the click listeners once per binding and calls bindAttachment, while refresh re-runs only
 * bindAttachment and updateErrorMessage for a new model or layout. Path and progress are read from
 * the ChatLayout value JSON through getPathAndProgress. The listeners read the chatModel and
 * chatLayout fields when clicked, so a later refresh changes what they act on without rebinding.
 * previewLoaded makes sure the image is handed to Glide at most once between resets.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.collections.MapsKt;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.ty4;
import com.bumptech.glide.load.Transformation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ActionUtil;
import com.zoho.desk.conversation.chat.util.ZDAttachmentUtil;
import com.zoho.desk.conversation.chat.util.ZDSkipUtil;
import com.zoho.desk.conversation.chat.util.DrawableUtil;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.util.ZDColorUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.desk.filechooser.ZDFileChooserUtil;
import com.zoho.desk.filechooser.ZDMediaPlayer;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the bound model and layout in mutable fields, so one holder instance can be rebound to
 * different rows.
 */
public final class FileAttachmentHolder extends BaseColumnViewHolder {
    @NonNull
    public final ZDChatActionsInterface actionListener;

    /**
     * Null when the inflated layout has no input_error_message view, so every use below checks for
     * null first.
     */
    @Nullable
    public final TextView inputErrorText;

    /**
     * Set by bind and refresh and read later by click listeners; it is null until the first bind.
     */
    public NewChatModel chatModel;

    @NonNull
    public final LinearProgressIndicator attachmentProgress;
    @NonNull
    public final ImageView previewImage, closeView, audioCloseView, fileCloseView, playIcon;
    @NonNull
    public final ConstraintLayout previewLayout, audioPanel, filePanel, uploadLayout;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView infoText, labelText, fileNameText, fileSizeText, progressInfoText;
    @NonNull
    public final ZDMediaPlayer mediaPlayer;

    /**
     * Read by the listeners at click time rather than captured, so progress checks use the latest
     * layout passed to refresh.
     */
    public ChatLayout chatLayout;
    /**
     * Reset to false by bind and by the close buttons, but not by refresh, so a refresh keeps the
     * image already shown.
     */
    public boolean previewLoaded;

    public FileAttachmentHolder(@NonNull View view, @NonNull ZDChatActionsInterface actionListener) {
        super(view);
        this.actionListener = actionListener;

        previewImage = itemView.findViewById(R.id.preview_image);
        closeView = itemView.findViewById(R.id.close);
        audioCloseView = itemView.findViewById(R.id.audio_close);
        fileCloseView = itemView.findViewById(R.id.file_close);
        playIcon = itemView.findViewById(R.id.play_icon);
        actionButton = itemView.findViewById(R.id.action_button);
        infoText = itemView.findViewById(R.id.info);
        labelText = itemView.findViewById(R.id.label);
        fileNameText = itemView.findViewById(R.id.file_name);
        fileSizeText = itemView.findViewById(R.id.file_size);
        progressInfoText = itemView.findViewById(R.id.progress_info);

        ConstraintLayout fileLayoutBg = itemView.findViewById(R.id.file_layout_bg);
        previewLayout = itemView.findViewById(R.id.preview_layout);
        ConstraintLayout fileView = itemView.findViewById(R.id.file_view);
        audioPanel = itemView.findViewById(R.id.audio_panel);
        filePanel = itemView.findViewById(R.id.file_panel);
        uploadLayout = itemView.findViewById(R.id.upload_layout);

        mediaPlayer = itemView.findViewById(R.id.media_player);

        attachmentProgress = itemView.findViewById(R.id.attachmentProgress);
        Chronometer timer = itemView.findViewById(R.id.timer);

        // Colours and the error icon are set here once, so each later show only has to change the
        // text and visibility.
        inputErrorText = itemView.findViewById(R.id.input_error_message);
        if (inputErrorText != null) {
            inputErrorText.setTextColor(
                    ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR)
            );
        }
        if (inputErrorText != null) {
            inputErrorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_ic_error, 0, 0, 0);
        }
        if (inputErrorText != null) {
            ZDUIUtil.INSTANCE.setTextViewDrawableColor(
                    getInputErrorText(),
                    ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR)
            );
        }

        actionButton.setCornerRadius(100);
        actionButton.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
        actionButton.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));

        ZDColorUtil.INSTANCE.createBG(
                ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND),
                uploadLayout,
                8f
        );
        ZDColorUtil.INSTANCE.createBG(
                ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND),
                audioPanel,
                8f
        );
        ZDColorUtil.INSTANCE.createBG(
                ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND),
                filePanel,
                8f
        );
        // The outer background uses the same tertiary colour at 0.15 alpha and a slightly larger
        // radius than the inner panels.
        ZDColorUtil.INSTANCE.createBG(
                ZDThemeUtil.INSTANCE.getColorWithAlpha(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND, 0.15f),
                fileLayoutBg,
                9f
        );

        previewImage.setBackgroundTintList(
                ZDUIUtil.getTintColorList(
                        ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR)
                )
        );

        infoText.setTextColor(
                ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY)
        );

        attachmentProgress.setTrackCornerRadius(10);
        attachmentProgress.setIndicatorColor(Color.parseColor("#34C759"));
        attachmentProgress.setTrackColor(
                ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND)
        );

        labelText.setTextColor(
                ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY)
        );
        fileNameText.setTextColor(
                ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY)
        );
        fileSizeText.setTextColor(
                ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY)
        );
        progressInfoText.setTextColor(Color.parseColor("#34C759"));
    }

    @Nullable
    public final TextView getInputErrorText() {
        return this.inputErrorText;
    }

    /**
     * Shows the chat's message in inputErrorText when its status is one of the two validation
     * errors and the model is skipped or still clickable, and hides it otherwise. It does nothing
     * while chatModel is null.
     */
    public final void updateErrorMessage() {
        NewChatModel messageModel = this.chatModel;
        if (messageModel != null) {
            Chat msgObj = messageModel.getMessage().getChat();
            // The skipped case is tested first and is the only branch that also replaces the
            // view's click listener. A skipped model that is also clickable therefore always takes
            // this branch.
            if (CollectionsKt.listOf(new String[]{"VALIDATION_ERROR", "LENGTH_VALIDATION_ERROR"})
                    .contains(msgObj.getStatus())
                    && ZDSkipUtil.Companion.isSkipped(messageModel)) {
                LayoutInflater.from(itemView.getContext());
                TextView errView = this.inputErrorText;
                if (errView != null) {
                    errView.setVisibility(View.VISIBLE);
                    errView.setText(msgObj.getMessage());
                    errView.setOnClickListener(view -> {});
                    errView.setTextColor(
                            ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR)
                    );
                }
            } else if (CollectionsKt.listOf(new String[]{"VALIDATION_ERROR", "LENGTH_VALIDATION_ERROR"})
                    .contains(msgObj.getStatus())
                    && messageModel.isClickable()) {
                TextView errView = this.inputErrorText;
                if (errView != null) {
                    errView.setVisibility(View.VISIBLE);
                    errView.setText(msgObj.getMessage());
                    errView.setTextColor(
                            ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.ERROR_COLOR)
                    );
                }
            } else {
                TextView errView = this.inputErrorText;
                if (errView != null) {
                    errView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stores the model and layout, resets previewLoaded, and shows any error. It then reads the
     * layout's "accept" string to fill the info text and button label, attaches all click
     * listeners, and finally draws the current attachment state via bindAttachment.
     */
    public final void bind(@NonNull NewChatModel messageModel,
                           @NonNull Layout layoutDetail,
                           @NonNull ChatLayout chatLayout) {
        try {
            ColumnArgsChecker.checkArgs(
                    messageModel, "messageModel",
                    layoutDetail, "layoutDetail",
                    chatLayout, "chatLayout"
            );

            this.chatModel = messageModel;
            this.chatLayout = chatLayout;
            // Clears the flag so a rebound holder loads the new file's image instead of keeping
            // the previous row's preview.
            previewLoaded = false;

            updateErrorMessage();

            JSONObject jsonObject = new JSONObject(layoutDetail.getContent());
            // getString throws JSONException when "accept" is absent; the catch below rethrows it
            // unchecked.
            String acceptedType = jsonObject.getString("accept");
            // Drop the "type/" prefixes and separate the remaining subtypes with ", ."
            String supportedTypes = new Regex("[a-zA-Z]+/")
                    .replace(acceptedType, "");
            // For example, "image/png,image/jpeg" becomes "png,jpeg" after the first regex and
            // "png, .jpeg" after this one.
            String supportedTypesLabel = new Regex(",").replace(
                    supportedTypes,
                    ", ."
            );

            infoText.setText(
                    ZDResourceUtil.renderLabel(
                            ZDResourceUtil.ZDResourceName.ACCEPTED_TYPE,
                            new String[]{supportedTypesLabel}
                    )
            );

            // The click opens a dialog listing the same joined type list as the info text, under a
            // supported-format heading.
            infoText.setOnClickListener(v -> {
                String supportedFormatsText = ZDResourceUtil.renderLabel(
                        ZDResourceUtil.ZDResourceName.SUPPORTED_FORMAT
                );
                showMimeDialog(supportedFormatsText, supportedTypesLabel);
            });


            // Picks the action from the current progress: 0 sends onFileUpload, 1 to 99 sends
            // onFileCanceled, and any other value, such as 100 or a negative one, sends
            // onFileDeleted. The >= 0 half of the middle test never matters, because 0 was handled
            // first.
            actionButton.setOnClickListener(v -> {
                String pathAction;
                ChatLayout currentLayout = this.chatLayout;
                Intrinsics.checkNotNull(currentLayout);
                int currentProgress = getPathAndProgress(currentLayout).getSecond();
                if (currentProgress == 0) {
                    pathAction = "onFileUpload";
                } else if (currentProgress >= 0 && currentProgress <= 99) {
                    pathAction = "onFileCanceled";
                } else {
                    pathAction = "onFileDeleted";
                }
                NewChatModel model = chatModel;
                Intrinsics.checkNotNull(model);
                ActionUtil.sendAction(
                        actionListener,
                        model,
                        layoutDetail,
                        currentLayout,
                        pathAction,
                        acceptedType
                );
            });

            // Shared by the three close buttons. It first returns the views to the upload prompt,
            // then reports the action and stops the media player. Unlike the button, a progress of
            // 0 here sends onFileDeleted, because only 1 to 99 counts as a cancel.
            View.OnClickListener cancelActionListener = v -> {
                // Clearing the flag lets the next file picked for this holder load its own preview
                // image.
                previewLoaded = false;
                uploadLayout.setVisibility(View.VISIBLE);
                previewLayout.setVisibility(View.GONE);
                audioPanel.setVisibility(View.GONE);
                filePanel.setVisibility(View.GONE);

                ChatLayout currentLayout = this.chatLayout;
                Intrinsics.checkNotNull(currentLayout);
                int progressVal = getPathAndProgress(currentLayout).getSecond();
                String pathAction = (progressVal >= 1 && progressVal <= 99)
                        ? "onFileCanceled"
                        : "onFileDeleted";

                NewChatModel model = chatModel;
                Intrinsics.checkNotNull(model);
                ActionUtil.sendAction(
                        actionListener,
                        model,
                        layoutDetail,
                        currentLayout,
                        pathAction,
                        acceptedType
                );

                playIcon.setVisibility(View.GONE);
                mediaPlayer.stop();
            };

            closeView.setOnClickListener(cancelActionListener);
            audioCloseView.setOnClickListener(cancelActionListener);
            fileCloseView.setOnClickListener(cancelActionListener);

            // Opens the file only when progress is between 1 and 100, so tapping the empty preview
            // before any upload has started does nothing.
            previewImage.setOnClickListener(v -> {
                ChatLayout currentLayout = this.chatLayout;
                Intrinsics.checkNotNull(currentLayout);
                Pair<String, Integer> pathAndProgress = getPathAndProgress(currentLayout);
                String path = pathAndProgress.getFirst();
                int progress = pathAndProgress.getSecond();

                if (progress >= 1 && progress <= 100) {
                    File file = new File(path);
                    ZDUtil.INSTANCE.openDetailView(
                            itemView.getContext(),
                            file,
                            acceptedType
                    );
                }
            });

            // The first branch whose ty4.R test passes chooses the label, so the order image,
            // video, audio, then file decides which one an "accept" string naming several kinds
            // gets.
            String uploadText;
            if (ty4.R(acceptedType, "image", false, 2, null)) {
                uploadText = ZDResourceUtil.renderLabel(
                        ZDResourceUtil.ZDResourceName.UPLOAD_IMAGE
                );
            } else if (ty4.R(acceptedType, "video", false, 2, null)) {
                uploadText = ZDResourceUtil.renderLabel(
                        ZDResourceUtil.ZDResourceName.UPLOAD_VIDEO
                );
            } else if (ty4.R(acceptedType, "audio", false, 2, null)) {
                uploadText = ZDResourceUtil.renderLabel(
                        ZDResourceUtil.ZDResourceName.UPLOAD_AUDIO
                );
            } else {
                uploadText = ZDResourceUtil.renderLabel(
                        ZDResourceUtil.ZDResourceName.UPLOAD_FILE
                );
            }
            actionButton.setText(uploadText);

            // Reads the field just set at the top of bind; the null check cannot fail here.
            NewChatModel currentModel = this.chatModel;
            Intrinsics.checkNotNull(currentModel);
            bindAttachment(currentModel, layoutDetail, chatLayout);
        } catch (JSONException e) {
            // sneakyThrow never returns, so this throw only satisfies the compiler while the
            // JSONException propagates unchecked.
            throw sneakyThrow(e);
        }
    }

    /**
     * Chooses which panel to show from the picked file's MIME type, taken from its path, or from
     * the accepted type, and feeds it the current progress. It also sets the label and the
     * button's enabled state.
     */
    public final void bindAttachment(@NonNull NewChatModel messageModel,
                                     @NonNull Layout layoutDetail,
                                     @NonNull ChatLayout chatLayout) {
        try {
            int currentProgress = getPathAndProgress(chatLayout).getSecond();

            // The same clickable state is applied again at the end, so it holds after the panel
            // helpers run.
            actionButton.setClickable(messageModel.isClickable());
            actionButton.setEnabled(messageModel.isClickable());

            HashMap<String, Object> objectMap;
            // An empty value becomes a map with an empty attachmentId, so a fresh field counts as
            // not loading and falls through to the upload prompt.
            if (chatLayout.getValue().length() > 0) {
                Type type = HashMap.class;
                objectMap = new Gson().fromJson(
                        chatLayout.getValue(),
                        type
                );
            } else {
                objectMap = MapsKt.hashMapOf(
                        new Pair<>("attachmentId", "")
                );
            }

            // The attachment counts as loading while the value carries no attachmentId key, for
            // example right after a file is picked and before the server returns an id.
            boolean isAttachmentLoading = !objectMap.containsKey("attachmentId");
            // Despite its name this holds the file path, not a MIME type; the MIME type is derived
            // from it on the next line.
            String fileMimeType = objectMap.containsKey("path")
                    ? String.valueOf(objectMap.get("path"))
                    : "";

            // A null MIME type is replaced by "" so the ty4.R tests below always get a string.
            String mimeType = ZDAttachmentUtil.Companion.getMimeType(fileMimeType);
            if (mimeType == null) {
                mimeType = "";
            }

            String acceptedType = new JSONObject(layoutDetail.getContent()).getString("accept");
            // Both the file's MIME type and the field's accepted type are tested, so either one
            // can select the image label; video and audio follow the same pattern.
            if (!ty4.R(mimeType, "image", false, 2, null)
                    && !ty4.R(acceptedType, "image", false, 2, null)) {

                if (ty4.R(mimeType, "video", false, 2, null)
                        || ty4.R(acceptedType, "video", false, 2, null)) {
                    labelText.setText(
                            ZDResourceUtil.renderLabel(
                                    ZDResourceUtil.ZDResourceName.UPLOAD_VIDEO
                            )
                    );
                } else if (ty4.R(mimeType, "audio", false, 2, null)
                        || ty4.R(acceptedType, "audio", false, 2, null)) {
                    labelText.setText(
                            ZDResourceUtil.renderLabel(
                                    ZDResourceUtil.ZDResourceName.UPLOAD_AUDIO
                            )
                    );
                } else {
                    labelText.setText(
                            ZDResourceUtil.renderLabel(
                                    ZDResourceUtil.ZDResourceName.UPLOAD_FILE
                            )
                    );
                }
            } else {
                labelText.setText(
                        ZDResourceUtil.renderLabel(
                                ZDResourceUtil.ZDResourceName.UPLOAD_IMAGE
                        )
                );
            }

            // Only a clickable model shows a preview or panel; otherwise every panel is hidden and
            // the bare upload prompt stays visible.
            if (messageModel.isClickable()) {
                if (ty4.R(mimeType, "image", false, 2, null)
                        || ty4.R(acceptedType, "image", false, 2, null)) {
                    showPreview(fileMimeType, currentProgress, isAttachmentLoading);

                } else if (ty4.R(mimeType, "video", false, 2, null)
                        || ty4.R(acceptedType, "video", false, 2, null)) {
                    // Videos reuse the image preview, with the play icon drawn over the thumbnail.
                    showPreview(fileMimeType, currentProgress, isAttachmentLoading);
                    playIcon.setVisibility(View.VISIBLE);

                } else if (ty4.R(mimeType, "audio", false, 2, null)
                        || ty4.R(acceptedType, "audio", false, 2, null)) {

                    // As in showPreview, the panel swaps with the upload prompt: at progress 0
                    // with an id present only the prompt shows, and otherwise only the panel does.
                    audioPanel.setVisibility(
                            (currentProgress == 0 && !isAttachmentLoading)
                                    ? View.GONE
                                    : View.VISIBLE
                    );
                    uploadLayout.setVisibility(
                            (currentProgress == 0 && !isAttachmentLoading)
                                    ? View.VISIBLE
                                    : View.GONE
                    );
                    filePanel.setVisibility(View.GONE);

                    // The player gets the loading flag before its path and media type, so it can
                    // show its loader while the attachment id is still missing.
                    mediaPlayer.downloadLoader(isAttachmentLoading);
                    mediaPlayer.setPath(fileMimeType);
                    mediaPlayer.setMediaType("audio");

                } else {
                    showFilePanel(fileMimeType, currentProgress, isAttachmentLoading);
                }

            } else {
                audioPanel.setVisibility(View.GONE);
                filePanel.setVisibility(View.GONE);
                previewLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);
            }

            actionButton.setClickable(messageModel.isClickable());
            actionButton.setEnabled(messageModel.isClickable());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Shows the thumbnail for images and videos, dimmed with a progress bar while uploading, and
     * swaps it with the upload prompt when nothing has been picked yet.
     */
    public final void showPreview(@NonNull String currentPath,
                                  int currentProgress,
                                  boolean isAttachmentLoading) {
        previewLayout.setVisibility(View.VISIBLE);

        // Glide is only called for a non-empty path and at most once until previewLoaded is
        // cleared, so progress updates through refresh do not restart the image load.
        if (currentPath.length() > 0 && !previewLoaded) {
            previewLoaded = true;
            ((RequestBuilder) Glide.with(previewImage)
                    .load(currentPath)
                    .transform(
                            new Transformation[]{new CenterCrop(), new RoundedCorners(18)}
                    ))
                    .into(previewImage);
        }

        // The bar shows for progress 1 to 99 or while loading. At 0 or 100 with an attachment id
        // it is hidden.
        attachmentProgress.setVisibility(
                (currentProgress >= 1 && currentProgress <= 99) || isAttachmentLoading
                        ? View.VISIBLE
                        : View.GONE
        );

        // This overrides the VISIBLE set at the top: at progress 0 with an id present the preview
        // is hidden again and the upload prompt shows instead.
        previewLayout.setVisibility(
                (currentProgress == 0 && !isAttachmentLoading)
                        ? View.GONE
                        : View.VISIBLE
        );
        uploadLayout.setVisibility(
                (currentProgress == 0 && !isAttachmentLoading)
                        ? View.VISIBLE
                        : View.GONE
        );

        ColorMatrix colorMatrix = new ColorMatrix();
        // During an upload the image is drawn at 0.2 saturation; afterwards reset() restores the
        // identity matrix, so full colour returns.
        if ((currentProgress >= 1 && currentProgress <= 99) || isAttachmentLoading) {
            colorMatrix.setSaturation(0.2f);
        } else {
            colorMatrix.reset();
        }
        previewImage.setColorFilter(
                new ColorMatrixColorFilter(colorMatrix)
        );

        attachmentProgress.setProgress(currentProgress);

        if (currentProgress >= 1 && currentProgress <= 99) {
            // For example, a progress of 45 shows "45 % Uploaded"; at 0 or 100 the text is
            // cleared.
            progressInfoText.setText(currentProgress + " % Uploaded");
        } else {
            progressInfoText.setText("");
        }
    }

    /**
     * Shows the generic file row with name and size, and a spinner in place of the file icon while
     * the attachment is loading. Tapping the row opens a chooser for the file.
     */
    public final void showFilePanel(@NonNull String currentPath,
                                    int currentProgress,
                                    boolean isAttachmentLoading) {
        // These views are looked up on each call rather than cached, and the casts assume the
        // layout ids name a ProgressBar and an ImageView.
        View fileDownloadIndicator = itemView.findViewById(R.id.file_download_indicator);
        ProgressBar progressBar = (ProgressBar) fileDownloadIndicator;

        View fileIcon = itemView.findViewById(R.id.file_icon);
        ImageView fileIconImage = (ImageView) fileIcon;

        filePanel.setVisibility(
                (currentProgress == 0 && !isAttachmentLoading)
                        ? View.GONE
                        : View.VISIBLE
        );
        uploadLayout.setVisibility(
                (currentProgress == 0 && !isAttachmentLoading)
                        ? View.VISIBLE
                        : View.GONE
        );
        audioPanel.setVisibility(View.GONE);

        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        int accentColor = ZDThemeUtil.INSTANCE.getColor(
                ZDThemeUtil.ZDColorEnum.COLOR_ACCENT
        );
        // The spinner's drawable is re-tinted with the accent colour on every call, before its
        // visibility is decided.
        DrawableCompat.setTint(indeterminateDrawable, accentColor);

        progressBar.setVisibility(
                isAttachmentLoading ? View.VISIBLE : View.GONE
        );
        fileIconImage.setVisibility(
                isAttachmentLoading ? View.GONE : View.VISIBLE
        );

        // The File is built from the path only; File.length() returns 0 when nothing exists at
        // that path, so the size shown is then that of 0 bytes.
        File file = new File(currentPath);
        fileNameText.setText(file.getName());
        fileSizeText.setText(
                com.zoho.desk.conversation.chat.util.ZDUtil.INSTANCE.bytesToMb(file.length())
        );

        // The listener captures this call's File, so each rebinding replaces it with the current
        // path.
        filePanel.setOnClickListener(v ->
                ZDFileChooserUtil.openIntentChooser(
                        v.getContext(),
                        file
                )
        );
    }

    /**
     * Builds a one-off dialog from zd_mime_dialog showing the heading and message in themed
     * colours, with a Done button that dismisses it.
     */
    public final void showMimeDialog(@NonNull String heading, @NonNull String message) {
        // Inflated with no parent, so the dialog supplies the layout parameters through setView.
        View dialogView = LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.zd_mime_dialog, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(itemView.getContext());
        dialogBuilder.setView(dialogView);

        AlertDialog alertDialog = dialogBuilder.create();

        DrawableUtil.setSelectableBackground(
                ZDThemeUtil.INSTANCE.getColor(
                        ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND
                ),
                15,
                dialogView
        );

        TextView titleText = dialogView.findViewById(R.id.title);
        titleText.setText(heading);
        titleText.setTextColor(
                ZDThemeUtil.INSTANCE.getColor(
                        ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY
                )
        );

        TextView messageText = dialogView.findViewById(R.id.message);
        messageText.setText(message);
        messageText.setTextColor(
                ZDThemeUtil.INSTANCE.getColor(
                        ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY
                )
        );

        Button dismissBtn = dialogView.findViewById(R.id.dismiss);
        dismissBtn.setText(
                ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.DONE)
        );
        dismissBtn.setTextColor(
                ZDThemeUtil.INSTANCE.getColor(
                        ZDThemeUtil.ZDColorEnum.COLOR_ACCENT
                )
        );
        dismissBtn.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }

    /**
     * Re-applies the attachment state for a new model or layout without re-attaching listeners or
     * resetting previewLoaded. Unlike bind, it updates the error message after the panels rather
     * than before.
     */
    public final void refresh(@NonNull NewChatModel messageModel,
                              @NonNull Layout layoutDetail,
                              @NonNull ChatLayout chatLayout) {
        ColumnArgsChecker.checkArgs(
                messageModel, "messageModel",
                layoutDetail, "layoutDetail",
                chatLayout, "chatLayout"
        );

        this.chatModel = messageModel;
        this.chatLayout = chatLayout;

        bindAttachment(messageModel, layoutDetail, chatLayout);
        updateErrorMessage();
    }

    /**
     * Returns the path and the integer progress stored in the layout's value JSON. An empty value
     * yields ("", 0).
     */
    @NonNull
    public static Pair<String, Integer> getPathAndProgress(@NonNull ChatLayout chatLayout) {
        HashMap<String, Object> objectMap;
        if ((chatLayout.getValue().length() > 0)) {
            // With a raw HashMap target, Gson reads JSON numbers as Double, which is why progress
            // goes through Double.parseDouble below.
            Type type = HashMap.class;
            objectMap = new Gson().fromJson(
                    chatLayout.getValue(),
                    type
            );
        } else {
            objectMap = MapsKt.hashMapOf(
                    new Pair<>("progress", 0),
                    new Pair<>("path", "")
            );
        }

        String path = String.valueOf(objectMap.get("path"));
        // The cast truncates, so a stored 45.7 becomes 45. The value must hold a numeric
        // "progress" entry, because a missing key would turn into the string "null" and fail to
        // parse.
        int progress = (int) Double.parseDouble(
                String.valueOf(objectMap.get("progress"))
        );
        return new Pair<>(path, progress);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime. T is inferred as
        // RuntimeException at the call sites, so the checked exception passes through without a
        // throws clause.
        throw (T) thrown;
    }
}
