/*
 * Runs a three-step guide tour over the recurring-order creation screen, giving each step the
 * constraint layout of its own step layout file plus its own title, body and buttons. The close
 * button moves forward through the steps. On the last step it instead turns off the user-guide
 * feature through the shared view model and dismisses the dialog.
 */
package com.valvirio.android.recurring.ui.guide

import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.android.GuideTourBaseFragment
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.data.RecurringOrdersFeature
import com.valvirio.android.recurring.databinding.FragmentRecurringGuideCreateOrderStepOneDialogBinding
import com.valvirio.android.recurring.viewmodel.ShareRecurringOrderViewModel
import com.valvirio.android.show
import org.koin.androidx.navigation.koinNavGraphViewModel

class RecurringGuideCreateOrderDialogFragment : GuideTourBaseFragment<FragmentRecurringGuideCreateOrderStepOneDialogBinding>() {

    /**
     * Scoped to the recurring navigation graph, so it is the same instance that the graph's other
     * screens obtain with this scope.
     */
    private val mShareRecurringOrderViewModel: ShareRecurringOrderViewModel by koinNavGraphViewModel(com.valvirio.R.id.recurring_graph)

    override val layoutResourceId: Int
        get() = R.layout.fragment_recurring_guide_create_order_step_one_dialog

    override fun onCustomBackPresses(): Boolean {
        return true
    }

    override fun setupViewModel() {
        binding.shareViewModel = mShareRecurringOrderViewModel
    }

    /**
     * The step text doubles as the key matched in updateUIForStep, so each label here must equal
     * one of the branches there.
     */
    override fun guideTourSteps() = arrayOf(
        Step("1", createConstraintSet(R.layout.fragment_recurring_guide_create_order_step_one_dialog)),
        Step("2", createConstraintSet(R.layout.fragment_recurring_guide_create_order_step_two_dialog)),
        Step("3", createConstraintSet(R.layout.fragment_recurring_guide_create_order_step_three_dialog))
    )

    override fun onViewBindingCreated() {
        with(binding.cvGuildFrame) {
            tvClose.onClick {
                if (isFinalStep.not()) {
                    increaseStep()
                } else {
                    // user finish guide
                    mShareRecurringOrderViewModel.disableFeatureDCAStatus(RecurringOrdersFeature.DCA_USER_GUIDE.feature)
                    // Runs only after the feature flag call, so the guide is marked done before
                    // the dialog goes away.
                    dismissAllowingStateLoss()
                }
            }

            tvPrevious.onClick {
                decreaseStep()
            }
        }
    }

    override fun updateUIForStep(step: Step) {
        with(binding.cvGuildFrame) {
            // Throws ClassCastException unless the fragment's root view is a ConstraintLayout.
            step.constraintSet.applyTo(requireView() as ConstraintLayout)

            tvClose.setText(
                if (isFinalStep) {
                    com.valvirio.R.string.general_text_let_start
                } else {
                    com.valvirio.R.string.next
                }
            )
            when (step.text) {
                "1" -> {
                    // The view is reused across steps, so steps 2 and 3 must show this button
                    // again after step 1 hides it.
                    tvPrevious.hide()
                    tvTitle.setText(com.valvirio.R.string.trading_choose_wallet)
                    tvContent.text = getString(R.string.dca_text_user_guide_description_step1)
                }
                "2" -> {
                    tvPrevious.show()
                    tvTitle.setText(com.valvirio.R.string.travel_rule_popup_select_crypto)
                    tvContent.text = getString(R.string.dca_text_user_guide_description_step2)
                }
                "3" -> {
                    tvPrevious.show()
                    tvTitle.setText(R.string.dca_text_select_frequency)
                    tvContent.text = getString(R.string.dca_text_user_guide_description_step3)
                }
            }
            // Shows the position as a fraction, for example "2/3" on the second of three steps.
            tvStep.text = "$currentStep/$totalSteps"
        }
    }
}
