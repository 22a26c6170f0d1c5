/*
 * Shows a full-screen dialog about disabling two-factor authentication by picture. It has a fixed
 * title and an info text rendered through HtmlTextHelper. A button leads to the picture-selection
 * screen.
 */
package com.valvirio.android.mvvm.view.dialog

import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.FragmentDisableTwoFactorByPictureDialogBinding
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.AppNavigator
import com.valvirio.android.onClick

class DisableTwoFactorByPictureBottomFragment : BaseDialogFragment<FragmentDisableTwoFactorByPictureDialogBinding>() {

    override val layoutResourceId: Int = R.layout.fragment_disable_two_factor_by_picture_dialog

    /**
     * This is a constant val, not an open var, so every instance reports full screen.
     */
    val fullScreen: Boolean = true

    override val enableFullScreen: Boolean
        get() = fullScreen

    override val dialogTitleResourceId: Int
        get() = R.string.two_fa_request_disabled

    override fun onViewBindingCreated() {
        val binding = this.binding

        // The info string resource goes through the HTML styling helper rather than being set as
        // plain text.
        HtmlTextHelper.setHtmlTypoStyle(binding.txtInfo, getString(R.string.two_fa_info))
        binding.btnSubmitPicture.onClick {
            // This fragment is passed as the origin of the navigation.
            AppNavigator.navigate(this, R.id.selectPictureBottomFragment)
        }
    }

    override fun setupViewModel() {

    }

}
