/*
 * Joins the "text" field of each layout's JSON content into one comma-separated line. It colours
 * the line for the accent bubble and applies the bubble style through BubbleStyleUtil.
 * refreshContent simply repeats the full bind, so nothing from an earlier binding is kept.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.TextView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.gc.gc_base.ZDThemeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for the cards the user chose: the text of each chosen card, in the user's bubble.
 */
public final class CardPagerHolder extends BaseMessageHolder {
    public final TextView messageText;

    public CardPagerHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
        messageText = view.findViewById(R.id.text_view);
    }

    @Override
    public void bindContent() {
        StringBuilder text = new StringBuilder();
        for (Layout layout : getMessageModel().getMessage().getLayouts()) {
            try {
                // The separator is left out while the builder is still empty, so layouts with the
                // texts "Yes" and "No" give "Yes, No". A layout whose content fails to parse is
                // skipped entirely.
                text.append(text.length() == 0 ? "" : ", ").append(new JSONObject(layout.getContent()).optString("text"));
            } catch (JSONException ignored) {
            }
        }
        messageText.setText(text);
        messageText.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
        // The bubble style goes on the text view itself, not on getContainer() as in the
        // attachment holders.
        BubbleStyleUtil.applyBubbleStyle(getMessageModel(), messageText, ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
    }

    @Override
    public void refreshContent() {
        bindContent();
    }
}
