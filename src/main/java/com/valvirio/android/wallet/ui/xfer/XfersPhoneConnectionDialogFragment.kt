/*
 * Runs a full-screen dialog that links a phone number by SMS one-time code. Tapping send builds a
 * request from the typed digits with a "+65" prefix and the wallet identity id, then asks the view
 * model to send an SMS. The view model's events drive the rest: a sent SMS starts a 15-second
 * resend countdown, a completed code is verified against the stored request, and a connection sets
 * a navigation result and closes the dialog. Send taps and failed codes are counted separately,
 * and either one reaching its limit raises a 60-second blocking overlay. One shared timer serves
 * both countdowns.
 */
package com.valvirio.android.wallet.ui.xfer

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import com.valvirio.R
import com.valvirio.android.ApiMessage
import com.valvirio.android.AppContainer
import com.valvirio.android.AppInitializer2
import com.valvirio.android.BankViewModel
import com.valvirio.android.FragmentXfersPhoneConnectionBinding
import com.valvirio.android.OtpVerificationRequest
import com.valvirio.android.XfersConnectPhoneNumberRequest
import com.valvirio.android.formatHtml
import com.valvirio.android.invisible
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.requestFocus
import com.valvirio.android.onClick
import com.valvirio.android.spin
import com.valvirio.android.stopSpin
import com.valvirio.android.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class XfersPhoneConnectionDialogFragment : BaseBindingDialogFragment<FragmentXfersPhoneConnectionBinding>() {

    override val layoutResourceId: Int
    get() = com.valvirio.wallet.R.layout.dialog_connect_xfers

    private val connectionViewModel: BankViewModel by viewModel()

    /**
     * Null until the first send; verifyOtp does nothing while it is null, so a code entered before
     * any send is ignored.
     */
    var connectionRequest: XfersConnectPhoneNumberRequest? = null
    /**
     * Starts at 0; taps at counts 0 to 4 send and raise it to 5, so the sixth tap resets it and
     * blocks instead of sending.
     */
    var retryCount = 0
    var countDownTimer : CountDownTimer? = null

    /**
     * Starts at 1, so the fifth failed code triggers the first block; after that it restarts from
     * 0, so six more failures are needed.
     */
    private var otpRetryCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer2.initializeComponent()
    }

    override fun onDetach() {
        countDownTimer?.cancel()
        super.onDetach()
    }

    /**
     * Stops the verification spinner started by verifyOtp, then shows the message; both OTP
     * failure paths route through here.
     */
    override fun onError(code: Int, error: String) {
        binding.ivLoadingBelow.stopSpin()
        showErrorSnackBarWithCoordinatorLayout(binding.mainNe, error)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewBindingCreated() {
        binding.etConnectXfersPhone.requestFocus(requireActivity())
        binding.ibtnConnectXfersClose.onClick { popBackStack() }

        binding.tvConnectXfersSendSms.onClick { resendOtp() }

        binding.otpView.setOtpCompletionListener {
            verifyOtp(it)
        }

        // The send link is enabled only while the field holds text; clearing the field greys it
        // out again.
        binding.etConnectXfersPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                s?.let {
                    if (it.toString().isEmpty()) {
                        binding.tvConnectXfersSendSms.setTextColor(resources.getColor(R.color.text_gray))
                        binding.tvConnectXfersSendSms.isEnabled = false
                    } else {
                        binding.tvConnectXfersSendSms.setTextColor(resources.getColor(R.color.text_blue))
                        binding.tvConnectXfersSendSms.isEnabled = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun setupViewModel() {
        observeBaseViewModel(connectionViewModel)
        // Each view model event maps to one handler; observing with the fragment as owner limits
        // delivery to its lifecycle.
        connectionViewModel.smsSentEvent.observe(this) {
            onSmsSentEvent(it)
        }

        connectionViewModel.connectedEvent.observe(this) {
            onConnectedEvent(it)
        }

        connectionViewModel.otpFailedEvent.observe(this) {
            onOtpFailed(it)
        }

        connectionViewModel.otpErrorEvent.observe(this) {
            onOtpErrorAndReset(it)
        }
    }

    private fun verifyOtp(otp: String) {
        connectionRequest?.let {
            binding.ivLoadingBelow.spin(R.drawable.spinner)
            connectionViewModel.verifyOtp(OtpVerificationRequest(it.identityId, it.phoneNumber, otp))
        }
    }

    /**
     * Both countdown kinds share countDownTimer, so starting one cancels whichever is running.
     */
    private fun startCountDown(type: String) {

        var ud:Long = 15000

        binding.apply {
            // While a resend countdown runs, the phone field cannot take focus, and the flipper
            // shows the countdown child.
            if (type == COUNT_DOWN_SEND_SMS) {
                binding.etConnectXfersPhone.isFocusable = false
                setStatus(2)
            }

            if (type == COUNT_DOWN_BLOCK_SCREEN) ud = 60000

            // Cancelling here is what lets a block interrupt a resend countdown whose onFinish
            // never runs.
            countDownTimer?.cancel()
            countDownTimer =  object: CountDownTimer(ud, 1000) {
                override fun onFinish() {

                    if (type == COUNT_DOWN_SEND_SMS) {
                        tvResendSmsCountdown.text = ""
                        // Making the field focusable in touch mode also makes it focusable again,
                        // undoing the lock set when the countdown started.
                        binding.etConnectXfersPhone.isFocusableInTouchMode = true
                        setStatus(0)
                    }

                    if (type == COUNT_DOWN_BLOCK_SCREEN) {
                        binding.flBlockScreen.invisible()
                        // A resend countdown that was still running when the block began is cleared here.
                        if (vfConnectXfersSendSms.displayedChild == 2) {
                            tvResendSmsCountdown.text = ""
                            binding.etConnectXfersPhone.isFocusableInTouchMode = true
                            setStatus(0)
                        }
                    }
                }

                override fun onTick(sec: Long) {
                    // The remaining milliseconds are divided with whole-number division, so 14,999
                    // ms shows as 14.
                    val second = (sec / 1000).toString()
                    if (type == COUNT_DOWN_SEND_SMS) {
                        tvResendSmsCountdown.text =
                            listOf(getString(R.string.newkyc_verifyphone_resend_sms), " ", " (",
                                second, ")").formatHtml()
                    }

                    if (type == COUNT_DOWN_BLOCK_SCREEN) {
                        // The remaining seconds fill the notice string, with an "s" suffix
                        // appended.
                        tvBlockScreenNotice.text = getString(
                            R.string.newxfer_request_multiple_time_notice,
                            second
                        ).plus("s")
                    }
                }
            }.start()
        }
    }

    private fun onSmsSentEvent(it: ApiMessage) {
        startCountDown(COUNT_DOWN_SEND_SMS)
    }

    private fun onConnectedEvent(it: ApiMessage) {
        // Waits 200 ms before posting the CONNECTED result and closing the dialog.
        Handler().postDelayed({
            setNavigationResult(CONNECTED, true)
            popBackStack()
        }, 200)
    }

    private fun onOtpFailed(it: String) {

        onError(COMMON_ERROR, it)
        // Every failure shows the error; only the count decides whether the block screen appears.
        if (otpRetryCount < MAX_RETRY_COUNT) {
            otpRetryCount++
        } else {
            otpRetryCount = 0
            showBlockScreen()
        }
    }

    private fun onOtpErrorAndReset(it: String) {
        onError(COMMON_ERROR, it)
        // Returns the flipper to the idle child and stops its spinner, so the user can send again.
        setStatus(0)
    }

    private fun resendOtp() {
        if (retryCount < MAX_RETRY_COUNT) {
            // Shows the sending spinner until the SMS-sent event switches the flipper to its
            // countdown.
            setStatus(1)
            retryCount++
            val connectNumber = "+65".plus(binding.etConnectXfersPhone.getText())
            connectionRequest = XfersConnectPhoneNumberRequest(AppContainer.wallet().userManager.getIdentityId(), connectNumber)
            // Non-null here because connectionRequest was assigned on the line above.
            connectionViewModel.connectPhoneNumber(connectionRequest!!)
        } else {
            retryCount = 0
            showBlockScreen()
        }
    }

    /**
     * Hides the keyboard before the overlay covers the inputs for 60 seconds.
     */
    private fun showBlockScreen() {
        hideKeyboard()
        binding.flBlockScreen.show()
        startCountDown(COUNT_DOWN_BLOCK_SCREEN)
    }

    // Status 1 shows the sending spinner; any other status clears it.
    private fun setStatus(status: Int) {
        // The flipper's children are 0 for idle, 1 for sending and 2 for the countdown.
        binding.vfConnectXfersSendSms.displayedChild = status
        if (status == 1) binding.ivConnectXfersSendSms.spin(R.drawable.spinner)
        else binding.ivConnectXfersSendSms.stopSpin()
    }

    override fun onStart() {
        super.onStart()
        // -1 equals MATCH_PARENT, so the dialog window fills the screen in both directions.
        dialog?.window?.setLayout(
            -1, -1)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Keeps the soft keyboard open for the phone and code fields.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also closes the keyboard that onStart forced open.
        hideKeyboard()
    }

    companion object {
        private const val COUNT_DOWN_SEND_SMS = "COUNT_DOWN_SEND_SMS"
        private const val COUNT_DOWN_BLOCK_SCREEN = "COUNT_DOWN_BLOCK_SCREEN"
        private const val CONNECTED = "CONNECTED"
        /**
         * Shared limit for both send taps and failed codes.
         */
        private const val MAX_RETRY_COUNT = 5
        private const val COMMON_ERROR = -1
    }
}
