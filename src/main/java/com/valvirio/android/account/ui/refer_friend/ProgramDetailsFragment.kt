/*
 * Shows a static program-details screen: the layout and title come from the two overridden
 * properties, and both setup hooks are left empty, so no view model or view binding logic runs.
 */
package com.valvirio.android.account.ui.refer_friend

import com.valvirio.account.R
import com.valvirio.android.BaseFragment2
import com.valvirio.android.FragmentProgramDetailsBinding
import com.valvirio.R as CommonR

class ProgramDetailsFragment: BaseFragment2<FragmentProgramDetailsBinding>() {
    override val layoutResourceId = R.layout.fragment_program_details
    override val titleResId = CommonR.string.program_details

    override fun setupViewModel() {
    }

    override fun onViewBindingCreated() {
    }
}
