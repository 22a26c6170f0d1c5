/*
 * Drives a deposit screen through a three-page view flipper. Page 0 is a loading indicator, page 1
 * is a connect prompt shown when the status says not connected, and page 2 shows transfer details,
 * a reference code and the linked bank accounts. On view creation it requests the connection
 * status and a reference code, and the LiveData observers registered in setupViewModel move the
 * flipper as results arrive. A connected status keeps the connection id, watches the
 * activity-level shared bank list and asks the bank view model to fetch or refresh accounts, whose
 * list then rebuilds the adapter and the count line. Navigation results and an activity result
 * lead back to reloading the status or refreshing the accounts.
 */
package com.valvirio.android.wallet.ui.xfer

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.AppContainer
import com.valvirio.android.AppInitializer2
import com.valvirio.android.AppNavigator
import com.valvirio.android.BankAccount4
import com.valvirio.android.BankAccountListAdapter
import com.valvirio.android.BankItem
import com.valvirio.android.BankViewModel
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CountFormatter
import com.valvirio.android.DialogHost
import com.valvirio.android.FragmentDepositXfersBinding
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.ItemActionListener
import com.valvirio.android.AppPreferences
import com.valvirio.android.RequestDepositToBankViewModel
import com.valvirio.android.SharedViewModel
import com.valvirio.android.TransferInfo
import com.valvirio.android.XfersConnectStatus
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.fragmentScope
import com.valvirio.android.getViewModelFactory
import com.valvirio.android.onClick
import com.valvirio.android.mvvm.common.enums.VerificationStatus
import com.valvirio.android.mvvm.common.others.DialogActionType
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.views.common.XfersBankItemAction

/**
 * Fields carry state between observers. bankAccounts caches the last known list so quantities can
 * be copied onto fresh rows, and referenceCode is filled by fiatDepositInfo and read by
 * showTransferInfo. pendingChildIndex stays -1 until a connected status sets it to 2, and
 * errorResponse then uses it to pick the page.
 */
class NewDepositXfersFragment : BaseFragment2<FragmentDepositXfersBinding>(), DialogHost {
    private var xfersConnectionId: String? = null
    private var bankAccounts: List<BankItem>? = null
    private var referenceCode: String = ""
    /**
     * Resolved once, on first use, from the host activity. When the host is not CHMainActivity it
     * is null and every ?. call on it is skipped.
     */
    val mSharedViewModel: SharedViewModel? by lazy {
        (activity as? CHMainActivity)?.transactionViewModel
    }
    private var pendingChildIndex: Int = -1
    /**
     * Connected and not-connected statuses take separate paths. Only the not-connected path leaves
     * the loading state here.
     */
    private fun handleXfersConnectStatus(xfersConnectStatus: XfersConnectStatus) {
        if (xfersConnectStatus.isConnected) {
            xfersConnectionId = xfersConnectStatus.connectionId
            depositViewModel.setConnectionId(xfersConnectionId ?: "")
            pendingChildIndex = 2
            // Earlier observers are cleared first, so a repeated connected status, such as after a
            // reload, does not stack observers that would each fetch or refresh again.
            mSharedViewModel?.bankAccountsLiveData?.removeObservers(this)
            mSharedViewModel?.bankAccountsLiveData?.observe(this) {
                // A non-empty shared list is cached and only refreshed, while a null or empty one
                // triggers a full fetch. Both paths use the fixed code "SGD".
                if (!it.bankAccounts.isNullOrEmpty()) {
                    bankAccounts = it.bankAccounts
                    depositViewModel.refreshBankAccounts("SGD")
                } else {
                    depositViewModel.fetchBankAccounts("SGD")
                }
            }

            // The loader stays up here and is hidden later by the transferInfo or errorResponse
            // observer.
            return
        }

        // Not connected, so the loader is hidden and page 1, the connect prompt, is shown.
        hideLoadingState()
        binding.flipper.displayedChild = 1
    }

