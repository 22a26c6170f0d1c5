/*
 * Shows a full-screen list of six auto-lock choices, with the stored LOCK_SCREEN_MODE preselected.
 * Choosing an entry stores its value, returns its title as a navigation result and closes the
 * dialog. It also logs the choice when FeatureFlags is enabled. The "Never" entry (-1) goes
 * through a warning dialog first and is applied only if the user proceeds.
 */
package com.valvirio.android.account.ui.settings.autolock

import android.annotation.SuppressLint

import com.valvirio.account.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.AutoLockAdapter
import com.valvirio.android.AutoLockItem
import com.valvirio.android.AutoLockNeverWarningDialog
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.BundleUtils
import com.valvirio.android.FeatureFlags
import com.valvirio.android.FragmentAutoLockBinding

class AutoLockFragment : BaseDialogFragment<FragmentAutoLockBinding>() {

    override val layoutResourceId = R.layout.fragment_auto_lock

    override val enableFullScreen: Boolean = true

    override val dialogTitleResourceId: Int
        get() = com.valvirio.R.string.settings_auto_lock

    /**
     * Created on first use in onViewBindingCreated. A missing preference falls back to 0, the
     * value of the "immediately" entry.
     */
    private val adapter: AutoLockAdapter by lazy {
        AutoLockAdapter(
            AppPreferences.getInt("LOCK_SCREEN_MODE", null)
                ?: 0,
            ::handleSelected
        )
    }

    @SuppressLint("StringFormatMatches")
    private fun buildLockOptions(): List<AutoLockItem> =
        listOf(
            AutoLockItem(
                getString(com.valvirio.R.string.general_immediately),
                value = 0
            ),
            AutoLockItem(
                getString(com.valvirio.R.string.general_after_x_seconds, 15),
                value = 1
            ),
            AutoLockItem(
                getString(com.valvirio.R.string.general_after_x_seconds, 30),
                value = 2
            ),
            AutoLockItem(
                getString(com.valvirio.R.string.general_after_x_minute, 1),
                value = 3
            ),
            AutoLockItem(
                getString(com.valvirio.R.string.general_after_x_minutes, 5),
                value = 4
            ),
            AutoLockItem(
                getString(com.valvirio.R.string.general_never),
                value = -1
            )
        )

    private fun handleSelected(item: AutoLockItem) {
        when {
            // "Never" needs confirmation before it is applied
            item.value == -1 -> {
                // applySelection is called only from onProceedCallback. Until then nothing is
                // stored and this dialog stays open.
                AutoLockNeverWarningDialog
                    .newInstance(onProceedCallback = { applySelection(item) })
                    .show(childFragmentManager, "AutoLockNeverWarningDialog")
            }
            else -> applySelection(item)
        }
    }

    private fun applySelection(item: AutoLockItem) {
        AppPreferences.put("LOCK_SCREEN_MODE", item.value)
        setNavigationResult(RESULT_EVENT_KEY_AUTO_LOCK, item.title)
        // The choice is already stored and sent before dismissal. Allowing state loss lets the
        // dismiss go ahead even after the state has been saved.
        dismissAllowingStateLoss()

        if (FeatureFlags.isEnabled()) {
            screenEventViewModel.logEvent(
                BundleUtils.createBundle("setting_lock_screen_value" to item.title)
            )
        }
    }

    override fun setupViewModel() {

    }

    override fun onViewBindingCreated() {
        binding.apply {
            // The items are set before the adapter is attached to the list.
            adapter.setItems(buildLockOptions())
            recyclerView.adapter = adapter
        }
    }

    companion object {
        /**
         * Callers read the chosen entry's title under this key.
         */
        const val RESULT_EVENT_KEY_AUTO_LOCK = "AutoLockFragment_Result"
    }
}
