/*
 * Flattens the "columns" arrays of every row in the layout's JSON content into one array. It hands
 * that array, with the bound model and layout, to a CardColumnAdapter shown in a vertical list.
 * The last bound message, layout and chat layout are kept in fields. The one check box listener,
 * set in the constructor, reads those fields, so it always sends the current binding to
 * ButtonSelectionUtil. bind and rebind do the same work.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.chat.adapter.CardColumnAdapter;
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface;
import com.zoho.desk.conversation.chat.util.ButtonSelectionUtil;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.gc.gc_base.ZDThemeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Column holder for a CARD: the columns of all its rows, shown by a CardColumnAdapter, and a check
 * box that selects the card ("onButtonSelection").
 */
public final class ColumnSelectionHolder extends BaseColumnViewHolder {
    public final ZDChatActionsInterface actionListener;
    public final MaterialCheckBox checkBox;
    public final CardColumnAdapter columnAdapter;
    public NewChatModel messageModel;
    public Layout layoutDetail;
    public ChatLayout chatLayout;

    public ColumnSelectionHolder(@NonNull View view, @NonNull ZDChatActionsInterface actionListener) {
        this(view, actionListener, false);
    }

    public ColumnSelectionHolder(@NonNull View view, @NonNull ZDChatActionsInterface actionListener, boolean inList) {
        super(view);
        this.actionListener = actionListener;
        checkBox = view.findViewById(R.id.checkbox);
        // The column adapter gets the same action listener, so actions from inside a column reach
        // the same host as the check box.
        columnAdapter = new CardColumnAdapter(actionListener);
        RecyclerView columns = view.findViewById(R.id.card_columns);
        columns.setLayoutManager(new LinearLayoutManager(view.getContext()));
        columns.setAdapter(columnAdapter);
        // The lambda reads the fields at tap time, not at construction, so a click after rebind
        // reports the newest binding. Before the first bind, all three fields are null.
        checkBox.setOnClickListener(v -> ButtonSelectionUtil.sendButtonSelection(actionListener, messageModel, layoutDetail, chatLayout));
    }

    public final void bind(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        rebind(messageModel, layoutDetail, chatLayout);
    }

    public final void rebind(@NonNull NewChatModel messageModel, @NonNull Layout layoutDetail, @NonNull ChatLayout chatLayout) {
        this.messageModel = messageModel;
        this.layoutDetail = layoutDetail;
        this.chatLayout = chatLayout;
        // Columns from all rows are appended in order, so rows [[a,b],[c]] give [a,b,c].
        JSONArray columns = new JSONArray();
        try {
            JSONObject content = new JSONObject(layoutDetail.getContent());
            JSONArray rows = content.getJSONObject("source").getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONArray rowColumns = rows.getJSONObject(i).getJSONArray("columns");
                for (int j = 0; j < rowColumns.length(); j++) {
                    columns.put(rowColumns.get(j));
                }
            }
            // The label is set only after the row loop. If parsing fails anywhere in the rows, the
            // check box keeps the text of the previous bind, and the adapter gets only the columns
            // collected before the failure.
            checkBox.setText(content.optString("text"));
        } catch (JSONException ignored) {
        }
        // Checked and enabled state come from the model on every bind, so a message that is not
        // clickable shows its choice but cannot change it.
        checkBox.setChecked(chatLayout.isSelected());
        checkBox.setEnabled(messageModel.isClickable());
        checkBox.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        columnAdapter.updateCardColumns(messageModel, layoutDetail, chatLayout, columns);
    }
}
