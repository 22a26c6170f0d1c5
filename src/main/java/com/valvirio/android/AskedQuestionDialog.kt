/*
 * Shows the FAQs of one type, each answer expanding when its question is tapped. setupViewModel
 * reads the type that create stored in the arguments. For recurring_orders it calls the
 * recurring-orders endpoint; for any other type it calls getListFAQ(type). Both go through
 * executeAPI of an anonymous BaseRepository. A 200 result fills the adapter; any other status goes
 * to onError. The adapter keeps the questions and the set of opened positions.
 */
package com.valvirio.android

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.valvirio.R
import com.valvirio.android.data.remote.service.faq.AskedQuestionV4Service
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** One question of a FAQ list and its answer. */
data class FaqItem(
    val question: String? = null,
    val answer: String? = null,
    @SerializedName("learn_more_url") val learnMoreUrl: String? = null,
)

/**
 * The frequently asked questions of one part of the app ([create]'s type: `recurring_orders` for
 * recurring buys, else the `faqs` category of that name), each answer shown under its question
 * when the question is tapped.
 */
class AskedQuestionDialog : BaseDialogFragment<FragmentAskedQuestionsBinding>() {

    private val service: AskedQuestionV4Service by inject()
    private val adapter = QuestionAdapter()

    override val layoutResourceId: Int get() = R.layout.fragment_asked_questions
    override val dialogTitleResourceId: Int get() = R.string.general_text_faq

    override fun onViewBindingCreated() {
        binding.rvQuestions.adapter = adapter
    }

    override fun setupViewModel() {
        val type = arguments?.getString(FAQ_TYPE).orEmpty()
        // The anonymous subclass exists only to reach executeAPI. requireContext throws if the
        // dialog is not attached.
        val repository = object : BaseRepository(requireContext()) {}
        // The view lifecycle scope cancels the request when the view is destroyed, so a late reply
        // never reaches a detached list.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repository.executeAPI {
                if (type == RECURRING_ORDERS) service.getRecurringOrdersFAQ() else service.getListFAQ(type)
            }
            // Only status 200 counts as success. Null data becomes an empty list.
            if (result.statusCode() == 200) adapter.submit(result.data().orEmpty())
            else onError(result.statusCode(), result.errorMessage().orEmpty())
        }
    }

    private class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.Holder>() {
        private val items = mutableListOf<FaqItem>()
        /**
         * The set holds positions, not items. submit does not clear it, so positions opened before
         * a new list stay open.
         */
        private val opened = mutableSetOf<Int>()

        fun submit(list: List<FaqItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        class Holder(val binding: ItemAskedQuestionsBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_asked_questions, parent, false)
        )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.tvQuestion.text = item.question
            holder.binding.tvAnswer.text = item.answer
            // Holders are reused, so visibility is set on every bind. Otherwise a row would show
            // the previous row's answer state.
            holder.binding.tvAnswer.isVisible = position in opened
            holder.binding.root.onClick {
                // remove returns false when the position was closed, which then adds it. For
                // example, the first tap on row 2 opens it and the second tap closes it.
                if (!opened.remove(position)) opened += position
                notifyItemChanged(position)
            }
        }
    }

    companion object {
        private const val FAQ_TYPE = "faq_type"
        private const val RECURRING_ORDERS = "recurring_orders"

        /**
         * The type is kept in the arguments so it survives the dialog being re-created.
         */
        fun create(type: String) = AskedQuestionDialog().apply { arguments = bundleOf(FAQ_TYPE to type) }

        fun newInstance(type: String) = create(type)
    }
}
