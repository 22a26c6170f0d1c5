/*
 * Shows two consent switches, email and phone, kept in two cached preferences and sent through the
 * view model. Each toggle restarts one shared debounce job that, after 500 ms, writes both values
 * to the cache and emits a consent update. Reloading the switches detaches their listeners first
 * so setting them in code sends nothing, and skips the cached values while a save is pending.
 * Reloads happen when the view is bound and again on every user info update.
 */
package com.valvirio.android.mvvm.view.fragments.pdpa

import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ConsentUpdateEvent
import com.valvirio.android.DialogHost
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.PrivacyConsentBinding
import com.valvirio.android.UserInfoViewModel
import com.valvirio.android.onClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DataPrivacyConsentFragment :
    BaseBindingFragment<PrivacyConsentBinding>(),
    DialogHost {

    /**
     * Pending debounced save; null until the first toggle, and reused by every later toggle.
     */
    private var job: Job? = null
    private var paddingTopEnabled: Boolean = true
    private val layoutResId = R.layout.fragment_data_privacy_consent

    private val viewModel: UserInfoViewModel by viewModel()

    private fun setupBackButton() {
        binding.ivBack.onClick {
            popBackStack()
        }
    }

    private fun openPrivacyPolicy() {
        // The privacy policy page path is appended directly to the environment's web base URL.
        val webUrl = EnvironmentConfig.current.webUrl + "pp?mobile=true"
        val title = resources.getString(R.string.privacy_policy)
        navigateToBaseWebViewFragment(title, webUrl)
    }

    private fun loadConsentState() {
        with(binding) {
            // Without this, assigning isChecked below would fire the old listeners and start a
            // save.
            switchEmail.setOnCheckedChangeListener(null)
            switchPhone.setOnCheckedChangeListener(null)
            // True when no job exists or it has finished. Example: email toggled at 0 ms, user
            // info arrives at 200 ms; the job is still active, so the switches keep the user's
            // unsaved state.
            if (job?.isActive != true) {
                switchEmail.isChecked = AppPreferences.preferences.getBoolean("CACHED_PDPA_EMAIL", false)
                switchPhone.isChecked = AppPreferences.preferences.getBoolean("CACHED_PDPA_PHONE", false)
            }

            // Each listener pairs its new value with the other switch's current state.
            switchEmail.setOnCheckedChangeListener { buttonView, isChecked ->
                requestUpdatePDPAConsent(isChecked, switchPhone.isChecked)
            }

            switchPhone.setOnCheckedChangeListener { buttonView, isChecked ->
                requestUpdatePDPAConsent(switchEmail.isChecked, isChecked)
            }
        }
    }

    private fun requestUpdatePDPAConsent(emailState: Boolean, phoneState: Boolean) {
        // Cancelling the previous job means only the last toggle saves. Example: toggles at 0 ms
        // and 300 ms leave one save at 800 ms carrying both current values.
        job?.cancel()
        // Launched in the fragment's lifecycleScope, so the job ends when that scope is cancelled.
        job = lifecycleScope.launch {
            // Debounce rapid toggles before saving and sending the update
            delay(500L)
            // The cache is written only after the delay.
            AppPreferences.put("CACHED_PDPA_EMAIL", emailState)
            AppPreferences.put("CACHED_PDPA_PHONE", phoneState)
            viewModel.emit(ConsentUpdateEvent(emailState, phoneState))
        }
    }

    override fun onViewBindingCreated() {
        setupBackButton()
        binding.tvDescription3.onClick {
            openPrivacyPolicy()
        }
        loadConsentState()
    }

    override fun setupViewModel() {
        viewModel.run {
            getUserInfo()
            // Every user info update reloads the switches from the cache unless a save is pending.
            mUserInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
                loadConsentState()
            }
        }
    }

    override val layoutResourceId get(): Int {
        return layoutResId
    }

    /**
     * Backed by a plain field that defaults to true.
     */
    override var isPaddingTopStatusBar: Boolean
        get() = paddingTopEnabled
        set(value) {
            paddingTopEnabled = value
        }
}
