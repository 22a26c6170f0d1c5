/*
 * Holds the user on a maintenance screen and leaves when maintenance is over. Retry asks
 * FirebaseViewModel for the updater again, and the observed mUpdater value pops the fragment when
 * its maintenance flag is false. onMaintenanceListener pops it the same way when told maintenance
 * has ended.
 */
package com.valvirio.android.mvvm.view.fragments

import android.view.View
import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentMaintenanceBinding
import com.valvirio.android.mvvm.common.firebase.FBUpdater
import com.valvirio.android.mvvm.common.firebase.FirebaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MaintenanceFragment : BaseBindingFragment<FragmentMaintenanceBinding>() {

    private val firebaseViewModel: FirebaseViewModel by viewModel()

    override val layoutResourceId: Int
        get() = R.layout.fragment_maintenance

    /**
     * Returns true for every back press.
     */
    override fun onCustomBackPresses(): Boolean = true

    override fun onViewBindingCreated() {
        binding.btnRetry.setOnClickListener(this::onRetryClick)
    }

    override fun onError(code: Int, error: String) {

    }

    private fun onRetryClick(view: View) {
        firebaseViewModel.getUpdater()
    }

    private fun onUpdaterChanged(it: FBUpdater) {
        // The explicit comparison with false means a null maintenance value keeps the screen open.
        if (it.maintenance == false) {
            popBackStack()
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(firebaseViewModel)
        // The observer is bound to the view lifecycle.
        firebaseViewModel.mUpdater.observe(viewLifecycleOwner) {
            onUpdaterChanged(it)
        }
    }

    override fun onMaintenanceListener(isMaintenance: Boolean) {
        if (!isMaintenance) {
            popBackStack()
        }
    }
}