    /**
     * The reference field is bound with whatever referenceCode holds at this moment. A later
     * fiatDepositInfo updates the variable and rebinds it while this page is shown.
     */
    private fun showTransferInfo(transferInfo: TransferInfo?) {
        // The flipper switches to page 2 before binding, so the page is shown even when
        // transferInfo is null.
        binding.flipper.displayedChild = 2
        binding.viewDepositToXfersInfo.apply {
            // Tapping the arrow on the reference field pops this fragment off the back stack, and
            // no copy action is attached to this field.
            HtmlTextHelper.bindCopyableField(
                view = referenceView,
                text = referenceCode,
                isArrowStart = true,
                labelValue = "direct bank transfer",
                onClickAction = {
                    this@NewDepositXfersFragment.popBackStack()
                },
                onCopyAction = null
            )

            // The xfer_alert_bold substring inside the full alert is underlined and coloured, but
            // not bolded.
            txtAlert.text = HtmlTextHelper.buildHighlightedText(
                text = getString(R.string.xfer_alert),
                highlightText = getString(R.string.xfer_alert_bold),
                isBold = false,
                isUnderline = true,
                color = Color.parseColor("#2159D1")
            )

            // When called with null, as the fiatDepositInfo observer does, the account fields keep
            // what an earlier call set.
            transferInfo?.let {
                txtAccountNumber.text = it.accountNumber
                txtAccountHolder.text = it.accountHolder
                txtBankName.text = it.bankName
                txtReference.text = it.reference
            }
        }
    }

    /**
     * Reads the text already on the view, which may carry spans from buildHighlightedText, and
     * appends a space plus the how-to-verify label. SpannableStringBuilder keeps spans from a
     * Spanned source, so the earlier highlight survives next to the new link.
     */
    private fun appendVerifyLink(txtAccountQuantity: TextView) {
        val fullText = txtAccountQuantity.text
        val builder = SpannableStringBuilder(fullText)
        val linkText = getString(R.string.general_how_to_verify)

        val spannable = builder.append(" $linkText")
        val start = spannable.indexOf(linkText, ignoreCase = true)
        val end = start + linkText.length

        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url =
                        "https://support.xfers.com/hc/en-us/articles/360037989652-How-do-I-link-and-verify-my-bank-account"
                    // A tap opens a help article in the in-app web view, titled with the link
                    // label.
                    navigateToBaseWebViewFragment(linkText, url)
                }

                // Because super is not called, the default link colour and underline are not
                // applied, and only the colour set here is used.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#457DF5")
                    ds.isFakeBoldText = false
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        txtAccountQuantity.text = spannable
        // Without LinkMovementMethod, a TextView does not pass taps to its ClickableSpan.
        txtAccountQuantity.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openPhoneConnectionDialog() {
        AppNavigator.navigate(
            this@NewDepositXfersFragment,
            R.id.xfersPhoneConnectionDialogFragment
        )
    }

    /**
     * Listeners are set once, from onViewBindingCreated.
     */
    private fun setupClickListeners() {
        with(binding) {
            viewXfersConnect.rlDepositConnectXfers.onClick {
                openPhoneConnectionDialog()
            }

            // The account number is read at tap time, so the copy reflects whatever page 2 shows
            // now, and it is sent to the clipboard under the account-number label.
            viewDepositToXfersInfo.txtXfersPendingAccountNoCopy.onClick {
                val text = viewDepositToXfersInfo.txtAccountNumber.text
                text?.let { screenEventViewModel.copyToClipboard(
                    labelValue = getString(com.valvirio.R.string.account_number),
                    content = text.toString()
                ) }

            }
        }
    }

