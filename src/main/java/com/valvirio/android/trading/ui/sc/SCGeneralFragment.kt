/*
 * Shows a stablecoin deposit or withdrawal list, picked by the "USD_TYPE" argument, with
 * announcement banners above it. onViewBindingCreated calls addControls, which fills scType and
 * scFiat and sets the titles, then requests announcements. onResumeAfterCheckShowPin loads deposit
 * or withdrawal data based on scType, so scType must already be set or nothing loads. Results from
 * both view models go to processGeneral, which preloads icons and binds the list.
 */
package com.valvirio.android.trading.ui.sc

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvirio.R
import com.valvirio.android.ActivityUsdBankBinding
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ContextUtils
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.DepositAddressViewModel
import com.valvirio.android.DepositInfo
import com.valvirio.android.DepositWithdrawAdapter
import com.valvirio.android.FlagResolver
import com.valvirio.android.IconLoader
import com.valvirio.android.AppNavigator
import com.valvirio.android.StableCoinWithdrawInfo
import com.valvirio.android.WithdrawalViewModel
import com.valvirio.android.hide
import com.valvirio.android.mvvm.common.enums.TransferCoin
import com.valvirio.android.mvvm.common.view_model.SendCryptoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SCGeneralFragment : BaseBindingFragment<ActivityUsdBankBinding>() {
    private val depositViewModel: DepositAddressViewModel by viewModel()
    private val withdrawalViewModel: WithdrawalViewModel by viewModel()
    private val viewModel: SendCryptoViewModel by viewModel()

    /**
     * Stays empty when the argument is missing, so neither load in onResumeAfterCheckShowPin runs.
     */
    private var scType = ""
    private var scFiat = ""

    override val layoutResourceId: Int = com.valvirio.trading.R.layout.activity_usd_bank

    private fun addControls() {
        arguments?.apply {
            // This return leaves addControls itself because apply is inline, so a missing type
            // also skips the titles below.
            scType = getString("USD_TYPE") ?: return
            scFiat = utils.currentStableCoin

            // Withdraw wording is the default. The deposit branch below replaces the header and
            // hides the toolbar.
            binding.layoutActionBar.title.text = getString(R.string.stablecoin_stable_coin_action_bar, getString(R.string.withdraw))
            binding.header.text = getString(R.string.stablecoin_stable_coin_header, getString(R.string.withdraw))

            if (scType.equals("USD_DEPOSIT", true)) {
                binding.header.text = getString(R.string.stablecoin_stable_coin_header, getString(R.string.deposit))
                binding.layoutActionBar.toolbar.hide()
            }
        }
    }

    private fun processGeneral(data: Any) {
        val items: ArrayList<DepositInfo> = when {
            // Deposit data arrives as a bare list. Anything that is not a list gives an empty list
            // instead of a cast exception.
            scType.equals("USD_DEPOSIT", true) -> data as? ArrayList<DepositInfo> ?: ArrayList()
            // Withdraw data wraps its rows in StableCoinWithdrawInfo. A null or different object
            // gives an empty list.
            scType.equals("USD_WITHDRAW", true) -> (data as? StableCoinWithdrawInfo)?.items ?: ArrayList()
            else -> ArrayList()
        }

        // Preload the icon of every listed currency
        items.forEach {
            // A temporary CryptoCurrency that carries only the row's code and name, used for the
            // icon lookup.
            val temp = CryptoCurrency()
            temp.code = it.currencyCode
            temp.name = it.currencyName
            IconLoader.getInstance().load(temp, FlagResolver.getInstance().downloadFile(temp.iconUrl))
        }

        // A new adapter is created on every emission, so each reload fully replaces the list.
        val adapter = DepositWithdrawAdapter(items, requireContext(), scType)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // pos indexes the same items list given to the adapter. Taps do nothing in withdraw mode.
        adapter.setOnItemClick { pos: Int ->
            if (scType.equals("USD_DEPOSIT", true)) {
                AppNavigator.navigate(this, R.id.scDepositFragment, bundleOf("DATA" to items[pos]))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsInit.initialize()
    }

    override fun onResumeAfterCheckShowPin() {
        super.onResumeAfterCheckShowPin()

        // This check is case-sensitive, unlike the checks in addControls and processGeneral.
        if (scType == "USD_DEPOSIT") {
            depositViewModel.loadDeposit(scFiat)
        } else if (scType == "USD_WITHDRAW") {
            withdrawalViewModel.loadWithdrawal(scFiat)
        }
    }

    override val skipSetupStatusBar: Boolean = true

    override fun onViewBindingCreated() {
        addControls()

        binding.layoutActionBar.backButton.setOnClickListener {
            popBackStack()
        }

        // Every type other than an exact "USD_DEPOSIT" match, including an empty one, asks for
        // send-coin announcements.
        if (scType == "USD_DEPOSIT") {
            viewModel.getAnnouncement("USD", TransferCoin.RECEIVE_COIN.type)
        } else {
            viewModel.getAnnouncement("USD", TransferCoin.SEND_COIN.type)
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(depositViewModel)
        observeBaseViewModel(withdrawalViewModel)

        depositViewModel.depositInfoList.observe(viewLifecycleOwner) {
            processGeneral(it)
        }

        withdrawalViewModel.stableCoinWithdrawInfo.observe(viewLifecycleOwner) {
            processGeneral(it)
        }

        viewModel.mAnnouncement.observe(viewLifecycleOwner) {
            // Clearing first keeps repeated emissions from stacking duplicate banners.
            binding.container.removeAllViews()
            it.announcements?.forEach { announcement ->
                ContextUtils.addAnnouncementView(
                    announcement,
                    requireActivity(),
                    binding.container,
                    null,
                    null
                )
            }
        }
    }
}
