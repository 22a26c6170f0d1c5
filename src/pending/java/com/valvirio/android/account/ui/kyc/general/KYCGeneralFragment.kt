/*
 * Runs the general KYC steps inside one container and picks the step to show from each polled KYC
 * status. setupViewModel asks the view model for the GENERAL status and observes polling. Each
 * response goes through handleKycResponse, which sets the step indicator and gives showStep a step
 * fragment with a step_type and TYPE pair. showStep keeps one instance per step in fields and
 * swaps them in the child fragment manager, rebuilding a shown fragment's view when only its pair
 * changes. The status fragment serves many outcomes, told apart only by that pair.
 */
package com.valvirio.android.account.ui.kyc.general

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.valvirio.account.R
import com.valvirio.android.AddressFragment
import com.valvirio.android.BaseKycFragment
import com.valvirio.android.CurrentUserState
import com.valvirio.android.IdentityFragment
import com.valvirio.android.PhoneNumberFragment
import com.valvirio.android.QuestionnaireFragment
import com.valvirio.android.StatusFragment
import com.valvirio.android.onClick
import com.valvirio.android.ActivityKycGeneralBinding
import com.valvirio.android.account.ui.kyc.base.KYCType
import com.valvirio.android.data.remote.response.kyc.IdentityVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCAddressVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.data.remote.response.kyc.VerificationStatus

class KYCGeneralFragment : BaseKycFragment<ActivityKycGeneralBinding>() {
    override val layoutResourceId: Int
        get() = R.layout.activity_kyc_general

    override val skipSetupStatusBar = false
    override val isLightStatusBars = false

    /**
     * One instance per step lives as long as this fragment; showStep depends on these being the
     * same objects to tell whether a step is already shown.
     */
    private val phoneNumberFragment = PhoneNumberFragment()
    private val questionnaireFragment = QuestionnaireFragment()
    private val identityFragment = IdentityFragment()
    private val statusFragment = StatusFragment()
    private val addressFragment = AddressFragment()

    override fun onViewBindingCreated() {
        // Resize mode makes the window shrink around the soft keyboard instead of the keyboard
        // covering the content.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.llBack.onClick {
            popBackStack()
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(getViewModel())
        requestGeneralKyc()
        // Each emission runs showStep again. A repeated state leaves the shown step as it is.
        getViewModel().getPollingKyc().observe(this) {
            handleKycResponse(it)
        }
    }