    /**
     * Picks one of three texts. With 3 accounts and 1 pending, the quantity string gets "3" plus
     * the formatted unverified text for 1, that part is coloured, and the verify link is appended.
     * With zero pending it uses the all-verified text and adds no link. An empty list gets the
     * no-account text.
     */
    private fun updateAccountQuantity(
        data: List<BankAccount4>,
    ) {
        with(binding.viewDepositToXfersInfo) {
            if (data.isEmpty()) {
                binding.viewDepositToXfersInfo.txtAccountQuantity.text =
                    getString(R.string.newxfer_bank_account_no_any_account)
                return
            }

            // Only PENDING counts as unverified. Every other status falls on the verified side.
            val unverifiedCount =
                data.count { it.verificationStatus == VerificationStatus.PENDING.status }

            if (unverifiedCount == 0) {
                txtAccountQuantity.text = getString(
                    R.string.newxfer_bank_account_quantity_account,
                    data.size.toString(),
                    getString(R.string.newxfer_bank_account_verified_all_account)
                )
                return
            }

            val unverifiedText = getString(
                R.string.newxfer_bank_account_unverified_account,
                CountFormatter.format(
                    requireContext(),
                    unverifiedCount
                )
            )

            val fullText = getString(
                R.string.newxfer_bank_account_quantity_account,
                data.size.toString(),
                unverifiedText
            )


            txtAccountQuantity.text = HtmlTextHelper.buildHighlightedText(
                text = fullText,
                highlightText = unverifiedText,
                isBold = false,
                isUnderline = false,
                color = Color.parseColor("#E5714B")
            )

            appendVerifyLink(txtAccountQuantity)
        }

    }

    /**
     * Acts only on RESULT_OK with request code 1001. Every other result, including a cancel, is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            val error = data?.getStringExtra("xfers_connection_error").orEmpty()

            // A missing intent or missing extra counts as not done, and the error text, empty when
            // absent, is shown instead.
            val isDone = data?.getBooleanExtra("xfers_connection_done", false) == true
            if (isDone) {
                // The status is reloaded and goes through handleXfersConnectStatus again via the
                // observer.
                showLoadingState()
                depositViewModel.loadConnectionStatus()
            } else {
                screenEventViewModel.showErrorMessage(error)
            }
        }
    }

    companion object {}

    override val titleResId get(): Int = R.string.newxfer_via_xfer

    override val layoutResourceId get(): Int = com.valvirio.wallet.R.layout.fragment_new_deposit_to_xfers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer2.initialize()
    }

    /**
     * Both requests start together once the binding exists. The reference code uses the preferred
     * currency's code, falling back to "SGD" when no currency info is found.
     */
    override fun onViewBindingCreated() {
        showLoadingState()
        val currencyCode = AppContainer.getInstance()
            .getCurrencyInfo(AppPreferences.getCurrencyPreference())?.currencyCode
            ?: "SGD"

        depositViewModel.loadConnectionStatus()
        connectViewModel.fetchReferenceCode(currencyCode, "XFERS")
        setupClickListeners()
    }

    private fun showLoadingState() {
        with(binding) {
            // Page 0 is the loading page.
            flipper.displayedChild = 0
            loadingLayout.showLoading()
        }
    }

    private fun hideLoadingState() {
        // Only the loader is hidden here. Callers choose the page themselves.
        binding.loadingLayout.hideLoading()
    }

    /**
     * All observers are tied to this fragment's lifecycle, so they stop delivering when it stops.
     */
    override fun setupViewModel() {
        depositViewModel.apply {
            xfersConnectStatus.observe(this@NewDepositXfersFragment) {
                handleXfersConnectStatus(it)
            }

            depositViewModel.transferInfo.observe(this@NewDepositXfersFragment) {
                hideLoadingState()
                showTransferInfo(it.transferInfo)
            }
        }

        // The reference code may arrive before or after page 2 is shown. If page 2 is already up,
        // it is rebound with null so only the reference field changes.
        connectViewModel.fiatDepositInfo.observe(this) {
            referenceCode = connectViewModel.toReferenceCode(it)
            if (binding.flipper.displayedChild == 2) {
                showTransferInfo(null)
            }
        }

        depositViewModel.errorResponse.observe(this) {
            hideLoadingState()
            // Before any connected status, pendingChildIndex is -1 and the page is left as it is.
            // After one, an error returns the view to page 2.
            if (pendingChildIndex >= 0) {
                binding.flipper.displayedChild = pendingChildIndex
            }
            screenEventViewModel.showErrorMessage(it.message.orEmpty())
        }

        // A true result reloads the status from the loading page, and false is ignored.
        getNavigationResult<Boolean>("CONNECTED") { success ->
            if (success) {
                showLoadingState()
                depositViewModel.loadConnectionStatus()
            }
        }

        // An empty message is ignored. Any other message is shown and the accounts are refreshed.
        getNavigationResult<String>("MESSAGE") { message ->
            if (message.isNotEmpty()) {
                screenEventViewModel.showMessage(message)
                depositViewModel.refreshBankAccounts("SGD")

            }
        }

        // The emitted value is not read. Any apiMessage triggers a refresh and the fixed
        // account-removed notice.
        depositViewModel.apiMessage.observe(this) {
            depositViewModel.refreshBankAccounts("SGD")
            val title = getString(R.string.newxfer_bank_account_removed)
            screenEventViewModel.showMessage(title)
        }

        // The updated list is pushed to the activity-level shared model, cached for quantity
        // matching, and then refreshed.
        depositViewModel.bankAccountsUpdated.observe(this) {
            mSharedViewModel?.updateBankAccounts(it)
            bankAccounts = it
            depositViewModel.refreshBankAccounts("SGD")
        }

        depositViewModel.bankAccountList.observe(this) { data ->
            showBankAccounts(data)
        }

    }

