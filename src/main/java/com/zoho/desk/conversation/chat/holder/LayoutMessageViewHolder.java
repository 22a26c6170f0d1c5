/*
 * Renders a bot message built from a list of layouts. Column content goes to a ZDNewColumnAdapter
 * list, TEXT and HTML layouts fill one shared text view or a rich editor, and Skip and Submit
 * buttons are added to the button container. bindContent resets every view first because rows are
 * recycled, then walks the layouts three times: once to set the multi-select hint, once to bind
 * each layout, and once to weigh them and decide whether the "view all" link shows.
 * bindPayloadContent is the lighter path for partial updates; it refreshes only the column data,
 * the two button kinds and the date.
 */
package com.zoho.desk.conversation.chat.holder;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.ZDRichTextEditor;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.adapter.ZDNewColumnAdapter;
import com.zoho.desk.conversation.chat.holder.view.ButtonFactory;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.BubbleStyleUtil;
import com.zoho.desk.conversation.chat.util.SubmitButtonUtil;
import com.zoho.desk.conversation.chat.util.ZDSkipUtil;
import com.zoho.desk.conversation.chat.util.ZDUtil;
import com.zoho.desk.conversation.detail.ZDViewAllActivity;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class LayoutMessageViewHolder extends BaseChatViewHolder {

    public final RecyclerView columnList;

    /**
     * Not final because bindContent swaps in a new adapter on every full bind, so this instance
     * only serves until the first one.
     */
    public ZDNewColumnAdapter columnAdapter;

    public final LinearLayout buttonContainer;

    /**
     * The base class's container cast to ConstraintLayout; getContainer returns this field.
     */
    public final ConstraintLayout container;

    public final TextView viewAll;

    public final TextView textView;

    public final ZDRichTextEditor messageEditor;

    public final TextView multiSelectHint;

    public LayoutMessageViewHolder(View itemView, ZDChatActionsInterface actionListener) {
        super(itemView, actionListener);
        columnList = itemView.findViewById(R.id.column_list);
        columnAdapter = new ZDNewColumnAdapter(actionListener, false, false);
        buttonContainer = itemView.findViewById(R.id.button_container);
        container = (ConstraintLayout) super.getContainer();
        viewAll = itemView.findViewById(R.id.view_all);
        multiSelectHint = itemView.findViewById(R.id.multi_select_hint);
        textView = itemView.findViewById(R.id.text_view);
        messageEditor = itemView.findViewById(R.id.message);
        viewAll.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.VIEW_ALL));
        viewAll.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT));
        // getMessageModel is read at click time, so the activity opens with the id and clickable
        // flag of whatever message the row is bound to then.
        viewAll.setOnClickListener(view -> {
            Message record = getMessageModel().getMessage();
            Intent intent = new Intent(itemView.getContext(), ZDViewAllActivity.class);
            intent.putExtra("messageId", record.getChat().getMessageId());
            intent.putExtra("isClickable", getMessageModel().isClickable());
            itemView.getContext().startActivity(intent);
        });
        multiSelectHint.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MULTI_SELECTION));
        multiSelectHint.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));
        // Starts hidden; bindContent shows it only when a layout's action is SELECT.
        multiSelectHint.setVisibility(View.GONE);
        multiSelectHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zd_info, 0, 0, 0);
        ZDUIUtil.INSTANCE.setTextViewDrawableColor(multiSelectHint, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));
    }

    @Override
    public final void bindContent() {
        try {
            NewChatModel model = getMessageModel();
            Message message = model.getMessage();
            List<Layout> layoutList = message.getLayouts();
            List<ChatLayout> chatLayoutList = message.getChatLayouts();
            Chat chat = message.getChat();
            // Every view is reset before binding because a recycled row still holds the previous
            // message's text, editor, hint, bubble and buttons; removeAllViews drops the old
            // buttons before new ones are added.
            textView.setVisibility(View.GONE);
            messageEditor.setVisibility(View.GONE);
            multiSelectHint.setVisibility(View.GONE);
            container.setBackground(null);
            // A fresh adapter on each full bind keeps column data from a previously bound message
            // from being reused.
            columnAdapter = new ZDNewColumnAdapter(getActionListener(), false, false);
            columnList.setAdapter(columnAdapter);
            columnList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            buttonContainer.removeAllViews();
            columnList.setVisibility(layoutList.isEmpty() ? View.GONE : View.VISIBLE);
            // The last layout whose action is REPLY or SELECT decides the hint: SELECT followed by
            // REPLY ends hidden. Layouts without an "action" key leave it as it is. Each layout's
            // content must parse as JSON, or JSONException ends the bind.
            for (Layout layout : layoutList) {
                JSONObject columnObject = new JSONObject(layout.getContent());
                if (columnObject.has("action") && columnObject.getString("action").equals("REPLY")) {
                    multiSelectHint.setVisibility(View.GONE);
                } else if (columnObject.has("action") && columnObject.getString("action").equals("SELECT")) {
                    multiSelectHint.setVisibility(View.VISIBLE);
                }
            }
            // The container shows only when there are two or more layouts, so with a single layout
            // any button added below stays hidden.
            buttonContainer.setVisibility(layoutList.size() > 1 ? View.VISIBLE : View.GONE);
            LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
            // The per-layout binding runs only for chat type "LAYOUT". Other types keep the reset
            // state, apart from the column list visibility, the view-all link and the date.
            if (Objects.equals(chat.getType(), "LAYOUT")) {
                columnAdapter.submitData(model);
                // With several layouts the whole container gets the bubble shape; a single layout
                // only paints the text view's background. TEXT and HTML layouts then style
                // textView as a bubble themselves.
                if (layoutList.size() > 1)
                    BubbleStyleUtil.applyBubbleStyle(model, container, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));
                else
                    textView.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));
                List<Object> boundViews = new ArrayList<>(layoutList.size());
                for (Layout layout : layoutList) {
                    Object bound = Unit.INSTANCE;
                    switch (layout.getType()) {
                        case "BUTTON":
                            // Only a BUTTON whose id is "Skip" creates a view here; other BUTTON
                            // layouts add nothing in this pass.
                            if (Objects.equals(layout.getId(), "Skip")) {
                                MaterialButton skip = ButtonFactory.INSTANCE.getOrCreateSkipButton(layoutInflater, layout, buttonContainer);
                                ZDSkipUtil.Companion.skipButton(skip, getMessageModel(), layout, getActionListener());
                            }
                            break;
                        case "TEXT":
                            // TEXT and HTML layouts share one textView, so when there are several,
                            // the last one bound is the text that shows.
                            textView.setVisibility(View.VISIBLE);
                            messageEditor.setVisibility(View.GONE);
                            JSONObject textObject = new JSONObject(layout.getContent());
                            textView.setMovementMethod(new ZDUtil.LinkClickMovementMethod(new CustomTabListener(textView)));
                            textView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
                            // On API 24 and up the flags form of Html.fromHtml is used, with the
                            // one-argument form below that. The result is trimmed to drop leading
                            // and trailing whitespace, such as newlines left by block tags.
                            textView.setText(StringsKt.trim(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(textObject.getString("text"), 0) : Html.fromHtml(textObject.getString("text"))), TextView.BufferType.SPANNABLE);
                            BubbleStyleUtil.applyBubbleStyle(model, textView, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));
                            bound = textView;
                            break;
                        case "HTML":
                            JSONObject htmlObject = new JSONObject(layout.getContent());
                            String source = htmlObject.getString("source");
                            // A source containing "<img" or "<iframe" goes to the rich editor; any
                            // other source is shown as spanned text, with links routed through
                            // ViewLinkListener instead of CustomTabListener. The match is
                            // case-sensitive, so "<IMG" stays in the text view.
                            if (!source.contains("<img") && !source.contains("<iframe")) {
                                textView.setVisibility(View.VISIBLE);
                                messageEditor.setVisibility(View.GONE);
                                textView.setMovementMethod(new ZDUtil.LinkClickMovementMethod(new ViewLinkListener(textView)));
                                textView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
                                textView.setText(Build.VERSION.SDK_INT >= 24 ? StringsKt.trim(Html.fromHtml(source, 0)) : StringsKt.trim(Html.fromHtml(source)), TextView.BufferType.SPANNABLE);
                                BubbleStyleUtil.applyBubbleStyle(model, textView, ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.LEFT_BUBBLE_COLOR));
                                bound = textView;
                            } else {
                                textView.setVisibility(View.GONE);
                                messageEditor.setVisibility(View.VISIBLE);
                                ZDRichTextEditor editor = messageEditor;
                                editor.setContent(source);
                                editor.setOnEditListener(new EditorColorListener(editor));
                                bound = editor;
                            }
                            break;
                        case "SUBMIT":
                            Button accept = ButtonFactory.INSTANCE.getOrCreateSubmitButton(layoutInflater, layout, buttonContainer);
                            // The "isInputValid" request is sent only for clickable messages, with
                            // the button handed to the callback through a SubmitButtonBinder.
                            // bindSubmitButton runs either way.
                            if (getMessageModel().isClickable()) {
                                actionListener.onDataFetch(getMessageModel().getMessage().getChat().getSessionId(),
                                        getMessageModel().getMessage().getChat().getMessageId(),
                                        "isInputValid", new HashMap<>(), new SubmitButtonBinder(accept));
                            }
                            SubmitButtonUtil.bindSubmitButton(accept, getMessageModel(), layoutList, chatLayoutList, getActionListener());
                            break;
                        case "INPUT":
                        case "AUDIO":
                        case "VIDEO":
                        case "IMAGE":
                        case "CARD":
                        default:
                            break;
                    }
                    boundViews.add(bound);
                }
            }

            // Weighs the layouts for the "view all" decision. Skip buttons, SUBMIT, TEXT, HTML and
            // INPUT add 0; AUDIO, VIDEO, IMAGE and CARD add 5; any other type, including non-Skip
            // buttons, adds 1. For example, one IMAGE and three plain BUTTONs weigh 8. A continue
            // inside the switch moves on to the next layout and skips the increment.
            int viewAllCount = 0;

            for (Layout layout : layoutList) {
                switch (layout.getType()) {
                    case "BUTTON":
                        if (Objects.equals(layout.getId(), "Skip"))
                            continue;
                        break;
                    case "AUDIO":
                    case "VIDEO":
                    case "IMAGE":
                    case "CARD":
                        viewAllCount += 5;
                        continue;
                    case "SUBMIT":
                    case "TEXT":
                    case "HTML":
                    case "INPUT":
                        continue;
                    default:
                        break;
                }
                viewAllCount++;
            }

            // The link shows only when the weight is strictly above the adapter's threshold; a
            // weight equal to it keeps the link hidden.
            viewAll.setVisibility(
                    viewAllCount > ZDNewColumnAdapter.Companion.getVIEW_ALL_COUNT() ? View.VISIBLE : View.GONE
            );

            // The date shows only on a model flagged as bottom.
            getDateView().setVisibility(getMessageModel().isBottom() ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            // A parse failure in any layout's content is rethrown unchecked after part of the row
            // may already be bound.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final ViewGroup getContainer() {
        return container;
    }

    @Override
    public final void bindPayloadContent() {
        // Unlike bindContent, nothing is reset and buttonContainer is not cleared before the Skip
        // and Submit buttons are fetched again through ButtonFactory. Text, HTML, the hint and the
        // view-all link keep what the last full bind set. Data goes to the current columnAdapter.
        NewChatModel model = getMessageModel();
        Message message = model.getMessage();
        List<Layout> layoutList = message.getLayouts();
        List<ChatLayout> chatLayoutList = message.getChatLayouts();
        Chat chat = message.getChat();
        if (Objects.equals(chat.getType(), "LAYOUT")) {
            columnAdapter.submitData(model);
            LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
            List<Object> boundViews = new ArrayList<>(layoutList.size());
            for (Layout layout : layoutList) {

                if (Objects.equals(layout.getType(), "BUTTON")) {
                    if (Objects.equals(layout.getId(), "Skip")) {
                        MaterialButton skip = ButtonFactory.INSTANCE.getOrCreateSkipButton(layoutInflater, layout, buttonContainer);

                        ZDSkipUtil.Companion.skipButton(skip, getMessageModel(), layout, getActionListener());
                    }
                }
                if (Objects.equals(layout.getType(), "SUBMIT")) {
                    Button accept = ButtonFactory.INSTANCE.getOrCreateSubmitButton(layoutInflater, layout, buttonContainer);
                    if (getMessageModel().isClickable()) {
                        actionListener.onDataFetch(getMessageModel().getMessage().getChat().getSessionId(),
                                getMessageModel().getMessage().getChat().getMessageId(), "isInputValid", new HashMap<>(),
                                new SubmitButtonBinder(accept));
                    }
                    SubmitButtonUtil.bindSubmitButton(accept, getMessageModel(), layoutList, chatLayoutList, getActionListener());
                }

                boundViews.add(Unit.INSTANCE);
            }
        }
        getDateView().setVisibility(getMessageModel().isBottom() ? View.VISIBLE : View.GONE);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
