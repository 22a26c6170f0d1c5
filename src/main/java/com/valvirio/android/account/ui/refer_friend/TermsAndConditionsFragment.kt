/*
 * Shows the referral terms as a numbered list. Twelve entries are built lazily from string
 * resources the first time the view is bound. They are handed to a private RecyclerView adapter
 * that numbers rows from one, renders each main text through bindMarkdownHtml and passes the
 * sub-text to bindOptionalText. Attaching the fragment also records a screen-tracking event,
 * before any view exists.
 */
package com.valvirio.android.account.ui.refer_friend

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.account.R
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.BaseFragment2
import com.valvirio.android.FragmentTermsAndConditionsBinding
import com.valvirio.android.ItemNumberedTextBinding
import com.valvirio.android.bindMarkdownHtml
import com.valvirio.android.bindOptionalText
import com.valvirio.android.getLayoutBinding
import com.valvirio.R as CommonR

class TermsAndConditionsFragment: BaseFragment2<FragmentTermsAndConditionsBinding>() {

    override val titleResId = CommonR.string.program_details
    override val layoutResourceId = R.layout.fragment_terms_and_conditions

    /**
     * Lazy because getString needs the fragment attached to a context. Only the third entry
     * carries sub-content; the other eleven keep the empty default.
     */
    private val contents: Array<PageContent> by lazy {
        arrayOf(
            PageContent(getString(R.string.referral_text_term_and_condition_content_1)),
            PageContent(getString(R.string.referral_text_term_and_condition_content_2)),
            PageContent(
                content = getString(R.string.referral_text_term_and_condition_content_3),
                subContent = getString(R.string.referral_text_term_and_condition_sub_content_3)
            ),
            PageContent(getString(R.string.referral_text_term_and_condition_content_4)),
            PageContent(getString(R.string.referral_text_term_and_condition_content_5)),
            PageContent(getString(R.string.referral_text_term_and_condition_content_6)),
            PageContent(getString(R.string.referral_text_term_and_condition_content_7)),
            PageContent(getString(R.string.referral_text_term_and_condition_content_8)),
            PageContent(getString(R.string.referral_text_term_and_condition_content_9)),
            PageContent(getString(R.string.referral_text_term_and_condition_content_10)),
            PageContent(getString(R.string.referral_text_term_and_condition_content_11)),
            PageContent(getString(R.string.referral_text_term_and_condition_content_12))
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, so tracking happens on every attach, ahead of view creation.
        AccountScreenTracker.track()
    }

    override fun setupViewModel() {
    }

    override fun onViewBindingCreated() {
        // The toolbar in baseBinding gets the terms string here, not the program-details string
        // that titleResId names.
        baseBinding.toolbarTitle.text = getString(CommonR.string.ps_term_condition)

        binding.ulTermAndCondition.adapter = ContentAdapter(contents)
    }

    private class ContentAdapter(val contents: Array<PageContent>) :
        RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            val binding = getLayoutBinding<ItemNumberedTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_numbered_text,
                parent,
                false
            )
            return ContentViewHolder(binding)
        }

        override fun getItemCount() = contents.size

        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            // Positions are zero-based, so position 0 shows as "1." and the last of the twelve
            // entries as "12.".
            holder.bindContent(position + 1, contents[position])
        }

        class ContentViewHolder(val binding: ItemNumberedTextBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * The index label is assembled from a number and a dot rather than a string resource,
             * which this lint suppression accepts.
             */
            @SuppressLint("SetTextI18n")
            fun bindContent(index: Int, pageContent: PageContent) {
                binding.run {
                    tvIndex.text = "${index}."
                    tvContent.bindMarkdownHtml(pageContent.content)
                    // Entries built without sub-content pass the empty string here.
                    tvSubContent.bindOptionalText(pageContent.subContent)
                }
            }
        }
    }

    /**
     * subContent defaults to an empty string.
     */
    private class PageContent(val content: String, val subContent: String = "")
}
