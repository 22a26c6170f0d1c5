/*
 * Shows a log entry in the chat with its text, time and an optional inline pre-chat form button.
 * The constructor sizes the log layout and styles the button once. bind fills in the text and
 * decides for each message whether the button shows, and a click on it goes to the listener if one
 * was given.
 */
package com.valvirio.android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

/**
 * Message ViewHolder for log messages.
 */
public class LogMessageViewHolder extends BaseMessageViewHolder {

    public CardActionListener listener;

    public ConstraintLayout logLayout;
    public TextView infoView;
    public TextView buttonView;

    public TextView timeView;

    public LogMessageViewHolder(@NonNull View itemView, boolean showAvatar, @Nullable CardActionListener listener) {
        super(itemView, showAvatar);

        this.listener = listener;

        logLayout = itemView.findViewById(R.id.siq_msg_log);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) logLayout.getLayoutParams();
        // The width comes from the inherited getLayoutWidth and is set once here, not on each
        // bind.
        layoutParams.width = getLayoutWidth(); // Set width
        logLayout.setLayoutParams(layoutParams);

        infoView = itemView.findViewById(R.id.siq_log_info);
        infoView.setTypeface(DisplayUtils.getRegularTypeface());

        buttonView = itemView.findViewById(R.id.siq_log_button);
        buttonView.setTypeface(DisplayUtils.getBoldTypeface());

        final float radius = DisplayUtils.dpToPx(12.0F);
        // The first four radius entries are zero and the last four are 12dp.
        final float[] topRadii = new float[] { 0, 0, 0, 0, radius, radius, radius, radius };

        ShapeUtil.setCornerBackground(buttonView, ColorUtil.getThemeColor(buttonView.getContext(), R.attr.siq_chat_log_buttonlayout_background_color), topRadii);

        timeView = itemView.findViewById(R.id.siq_log_timetextview);
        timeView.setTypeface(DisplayUtils.getRegularTypeface());

    }



    @Override
    public void bind(@NonNull final SalesIQChat chat, @NonNull final Message message) {
        super.bind(chat, message);

        infoView.setText(message.getMessage());
        buttonView.setText(R.string.livechat_messages_prechatform_inline_button);

        // The button shows only for the last message, when its meta has hideInput exactly true and
        // the chat status is 1, 5, 6 or 7. The same message in a chat with status 2, or with a
        // null meta, hides it. The click listener is set only when the button shows.
        if (message.isLastMessage() && message.getMeta() != null && Boolean.TRUE.equals(message.getMeta().getHideInput()) && (chat.getStatus() == 1 || chat.getStatus() == 7 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setOnClickListener(LogMessageViewHolder.this::onButtonClicked);
        } else
            buttonView.setVisibility(View.GONE);


        timeView.setText(message.getFormattedClientTime());
    }

    /**
     * Reads the listener field when clicked; with no listener the click does nothing.
     */
    public final void onButtonClicked(@NonNull View view) {
        CardActionListener listener = this.listener;
        if (listener != null) {
            listener.onPreChatFormButtonClicked();
        }
    }

}
