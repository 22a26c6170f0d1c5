/*
 * Presents a near-full-screen dialog that asks for a password and an acceptance checkbox before
 * requesting account closure through a view model resolved from the parent fragment. The close
 * button sends the typed password to the view model. The view model answers with a password-filled
 * event, shown as a field error, and with a stream of resources that drives the loading indicator.
 * On success the dialog updates the screen event state, dismisses itself and navigates to the
 * success destination. Exceptions and errors open a message dialog, passing this dialog's window
 * as the root.
 */
package com.valvirio.android.account.ui.information.manage_account.close_account

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valvirio.account.R
import com.valvirio.android.CloseAccountDialogBinding
import com.valvirio.android.CloseAccountViewModel
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.HtmlTextViewHandler
import com.valvirio.android.KeyboardUtils
import com.valvirio.android.Resource
import com.valvirio.android.ScreenUtils
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.valvirio.R as appR

class CloseAccountDialog : BaseBindingDialogFragment<CloseAccountDialogBinding>(), HtmlTextViewHandler {
    private val layoutId = R.layout.dialog_close_account

    // Resolved from the parent fragment's view model store and Koin scope.
    private val viewModel: CloseAccountViewModel by lazy {
        // requireParentFragment throws if this dialog is not hosted as a child of another
        // fragment.
        requireParentFragment().getViewModel()
    }

    private fun showErrorDialog(errorMessage: String) {
        // This is null when the dialog or its window does not exist yet.
        val rootView = dialog?.window?.decorView
        showMessageDialog(errorMessage, "", false, rootView)
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart because the dialog window exists by then; earlier,
        // dialog?.window could be null and the sizing would be skipped.
        configDialog()
    }

    private fun configDialog() {
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The transparent background leaves the full-screen window see-through outside the
            // container.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val lp = binding.container.layoutParams
        // For example, a screen 2000 px high gives a container height of 1800; toInt drops any
        // fraction.
        lp.height = (ScreenUtils.getScreenHeight(requireContext()) * .9).toInt()
        binding.container.layoutParams = lp
    }

    override fun onViewBindingCreated() {
        with(binding) {
            btCloseAccount.onClick {
                viewModel.closeAccount(
                    KeyboardUtils.getText(edtPassword)
                )
            }
            ivClose.onClick {
                // dismissAllowingStateLoss avoids the exception a normal dismiss throws if the tap
                // arrives after state has been saved.
                dismissAllowingStateLoss()
            }
            btCancel.onClick {
                dismissAllowingStateLoss()
            }
            // The close button is enabled only while the acceptance box is checked; before the
            // first change, its state comes from the layout.
            cbAcceptance.setOnCheckedChangeListener { _, isChecked ->
                btCloseAccount.isEnabled = isChecked
            }
            HtmlTextHelper.setClickableHtml(
                cbAcceptance,
                getString(R.string.account_text_close_account_acceptance)
            ) {
                // Cancels the click still queued for the checkbox, so following the link does not
                // also toggle it; it holds the link target opened with the privacy-policy title.
                cbAcceptance.cancelPendingInputEvents()
                val title = getString(appR.string.privacy_policy)
                navigateToBaseWebViewFragment(title, it)
            }
        }
    }

    override fun setupViewModel() {
        viewModel.passwordFilledEvent().observeEvent(viewLifecycleOwner, {
            // False marks the password field as required, and true clears the error.
            binding.tilPassword.error = if (it) null else {
                getString(
                    appR.string.general_text_required_field
                )
            }
        })
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts when it
            // returns.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.closeAccountResult().collect { resource ->
                        if (resource.isLoading()) {
                            // Every non-loading state hides the indicator before the branch below
                            // runs.
                            showLoading()
                        } else {
                            hideLoading()
                        }
                        when (resource) {
                            is Resource.Success -> {
                                // The state update and dismissal happen before the navigation to
                                // the success screen.
                                screenEventViewModel.update(true, false)
                                dismissAllowingStateLoss()
                                navigateToSuccessFragment()
                            }
                            is Resource.Exception -> {
                                // A missing message shows an empty string.
                                showErrorDialog(resource.exception.message ?: "")
                            }
                            is Resource.Error -> {
                                showErrorDialog(resource.error.message ?: "")
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun navigateToSuccessFragment() {
        navigateTo(appR.id.closeAccountSuccessFragment)
    }

    override val layoutResourceId get(): Int {
        return layoutId
    }
}
