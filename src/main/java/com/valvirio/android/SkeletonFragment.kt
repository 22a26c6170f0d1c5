/*
 * Subclasses supply a SkeletonScreen, and the fragment's whole view is a vertical RecyclerView
 * whose CustomSkeletonAdapter is built from that screen when the view is created.
 */
package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.views.adapters.CustomSkeletonAdapter
import com.valvirio.android.views.adapters.SkeletonScreen

/** The loading placeholder of a screen: the rows [skeletonScreen] lists, shimmering. */
abstract class SkeletonFragment : Fragment() {
    /**
     * This is read in onCreateView, so an override must already hold its value by then.
     */
    abstract val skeletonScreen: SkeletonScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            // A RecyclerView lays out no rows until it has a layout manager.
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = CustomSkeletonAdapter(skeletonScreen)
        }
}
