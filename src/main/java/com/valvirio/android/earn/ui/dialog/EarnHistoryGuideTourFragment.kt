/*
 * Runs a one-step guide tour over the earn history screen. The base class moves between steps and
 * calls updateUIForStep, which sets the description, applies the step's constraint set, and
 * updates the indicator and the next-button label. The next button advances until the final step,
 * where it tracks an event instead. A finish event from the view model or an error tracks a
 * dismiss event and closes the tour.
 */
package com.valvirio.android.earn.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.android.EarnHistoryGuideTourBinding
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.GuideTourBaseFragment
import com.valvirio.android.ProductDetail
import com.valvirio.android.bindText
import com.valvirio.earn.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EarnHistoryGuideTourFragment : GuideTourBaseFragment<EarnHistoryGuideTourBinding>() {

    override val layoutResourceId = R.layout.fragment_earn_history_guide_tour

    private val earnHistoryViewModel by viewModel<EarnHistoryViewModel>()

    private val productDetail by lazy {
        arguments?.getParcelable<ProductDetail?>("earn_product_detail")
    }

    override fun onCustomBackPresses() = true

    override fun onViewBindingCreated() {
        binding.apply {
            // The product detail comes from the earn_product_detail argument; when it is absent,
            // nothing is bound.
            productDetail?.let {
                bindProductDetail(it)
            }
            bNext.setOnClickListener { onNextClicked(it) }
            // The skip button steps back rather than closing the tour.
            bSkip.setOnClickListener { onPreviousClicked(it) }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        observeBaseViewModel(earnHistoryViewModel)

        earnHistoryViewModel.finishEvent.observe(this) {
            onScreenEventFinished(it)
        }
    }

    private fun onNextClicked(view: View) {
        if (isFinalStep) earnHistoryViewModel.trackEvent(
            "earn_guide_history"
        ) else increaseStep()
    }

    private fun onPreviousClicked(view: View) {
        decreaseStep()
    }

    private fun onScreenEventFinished(it: String) {
        screenEventViewModel.trackEvent("dismiss")
        this.dismiss()
    }

    override fun guideTourSteps(): Array<Step> {
        return arrayOf(
            Step(
                text = getString(R.string.earn_guide_tour_history_step_1),
                constraintSet = createConstraintSet(R.layout.fragment_earn_history_guide_tour)
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun updateUIForStep(step: Step) {
        binding.apply {
            tvDescription.bindText(step.text)
            // The root view must be a ConstraintLayout, or this cast throws.
            step.constraintSet.applyTo(requireView() as ConstraintLayout)

            tvIndicator.text = "$currentStep/$totalSteps"
            bNext.setText(if (isFinalStep) com.valvirio.R.string.close else com.valvirio.R.string.next)
        }
    }

    /**
     * After the base error handling runs, the tour closes the same way it does on a finish event.
     */
    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        screenEventViewModel.trackEvent("dismiss")
        this.dismiss()
    }
}
