/*
 * A holder that remembers the last item bound to it and lets subclasses draw it through onBind.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public T item;

    public BaseViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    public abstract void onBind(T item);

    /**
     * The item is stored even when null, but onBind runs only for non-null items.
     */
    public void bind(T item) {
        this.item = item;
        if (item != null) onBind(item);
    }
}
