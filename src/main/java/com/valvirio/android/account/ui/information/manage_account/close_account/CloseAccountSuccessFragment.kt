/*
 * Shows the confirmation after an account has been closed, with a description that embeds the
 * support team name through setTextViewHTML. The unlock screen is turned off and back presses are
 * consumed. As a result, the shown button is the way out: it marks the main activity as logged out
 * and navigates to the login graph.
 */
package com.valvirio.android.account.ui.information.manage_account.close_account

import com.valvirio.account.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CloseAccountSuccessBinding
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.onClick
import com.valvirio.R as appR

class CloseAccountSuccessFragment : BaseBindingFragment<CloseAccountSuccessBinding>() {
    private val layoutId = R.layout.fragment_close_account_success
    override fun setupViewModel() {
    }

    override val isShowUnlockScreen get() = false

    override val layoutResourceId get() = layoutId

    override fun onViewBindingCreated() {
        with(binding) {
            btUnderstand.onClick {
                CHMainActivity.setLoggedOut(true)
                navigateTo(appR.id.login_nav_graph)
            }
            val supportTeam = getString(appR.string.general_valvirio_internal_support)
            tvDescription.setTextViewHTML(
                supportTeam,
                getString(R.string.account_text_close_successfully_description)
            )
        }
    }

    override fun onCustomBackPresses() = true
}