    /**
     * Each row takes the quantity of a cached entry with the same account number, checked against
     * every cached item, and rows with no match keep their own. A new adapter and a new add-button
     * listener replace the earlier ones on every emission.
     */
    private fun showBankAccounts(data: ArrayList<BankAccount4>) {
        data.forEach { item ->
            bankAccounts?.forEach {
                if (item.accountNumber == it.accountNumber) {
                    item.setQuantity(it.quantity)
                }
            }
        }

        val adapter = BankAccountListAdapter(object :
            ItemActionListener<BankAccount4, XfersBankItemAction> {
            override fun onItemAction(
                data: BankAccount4, action: XfersBankItemAction, position: Int
            ) {
                when (action) {
                    XfersBankItemAction.ON_ITEM_EDIT -> {
                        AppNavigator.navigate(
                            this@NewDepositXfersFragment,
                            R.id.xfersAddBankAccountBottomFragment,
                            bundleOf(
                                "popup_title" to R.string.newxfer_edit_bank_account,
                                "BANK_ACCOUNT_DATA" to data
                            )
                        )
                    }

                    XfersBankItemAction.ON_ITEM_DELETE -> {
                        val title = getString(R.string.newxfer_remove_bank_account_title)
                        val content = getString(R.string.newxfer_remove_bank_account_content)
                        openDefaultDialog(title, content, R.string.confirm) { action ->
                            if (action == DialogActionType.OK) {
                                // A null id is sent as -1.
                                depositViewModel.removeBankAccount(data.id ?: -1, "SGD")
                            }
                        }
                    }

                    else -> {}
                }
            }
        })

        binding.viewDepositToXfersInfo.bankAccountList.adapter = adapter
        adapter.updateItems(data)

        binding.viewDepositToXfersInfo.rlAddBankAccount.onClick {
            AppNavigator.navigate(
                this@NewDepositXfersFragment,
                R.id.xfersAddBankAccountBottomFragment,
                bundleOf(
                    "popup_title" to R.string.newxfer_bank_account_add_new_title
                )
            )
        }
        // The count line is rebuilt from the same list as the rows, so the two stay in step.
        updateAccountQuantity(data)
    }

    // View models are stored in this fragment's store and built by a factory bound to its scope
    private val depositViewModel: BankViewModel by run {
        // Each model is created on first access rather than at construction, and one producer
        // supplies both the store and the factory owner.
        val ownerProducer = { this@NewDepositXfersFragment }
        val scope = fragmentScope(this@NewDepositXfersFragment)
        createViewModelLazy(
            BankViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { getViewModelFactory(ownerProducer(), BankViewModel::class, null, null, null, scope) }
        )
    }
    private val connectViewModel: RequestDepositToBankViewModel by run {
        val ownerProducer = { this@NewDepositXfersFragment }
        val scope = fragmentScope(this@NewDepositXfersFragment)
        createViewModelLazy(
            RequestDepositToBankViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { getViewModelFactory(ownerProducer(), RequestDepositToBankViewModel::class, null, null, null, scope) }
        )
    }
}
