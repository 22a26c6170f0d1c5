/*
 * Renders a message whose chat type is "LAYOUT" into one bubble that holds either a plain TextView
 * or a rich editor. bindContent walks the message's layouts in order. A TEXT entry, or an HTML
 * entry without image or iframe tags, becomes spanned text in textView, while HTML that has them
 * goes to the rich editor. Every entry writes to the same two views, so with several layouts the
 * last one handled sets the visible content. The date shows only when the model reports isBottom,
 * and JSON errors from parsing a layout are rethrown unchecked.
 */
package com.zoho.desk.conversation.chat.holder;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.collections.CollectionsKt;
import com.valvirio.android.StringUtils;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.ZDRichTextEditor;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.chat.util.ZDUtil;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

public final class LayoutChatHolder extends BaseChatViewHolder {

    public final ConstraintLayout bubbleLayout;
    public final TextView textView;
    public final ZDRichTextEditor richEditor;

    public LayoutChatHolder(View view, ZDChatActionsInterface actionListener) {
        super(view, actionListener);
        // Calls the parent's getContainer explicitly, because the override below returns
        // bubbleLayout, which is still null here. The cast fails unless the container view is a
        // ConstraintLayout.
        bubbleLayout = (ConstraintLayout) super.getContainer();
        textView = view.findViewById(R.id.text_view);
        richEditor = view.findViewById(R.id.message);
    }

    @Override
    public final ViewGroup getContainer() {
        return bubbleLayout;
    }

    @Override
    public final void bindContent() {
        try {
            // Clears any background left on the bubble by an earlier bind of this holder.
            bubbleLayout.setBackground(null);

            NewChatModel messageModel = getMessageModel();
            Chat  chat = messageModel.getMessage().getChat();

            List<Layout> layouts = messageModel.getMessage().getLayouts();

            // For any other chat type no layout is rendered; only the date visibility below is
            // updated.
            if("LAYOUT".equals(chat.getType())){
                textView.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));

                List<Object> bindings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(layouts, 10));

                for (Layout layout : layouts) {
                    if("TEXT".equals(layout.getType())){

                        TextView textView;
                        textView = this.textView;
                        textView.setVisibility(View.VISIBLE);

                        richEditor.setVisibility(View.GONE);

                        // The layout content is a JSON string whose "text" key holds HTML; if the
                        // key is missing, getString throws a JSONException, which the catch
                        // rethrows.
                        JSONObject textObj = new JSONObject(layout.getContent()) ;
                        textView.setMovementMethod(new ZDUtil.LinkClickMovementMethod(new TextLinkListener(textView)));
                        textView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));

                        // API 24 and above needs an explicit mode; FROM_HTML_MODE_LEGACY matches
                        // the older single-argument call.
                        Spanned spanned = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(textObj.getString("text"), Html.FROM_HTML_MODE_LEGACY) :
                                Html.fromHtml(textObj.getString("text"));

                        // Trimming drops the blank lines Html.fromHtml adds after block tags; for
                        // example, "<p>Hi</p>" yields "Hi" followed by newlines.
                        textView.setText(StringUtils.trim(spanned), TextView.BufferType.SPANNABLE);
                        bindings.add(textView);

                        BubbleStyleUtil.applyBubbleStyle(messageModel,
                                textView, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));
                    }else if("HTML".equals(layout.getType())){
                        JSONObject textObj = new JSONObject(layout.getContent()) ;

                        String source  = textObj.getString("source");

                        // For example, a source of "<p>See <img src=x></p>" goes to the rich
                        // editor, while "<b>Hi</b>" is rendered as spanned text in textView.
                        if(StringUtils.contains(source, "<img", false, 2, null) || StringUtils.contains(source, "<iframe", false, 2, null)) {
                            richEditor.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);

                            richEditor.setContent(source);
                            richEditor.setOnEditListener(new RichEditorListener(richEditor));

                            bindings.add(richEditor);
                        }else {
                            TextView textView = this.textView;
                            textView.setVisibility(View.VISIBLE);
                            richEditor.setVisibility(View.GONE);

                            // Same rendering as the TEXT branch, but the HTML comes from the
                            // "source" key and links go to a LinkOpener.
                            textView.setMovementMethod(new ZDUtil.LinkClickMovementMethod(new LinkOpener(textView)));
                            textView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
                            Spanned spanned = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY) :
                                    Html.fromHtml(source);

                            textView.setText(StringUtils.trim(spanned), TextView.BufferType.SPANNABLE);
                            bindings.add(textView);

                            BubbleStyleUtil.applyBubbleStyle(messageModel,
                                    textView, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));
                        }
                    }else {
                        // Layout types other than TEXT and HTML are not rendered.
                        bindings.add(Unit.INSTANCE);
                    }
                }
            }
            getDateView().setVisibility(getMessageModel().isBottom() ? View.VISIBLE : View.GONE);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void bindPayloadContent() {
        // A payload update touches only the date visibility; the bubble content stays as the last
        // full bind left it.
        dateView.setVisibility(getMessageModel().isBottom() ? View.VISIBLE : View.GONE);
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
