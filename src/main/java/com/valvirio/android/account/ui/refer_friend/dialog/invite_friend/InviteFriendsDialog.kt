/*
 * Shows a full-screen dialog that collects invitee email addresses and asks the view model to send
 * invites for the referral link id passed in its arguments. Emails are handed to the view model
 * from three paths: the Invite button, typing a comma or space, and the keyboard Done action. The
 * view model's email list flows back into the adapter, whose remove callback returns to the view
 * model. While the fragment is at least STARTED, four flows drive the list, the error text and a
 * child loading dialog. A success or error result shows a message through screenEventViewModel and
 * then pops the back stack.
 */
package com.valvirio.android.account.ui.refer_friend.dialog.invite_friend

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valvirio.account.R
import com.valvirio.android.DialogInviteFriendsBinding
import com.valvirio.android.ErrorResponse
import com.valvirio.android.InviteEmailAdapter
import com.valvirio.android.InviteFriendsViewModel
import com.valvirio.android.InviteeEmail
import com.valvirio.android.KeyboardUtils
import com.valvirio.android.Resource
import com.valvirio.android.argument
import com.valvirio.android.onClick
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.mvvm.view.dialog.popup.LoadingDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteFriendsDialog : BaseBindingDialogFragment<DialogInviteFriendsBinding>() {

    private val layoutResId: Int = R.layout.dialog_invite_friends
    /**
     * Built on first access in onViewBindingCreated; each remove tap in a row calls removeEmail,
     * so the list is only changed through the view model.
     */
    private val adapter by lazy { buildAdapter() }
    private val loadingDialog by lazy { LoadingDialogFragment() }

    private val viewModel: InviteFriendsViewModel by viewModel()
    /**
     * Uses the same key that createArgs writes and defaults to null; with a null or blank id,
     * Invite only adds the typed email and sends no request.
     */
    private val referralLinkId: String? by argument("ARG_REFERRAL_LINK_ID") { null }

    override val layoutResourceId get(): Int = layoutResId

    /**
     *  Setup the listener or interaction callbacks.
     */
    override fun onViewBindingCreated() {
        with(binding) {
            rvEmails.adapter = adapter

            ivClose.onClick { dismissAllowingStateLoss() }
            btnCancel.onClick { dismissAllowingStateLoss() }

            // Text still in the field is passed to addEmail before inviteFriends is called, so an
            // address typed without a separator is not dropped.
            btnInvite.onClick {
                val emailInput = KeyboardUtils.getInputText(edtEmails)
                if (!emailInput.isBlank()) {
                    viewModel.addEmail(emailInput)
                    edtEmails.setText(null)
                }

                // Send the invites for the referral link
                val linkId = referralLinkId
                if (!linkId.isNullOrBlank()) viewModel.inviteFriends(linkId)
            }

            // Add the typed email when user press comma or white space
            edtEmails.addTextChangedListener(object : TextWatcher {
                private var previousText: String? = null
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    previousText = s?.toString()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // setText(null) below fires this watcher again with empty text; lastOrNull
                    // then gives null, so no email is added a second time.
                    val lastTypedChar = s?.lastOrNull()
                    val isCommaOrWhiteSpace = lastTypedChar == ',' || lastTypedChar == ' '
                    if (isCommaOrWhiteSpace) {
                        val text = previousText?.takeIf { it.isNotBlank() }
                        // A separator typed into a blank field is cleared instead of being left in
                        // the input.
                        if (text == null) edtEmails.setText(null)
                        text?.let {
                            viewModel.addEmail(it)
                            edtEmails.setText(null)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            // Add emails when user press done button on native keyboard
            edtEmails.setOnEditorActionListener { _, actionId, _ ->
                var result = false
                // Returns true, consuming the action, only when an email was added; otherwise
                // false leaves Done to its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val emailInput = KeyboardUtils.getInputText(edtEmails)
                    if (emailInput.isNotBlank()) {
                        viewModel.addEmail(emailInput)
                        edtEmails.setText(null)
                        result = true
                    }
                }

                return@setOnEditorActionListener result
            }
        }
    }

    /**
     *  Init viewModel & observe its state.
     */
    override fun setupViewModel() {
        lifecycleScope.launch {
            // Collectors are cancelled when the fragment drops below STARTED and restarted on
            // return, so no UI is updated while it is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.emails().collect { onEmailsChanged(it) } }
                launch { viewModel.requiredError().collect { binding.showRequiredError(it) } }
                launch { viewModel.invalidEmailError().collect { binding.showInvalidEmailError(it) } }
                launch { viewModel.inviteResult().collect { handleResult(it) } }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after super.onStart, so the window is resized to full screen with a
        // transparent background whenever the dialog is shown.
        configDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideKeyboard()
    }

    /**
     *  Configure Dialog with expected config
     */
    fun configDialog() {
        dialog?.window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun onEmailsChanged(inviteeEmails: List<InviteeEmail>) {
        // scroll to bottom once an item is added into the list
        val needToScrollToBottom = inviteeEmails.size > adapter.currentList.size
        // The callback runs once the new list is applied, so lastIndex in scrollToEnd refers to
        // the new list.
        adapter.submitList(inviteeEmails) { binding.scrollToEnd(needToScrollToBottom) }
    }

    private fun DialogInviteFriendsBinding.scrollToEnd(needToScrollToBottom: Boolean) {
        if (needToScrollToBottom) {
            rvEmails.smoothScrollToPosition(adapter.currentList.lastIndex)
        }
    }

    private fun DialogInviteFriendsBinding.showRequiredError(shouldShow: Boolean) {
        tvError.isVisible = shouldShow
        tvDescription.isGone = shouldShow
        // Both error helpers write the same tvError, so the text comes from whichever error flow
        // emitted last; hiding the error makes tvDescription visible again.
        tvError.setText(com.valvirio.R.string.general_text_required_field)
    }

    private fun DialogInviteFriendsBinding.showInvalidEmailError(shouldShow: Boolean) {
        tvError.isVisible = shouldShow
        tvDescription.isGone = shouldShow
        tvError.setText(com.valvirio.R.string.general_text_invalid_email)
    }

    private fun handleResult(dn: Resource<Unit>) {
        // Loading state is set before the branch, so the loading dialog is dismissed for Success
        // and Error.
        setLoading(dn.isLoading())
        when (dn) {
            is Resource.Success -> {
                showInviteSuccess()
                popBackStack()
            }
            is Resource.Error -> {
                showMessage(dn.error())
                popBackStack()
            }
            else -> Unit
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    private fun showInviteSuccess() {
        screenEventViewModel.showMessage(message = getString(R.string.referral_message_invite_successfully))
    }

    private fun showMessage(error: ErrorResponse) {
        screenEventViewModel.showErrorMessage(error.message().orEmpty())
    }

    override fun showLoading() {
        // The guard keeps the same LoadingDialogFragment from being shown twice while it is
        // already visible.
        if (loadingDialog.dialog?.isShowing == true) return
        loadingDialog.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
    }

    private fun dismissLoading() {
        if (loadingDialog.dialog?.isShowing == true) loadingDialog.dismissAllowingStateLoss()
    }

    private fun buildAdapter() = InviteEmailAdapter { viewModel.removeEmail(it) }

    companion object Factory {
        fun createArgs(referralLinkId: String): Bundle =
            bundleOf(
                "ARG_REFERRAL_LINK_ID" to referralLinkId
            )

        /**
         * Returns the arguments Bundle, the same value createArgs builds, not a dialog instance.
         */
        fun newInstance(referralLinkId: String): Bundle = createArgs(referralLinkId)
    }
}
