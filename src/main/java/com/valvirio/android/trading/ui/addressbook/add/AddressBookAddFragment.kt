/*
 * Lets the user add or edit an address book entry: pick a coin and network, enter the recipient
 * address, name, memo or tag and the address origin, then submit through AddressBookViewModel,
 * with a two-factor code when a stored flag says one is set up. The `from` argument, written by
 * the companion's bundle builders, decides where the screen goes after a save: back to the caller
 * with a message, to the Satoshi instructions, to the withdraw flow or to the address book.
 * initViews wires the widgets to the view model, and setupViewModel observes its LiveData, so most
 * UI changes arrive as observer callbacks. The validators write their errors onto the input
 * layouts and compare against fieldReqString, which onAttach sets before any view exists.
 */
package com.valvirio.android.trading.ui.addressbook.add

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.valvirio.R as appR
import com.valvirio.android.AddressBookAddBinding
import com.valvirio.android.AddressBookModel
import com.valvirio.android.AddressBookViewModel
import com.valvirio.android.AddressItem
import com.valvirio.android.AddressSelectedEvent
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.BaseBinding
import com.valvirio.android.BaseFragment
import com.valvirio.android.BindingInflater
import com.valvirio.android.AddressBookInput2faDialog
import com.valvirio.android.CoinInfo
import com.valvirio.android.CoinRepository
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.ContextUtils
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.CurrencySelectDialog
import com.valvirio.android.Destinations
import com.valvirio.android.DialogOption
import com.valvirio.android.EventBus
import com.valvirio.android.FeatureGate
import com.valvirio.android.AppNavigator
import com.valvirio.android.OriginAddressParentBottomFragment
import com.valvirio.android.PermissionDialog
import com.valvirio.android.PermissionHelper
import com.valvirio.android.PersonalWalletOriginParentFragment
import com.valvirio.android.AppPreferences
import com.valvirio.android.TooltipPrefs
import com.valvirio.android.TooltipView
import com.valvirio.android.Validation
import com.valvirio.android.ViewElevation
import com.valvirio.android.ViewInsets
import com.valvirio.android.argument
import com.valvirio.android.getClipboardText
import com.valvirio.android.hideKeyboard
import com.valvirio.android.onScrollChangedWhileAttached
import com.valvirio.android.highlightSymbol
import com.valvirio.android.listen
import com.valvirio.android.onClick
import com.valvirio.android.setVisible
import com.valvirio.android.mvvm.view.activities.qr.QRScanActivity
import com.valvirio.android.mvvm.view.fragments.common.Enable2FAFragmentDialog
import com.valvirio.android.data.remote.response.address.TravelRuleStatus
import com.valvirio.android.trading.ui.addressbook.AddressBookFragment
import com.valvirio.android.trading.ui.satoshi.SatoshiInstructionFragment
import com.valvirio.trading.R
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AddressBookAddFragment : BaseFragment<AddressBookAddBinding, AddressBookViewModel>() {

    companion object {
        /**
         * No FROM key is written here, so an edit opens with from at its default of 0.
         */
        fun editArgs(model: AddressBookModel?) = bundleOf("EDIT_ADDRESS" to model)
        /**
         * Sets FROM to 2, so the screen runs setUpTransaction and listens for the personal wallet
         * origin result instead of the generic one.
         */
        fun addArgs(currency: String, address: String, addressOrigin: AddressItem?) = bundleOf(
            "CURRENCY" to currency,
            "ADDRESS" to address,
            "ADDRESS_ORIGIN" to addressOrigin,
            "FROM" to 2
        )

        /**
         * Sets FROM to 3, so a save skips the extra return before Satoshi navigation and passes
         * the transaction id on to it.
         */
        fun transactionArgs(transactionId: String) = bundleOf(
            "FROM" to 3,
            "KEY_TRANSACTION_ID" to transactionId
        )

        fun fromDefaultArgs() = bundleOf("FROM" to 1)

        /**
         * Returns the same Bundle as addArgs, not a fragment instance.
         */
        fun newInstance(currency: String, address: String, addressOrigin: AddressItem?) = addArgs(currency, address, addressOrigin)
    }

    override val layoutResourceId: Int = R.layout.fragment_address_book_add

    override val mViewModel: AddressBookViewModel by viewModel()

    // 0: withdraw flow, 1: return the saved address, 2: opened from receive, 3: opened from refund
    private val from: Int by argument("FROM") { 0 }
    /**
     * Each argument falls back to the default in its lambda when the key is absent. For example,
     * transactionId is an empty string unless transactionArgs built the bundle.
     */
    private val transactionId: String by argument("KEY_TRANSACTION_ID") { "" }
    private val _currency: String by argument("CURRENCY") { "" }
    private val _address: String by argument("ADDRESS") { "" }
    private val _addressOrigin: AddressItem? by argument("ADDRESS_ORIGIN") { null }

    /**
     * Registered while the fragment is being constructed, because AndroidX requires activity
     * result launchers to be registered before the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only this result code is accepted. Any other code, or a result without a "data"
            // string, leaves the address field unchanged.
            if (it.resultCode == 9876) {
                it.data?.getStringExtra("data")?.let { address ->
                    onScannedAddress(address)
                }
            }
        }
    /**
     * Set in onAttach. Validators both write it as the error text and compare existing errors
     * against it, so they must not run before attach.
     */
    lateinit var fieldReqString: String

    override val denyRunningUserAccess: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.init()
        // Done in onAttach rather than in initViews, so the required-field text and the edited
        // model are in place before any view or observer uses them.
        fieldReqString = getString(appR.string.general_text_required_field)
        // A null or missing EDIT_ADDRESS means a new entry. updateAddressOrigin checks this value
        // and only changes the origin when it is null.
        mViewModel.editAddress.value = arguments?.getParcelable<AddressBookModel>("EDIT_ADDRESS")
    }

    override fun onCustomBackPresses(): Boolean {
        // Back sends an empty message under RESULT_CREATED before leaving, so the previous screen
        // always receives a result.
        returnResult("")
        return true
    }

    override fun onKeyboardInsets(rootView: View, inset: ViewInsets, keyboardHeight: Int) {
        // A keyboard height of 0 counts as hidden, and any positive height counts as shown.
        mViewModel.isKeyboardVisible.value = keyboardHeight != 0
        super.onKeyboardInsets(rootView, inset, keyboardHeight)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen pauses, so it does not stay open over the next
        // screen.
        context?.hideKeyboard(binding.root)
    }

    override fun AddressBookAddBinding.initViews() {
        btnBack.onClick {
            returnResult("")
        }

        setupFieldListeners()
        layoutScroll.onClick {
            context?.hideKeyboard(root)
        }
        scrollView.onScrollChangedWhileAttached {
            val scrollY: Int = scrollView.scrollY
            // The toolbar is raised only after scrolling past 50 pixels. For example, scrollY 51
            // gives 10f and scrollY 50 gives 0f.
            ViewElevation.setElevation(layoutToolbar, if (scrollY > 50) 10f else 0f)
        }
        btnScanAddress.onClick {
            context?.hideKeyboard(root)
            // The scanner opens only after requestCameraPermission settles the camera permission.
            // The scanned text then comes back through resultLauncher.
            requestCameraPermission()
        }
        btnConfirm.onClick {
            context?.hideKeyboard(root)
            // Nothing is submitted unless every field passes. validateAll has already put its
            // error messages on the invalid fields.
            if (validateAll()) {
                if (AppPreferences.preferences.getBoolean("Has_setup_two_factor", false)) {
                    // The dialog submits the code the user enters when it is dismissed. Without
                    // the stored two-factor flag, submit runs at once with an empty code.
                    showInput2FADialog()
                } else {
                    mViewModel.submit("")
                }
            }
        }
        tvHub.onClick {
            // The tooltip helpers suspend until the tooltip is dismissed, so they run in a
            // coroutine tied to the fragment's lifecycle.
            lifecycleScope.launch {
                showSygnaHubTooltip(this@initViews)
            }
        }
        tvMemoTag.onClick {
            lifecycleScope.launch {
                showTagMemoTooltip(this@initViews)
            }
        }
        txtPaste.onClick {
            // An empty clipboard, or no attached activity, yields an empty memo rather than null.
            mViewModel.memo.postValue(rootActivity?.getClipboardText() ?: "")
        }
        chipGrNetwork.setOnCheckedChangeListener { group, checkedId ->
            val supportedNetwork: CoinInfo = group.findViewById<Chip>(checkedId)!!.tag as CoinInfo
            // Posts only when the network id changes, so checking the chip that is already
            // selected does not trigger selectedNetwork observers again.
            if (supportedNetwork.id != mViewModel.selectedNetwork.value?.id) {
                mViewModel.selectedNetwork.postValue(supportedNetwork)
            }
        }
        // Assigned after all listeners are in place. This hands the view model to the layout's
        // data binding.
        viewModel = mViewModel
    }

    override fun AddressBookViewModel.setupViewModel() {
        if (from == 2) {
            // Runs before any observer is registered, and only for the receive flow (from 2).
            setUpTransaction()
        }

        // A "CONFIRM" result from a child screen closes this one with the "added" message.
        navController.listen("CONFIRM", viewLifecycleOwner) {
            returnResult(getString(appR.string.address_book_new_address_add))
        }

        // Observe loading state
        isCurrencyLoaded.observe(viewLifecycleOwner) { isCurrencyLoadingCompleted ->
            if (isCurrencyLoadingCompleted == true) {
                // Matches the symbol passed in the arguments exactly. If no currency matches, or
                // no CURRENCY argument was given, selectedCurrency is posted as null.
                val selected = CoinRepository.getCurrencyManager().cryptoCurrencies.find { it.symbol == _currency }
                selectedCurrency.postValue(selected)
                // The address argument is copied into the field only after currencies load,
                // together with the currency and origin arguments.
                binding.edtRecipientAddress.setText(_address)
                addressOrigin.postValue(_addressOrigin)
            }
        }

        // Observe the address being edited
        editAddress.observe(viewLifecycleOwner) { addressData ->
            addressData?.populateEditAddressData()
        }

        // Observe individual LiveData streams
        selectedCurrency.observe(viewLifecycleOwner) { currency ->
            updateCurrencyUI(currency)
            // Only the first non-null currency marks loading complete. Later changes skip this
            // because the flag is already true.
            if (isCurrencyLoaded.value != true && currency != null) {
                markCurrencyLoaded(true)
            }
        }

        isCustomCurrency.observe(viewLifecycleOwner) { isCustomCurrency ->
            if (isCurrencyLoaded.value != true && isCustomCurrency == true) {
                selectedCurrency.postValue(null)
                binding.inputCoin.error = null
            }
        }

        supportedNetworks.observe(viewLifecycleOwner) {
            val supportedNetworks = it ?: emptyList()
            // Chips are rebuilt on every emission. A null list is treated as empty.
            renderSupportedNetworks(supportedNetworks)

            // reset the selected network, or select the pending one when networks are available
            when (supportedNetworks.isEmpty()) {
                // With no networks there is nothing to select, so the selection is cleared.
                // Otherwise the pending network id, or an empty id when none is pending, is passed
                // to selectNetwork.
                true -> selectedNetwork.value = null
                false -> selectNetwork(pendingNetworkId.value ?: "")
            }

            // showSelectableSupportedNetworksContainer
            binding.tvNetwork.visibility = if (supportedNetworks.isNotEmpty()) View.VISIBLE else View.GONE
            // The network label and chips are shown only when at least one network exists.
            binding.chipGrNetwork.visibility = if (supportedNetworks.isNotEmpty()) View.VISIBLE else View.GONE

            // A non-empty network list clears the address error unless that error is the
            // required-field message, which stays until the address is filled.
            if (supportedNetworks.isNotEmpty() && binding.inputRecipientAddress.error.toString() != fieldReqString) {
                binding.inputRecipientAddress.error = null
            }
        }

        // Keeps an active observer on pendingNetworkId for the view's lifetime. Its value is read
        // directly in the supportedNetworks observer.
        pendingNetworkId.observe(viewLifecycleOwner) { }

        selectedNetwork.observe(viewLifecycleOwner) {
            // Any network change unchecks the tooltip toggle.
            binding.toggleTooltip.isChecked = false
        }

        addressBookData.observe(viewLifecycleOwner) { addressBookItem ->
            onAddressBookModel(addressBookItem)
        }

        // Converts the status code and message pair into onError. A null message becomes an empty
        // string.
        apiError.observe(viewLifecycleOwner) {
            val (statusCode, errorMessage) = it
            onError(statusCode, errorMessage ?: "")
        }

        // On success the entry goes to the Satoshi instructions when addressBookData is set.
        // A missing entry returns with the "added" message. Failure shows a server error.
        addressSaveResult.observe(viewLifecycleOwner) { (_, isSaveSuccessful) ->
            if (isSaveSuccessful == true) {
                val addressBook = addressBookData.value
                if (addressBook != null) {
                    navigateToSatoshi(addressBook)
                } else {
                    returnResult(getString(appR.string.address_book_new_address_add))
                }
            } else {
                onError(500, getString(appR.string.server_err))
            }
        }

        // After the error is shown, the address origin is reset through
        // updateAddressOrigin(false), which clears a Sygna origin on new entries only.
        originErrorResult.observe(viewLifecycleOwner) { (statusCode, errorMessage) ->
            onError(statusCode, errorMessage ?: "")
            updateAddressOrigin(false)
        }

        currencyErrorEvent.observe(viewLifecycleOwner) { (statusCode, fallbackMessage, isUndefinedError) ->
            if (isUndefinedError == true) {
                onError(statusCode, fallbackMessage ?: "")
                selectedCurrency.postValue(null)
            } else {
                binding.inputRecipientAddress.error = fallbackMessage
                updateAddressOrigin(false)
            }
        }

        currencyListResult.observe(viewLifecycleOwner) { (fromRemote, currencyList) ->
            if (fromRemote) {
                if (currencyList.isNullOrEmpty()) {
                    onError(500, getString(appR.string.server_err))
                } else {
                    showCurrencyPicker(currencyList)
                }
            }
        }

        memoRequired.observe(viewLifecycleOwner) { isMemoRequired ->
            if (isMemoRequired == false) {
                binding.inputMemo.error = null
            }
        }

        isSygnaOrigin.observe(viewLifecycleOwner) { isSygnaOrigin ->
            updateAddressOrigin(isSygnaOrigin)
        }

        // The receive flow (from 2) takes its origin from the personal wallet sheet's result key.
        // Every other flow handles the generic "RESULT" key.
        when (from) {
            2 -> getNavigationResult<AddressItem>(viewLifecycleOwner, "PersonalWalletOriginParentFragment_RESULT") {
                addressOrigin.postValue(it)
            }
            else -> getNavigationResult<AddressItem>(viewLifecycleOwner, "RESULT") {
                handleSelectedResult(it)
            }
        }
        editSuccess.observe(viewLifecycleOwner) {
            // A successful edit closes the screen with the "edited" message rather than the
            // "added" one.
            returnResult(getString(appR.string.address_book_new_address_edit))
        }

        requestError.observe(viewLifecycleOwner) {
            val (statusCode, errorMessage) = it
            onError(statusCode, errorMessage ?: "")
        }
    }

    override val destinationName: String
        get() = Destinations.DestinationNames.ADD

    /**
     * All six checks run before combining them, instead of stopping at the first failure, so every
     * invalid field shows its error at the same time.
     */
    private fun validateAll(): Boolean {
        val isCurrencyValid = validateCurrency()
        val hasValidNetwork = hasSelectedNetwork()
        val isAddressValid = validateAddress()
        val isRecipientNameValid = validateRecipientName()
        val isAddressOriginValid = validateAddressOrigin()
        val isMemoValid = validateMemo()

        return isCurrencyValid && hasValidNetwork && isAddressValid &&
                isRecipientNameValid && isAddressOriginValid && isMemoValid
    }

    /**
     * Has no error message of its own. A missing network fails confirm without any field being
     * marked.
     */
    private fun hasSelectedNetwork(): Boolean = mViewModel.selectedNetwork.value != null

    private fun validateCurrency(): Boolean {
        val isSelectedCurrency = mViewModel.selectedCurrency.value == null
        val isCustomCurrency = mViewModel.isCustomCurrency.value == true
        // Fails only when no currency is chosen and the custom flag is not true. For example, a
        // null currency with isCustomCurrency true still passes.
        val isUndefined = isSelectedCurrency && !isCustomCurrency

        if (isUndefined) {
            binding.inputCoin.error = fieldReqString
            return false
        }
        return true
    }

    private fun validateAddress(): Boolean {
        // A blank address, including one made only of whitespace, counts as missing.
        if (mViewModel.address.isBlank()) {
            binding.inputRecipientAddress.error = fieldReqString
            return false
        }
        return true
    }

    private fun validateRecipientName(): Boolean {
        // Empty names get the required-field text. Invalid names get the message that the
        // validation result builds. Any other result passes.
        return when (val result = mViewModel.validateName(mViewModel.recipientName.value)) {
            is Validation.NameResult.Empty -> {
                binding.inputRecipientName.error = fieldReqString
                false
            }
            is Validation.NameResult.Invalid -> {
                binding.inputRecipientName.error = result.message(requireContext())
                false
            }
            else -> true
        }
    }

    private fun validateAddressOrigin(): Boolean {
        // Any non-null origin passes. Nothing else about it is checked here.
        val isUndefined = mViewModel.addressOrigin.value == null

        if (isUndefined) {
            binding.inputAddressOrigin.error = fieldReqString
            return false
        }
        return true
    }

    private fun validateMemo(): Boolean {
        // A memo is demanded only when memoRequired is true. With memoRequired false or null, an
        // empty memo passes.
        if (mViewModel.memoRequired.value == true && (mViewModel.memo.value.isNullOrEmpty())) {
            binding.inputMemo.error = fieldReqString
            return false
        }
        return true
    }

    /**
     * Added before the anonymous watcher in setupFieldListeners. TextView calls watchers in the
     * order they were added, so each edit first clears the name error and the later watcher can
     * then set it again if the name is invalid.
     */
    private inner class ErrorClearingTextWatcher(private val binding: AddressBookAddBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (!binding.inputRecipientName.error.toString().isNullOrEmpty())
                binding.inputRecipientName.error = null
        }
    }

    private fun setupFieldListeners() {
        binding.edtCoin.onClick {
            context?.hideKeyboard(binding.root)
            // With no cached list (null or empty), the list is loaded remotely and the picker
            // opens from the currencyListResult observer. Otherwise the cached list opens the
            // picker at once.
            if (mViewModel.currencyListResult.value?.second.isNullOrEmpty()) {
                mViewModel.loadCurrency(true)
            } else {
                showCurrencyPicker(mViewModel.currencyListResult.value?.second!!)
            }
        }

        binding.edtAddressOrigin.onClick {
            context?.hideKeyboard(binding.root)
            // Opens the origin sheet seeded with the current origin. Its choice comes back through
            // the navigation result registered in setupViewModel.
            OriginAddressParentBottomFragment.newInstance(mViewModel.addressOrigin.value)
                .show(parentFragmentManager, "OriginAddressParentBottomFragment")
        }

        binding.edtRecipientName.addTextChangedListener(ErrorClearingTextWatcher(binding))

        binding.edtRecipientAddress.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the address clears its error unless the error text contains "address",
                // ignoring case. Such errors, like ones set from currencyErrorEvent, stay visible
                // while typing.
                if (!binding.inputRecipientAddress.error.toString().contains("address", true)) {
                    binding.inputRecipientAddress.error = null
                }
            } else {
                // Leaving the field re-runs the blank check, so a required-field error shows as
                // soon as focus moves on.
                validateAddress()
            }
        }

        binding.edtRecipientName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the name clears only the required-field error. An Invalid message stays
                // until the text changes.
                if (binding.inputRecipientName.error.toString() == fieldReqString) {
                    binding.inputRecipientName.error = null
                }
            } else {
                validateRecipientName()
            }
        }

        binding.edtRecipientName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Checks the name on every edit and only sets an error for Invalid. Clearing old
                // errors is left to ErrorClearingTextWatcher.
                val result = mViewModel.validateName(s)
                if (result is Validation.NameResult.Invalid) {
                    val error = result.message(requireContext())
                    binding.inputRecipientName.error = error
                }
            }
        })

        binding.edtMemo.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the memo clears any memo error, and validateMemo runs again when focus
                // leaves.
                binding.inputMemo.error = null
            } else {
                validateMemo()
            }
        }

        binding.edtPersonalWalletName.onClick {
            context?.hideKeyboard(binding.root)
            // The personal wallet sheet reports back under the
            // "PersonalWalletOriginParentFragment_RESULT" key, which only the receive flow (from
            // 2) observes.
            PersonalWalletOriginParentFragment.newInstance(mViewModel.addressOrigin.value)
                .show(parentFragmentManager, "PersonalWalletOriginParentFragment")
        }
    }

    private fun openQrScanner() {
        val intent = Intent(activity, QRScanActivity::class.java)
        resultLauncher.launch(intent)
    }

    private fun onScannedAddress(address: String) {
        // The raw scanned text is written first and stays in the field when no "address" parameter
        // is found.
        binding.edtRecipientAddress.setText(address)
        val queries = ContextUtils.parseQueryParams(address)
        if (queries.containsKey("address")) {
            binding.edtRecipientAddress.setText(queries["address"])
        }
        // When both "dt" and "memo" are present, "dt" wins. Both values go into the same
        // destination tag field.
        if (queries.containsKey("dt")) {
            binding.edtDestinationTag.setText(queries["dt"])
        } else if (queries.containsKey("memo")) {
            binding.edtDestinationTag.setText(queries["memo"])
        }
    }

    private fun onAddressBookModel(addressBookModel: AddressBookModel?) {
        if (addressBookModel != null) {
            // A null or blank currency name is sent as "All coins".
            val currencyName = addressBookModel.currencyName?.takeIf { it.isNotBlank() } ?: "All coins"
            val address = addressBookModel.address
            val network = addressBookModel.network
            val isOwnWallet = addressBookModel.isOwnWallet
            val label = addressBookModel.recipientName
            val networkDescription = addressBookModel.networkName
            val isTagMemo = addressBookModel.hasMemo
            // The memo is sent only when hasMemo is true. Otherwise null is sent.
            val tagMemo = addressBookModel.memo.takeIf { addressBookModel.hasMemo }
            val addressId = addressBookModel.addressId

            // The event is posted before any branch below runs, so it goes out whatever dialog or
            // navigation follows.
            EventBus.post(
                AddressSelectedEvent(
                    currencyName,
                    address,
                    network,
                    isOwnWallet,
                    label,
                    networkDescription,
                    isTagMemo,
                    tagMemo,
                    addressId
                )
            )
            // UNVERIFIED asks the user to verify. The four listed statuses follow the flow, and
            // any other status returns at once with the "added" message.
            when (addressBookModel.travelRuleStatus) {
                TravelRuleStatus.UNVERIFIED -> {
                    showResultDialog(addressBookModel, true)
                }
                TravelRuleStatus.VERIFIED, TravelRuleStatus.VERIFYING, TravelRuleStatus.TR_NOT_SUPPORTED, TravelRuleStatus.TR_SUPPORTED -> {
                    when (from) {
                        2 -> {
                            // The receive flow pops this screen before opening the address book
                            // with the "added" message.
                            popBackStack()
                            navigateToAddressBook(getString(appR.string.address_book_new_address_add))
                        }
                        3 -> {
                            returnResult(getString(appR.string.address_book_new_address_add))
                        }
                        else -> {
                            // Flows 0 and 1 show the success dialog, whose button leads on to
                            // onSubmitAddress.
                            showResultDialog(addressBookModel, false)
                        }
                    }
                }
                else -> {returnResult(getString(appR.string.address_book_new_address_add))}
            }
        }
    }

    private fun showSuspendedDialog() {
        val title = getString(appR.string.address_book_popup_sending_coin_temporarily_suspended)
        val subTitle = getString(appR.string.address_book_popup_send_for_token_unavailable)
        val button = getString(appR.string.got_it)
        // The dismiss action receives the dialog itself, so handleDialogDismiss can dismiss it
        // directly.
        DialogOption.create(title, subTitle, button) {
            setDismissAction {
                handleDialogDismiss(this)
            }
        }.show(childFragmentManager, "")
    }

    private fun handleDialogDismiss(dialog: DialogFragment) {
        // Once currencies have loaded, dismissing pops this screen and opens the address book
        // without a message. Before that, the dialog is dismissed allowing state loss, and the
        // screen returns the "added" message.
        if (mViewModel.isCurrencyLoaded.value == true) {
            popBackStack()

            navigateToAddressBook()
        } else {
            dialog.dismissAllowingStateLoss()
            returnResult(getString(appR.string.address_book_new_address_add))
        }
    }

    private fun returnAddressBookData(addressBookModel: AddressBookModel) {
        // The result is set before the pop, so the previous screen receives the model under
        // "ADDRESS_BOOK_DATA".
        setNavigationResult(
            "ADDRESS_BOOK_DATA", addressBookModel
        )
        popBackStack()
    }

    private fun showCurrencyPicker(currencyList: List<CryptoCurrency>) {
        val selectCurrencyDialog = CurrencySelectDialog.newInstance(currencyList, mViewModel.selectedCurrency.value) {
            // Uses value rather than postValue, so the currency observers run at once on the main
            // thread.
            mViewModel.selectedCurrency.value = it
            binding.edtDestinationTag.setText("") // clear the destination tag when currency changed
        }
        selectCurrencyDialog.show(childFragmentManager, "SelectCurrencyDialog")
    }

    private fun returnResult(message: String) {
        // Sets the result before popping, so the previous screen receives the message under
        // "RESULT_CREATED". An empty string means no message.
        setNavigationResult("RESULT_CREATED", message)
        popBackStack()
    }

    private fun updateAddressOrigin(isValvirio: Boolean) {
        // This only applies to new entries; an edited entry keeps its origin. true sets the
        // Valvirio origin. false clears the origin only when it is a Sygna one.
        if (mViewModel.editAddress.value == null) {
            if (isValvirio) {
                mViewModel.addressOrigin.postValue(AddressItem.valvirioOrigin())
            } else if (mViewModel.addressOrigin.value?.isSygnaOrigin() == true) {
                mViewModel.addressOrigin.postValue(null)
                // Also resets isSygnaOrigin, keeping the flag in step with the cleared origin.
                mViewModel.isSygnaOrigin.postValue(false)
            }
        }
    }

    private suspend fun showSygnaHubTooltip(binding: AddressBookAddBinding) {
        val message = getString(appR.string.address_book_tooltip_sygna)

        val coordinates = IntArray(2)

        // The paste button's screen position anchors the tooltip. The array holds x at index 0 and
        // y at index 1.
        binding.txtPaste.getLocationOnScreen(coordinates)
        val clipboardX = coordinates[0]
        val clipboardY = coordinates[1]

        // The coroutine resumes only when the tooltip's dismiss callback runs, so the caller's
        // launch ends once the tooltip is closed.
        suspendCoroutine<Unit> { cont ->
            TooltipPrefs.showTooltipIfNeeded(
                requireContext(),
                binding.root as ViewGroup,
                binding.toggleTooltip,
                message,
                TooltipView.ArrowPosition.LEFT,
                TooltipView.DismissedBy.TAP_INSIDE,
                clipboardX,
                clipboardY,
                TooltipView.TooltipDirection.UP,
                onDismissed = { cont.resume(Unit) }
            )
        }
    }

    private suspend fun showTagMemoTooltip(binding: AddressBookAddBinding) {
        val message =
            if (mViewModel.selectedNetwork.value?.name == "RIPPLE")
                getString(appR.string.address_book_destination_tag_explain)
            else
                getString(appR.string.address_book_memo_explain)

        suspendCoroutine<Unit> { cont ->
            TooltipPrefs.showTooltipIfNeeded(
                requireContext(),
                binding.root as ViewGroup,
                binding.tvMemoTag,
                message,
                TooltipView.ArrowPosition.TOP,
                TooltipView.DismissedBy.TAP_ANYWHERE,
                onDismissed = { cont.resume(Unit) }
            )
        }
    }

    private fun navigateToAddressBook(message: String? = null) {
        // The navigate event and the analytics event are sent before navigation starts.
        screenEventViewModel.onNavigate()

        AnalyticsTracker.AppConfig.trackEvent("ITEM_MORE")

        with(AppNavigator) {
            navigateTo(
                appR.id.address_book_graph,
                if (message.isNullOrEmpty()) null else AddressBookFragment.createArgs(message)
            )
        }
    }

    private fun renderSupportedNetworks(supportedNetworks: List<CoinInfo>) {
        binding.chipGrNetwork.apply {
            // Old chips are removed first, so the group always matches the latest list.
            removeAllViews()
            supportedNetworks.forEachIndexed { index, supportedNetwork ->
                val chip = createNetworkChip(supportedNetwork).also(::addView)
                // Checking the first chip can fire the group's listener set in initViews, which
                // posts that chip's network unless its id is already selected.
                if (index == 0) check(chip.id)
            }
        }
    }

    private fun createNetworkChip(supportedNetwork: CoinInfo): Chip {
        return (
                BindingInflater.inflate<BaseBinding>(
                    layoutInflater,
                    R.layout.item_selectable_supported_network,
                    binding.chipGrNetwork,
                    false
                ).root as Chip
                ).apply {
                // A generated id is needed because ChipGroup checks chips by id, both for index 0
                // and in the change listener.
                id = ViewElevation.generateId()
                text = supportedNetwork.label
                tag = supportedNetwork
                // Chips are enabled only when isFormLocked is exactly false. A null value disables
                // them.
                isEnabled = mViewModel.isFormLocked.value == false
            }
    }

    private fun navigateToSatoshi(addressBookModel: AddressBookModel) {
        // The receive flow pops itself, the refund flow (from 3) leaves its screen in place, and
        // every other flow returns an empty result, which also pops.
        if (from == 2) {
            popBackStack()
        } else if (from != 3) {
            returnResult("")
        }

        // Maps the flow to a request code. For example, from 1 gives 0, from 3 gives 2, and from 0
        // or 2 gives 3.
        val requestFrom = when (from) {
            1 -> {
                0
            }
            3 -> {
                2
            }
            else -> {
                3
            }
        }
        // Only the receive and refund flows pass a label. Every other flow passes null.
        val refundFrom = when (from) {
            2 -> {
                "FROM_RECEIVE"
            }
            3 -> {
                "FROM_REFUND"
            }
            else -> {
                null
            }
        }

        val args = SatoshiInstructionFragment.createArgs(
            requestFrom,
            addressBookModel,
            transactionId,
            refundFrom
        )

        with(AppNavigator) {
            navigateTo(
                appR.id.satoshi_graph,
                args
            )
        }
    }

    private fun navigateToWithdraw(addressBookModel: AddressBookModel) {
        val preferences = AppPreferences.preferences
        val walletDataJson = preferences.getString("wallet_data", null)
        // A missing or empty "wallet_data" entry, or JSON that parses to null, ends the method
        // without navigating or returning a result.
        val tokenSuspended = if (walletDataJson.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(walletDataJson, CurrencyInfo::class.java)
        }

        if (tokenSuspended == null) {
            return
        }

        val userInfo = AnalyticsTracker.AppConfig.userInfo()
        val selectedFiat =
            AppPreferences.preferences.getString("SELECTED_FIAT", "SGD") ?: "SGD"
        if (!tokenSuspended.isAllowed()) {
            // Dismissing the dialog also closes this screen with the "added" message.
            val dialog = ContextUtils.buildDialog(activity, tokenSuspended.message())
            dialog.setOnDismissListener {
                returnResult(getString(appR.string.address_book_new_address_add))
            }
            dialog.show()
        } else if (FeatureGate.checkAccess(userInfo) {
                if (!FeatureGate.isKycCompleted()) {
                    with(AppNavigator) {
                        navigateTo(appR.id.newFlowKYCPopUpFlutter)
                    }
                }
            }) {
            return
        } else {
            var isTwoFactorEnable = false
            val status = tokenSuspended.twoFactorStatus()
            // Two-factor counts as enabled only when the status is present and reports enabled. A
            // null status leaves it false.
            if (status?.isEnabled() == true) {
                isTwoFactorEnable = true
            }

            // Closes this screen with an empty result before opening the withdraw graph.
            returnResult("")

            with(AppNavigator) {
                navigateTo(
                    appR.id.withdraw_nav_graph,
                    Enable2FAFragmentDialog.newInstance(
                        isTwoFactorEnable,
                        addressBookModel.currencyCode,
                        selectedFiat,
                        destinationName,
                        addressBookModel
                    )
                )
            }
        }
    }

    /**
     * Request permission to access Camera for QR scanner
     */
    private fun requestCameraPermission() {
        val hasDeniedPermission =
            AppPreferences.preferences.getBoolean("IS_NEVER_REQUEST_PERMISSION", false)
        val shouldShowPermissionRationale =
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
        val hasPermission =
            PermissionHelper.hasPermission(requireActivity(), Manifest.permission.CAMERA)

        when {
            hasPermission -> openQrScanner()
            // The settings dialog shows when exactly one of the two flags is true. For example, a
            // stored denial with no rationale pending sends the user to app settings, while both
            // false makes a system request.
            hasDeniedPermission != shouldShowPermissionRationale -> {
                PermissionDialog.build {
                    with(binding.root.context) {
                        setTitle(getString(appR.string.newkyc_camera_permission_title))
                        setMessage(getString(appR.string.newkyc_camera_permission_desc))
                        setCancelLabel(getString(appR.string.cancel))
                        setConfirmLabel(getString(appR.string.open_settings))
                        setConfirmAction {
                            // Opens this app's details page in system settings, where the camera
                            // permission can be granted by hand.
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        }
                    }
                }
                    .show(childFragmentManager, "DestinationTagFragmentDialog")
            }
            else -> {
                // The request code 1000 must match the one passed to handleRequestResult in
                // onRequestPermissionsResult.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 1000)
            }
        }
    }

    private fun showResultDialog(model: AddressBookModel, verify: Boolean) {
        // verify true builds the verification prompt. False builds the success message with a send
        // button.
        val (title, message, buttonLabel) = if (verify) {
            Triple(
                getString(appR.string.address_book_verify),
                getString(appR.string.address_book_address_add_not_verify),
                getString(appR.string.newkyc_verify_now)
            )
        } else {
            Triple(
                getString(appR.string.address_book_popup_success),
                getString(appR.string.address_book_new_address_add),
                getString(appR.string.address_book_btn_send_this)
            )
        }

        val dialog = ConfirmDialog.newInstance {
            setHeading(title)
            setDescription(message)
            setShowCancel(false)
            setConfirmLabel(buttonLabel)
            setConfirmAction {
                // Verification goes to the Satoshi instructions. Otherwise the entry is handed to
                // onSubmitAddress, which acts only for flows 0 and 1.
                if (verify) {
                    navigateToSatoshi(model)
                } else {
                    onSubmitAddress(model)
                }
            }
        }
        dialog.show(childFragmentManager, "SimpleFragmentDialog")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the grant against the same request code 1000 used in requestCameraPermission.
        val isSetup = PermissionHelper.handleRequestResult(requestCode, grantResults, 1000)
        if (isSetup) {
            openQrScanner()
        } else {
            // Records the denial, and the next scan tap reads it to choose between the settings
            // dialog and a new request.
            AppPreferences.put("IS_NEVER_REQUEST_PERMISSION", true)
        }
    }

    private fun showInput2FADialog() {
        val dialog = AddressBookInput2faDialog.create {
            // A null lock state is passed to the dialog as unlocked.
            setLocked(mViewModel.isFormLocked.value ?: false)
            setDismissAction {
                // The value the dialog passes on dismiss is submitted as the two-factor code.
                mViewModel.submit(it)
            }
        }

        dialog.show(childFragmentManager, "AddressBookInput2FADialog")
    }

    private fun onSubmitAddress(addressBookModel: AddressBookModel) {
        // Only the withdraw flow (0) and the return flow (1) act. For other values the confirm
        // button does nothing more.
        when (from) {
            0 -> {
                navigateToWithdraw(addressBookModel)
            }
            1 -> {
                returnAddressBookData(addressBookModel)
            }
        }
    }

    private fun updateCurrencyUI(cur: CryptoCurrency?) {
        with(binding.edtCoin) {
            // null hides the field and empties it. The other branch shows the field and sets its
            // text.
            if (cur == null) {
                setText("")
                setVisible(false)
            } else {
                val textToShow = getString(appR.string.plus_with_space, cur.symbol, cur.name)
                // The symbol is highlighted within the formatted symbol-and-name text.
                setText(textToShow.highlightSymbol(cur.symbol))
                setVisible(true)
            }
        }
    }

    private fun AddressBookModel.populateEditAddressData() {
        // Captures the binding once and reuses it for the rest of the method.
        val binding = binding
        mViewModel.selectedCurrency.value = cryptoCurrency
        mViewModel.recipientName.value = recipientName
        mViewModel.memo.value = memo
        mViewModel.addressOrigin.value = addressOrigin
        // A memo is treated as required only when the edited entry already has one. For example,
        // an empty memo gives false, and the memoRequired observer then clears any memo error.
        mViewModel.memoRequired.value = memo.isNotEmpty()
        mViewModel.networkType.value = networkId
        // The address goes straight into the text field, while the other values are set on the
        // view model.
        binding.edtRecipientAddress.setText(address)
    }
}
