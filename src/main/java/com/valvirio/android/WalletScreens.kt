/*
 * Shows the wallet's coin lists, a bank deposit screen, banners, and small dialogs.
 * WalletBoardFragment and CoinListFragment both fetch fiat/crypto balance pairs through
 * SuperWalletViewModel and keep the last full list in `rows`. They redraw through `render()` each
 * time the list, a filter or the search text changes, so filtering never fetches again. Fiat,
 * filter, search text and mask state come from activity-scoped event view models that sibling
 * screens share. The dialogs take their texts and callbacks through setters or a setup lambda,
 * which must run before the dialog's view is created.
 */
package com.valvirio.android

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvirio.android.mvvm.common.models.WalletFiatCryptoBalancePair
import com.valvirio.android.mvvm.common.view_model.SuperWalletEventFilterViewModel
import com.valvirio.android.mvvm.common.view_model.SuperWalletEventViewModel
import com.valvirio.android.mvvm.common.view_model.SuperWalletViewModel
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.wallet.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The wallet's coins in the fiat the wallet shows, kept to the tab's filter (and to the search
 * text, where [isSearch]); it also hands the fiat wallets' balances to the wallet screen.
 */
class WalletBoardFragment : BaseBindingFragment<FragmentWalletBoardBinding>() {
    override val layoutResourceId: Int = R.layout.fragment_wallet_board
    override var isPaddingTopStatusBar = false
    private val walletViewModel: SuperWalletViewModel by viewModel()
    private val eventViewModel: SuperWalletEventViewModel by activityViewModels()
    private val filterEventViewModel: SuperWalletEventFilterViewModel by activityViewModels()
    /**
     * The IS_SEARCH argument picks the search screen's event model; without the argument, the
     * wallet tab's model is used. Both models are read as SuperWalletEventViewModel, so every
     * observer below follows whichever one is chosen.
     */
    private val events: SuperWalletEventViewModel get() = if (arguments?.getBoolean(IS_SEARCH) == true) filterEventViewModel else eventViewModel
    private val adapter = SuperWalletAdapter()
    /**
     * Holds the last unfiltered list, so `render()` can apply a new filter or search text without
     * a refetch.
     */
    private var rows: List<WalletFiatCryptoBalancePair> = emptyList()

    override fun onViewBindingCreated() {
        binding.rvWallet.layoutManager = LinearLayoutManager(requireContext())
        binding.rvWallet.adapter = adapter
    }

    override fun setupViewModel() {
        observeBaseViewModel(walletViewModel)
        walletViewModel.mWalletFiatCryptoBalancePair.observe(viewLifecycleOwner) {
            rows = it
            render()
        }
        // Passes the balances on through the shared event model, so the wallet screen that owns it
        // receives them.
        walletViewModel.mWalletBalancesLiveData.observe(viewLifecycleOwner) { events.notifyUserWalletBalances(it) }
        walletViewModel.mWalletFilter.observe(viewLifecycleOwner) { render() }
        // A tab filter change on the shared model goes to `getFilterWalletCurrencies`. The list is
        // redrawn whenever `walletViewModel.mWalletFilter` changes (see the observer above).
        events.mWalletFilter.observe(viewLifecycleOwner) { walletViewModel.getFilterWalletCurrencies(it) }
        events.mFilterByString.observe(viewLifecycleOwner) { render() }
        // Masking only changes how rows draw, so the existing rows are rebound and nothing is
        // refetched.
        events.mHasMask.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        events.mFiatCurrency.observe(viewLifecycleOwner) { walletViewModel.getWalletFiatCryptoBalancePairs(it) }
        events.mFetchedSupperWallet.observe(viewLifecycleOwner) {
            // A refresh refetches with the current fiat, or with `AppConfig.defaultCor()` when no
            // fiat has been posted yet.
            walletViewModel.getWalletFiatCryptoBalancePairs(events.mFiatCurrency.value ?: AppConfig.defaultCor())
        }
    }

    private fun render() {
        // The view model's own filter wins; the shared model's filter is used only when it is
        // null. The search text may be null and is passed on as it is.
        val shown = rows.filterWallet(walletViewModel.mWalletFilter.value ?: events.mWalletFilter.value, events.mFilterByString.value)
        adapter.submit(shown)
        // `rows` starts empty, so a render that runs before the first list arrives shows the empty
        // label.
        binding.tvEmpty.setVisible(shown.isEmpty())
    }

    companion object {
        private const val IS_SEARCH = "IS_SEARCH"

        /**
         * The destination and search flag go in the arguments, so they survive the fragment being
         * recreated.
         */
        fun newInstance(destinationName: String?, isSearch: Boolean) = WalletBoardFragment().apply {
            arguments = bundleOf(DestinationKeys.entry to destinationName, IS_SEARCH to isSearch)
        }
    }
}