    private fun handleKycResponse(response: CurrentUserState) {
        // status is the next step; the other statuses decide which screen that step gets.
        val nextStep = response.getKycInfo().status
        val overallStatus = response.getKycInfo().getOverallStatus()
        val addressStatus = response.getKycInfo().getAddressVerificationStatus()
        val identityStatus = response.getKycInfo().getIdentityVerificationStatus()
        val phoneStatus = response.getKycInfo().getPhoneVerification()

        // binding.step drives the indicator from 1 to 5. For example, IDENTITY with ID_SUBMITTED
        // sets step 2 and shows statusFragment with identity/processing.
        when (nextStep) {
            KYCStep.PHONE_NUMBER -> {
                binding.step = 1
                showStep(phoneNumberFragment, "blank", "blank")
            }

            KYCStep.IDENTITY -> {
                binding.step = 2
                // Any other identity status updates the indicator but leaves the container
                // unchanged.
                when (identityStatus) {
                    IdentityVerificationStatus.ID_NOT_SUBMITTED -> {
                        showStep(identityFragment, "blank", "blank")
                    }
                    IdentityVerificationStatus.ID_SUBMITTED -> {
                        showStep(statusFragment, "identity", "processing")
                    }
                    IdentityVerificationStatus.REJECTED -> {
                        showStep(statusFragment, "identity", "rejected")
                    }
                    else -> {
                    }
                }
            }
            KYCStep.QUESTIONNAIRE -> {
                binding.step = 3
                showStep(questionnaireFragment, "blank", "blank")
            }
            KYCStep.ADDRESS -> {
                binding.step = 4
                showStep(addressFragment, "blank", "blank")
                // Scrolling by the view's own width moves the step strip toward its end;
                // HorizontalScrollView clamps x to its range, so the last steps come into view.
                binding.horizontalScrollView.scrollTo(binding.horizontalScrollView.width, 0)
            }
            KYCStep.PROCESSING -> {
                binding.step = 5
                showStep(statusFragment, "overall", "processing")
                binding.horizontalScrollView.scrollTo(binding.horizontalScrollView.width, 0)
            }

            KYCStep.FINISHED -> {
                binding.step = 5
                showStep(statusFragment, "blank", "finished")
                binding.horizontalScrollView.scrollTo(binding.horizontalScrollView.width, 0)
            }

            // The checks run in a fixed order: overall rejection, then identity, then address.
            // Only when none is rejected does the overall status pick the screen. For example,
            // overall SUBMITTED with nothing rejected gives step 5 and overall/processing.
            KYCStep.REJECTED, KYCStep.INCOME -> {
                if (overallStatus == VerificationStatus.REJECTED) {
                    binding.step = 5
                    showStep(statusFragment, "overall", "rejected")
                    binding.horizontalScrollView.scrollTo(binding.horizontalScrollView.width, 0)
                } else if (identityStatus == IdentityVerificationStatus.REJECTED) {
                    binding.step = 2
                    showStep(statusFragment, "identity", "rejected")
                } else if (addressStatus == KYCAddressVerificationStatus.REJECTED) {
                    binding.step = 4
                    showStep(statusFragment, "address", "rejected")
                    binding.horizontalScrollView.scrollTo(binding.horizontalScrollView.width, 0)
                } else {
                    binding.step = 5
                    processRemoveIncome(overallStatus)
                    binding.horizontalScrollView.scrollTo(binding.horizontalScrollView.width, 0)
                }
            }
            else -> {}
        }
    }

    private fun requestGeneralKyc() {
        getViewModel().getKycStatus(type = KYCType.GENERAL)
    }

    // ==== Fragment Navigation
    private fun showStep(fragment: Fragment, stepType: String, type: String) {
        // step_type and TYPE are also the keys the check below reads to tell whether a shown
        // fragment already has this pair.
        val args = Bundle().apply {
            putString("step_type", stepType)
            putString("TYPE", type)
        }
        // A step already shown is kept as is for the same pair, or rebuilt in place for a new pair.
        val current = childFragmentManager.findFragmentById(R.id.fl_container_kyc)
        if (current === fragment) {
            val shown = fragment.arguments
            if (shown?.getString("step_type") == stepType && shown?.getString("TYPE") == type) return
            fragment.arguments = args
            // Detaching and then attaching destroys and recreates the fragment's view after the
            // new arguments are set, and adds no back stack entry.
            childFragmentManager.beginTransaction().detach(fragment).attach(fragment).commit()
            return
        }
        fragment.arguments = args
        // A different step goes through replaceFragment and so adds a back stack entry.
        replaceFragment(fragment)
    }
    fun replaceFragment(fragment: Fragment) {
        // Each replace is added to the back stack, so back walks through earlier steps.
        // fragment.tag is the tag the fragment already has, which is null for one never added with
        // a tag.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container_kyc, fragment, fragment.tag)
            .addToBackStack(null)
            .commit()
    }
    // ==== Fragment Navigation

    private fun processRemoveIncome(overallStatus: VerificationStatus?) {
        // Maps the overall status to a statusFragment TYPE, with APPROVED using overall as TYPE.
        // Null or any other status leaves the shown step as it is.
        when (overallStatus) {
            VerificationStatus.SUBMITTED -> {
                showStep(statusFragment, "overall", "processing")
            }
            VerificationStatus.APPROVED -> {
                showStep(statusFragment, "overall", "overall")
            }
            VerificationStatus.REJECTED -> {
                showStep(statusFragment, "overall", "rejected")
            }
            else -> {

            } // Unknown
        }
    }
}
