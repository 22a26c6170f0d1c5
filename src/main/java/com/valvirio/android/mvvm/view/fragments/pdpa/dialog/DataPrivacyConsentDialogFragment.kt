/*
 * Shows the data privacy consent form and keeps the email and phone consent choices in app
 * preferences. When the view is bound it marks consent as shown and ticks each checkbox from its
 * cached value. Confirm stores both choices, sends them to the view model as a consent update and
 * closes the screen. The private read extension picks the preference getter from the requested
 * type.
 */
package com.valvirio.android.mvvm.view.fragments.pdpa.dialog

import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ConsentUpdateEvent
import com.valvirio.android.DialogDataPrivacyConsentFormBinding
import com.valvirio.android.UserInfoViewModel
import com.valvirio.android.setHtmlText
import com.valvirio.android.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class DataPrivacyConsentDialogFragment : BaseBindingFragment<DialogDataPrivacyConsentFormBinding>() {

    override val layoutResourceId: Int = R.layout.dialog_data_privacy_consent_form

    override var isPaddingTopStatusBar: Boolean = true

    private val pdpaViewModel: UserInfoViewModel by viewModel()


    override fun setupViewModel() {
        // Do nothing
    }

    override fun onViewBindingCreated() {
        // Set as soon as the form is bound, so closing with the cancel icon still counts as shown.
        AppConfig.setConsentShown(true)
        with(binding) {
            tvDescription.setHtmlText(getString(R.string.pdpa_policy_text_description))
            ivCancel.onClick { popBackStack() }
            // A missing key reads as unchecked, because read asks getBoolean for false by default.
            cbEmail.isChecked = AppPreferences.read<Boolean>("CACHED_PDPA_EMAIL") ?: false
            cbPhone.isChecked = AppPreferences.read<Boolean>("CACHED_PDPA_PHONE") ?: false

            btnConfirm.onClick {
                AppPreferences.put("CACHED_PDPA_EMAIL", cbEmail.isChecked)
                AppPreferences.put("CACHED_PDPA_PHONE", cbPhone.isChecked)

                // The flags are read back from preferences, so the event carries the values that
                // were just stored.
                pdpaViewModel.updateConsent(ConsentUpdateEvent(
                    AppPreferences.read<Boolean>("CACHED_PDPA_EMAIL") ?: false,
                    AppPreferences.read<Boolean>("CACHED_PDPA_PHONE") ?: false,
                ))
                popBackStack()
            }
        }
    }

}

// Reads a stored preference with the getter that matches the requested type.
private inline fun <reified T> AppPreferences.read(key: String): T? = when (T::class) {
    // Only String can come back null for a missing key; Boolean, Int and Long fall back to false,
    // 0 and 0L, and any other type always yields null.
    String::class -> preferences.getString(key, null) as T?
    Boolean::class -> preferences.getBoolean(key, false) as T?
    Int::class -> preferences.getInt(key, 0) as T?
    Long::class -> preferences.getLong(key, 0L) as T?
    else -> null
}
