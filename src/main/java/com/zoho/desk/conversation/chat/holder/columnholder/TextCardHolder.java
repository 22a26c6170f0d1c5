/*
 * Binds one text column of a card from a JSON object: the title line shows "title" or, failing
 * that, "text", and the description line shows "description". The constructor looks up both views
 * once, and each bind call writes new text and theme colors into them.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.conversation.R;
import com.zoho.gc.gc_base.ZDThemeUtil;

import org.json.JSONObject;

/**
 * Card column holder for labels: the text object's "title" and "description".
 */
public final class TextCardHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView description;

    public TextCardHolder(@NonNull View view) {
        super(view);
        title = view.findViewById(R.id.title);
        description = view.findViewById(R.id.description);
    }

    public final void bind(@NonNull JSONObject textObject, int position) {
        // optString falls back to "text" only when "title" is missing, so an empty "title" string
        // still wins over "text".
        title.setText(textObject.optString("title", textObject.optString("text")));
        title.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        description.setText(textObject.optString("description"));
        description.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));
        // An empty or missing description hides the line with GONE so it takes no space, and a
        // later bind with text shows it again.
        description.setVisibility(description.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }
}
