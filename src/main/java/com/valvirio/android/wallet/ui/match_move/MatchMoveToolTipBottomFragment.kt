/*
 * Shows a bottom-sheet tooltip whose title and HTML content come from the fragment arguments.
 * Tapping a link in the content hides the text, loads the page in the embedded web view and
 * expands the sheet to full height. The back button uses isVisibleWebView to choose between
 * returning to the text at wrap-content height and dismissing the dialog. loadWebPage and
 * showTooltip are the only places that change that flag, the icon and the sheet layout together.
 */
package com.valvirio.android.wallet.ui.match_move

import android.view.View
import android.view.ViewGroup
import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.MatchMoveToolTipBinding
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.setup
import com.valvirio.android.show
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MatchMoveToolTipBottomFragment :
    BaseDialogFragment<MatchMoveToolTipBinding>() {

    /**
     * This flag is the only record of which view is showing, so it must stay in step with the
     * visibility calls in loadWebPage and showTooltip.
     */
    private var isVisibleWebView = false

    override fun setupViewModel() {
    }

    override fun onViewBindingCreated() {
        val binding = this.binding

        // If there are no arguments, the title and content are never set.
        arguments?.let {
            // A missing key gives an empty title.
            binding.txtTitle.text = it.getString("popup_title", "") ?: ""

            val content = it.getString("popup_content", "")
            // Links in the content open in the embedded web view
            HtmlTextHelper.setHtmlText(binding.txtContent, content) { url ->
                loadWebPage(url)
            }
        }

        binding.webView.setup()

        binding.ibBack.onClick {
            if (isVisibleWebView) {
                showTooltip()
            } else {
                dismiss()
            }
        }
    }

    override val enableFullScreen get(): Boolean = false

    override val layoutResourceId get(): Int = com.valvirio.wallet.R.layout.fragment_bottom_match_move_tool_tip

    private fun showTooltip() {
        val binding = this.binding
        binding.txtContent.show()
        binding.webView.hide()
        // Blanking the hidden web view drops the previous page, so a later link does not start
        // from stale content.
        binding.webView.loadUrl("about:blank")
        isVisibleWebView = false

        binding.ibBack.setImageResource(com.valvirio.R.drawable.ic_baseline_close_24)

        applySheetLayout(ViewGroup.LayoutParams.WRAP_CONTENT, BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun loadWebPage(url: String) {
        val binding = this.binding
        binding.txtContent.hide()
        binding.webView.show()
        binding.webView.loadUrl(url)
        isVisibleWebView = true

        binding.ibBack.setImageResource(com.valvirio.R.drawable.ic_baseline_arrow_back_ios_24)

        // The full height and expanded state let the web page use the whole screen. showTooltip
        // reverses both.
        applySheetLayout(ViewGroup.LayoutParams.MATCH_PARENT, BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun applySheetLayout(heightType: Int, behaviorState: Int) {
        // This returns quietly if the dialog or its sheet container is missing, leaving only the
        // content swap applied.
        val sheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        sheet.layoutParams?.height = heightType
        sheet.requestLayout()

        // The state is set after the new height is requested.
        BottomSheetBehavior.from(sheet).state = behaviorState
    }
}
