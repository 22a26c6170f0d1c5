/*
 * Shows one message inside an incoming chat bubble as a single text view. The text view's content,
 * colour and click action follow the chat's type. TEXT shows the "message" field, LOCATION shows
 * coordinates that open a map when tapped, and LAYOUT joins the text of each layout through
 * LayoutTextTransform. A CARD layout also makes the text open ZDViewAllActivity. JSON errors are
 * rethrown unchecked through sneakyThrow instead of being caught.
 */
package com.zoho.desk.conversation.chat.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.detail.ZDViewAllActivity;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewInViewHolder extends BaseMessageHolder {
    /**
     * Field initializers run after the super constructor, so the item view is already attached
     * when the text view is looked up.
     */
    public final TextView messageText = (TextView) getView().findViewById(R.id.text_view);

    @Override
    public final void bindContent() {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(this.itemView.getContext());
            final Message message = this.getMessageModel().getMessage();
            final Chat chat = message.getChat();
            final List<Layout> layouts = message.getLayouts();
            boolean hasCarouselLayout = false;
            for (Layout layout : message.getLayouts()) {
                if (Intrinsics.areEqual(layout.getArrangement(), "carousel")) {
                    hasCarouselLayout = true;
                    break;
                }
            }
            final Context context = this.itemView.getContext();
            final LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(context);
            // Holders are recycled, so any earlier listener is cleared first; only the LOCATION
            // branch and a CARD layout set a new one.
            this.messageText.setOnClickListener((View.OnClickListener) null);
            String type = chat.getType();
            // The switch matches on hashCode and then checks equals, since different strings can
            // share a hash; an unlisted type leaves the text as it was.
            switch (type.hashCode()) {
                case 2571565:
                    if (type.equals("TEXT")) {
                        TextView messageText = this.messageText;
                        // getString throws JSONException if the type object has no "message" key.
                        messageText.setText(new JSONObject(chat.getTypeObject()).getString("message"));
                        messageText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
                        BubbleStyleUtil.applyBubbleStyle(this.getMessageModel(), this.messageText, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
                        return;
                    }
                    break;
                case -1611296843:
                    if (type.equals("LOCATION")) {
                        TextView messageText = this.messageText;
                        JSONObject textObject = new JSONObject(chat.getTypeObject());
                        // The coordinates are shown as stored strings, e.g. "12.5, 77.25", without
                        // reformatting.
                        messageText.setText(textObject.getString("latitude") + ", " + textObject.getString("longitude"));
                        messageText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
                        messageText.setOnClickListener(view -> openMap(textObject, messageText, view));
                        BubbleStyleUtil.applyBubbleStyle(this.getMessageModel(), this.messageText, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
                        return;
                    }
                    break;
                case -2056392918:
                    if (type.equals("LAYOUT")) {
                        // Layout texts are joined with ", " and no prefix or suffix; a limit of -1
                        // means no limit, so "..." is never added. For example, a card with text
                        // "Hi" and a button "Yes" give "Hi, Yes".
                        String text = CollectionsKt.joinToString(layouts, ", ", "", "", -1, "...", new LayoutTextTransform());
                        TextView messageText = this.messageText;
                        messageText.setText(text);
                        messageText.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
                        BubbleStyleUtil.applyBubbleStyle(this.getMessageModel(), this.messageText, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
                        return;
                    }
                    break;
            }
        } catch (JSONException e) {
            // A checked JSONException leaves bindContent unchecked, so a malformed type object
            // stops the bind.
            throw sneakyThrow(e);
        }
    }

    public static final void openMap(JSONObject textObject, TextView textView, View it) {
        try {
            // Locale.ENGLISH keeps the decimal point as '.', and %f prints six decimals, so 12.5
            // and 77.25 give "geo:12.500000,77.250000".
            String uri = String.format(Locale.ENGLISH, "geo:%f,%f", Double.valueOf(textObject.getDouble("latitude")),
                    Double.valueOf(textObject.getDouble("longitude")));
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            // Starting the VIEW intent throws ActivityNotFoundException if no app on the device
            // handles geo URIs.
            textView.getContext().startActivity(intent);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static final void openViewAll(NewInViewHolder holder, View view) {
        Message message = holder.getMessageModel().getMessage();
        Intent intent = new Intent(view.getContext(), ZDViewAllActivity.class);
        // The screen receives the message id and the current clickable flag as extras.
        intent.putExtra("messageId", message.getChat().getMessageId());
        intent.putExtra("isClickable", holder.getMessageModel().isClickable());
        view.getContext().startActivity(intent);
    }

    @Override
    public final void refreshContent() {
    }

    public final TextView getMessageText() {
        return messageText;
    }

    public NewInViewHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(actionListener, "actionListener");
        // Links in the message use the same on-primary colour as the bubble text.
        this.messageText.setLinkTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    // Turns each layout of a message into the text shown in the bubble.
    private final class LayoutTextTransform extends Lambda implements Function1 {
        LayoutTextTransform() {
            super(1);
        }

        /**
         * URL_BUTTON, AUDIO, IMAGE, VIDEO and BUTTON break out of the switch and show their "text"
         * field. CARD also shows its "text" but first makes the bubble open the view-all screen.
         * EMOJI shows the emoji label, a space and the text. Any other type gives an empty string.
         */
        public final String layoutText(Layout it) {
            try {
                switch (it.getType()) {
                    case "URL_BUTTON":
                        break;
                    case "CARD": {
                        TextView view = NewInViewHolder.this.getMessageText();
                        NewInViewHolder holder = NewInViewHolder.this;
                        view.setOnClickListener(clicked -> openViewAll(holder, clicked));
                        return new JSONObject(it.getContent()).getString("text");
                    }
                    case "AUDIO":
                        break;
                    case "EMOJI": {
                        JSONObject content = new JSONObject(it.getContent());
                        // For content with an emoji label "X" and text "Great", the result is "X
                        // Great".
                        return content.getJSONObject("labels").getString("emoji") + " " + content.getString("text");
                    }
                    case "IMAGE":
                        break;
                    case "VIDEO":
                        break;
                    case "BUTTON":
                        break;
                    default:
                        return "";
                }
                return new JSONObject(it.getContent()).getString("text");
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public final Object invoke(Object o) {
            // Kotlin's joinToString calls this untyped entry point once per element, so each
            // element must be a Layout.
            return layoutText((Layout) o);
        }
    }
}
