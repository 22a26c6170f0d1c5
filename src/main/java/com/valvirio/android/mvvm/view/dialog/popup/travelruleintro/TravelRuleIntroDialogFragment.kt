/*
 * Shows a non-cancelable, full-width intro dialog that pages through three travel rule slides in a
 * ViewPager2, with a "step n/total" label and Previous/Next buttons. onCreateView inflates the
 * data binding itself and then calls the base class's onBindingCreateView. onViewBindingCreated
 * fills the adapter, wires the buttons and registers a page callback. That callback keeps the
 * label, the Previous button's visibility and the Next button's text matched to the current page.
 * Pressing Next on the last page reports completion to a view model shared with the host activity,
 * then dismisses the dialog.
 */
package com.valvirio.android.mvvm.view.dialog.popup.travelruleintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.valvirio.R
import com.valvirio.android.DialogTravelRuleIntroFragmentBinding
import com.valvirio.android.TravelRuleIntroViewModel
import com.valvirio.android.mvvm.view.adapter.TravelRuleIntroAdapter
import com.valvirio.android.mvvm.view.adapter.TravelRuleIntroData
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TravelRuleIntroDialogFragment :
    BaseBindingDialogFragment<DialogTravelRuleIntroFragmentBinding>() {

    override val layoutResourceId: Int = R.layout.dialog_travel_rule_intro_fragment

    private val adapter = TravelRuleIntroAdapter()

    // Shared with the host activity
    private val viewModel: TravelRuleIntroViewModel by sharedViewModel()

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        binding.apply {
            showStep(1)
            adapter.setItems(buildIntroItems())
            // Setting the offscreen limit to the item count keeps every page laid out, so with
            // three items all slides stay attached while swiping.
            vpIntro.offscreenPageLimit = adapter.itemCount
            vpIntro.adapter = this@TravelRuleIntroDialogFragment.adapter
            btnPrevious.setOnClickListener { handlePreviousClick(it) }
            btnNext.setOnClickListener { handleNextClick(it) }
            vpIntro.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.apply {
                        showStep(position + 1)
                        // INVISIBLE rather than GONE keeps the Previous button's space in the
                        // layout, so the Next button does not shift on the first page.
                        btnPrevious.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                        // With three items, only position 2 shows the "get started" text, matching
                        // the page where goToNextPage calls finish instead of advancing.
                        btnNext.text = if (position == adapter.itemCount - 1) getString(R.string.general_btn_get_started)
                        else getString(R.string.next)
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before the dialog's content is set, so this runs
        // before super.onCreate.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        configDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        onBindingCreateView()
        return binding.root
    }

    private fun handlePreviousClick(view: View) {
        // Ignore clicks while the fragment's view is not shown
        if (this@TravelRuleIntroDialogFragment.view?.visibility != View.VISIBLE) {
            return
        }
        goToPreviousPage()
    }

    private fun handleNextClick(view: View) {
        goToNextPage()
    }

    private fun goToNextPage() {
        // For example, on index 1 of 3 this moves to index 2, and on index 2 it ends the intro,
        // because 2 is not below itemCount - 1.
        if (binding.vpIntro.currentItem < adapter.itemCount - 1) {
            binding.vpIntro.currentItem += 1
        } else {
            finish()
        }
    }

    private fun goToPreviousPage() {
        // On the first page this is a no-op rather than a move to index -1.
        if (binding.vpIntro.currentItem > 0) {
            binding.vpIntro.currentItem -= 1
        }
    }

    private fun buildIntroItems(): ArrayList<TravelRuleIntroData> {
        // The list order sets the page order and the total shown in the step label.
        return arrayListOf(
            TravelRuleIntroData(
                R.drawable.graphic_travel_rule_popup_applies_apply,
                getString(R.string.travel_rule_text_title_popup_apply_to),
                getString(R.string.travel_rule_text_description_popup_apply_to),
            ),
            TravelRuleIntroData(
                R.drawable.graphic_travel_rule_popup_applies_affect,
                getString(R.string.travel_rule_text_title_popup_how_affect),
                getString(R.string.travel_rule_text_description_popup_how_affect),
            ),
            TravelRuleIntroData(
                R.drawable.graphic_travel_rule_popup_applies_anytime,
                getString(R.string.travel_rule_text_title_popup_new_address_book),
                getString(R.string.travel_rule_text_description_popup_new_address_book),
            ),
        )
    }

    private fun showStep(step: Int) {
        // For the second of three pages this appends " 2/3" to the step label text.
        val stringBuilder = StringBuilder(getString(R.string.label_step))
            .append(" $step/${adapter.itemCount}")
        binding.tvStep.text = stringBuilder
    }

    private fun finish() {
        // The view model is notified before dismissing, and dismissAllowingStateLoss still
        // dismisses if the host's state has already been saved.
        viewModel.onIntroFinished()
        dismissAllowingStateLoss()
    }

    private fun configDialog() {
        // This runs in onStart, where the dialog's window exists. Back presses and outside touches
        // cannot close the dialog, so finish is the only exit path shown here.
        isCancelable = false
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A null background drops the window's default frame, so only the layout's own
            // background shows.
            window?.setBackgroundDrawable(null)
            setCanceledOnTouchOutside(false)
        }
    }
}
