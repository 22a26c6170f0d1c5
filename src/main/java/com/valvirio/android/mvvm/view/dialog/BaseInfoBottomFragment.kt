/*
 * Shows a bottom dialog whose optional title and body text both come from fragment arguments. The
 * body is picked from three sources in a fixed order: a string resource id, then a plain string,
 * then an HTML string. The first source that is set wins. Subclasses can make the dialog full
 * screen through fullScreen or by overriding enableFullScreen.
 */
package com.valvirio.android.mvvm.view.dialog

import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.FragmentBottomBaseInfoBinding
import com.valvirio.android.TextViewHtmlSupport

open class BaseInfoBottomFragment :
    BaseDialogFragment<FragmentBottomBaseInfoBinding>(),
    TextViewHtmlSupport {

    override val layoutResourceId = R.layout.fragment_bottom_base_info
    open var fullScreen: Boolean = false

    override val enableFullScreen: Boolean
        get() = fullScreen

    override fun onViewBindingCreated() {
        // The title is set only when the argument exists and is non-empty, so a missing key leaves
        // the default title.
        getPopupTitle()?.let { if (it.isNotEmpty()) setTitle(it) }

        // The resource id wins over the strings: if the id is non-zero and "popup_content" is "x",
        // the resource text is shown.
        if (getPopupContentResId() != 0) {
            binding.txtContent.setText(getPopupContentResId(), TextView.BufferType.NORMAL)
        } else if (!getPopupContent().isNullOrEmpty()) {
            binding.txtContent.text = getPopupContent()
        } else if (!getPopupHtmlContent().isNullOrEmpty()) {
            // The `!!` holds because the branch condition has just ruled out null. The support
            // string resource is passed along with the content.
            binding.txtContent.setTextViewHTML(
                getString(R.string.general_valvirio_internal_support),
                getPopupHtmlContent()!!
            )
        }
    }

    override fun setupViewModel() {
    }

    fun getPopupContent(): String? {
        return arguments?.getString("popup_content", "")
    }

    fun getPopupHtmlContent(): String? {
        return arguments?.getString("popup_html_content", "")
    }

    fun getPopupContentResId(): Int {
        // A missing key reads as 0, and so do missing arguments, which means "no resource".
        return arguments?.getInt("popup_content_res_id") ?: 0
    }

    fun getPopupTitle(): String? {
        return arguments?.getString("popup_title_string", "")
    }

    override val dialogTitleResourceId: Int
        get() = arguments?.getInt("popup_title", -1) ?: -1

}
