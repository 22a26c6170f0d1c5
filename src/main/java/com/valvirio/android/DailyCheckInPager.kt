/*
 * Shows the daily check-in rules as pages, each a PagerItem held by DailyPagerAdapter and drawn by
 * a DailyCheckInRuleFragment. The adapter makes a fragment for a position and puts that position's
 * item into the fragment's arguments under ITEM. The fragment reads the item back in onCreateView,
 * then sets the picture and the text. For a SECOND page it also adds one line per
 * consecutive-login award.
 */
package com.valvirio.android

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvirio.R
import com.valvirio.android.mvvm.view.dialog.popup.checkin.FragmentType
import kotlinx.parcelize.Parcelize

/** A page of the daily check-in rules: a picture with its text, or (SECOND) the awards of consecutive days. */
@Parcelize
data class PagerItem(
    @DrawableRes val imageRes: Int,
    val text: String? = null,
    val consecutiveLoginAwards: List<ConsecutiveLoginAward> = emptyList(),
    val fragmentType: FragmentType = FragmentType.FIRST,
) : Parcelable

/** The pages of the daily check-in rules, in the order they are added. */
@Suppress("DEPRECATION")
class DailyPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val items = mutableListOf<PagerItem>()

    fun addItem(item: PagerItem) {
        items.add(item)
        // The pager re-reads getCount only after this notification.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    /**
     * The item goes into the arguments, not a field, so a fragment the system recreates still
     * finds it.
     */
    override fun getItem(position: Int): Fragment =
        DailyCheckInRuleFragment().apply { arguments = bundleOf(DailyCheckInRuleFragment.ITEM to items[position]) }
}

/** Shows one [PagerItem]. */
class DailyCheckInRuleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentDailyCheckInCompetitionChildBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_daily_check_in_competition_child, container, false)
        @Suppress("DEPRECATION")
        val item = requireArguments().getParcelable<PagerItem>(ITEM)!!
        binding.ivRule.setImageResource(item.imageRes)
        binding.tvContent.text = item.text
        // A page with no text hides the text view, leaving only the picture.
        binding.tvContent.isVisible = item.text != null
        if (item.fragmentType == FragmentType.SECOND) {
            item.consecutiveLoginAwards.forEach { award ->
                binding.llAwards.addView(TextView(requireContext()).apply {
                    // An award with no days shows 0, and one with no points shows an empty string.
                    text = getString(R.string.daily_check_in_award, award.days ?: 0, award.points.orEmpty())
                })
            }
        }
        return binding.root
    }

    companion object {
        const val ITEM = "ITEM"
    }
}
