/*
 * Shows bank-transfer instructions for a fiat deposit. Once the view binding exists, it reads
 * currency info from Koin, asks the view model for deposit details, and wires the copy views and
 * two expand/collapse toggles. setupViewModel observes the response, and renderBankDetails
 * inflates one row per bank entry into a container. Each row shows optional fields only when they
 * have values; the notes are joined as HTML and the deposit code is filled in. Clicks on the copy
 * views only report the shown text through screenEventViewModel.trackEvent.
 */
package com.valvirio.android.wallet.ui.deposit

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valvirio.android.AppContainer
import com.valvirio.android.AppInitializer2
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.FiatDepositInfo
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.AppPreferences
import com.valvirio.android.PriceFormatter
import com.valvirio.android.BankAccountHolder
import com.valvirio.android.RequestDepositToBankBinding
import com.valvirio.android.RequestDepositToBankViewModel
import com.valvirio.android.hide
import com.valvirio.android.normalizeDecimal
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.wallet.R
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RequestDepositToBankFragment : BaseFragment2<RequestDepositToBankBinding>() {
    val viewModel: RequestDepositToBankViewModel by viewModel()

    override val titleResId: Int = com.valvirio.R.string.deposit_to_valvirio
    override val layoutResourceId = R.layout.activity_request_deposit_to_bank

    /**
     * Set in onViewBindingCreated and read again in renderBankDetails for the unit, so rendering
     * depends on that assignment having run; when it is null, the unit falls back to an empty
     * string.
     */
    private var depositInfo: CurrencyInfo? = null

    /**
     * Both flags start true, so the first tap on either toggle takes the else branch and collapses
     * its text.
     */
    private var importanceNoteExpanded = true
    private var helpTipExpanded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer2.initialize()
    }

    override fun onViewBindingCreated() {
        // The value is looked up under the preferences qualifier. A null result leaves depositInfo
        // null, and the unit and code below become empty strings.
        depositInfo = AppContainer.koin().get(qualifier = AppPreferences.preferencesQualifier())
        val depositUnit = depositInfo?.unit ?: ""
        val depositCode = depositInfo?.code ?: ""


        // The result comes back through depositToBankResponse, which setupViewModel observes;
        // nothing is rendered directly here.
        viewModel.requestDepositToBank(depositUnit, depositCode)

        binding.copyDepositCodeButton.setOnClickListener {
            screenEventViewModel.trackEvent("depositCode", binding.depositCodeText.text.toString())
        }

        // Each tap flips the flag and keeps the icon in step: ic_up with the text shown when
        // expanded, ic_down_new with the text hidden when collapsed.
        binding.importanceNoteToggle.setOnClickListener {
            if (!importanceNoteExpanded) {
                importanceNoteExpanded = true
                binding.importanceNoteIcon.setImageResource(com.valvirio.R.drawable.ic_up)
                binding.txtImportanceNoteValue.show()
            } else {
                binding.importanceNoteIcon.setImageResource(com.valvirio.R.drawable.ic_down_new)
                importanceNoteExpanded = false
                binding.txtImportanceNoteValue.hide()
            }
        }

        binding.helpTipToggle.setOnClickListener {
            if (!helpTipExpanded) {
                helpTipExpanded = true
                binding.helpTipIcon.setImageResource(com.valvirio.R.drawable.ic_up)
                binding.txtHelpTipValue.show()
            } else {
                binding.helpTipIcon.setImageResource(com.valvirio.R.drawable.ic_down_new)
                helpTipExpanded = false
                binding.txtHelpTipValue.hide()
            }
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        // The observer is bound to the fragment's lifecycle, and every emission runs
        // renderBankDetails again.
        viewModel.depositToBankResponse.observe(this, {
            renderBankDetails(it)
        })

    }

    private fun renderBankDetails(requestDepositToBankResponse: FiatDepositInfo) {

        // On an empty bank list the method returns early. The notes are never rendered, the
        // importance note only turns red, and depositCodeText is left unset.
        if (requestDepositToBankResponse.banks.isEmpty()) {
            binding.bankSection.visibility = View.GONE
            binding.txtImportanceNoteValue.setTextColor(getColorById(com.valvirio.R.color.sell_red))
            return
        } else {
            binding.bankSection.visibility = View.VISIBLE

            // Rows are only ever added and the container is never cleared, so a second emission
            // appends a second set of rows after the first.
            requestDepositToBankResponse.banks.forEach {
                // Rows that fail to inflate are skipped
                val bankDetailRow: View =
                    layoutInflater.inflate(R.layout.row_normal_bank_deposit, binding.bankDetailsContainer, false)
                        ?: return@forEach
                // Every lookup uses !!, so a row layout missing any of these ids throws a
                // NullPointerException while rendering.
                val bankTextView = bankDetailRow.findViewById<TextView>(R.id.bank_tv)!!
                val bankBeneficiaryTextView: TextView = bankDetailRow.findViewById(R.id.bank_beneficiary_tv)!!
                val accountNumberTextView: TextView = bankDetailRow.findViewById(R.id.account_number_tv)!!
                val commentForRecipientTextView: TextView = bankDetailRow.findViewById(R.id.comment_for_recipient_tv)!!
                val depositLimitTextView: TextView = bankDetailRow.findViewById(R.id.deposit_limit_tv)!!
                val commentForRecipientCopyImageView: TextView =
                    bankDetailRow.findViewById(R.id.comment_for_recipient_copy)!!
                val accountNumberCopyImageView: TextView = bankDetailRow.findViewById(R.id.account_number_copy)!!

                commentForRecipientCopyImageView.onClick {
                    screenEventViewModel.trackEvent(
                        "cmtForRecipient",
                        commentForRecipientTextView.text.toString()
                    )
                }

                accountNumberCopyImageView.onClick {
                    screenEventViewModel.trackEvent(
                        "accNo",
                        accountNumberTextView.text.toString()
                    )
                }

                // Entries are read as map entries, and the cast throws ClassCastException if a
                // value is not a BankAccountHolder.
                val bank = it.value as BankAccountHolder
                // With null details, the row is still added with its text left as inflated, and
                // its copy clicks still report that text.
                bank.details?.let {
                    bankTextView.text = it.bankName
                    bankBeneficiaryTextView.text = it.beneficiaryName
                    accountNumberTextView.text = it.accountNumber
                    // Every row shows the same response-level deposit code as the comment for the
                    // recipient.
                    commentForRecipientTextView.text = requestDepositToBankResponse.depositCode
                    // A null daily maximum is formatted as "0". The unit is appended directly
                    // after the formatted amount with no separator, so unit "USD" ends the text
                    // with "USD".
                    depositLimitTextView.text = StringBuilder().append(
                        PriceFormatter.format(
                            it.dailyMaxDepositAmount?.toPlainString() ?: "0",
                            depositInfo?.unit ?: "",
                            (depositInfo?.unit ?: "").normalizeDecimal()
                        )
                    ).append(depositInfo?.unit ?: "")
                        .toString()

                    // Each optional block makes its container visible only for a non-empty value.
                    // Otherwise the container keeps the visibility it was inflated with.
                    if (!it.swiftCode.isNullOrEmpty()) {
                        val txtSwiftCodeValue = bankDetailRow.findViewById<TextView>(R.id.txtSwiftCodeValue)!!
                        val llSwiftCode = bankDetailRow.findViewById<LinearLayout>(R.id.llSwiftCode)!!
                        llSwiftCode.show()
                        txtSwiftCodeValue.text = it.swiftCode

                    }
                    if (!it.accountAddress.isNullOrEmpty()) {
                        val txtAccountAddressValue = bankDetailRow.findViewById<TextView>(R.id.txtAccountAddressValue)!!
                        val llAccountAddress = bankDetailRow.findViewById<LinearLayout>(R.id.llAccountAddress)!!
                        llAccountAddress.show()
                        txtAccountAddressValue.text = it.accountAddress

                    }
                    if (!it.bankAddress.isNullOrEmpty()) {
                        val txtBankAddressValue = bankDetailRow.findViewById<TextView>(R.id.txtBankAddressValue)!!
                        val llBankAddress = bankDetailRow.findViewById<LinearLayout>(R.id.llBankAddress)!!
                        llBankAddress.show()
                        txtBankAddressValue.text = it.bankAddress

                    }
                    if (!it.routingAbaNumber.isNullOrEmpty()) {
                        val txtRoutingABANumberValue =
                            bankDetailRow.findViewById<TextView>(R.id.txtRoutingABANumberValue)!!
                        val llRoutingABANumber = bankDetailRow.findViewById<LinearLayout>(R.id.llRoutingABANumber)!!
                        llRoutingABANumber.show()
                        txtRoutingABANumberValue.text = it.routingAbaNumber

                    }
                }
                binding.bankDetailsContainer.addView(bankDetailRow)
            }
            // Each note is followed by two HTML line breaks, so notes "A" and "B" give
            // "A<br><br>B<br><br>". Null notes give an empty string.
            val noteBuilder = StringBuffer()
            requestDepositToBankResponse.notes?.forEach {
                noteBuilder.append(it).append("<br><br>")
            }
            HtmlTextHelper.setHtmlText(binding.txtImportanceNoteValue, noteBuilder.toString())
        }

        // Reached only when at least one bank was listed, because the empty case returns before
        // this line.
        binding.depositCodeText.text = requestDepositToBankResponse.depositCode
    }
}
