/*
 * Renders a bot message as HTML in a TextView. The constructor sets its movement method once, and
 * it routes link taps to a TextLinkListener. bindContent clears the container background, picks
 * the text, trims it and styles the text view as a left bubble. A payload bind does the same full
 * bind.
 */
package com.zoho.desk.conversation.chat.holder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.chat.util.ZDUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

/**
 * Holder for a bot's TEXT message: the "message" of its type object, as HTML, in a left bubble.
 */
public final class TextHolder extends BaseChatViewHolder {
    public final TextView textView;

    public TextHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
        textView = view.findViewById(R.id.text_view);
        textView.setMovementMethod(new ZDUtil.LinkClickMovementMethod(new TextLinkListener(textView)));
    }

    @Override
    public void bindContent() {
        // The background is cleared so nothing from an earlier bind of this reused holder stays on
        // the container. Only the bubble style applied to the text view below is drawn.
        getContainer().setBackground(null);
        String text;
        try {
            // The type object should be JSON with a "message" key. If it fails to parse or lacks
            // the key, getString throws JSONException and the chat's plain message is used
            // instead.
            text = new JSONObject(getMessageModel().getMessage().getChat().getTypeObject()).getString("message");
        } catch (JSONException e) {
            text = getMessageModel().getMessage().getChat().getMessage();
        }
        // Legacy HTML mode ends paragraphs with line breaks, so "<p>Hi</p>" would leave trailing
        // newlines. trim drops them so the bubble does not grow an empty tail.
        textView.setText(StringsKt.trim(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)));
        textView.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        BubbleStyleUtil.applyBubbleStyle(getMessageModel(), textView, ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));
    }

    @Override
    public void bindPayloadContent() {
        bindContent();
    }
}
