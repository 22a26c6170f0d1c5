/*
 * Holder helpers that provide a context shortcut and a data binding inflater. The second function
 * exposes the inflater to Java as holderViews.
 */
@file:JvmName("BaseBindingViewHolderKt")

package com.valvirio.android.mvvm.view.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil

val RecyclerView.ViewHolder.context: Context get() = itemView.context

fun ViewGroup.getHolderViews(@LayoutRes layoutItemRes: Int): ViewDataBinding {
    // Inflates with the parent for layout params but without attaching, because RecyclerView adds
    // the view itself.
    return DataBindingUtil.inflate(LayoutInflater.from(context), layoutItemRes, this, false)
}

@JvmName("holderViews")
fun getHolderViews(parent: ViewGroup, @LayoutRes layoutItemRes: Int): ViewDataBinding = parent.getHolderViews(layoutItemRes)
