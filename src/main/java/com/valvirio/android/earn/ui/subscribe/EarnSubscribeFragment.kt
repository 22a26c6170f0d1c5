/*
 * Lets the user choose one currently offered earn duration for a product group, enter an amount
 * and confirm a subscription. setupViewModel starts the fetch, and the group observer fills
 * selectedProduct with the group response. It then sets the duration, decimal places and key
 * listener, refreshes the labels, builds the duration list and re-checks any typed amount. Each
 * edit flows through the TextWatcher into onAmountInputChanged, which updates the view model, the
 * expected interest, the stored subscriptionAmount and the error label. Confirm, the percent bar
 * and back press all write a SubscribeDetails snapshot into AppSession.EarnSubscribeStore before
 * navigating or logging analytics.
 */
package com.valvirio.android.earn.ui.subscribe

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.AgreementTypes
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AnalyticsValues
import com.valvirio.android.AppInitializer
import com.valvirio.android.AppNavigator
import com.valvirio.android.AppPreferences
import com.valvirio.android.AppSession
import com.valvirio.android.AskedQuestionDialog
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.DestinationKeys
import com.valvirio.android.Destinations
import com.valvirio.android.DialogHost
import com.valvirio.android.EarnProduct
import com.valvirio.android.EarnProductAdapter
import com.valvirio.android.EarnSubscribeViewModel
import com.valvirio.android.FragmentEarnSubscribeBinding
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.PriceFormatter
import com.valvirio.android.ProductSelectedEvent
import com.valvirio.android.PublishCancelEvent
import com.valvirio.android.PublishConfirmEvent
import com.valvirio.android.ServiceAgreementEvent
import com.valvirio.android.SpaceItemDecoration
import com.valvirio.android.SubscribeDetails
import com.valvirio.android.WalletBalanceCache
import com.valvirio.android.onClick
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.data.remote.response.earn.EarnDisplayStatus
import com.valvirio.android.debounce
import com.valvirio.android.dpToPx
import com.valvirio.android.hideKeyboard
import com.valvirio.android.invisible
import com.valvirio.android.mvvm.view.custom.CustomPercentBar
import com.valvirio.android.orZero
import com.valvirio.android.setVisible
import com.valvirio.android.show
import com.valvirio.android.toSafeBigDecimal
import com.valvirio.earn.R as EarnR
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Also acts as DialogHost: onError shows the error view, and onRetry repeats fetchData.
 */
class EarnSubscribeFragment : BaseBindingFragment<FragmentEarnSubscribeBinding>(), DialogHost {

    companion object

    /**
     * Falls back to an empty id when the argument is missing; fetchData sends this value to the
     * view model.
     */
    private val groupIdLazy: Lazy<String> = lazy { arguments?.getString("earn_group_id") ?: "" }
    private val groupId by groupIdLazy

    /**
     * Lazy, so the first read caches the value. It stays cached for this instance even after
     * applyDefaultDuration removes the argument.
     */
    private val durationIdLazy: Lazy<String?> = lazy { arguments?.getString("earn_product_duration_id") }
    private val defaultDuration by durationIdLazy

    private val viewModel: EarnSubscribeViewModel by viewModel()

    /**
     * Shared state for nearly every method here. It is null until the first group response with an
     * offered duration arrives, and a tap in the duration list changes its selectedDurationId.
     */
    private var selectedProduct: EarnProduct? = null
    /**
     * Created once, in the first setupProductList call; later group responses only submit new
     * lists to it.
     */
    private var productAdapter: EarnProductAdapter? = null
    override val layoutResourceId get(): Int = EarnR.layout.fragment_earn_subscribe

    override val titleResId get(): Int = R.string.earn_text_earn

