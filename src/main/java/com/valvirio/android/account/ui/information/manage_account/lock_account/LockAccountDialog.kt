/*
 * Shows a full-screen password dialog for locking the account and reacts to the lock result.
 * Tapping Lock sends the password text to lockAccount on a view model taken from the parent
 * fragment. The field error follows passwordFocus, observed with the view's lifecycle. Results
 * arrive on lockState, collected only while the dialog is started: Success dismisses the dialog
 * and opens the success screen, Exception and Error show their message, and any other result only
 * switches the loading indicator.
 */
package com.valvirio.android.account.ui.information.manage_account.lock_account

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valvirio.account.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.CloseAccountViewModel
import com.valvirio.android.DialogLockAccountBinding
import com.valvirio.android.KeyboardUtils
import com.valvirio.android.MessageDialogHelper
import com.valvirio.android.Resource.Error
import com.valvirio.android.Resource.Exception
import com.valvirio.android.Resource.Success
import com.valvirio.android.createViewModelFactory
import com.valvirio.android.fragmentScope
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick
import kotlinx.coroutines.launch

internal class LockAccountDialog : BaseBindingDialogFragment<DialogLockAccountBinding>() {

    private val layoutResId = R.layout.dialog_lock_account

    // The view model is shared with the parent fragment
    private val getViewModel: CloseAccountViewModel by lazy {
        val fragment = requireParentFragment()
        val ownerProducer = { fragment }
        val scope = fragmentScope(fragment)
        fragment.createViewModelLazy(
            CloseAccountViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { createViewModelFactory(ownerProducer(), CloseAccountViewModel::class, null, null, null, scope) }
        ).value
    }
    override val layoutResourceId get() = layoutResId

    private fun onPasswordFocusChanged(isFocus: Boolean) {
        // passwordFocus tells, on each tap on Lock, whether a password was typed: the
        // required-field error is shown for an empty one and cleared otherwise.
        binding.tilPassword.error = if (isFocus) null else getString(com.valvirio.R.string.general_text_required_field)
    }

    private fun showErrorDialog(errorMessage: String) {
        MessageDialogHelper.showMessage(this, errorMessage, "", false, dialog?.window?.decorView)
    }

    fun configDialog() {
        dialog?.window?.apply {
            // Done in onStart, once the dialog window exists, so the window fills the screen and
            // its default background is replaced by a transparent one.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onStart() {
        super.onStart()
        configDialog()
    }

    override fun onViewBindingCreated() {
        binding.btLockAccount.onClick {
            // The text is read at tap time and no check is made here, so an empty field is sent as
            // it stands.
            getViewModel.lockAccount(KeyboardUtils.getTextValue(binding.edtPassword))
        }
        binding.ivClose.onClick {
            // Dismissing while allowing state loss means a tap after the state has been saved does
            // not throw.
            dismissAllowingStateLoss()
        }
        binding.btCancel.onClick {
            dismissAllowingStateLoss()
        }
    }

    override fun setupViewModel() {
        getViewModel.passwordFocus.observe(viewLifecycleOwner, ::onPasswordFocusChanged)
        lifecycleScope.launch {
            // Collection stops when the dialog falls below STARTED and begins again once it is
            // started, so results are not handled while it is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    getViewModel.lockState.collect { result ->
                        if (result.isLoading()) {
                            showLoading()
                        } else {
                            hideLoading()
                        }
                        when (result) {
                            is Success -> {
                                screenEventViewModel.update(shouldUpdate = true, isLoading = false)
                                dismissAllowingStateLoss()
                                navigateToSuccessScreen()
                            }
                            is Exception -> {
                                // orEmpty turns a null message into an empty string, so the
                                // message dialog still opens, only without text.
                                showErrorDialog(result.exception.message.orEmpty())
                            }
                            is Error -> {
                                showErrorDialog(result.error.message.orEmpty())
                            }
                            else -> {
                                /* Ignore */
                            }
                        }
                    }
                }
            }
        }
    }

    private fun navigateToSuccessScreen() {
        AppNavigator.navigate(this, com.valvirio.R.id.lockAccountSuccessFragment)
    }
}
