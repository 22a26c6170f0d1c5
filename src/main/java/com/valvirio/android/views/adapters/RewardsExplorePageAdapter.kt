/*
 * Pager adapter that builds one page per RewardAward, showing its image, title and points, and
 * reports a page tap through onRecyclerItemClickListener. instantiateItem inflates the page, adds
 * it to the ViewPager and returns the view itself as the page key. isViewFromObject matches on
 * that key and destroyItem removes it. Every page reports POSITION_NONE, so notifyDataSetChanged
 * rebuilds all pages.
 */
package com.valvirio.android.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valvirio.R
import com.valvirio.android.BasePagerAdapter
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.RewardAward

class RewardsExplorePageAdapter(private val context: Context, private val awards: List<RewardAward>) : BasePagerAdapter() {
    /**
     * The handler is read when a tap happens, so it can be set after pages exist; while it is
     * null, taps do nothing.
     */
    var onRecyclerItemClickListener: ((RewardAward) -> Unit)? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_gift_award, null)

        val award = awards[position]

        view.findViewById<ImageView>(R.id.iv_award)?.let {
            ImageBindingAdapter.loadImage(it, award.imageUrl)
        }
        view.findViewById<TextView>(R.id.tv_award_title)?.text = award.title
        // A null points value shows 0; intValueExact throws ArithmeticException if the value does
        // not fit exactly in an Int.
        val point = award.points?.intValueExact() ?: 0
        view.findViewById<TextView>(R.id.tv_award_point)?.text = "${point.toString()} ${context.resources.getString(R.string.point)}"
        view.setOnClickListener { onRecyclerItemClickListener?.invoke(award) }

        (container as ViewPager).addView(view, 0)
        // The returned view is the key object later passed to destroyItem and isViewFromObject.
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj == view
    }

    override fun getCount() = awards.size

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE so pages are recreated on notifyDataSetChanged
        return PagerAdapter.POSITION_NONE
    }
}
