/*
 * Renders one selectable option card in a chat list: a description, an image loaded from
 * app-private storage when present, and either a radio button or a checkbox depending on whether
 * the layout's action is REPLY. bindDetails parses the layout's JSON content, sets the text and
 * click listeners, then calls updateView. bind only stores the three models and calls updateView,
 * so it keeps the listeners from an earlier bindDetails call. updateView takes the stroke color
 * and checked state from chatLayout.isSelected(), and which controls are enabled and visible from
 * messageModel.isClickable(). Taps are reported through actionListener, either as an
 * openDetailView action or through ButtonSelectionUtil.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ButtonSelectionUtil;
import com.zoho.desk.conversation.chat.util.DrawableUtil;
import com.zoho.desk.conversation.chat.util.ZDSkipUtil;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatOptionViewHolder extends RecyclerView.ViewHolder {
    /**
     * Receives the openDetailView action directly, and option selections through
     * ButtonSelectionUtil.
     */
    public final ZDChatActionsInterface actionListener;

    public ImageView image;
    public final ProgressBar loader;
    public TextView description;
    public MaterialRadioButton radioButton;
    public MaterialCheckBox checkBox;
    public ConstraintLayout selectionComponent;

    /**
     * Set by bind or bindDetails and read by updateView and the click listeners, so they must be
     * set before updateView runs or it throws NullPointerException.
     */
    public NewChatModel messageModel;
    public Layout layoutDetail;
    public ChatLayout chatLayout;
    /**
     * Starts true and is recomputed from the JSON action on every bindDetails and updateView; true
     * shows the radio button, false shows the checkbox.
     */
    public boolean isReply;

    public ChatOptionViewHolder(@NonNull View view, @NonNull ZDChatActionsInterface actionListener) {
        super(view);
        this.actionListener = actionListener;
        image = itemView.findViewById(R.id.image);
        loader = itemView.findViewById(R.id.loader);
        description = itemView.findViewById(R.id.description);
        radioButton = itemView.findViewById(R.id.radio_button);
        checkBox = itemView.findViewById(R.id.checkbox);
        selectionComponent = itemView.findViewById(R.id.selection_component);
        isReply = true;

        // The item view's root must be a MaterialCardView, or this cast throws ClassCastException;
        // updateView relies on the same cast for the stroke and context.
        MaterialCardView cardView = (MaterialCardView) itemView;
        cardView.setRadius(16f);
        cardView.setCardBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND));

        // Both controls get the accent tint here because which one is shown is only decided later,
        // per bind.
        radioButton.setButtonTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));
        checkBox.setButtonTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));

        DrawableUtil.setInputViewBackground(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND), ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.FORM_FIELD_BORDER), image);
    }

    public final ProgressBar getLoader() {
        return loader;
    }

    /**
     * Swaps in new models and redraws without touching the description text or the listeners, so
     * it suits refreshing a holder that bindDetails already set up.
     */
    public final void bind(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        this.chatLayout = chatLayout;
        this.layoutDetail = layoutDetail;
        this.messageModel = messageModel;
        updateView();
    }

    /**
     * isUser shifts the reported position down by one, so with isUser true an adapter position of
     * 3 is sent as 2.
     */
    public final void bindDetails(boolean isUser, @NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        this.messageModel = messageModel;
        this.chatLayout = chatLayout;
        this.layoutDetail = layoutDetail;
        try {
            // Both text and action are required keys; a missing one or invalid JSON throws
            // JSONException, which the catch rethrows unchecked.
            String content = layoutDetail.getContent();
            JSONObject json = new JSONObject(content);
            String text = json.getString("text");
            // The comparison is exact and case-sensitive, so any other action, including "reply",
            // leads to the checkbox.
            isReply = json.getString("action").equals("REPLY");
            description.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
            description.setText(text);
            // Setting the listener again replaces the one from an earlier bind, so a recycled
            // holder does not keep an older listener installed.
            itemView.setOnClickListener(view -> {
                HashMap<String, Object> dataInfo = new HashMap<>();
                dataInfo.put("type", layoutDetail.getType());
                dataInfo.put("position", getAbsoluteAdapterPosition() - (isUser ? 1 : 0));
                dataInfo.put("isClickable", messageModel.isClickable());
                // The detail action is sent on every tap, even for a message that is not
                // clickable; only the selection below depends on isClickable.
                actionListener.onAction(messageModel.getMessage().getChat().getSessionId(), messageModel.getMessage().getChat().getMessageId(), "openDetailView", dataInfo);
                if (this.messageModel.isClickable()) {
                    ButtonSelectionUtil.sendButtonSelection(actionListener, messageModel, this.layoutDetail, this.chatLayout);
                }
            });
            radioButton.setOnClickListener(view -> {
                // Only a user press sends a selection; other clicks on the radio button without a
                // press send nothing.
                if (view.isPressed()) {
                    ButtonSelectionUtil.sendButtonSelection(actionListener, messageModel, this.layoutDetail, this.chatLayout);
                }
            });
            // setChecked in updateView also fires this listener; the isPressed check keeps those
            // programmatic changes from sending a selection.
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if(compoundButton.isPressed()) {
                    ButtonSelectionUtil.sendButtonSelection(actionListener, messageModel, this.layoutDetail, this.chatLayout);
                }
            });
            // Runs last so the checked state, controls and image match the models just stored.
            updateView();
        } catch (JSONException e) {
            // The JSONException escapes unchecked even though bindDetails declares no throws
            // clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads layoutDetail, chatLayout and messageModel, so it needs a prior bind or bindDetails; it
     * throws on content without a source key, even though the image below comes from a file rather
     * than that value.
     */
    public final void updateView() {
        try {
            String content = layoutDetail.getContent();
            JSONObject json = new JSONObject(content);
            // Fails when the layout carries no image source.
            json.getString("source");
            ((MaterialCardView) itemView).setStrokeColor(chatLayout.isSelected() ? ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT) : ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.FORM_FIELD_BORDER));
            ((MaterialCardView) itemView).setStrokeWidth(3);
            // The action is parsed again here so that bind, which never runs bindDetails' parsing,
            // still picks the right control.
            String action = json.getString("action");
            isReply = action.equals("REPLY");
            if (isReply) {
                // Checked only when selected and not skipped, so for a skipped message the option
                // shows unchecked while the stroke and the SELECTED label still mark it as
                // selected.
                radioButton.setChecked(chatLayout.isSelected() && !ZDSkipUtil.Companion.isSkipped(messageModel));
                radioButton.setEnabled(messageModel.isClickable());
                radioButton.setClickable(messageModel.isClickable());
                radioButton.setText(ZDResourceUtil.renderLabel(chatLayout.isSelected() ? ZDResourceUtil.ZDResourceName.SELECTED : ZDResourceUtil.ZDResourceName.SELECT));
                radioButton.setTextColor(chatLayout.isSelected() ? ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT) : ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));
            } else {
                checkBox.setChecked(chatLayout.isSelected() && !ZDSkipUtil.Companion.isSkipped(messageModel));
                checkBox.setEnabled(messageModel.isClickable());
                checkBox.setClickable(messageModel.isClickable());
                checkBox.setText(ZDResourceUtil.renderLabel(chatLayout.isSelected() ? ZDResourceUtil.ZDResourceName.SELECTED : ZDResourceUtil.ZDResourceName.SELECT));
                checkBox.setTextColor(chatLayout.isSelected() ? ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT) :  ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));
            }

            // A message that is not clickable hides both controls, whatever the action says.
            if (!messageModel.isClickable()) {
                selectionComponent.setVisibility(View.GONE);
            } else if(isReply) {
                selectionComponent.setVisibility(View.VISIBLE);
                radioButton.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
            } else {
                selectionComponent.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                radioButton.setVisibility(View.GONE);
            }

            // The image is looked up as filesDir/<appId>/<layout id>, so the file must have been
            // saved under that exact name for it to appear.
            File internalStorageDir = new File(((MaterialCardView) itemView).getContext().getFilesDir().getAbsolutePath(), messageModel.getMessage().getChat().getAppId());
            String fileName = layoutDetail.getId();
            File file = new File(internalStorageDir.getAbsolutePath(), fileName);
            if (file.exists()) {
                String filePath = file.getAbsolutePath();

                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                // The file is center-cropped, then rounded with an 18-pixel corner radius;
                // RESOURCE caching stores the transformed result on disk.
                Glide.with(image).load(filePath).apply(options)
                        .transform(new CenterCrop(), new RoundedCorners(18))
                        .listener(new ImageLoadListener(this))
                        .into(image);

                // The loader is hidden as soon as the request is queued, not when the image has
                // finished loading.
                loader.setVisibility(View.GONE);
            } else {
                // Clearing cancels any pending load so a recycled holder does not show another
                // option's image, and the drawable is emptied.
                Glide.with(image).clear(image);
                image.setImageDrawable(null);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
