/*
 * Blank screen that only routes onward: on attach it initializes screen tracking, it asks the
 * shared FirebaseDomainViewModel to fetch a feature flag, and once its view binding exists it
 * navigates to the PIN screen with its own arguments.
 */
package com.valvirio.android.auth.ui.onboarding

import android.content.Context
import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentAuthBlankBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.ScreenTrackerInit
import com.valvirio.android.mvvm.common.firebase.FirebaseDomainViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AuthBlankFragment : BaseBindingFragment<FragmentAuthBlankBinding>() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the flag fetch begun here
     * outlives this fragment once it navigates away.
     */
    private val viewModel: FirebaseDomainViewModel by sharedViewModel()

    override val layoutResourceId get(): Int = R.layout.fragment_auth_blank

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ScreenTrackerInit.initialize()
    }

    override fun setupViewModel() {
        viewModel.fetchFeatureFlag()
    }
    override fun onViewBindingCreated() {
        AppNavigator.navigate(this, R.id.pinFragment, this.arguments)
    }

    override val isShowUnlockScreen get() = false
}
