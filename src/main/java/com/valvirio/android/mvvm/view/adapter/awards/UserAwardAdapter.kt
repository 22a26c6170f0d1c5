/*
 * Shows a user's rewards in a list adapter that diffs submitted lists by reward id and equality.
 * Each row holder gets the applicable flag and click listener once at creation and wires its
 * clicks then. On every bind it stores the current reward, so later clicks report that reward. The
 * apply button is shown only when the adapter is applicable.
 */
package com.valvirio.android.mvvm.view.adapter.awards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import androidx.databinding.DataBindingUtil
import com.valvirio.android.RewardItem
import com.valvirio.android.UserRewardRowBinding
import com.valvirio.android.loadImage
import com.valvirio.android.onClick

class UserAwardAdapter(private val applicable: Boolean, private val listener: ItemClickListener) : ListAdapter<RewardItem, UserAwardAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(private val binding: UserRewardRowBinding, applicable: Boolean, listener: ItemClickListener) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind, so clicks that arrive before the first bind find null and do nothing.
         */
        private var currentItem: RewardItem? = null

        init {
            binding.root.onClick {
                currentItem?.let {
                    listener.onItemClick(it)
                }
            }

            binding.btnApply.apply {
                // The flag is fixed for the adapter's lifetime, so visibility is set once here and
                // not on each bind.
                visibility = if (applicable) View.VISIBLE else View.GONE
                onClick {
                    currentItem?.let {
                        listener.onApplyClick(it)
                    }
                }
            }
        }

        fun bind(userAward: RewardItem) {
            currentItem = userAward

            binding.apply {
                val context = itemView.context
                userAward.rewardDetail.apply {
                    // Expiry and count views hide when absent. A null count is treated as 0, so
                    // only a count of at least 1 shows the count group.
                    tvExpiredTime.visibility = if (expiry.isNullOrEmpty()) View.GONE else View.VISIBLE
                    groupRewardCount.visibility = if ((count ?: 0) > 0) View.VISIBLE else View.GONE
                    ivReward.loadImage(image?.imageUrl)

                    tvRewardName.text = image?.title ?: ""
                    tvPromoCode.text = context.getString(R.string.promo_code) + ": " + promoCode
                    tvExpiredTime.text = context.getString(R.string.expires) + " " + expiry
                    tvRewardCount.text = "x${count}"
                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RewardItem>() {

            override fun areItemsTheSame(oldItem: RewardItem, newItem: RewardItem): Boolean {
                // Rows are matched by id, so a reward whose fields change but keeps its id is
                // updated in place instead of being removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: RewardItem, newItem: RewardItem): Boolean {
                // Relies on RewardItem's equals, and a content change triggers a rebind of that
                // row.
                return oldItem == newItem
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(userAward: RewardItem)
        fun onApplyClick(userAward: RewardItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: UserRewardRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_user_reward, parent, false)
        return ViewHolder(binding, applicable, listener)
    }
}
