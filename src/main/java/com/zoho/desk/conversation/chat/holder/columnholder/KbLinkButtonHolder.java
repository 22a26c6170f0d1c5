/*
 * Holder for one button in a row of buttons. The constructor styles the button in accent and
 * background theme colours and keeps the chat of the message it was created for. bind reads "text"
 * and "source" from a layout's JSON content, shows the text and sets a click handler. A click
 * sends the "openKbWithUrl" action to the action listener with the chat's session and message ids
 * and the source in the parameters.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.HashMap;

import org.json.JSONObject;

public final class KbLinkButtonHolder extends RecyclerView.ViewHolder {

        public final Chat chat;
        public final MaterialButton button;
        public final ZDChatActionsInterface actionListener;

        /**
         * The chat is fixed when the holder is built, so every layout bound later reports this
         * message's session and message ids.
         */
        public KbLinkButtonHolder(NewChatModel messageModel, View view, ZDChatActionsInterface actionListener) {
            super(view);
            this.actionListener = actionListener;
            Chat chat = messageModel.getMessage().getChat();
            this.chat = chat;
            button = (MaterialButton) view.findViewById(R.id.button);
            // The ripple uses the accent colour at 10% alpha.
            button.setRippleColor(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColorWithAlpha(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT, 0.1F)));
            // MaterialButton takes the radius in pixels, so the curve looks smaller on denser
            // screens.
            button.setCornerRadius(15);
            button.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND));
            button.setIconTint(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));
        }

        public final void bind(Layout layoutDetail) {
            try {
                JSONObject textObj = new JSONObject(layoutDetail.getContent());
                // Both keys are required; a missing one makes getString throw a JSONException,
                // which the catch rethrows unchecked.
                String source = textObj.getString("source");
                String text = textObj.getString("text");
                MaterialButton button = this.button;
                button.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
                button.setText(text);
                // The lambda captures this bind's source, so a rebind replaces the listener
                // together with the link it sends.
                button.setOnClickListener((v) -> onButtonClick(source, this, v));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

    public static final void onButtonClick(String source, KbLinkButtonHolder holder, View view) {
        HashMap params = new HashMap();
        params.put("source", source);
        // The parameter map holds only the "source" value read in bind.
        holder.actionListener.onAction(holder.chat.getSessionId(), holder.chat.getMessageId(), "openKbWithUrl", params);
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
