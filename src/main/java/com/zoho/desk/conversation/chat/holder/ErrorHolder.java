package com.zoho.desk.conversation.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.conversation.R;

/**
 * Base of the message holders: gives them their item view and the line that shows a message's
 * error. Layouts without an R.id.error view have none.
 */
public abstract class ErrorHolder extends RecyclerView.ViewHolder {

    public ErrorHolder(View view) {
        super(view);
    }

    public final View getView() {
        return itemView;
    }

    public TextView getErrorView() {
        return itemView.findViewById(R.id.error);
    }
}
