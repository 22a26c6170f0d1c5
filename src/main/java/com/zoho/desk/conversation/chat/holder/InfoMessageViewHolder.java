/*
 * Shows a system info line in the chat: bindInfo parses the chat's type object JSON and shows the
 * message in the hint colour only when the event's actor is an agent; otherwise it hides the text.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.conversation.R;
import com.zoho.desk.conversation.chat.NewChatModel;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.gc.gc_base.ZDThemeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class InfoMessageViewHolder extends RecyclerView.ViewHolder {

    public TextView infoView;

    public InfoMessageViewHolder(View itemView) {
        super(itemView);
        infoView=itemView.findViewById(R.id.info);
    }

    public final void bindInfo(NewChatModel.InfoMessage messageModel) {
        try {
            Message record = messageModel.getMessage();
            Chat chat = record.getChat();

            JSONObject typeObject = new JSONObject(chat.getTypeObject());

            infoView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.HINT));

            // has("actor") guards only the outer key, so an actor object without "type" makes get
            // throw JSONException, which is rethrown below. Any other actor type, for example
            // "BOT", hides the text.
            if (typeObject.has("actor") && typeObject.getJSONObject("actor").get("type").equals("AGENT")) {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText(record.getChat().getMessage());
            } else {
                infoView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A malformed type object escapes as the original JSONException, unwrapped, even
            // though bindInfo declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception is thrown as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
