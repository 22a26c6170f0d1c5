package com.valvirio.android

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen

/** The Skeleton library's entry (com.ethanhua.skeleton.Skeleton) under its renamed names. */
object SkeletonLoader {
    fun bind(recyclerView: RecyclerView): RecyclerViewSkeletonScreen.Builder = Skeleton.bind(recyclerView)
    fun from(recyclerView: RecyclerView) = bind(recyclerView)
    fun forRecyclerView(recyclerView: RecyclerView) = bind(recyclerView)
    fun bind(view: View): ViewSkeletonScreen.Builder = Skeleton.bind(view)
    fun forView(view: View) = bind(view)
}

typealias SkeletonScreen = com.ethanhua.skeleton.SkeletonScreen
typealias SkeletonScreen2 = com.ethanhua.skeleton.SkeletonScreen
typealias SkeletonHandle = com.ethanhua.skeleton.SkeletonScreen
typealias RecyclerSkeletonScreen = RecyclerViewSkeletonScreen
typealias SkeletonAdapter = com.ethanhua.skeleton.SkeletonAdapter
typealias SkeletonListAdapter = com.ethanhua.skeleton.SkeletonAdapter
