/*
 * Shows the supported banks in a full-screen dialog, marks the bank named in the arguments, and
 * returns the tapped bank to the previous screen. Banks come from the host activity's shared list
 * when it is non-empty, otherwise from a fetch for SGD. Either source calls populateBankList,
 * which builds a new adapter each time. Search text held by the empty-state view model filters
 * that adapter, and the adapter writes empty search results back into the same view model.
 */
package com.valvirio.android.wallet.ui.xfer

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valvirio.android.AppInitializer2
import com.valvirio.android.BankAdapter
import com.valvirio.android.BankItem
import com.valvirio.android.BankViewModel
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.EmptyGeneralViewModel
import com.valvirio.android.ItemActionListener
import com.valvirio.android.SharedViewModel
import com.valvirio.android.XfersSupportedBankBinding
import com.valvirio.android.onClick
import com.valvirio.android.launchDelayed
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.views.common.BaseItemAction
import org.koin.androidx.viewmodel.ext.android.viewModel

class XfersSupportedBankBottomFragment :
    BaseDialogFragment<XfersSupportedBankBinding>() {
    override val enableFullScreen: Boolean = true

    var bankItems: ArrayList<BankItem>? = null
    var bankAdapter: BankAdapter? = null

    override val layoutResourceId: Int
        get() = com.valvirio.wallet.R.layout.fragment_xfers_supported_bank_dialog

    override val dialogTitleResourceId: Int
        get() = com.valvirio.R.string.select_bank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer2.initialize()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideKeyboard()
    }

    val bankViewModel by viewModel<BankViewModel>()
    val mEmptyGeneralViewModel by viewModel<EmptyGeneralViewModel>()
    /**
     * Null when the host is not CHMainActivity; then no shared-list observer is added and
     * fetchBanks is never called from this fragment.
     */
    val mSharedViewModel: SharedViewModel? by lazy {
        (activity as? CHMainActivity)?.transactionViewModel
    }

    fun populateBankList() {
        // Mark the bank passed in the arguments as the selected one
        val bankName = arguments?.getString("BANK_NAME", "") ?: ""
        // With an empty name, isMatched flags keep whatever values the items already had.
        if (bankName.isNotEmpty()) {
            // Each flag is overwritten, so every item with an equal name is marked and all others
            // are cleared.
            bankItems?.forEachIndexed { index, bankItem ->
                bankItems?.get(index)?.isMatched = bankItem.name == bankName
            }
        }

        bankAdapter = BankAdapter(
            itemActionListener = object : ItemActionListener<BankItem, BaseItemAction> {
                override fun onItemAction(data: BankItem, action: BaseItemAction, position: Int) {
                    // The result and pop wait 200 ms in the view's lifecycle scope.
                    viewLifecycleOwner.lifecycleScope.launchDelayed(200L) {
                        setNavigationResult("SUPPORTED_BANK_RESULT", data)
                        popBackStack()
                    }
                }
            },
        )
        binding.rvBanks.setAdapter(bankAdapter)
        // A null list is shown as an empty one.
        bankAdapter?.initListSupportedBank(bankItems ?: ArrayList())
        bankAdapter?.setEmptySearch {
            mEmptyGeneralViewModel.isEmptyList().value = it
        }
    }

    override fun onViewBindingCreated() {
        val binding = binding
        binding.rlClearSearch.onClick {
            binding.edtSearch.text?.clear()
        }
    }

    override fun setupViewModel() {
        binding.setViewModel(mEmptyGeneralViewModel)

        mSharedViewModel?.sharedBankList()?.observe(this) {
            // Shared banks take priority; the fetch's result arrives through the bankList observer
            // below.
            if (!it.banks().isNullOrEmpty()) {
                bankItems = it.banks()
                populateBankList()
            } else {
                bankViewModel.fetchBanks(currentCurrency = "SGD")
            }
        }

        bankViewModel.bankList().observe(this) {
            // The adapter's empty-search callback may later overwrite this flag.
            mEmptyGeneralViewModel.isEmptyList().value = it.isEmpty()
            bankItems = it
            populateBankList()
        }

        mEmptyGeneralViewModel.searchQuery().observe(this.viewLifecycleOwner) {
            // A null query skips filtering and leaves the previous filter in place.
            bankAdapter?.filter?.filter(it ?: return@observe)
        }
    }
}
