/*
 * Declares an abstract RecyclerView view holder whose constructor only passes the item view to
 * RecyclerView.ViewHolder.
 */
package com.zoho.desk.conversation.chat.holder.columnholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseColumnViewHolder extends RecyclerView.ViewHolder {

    public BaseColumnViewHolder(@NonNull View view) {
        super(view);
    }
}
