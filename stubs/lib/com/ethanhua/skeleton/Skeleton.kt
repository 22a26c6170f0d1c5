/*
 * Stand-in for the Skeleton library (com.ethanhua:skeleton 1.1.x, not served by any registry): while
 * a list or a view loads, shows placeholder rows of a layout in its place, shimmering, and puts the
 * real adapter or view back on hide(). The builders also answer to the other names the app calls
 * them by (setAdapter, layout/setLayout, setDuration, shimmer(layout), build).
 */
package com.ethanhua.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout

interface SkeletonScreen {
    fun show()
    fun hide()
}

object Skeleton {
    @JvmStatic
    fun bind(recyclerView: RecyclerView) = RecyclerViewSkeletonScreen.Builder(recyclerView)

    @JvmStatic
    fun bind(view: View) = ViewSkeletonScreen.Builder(view)
}

private fun shimmerOf(content: View, shimmer: Boolean, duration: Int): View {
    if (!shimmer) return content
    return ShimmerFrameLayout(content.context).apply {
        setShimmer(Shimmer.AlphaHighlightBuilder().setDuration(duration.toLong()).build())
        addView(content)
        startShimmer()
    }
}

/** Shows [count] rows of [layout] (shimmering) in place of the list's items. */
class SkeletonAdapter(private val layout: Int, private val count: Int, private val shimmer: Boolean, private val duration: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val view = shimmerOf(row, shimmer, duration).apply { layoutParams = row.layoutParams }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

class RecyclerViewSkeletonScreen private constructor(private val builder: Builder) : SkeletonScreen {
    private val skeletonAdapter = SkeletonAdapter(builder.layout, builder.count, builder.shimmer, builder.duration)

    override fun show() {
        builder.recyclerView.adapter = skeletonAdapter
    }

    override fun hide() {
        builder.recyclerView.adapter = builder.actualAdapter
    }

    class Builder(internal val recyclerView: RecyclerView) {
        internal var actualAdapter: RecyclerView.Adapter<*>? = null
        internal var layout = 0
        internal var count = 10
        internal var shimmer = true
        internal var duration = 1000

        fun adapter(adapter: RecyclerView.Adapter<*>?) = apply { actualAdapter = adapter }
        fun load(layout: Int) = apply { this.layout = layout }
        fun count(count: Int) = apply { this.count = count }
        fun shimmer(shimmer: Boolean) = apply { this.shimmer = shimmer }
        fun duration(duration: Int) = apply { this.duration = duration }
        fun show() = build().also { it.show() }

        fun setAdapter(adapter: RecyclerView.Adapter<*>?) = adapter(adapter)
        fun layout(layout: Int) = load(layout)
        fun setLayout(layout: Int) = load(layout)
        fun setDuration(duration: Int) = duration(duration)
        fun shimmer(layout: Int) = load(layout).shimmer(true)
        fun build() = RecyclerViewSkeletonScreen(this)
    }
}

class ViewSkeletonScreen private constructor(private val builder: Builder) : SkeletonScreen {
    private var skeleton: View? = null

    /** Puts the skeleton in the view's place in its parent. */
    override fun show() {
        val view = builder.view
        val parent = view.parent as? ViewGroup ?: return
        if (skeleton?.parent != null) return
        val content = LayoutInflater.from(view.context).inflate(builder.layout, parent, false)
        val shown = shimmerOf(content, builder.shimmer, builder.duration)
        shown.layoutParams = view.layoutParams
        parent.addView(shown, parent.indexOfChild(view))
        // The view stays in its parent, only hidden, and the skeleton does not take its id. The
        // Skeleton library instead removes the view and gives the skeleton the view's id.
        view.visibility = View.GONE
        skeleton = shown
    }

    override fun hide() {
        (skeleton?.parent as? ViewGroup)?.removeView(skeleton)
        skeleton = null
        builder.view.visibility = View.VISIBLE
    }

    class Builder(internal val view: View) {
        internal var layout = 0
        internal var shimmer = true
        internal var duration = 1000

        fun load(layout: Int) = apply { this.layout = layout }
        fun shimmer(shimmer: Boolean) = apply { this.shimmer = shimmer }
        fun duration(duration: Int) = apply { this.duration = duration }
        fun show() = ViewSkeletonScreen(this).also { it.show() }

        fun layout(layout: Int) = load(layout)
    }
}
