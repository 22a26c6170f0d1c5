package com.zoho.desk.conversation.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a row of no known kind: an empty view.
 */
public final class AdapterItemHolder extends RecyclerView.ViewHolder {
    public AdapterItemHolder(View itemView) {
        super(itemView);
    }
}
