/*
 * Shows a left-side bubble holding an HTML message read from the chat's type object, with a button
 * that sends a "moreAssistance" action. The constructor colors the views once and picks the button
 * and hint labels from ZohoGCUtil.getAsapHook().isSaleIqEnabled(). bindContent styles the bubble
 * and then calls bindMessage, which parses the JSON, sets the trimmed text and wires the button;
 * bindPayloadContent does nothing. Malformed JSON is rethrown unchecked through sneakyThrow, so
 * the JSONException escapes bindContent as is.
 */
package com.zoho.desk.conversation.chat.holder;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;
import com.zoho.gc.gc_base.ZohoGCUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class MoreAssistanceHolder extends BaseChatViewHolder {

    public final TextView messageText;
    public final MaterialButton submitButton;

    @Override
    public final void bindContent() {
        BubbleStyleUtil.applyBubbleStyle(
                getMessageModel(),
                getContainer(),
                ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR)
        );
        bindMessage(getMessageModel());
    }

    @Override
    public final void bindPayloadContent() {
    }

    public final void bindMessage(NewChatModel messageModel) {
        try {
            Chat chat = messageModel.getMessage().getChat();
            // Without a "message" key the text view keeps whatever text it had, but the button is
            // still wired.
            JSONObject messageObject = new JSONObject(chat.getTypeObject());
            if (messageObject.has("message")) {
                Spanned spanned;
                // API 24 and later take a flags argument; FROM_HTML_MODE_LEGACY keeps the same
                // rendering as the single-argument form used below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(messageObject.getString("message"), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(messageObject.getString("message"));
                }
                // Html.fromHtml adds line breaks after block tags, e.g. "<p>Hi</p>" renders as
                // "Hi" followed by two newlines, which trimming removes so the bubble has no empty
                // lines at the bottom.
                messageText.setText(trimWhitespace(spanned));
            }
            // The listener reads the model through getMessageModel() at tap time, not the
            // messageModel parameter, and sends the session id, message id and an args map with an
            // empty "subject".
            submitButton.setOnClickListener(view -> {
                HashMap<String, Object> args = new HashMap<>();
                args.put("subject", "");
                getActionListener().onAction(
                        getMessageModel().getMessage().getChat().getSessionId(),
                        getMessageModel().getMessage().getChat().getMessageId(),
                        "moreAssistance",
                        args
                );
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public MoreAssistanceHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
        messageText = (TextView) itemView.findViewById(R.id.text);
        // The hint view is only colored and labeled here, so it needs no field.
        TextView hint = (TextView) itemView.findViewById(R.id.hint);
        submitButton = (MaterialButton) itemView.findViewById(R.id.submit_ticket);
        messageText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        hint.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        // The label choice is made once per holder at construction; a later change in the flag
        // does not relabel existing holders.
        if (ZohoGCUtil.getAsapHook().isSaleIqEnabled()) {
            submitButton.setText(
                    ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CHAT_WITH_AGENT));
            hint.setText(
                    ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.ASK_AGENT));
        } else {
            submitButton.setText(
                    ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SUBMIT_TICKET));
            hint.setText(
                    ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SUBMIT_AS_TICKET));
        }
        // The ripple is the accent color at 10% alpha, while the fill is the full accent color.
        submitButton.setRippleColor(
                ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColorWithAlpha(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT, 0.1F)));
        submitButton.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
        // MaterialButton takes the corner radius in pixels, so it is not scaled by screen density.
        submitButton.setCornerRadius(15);
        submitButton.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
    }

    // Strips leading and trailing whitespace while keeping the spans of the remaining text.
    private static CharSequence trimWhitespace(CharSequence text) {
        // Example: "  Hi\n" gives start 2 and end 4, returning "Hi"; text made only of whitespace
        // gives start equal to end and an empty result.
        int start = 0;
        int end = text.length();
        while (start < end && isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    private static boolean isWhitespace(char ch) {
        // isSpaceChar also covers the no-break space that fromHtml produces for &nbsp;, which
        // Character.isWhitespace excludes.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast does not check,
        // so the original checked exception is thrown; the RuntimeException return type only lets
        // callers write throw so the compiler sees the path end.
        throw (T) thrown;
    }
}
