/*
 * Runs a three-step guided tour for starting to earn, where each Step pairs a string with a
 * ConstraintSet built from that step's layout. The Next and Previous buttons move between steps
 * with increaseStep and decreaseStep, and updateUIForStep redraws the text, currency, balance,
 * progress and button label. The product and the crypto balance come lazily from the fragment
 * arguments. Any view model event or error logs "dismiss" and closes the dialog.
 */
package com.valvirio.android.earn.ui.dialog

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.android.EarnProduct
import com.valvirio.android.EarnStartEarningViewModel
import com.valvirio.android.GuideTourBaseFragment
import com.valvirio.android.GuideTourBaseFragment.Step
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.EarnStartEarningGuideTourBinding
import com.valvirio.earn.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EarnStartEarningGuideTourFragment :
    GuideTourBaseFragment<EarnStartEarningGuideTourBinding>() {
    private val viewModel: EarnStartEarningViewModel by viewModel()

    /**
     * Read once on first use; it is null when there are no arguments or no parcel under this key,
     * and then the currency views get null.
     */
    private val earnSubscribe: EarnProduct? by lazy {
        arguments?.getParcelable("earn_subscribe")
    }

    private val balanceCrypto: String? by lazy {
        // The empty default only applies when arguments exist; with no arguments the value is
        // null.
        arguments?.getString("earn_balance_crypto", "")
    }

    /**
     * The root inflates with step 1's layout, so the first ConstraintSet matches the starting
     * view.
     */
    override val layoutResourceId get(): Int {
        return R.layout.fragment_earn_start_earning_guide_tour_step_1
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        // Every emitted value closes the tour, whatever its content.
        viewModel.events.observe(this) {
            screenEventViewModel.trackEvent("dismiss")
            dismiss()
        }
    }

    override fun guideTourSteps(): Array<Step> {
        return arrayOf(
            Step(
                getString(R.string.earn_guide_tour_start_earning_step_1),
                createConstraintSet(R.layout.fragment_earn_start_earning_guide_tour_step_1)
            ),
            Step(
                getString(R.string.earn_guide_tour_start_earning_step_2),
                createConstraintSet(R.layout.fragment_earn_start_earning_guide_tour_step_2)
            ),
            Step(
                getString(R.string.earn_guide_tour_start_earning_step_3),
                createConstraintSet(R.layout.fragment_earn_start_earning_guide_tour_step_3)
            )
        )
    }

    // Back presses are consumed while the tour is shown
    override fun onCustomBackPresses(): Boolean {
        return true
    }

    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        screenEventViewModel.trackEvent("dismiss")
        dismiss()
    }

    override fun onViewBindingCreated() {
        binding.btnNext.setOnClickListener {
            // The last step hands over to the earn product screen
            if (isFinalStep) {
                viewModel.openEarnProduct("earn_guide_product")
            } else {
                increaseStep()
            }
        }
        binding.btnPrevious.setOnClickListener {
            decreaseStep()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateUIForStep(step: Step) {
        ImageBindingAdapter.setText(binding.tvDescription, step.text)
        // findViewById can return null when a step's views are absent, and the let then skips that
        // view.
        requireView().findViewById<AppCompatTextView>(R.id.tv_currency)?.let {
            it.setText(earnSubscribe?.currency, TextView.BufferType.NORMAL)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_balance)?.let {
            ImageBindingAdapter.setText(
                it, getString(
                    R.string.earn_guide_tour_start_earning_balance,
                    balanceCrypto,
                    earnSubscribe?.currency
                )
            )
        }
        // The root view must be a ConstraintLayout; otherwise this cast throws ClassCastException.
        step.constraintSet.applyTo(requireView() as ConstraintLayout)
        // For example, on the second of three steps this shows "2/3".
        binding.tvStepProgress.text = "${currentStep}/${totalSteps}"
        binding.btnNext.setText(if (isFinalStep) com.valvirio.R.string.close else com.valvirio.R.string.next)
    }
}
