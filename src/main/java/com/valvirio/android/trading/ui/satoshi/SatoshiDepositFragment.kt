/*
 * Shows the deposit details held in a SatoshiVerifyData argument, lets the user copy the address,
 * amount and destination tag, and asks for confirmation before moving on to the result screen.
 * onViewBindingCreated binds that argument into the layout and wires every click. From then on the
 * binding's data is the shared state read by the copy handlers, the back logic, the confirm dialog
 * and the destination tag observer. The view model's destinationTag LiveData supplies a fallback
 * label. Confirming posts a tracking event, closes the dialog and navigates on, passing the same
 * data under "SATOSHI_DATA".
 */
package com.valvirio.android.trading.ui.satoshi

import android.content.Context
import androidx.core.os.bundleOf
import com.valvirio.R as appR
import com.valvirio.trading.R
import com.valvirio.android.AnalyticsConstants
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.AppNavigator
import com.valvirio.android.AskedQuestionDialog
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ClipboardHelper
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.DialogHost
import com.valvirio.android.EventBus
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.InstructionViewModel
import com.valvirio.android.SatoshiVerifyData
import com.valvirio.android.TrackVerifyAction
import com.valvirio.android.FragmentSatoshiDepositNewBinding
import com.valvirio.android.onClick
import com.valvirio.android.show
import org.koin.androidx.viewmodel.ext.android.viewModel

class SatoshiDepositFragment : BaseBindingFragment<FragmentSatoshiDepositNewBinding>(),
    DialogHost {

    val viewModel: InstructionViewModel by viewModel()

    override fun setupViewModel() {
        viewModel.destinationTag().observe(viewLifecycleOwner) {
            updateDestinationTagView(it)
        }
    }

    fun sendDepositEvent() {
        // With no data bound, no event is posted; any null field is sent as an empty string.
        val vm = binding.getData() ?: return
        EventBus.post(TrackVerifyAction(
            vm.asset().orEmpty(),
            vm.fee().orEmpty(),
            vm.network().orEmpty(),
            AnalyticsConstants.DestinationKeys.satoshiDeposit())
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AnalyticsInit.init()
    }

    /**
     * Always returns true, so the back press counts as handled. When the data is flagged
     * isFromInstruction, one entry is popped. Otherwise, including when no data is bound, the
     * stack pops back to satoshiInstructionFragment and keeps it, because the inclusive flag is
     * false.
     */
    override fun onCustomBackPresses(): Boolean {
        val verifyData = binding.getData()
        verifyData?.let {
            if (it.isFromInstruction()) {
                popBackStack()
                return true
            }
        }
        popBackStack(appR.id.satoshiInstructionFragment, false)
        return true
    }

    override fun onViewBindingCreated() {
        // When the argument is missing, nothing is bound, and later handlers fall back to empty
        // strings or skip their work.
        arguments?.getParcelable<SatoshiVerifyData>("SATOSHI_DATA")?.let {
            binding.setData(it)
        }
        setupClickListeners()
    }

    fun setupClickListeners() {
        with(binding) {
            txtToAddressCopy.onClick {
                val addressTitleStr = getString(appR.string.general_text_the_address)
                copyToClipboard(addressTitleStr, getData()?.address().orEmpty())
            }

            txtSendAmountCopy.onClick {
                val amountTitleStr = getString(appR.string.general_text_the_amount)
                copyToClipboard(amountTitleStr, getData()?.amount().orEmpty())
            }

            txtDestinationTagCopy.onClick {
                // The shown label text becomes the copy key, so the copied message uses the
                // fallback label whenever updateDestinationTagView has set one.
                copyToClipboard(txtDestinationTag.text.toString(), getData()?.destinationTag().orEmpty())
            }

            imgSatoshiTestGuide.onClick {
                AskedQuestionDialog.newInstance("satoshi_test")
                    .show(childFragmentManager, "ParentAskedQuestionDialog")
            }

            imgBack.onClick { onCustomBackPresses() }

            txtChangeCurrency.onClick { popBackStack() }

            btnNext.onClick { showConfirmDialog() }

            txtSendAmountTitle.onClick {
                val networkFeeTitle = getString(appR.string.stablecoin_network_fee)
                val networkFeeDesc = getString(R.string.travel_rule_text_satoshi_test_deposit_send_amount_tooltip)

                AppNavigator.showInfoDialog(this@SatoshiDepositFragment, networkFeeTitle, networkFeeDesc, false)
            }
        }
    }

    /**
     * Copying is skipped when rootActivity is null, but the copied message is still shown with the
     * key.
     */
    fun copyToClipboard(key: String, value: String) {
        rootActivity?.let { ImageBindingAdapter.copyText(it, key, value) }
        ClipboardHelper.showCopied(context, binding.root, key)
    }

    fun showConfirmDialog() {
        val context = binding.root.context
        ConfirmDialog.build {
            setTitle(context.getString(R.string.travel_rule_text_satoshi_test_deposit_confirm_title))
            setMessage(context.getString(R.string.travel_rule_text_satoshi_test_deposit_confirm_content))
            setNegativeText(context.getString(appR.string.general_btn_not_yet))
            setOnNegativeClick { dismissAllowingStateLoss() }
            setPositiveText(context.getString(appR.string.general_btn_yes_i_confirm))
            setOnPositiveClick {
                // The event is sent before the dialog closes and the screen navigates, while the
                // binding still holds the data it reads.
                sendDepositEvent()
                dismissAllowingStateLoss()
                navigateToWithoutAnimation(
                    appR.id.satoshiVerifyResultFragment,
                    bundleOf("SATOSHI_DATA" to this@SatoshiDepositFragment.binding.getData()),
                    appR.id.satoshiInstructionFragment
                )
            }
        }.show(childFragmentManager, "SimpleFragmentDialog")
    }

    /**
     * With both a tag and a tag label, the section is shown with the layout's own label. With a
     * tag but no label, a non-empty fallback replaces the label text and the section is shown; for
     * example, tag "123", label null and fallback "Memo" show "Memo". In every other case,
     * including when no data is bound yet, the visibility is left unchanged.
     */
    fun updateDestinationTagView(destinationTagFirebaseBackUp: String?) {
        binding.getData()?.let {
            if (!it.destinationTag().isNullOrEmpty() && !it.tagLabel().isNullOrEmpty()) {
                binding.clDestinationTag.show()
            } else if (!it.destinationTag().isNullOrEmpty() && it.tagLabel().isNullOrEmpty()
                && !destinationTagFirebaseBackUp.isNullOrEmpty()) {
                // No tag label in the data: use the fallback text for the label instead
                binding.txtDestinationTag.text = destinationTagFirebaseBackUp
                binding.clDestinationTag.show()
            }
        }
    }

    override val layoutResourceId get(): Int = R.layout.fragment_satoshi_deposit_new
}