/** The coins found by the coin search's text. */
class CoinListFragment : BaseBindingFragment<FragmentWalletBoardFilterBinding>() {
    override val layoutResourceId: Int = R.layout.fragment_wallet_board_filter
    override var isPaddingTopStatusBar = false
    private val walletViewModel: SuperWalletViewModel by viewModel()
    private val events: SuperWalletEventFilterViewModel by activityViewModels()
    private val adapter = SuperWalletAdapter()
    private var rows: List<WalletFiatCryptoBalancePair> = emptyList()

    override fun onViewBindingCreated() {
        binding.rvCoins.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCoins.adapter = adapter
    }

    override fun setupViewModel() {
        observeBaseViewModel(walletViewModel)
        walletViewModel.mWalletFiatCryptoBalancePair.observe(viewLifecycleOwner) {
            rows = it
            render()
        }
        // Only a fiat posted on the shared filter model starts a fetch; until one arrives, `rows`
        // stays empty.
        events.mFiatCurrency.observe(viewLifecycleOwner) { walletViewModel.getWalletFiatCryptoBalancePairs(it) }
        events.mFilterByString.observe(viewLifecycleOwner) { render() }
    }

    private fun render() {
        // The filter is fixed to All, so only the search text narrows the list.
        val shown = rows.filterWallet(WalletFilter.All, events.mFilterByString.value)
        adapter.submit(shown)
        binding.tvEmpty.setVisible(shown.isEmpty())
    }

    companion object {
        fun newInstance(destinationName: String?) = CoinListFragment().apply {
            arguments = bundleOf(DestinationKeys.entry to destinationName)
        }
    }
}

/** The exchange's banners of a page, as the app last stored them. */
class BannerFragment : androidx.fragment.app.Fragment() {
    private val page get() = arguments?.getString(PAGE).orEmpty()

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        android.widget.LinearLayout(requireContext()).apply { orientation = android.widget.LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as android.widget.LinearLayout
        // Each emission rebuilds the whole list. The flow is collected in the view's lifecycle
        // scope, so collection stops when the view is destroyed.
        get<FetchBannersUseCase>().invoke(page).onEach { banners ->
            list.removeAllViews()
            banners.forEach { banner ->
                list.addView(TextView(requireContext()).apply {
                    text = banner.name
                    // A banner with an empty action URL shows, but tapping it does nothing.
                    onClick { if (banner.actionUrl.isNotEmpty()) BrowserLauncher.open(activity, banner.actionUrl) }
                })
            }
            // With no banners, the whole list is hidden.
            list.setVisible(banners.isNotEmpty())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val PAGE = "PAGE"

        fun newInstance(page: String) = BannerFragment().apply { arguments = bundleOf(PAGE to page) }
    }
}

/** A deposit by bank transfer: the exchange's bank accounts for the fiat, and the code to quote. */
class BankTransferFragment : BaseBindingFragment<FragmentRequestDepositToBankNewBinding>() {
    override val layoutResourceId: Int = R.layout.fragment_request_deposit_to_bank_new
    override var isPaddingTopStatusBar = false
    private val viewModel: RequestDepositToBankViewModel by viewModel()

    override fun onViewBindingCreated() {
        // The fiat falls back to SGD when the DEPOSIT_FIAT_TYPE argument is missing.
        val fiat = arguments?.getString("DEPOSIT_FIAT_TYPE") ?: "SGD"
        // The request runs once per view creation. The country comes from the latest wallet data
        // held in AppContainer, or "SG" when there is none.
        viewModel.requestDepositToBank(fiat, AppContainer.get().latestWalletData?.code ?: "SG")
        binding.btnCopyDepositCode.onClick {
            // Copies the text the code view shows at the moment of the tap, not a value read from
            // the response.
            screenEventViewModel.copyToClipboard(getString(R.string.paynow_deposit_text_deposit_code), binding.tvDepositCode.text.toString())
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        viewModel.depositToBankResponse.observe(viewLifecycleOwner) { info ->
            binding.tvDepositCode.text = info.depositCode
            // The container is cleared first, so a repeated response replaces the bank rows
            // instead of adding to them.
            binding.bankDetailsContainer.removeAllViews()
            info.banks.values.forEach { bank ->
                val row = LayoutBankDepositInfoBinding.inflate(layoutInflater, binding.bankDetailsContainer, true)
                // A bank without details leaves its row's texts null.
                row.tvBankName.text = bank.details?.bankName
                row.tvBeneficiaryName.text = bank.details?.beneficiaryName
                row.tvAccountNumber.text = bank.details?.accountNumber
            }
            // The notes are separated by a blank line in HTML; null notes show an empty text.
            binding.tvNotes.setHtmlText(info.notes.orEmpty().joinToString("<br><br>"))
        }
    }
}

/** Reminds the user to quote the deposit code with the transfer. */
class DepositCodeWarningDialog : BaseBindingDialogFragment<DialogDepositCodeWarningBinding>() {
    override val layoutResourceId: Int = R.layout.dialog_deposit_code_warning

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        // `dismissAllowingStateLoss` lets the dialog close even after the host's state has been
        // saved.
        binding.btnOk.onClick { dismissAllowingStateLoss() }
    }
}

/** Tells that a withdrawal or send was cancelled: [title], and [message] (the request's id). */
class RequestCancelledDialog : BaseBindingDialogFragment<DialogRequestCancelledFragmentBinding>() {
    override val layoutResourceId: Int = R.layout.dialog_request_cancelled_fragment
    /**
     * `title` and `message` are read only once, when the view is bound, so they must be set before
     * the dialog is shown.
     */
    var title: String = ""
    var message: String = ""
    private var positiveAction: (() -> Unit)? = null

