/*
 * Lets the user edit a saved receive address. onAttach reads the ReceiveAddressDetails from the
 * arguments, and onViewBindingCreated needs them to fill the input, so they must be set first.
 * Each text change is validated through the view model, and Save sends the edited text to it. The
 * view model's result LiveData calls handleResult, which on success closes the dialog, shows a
 * snackbar and updates the details. The view model is stored in the receive graph's back stack
 * entry, so screens in that graph get the same instance.
 */
package com.valvirio.android.trading.ui.receive.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import com.valvirio.R as appR
import com.valvirio.android.AddressValidator
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.ClipboardHelper
import com.valvirio.android.DialogEditReceiveAddressBinding
import com.valvirio.android.KeyboardUtils
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.android.ReceiveAddressDetails
import com.valvirio.android.ReceiveAddressViewModel
import com.valvirio.android.Resource
import com.valvirio.android.ScopeProvider
import com.valvirio.android.ViewModelResolver
import com.valvirio.android.onClick
import com.valvirio.trading.R

class EditReceiveAddressDialog : BaseDialogFragment<DialogEditReceiveAddressBinding>() {

    override val enableFullScreen = false

    override val dialogTitleResourceId: Int
        get() = appR.string.receive_text_edit_address_label

    override val layoutResourceId: Int
        get() = R.layout.dialog_edit_receive_address

    companion object {
        /**
         * ReceiveAddressDetails must be Parcelable, because onAttach reads it back with
         * getParcelable under this same key.
         */
        fun createArguments(receiveAddressDetails: ReceiveAddressDetails): Bundle {
            return bundleOf("KEY_RECEIVE_ADDRESS_DETAILS" to receiveAddressDetails)
        }
    }

    private lateinit var receiveAddressDetails: ReceiveAddressDetails

    /**
     * This is lazy so the nav controller is looked up only on first use, when the dialog is
     * already in a nav host; getBackStackEntry throws if receive_graph is not on the back stack.
     */
    private val receiveGraphEntry by lazy {
        NavHostFragment.findNavController(this)
            .getBackStackEntry(appR.id.receive_graph)
    }
    private val viewModel: ReceiveAddressViewModel by run {
        // The view model is stored in the receive graph's back stack entry; the scope is resolved up front
        val scope = ScopeProvider.scopeOf(this)
        // Both the store and the factory come from the graph entry, so the instance outlives this
        // dialog and lasts as long as that entry.
        createViewModelLazy(
            ReceiveAddressViewModel::class,
            { receiveGraphEntry.viewModelStore },
            factoryProducer = {
                ViewModelResolver.resolve(
                    receiveGraphEntry,
                    ReceiveAddressViewModel::class,
                    null,
                    null,
                    null,
                    scope,
                )
            },
        )
    }

    /**
     * The snackbar is anchored to the parent fragment's view so it is shown on the screen beneath
     * this dialog.
     */
    private fun notifyAddressUpdated() {
        popBackStack()
        ClipboardHelper.showSnackbar(requireContext(), requireParentFragment().requireView(),
            resources.getString(appR.string.receive_text_notify_address_updated))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the argument is missing or null, the dialog pops itself instead of assigning the
        // details.
        arguments?.getParcelable<ReceiveAddressDetails>("KEY_RECEIVE_ADDRESS_DETAILS")?.let {
            receiveAddressDetails = it
        } ?: popBackStack()
    }

    override fun setupViewModel() {
        // Tying the observer to viewLifecycleOwner stops callbacks once the dialog's view is
        // destroyed.
        viewModel.resultLiveData().observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    override fun onViewBindingCreated() {
        calculatorPeckHeight()
        binding.run {
            KeyboardUtils.setupClearAction(etAddress) {
                etAddress.setText(null)
            }

            etAddress.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    /* no-op */
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    /* no-op */
                }

                // Every edit validates again: an Invalid result shows its message, resolved with
                // the context, on the input layout, and any other result clears the error.
                override fun afterTextChanged(s: Editable?) {
                    val result = viewModel.validateAddress(s)
                    if (result is AddressValidator.Result.Invalid) {
                        tilAddress.error = result.message().invoke(requireContext())
                    } else {
                        tilAddress.error = null
                    }
                }
            })

            // Setting the text fires afterTextChanged, so the starting address is validated at
            // once.
            etAddress.setText(receiveAddressDetails.address.ifEmpty { "" })
            // This puts the cursor after the last character; for a 34-character address the
            // selection is 34.
            etAddress.setSelection((etAddress.text?.toString() ?: "").length)

            btSave.onClick {
                // Null text is saved as an empty string.
                viewModel.saveAddress(receiveAddressDetails, etAddress.text?.toString() ?: "")
            }
        }
    }

    private fun handleResult(result: Resource<*>) {
        // The executing flag is passed on for every emission, so the loading state is cleared on
        // success and on error too.
        onExecuting(result.isExecuting())
        if (result is Resource.Success) {
            notifyAddressUpdated()
            // The cast throws if the success data is not ReceiveAddressDetails.
            viewModel.updateDetails(result.data() as ReceiveAddressDetails)
        } else if (result is Resource.Error) {
            // A null error message is shown as an empty string.
            onError(result.error().code(), result.error().message() ?: "")
        }
    }
}
