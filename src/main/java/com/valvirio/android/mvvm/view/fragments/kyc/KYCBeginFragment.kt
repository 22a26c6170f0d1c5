/*
 * Shows the KYC start screen, whose start button and "why" link drive everything else. The start
 * button posts a start-flow event only when no KYC session is active, then pops this fragment and
 * navigates to the general KYC screen. The "why" link opens a full-height bottom sheet and also
 * posts a help event. Whether a session is active is read fresh from the current user state each
 * time, and it also switches the start label to a continue text.
 */
package com.valvirio.android.mvvm.view.fragments.kyc

import android.view.View
import android.widget.Button
import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.BaseFragment2
import com.valvirio.android.KycBeginBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.OpenKycHelpEvent
import com.valvirio.android.ScreenUtils
import com.valvirio.android.StartKycFlowEvent
import com.valvirio.android.onClick
import com.valvirio.android.post
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class KYCBeginFragment : BaseFragment2<KycBeginBinding>() {


    override fun onViewBindingCreated() {
        binding.btnStartNow.onClick {
            // Posted before this fragment is popped, so the event goes out while the fragment is
            // still on the back stack.
            requestKycStart()
            popBackStack()
            AppNavigator.navigate(this@KYCBeginFragment, R.id.kycGeneralFragment)
        }

        binding.txtHomeWhy.onClick {
            onWhyKycDialogClicked()
            openKycHelp()
        }

        // Checked once when the view is bound, so a session that becomes active later doesn't
        // change the label until the view is recreated.
        if (isContinueSessionAvailable()) {
            binding.txtStartNow.text = getString(R.string.newkyc_continue_session)
        }
    }

    override fun setupViewModel() {

    }

    private fun onWhyKycDialogClicked() {
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogTheme)

        bottomSheetDialog.apply {
            // Dragging and outside taps can't close the sheet; the "got it" button dismisses it.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.layout_why_kyc)
            findViewById<Button>(R.id.btn_got_it)?.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
            setOnShowListener {
                // Once shown, the sheet container is stretched to the usable screen height; if the
                // container view isn't found, the size is left unchanged.
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.apply {
                    val params = layoutParams
                    params.height = ScreenUtils.getUsableScreenHeight(requireContext())
                    layoutParams = params
                }
            }
            show()
        }

    }

    private fun requestKycStart() {
        // An active session is resumed, not restarted, so no start event is posted.
        if (isContinueSessionAvailable()) {
            return
        }
        StartKycFlowEvent().post()
    }

    override val titleResId get(): Int {
        return R.string.identity_verification
    }

    override val layoutResourceId get(): Int {
        return R.layout.activity_begin_kyc
    }

    private fun isContinueSessionAvailable(): Boolean {
        // A missing user state or kycInfo counts as no active session.
        val sessionId = AppConfig.getCurrentUserState()?.kycInfo?.isSessionActive()
        return sessionId ?: false
    }

    private fun openKycHelp() {
        OpenKycHelpEvent().post()
    }
}
