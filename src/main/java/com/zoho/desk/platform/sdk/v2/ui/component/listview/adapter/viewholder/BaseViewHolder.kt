package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a v2 list; payloads are null for a full bind. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(position: Int, payloads: List<Any>?)
}
