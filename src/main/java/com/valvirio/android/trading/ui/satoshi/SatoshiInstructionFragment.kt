/*
 * Guides the user through proving ownership of an address-book entry, either by a small test
 * transfer or by a wallet signature. Arguments are parsed in onAttach, before the view exists, so
 * dataModel and satoshiData are ready when the binding and view models are set up. The view models
 * then load the verify state, travel-rule info and network data, and the observers turn each
 * result into a view update, a navigation step or a browser launch. The fragment keeps its working
 * state in satoshiData, dataModel and travelRuleInfo, and the handlers both read and rewrite these
 * fields.
 */
package com.valvirio.android.trading.ui.satoshi

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.valvirio.R as appR
import com.valvirio.android.AddressBookModel
import com.valvirio.android.AnalyticsConstants
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AskedQuestionDialog
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CurrencyEvent
import com.valvirio.android.DeepLinkViewModel
import com.valvirio.android.ErrorResponse
import com.valvirio.android.EventBus
import com.valvirio.android.InstructionViewModel
import com.valvirio.android.ProcessingStatus
import com.valvirio.android.SatoshiData
import com.valvirio.android.SatoshiInstructionBinding
import com.valvirio.android.SatoshiResultWrapper
import com.valvirio.android.SatoshiVerifyData
import com.valvirio.android.TrackVerifyAction
import com.valvirio.android.VerifyState
import com.valvirio.android.VerifyViewModel
import com.valvirio.android.WalletViewModel
import com.valvirio.android.core.DeepLinkType
import com.valvirio.android.hide
import com.valvirio.android.mvvm.common.enums.SatoshiVerifyStatus
import com.valvirio.android.observeNavigationResult
import com.valvirio.android.onClick
import com.valvirio.android.trading.ui.addressbook.AddressBookFragment
import com.valvirio.android.trading.ui.satoshi.guide.VerifyMethodGuideFragment
import com.valvirio.android.trading.ui.satoshi.model.VerifyMethodType
import com.valvirio.trading.R
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SatoshiInstructionFragment : BaseBindingFragment<SatoshiInstructionBinding>() {

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance in the process. Both
         * createArguments and evaluateDataFromArguments write it, and whichever runs last wins.
         */
        var stepKey: Int = -1

        /**
         * Builds the SatoshiData from the model's address, selectedCurrency and label. The network
         * code falls back to an empty string when the network is null. Calling it also sets
         * stepKey as a side effect.
         */
        fun createArguments(
            stepVerify: Int,
            dataModel: AddressBookModel,
            transactionId: String? = null,
            fromKey: String? = null
        ): Bundle {
            stepKey = stepVerify
            return bundleOf(
                "FROM_KEY" to fromKey,
                "SATOSHI_DATA" to SatoshiData(
                    address = dataModel.address,
                    currency = dataModel.selectedCurrency,
                    label = dataModel.label
                ),
                "step_key" to stepVerify,
                "DATA" to dataModel,
                "code_key" to (dataModel.network?.code ?: ""),
                "transaction_id_key" to transactionId
            )
        }

        /** [createArguments] under the name the address book's add screen calls. */
        fun createArgs(requestFrom: Int, dataModel: AddressBookModel, transactionId: String?, refundFrom: String?) =
            createArguments(requestFrom, dataModel, transactionId, refundFrom)
    }

    private val instructionViewModel: InstructionViewModel by viewModel()
    private val walletViewModel: WalletViewModel by viewModel()
    private val verifyViewModel: VerifyViewModel by viewModel()
    override var isPaddingTopStatusBar: Boolean = true
    /**
     * Scoped to the satoshi_graph navigation graph, so other destinations in that graph share this
     * instance and its transactionId.
     */
    private val deepLinkViewModel: DeepLinkViewModel by koinNavGraphViewModel(appR.id.satoshi_graph)
    private var satoshiData: SatoshiData? = null
    /**
     * Stays null until travelRuleLD emits. It is copied into every SatoshiData that leaves this
     * screen.
     */
    private var travelRuleInfo: ProcessingStatus? = null

    private var dataModel: AddressBookModel? = null
    private var transactionId: String? = null
    private var fromKey: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.initSatoshiMethodEvents()
        // Runs at attach time so that the step-4 shortcut below can navigate away before any view
        // is built.
        evaluateDataFromArguments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        screenEventViewModel.revertNav(false)
    }

    private fun evaluateDataFromArguments() {
        transactionId = arguments?.getString("transaction_id_key")
        satoshiData = arguments?.getParcelable<SatoshiData>("SATOSHI_DATA")
        dataModel = arguments?.getParcelable<AddressBookModel>("DATA")
        // Bundle.getInt returns 0 for a missing key, so -1 appears only when arguments itself is
        // null.
        stepKey = arguments?.getInt("step_key") ?: -1
        fromKey = arguments?.getString("FROM_KEY")
        val model = dataModel
        // With a specific coin selected, its currency replaces the one in satoshiData; with "All
        // coins", the bundled currency is kept.
        if (model != null && model.selectedCurrency != "All coins") {
            satoshiData?.currency = model.selectedCurrency
        }
        // Step 4 skips the instruction UI and goes straight to verify processing, using only the
        // address and currency.
        if (stepKey == 4) navigateToVerifyProcessing(
            SatoshiResultWrapper(
                SatoshiVerifyData(
                    address = satoshiData?.address,
                    currency = satoshiData?.currency
                )
            )
        )
    }

    override fun onViewBindingCreated() {
        binding.apply {
            instructionViewModel.coinId.value = isBitcoin()
            imgSatoshiTestGuide.onClick {
                AskedQuestionDialog.newInstance("verify_address")
                    .show(childFragmentManager, "ParentAskedQuestionDialog")
            }
            imgBack.onClick { handleBackAction() }

            // When a child destination reports CONFIRM true, that value is passed on to this
            // screen's caller. This screen is popped whether the result is true or false.
            navController.observeNavigationResult("CONFIRM", viewLifecycleOwner) { confirmed: Boolean ->
                if (confirmed) setNavigationResult("CONFIRM", true)
                popBackStack()
            }

            // All three method cards share instructionViewModel, so its two flags decide which
            // card appears selected.
            layoutSatoshiTest.progressViewModel = instructionViewModel
            layoutWalletSigning.progressViewModel = instructionViewModel
            layoutZilliqaSigning.progressViewModel = instructionViewModel

            // Choosing the test-transfer card sets the two flags opposite to each other. The
            // signing cards below do the reverse.
            layoutSatoshiTest.root.onClick {
                instructionViewModel.isShowInstruction.value = true
                instructionViewModel.isShowSigningExplainer.value = false
            }

            arrayOf(layoutWalletSigning.root, layoutZilliqaSigning.root).forEach {
                it.onClick {
                    instructionViewModel.isShowInstruction.value = false
                    instructionViewModel.isShowSigningExplainer.value = true
                }
            }

            // Which path runs depends on the selected method. The satoshi path submits the
            // address, and its result arrives in onSatoshiVerifyResult. The signing path asks
            // verifyViewModel for an address, which arrives in onAddressReceived. Here
            // getSignMessage holds the currency.
            txtVerifyNow.onClick {
                val getTargetAddress = satoshiData?.address.orEmpty()
                val getSignMessage = satoshiData?.currency.orEmpty()
                // This is the network id, not its code, and it is empty when there is no network.
                val code = dataModel?.network?.id.orEmpty()
                if (instructionViewModel.isShowInstruction.value == true) {
                    logCurrencyEvent(getSignMessage)
                    instructionViewModel.submitTargetAddress(getTargetAddress)
                } else verifyViewModel.onReceivedAddress(getTargetAddress, getSignMessage, getDeepLinkUrl(), code)
            }
        }
    }

    override fun onCustomBackPresses(): Boolean {
        handleBackAction()
        // Returning true consumes the system back press, so only handleBackAction decides where to
        // go.
        return true
    }

    override fun setupViewModel() {
        observeBaseViewModel(instructionViewModel, verifyViewModel, walletViewModel)
        refreshData()
        deepLinkViewModel.updateTransactionIdFromDeepLink(transactionId, fromKey)
        instructionViewModel.submitResultLD.observe(viewLifecycleOwner, ::onSatoshiVerifyResult)
        verifyViewModel.addressLD.observe(viewLifecycleOwner, ::onAddressReceived)
        instructionViewModel.travelRuleLD.observe(viewLifecycleOwner, ::onTravelRuleLoaded)
        walletViewModel.verifyStateLD.observe(viewLifecycleOwner, ::onVerifyStateLoaded)
        // The inflate listener is registered before verifyStubLD is observed, so the error view's
        // buttons are wired on its first inflation.
        binding.stubProcessing.setOnInflateListener(::onStubInflated)
        walletViewModel.verifyStubLD.observe(viewLifecycleOwner, ::onStubRequested)
        walletViewModel.currencyLD.observe(viewLifecycleOwner, ::onCurrencyPicked)
    }

    /**
     * The address here is the one returned by verifyViewModel. Unlike txtVerifyNow, signMessage in
     * this handler is the entry's label.
     */
    private fun onAddressReceived(address: String) {
        val targetAddress = satoshiData?.address.orEmpty()
        val signMessage = satoshiData?.label.orEmpty()
        val currency = dataModel?.currency.orEmpty()
        val chainName = dataModel?.network?.name.orEmpty()
        // A blank address shows the generic failure message and stops here.
        if (address.isBlank()) {
            screenEventViewModel.showMessage(getString(appR.string.fail))
            return
        }
        // Bitcoin opens the address in a browser. Every other chain opens the guide dialog, with
        // Zilliqa getting its own argument set.
        if (isBitcoin()) {
            logCurrencyEvent(currency)
            trackVerifyEvent(currency, targetAddress, chainName, AnalyticsConstants.DestinationKeys.browserVerifyMethod())
            openInChrome(address)
        } else {
            navigateTo(
                appR.id.verify_method_guide_dialog,
                if (isZilliqa()) VerifyMethodGuideFragment.zilliqaArgs(targetAddress, signMessage, address, currency, chainName)
                else VerifyMethodGuideFragment.args(targetAddress, signMessage, address, currency, chainName)
            )
        }
    }

    /**
     * Keeps the status for later navigation and shows its amount and currency in the test-transfer
     * title.
     */
    private fun onTravelRuleLoaded(it: ProcessingStatus) {
        travelRuleInfo = it
        binding.layoutSatoshiTest.tvTravelRule.text = getString(
            R.string.travel_rule_text_satoshi_test_title, it.amount, it.currency
        )
    }

    private fun onVerifyStateLoaded(it: VerifyState) {
        updateVerifyViews(it)
        // A fresh verify state means loading succeeded, so the error stub is hidden.
        setStubVisible(false)
    }

    /**
     * Runs once, on the stub's first inflation. "Try again" repeats refreshData, and the other
     * link switches the bottom navigation.
     */
    private fun onStubInflated(stub: ViewStub?, view: View?) {
        view?.apply {
            setBackgroundColor(Color.WHITE)
            findViewById<Button>(appR.id.btnTryAgain)?.onClick {
                refreshData()
            }
            findViewById<TextView>(appR.id.txtBackToWallet)?.onClick {
                screenEventViewModel.trySwitchBottomNav()
            }
        }
    }

    private fun onStubRequested(resp: ErrorResponse?) {
        // Every emission shows the error stub, including null, and the payload is not read.
        setStubVisible(true)
    }

    /**
     * The first element becomes both satoshiData's currency and the model's selectedAddressId, and
     * the second becomes networkType. The travel rule is then reloaded for the new id.
     */
    private fun onCurrencyPicked(currency: Pair<String, Int?>) {
        val (id, activateCode) = currency
        satoshiData?.currency = id
        dataModel = dataModel?.copy(selectedAddressId = id, networkType = activateCode)
        instructionViewModel.caseTravelRule(id)
    }

    /**
     * A result whose status is not NEW_REQUEST goes to verify processing. A null wrapper, a null
     * result or a new request goes to currency selection instead.
     */
    private fun onSatoshiVerifyResult(pair: Pair<*, SatoshiResultWrapper?>) {
        val satoshiVerifyTrans = pair.second
        if (satoshiVerifyTrans != null && satoshiVerifyTrans.result != null &&
            satoshiVerifyTrans.result?.status != SatoshiVerifyStatus.NEW_REQUEST.status
        ) {
            navigateToVerifyProcessing(satoshiVerifyTrans)
            return
        }
        val args = bundleOf(
            "SATOSHI_DATA" to satoshiData?.apply {
                travelRule = travelRuleInfo
            }
        )
        navigateTo(appR.id.actionSelectCurrencySatoshi, args)
    }

    private fun updateVerifyViews(it: VerifyState) {
        with(binding) {
            layoutSatoshiTest.root.isVisible = it.satoshi.exist
            layoutSatoshiTest.txtRecommend.isVisible = it.satoshi.recommended

            // Zilliqa uses its own signing card. Only the matching card has its visibility set,
            // and the other keeps whatever it had.
            if (!isZilliqa()) {
                layoutWalletSigning.root.isVisible = it.sign.exist
                layoutWalletSigning.txtRecommend.isVisible = it.sign.recommended
            } else {
                layoutZilliqaSigning.root.isVisible = it.sign.exist
                layoutZilliqaSigning.txtRecommend.isVisible = it.sign.recommended
            }

            instructionViewModel.apply {
                val listVerifyMethod = it.listVerifyMethod
                // Two methods preselect signing. With one method, for example [SATOSHI],
                // instruction becomes true and the explainer false. With none, the verify button
                // is hidden.
                if (listVerifyMethod.size == 2) {
                    isShowSigningExplainer.value = true
                    isShowInstruction.value = false
                } else {
                    val entry = listVerifyMethod.getOrNull(0)
                    if (entry == null) {
                        txtVerifyNow.hide()
                    } else {
                        isShowSigningExplainer.value = VerifyMethodType.SIGNING == entry
                        isShowInstruction.value = VerifyMethodType.SATOSHI == entry
                    }
                }
            }
        }
    }

    /**
     * Tries Chrome by package first. If that throws, for example because Chrome is not installed,
     * the package is cleared so any handler can open the URL. If that also fails, the failure
     * message is shown.
     */
    private fun openInChrome(url: String) {
        val chronome = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            `package` = "com.android.chrome"
        }
        try {
            startActivity(chronome)
        } catch (e: Exception) {
            chronome.`package` = null
            try {
                startActivity(chronome)
            } catch (e: Exception) {
                screenEventViewModel.showMessage(getString(appR.string.fail))
            }
        }
    }

    private fun trackVerifyEvent(currency: String, targetAddress: String, network: String, verifyMethod: String) {
        EventBus.post(TrackVerifyAction(currency, targetAddress, network, verifyMethod))
    }

    /**
     * Reads step_key from arguments rather than the companion stepKey. For example, step 2 with
     * transactionId "T1" gives base, minus any trailing '/', plus the WALLET_HISTORY prefix plus
     * "?transaction_id=T1". Steps 1 and 4 and null arguments add no path, and a missing key reads
     * as 0, which gives WALLET_SEND.
     */
    private fun getDeepLinkUrl(): String {
        val baseUrl = AnalyticsTracker.appConfig.deepLinkPreviewBaseUrl
        // Append the appropriate path based on the step
        val path = when (arguments?.getInt("step_key")) {
            0 -> "${DeepLinkType.WALLET_SEND.pathPrefix}?crypto_currency=${satoshiData?.currency}"
            3 -> DeepLinkType.WALLET_ADDRESS_BOOK.pathPrefix
            2 -> "${DeepLinkType.WALLET_HISTORY.pathPrefix}${if (transactionId.isNullOrEmpty()) "" else "?transaction_id=$transactionId"}"
            else -> ""
        }
        // Combine and normalize the URL
        val fullUrl = baseUrl.trimEnd('/') + path
        return fullUrl
    }

    private fun refreshData() {
        // Without a model there is nothing to load, and the stub and verify views keep their
        // current state.
        val data = dataModel ?: return
        val code = data.network?.code ?: ""
        val inputAddress = satoshiData?.currency.orEmpty()
        // A networkType other than null and -1 loads the travel rule and the network data. A null
        // or -1 type falls through to the edit-view setup, which uses the network code and the
        // entry id.
        if (data.networkType != null) {
            if (data.networkType != -1) {
                instructionViewModel.caseTravelRule(inputAddress)
                walletViewModel.updateNetworkData(code)
                return
            }
        }
        walletViewModel.setupVerifyEditView(code, data.id)
    }

    private fun navigateToAddressBook() {
        screenEventViewModel.refreshAddress()
        AnalyticsTracker.appConfig.trackerAddWhiteList("ITEM_MORE")
        navigateTo(appR.id.address_book_graph, AddressBookFragment.args(getString(appR.string.address_book_new_address_add)))
    }

    /**
     * Writes the label and travel rule into the result's data before bundling it. A null result
     * sends a null SATOSHI_DATA.
     */
    private fun navigateToVerifyProcessing(satoshiVerifyTrans: SatoshiResultWrapper) {
        val data = satoshiVerifyTrans.result?.apply {
            label = satoshiData?.label ?: ""
            travelRule = travelRuleInfo
        }
        val param = bundleOf("SATOSHI_DATA" to data)
        navigateTo(appR.id.actionVerifyProcessing, param)
    }

    private fun openWalletHistory(){
        // Uses the transaction id that setupViewModel stored in the shared deepLinkViewModel from
        // the arguments.
        val uriStr = buildWalletHistoryUrl(deepLinkViewModel.transactionId)
        val uri = Uri.parse(uriStr)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        this.startActivity(intent)
    }

    /**
     * From receive, this screen is popped and the address book is opened. From refund, the wallet
     * history opens and this screen stays. Any other origin reports CONFIRM true and pops.
     */
    private fun handleBackAction() {
        when(fromKey){
            "FROM_RECEIVE" ->{
                popBackStack()
                navigateToAddressBook()
            }
            "FROM_REFUND" -> openWalletHistory()
            else ->{
                setNavigationResult("CONFIRM", true)
                popBackStack()
            }
        }
    }

    private fun setStubVisible(visible: Boolean) {
        val stubProxy = binding.stubProcessing
        // The binding proxy holds the ViewStub only until it is inflated. The first call inflates
        // it, even when hiding, which also fires onStubInflated. Later calls just toggle the
        // inflated root.
        if (stubProxy.viewStub != null) {
            stubProxy.viewStub?.inflate()?.isVisible = visible
        } else {
            stubProxy.root.isVisible = visible
        }
    }

    private fun logCurrencyEvent(currency: String) {
        EventBus.post(CurrencyEvent(currency))
    }

    private fun isBitcoin(): Boolean {
       // An exact, case-sensitive match on chainName. A null model gives false, so such entries
       // use the non-Bitcoin paths.
       return dataModel?.chainName == "Bitcoin"
    }

    private fun isZilliqa(): Boolean {
        return dataModel?.chainName == "Zilliqa"
    }

    override val layoutResourceId get(): Int {
        return R.layout.fragment_satoshi_introduction_new
    }
}
