/*
 * Pages through reward awards in a ViewPager, each page showing the award image and its point
 * value. Pages are inflated on demand in instantiateItem, added to the pager, and removed again in
 * destroyItem. A click on a page forwards its award to the optional listener.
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

class AwardPageAdapter(private val context: Context, private val awards: List<RewardAward>) : BasePagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.item_user_award, null)
        var awardImage: ImageView?
        var pointView: TextView?
        val award = awards[position]
        awardImage = itemView.findViewById(R.id.iv_award)
        pointView = itemView.findViewById(R.id.tv_award_point)
        // A null point value is shown as 0 points.
        val point = award.getPoint()?.intValueExact() ?: 0
        awardImage?.let { ImageBindingAdapter.loadImage(it, award.getImage()) }
        pointView?.let { it.text = "$point ${context.resources.getString(R.string.point)}" }
        itemView.setOnClickListener {
            onRecyclerItemClickListener?.invoke(award)
        }

        (container as ViewPager).addView(itemView, 0)
        return itemView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page view itself is the key object returned from instantiateItem, so a match means
        // the view and the key are the same object.
        return `object` == view
    }

    override fun getCount(): Int {
        return awards.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes a data change recreate every page instead of keeping existing ones.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Set by the owner; while it is null, page clicks do nothing.
     */
    var onRecyclerItemClickListener: ((RewardAward) -> Unit)? = null
}
