/*
 * A bottom sheet that turns off two-factor authentication with a typed code. The view model is
 * bound to the layout. The disable button is usable only while the code field holds text, and it
 * is held off while the base class reports work in progress. When the view model's
 * mDisableTwoFactor event fires, the sheet clears the stored setup flag, shows a success message,
 * hands a CHANGE_TWO_FA result of false to the previous screen and closes. A link replaces this
 * sheet with the picture-based disable sheet.
 */
package com.valvirio.android.setuptwofa.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valvirio.R as appR
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.AppNavigator
import com.valvirio.android.onClick
import com.valvirio.android.disable
import com.valvirio.android.enable
import com.valvirio.android.requestFocusAndInputFragment
import com.valvirio.android.setuptwofa.R
import com.valvirio.android.setuptwofa.databinding.FragmentDisableTwoFactorByCodeDialogBinding
import com.valvirio.android.setuptwofa.di.getInjectFeatureModule
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

class DisableTwoFactorByCodeBottomFragment :
    BaseDialogFragment<FragmentDisableTwoFactorByCodeDialogBinding>() {
    override val layoutResourceId: Int
        get() = R.layout.fragment_disable_two_factor_by_code_dialog

    override val enableDrag2Close: Boolean
        get() = false
    override val enableFullScreen: Boolean = false
    private val mViewModel: SetupTwoFAViewModel by viewModel()

    override val dialogTitleResourceId: Int
        get() = appR.string.two_fa_disable_btn

    /**
     * Opens fully expanded rather than at the sheet's peek height.
     */
    override fun BottomSheetBehavior<View>.initBehavior() {
        state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view callback reads the lazily resolved mViewModel.
        getInjectFeatureModule()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The field takes focus and input on creation, so the keyboard is closed once the sheet
        // goes away.
        hideKeyboard()
    }

    override fun onExecuting(isExecuting: Boolean) {
        if (isExecuting) {
            binding.btnDisable2FA.disable()
        } else {
            binding.btnDisable2FA.enable()
        }
    }

    override fun onViewBindingCreated() {
        marginTop20PercentHeader()
        binding.viewModel = mViewModel

        binding.editTwoFactor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Null or empty text disables the button, and any single character enables it; no
                // length or format check is made here.
                binding.btnDisable2FA.isEnabled = !(s.isNullOrEmpty())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.txtDisableByPicture.onClick {
            // The sheet is popped before navigating, so the picture sheet replaces it rather than
            // stacking above it, and back does not return here.
            popBackStack()
            AppNavigator.navigate(
                this,
                appR.id.disableTwoFactorByPictureBottomFragment,
            )
        }

        binding.editTwoFactor.requestFocusAndInputFragment(requireActivity())

        binding.btnDisable2FA.onClick {
            mViewModel.disableTwoFactor()
            // The button is disabled at once on tap; it comes back through onExecuting(false) or
            // the next text change.
            binding.btnDisable2FA.disable()
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(mViewModel)
        mViewModel.mDisableTwoFactor.observeEvent(this) {
            val title = getString(appR.string.two_fa_disabled_success_title)
            val content = getString(appR.string.two_fa_disabled_success_content)
            // The flag is stored before the result is sent, so the previous screen already sees
            // two-factor as off.
            AppPreferences.put("Has_setup_two_factor", false)
            screenEventViewModel.showMessage(content, title)
            setNavigationResult("CHANGE_TWO_FA", false)
            popBackStack()
        }
    }
}
