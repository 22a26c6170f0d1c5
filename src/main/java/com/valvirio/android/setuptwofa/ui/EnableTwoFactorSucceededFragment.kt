package com.valvirio.android.setuptwofa.ui

import androidx.core.text.parseAsHtml
import com.braze.Braze
import com.valvirio.R as appR
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.onClick
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.setuptwofa.R
import com.valvirio.android.setuptwofa.databinding.FragmentSetup2faSucceededBinding
import com.valvirio.android.braze.BrazeCustomEvent

class EnableTwoFactorSucceededFragment :
    BaseBindingFragment<FragmentSetup2faSucceededBinding>() {

    override val layoutResourceId: Int = R.layout.fragment_setup_2fa_succeeded

    /**
     * With no arguments nothing happens. A RES_ID of 0, also what getInt returns when the key is
     * absent, pops back and sets TRIGGER_POP_BACK_STACK; any other id navigates there with the
     * BUNDLE argument, in place of the 2FA flow, which back then no longer returns to.
     */
    private fun handleBack() {
        arguments?.apply {
            val resId = getInt("RES_ID")
            if (resId == 0) {
                setNavigationResult("TRIGGER_POP_BACK_STACK", true)
                popBackStack()
            } else {
                val bundle = getBundle("BUNDLE")
                navigateTo(resId, bundle, appR.id.two_fa_graph, true)
            }
        }
    }

    override fun onViewBindingCreated() {
        val binding = binding
        AppApplication.inBackground = false

        binding.btnBack.onClick {
            handleBack()
        }
        binding.tvContent.text = getString(appR.string.twofa_enable_success_desc).parseAsHtml()
        requestBrazeSendCustomSurvey()
    }

    override fun setupViewModel() {}

    private fun requestBrazeSendCustomSurvey() {
        Braze.getInstance(AppApplication.sAppContext).logCustomEvent(
            BrazeCustomEvent.TWO_FA_SETUP_COMPLETED_SURVEY.eventName
        )
    }

    /**
     * System back takes the same route as the back button, and returning true reports the press as
     * handled.
     */
    override fun onCustomBackPresses(): Boolean {
        handleBack()
        return true
    }
}
