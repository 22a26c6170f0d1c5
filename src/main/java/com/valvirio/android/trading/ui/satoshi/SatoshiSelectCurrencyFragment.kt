/*
 * Lets the user choose a cryptocurrency and network for a satoshi test, submit it, and then opens
 * the deposit screen with the result. onAttach reads the SATOSHI_DATA argument, and initViews
 * seeds the title, subtitle and a placeholder currency from it. setupViewModel fetches currencies
 * using that placeholder's code and observes three streams. The currency list picks the currency
 * to show, which triggers a network fetch and a fee display; the network stream fills
 * selectedNetworkId; a non-null submit result navigates onward. setupViewModel reads the code that
 * initViews stored, so initViews must run first.
 */
package com.valvirio.android.trading.ui.satoshi

import android.content.Context
import androidx.core.os.bundleOf
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.AskedQuestionDialog
import com.valvirio.android.BaseFragment
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.DialogHost
import com.valvirio.android.FragmentSatoshiSelectCurrencyNewBinding
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.InstructionViewModel
import com.valvirio.android.SatoshiCurrencyListBottomFragment
import com.valvirio.android.SatoshiData
import com.valvirio.android.SatoshiResultWrapper
import com.valvirio.android.SatoshiTestRequest
import com.valvirio.android.hide
import com.valvirio.android.setSingleClickListener
import com.valvirio.trading.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SatoshiSelectCurrencyFragment :
    BaseFragment<FragmentSatoshiSelectCurrencyNewBinding, InstructionViewModel>(), DialogHost {

    /**
     * Null until the first network emission, -1 when an emission has no id, and sent as part of
     * SatoshiTestRequest on Next.
     */
    var selectedNetworkId: Int? = null
    var title: String? = null
    var satoshiData: SatoshiData? = null
    var currencyList: List<CryptoCurrency>? = null
    /**
     * The JVM setter is renamed because the generated name would clash with the private
     * setSelectedCurrency(CryptoCurrency) method declared below.
     */
    @set:JvmName("putSelectedCurrency") lateinit var selectedCurrency: CryptoCurrency
    override val mViewModel: InstructionViewModel by viewModel()
    /**
     * Becomes false when the fetched list has exactly one entry, and is copied into the deposit
     * data on navigation.
     */
    var canSwitchCurrency: Boolean = true

    override val denyRunningUserAccess = false
    override val layoutResourceId: Int = R.layout.fragment_satoshi_select_currency_new

    override fun FragmentSatoshiSelectCurrencyNewBinding.initViews() {
        satoshiData?.let { satoshiData ->
            title = satoshiData.title
            binding.setSubtitle(satoshiData.subtitle ?: "")
            // Placeholder that carries only the code, so the fetch below and the later list match
            // can use it; a full object from the list replaces it.
            selectedCurrency = CryptoCurrency()
            selectedCurrency.code = satoshiData.currencyCode
        }
        binding.tvTitle.setText(title)
        setupClickListeners()
    }


    override fun InstructionViewModel.setupViewModel() {
        val binding = binding
        observeBaseViewModel(mViewModel)
        binding.setViewModel(mViewModel)
        // An empty string is passed when no code was set.
        mViewModel.fetchCurrencies(selectedCurrency.code ?: "")
        // Observe supported network
        mViewModel.mSupportedNetworkLiveData.observe(
            viewLifecycleOwner
        ) { networkIdWithNetworkName ->
            updateNetworkSelection(binding, networkIdWithNetworkName)
        }
        mViewModel.satoshiResultLiveData().observe(viewLifecycleOwner) { pair ->
            onDataPairChanged(pair)
        }
        mViewModel.currencyListLiveData().observe(viewLifecycleOwner) { cryptoList ->
            onCurrencyListChanged(binding, cryptoList)
        }

        // Crypto Selection Dialog result
        getNavigationResult<CryptoCurrency?>(
            viewLifecycleOwner,
            "crypto_selection_dialog",
        ) { cryptoCurrency ->
            cryptoCurrency?.let {
                selectCurrency(cryptoCurrency)
            }
        }
    }

    private fun updateNetworkSelection(
        binding: FragmentSatoshiSelectCurrencyNewBinding,
        networkIdWithNetworkName: Pair<String?, Int?>
    ) {
        // For example, Pair("name", null) stores -1 and shows "name"; Pair(null, 5) stores 5 and
        // clears the label.
        selectedNetworkId = networkIdWithNetworkName.second ?: -1
        binding.tvNetwork.text = networkIdWithNetworkName.first ?: ""
    }

    private fun onDataPairChanged(pair: Pair<Any?, SatoshiResultWrapper?>) {
        // Only the second element matters; the first is ignored, and a null wrapper does nothing.
        pair.second?.let { data ->
            navigateToDeposit(data)
        }
    }

    private fun onCurrencyListChanged(binding: FragmentSatoshiSelectCurrencyNewBinding, cryptoList: List<CryptoCurrency>) {
        this.currencyList = cryptoList
        // The first entry is the fallback; an empty list falls back to a blank CryptoCurrency,
        // whose null code makes the network fetch use "".
        val defaultCryptoCurrency =
            cryptoList.getOrNull(0) ?: CryptoCurrency()
        // If only one available, don't allow selecting other currencies
        if (this.currencyList?.size == 1) {
            // This code never re-enables the picker on later emissions.
            binding.imgIconDown.hide()
            binding.rlSelectCurrencyList.isEnabled = false
            canSwitchCurrency = false
            showSelectedCurrency(defaultCryptoCurrency)
        } else {
            // For example, if the placeholder code matches the second of three entries, that entry
            // is shown; if none matches, the first is.
            val findCryptoCurrency =
                currencyList?.find { it.code == selectedCurrency.code }
            showSelectedCurrency(findCryptoCurrency ?: defaultCryptoCurrency)
        }

    }

    private fun showSelectedCurrency(cryptoCurrency: CryptoCurrency) {
        this.selectedCurrency = cryptoCurrency
        ImageBindingAdapter.loadImage(binding.imgCurrency, cryptoCurrency.iconUrl)
        binding.tvCurrencyName.text = cryptoCurrency.name
        binding.tvCurrencyCode.text = cryptoCurrency.code
        // Each new selection refetches networks, so selectedNetworkId follows the currency through
        // the network observer.
        mViewModel.fetchSupportedNetworks(cryptoCurrency.code ?: "")

        showNetworkFee(cryptoCurrency)
    }

    private fun navigateToDeposit(data: SatoshiResultWrapper) {
        // The deposit data is mutated in place with view state; if depositData is null, the bundle
        // carries null.
        val resultWrapper = data.depositData?.let {
            it.iconUrl = selectedCurrency.iconUrl
            it.subtitle = satoshiData?.subtitle
            it.canSwitchCurrency = canSwitchCurrency
            it.processingStatus = satoshiData?.processingStatus
            it
        }
        navigateTo(
            com.valvirio.R.id.actionSatoshiDeposit,
            bundleOf("SATOSHI_DATA" to resultWrapper)
        )
    }

    private fun showNetworkFee(cryptoCurrency: CryptoCurrency) {
        val estFiat = cryptoCurrency.networkFee ?: ""
        val estCurrency = cryptoCurrency.networkFeeFiat ?: ""

        // For example, networkFee "0.0001" and networkFeeFiat "1.20" produce the label text
        // followed by "0.0001 (≈1.20)"; without a fiat value the bracket is left out.
        val label = if (estCurrency.isNotEmpty()) "(≈$estCurrency)" else ""

        val textEstNetworkFee = getString(R.string.address_book_text_est_network_fee)
        val textFeeLabelSatoshi = "$textEstNetworkFee $estFiat $label"

        binding.tvNetworkFee.text = textFeeLabelSatoshi
    }

    private fun setupClickListeners() {
        binding.rlSelectCurrencyList.setSingleClickListener {
            // The sheet gets the current list, or an empty one before the first emission; its
            // callback assigns the currency and then redraws it.
            SatoshiCurrencyListBottomFragment.newInstance(
                currencyList ?: listOf(),
                selectedCurrency, { currency ->
                    setSelectedCurrency(currency)
                    selectCurrency(currency)
                }
            ).show(
                childFragmentManager,
                "SatoshiCurrencyListBottomFragment"
            )
        }

        binding.imgSatoshiTestGuide.setSingleClickListener {
            AskedQuestionDialog.newInstance(
                "satoshi_test"
            ).show(childFragmentManager, "ParentAskedQuestionDialog")
        }

        binding.btnNext.setSingleClickListener {
            // The title comes from satoshiData, or is null if no argument was given; the network
            // id may still be null before any network emission.
            mViewModel.submitSatoshiTest(
                SatoshiTestRequest(
                    title,
                    selectedCurrency.code,
                    selectedNetworkId
                )
            )
        }

        binding.imgBack.setSingleClickListener {
            onBackClicked()
        }
    }

    private fun showTurnBackDialog() {
        val context = binding.root.context
        ConfirmDialog.build {
            setTitle(context.getString(R.string.travel_rule_text_satoshi_test_select_coin_turn_back_title))
            setMessage(context.getString(R.string.travel_rule_text_satoshi_test_select_coin_turn_back_content))
            setNegativeText(context.getString(com.valvirio.R.string.cancel))
            setOnNegativeClick {
                // Cancel only closes the dialog and keeps the user on this screen.
                dismissAllowingStateLoss()
            }
            setPositiveText(context.getString(com.valvirio.R.string.general_turn_back))
            setOnPositiveClick {
                // The dialog is closed before the fragment pops itself off the back stack.
                dismissAllowingStateLoss()
                popBackStack()
            }
        }.show(childFragmentManager, "SimpleFragmentDialog")
    }

    /**
     * Returning true consumes the system back press, so leaving the screen only happens through
     * the dialog's positive button.
     */
    override fun onCustomBackPresses(): Boolean {
        showTurnBackDialog()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.init()
        // The argument is read here so that it is available when initViews runs.
        satoshiData = arguments?.getParcelable("SATOSHI_DATA")
    }


    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        // Loading is hidden after the base handling, so a failed request does not leave the
        // spinner showing.
        screenEventViewModel.showLoading(false)
    }

    private fun selectCurrency(currency: CryptoCurrency) {
        // Both the list observer path and the selection dialogs end here, and they share the same
        // refresh of the name, icon, networks and fee.
        showSelectedCurrency(currency)
    }

    private fun setSelectedCurrency(currency: CryptoCurrency) {
        this.selectedCurrency = currency
    }

    private fun onBackClicked() {
        showTurnBackDialog()
    }
}
