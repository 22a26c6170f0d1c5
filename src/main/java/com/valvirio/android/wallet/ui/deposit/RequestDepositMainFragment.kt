/*
 * Shows a deposit screen whose tabs are picked from the fiat type in the arguments and from the
 * user's info. onViewBindingCreated reads the fiat type, sets the title and asks
 * SuperWalletViewModel for user info. The user-info observer then calls showDepositTabs, which
 * builds the title and fragment lists and attaches them to the ViewPager and TabLayout.
 */
package com.valvirio.android.wallet.ui.deposit

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.BankTransferFragment
import com.valvirio.android.DepositPagerAdapter
import com.valvirio.android.RequestDepositMainBinding
import com.valvirio.android.UserInfo
import com.valvirio.android.hide
import com.valvirio.android.mvvm.common.view_model.SuperWalletViewModel
import com.valvirio.android.onClick
import com.valvirio.wallet.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestDepositMainFragment : BaseBindingFragment<RequestDepositMainBinding>() {

    override val layoutResourceId get() = R.layout.fragment_request_deposit_main

    private var pagerAdapter: DepositPagerAdapter? = null

    /**
     * Set in onViewBindingCreated before user info is requested, and read by showDepositTabs when
     * that info arrives.
     */
    private var fiatType: String? = null

    /**
     * Updated only from onPageScrolled.
     */
    private var currentPage = 0

    private val superWalletViewModel: SuperWalletViewModel by viewModel()

    private fun showDepositTabs(userInfo: UserInfo) {
        val fragments = mutableListOf<Fragment>()
        val fragmentTitles = mutableListOf<Int>()
        // Titles and fragments sit at matching indexes in the two lists, so index i of the pager
        // uses title i and fragment i.
        val pair = Pair(fragmentTitles, fragments)

        // SGD gets a single bank-transfer tab under the deposit title.
        if (fiatType == "SGD") {
            pair.first.add(com.valvirio.R.string.deposit)
            pair.second.add(BankTransferFragment().apply {
                arguments = bundleOf("DEPOSIT_FIAT_TYPE" to fiatType,"BANK_NAME" to userInfo.bankName)
            })
        }

        // Because usdEnabled is compared with true, a null value counts as disabled. A fiat type
        // that is neither SGD nor enabled USD leaves both lists empty, so the pager gets no pages.
        if (fiatType == "USD" && userInfo.usdEnabled == true) {
            // For enabled USD the app bar is hidden, and the single tab is labelled as a transfer
            // via bank.
            binding.appBarLayout.hide()
            pair.first.add(com.valvirio.R.string.newxfer_via_bank)
            pair.second.add(BankTransferFragment().apply {
                arguments = bundleOf("DEPOSIT_FIAT_TYPE" to fiatType,"BANK_NAME" to userInfo.bankName)
            })
        }

        // Each user-info emission builds a new adapter from the current lists and replaces the
        // pager's adapter.
        pagerAdapter = DepositPagerAdapter(requireContext(), childFragmentManager, pair)
        binding.viewPager.adapter = pagerAdapter
        // setupWithViewPager takes its tab titles from the pager adapter, so it runs after the
        // adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {  }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { currentPage = position }

            override fun onPageSelected(position: Int) {  }
        })

        binding.rlBack.onClick { popBackStack() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.initialize()
    }

    override fun onViewBindingCreated() {
        fiatType = arguments?.getString("DEPOSIT_FIAT_TYPE")
        binding.tvTitle.text = "${getString(com.valvirio.R.string.deposit)} $fiatType"
        superWalletViewModel.getUserInfo()
    }

    override fun setupViewModel() {
        observeBaseViewModel(superWalletViewModel)
        // Every user-info value, not only the first, rebuilds the tabs through showDepositTabs.
        superWalletViewModel.mUserInfoLiveData.observe(viewLifecycleOwner) { userInfo -> showDepositTabs(userInfo) }
    }

    companion object
}
