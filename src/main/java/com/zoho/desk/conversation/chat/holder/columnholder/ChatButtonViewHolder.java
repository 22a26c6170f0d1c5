/*
 * Shows one choice button from a chat layout and styles it by whether its ChatLayout is selected.
 * bind sets the label from the button JSON, installs a click handler and refreshes the style. The
 * handler reads the holder's current model, layout and chat layout fields at tap time and passes
 * them to ButtonSelectionUtil.sendButtonSelection. rebind only replaces those fields and refreshes
 * the style, and the existing handler then uses the new values. updateButtonState requires
 * chatLayout, so bind or rebind must run first.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ButtonSelectionUtil;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View holder for a selectable chat button.
 */
public final class ChatButtonViewHolder extends RecyclerView.ViewHolder {

    /**
     * These three fields stay null until the first bind or rebind. The click handler and
     * updateButtonState call requireNonNull on them, which throws NullPointerException if they are
     * used earlier.
     */
    @Nullable
    public NewChatModel messageModel;

    @Nullable
    public Layout layoutDetail;

    @Nullable
    public ChatLayout chatLayout;

    @NonNull
    public final ZDChatActionsInterface actionListener;

    @NonNull
    public final MaterialButton actionButton;

    public ChatButtonViewHolder(@NonNull View view, @NonNull ZDChatActionsInterface actionListener) {
        super(view);
        this.actionListener = actionListener;

        actionButton = itemView.findViewById(R.id.button);
        actionButton.setRippleColor(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColorWithAlpha(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT, 0.1f)));
        actionButton.setCornerRadius(75);
        actionButton.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND));
    }

    public void bind(
            @NonNull NewChatModel messageModel,
            @NonNull Layout layoutDetail,
            @NonNull ChatLayout chatLayout,
            @NonNull JSONObject buttonObject
    ) throws JSONException {
        this.messageModel = messageModel;
        this.layoutDetail = layoutDetail;
        this.chatLayout = chatLayout;

        // A missing "text" key throws JSONException through the method's throws clause. In that
        // case the fields are already assigned, but no listener is set and the style is not
        // refreshed.
        actionButton.setText(buttonObject.getString("text"));
        actionButton.setOnClickListener(v -> {
            ZDChatActionsInterface actionsListener = actionListener;

            NewChatModel model = this.messageModel;
            Objects.requireNonNull(model);

            Layout layout = this.layoutDetail;
            Objects.requireNonNull(layout);

            ChatLayout chatLayoutValue = this.chatLayout;
            Objects.requireNonNull(chatLayoutValue);

            ButtonSelectionUtil.sendButtonSelection(actionsListener, model, layout, chatLayoutValue);
        });

        updateButtonState();
    }

    /**
     * Keeps the existing label and click handler. Only the fields and the stroke styling change,
     * so the button must have been bound once for its text to show.
     */
    public void rebind(
            @NonNull NewChatModel messageModel,
            @NonNull Layout layoutDetail,
            @NonNull ChatLayout chatLayout,
            @NonNull JSONObject buttonObject
    ) {
        this.messageModel = messageModel;
        this.layoutDetail = layoutDetail;
        this.chatLayout = chatLayout;

        updateButtonState();
    }

    public void updateButtonState() {
        MaterialButton buttonView = actionButton;
        ChatLayout layout = chatLayout;
        Objects.requireNonNull(layout);

        buttonView.setSelected(layout.isSelected());

        int textColor;
        ChatLayout layoutValue = chatLayout;
        Objects.requireNonNull(layoutValue);

        // Both branches use stroke width 3 and accent-colored text. Only the stroke color differs:
        // accent when selected, the form-field border color otherwise.
        if (layoutValue.isSelected()) {
            buttonView.setStrokeColor(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));
            buttonView.setStrokeWidth(3);
            textColor = ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT);
        } else {
            buttonView.setStrokeColor(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.FORM_FIELD_BORDER)));
            buttonView.setStrokeWidth(3);
            textColor = ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT);
        }

        buttonView.setTextColor(textColor);
    }
}
