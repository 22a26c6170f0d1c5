/*
 * Keeps the cover screen's intro pages as bundles of three resource ids each. addPage appends a
 * page and notifies the pager. getItem makes a new IntroPageFragment that takes that bundle as its
 * arguments, and the fragment reads the ids back to fill its image, title and text. The adapter
 * and the fragment share the keys in the private companion.
 */
package com.valvirio.android

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvirio.R

/** The intro pages of the cover screen: an image, a title and a text each. */
class IntroPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each page is stored as a Bundle so that it can go straight into a fragment's arguments.
     */
    private val pages = mutableListOf<Bundle>()

    fun addPage(imageRes: Int, titleRes: Int, contentRes: Int) {
        pages += bundleOf(IMAGE to imageRes, TITLE to titleRes, CONTENT to contentRes)
        // Without this notification the pager would keep its old count and never show the page
        // just added.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    /**
     * FragmentPagerAdapter reuses the fragments it already made, so this runs only for positions
     * that have no fragment yet.
     */
    override fun getItem(position: Int): Fragment = IntroPageFragment().apply { arguments = pages[position] }

    /** One intro page. */
    class IntroPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding: FragmentCoverChildBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cover_child, container, false)
            // Throws when the fragment has no arguments; getItem always sets them first.
            val args = requireArguments()
            binding.ivIntro.setImageResource(args.getInt(IMAGE))
            binding.tvIntroTitle.setText(args.getInt(TITLE))
            binding.tvIntroContent.setText(args.getInt(CONTENT))
            return binding.root
        }
    }

    private companion object {
        const val IMAGE = "image"
        const val TITLE = "title"
        const val CONTENT = "content"
    }
}
