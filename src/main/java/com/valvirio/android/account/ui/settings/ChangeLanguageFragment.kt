/*
 * Builds one radio button per supported locale and checks the one that matches the current locale.
 * When the user picks a different button, it sets that locale, updates the screen title and
 * reloads the transaction types stored in AppContainer.
 */
package com.valvirio.android.account.ui.settings

import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.RadioButton

import com.valvirio.account.R
import com.valvirio.android.AppContainer
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CountFormatter
import kotlinx.coroutines.runBlocking
import com.valvirio.android.FlagResolver
import com.valvirio.android.FragmentChangeLanguageBinding

/**
 * Fragment to change application language.
 */
class ChangeLanguageFragment : BaseFragment2<FragmentChangeLanguageBinding>() {

    override val layoutResourceId = R.layout.fragment_change_language

    override val dialogTitleResourceId: Int
        get() = com.valvirio.R.string.choose_language

    override fun setupViewModel() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button pops back and falls through to return true. Every other item goes to
            // the superclass.
            android.R.id.home -> popBackStack()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onViewBindingCreated() {
        val locales = CountFormatter.getSupportedLocales()
        locales.forEachIndexed { index, locale ->
            val rb = LayoutInflater.from(requireContext())
                .inflate(com.valvirio.R.layout.view_radio_button, binding.radioGroup, false) as RadioButton
            // Radio button ids are 1-based positions in the locale list
            rb.id = index + 1
            rb.text = CountFormatter.getDisplayName(locale)
            // The comparison is by content. If no locale matches the current one, no button starts
            // checked.
            if (locale.contentEquals(CountFormatter.getCurrentLocale())) {
                rb.isChecked = true
            }

            binding.radioGroup.addView(rb)
        }

        // The listener is registered after the loop, so checking the initial button does not call
        // it. checkedId - 1 turns the button id back into a list index, so id 3 selects
        // locales[2]. runBlocking holds the calling thread until setLocale returns, so the title
        // is read after the switch.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            runBlocking(block = {
                CountFormatter.setLocale(locales[checkedId - 1])
                val title = resources.getString(com.valvirio.R.string.choose_language)
                setTitle(title)
            })

            // Runs after the locale block finishes and replaces the shared transaction types with
            // the ones FlagResolver now provides.
            AppContainer.getInstance().setTransactionTypes(FlagResolver.getInstance().getTransactionTypes())
        }
    }
}
