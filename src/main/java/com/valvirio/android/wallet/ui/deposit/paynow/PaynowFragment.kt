/*
 * Shows the PayNow deposit screen. It loads deposit details for a fiat currency and optional bank
 * account, then binds the QR code, account name, UEN and deposit code, with copy buttons for the
 * last two. Saving the QR template as an image first stores the template view in
 * PermissionViewModel and then goes through a storage-permission check. The permission result and
 * the save result flow back through that view model, whose save result drives the success or error
 * messages.
 */
package com.valvirio.android.wallet.ui.deposit.paynow

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.valvirio.R as appR
import com.valvirio.android.AppNavigator
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseFragment
import com.valvirio.android.ClipboardHelper
import com.valvirio.android.Debouncer
import com.valvirio.android.DepositCodeWarningDialog
import com.valvirio.android.DepositMethodViewModel
import com.valvirio.android.FragmentPaynowBinding
import com.valvirio.android.InsufficientStorageException
import com.valvirio.android.PaynowDetails
import com.valvirio.android.PermissionViewModel
import com.valvirio.android.Resource
import com.valvirio.android.copyText
import com.valvirio.android.loadQrCode
import com.valvirio.android.onFragmentCreated
import com.valvirio.android.setHtmlText
import com.valvirio.android.onClick
import com.valvirio.wallet.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaynowFragment: BaseFragment<FragmentPaynowBinding, DepositMethodViewModel>() {
    override val layoutResourceId: Int = R.layout.fragment_paynow
    override val mViewModel: DepositMethodViewModel by viewModel()
    private val permissionViewModel: PermissionViewModel by viewModel()
    /**
     * Registered in onAttach; calling requestStoragePermission before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private var userBankAccountId: String? = null
    override val denyRunningUserAccess: Boolean = false
    /**
     * Replaced from the arguments in onViewBindingCreated, with "SGD" used when no currency is
     * passed.
     */
    private var depositFiatType: String = "SGD"

    /**
     * This is left empty because all observation is set up in the no-argument setupViewModel
     * below.
     */
    override fun DepositMethodViewModel.setupViewModel() = Unit

    override fun setupViewModel() {
        mViewModel.apply {
            loadDetails(
                fiatCurrency = depositFiatType,
                userBankAccountId = userBankAccountId,
            )
            // Each emission rebinds every view and re-installs the copy and save click handlers,
            // so those handlers always use the latest details.
            paynowDetails().observe(viewLifecycleOwner) { paynowDetails ->
                bindPaynowDetails(paynowDetails)
            }
        }
        // Only Success and Exception produce feedback; any other Resource state is ignored.
        permissionViewModel.saveResult().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> showSavedToast()
                is Resource.Exception -> showSaveError(result.exception)
                else -> Unit
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity result launchers must be registered before the fragment is started, and
        // onAttach runs early enough. The granted flag goes straight to the view model, which
        // holds the template set by saveTemplateFrom.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            permissionViewModel.updatePermission(permissionGranted)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    override fun onViewBindingCreated() {
        // takeIf keeps a missing key as null rather than the 0 that getInt would return. For
        // example, an argument of 42 becomes "42", and an absent key becomes null.
        userBankAccountId = arguments?.takeIf { it.containsKey(KEY_USER_BANK_ACCOUNT_ID) }?.getInt(KEY_USER_BANK_ACCOUNT_ID)?.toString()
        depositFiatType = arguments?.getString(DEPOSIT_FIAT_TYPE) ?: "SGD"
        // Passing lifecycleScope ties the 500 ms debounced warning dialog to this fragment's
        // lifecycle.
        Debouncer.debounceOnClick(delay = 500L, coroutineScope = this.lifecycleScope) {
            showDepositCodeWarningDialog()
        }
    }

    override fun FragmentPaynowBinding.initViews() {
        apply {
            ibBack.onClick {
                popBackStack()
            }
            btnComplete.onClick {
                screenEventViewModel.emitScreenEvent()
            }

            ibHelp.onClick {
                navigateToBaseWebViewFragment(
                    title = getString(R.string.paynow_deposit_text_menu_title),
                    url = getString(R.string.new_paynow_text_help_url)
                )
            }
        }

        tvTitle.setHtmlText(getString(R.string.new_paynow_deposit_text_description))
        tvWarning.setHtmlText(getString(R.string.new_paynow_deposit_text_warning))
    }

    private fun showSaveError(throwable: Throwable) {
        // Out of storage gets its own message, and every other failure falls back to the generic
        // cannot-save message.
        val errorRes = when (throwable) {
            is InsufficientStorageException -> appR.string.receive_text_insufficient_storage_error
            else -> appR.string.receive_text_can_not_save_qr_code_error
        }
        ClipboardHelper.showError(
            requireContext(),
            binding.root,
            getString(errorRes)
        )
    }

    private fun bindPaynowDetails(details: PaynowDetails){
        binding.apply {
            ivQR.loadQrCode(
                address = details.qrContent(),
                foregroundColor = getString(R.color.cl_paynow_qr)
            )
            tvAccountName.text = details.accountName()
            tvUen.text = details.uen()
            tvDepositCode.text = details.depositCode()
            btnCopyUEN.onClick {
                copyToClipboard(
                    key = getString(R.string.paynow_deposit_copy_uen_title),
                    content = details.uen()
                )
            }
            btnCopyDepositCode.onClick {
                copyToClipboard(
                    key = getString(R.string.paynow_deposit_copy_deposit_code_title),
                    content = details.depositCode()
                )
            }
            // The saved image is taken from qrCodeSavingTemplate, which is bound to the same
            // details on the next line.
            btnSaveAsImage.onClick {
                saveTemplateFrom(qrCodeSavingTemplate)
            }
            qrCodeSavingTemplate.bind(details)
        }
    }

    /**
     * Copies the content under the given label, then shows a confirmation that uses the label as
     * its text.
     */
    private fun copyToClipboard(key: String, content: String) {
        requireActivity().copyText(key, content)
        ClipboardHelper.copy(
            requireContext(),
            binding.root,
            key
        )
    }

    private fun showDepositCodeWarningDialog() {
        DepositCodeWarningDialog()
            .show(childFragmentManager, "DepositCodeWarningDialog")
    }

    private fun showSavedToast() {
        ClipboardHelper.showSuccess(
            requireContext(),
            binding.root,
            getString(appR.string.receive_text_saved_qr_code)
        )
    }

    /**
     * The template is stored first so that any later permission result has a view to save. If
     * permission is granted, saving goes ahead. If it was never requested, or was requested and a
     * rationale is now shown, the system prompt is launched. If it was requested and no rationale
     * is shown, the user is sent to the explanatory dialog instead.
     */
    private fun saveTemplateFrom(qrTemplate: View) {
        permissionViewModel.setTemplate(qrTemplate)
        when {
            this.isStoragePermissionGranted() -> {
                permissionViewModel.updatePermission(true)
            }

            !checkStoragePermission() -> {
                requestStoragePermission()
            }

            checkStoragePermission() && shouldShowStorageRationale() -> {
                requestStoragePermission()
            }

            else -> {
                navigateToStoragePermissionDialog()
            }
        }
    }

    fun checkStoragePermission(): Boolean {
        // This reports whether the permission was ever requested before, as recorded in
        // AppPreferences, and not whether it was granted.
        return AppPreferences.hasBeenRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun shouldShowStorageRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun markStoragePermissionRequested() {
        AppPreferences.markRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun requestStoragePermission() {
        // The request is marked as made when the prompt is launched, not when the user answers it.
        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        markStoragePermissionRequested()
    }

    fun isStoragePermissionGranted(): Boolean {
        // On Android 10 (Q) and above this counts as granted without asking; on Android 9, for
        // example, the real runtime permission is checked.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun navigateToStoragePermissionDialog() {
        AppNavigator.navigate(this, appR.id.dialogRequestStoragePermission)
    }

    companion object {
        /**
         * These are the argument keys read in onViewBindingCreated: an Int bank account id and a
         * String currency code.
         */
        const val KEY_USER_BANK_ACCOUNT_ID = "KEY_USER_BANK_ACCOUNT_ID"
        const val DEPOSIT_FIAT_TYPE = "DEPOSIT_FIAT_TYPE"
    }
}
