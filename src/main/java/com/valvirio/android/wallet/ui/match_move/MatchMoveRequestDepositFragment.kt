/*
 * Shows bank-transfer deposit instructions for one fiat currency. The currency and an optional
 * bank account id come from fragment arguments. setupViewModel starts the deposit and notice loads
 * and observes their results. bindDeposit then splits the deposit data among bindOriginDetail,
 * bindAccountDetails and bindGuides, which wire taps to clipboard copies, info dialogs or in-app
 * web pages. loadDeposit gets whatever userBankAccountId holds when setupViewModel runs, so the id
 * is null unless onViewBindingCreated has already stored it.
 */
package com.valvirio.android.wallet.ui.match_move

import android.graphics.Color
import android.os.Bundle

import com.valvirio.R as appR
import com.valvirio.android.AnnouncementView
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentMatchMoveRequestDepositBinding
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.ItemActionListener
import com.valvirio.android.MatchMoveDepositInfo
import com.valvirio.android.MatchMoveDepositItem
import com.valvirio.android.MatchMoveNeedHelpItem
import com.valvirio.android.MatchMoveRequestDepositViewModel
import com.valvirio.android.AppNavigator
import com.valvirio.android.TitleEvent
import com.valvirio.android.addToMandatoryInfo
import com.valvirio.android.argument
import com.valvirio.android.bindHelpTip
import com.valvirio.android.bindHtmlText
import com.valvirio.android.convertValue
import com.valvirio.android.hide
import com.valvirio.android.loadModules
import com.valvirio.android.onClick
import com.valvirio.android.postEvent
import com.valvirio.android.setDrawables
import com.valvirio.android.setTextColorRes
import com.valvirio.android.show
import com.valvirio.android.mvvm.view.adapter.MatchMoveDepositAdapter
import com.valvirio.android.mvvm.view.adapter.MatchMoveNeedHelpAdapter
import com.valvirio.android.views.common.BaseItemAction
import com.valvirio.android.views.common.MatchMoveDepositItemAction
import com.valvirio.wallet.R
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MatchMoveRequestDepositFragment : BaseBindingFragment<FragmentMatchMoveRequestDepositBinding>(),
    AnnouncementView.Listener {
    private val viewModel: MatchMoveRequestDepositViewModel by viewModel()
    /**
     * Open state of the mandatory-info section. Because it starts true, the first tap on
     * rlMandatory takes the collapse branch.
     */
    private var mandatoryExpanded = true
    /**
     * Open state of the help-tip section, toggled the same way as mandatoryExpanded.
     */
    private var helpTipExpanded = true
    private var userBankAccountId: String? = null

    /**
     * Falls back to an empty string when the argument is absent. The title then ends in a bare
     * space, and the SGD check for notices never matches.
     */
    private var fiat by argument("DEPOSIT_FIAT_TYPE") { "" }

    override var isPaddingTopStatusBar: Boolean = true
    override val layoutResourceId: Int
        get() = R.layout.fragment_match_move_request_deposit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadModules()
    }

    override fun onViewBindingCreated() {
        with(binding) {
            // takeIf keeps the id null when the key is missing, rather than taking the 0 that
            // Bundle.getInt returns by default. A stored 42 becomes "42".
            userBankAccountId = arguments?.takeIf { it.containsKey("KEY_USER_BANK_ACCOUNT_ID") }?.getInt("KEY_USER_BANK_ACCOUNT_ID")?.toString()
            vm = viewModel
            // These strings are set on the view model, which is assigned to the binding as vm just
            // above.
            viewModel.transferInfoWarning.set(getString(appR.string.deposit_transfer_info_warning))
            viewModel.noCryptoNote.set(getString(appR.string.deposit_no_crypto_note))
            viewModel.identityNote.set(getString(appR.string.deposit_identity_note))

            title.text = "${getString(appR.string.deposit)} $fiat"

            depositUpdateInfo.text = HtmlTextHelper.buildText(
                getString(appR.string.deposit_make_bank_transfer_info),
                getString(appR.string.general_only),
                false,
                true,
                Color.parseColor("#798395"),
            )

            // Each tap flips the flag and swaps the arrow icon and the value's visibility
            // together. The flag alone decides the next branch, so both must change in step.
            rlMandatory.onClick {
                if (!mandatoryExpanded) {
                    mandatoryExpanded = true
                    imExpandCollapse.setImageResource(appR.drawable.ic_up)
                    txtMandatoryValue.show()
                } else {
                    imExpandCollapse.setImageResource(appR.drawable.ic_down_new)
                    mandatoryExpanded = false
                    txtMandatoryValue.hide()
                }
            }

            // Same toggle as rlMandatory, but for the help-tip arrow and text.
            rlHelpTip.onClick {
                if (!helpTipExpanded) {
                    helpTipExpanded = true
                    binding.helpImExpandCollapse.setImageResource(appR.drawable.ic_up)
                    binding.txtHelpTipValue.show()
                } else {
                    binding.helpImExpandCollapse.setImageResource(appR.drawable.ic_down_new)
                    helpTipExpanded = false
                    binding.txtHelpTipValue.hide()
                }
            }

            btnBack.onClick {
                popBackStack()
            }
        }
    }

    /**
     * Both loads start before the observers below are attached to viewLifecycleOwner.
     */
    override fun setupViewModel() {
        with(viewModel) {
            observeBaseViewModel(this)
            loadDeposit(fiat, userBankAccountId)
            loadDepositNotices(fiat)

            depositData().observeData(viewLifecycleOwner) {
                bindDeposit(it)
            }

            // The container is cleared on every emission so that repeated notice lists do not
            // stack. For any currency other than SGD, it stays empty.
            notices().observeData(viewLifecycleOwner) { list ->
                binding.mandatoryInfoContainer.removeAllViews()
                // Notices are only shown for SGD deposits
                if (fiat == "SGD") {
                    // The fragment is passed as the last argument. As an
                    // AnnouncementView.Listener, its onTitleChanged forwards titles through
                    // emitTitle.
                    list.forEach { content ->
                        addToMandatoryInfo(
                            content,
                            activity,
                            binding.mandatoryInfoContainer,
                            null,
                            this@MatchMoveRequestDepositFragment,
                        )
                    }
                }
            }
        }
    }

    override fun onTitleChanged(title: String) {
        emitTitle(title)
    }

    /**
     * Runs on each depositData emission and passes each part of the data to its own binder.
     */
    private fun bindDeposit(data: MatchMoveDepositInfo) {
        with(binding) {
            // A null mandatoryInfo becomes empty text. Tapped links open in the web view under the
            // internal-support title.
            HtmlTextHelper.setLinkedText(txtMandatoryValue, data.mandatoryInfo.orEmpty()) { url ->
                navigateToBaseWebViewFragment(
                    getString(appR.string.general_valvirio_internal_support),
                    url,
                )
            }
            // The help-tip card hides when its content is null or empty. The !! in the else branch
            // relies on this check.
            if (data.helpTip?.content.isNullOrEmpty()) {
                cvMainHelpTip.hide()
            } else {
                cvMainHelpTip.show()
                txtHelpTipValue.bindHelpTip(data.helpTip?.content!!, true, false)
            }
            bindOriginDetail(data.originDetail)
            bindAccountDetails(data.accountDetails)
            bindGuides(data.helpTip?.guides)
        }
    }

    /**
     * Returns early on null or empty input, so recyclerView is left without a new adapter.
     */
    private fun bindAccountDetails(accountDetails: List<MatchMoveDepositItem>?) {
        if (accountDetails.isNullOrEmpty()) {
            return
        }

        val adapter = MatchMoveDepositAdapter(
            object : ItemActionListener<MatchMoveDepositItem, MatchMoveDepositItemAction> {
                override fun onItemAction(data: MatchMoveDepositItem, action: MatchMoveDepositItemAction, position: Int) {
                    val title = data.title.orEmpty()
                    when (action) {
                        MatchMoveDepositItemAction.ON_TOOLTIP_CLICK -> {
                            showDialog(title, data.tooltipContent)
                        }

                        // Copies the description, run through convertValue only when needConvert
                        // is true. A null needConvert counts as false, and a null description
                        // copies as an empty string.
                        MatchMoveDepositItemAction.ON_COPY_CLICK -> {
                            var desc = data.description.orEmpty()
                            if (data.needConvert == true) {
                                desc = convertValue(desc)
                            }
                            screenEventViewModel.copyToClipboard(title, desc)
                        }

                        // Emits the guide's title, if any, then opens the guide URL in a page
                        // titled with the item's title, not the guide's.
                        MatchMoveDepositItemAction.ON_GUIDE_CLICK -> {
                            data.guide?.title?.let { emitTitle(it) }
                            navigateToBaseWebViewFragment(title, data.guide?.url)
                        }

                        else -> Unit
                    }
                }
            },
        )

        binding.recyclerView.adapter = adapter
        // Drops items with a null or empty description and keeps the rest in their given order.
        // For example, three items of which one has no description give two rows.
        val sortedAccountDetails = accountDetails.filterNot { it.description.isNullOrEmpty() }
        adapter.updateItems(sortedAccountDetails)
    }

    /**
     * Returns early on null or empty input, so recyclerView2 gets no adapter.
     */
    private fun bindGuides(guides: List<MatchMoveNeedHelpItem>?) {
        if (guides.isNullOrEmpty()) {
            return
        }

        val adapter = MatchMoveNeedHelpAdapter(
            object : ItemActionListener<MatchMoveNeedHelpItem, BaseItemAction> {
                // Every action is handled the same way: emit the guide title, then open its URL
                // under the internal-support title.
                override fun onItemAction(data: MatchMoveNeedHelpItem, action: BaseItemAction, position: Int) {
                    data.title?.let { emitTitle(it) }
                    navigateToBaseWebViewFragment(getString(appR.string.general_valvirio_internal_support), data.url)
                }
            },
        )

        binding.recyclerView2.adapter = adapter
        adapter.updateItems(guides)
    }

    /**
     * A null originDetail leaves these views untouched. An empty description hides the origin
     * views. Otherwise the label and value are filled and the optional tooltip, guide and copy
     * parts are wired.
     */
    private fun bindOriginDetail(originDetail: MatchMoveDepositItem?) {
        originDetail?.let {
            if (originDetail.description.isNullOrEmpty()) {
                binding.txtOriginDetail.hide()
                binding.clOriginDetail.hide()
            } else {
                val title = originDetail.title.orEmpty()
                binding.originFundsLabel.text = title
                binding.originFundsDescription.text = originDetail.description

                // The info icon and click handler are added only when there is tooltip text to
                // show.
                if (originDetail.tooltipContent.isNullOrEmpty().not()) {
                    binding.originFundsLabel.setDrawables(appR.drawable.ic_help_info_small)
                    binding.originFundsLabel.onClick {
                        showDialog(title, originDetail.tooltipContent)
                    }
                }

                // The guide's title and URL are checked separately. A URL without a title still
                // gets the primary colour and click handler, even though the notice is not shown
                // by this code.
                originDetail.guide?.let { guide ->
                    if (guide.title.isNullOrEmpty().not()) {
                        binding.lineGuide.show()
                        binding.originFundsNotice.show()
                        // The !! relies on the non-empty check above. The title is rendered as
                        // HTML.
                        binding.originFundsNotice.bindHtmlText(guide.title!!)
                    }

                    if (guide.url.isNullOrEmpty().not()) {
                        binding.originFundsNotice.setTextColorRes(appR.color.valvirio_primary)
                        binding.originFundsNotice.onClick {
                            navigateToBaseWebViewFragment(title, guide.url)
                        }
                    }
                }

                // The copy button is shown only when copyable is true, and copies the same way as
                // ON_COPY_CLICK in bindAccountDetails.
                if (originDetail.copyable == true) {
                    with(binding.originFundsValueCopy) {
                        show()
                        onClick {
                            var desc = originDetail.description.orEmpty()
                            if (originDetail.needConvert == true) {
                                desc = convertValue(desc)
                            }
                            screenEventViewModel.copyToClipboard(originDetail.title.orEmpty(), desc)
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the title as a TitleEvent. The guide and help handlers call this before opening a web
     * page.
     */
    private fun emitTitle(title: String) {
        postEvent(TitleEvent(title))
    }

    /**
     * A null title is shown as an empty string, while the message is passed on unchanged.
     */
    private fun showDialog(title: String?, message: String?) {
        AppNavigator.showInfoDialog(this, title.orEmpty(), message)
    }
}
