/*
 * A full-screen dialog that shows a user code and a VASP code passed in through its arguments.
 * Each code has a copy button that puts its value on the clipboard and shows a confirmation
 * message. createArguments builds the bundle under the same keys the argument delegates read, so
 * the two must stay in step.
 */
package com.valvirio.android.trading.ui.receive.dialog

import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirio.R as appR
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.FragmentReceiveSygnaHubInfoBinding
import com.valvirio.android.argument
import com.valvirio.android.copyValue
import com.valvirio.android.onClick
import com.valvirio.trading.R

class SygnaHubInfoDialog : BaseDialogFragment<FragmentReceiveSygnaHubInfoBinding>() {

    override val enableFullScreen = true

    override val dialogTitleResourceId: Int
        get() = R.string.receive_text_deposits_via_sygna_hub

    override val layoutResourceId: Int
        get() = R.layout.fragment_receive_sygna_hub_info

    /**
     * These keys must match those written by createArguments.
     */
    private var uCode: String by argument("u_code") { "" }
    private var vCode: String by argument("v_code") { "" }

    companion object {
        fun createArguments(userCode: String, vaspCode: String): Bundle =
            bundleOf("u_code" to userCode, "v_code" to vaspCode)
    }

    override fun setupViewModel() {
        /* no-op */
    }

    override fun onViewBindingCreated() {
        binding.tvUserCode.text = uCode
        binding.tvVaspCode.text = vCode
        binding.btnCopyUserCode.onClick { onCopyUserCodeClicked() }
        binding.btnCopyVaspCode.onClick { onCopyVaspCodeClicked() }
    }

    private fun onCopyUserCodeClicked(): Unit? {
        // The confirmation text is made by putting the localized name of the code into the general
        // copied-to-clipboard template.
        val msg = getString(appR.string.general_has_copy_clipboard,
            getString(appR.string.general_text_via_sygna_hub_user_code))
        return copyToClipboard(msg, "u_code", uCode)
    }

    private fun onCopyVaspCodeClicked(): Unit? {
        val msg = getString(appR.string.general_has_copy_clipboard,
            getString(appR.string.general_text_via_sygna_hub_vasp_code))
        return copyToClipboard(msg, "v_code", vCode)
    }

    /**
     * This returns null and does nothing when the fragment has no activity. Otherwise it copies
     * the value under the given label and shows the message on the dialog window's decor view.
     */
    private fun copyToClipboard(content: String, copyLabel: String, copyValue: String): Unit? =
        activity?.let {
            copyValue(it, copyLabel, copyValue)
            showMessage(content, false, dialog?.window?.decorView)
        }
}
