/*
 * Binds the submit button of a multi-choice message. It sets a label with a count of selected
 * options and shows, hides and marks the button from the model's clickable and skip state. A tap
 * sends the "submitChoice" action through ZDChatActionsInterface.ActionsHelper with the message's
 * session and message ids.
 */
package com.zoho.desk.conversation.chat.util;

import android.view.View;
import android.widget.Button;

import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.util.ChatLayoutCounter;
import com.zoho.desk.conversation.util.ZDResourceUtil;

import java.util.List;

public abstract class SubmitButtonUtil {


    public static void bindSubmitButton(Button submitView, NewChatModel messageModel, List layouts, List chatLayouts, ZDChatActionsInterface actionListener) {
        // The count comes from both lists together, so it must be recomputed on each bind to stay
        // in step with selections.
        int selectedCount = ChatLayoutCounter.countSelectedActions(layouts, chatLayouts);


        // With 3 options selected the text is the localized SUBMIT label followed by " (3)". With
        // none selected it is the bare label.
        String buttonText = selectedCount > 0 ?
                ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SUBMIT) + " (" + selectedCount + ")" :
                ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SUBMIT);

        submitView.setText(buttonText);

        boolean clickable = messageModel.isClickable();
        submitView.setClickable(clickable);
        // A model that is not clickable gets no visible button.
        submitView.setVisibility(clickable ? View.VISIBLE : View.GONE);

        boolean skipped = ZDSkipUtil.Companion.isSkipped(messageModel);
        // The selected state is set only for a model that is neither skipped nor clickable.
        submitView.setSelected(!skipped && !messageModel.isClickable());

        submitView.setOnClickListener(view -> onSubmitClick(submitView, actionListener, messageModel, view));
    }

    public static final void onSubmitClick(Button $this_apply, ZDChatActionsInterface actionListener, NewChatModel messageModel, View it) {
        // Clicks are turned off before the action is sent, so a repeated tap does not send
        // "submitChoice" again before the next bind.
        $this_apply.setClickable(false);
        ZDChatActionsInterface.ActionsHelper.sendAction(actionListener, messageModel.getMessage().getChat().getSessionId(), messageModel.getMessage().getChat().getMessageId(), "submitChoice");
    }
}
