/*
 * Renders the columns of a card in a RecyclerView, each column being a JSONObject whose type
 * string picks one of four layouts and holder classes. updateCardColumns diffs the incoming array
 * against the current one with CardColumnDiffCallback and dispatches the result to this adapter.
 * It then stores the new array together with the message, layout detail and ChatLayout that button
 * binding reads. A full bind hands each holder the sub-object stored under its type's key, while a
 * bind with payloads rebinds only button holders. JSON errors raised while choosing types or
 * binding are rethrown unwrapped through sneakyThrow.
 */
package com.zoho.desk.conversation.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.CardColumnDiffCallback;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.adapter.ZDNewColumnAdapter.DummyViewHolder;
import com.zoho.desk.conversation.chat.holder.columnholder.ChatButtonViewHolder;
import com.zoho.desk.conversation.chat.holder.columnholder.ImagePreviewHolder;
import com.zoho.desk.conversation.chat.holder.columnholder.SingleButtonViewHolder;
import com.zoho.desk.conversation.chat.holder.columnholder.TextCardHolder;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CardColumnAdapter extends RecyclerView.Adapter {
    /**
     * Handed only to button holders, the only holders created with it.
     */
    public final ZDChatActionsInterface actionListener;
    /**
     * Starts as an empty array, so the first update diffs from zero columns and reports every new
     * column as an insertion.
     */
    public JSONArray cardColumnList = new JSONArray();
    /**
     * Null until the first updateCardColumns call; binding a button column before then throws from
     * checkNotNull.
     */
    public NewChatModel messageModel;
    public Layout layoutDetail = new Layout();
    public ChatLayout chatLayout = new ChatLayout();

    public CardColumnAdapter(ZDChatActionsInterface actionListener) {
        Intrinsics.checkNotNullParameter(actionListener, "actionListener");
        this.actionListener = actionListener;
    }

    public final void updateCardColumns(NewChatModel model, Layout detail, ChatLayout chatLayout, JSONArray cardColumns) {
        Intrinsics.checkNotNullParameter(model, "messageModel");
        Intrinsics.checkNotNullParameter(detail, "layoutDetail");
        Intrinsics.checkNotNullParameter(chatLayout, "chatLayout");
        Intrinsics.checkNotNullParameter(cardColumns, "cardColumnList");
        // The diff reads the old array and old ChatLayout from the fields, so it must run before
        // the fields below are replaced.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CardColumnDiffCallback(this.cardColumnList, cardColumns, this.chatLayout, chatLayout));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(\n            ZDCardColumnDiff(this.cardColumnList, cardColumnList,mChatLayout,chatLayout)\n        )");
        diffResult.dispatchUpdatesTo(this);
        this.cardColumnList = cardColumns;
        this.messageModel = model;
        this.layoutDetail = detail;
        this.chatLayout = chatLayout;
    }

    @Override
    public final int getItemCount() {
        return this.cardColumnList.length();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any type string not listed, including one in a different letter case, leaves -1. A
        // column without a type key, or a position outside the array, makes org.json throw
        // JSONException, which is rethrown as is.
        try {
            int i = -1;
            String string = this.cardColumnList.getJSONObject(position).getString("type");
            if (string != null) {
                // The hash picks a candidate branch and equals confirms the exact string, so two
                // strings sharing a hash cannot be confused.
                switch (string.hashCode()) {
                    case -2012444638:
                        if (string.equals("URL_BUTTON")) {
                            i = R.layout.zd_card_url_button;
                            break;
                        }
                        break;
                    case 2571565:
                        if (string.equals("TEXT")) {
                            i = R.layout.zd_card_labels;
                            break;
                        }
                        break;
                    case 69775675:
                        if (string.equals("IMAGE")) {
                            i = R.layout.zd_card_img;
                            break;
                        }
                        break;
                    case 1970608946:
                        if (string.equals("BUTTON")) {
                            i = R.layout.zd_card_button;
                            break;
                        }
                        break;
                }
            }
            // The view type is the layout resource id itself, which onCreateViewHolder compares
            // against to pick the layout to inflate.
            return i;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Each branch inflates the layout whose id equals viewType and wraps it in the holder that
        // onBindViewHolder recognises by instanceof.
        if (viewType == R.layout.zd_card_labels) {
            View inflate = layoutInflater.inflate(R.layout.zd_card_labels, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R.layout.zd_card_labels, parent, false)");
            holder = new TextCardHolder(inflate);
        } else if (viewType == R.layout.zd_card_img) {
            View inflate = layoutInflater.inflate(R.layout.zd_card_img, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R.layout.zd_card_img, parent, false)");
            holder = new ImagePreviewHolder(inflate);
        } else if (viewType == R.layout.zd_card_button) {
            View inflate = layoutInflater.inflate(R.layout.zd_card_button, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R.layout.zd_card_button, parent, false)");
            holder = new ChatButtonViewHolder(inflate, this.actionListener);
        } else if (viewType == R.layout.zd_card_url_button) {
            View inflate = layoutInflater.inflate(R.layout.zd_card_url_button, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R.layout.zd_card_url_button, parent, false)");
            holder = new SingleButtonViewHolder(inflate);
        } else {
            // Covers -1 and any other unknown view type. No bind branch handles this holder, so
            // the dummy view is left as inflated.
            holder = new DummyViewHolder(layoutInflater.inflate(R.layout.chat_dummy, parent, false));
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Intrinsics.checkNotNullParameter(holder, "holder");
            JSONObject columnObject = this.cardColumnList.getJSONObject(position);
            if (holder instanceof TextCardHolder) {
                TextCardHolder textHolder = (TextCardHolder) holder;
                // Each holder gets only the sub-object under the key matching its type: text,
                // image, button or url_button. A missing key throws JSONException.
                JSONObject textObject = columnObject.getJSONObject("text");
                Intrinsics.checkNotNullExpressionValue(textObject, "columnObject.getJSONObject(TEXT)");
                textHolder.bind(textObject, position);
            } else if (holder instanceof ImagePreviewHolder) {
                ImagePreviewHolder imageHolder = (ImagePreviewHolder) holder;
                JSONObject imageObject = columnObject.getJSONObject("image");
                Intrinsics.checkNotNullExpressionValue(imageObject, "columnObject.getJSONObject(IMAGE)");
                imageHolder.bind(imageObject);
            } else if (holder instanceof ChatButtonViewHolder) {
                ChatButtonViewHolder buttonHolder = (ChatButtonViewHolder) holder;
                // Button holders also need the message, layout detail and ChatLayout saved by the
                // last update, so they reflect the selection state the diff compared.
                NewChatModel newChatModel = messageModel;
                Intrinsics.checkNotNull(newChatModel);
                Layout layout = layoutDetail;
                ChatLayout chatLayout = this.chatLayout;
                JSONObject buttonObject = columnObject.getJSONObject("button");
                Intrinsics.checkNotNullExpressionValue(buttonObject, "columnObject.getJSONObject(BUTTON)");
                buttonHolder.bind(newChatModel, layout, chatLayout, buttonObject);
            } else if (holder instanceof SingleButtonViewHolder) {
                SingleButtonViewHolder singleButtonHolder = (SingleButtonViewHolder) holder;
                JSONObject urlButtonObject = columnObject.getJSONObject("url_button");
                Intrinsics.checkNotNullExpressionValue(urlButtonObject, "columnObject.getJSONObject(URL_BUTTON)");
                singleButtonHolder.bind(urlButtonObject);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        try {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(payloads, "payloads");
            // With no payloads, super falls back to the two-argument onBindViewHolder for a full
            // bind.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                JSONObject columnObject = this.cardColumnList.getJSONObject(position);
                // Payload contents are not inspected: any non-empty list rebinds a button holder
                // from the current fields, and other holders are left unchanged.
                if (holder instanceof ChatButtonViewHolder) {
                    ChatButtonViewHolder buttonHolder = (ChatButtonViewHolder) holder;
                    NewChatModel newChatModel = messageModel;
                    Intrinsics.checkNotNull(newChatModel);
                    Layout layout = layoutDetail;
                    ChatLayout chatLayout = this.chatLayout;
                    JSONObject buttonObject = columnObject.getJSONObject("button");
                    Intrinsics.checkNotNullExpressionValue(buttonObject, "columnObject.getJSONObject(BUTTON)");
                    buttonHolder.rebind(newChatModel, layout, chatLayout, buttonObject);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked JSON errors included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Declaring a RuntimeException return lets callers write throw sneakyThrow(th), so each
        // catch branch visibly ends in a throw while the original throwable leaves unchanged.
        throw (T) throwable;
    }
}
