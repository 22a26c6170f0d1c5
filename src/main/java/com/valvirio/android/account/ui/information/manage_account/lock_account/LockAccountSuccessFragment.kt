/*
 * Shows the screen reached after the account is locked. The description places the support text
 * into an HTML string. Back presses are reported as handled, so the button is the way on: it
 * enables the login flow on the main activity, then navigates to the login graph.
 */
package com.valvirio.android.account.ui.information.manage_account.lock_account

import com.valvirio.account.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentLockAccountSuccessBinding
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.onClick

internal class LockAccountSuccessFragment : BaseBindingFragment<FragmentLockAccountSuccessBinding>() {

    /**
     * Never set anywhere in the shown code, so isShowUnlockScreen stays false for this screen.
     */
    private var showUnlockScreen = false

    private val layoutResId = R.layout.fragment_lock_account_success

    override val layoutResourceId get() = layoutResId

    override val isShowUnlockScreen get() = showUnlockScreen

    override fun onCustomBackPresses(): Boolean {
        return true
    }

    override fun onViewBindingCreated() {
        binding.btUnderstand.onClick {
            // Enabled before navigating, so the flag is already set when the login graph opens.
            CHMainActivity.setLoginFlowEnabled(true)
            AppNavigator.navigate(this, com.valvirio.R.id.login_nav_graph)
        }
        binding.tvDescription.apply {
            val supportPlaceHolder = getString(com.valvirio.R.string.general_valvirio_internal_support)
            val rawText = getString(R.string.account_text_locked_successfully_description)
            binding.tvDescription.setTextViewHTML(supportPlaceHolder, rawText)
        }
    }

    override fun setupViewModel() {}
}
