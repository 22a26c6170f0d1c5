/*
 * A reporting screen for frustrating-experience feedback that reuses the base reporting fragment
 * and only swaps in its own presenter, accessibility strings, header and input hint. After the
 * base view setup runs, it hides the description field.
 */
package com.instabug.bug.view.reporting.frustratingexperience

import android.os.Bundle
import android.view.View
import com.instabug.bug.R
import com.instabug.bug.view.reporting.ReportingFragment
import com.instabug.bug.view.reporting.ReportingPresenter

internal class FrustratingExperienceFragment : ReportingFragment() {

    override fun createPresenter(): ReportingPresenter {
        return com.instabug.bug.di.ReportingPresenterFactory.create(this)
    }

    override fun getSendButtonContentDescription() = R.string.ibg_frustrating_experience_send_content_description

    override fun getCloseButtonContentDescription(): Int {
        return R.string.ibg_core_ic_close_frustrating_experience_content_description
    }

    override fun getHeaderTitle(): String = getLocalizedString(R.string.frustrating_experience_header)

    override fun getInputHint(): String = getLocalizedString(R.string.IBGFrustratingExperienceHint)

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Runs after super.initViews so the base setup comes first, then hides the description
        // field.
        descriptionView.visibility = View.GONE
    }

    companion object {

        @JvmStatic
        fun newInstance(postMessage: String?): FrustratingExperienceFragment {
            val fragment = FrustratingExperienceFragment()
            // Arguments are attached only for a non-null message, stored under "bug_message"; with
            // null, the fragment's arguments stay unset.
            postMessage?.let {
                val bundle = Bundle()
                bundle.putString("bug_message", postMessage)
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
