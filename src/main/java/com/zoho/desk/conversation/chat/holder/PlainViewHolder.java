/*
 * A ViewHolder that binds nothing; it only wraps the given item view.
 */
package com.zoho.desk.conversation.chat.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {

    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
