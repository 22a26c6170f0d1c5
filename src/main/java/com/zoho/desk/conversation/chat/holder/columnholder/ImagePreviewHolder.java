/*
 * Binds a card column's image by passing the JSON object's "source" string to Glide.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zoho.desk.conversation.R;

import org.json.JSONObject;

/**
 * Card column holder for an image: loads the image object's "source".
 */
public final class ImagePreviewHolder extends RecyclerView.ViewHolder {
    public final ImageView preview;

    public ImagePreviewHolder(@NonNull View view) {
        super(view);
        preview = view.findViewById(R.id.preview);
    }

    public final void bind(@NonNull JSONObject imageObject) {
        // Glide.with(preview) ties the request to the view. Loading into the same view again
        // replaces the earlier request, so a reused holder does not show a late image from a
        // previous bind.
        Glide.with(preview).load(imageObject.optString("source")).into(preview);
    }
}
