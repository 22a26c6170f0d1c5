/*
 * Validates the three password fields locally, then has the view model send the current and new
 * passwords to the exchange. Only a successful change fires passwordChanged. The dialog then sets
 * the navigation result and dismisses itself, and on any other outcome it stays open.
 */
package com.valvirio.android.auth.ui.password

import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.ChangePasswordRequest
import com.valvirio.android.DialogAccountChangePasswordBinding
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.onClick
import com.valvirio.android.repository.repo.ValvirioAuthRepository
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Changes the signed-in user's password (the account information screen opens it); the screen below
 * gets `account_password_change_password_result` = true once the exchange has changed it.
 */
class AccountChangePasswordDialogFragment : BaseDialogFragment<DialogAccountChangePasswordBinding>() {

    private val viewModel: AccountChangePasswordViewModel by viewModel()

    override val layoutResourceId: Int = com.valvirio.auth.R.layout.dialog_account_change_password

    override val dialogTitleResourceId: Int = R.string.change_password

    override fun onViewBindingCreated() {
        binding.btnChangePassword.onClick {
            if (validateForm()) {
                // Only the current and new passwords are sent; the confirmation field is checked
                // here and nowhere else.
                viewModel.changePassword(binding.etCurrentPassword.text.toString(), binding.etNewPassword.text.toString())
            }
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        viewModel.passwordChanged.observeEvent(viewLifecycleOwner) {
            // Set before dismiss, so the result is in place for the screen below when the dialog
            // closes.
            setNavigationResult("account_password_change_password_result", true)
            dismiss()
        }
    }

    /**
     * Every error is reassigned on each check, so errors fixed since the last tap are cleared.
     */
    private fun validateForm(): Boolean = with(binding) {
        val newPassword = etNewPassword.text.toString()
        // The current password is only checked for being non-empty; the exchange judges whether it
        // is correct.
        tilCurrentPassword.error = if (etCurrentPassword.text.isNullOrEmpty()) getString(R.string.general_text_required_field) else null
        // At least 8 characters, so a 7-character password is refused.
        tilNewPassword.error = if (newPassword.length < 8) getString(R.string.sign_up_password_too_short) else null
        // An exact string comparison with no trimming, so "abc12345 " does not match "abc12345".
        tilConfirmPassword.error = if (etConfirmPassword.text.toString() != newPassword) getString(R.string.change_password_not_match) else null
        tilCurrentPassword.error == null && tilNewPassword.error == null && tilConfirmPassword.error == null
    }
}

/** Changes the password at the exchange (PUT `users/update_password`). */
class AccountChangePasswordViewModel(private val authRepository: ValvirioAuthRepository) : BaseApiViewModel() {
    val passwordChanged = SingleEventLiveData<Unit>()

    fun changePassword(currentPassword: String, newPassword: String) {
        // passwordChanged fires only on success.
        executeAPI { authRepository.changePassword(ChangePasswordRequest(currentPassword, newPassword)) }
            .onSuccess { _, _ -> passwordChanged.value = Unit }
            .hasShowLoading()
            .execute()
    }
}
