/*
 * Receive-crypto screen for one coin, read from the fragment arguments. onCreate posts a
 * ReceiveCoinEvent before any view exists. setupViewModel then starts the travel-rule check and
 * wires LiveData observers. Each refresh emission fetches the coin's feature flag, reloads its
 * addresses and logs an event. The address list picks which child fragment fills childContainer,
 * and a successful result triggers another address load. mViewModel is scoped to receive_graph, so
 * destinations in that navigation graph share one instance.
 */
package com.valvirio.android.trading.ui.receive

import android.os.Bundle
import androidx.core.os.bundleOf
import com.valvirio.R
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.BaseFragment
import com.valvirio.android.EmptyReceiveFragment
import com.valvirio.android.EventBus
import com.valvirio.android.IconLoader
import com.valvirio.android.MultipleReceiveFragment
import com.valvirio.android.AppNavigator
import com.valvirio.android.ReceiveAddressBinding
import com.valvirio.android.ReceiveAddressViewModel
import com.valvirio.android.ReceiveCoinEvent
import com.valvirio.android.Resource
import com.valvirio.android.SingleReceiveFragment
import com.valvirio.android.TravelRuleViewModel
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.setOnBackClick
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReceiveAddressFragment: BaseFragment<ReceiveAddressBinding, ReceiveAddressViewModel>() {

    override val denyRunningUserAccess: Boolean
        get() = false
    override val layoutResourceId: Int
        get() = com.valvirio.trading.R.layout.fragment_receive_address
    override var isPaddingBottomNavigation: Boolean = false

    private val featureFlagViewModel: FeatureFlagViewModel by viewModel()
    private val travelRuleViewModel: TravelRuleViewModel by viewModel()
    override val mViewModel: ReceiveAddressViewModel by koinNavGraphViewModel(R.id.receive_graph)

    /**
     * Falls back to an empty string when there are no arguments or no "coin" key; being lazy, it
     * is first read in onCreate, after the arguments are attached.
     */
    private val coin: String by lazy {
        arguments?.getString("coin").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the base onCreate, so it has happened by the time the base setup executes.
        AnalyticsInit.init()
        super.onCreate(savedInstanceState)
        EventBus.post(ReceiveCoinEvent(coin, fromDestination))
    }

    override fun ReceiveAddressBinding.initViews() {
        binding.btBack.setOnBackClick {
            popBackStack()
        }

        binding.title.text = getString(R.string.receive_crypto, coin)
        binding.qrCode.setImageBitmap(IconLoader.getInstance().getBitmap(coin))

    }

    private fun showTravelRuleIntroIfNeeded(showModal: Boolean) {
        when(showModal) {
            true -> showTravelRuleIntroDialog()
            false -> Unit
        }
    }

    override fun ReceiveAddressViewModel.setupViewModel() {
        val viewModel = this
        travelRuleViewModel.load()
        // A true status opens the intro dialog; false leaves the screen unchanged.
        travelRuleViewModel.status.observe(viewLifecycleOwner) { showModal ->
            showTravelRuleIntroIfNeeded(showModal)
        }
        observeBaseViewModel(viewModel)
        viewModel.addresses.observe(viewLifecycleOwner) { list ->
            updateChildFragment(list)
        }
        viewModel.result.observe(viewLifecycleOwner) { handleResult(viewModel, it) }
        // onRefreshAddress takes a Unit parameter only so it matches the observer signature; the
        // emitted value is ignored.
        viewModel.refresh.observe(viewLifecycleOwner, ::onRefreshAddress)
    }

    private fun onRefreshAddress(less: Unit) {
        featureFlagViewModel.getFlag(coin)
        mViewModel.loadAddress(coin)
        mViewModel.logEvent(coin, "receive_coin")
    }

    // Shows the child screen matching the number of addresses; replaces it only when its type changes
    private fun updateChildFragment(list: List<*>) {
        // Sizes map by count: 0 gives EmptyReceiveFragment, 1 gives SingleReceiveFragment, and 3
        // gives MultipleReceiveFragment.
        val newFragment: BaseFragment<*, *>? = when {
            list.isEmpty() -> EmptyReceiveFragment()
            list.size == 1 -> SingleReceiveFragment()
            list.size > 1 -> MultipleReceiveFragment()
            else -> null
        }

        newFragment?.let {
            val currentFragment = childFragmentManager.findFragmentById(binding.childContainer.id)
            // Comparing classes keeps the existing child and its state when the count stays in one
            // category, e.g. going from 2 to 5 addresses keeps the current MultipleReceiveFragment
            // and discards the new instance.
            if (currentFragment == null || currentFragment.javaClass != newFragment.javaClass) {
                childFragmentManager.beginTransaction()
                    .replace(binding.childContainer.id, newFragment)
                    .commit()
            }}

    }

    private fun handleResult(viewModel: ReceiveAddressViewModel, result: Resource<*>) {
        // The loading flag is forwarded for every result state before branching.
        onExecuting(result.isLoading())
        when(result) {
            is Resource.Success -> {
                // A success reloads addresses for the same coin, so the list and child fragment
                // reflect the outcome through the addresses observer.
                viewModel.loadAddress(coin)
            }
            is Resource.Error -> {
                // A null error message is passed on as an empty string.
                onError(result.error.code, result.error.message ?: "")
            }
            else -> {}
        }
    }

    private fun showTravelRuleIntroDialog() {
        AppNavigator.navigate(this, R.id.travelRuleIntroDialogFragment,
            bundleOf("IS_FROM_SEND" to false))
    }

    companion object
}