    fun setPositiveAction(action: () -> Unit) {
        positiveAction = action
    }

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.btnOk.onClick {
            // The dialog is dismissed before the callback runs, so the action happens with the
            // dialog already closing.
            dismissAllowingStateLoss()
            positiveAction?.invoke()
        }
    }

    companion object {
        /**
         * The setup lambda runs on the new instance before it is returned, which is how callers
         * set the title, message and action.
         */
        fun newInstance(setup: RequestCancelledDialog.() -> Unit) = RequestCancelledDialog().apply(setup)
    }
}

/** How much the user may still deposit or withdraw today. */
class TransferLimitsDialog : BaseDialogFragment<LayoutTransferLimitBinding>() {
    override val layoutResourceId: Int = R.layout.layout_transfer_limit
    override val dialogTitleResourceId: Int = com.valvirio.R.string.withdraw
    /**
     * Chooses the content text: withdrawable balance when true, the deposit transfer warning when
     * false (the default).
     */
    private var withdrawMode = false

    fun setWithdrawMode(isWithdraw: Boolean) {
        withdrawMode = isWithdraw
    }

    fun setDismissible(dismissible: Boolean) {
        // Controls whether back or a tap outside closes the dialog.
        isCancelable = dismissible
    }

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        binding.tvContent.setText(if (withdrawMode) com.valvirio.R.string.withdrawal_popup_content_withdrawable_balance else com.valvirio.R.string.deposit_transfer_info_warning)
    }
}

/** Asks before a bank account is deleted. */
class DeleteBankAccountDialog : androidx.fragment.app.DialogFragment() {
    private var onDeleteConfirmed: (() -> Unit)? = null

    fun setOnDeleteConfirmed(action: () -> Unit) {
        onDeleteConfirmed = action
    }

    /**
     * Cancel has no listener, so it only closes the dialog. Delete runs the confirmed callback, if
     * one is set, as the dialog closes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog =
        android.app.AlertDialog.Builder(requireContext())
            .setTitle(com.valvirio.R.string.newxfer_remove_bank_account_title)
            .setMessage(com.valvirio.R.string.newxfer_remove_bank_account_content)
            .setNegativeButton(com.valvirio.R.string.cancel, null)
            .setPositiveButton(com.valvirio.R.string.delete) { _, _ -> onDeleteConfirmed?.invoke() }
            .create()

    companion object {
        // The setup lambda runs before the instance is returned, so the callback is set before the
        // dialog is shown.
        fun create(setup: DeleteBankAccountDialog.() -> Unit) = DeleteBankAccountDialog().apply(setup)
    }
}

/** After a first recurring buy: shows where its coins arrive in the wallet. */
class RecurringGuildDialog : BaseBindingDialogFragment<ViewRecurringWalletGuildBinding>() {
    override val layoutResourceId: Int = com.valvirio.R.layout.view_recurring_wallet_guild

    override fun setupViewModel() {}

    override fun onViewBindingCreated() {
        binding.btnGotIt.onClick { dismissAllowingStateLoss() }
    }
}

/** A box showing a spinner while the screen loads. */
class LoadingLayout(context: android.content.Context, attrs: android.util.AttributeSet?) : android.widget.FrameLayout(context, attrs) {
    init {
        // The spinner is added at construction, centered, and sized to its own content.
        addView(android.widget.ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    fun showLoading() = show()
    fun hideLoading() = hide()
}

/** Opens the web view's links inside it, with scripts on. */
@android.annotation.SuppressLint("SetJavaScriptEnabled")
fun android.webkit.WebView.setup() {
    settings.javaScriptEnabled = true
    // Setting a plain WebViewClient makes the WebView load tapped links itself instead of handing
    // them to another app.
    webViewClient = android.webkit.WebViewClient()
}