    override val destinationName get(): String = Destinations.DestinationNames.earnSubscribe()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.init()
    }

    /**
     * The 8 fallback applies while no product, duration or currency config is present. The same
     * value drives the key listener, fraction trimming and amount scaling.
     */
    private fun getDecimalPlaces(): Int = selectedProduct?.selectedDuration?.currencyConfig?.decimalPlaces ?: 8

    private fun getBalanceText(): String {
        // Only used to pass a display string to the earning guide screen.
        return PriceFormatter.format(getWalletBalance().toPlainString())
    }

    /**
     * Reads the shared cache filled by the wallet balance observer. It returns zero when no
     * product is selected or when the currency has no entry.
     */
    private fun getWalletBalance(): BigDecimal {
        val map = WalletBalanceCache.balances
        val balance = map[selectedProduct?.currency] ?: BigDecimal.ZERO
        return balance
    }

    override fun onViewBindingCreated() {
        val imageId = R.drawable.ic_earn_faq_2
        // The toolbar icon opens the FAQ dialog for the earn topic, using the child fragment
        // manager.
        setToolbarIcon(imageId) {
            AskedQuestionDialog.create("faq_earn")
                .show(childFragmentManager, "ParentAskedQuestionDialog")
        }
        // Listeners are wired before any data arrives. Until then the handlers see a null
        // selectedProduct and a zero balance.
        handleEvents()
        // Link targets are matched by substring. Each known link opens a web view and logs which
        // agreement type was opened, and any other link is ignored because the when has no else
        // branch.
        HtmlTextHelper.setClickableLinks(
            binding.txtAgreement,
            getString(EarnR.string.earn_text_earn_subscription_confirm)
        ) {
            when {
                it.contains("earn-service-agreement") -> {
                    navigateToBaseWebViewFragment(
                        getString(EarnR.string.earn_text_earn_service_agreement),
                        getString(EarnR.string.earn_text_earn_service_agreement_url)
                    )
                    AnalyticsTracker.track(ServiceAgreementEvent(AgreementTypes.Type.serviceAgreement()))
                }

                it.contains("risk-disclosure") -> {
                    navigateToBaseWebViewFragment(
                        getString(EarnR.string.earn_text_risk_disclosure_statement),
                        getString(EarnR.string.earn_text_earn_risk_disclosure_url)
                    )
                    AnalyticsTracker.track(ServiceAgreementEvent(AgreementTypes.Type.riskDisclosure()))
                }
            }
        }
    }


    override fun setupViewModel() {
        // Errors are observed before the fetch starts, so a failure from this first request is not
        // missed.
        observeDefaultError(viewModel)
        fetchData()

        viewModel.groupResponse.observe(viewLifecycleOwner) { productsResponse ->
            onTitleChanged("${productsResponse.currency ?: ""} ${getString(R.string.earn_text_earn)}")
            // Only durations marked EARN_NOW count. If none remain, the unavailable dialog opens
            // and selectedProduct keeps its earlier value.
            val eligibleProducts = productsResponse.durations
                .filter { it.displayStatus == EarnDisplayStatus.EARN_NOW }
            if (eligibleProducts.isEmpty()) {
                showProductUnavailableDialog()
                return@observe
            }
            binding.imgBlurRight.apply {
                // The four-item threshold matches the scroll listener, which also ignores lists
                // shorter than four.
                setVisible(eligibleProducts.size >= 4)
            }
            // Order matters here. selectedProduct must be set before applyDefaultDuration writes
            // its duration id and before getDecimalPlaces reads that duration's config, and
            // onAmountInputChanged then re-checks an already typed amount against the new limits.
            selectedProduct = productsResponse
            applyDefaultDuration()
            viewModel.decimalPlaces.set(getDecimalPlaces())
            // With zero decimal places only digits can be typed; otherwise a dot is also accepted.
            refreshProductUi(getDecimalPlaces() > 0)
            refreshProductInfo()
            onAmountInputChanged()
            showStartEarningGuide()
            setupProductList()
            AnalyticsTracker.track(ProductSelectedEvent(selectedProduct?.currency ?: ""))
        }

        // Copies every reported currency into the shared cache, storing zero for null entries. A
        // null map copies nothing, and the balance label is refreshed either way.
        viewModel.mUserWalletBalances.observe(viewLifecycleOwner) { balances ->
            val assets = balances.balances?.keys.orEmpty()
            for (type in assets) {
                WalletBalanceCache.balances[type] =
                    balances.balances!![type] ?: BigDecimal.ZERO
            }
            updateBalanceText()
        }

        viewModel.amount.observe(viewLifecycleOwner) { amount ->
            if (amount.isNullOrBlank()) return@observe
            val value = amount.toSafeBigDecimal()
            val balance = getWalletBalance()
            // The bar ratio is amount divided by balance, rounded up to three places. For example,
            // 25 of 200 gives 0.125 and 1 of 3 gives 0.334; a zero balance gives 0.
            val percentage = if (balance.compareTo(BigDecimal.ZERO) == 0) 0f
            else (value.divide(balance, 3, RoundingMode.CEILING)).toFloat()
            binding.percentBar.updatePercentage(percentage)
            value.setScale(getDecimalPlaces(), RoundingMode.DOWN)
            // Writes the amount back into the field and moves the cursor to its end. The field's
            // TextWatcher fires on this write as well.
            binding.edtAmount.setText(amount, TextView.BufferType.NORMAL)
            binding.edtAmount.setSelection(amount.length)
            viewModel.calculateExpectedInterest(value, selectedProduct?.selectedDuration)
            updateFinalAmount(value)
        }
        // Shows a dash when the interest compares equal to zero; with no currency the label is not
        // touched.
        viewModel.expectedInterest.observe(viewLifecycleOwner) { interest ->
            selectedProduct?.currency?.let { symbol ->
                binding.txtExpectedInterest.setText(
                    if (interest.toSafeBigDecimal().compareTo(BigDecimal.ZERO) == 0) "-" else "$interest $symbol",
                    TextView.BufferType.NORMAL
                )
            }
        }
        // Binds the view model to the layout after all observers are registered.
        binding.setViewModel(viewModel)
        viewModel.availableBalanceLabel.set(getString(EarnR.string.earn_text_available_balance) + ": ")
    }


    /**
     * Called after a group response and after each duration tap. It hides the general error view
     * and the amount error label and rebinds the product.
     */
    private fun refreshProductInfo() {
        showErrorView(false)
        updateBalanceText()
        binding.setProduct(selectedProduct)
        binding.txtErrorAmount.invisible()
        selectedProduct?.let { productOutput ->
            productOutput.selectedDuration?.let {
                // The schedule is shown as the duration's interest day, the localized "at" word
                // and the interest time.
                binding.txtInterestSchedule.setText(
                    it.interestDay + " " + getString(R.string.general_text_at) + " " + it.interestTime,
                    TextView.BufferType.NORMAL
                )
            }
        }
    }

    private fun updateBalanceText() {
        val currency = selectedProduct?.currency
        // With no currency known yet the label is blanked instead of showing a bare number.
        val balanceText = if (currency.isNullOrEmpty()) {
            ""
        } else {
            "${PriceFormatter.format(getWalletBalance().toPlainString())} ${selectedProduct?.currency}"
        }
        binding.txtAvailableBalance.setText(balanceText, TextView.BufferType.NORMAL)
    }

    private fun getSelectedFiat(): String {
        // Reads the user's fiat preference; the literal default is used both when the key is
        // missing and when the stored value is null.
        return AppPreferences.preferences
            .getString("SELECTED_FIAT", "SGD") ?: "SGD"
    }

    /**
     * The view model receives the raw text, but the parsed amount has grouping commas removed
     * first. For example, "1,250.5" parses as 1250.5.
     */
    private fun onAmountInputChanged() {
        val amountText = binding.edtAmount.text.toString()
        viewModel.setAmountText(amountText)
        val amount = amountText.replace(",", "").toSafeBigDecimal()
        viewModel.calculateExpectedInterest(amount, selectedProduct?.selectedDuration)
        updateFinalAmount(amount)
    }

    private fun updateFinalAmount(value: BigDecimal) {
        // Drops trailing zeros, then truncates to the currency's places; with 4 places, 1.23456789
        // becomes 1.2345. storeSubscribeDetails later reads this stored value, while validation
        // checks the untruncated amount.
        val scaled = value.stripTrailingZeros()
            .setScale(getDecimalPlaces(), RoundingMode.DOWN)
        selectedProduct?.selectedDuration?.subscriptionAmount = scaled
        validateAmount(value)
    }

    /**
     * Passes only when the field has text and the error label's text is empty. It therefore reads
     * the text left by validateAmount, not the label's visibility, and every other path returns
     * false.
     */
    private fun validateInput(): Boolean {
        if (!binding.edtAmount.text.isNullOrBlank() && binding.txtErrorAmount.text.isNullOrBlank()) return true
        if (binding.edtAmount.text.isNullOrBlank()) {
            binding.txtErrorAmount.setText(R.string.general_text_required_field)
            binding.txtErrorAmount.show()
        }
        // Unlike onAmountInputChanged, this parse keeps any commas in the text.
        val amount = binding.edtAmount.text.toString().toSafeBigDecimal()
        val minimumStaked = selectedProduct?.selectedDuration?.minimumAmount
        if (!binding.edtAmount.text.isNullOrBlank() && amount < minimumStaked!!) {
            val minimum = selectedProduct?.selectedDuration?.minimumAmountText
            val minimumText =
                "${minimum.toString()} ${selectedProduct?.currency}"
            binding.txtErrorAmount.setText(
                getString(R.string.earn_message_minimum, minimumText),
                TextView.BufferType.NORMAL
            )
            binding.txtErrorAmount.show()
        }
        updateAmountErrorStyle()
        return false
    }

    /**
     * Must run after every change to the error label's visibility, so the field's border follows
     * it.
     */
    private fun updateAmountErrorStyle() {
        val binding = binding
        if (binding.txtErrorAmount.visibility == View.VISIBLE) {
            binding.edtAmount.setBackgroundResource(R.drawable.bg_input_error)
        } else {
            binding.edtAmount.setBackgroundResource(R.drawable.bg_edit_search)
        }
    }

    private fun showStartEarningGuide() {
        // Waits through the 500 ms debounce and opens the guide only when the signed-in user's
        // guide flag is set. It passes along the current product and the formatted balance.
        debounce(lifecycleScope, 500L) {
            val showGuideTourPopup = AppSession.user?.guideTour?.showEarnGuide ?: false
            if (showGuideTourPopup) {
                AppNavigator.navigate(
                    this@EarnSubscribeFragment,
                    R.id.action_earnSubscribeFragment_to_startEarningGuideTour,
                    bundleOf(
                        "earn_subscribe" to selectedProduct,
                        "earn_balance_crypto" to getBalanceText()
                    )
                )
            }
        }

    }

    /**
     * A duration id saved in the view model, set on confirm, wins over the navigation argument.
     * Returning from the processing screen therefore keeps the user's last choice.
     */
    private fun applyDefaultDuration() {
        val productOutput = selectedProduct
        if (productOutput != null) {
            val selectedDurationId = viewModel.selectedDurationId.get() ?: defaultDuration
            productOutput.selectedDurationId = selectedDurationId
        }
        // Removing the argument stops a recreated fragment from applying the same default again.
        arguments?.remove("earn_product_duration_id")
    }

    private fun refreshProductUi(hasDecimal: Boolean) {
        // DigitsKeyListener accepts only the listed characters, so commas and signs cannot be
        // typed.
        binding.edtAmount.setKeyListener(
            if (hasDecimal) {
                DigitsKeyListener.getInstance("0123456789.")
            } else {
                DigitsKeyListener.getInstance("0123456789")
            }
        )
    }

    fun handleEvents() {
        with(binding) {
            percentBar.setListener(object : CustomPercentBar.OnPercentClickListener {
                // A zero percent clears the field, and any other percent fills it with that share
                // of the balance. Converting through the float's string keeps a value like 0.1
                // exact.
                override fun onClick(position: Int, percent: Float) {
                    context?.hideKeyboard(root)
                    if (getWalletBalance() > BigDecimal.ZERO) {
                        val walletPercentage = BigDecimal(percent.toString())
                        val percentageValue =
                            if (walletPercentage.compareTo(BigDecimal.ZERO) == 0) {
                                percentBar.updatePercentage(0f)
                                ""
                            } else {
                                // Balance times percent is truncated to the currency's places. For
                                // example, a balance of 0.123456789 at 0.5 gives 0.0617283945,
                                // which becomes 0.06172839 with 8 places.
                                val decimalPlaces =
                                    getWalletBalance().multiply(walletPercentage)
                                        .setScale(
                                            selectedProduct?.selectedDuration?.currencyConfig?.decimalPlaces ?: 8,
                                            RoundingMode.DOWN
                                        ).stripTrailingZeros()
                                        .toPlainString()
                                PriceFormatter.formatWithScale(
                                    decimalPlaces,
                                    getDecimalPlaces()
                                )
                            }
                        edtAmount.setText(percentageValue, TextView.BufferType.NORMAL)
                        edtAmount.setSelection(percentageValue.length)
                    }
                    // Runs on every bar tap, even with no balance. It overwrites the stored
                    // subscribe snapshot before logging the confirm event.
                    publishConfirmEvent()
                }
            })
            edtAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Trims fractional digits beyond the allowed places; with 2 places, "3.14159"
                    // becomes "3.14". The setText call re-enters this watcher, which finds nothing
                    // left to trim and checks the amount again.
                    val decimalPosition = s.toString().split(".")
                    if (decimalPosition.size > 1 && decimalPosition[1].length > getDecimalPlaces()) {
                        val textWithLimitedDecimals = "${decimalPosition.first()}." +
                                decimalPosition[1].substring(0, getDecimalPlaces())
                        edtAmount.setText(textWithLimitedDecimals)
                        edtAmount.setSelection(textWithLimitedDecimals.length)
                    }
                    onAmountInputChanged()
                }
            })
            // The confirm button starts in sync with the agreement checkbox and follows it
            // afterwards.
            btnConfirm.isEnabled = cbAgreement.isChecked
            cbAgreement.setOnCheckedChangeListener { _, isChecked ->
                btnConfirm.isEnabled = isChecked
            }
            btnConfirm.onClick {
                // Stops on invalid input. Otherwise it stores the snapshot and saves the chosen
                // duration id so applyDefaultDuration can restore it, then passes the product to
                // the processing screen.
                if (!validateInput()) return@onClick
                storeSubscribeDetails()
                viewModel.selectedDurationId
                    .set(selectedProduct?.selectedDurationId)
                AppNavigator.navigate(
                    this@EarnSubscribeFragment,
                    R.id.action_earnSubscribeFragment_to_earnProcessingFragment,
                    bundleOf(
                        "earn_subscribe" to selectedProduct
                    )
                )
            }
            txtExpectedInterestTooltip.onClick {
                openEarnExpectedInterestTooltip()
            }
            llBalanceTrading.onClick {
                // Opens the trade flow as a buy of the product currency against the preferred
                // fiat. It also passes this screen's destination name.
                val fiat = AppPreferences.preferences
                    .getString("SELECTED_FIAT", "SGD")

                screenEventViewModel.navigateTo(
                    R.id.trade_nav_graph,
                    bundleOf(
                        "BASE_CURRENCY" to selectedProduct?.currency,
                        "COUNTER_CURRENCY" to fiat,
                        "trading_type" to TradeType.BUY,
                        DestinationKeys.Keys.destination() to destinationName
                    )
                )
            }
            txtTooltipValueDate.onClick {
                openEarnValueDateTooltip()
            }
            txtTooltipRedemptionDate.onClick {
                openEarnRedemptionDateTooltip()
            }
            txtTermEstimatedAPY.onClick {
                openEarnInterestAPYTooltip()
            }
        }
    }

    private fun validateAmount(amount: BigDecimal) {
        // A missing maximum counts as zero, so any positive amount that passes the earlier checks
        // then gets the maximum message.
        val maximumStaked = selectedProduct?.selectedDuration?.maximumAmount ?: BigDecimal.ZERO

        val binding = binding
        var message = ""
        // The checks run in order and the first match sets the message. They are: above wallet
        // balance, a positive amount when the duration's available amount is zero, above the
        // maximum, and below the minimum. An empty field leaves the message empty.
        if (!binding.edtAmount.text.isNullOrEmpty()) {
            val walletBalance = getWalletBalance()
            if (amount > walletBalance) {
                message = getString(R.string.earn_message_insufficient_balance)
            } else if (amount.compareTo(BigDecimal.ZERO) > 0 &&
                selectedProduct?.selectedDuration?.availableAmount?.compareTo(BigDecimal.ZERO) == 0
            ) {
                message = getString(R.string.earn_message_insufficient_balance)
            } else if (amount > maximumStaked) {
                message = getString(
                    R.string.earn_message_maximum,
                    "${maximumStaked.stripTrailingZeros().toPlainString()} ${selectedProduct?.currency}"
                )
            } else if (amount < selectedProduct?.selectedDuration?.minimumAmount!!) {
                val minText = "${selectedProduct?.selectedDuration?.minimumAmountText.toString()} ${selectedProduct?.currency}"
                message = getString(R.string.earn_message_minimum, minText)
            }
        }
        binding.txtErrorAmount.text = message
        // The label shows only when a message exists and the amount is not BigDecimal.ZERO under
        // equals, which also compares scale.
        binding.txtErrorAmount.setVisible(
            amount != BigDecimal.ZERO && !binding.txtErrorAmount.text.isNullOrEmpty()
        )
        updateAmountErrorStyle()
    }

    private fun setupProductList() {
        // Safe to call on every group response: the decoration, scroll listener and adapter are
        // added only once.
        with(binding.rvProducts) {
            itemAnimator = null
            setHasFixedSize(true)
            if (itemDecorationCount == 0) addItemDecoration(SpaceItemDecoration(8.dpToPx()))

            if (adapter == null) {
                // Edge blur hints appear while dragging; on idle they stay only where items are cut off.
                this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Lists shorter than four items never change the blur hints here.
                        if (layoutManager.itemCount < 4) return
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                binding.imgBlurLeft.setVisible(layoutManager.findFirstCompletelyVisibleItemPosition() != 0)
                                binding.imgBlurRight.setVisible(
                                    layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1
                                )
                            }

                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                binding.imgBlurLeft.show()
                                binding.imgBlurRight.show()
                            }
                        }
                    }
                })
                productAdapter = EarnProductAdapter().also {
                    adapter = it
                    // A tap switches the highlighted duration and re-checks the amount against the
                    // new duration's limits. refreshProductInfo runs last and hides the error
                    // label, but its text stays, and validateInput reads that text.
                    it.addOnActionAdapterListener { product, _, _ ->
                        productAdapter?.setSelectedId(product.id ?: "")
                        productAdapter?.fetch()
                        selectedProduct?.selectedDurationId = product.id
                        binding.setProduct(selectedProduct)
                        onAmountInputChanged()
                        refreshProductInfo()
                    }
                }
            }
            // Returns from the with block without submitting a list when there is no product or no
            // durations.
            val currentSelectedProduct = selectedProduct ?: return@with
            val products = currentSelectedProduct.durations ?: return@with
            // Applies the same EARN_NOW filter as the group observer, so the list matches the
            // eligibility check.
            val filteredProducts = products.filter { it.displayStatus == EarnDisplayStatus.EARN_NOW }
            productAdapter?.setSelectedId(selectedProduct?.selectedDuration?.id ?: "")
            productAdapter?.submitList(filteredProducts)
        }
    }

    /**
     * runCatching turns a failure, such as the !! on a missing duration, into a failed Result
     * instead of a thrown exception. The callers here do not inspect that Result.
     */
    private fun storeSubscribeDetails(): Result<Unit> {
        val binding = binding
        return runCatching {
            val productOutput = selectedProduct ?: return@runCatching

            // The wallet share is the stored subscriptionAmount over the balance, rounded up to
            // three places. For example, 50 of 150 gives 0.334.
            val percentage =
                if (getWalletBalance() != BigDecimal.ZERO) {
                    productOutput.selectedDuration!!.subscriptionAmount
                        .divide(
                            getWalletBalance(), 3,
                            RoundingMode.CEILING
                        )
                } else {
                    BigDecimal.ZERO
                }

            // The arguments are positional and must follow SubscribeDetails' constructor order;
            // the last one is passed as an empty string.
            AppSession.EarnSubscribeStore.subscribeDetails = SubscribeDetails(
                productOutput.id ?: "",
                productOutput.currency,
                productOutput.selectedDuration!!.arrangementId,
                productOutput.selectedDuration!!.subscriptionAmount,
                percentage,
                binding.percentBar.formatPercentage(binding.percentBar.getPercentage()),
                productOutput.selectedDuration!!.expectedInterest?.amount.orZero(),
                binding.txtValueDate.text.toString(),
                binding.txtRedemptionDate.text.toString(),
                binding.txtInterestSchedule.text.toString(),
                viewModel.expectedInterest.value.toString().toSafeBigDecimal(),
                ""
            )
        }
    }

    /**
     * Refreshes the stored snapshot first and then logs a confirm event from it; nothing is logged
     * if no snapshot exists.
     */
    private fun publishConfirmEvent(): Result<Unit> {
        val binding = binding
        return runCatching {
            storeSubscribeDetails()
            val details = AppSession.EarnSubscribeStore.subscribeDetails ?: return@runCatching
            AnalyticsTracker.track(
                PublishConfirmEvent(
                    details.productId,
                    details.currency,
                    details.subscriptionAmount,
                    details.expectedInterestAmount,
                    binding.percentBar.formatPercentage(binding.percentBar.getPercentage())
                )
            )
        }
    }

    /**
     * Logs the cancel event from a fresh snapshot marked as a back press. It then clears the store
     * so later screens do not read this abandoned subscription.
     */
    private fun publishCancelEvent() = runCatching {
        storeSubscribeDetails()
        val details = AppSession.EarnSubscribeStore
        val snapshot = details.subscribeDetails
        if (snapshot != null) {
            AnalyticsTracker.track(
                PublishCancelEvent(
                    snapshot.productId,
                    snapshot.currency,
                    snapshot.subscriptionAmount,
                    snapshot.percentageOfWallet,
                    snapshot.arrangementId,
                    snapshot.holdingDuration,
                    snapshot.expectedInterestAmount,
                    snapshot.expectedInterestValue,
                    snapshot.valueDate,
                    snapshot.redemptionDate,
                    snapshot.customAmount,
                    AnalyticsValues.Earn.backPressed()
                )
            )
        }
        details.subscribeDetails = null
    }

    override fun onCustomBackPresses(): Boolean {
        // The cancel event is logged before leaving the screen.
        publishCancelEvent()
        popBackStack()
        return true
    }

    override fun onError(code: Int, error: String) {
        showErrorView(true, error)
    }

    /**
     * Hides the bottom controller while the keyboard takes any height.
     */
    override fun onKeyboardInsets(rootView: View, inset: WindowInsetsCompat, keyboardHeight: Int) {
        super.onKeyboardInsets(rootView, inset, keyboardHeight)
        binding.llController.setVisible(keyboardHeight == 0)
    }

    override fun onRetry() {
        fetchData()
    }

    fun fetchData() {
        // Both the first load and retries request the group for the current fiat preference.
        viewModel.fetchEarnProducts(groupId, getSelectedFiat())
    }

    private fun showProductUnavailableDialog() {
        // Reached when a group response has no duration marked EARN_NOW.
        AppNavigator.navigate(
            this,
            R.id.earnProductUnavailableDialogFragment
        )
    }
}
