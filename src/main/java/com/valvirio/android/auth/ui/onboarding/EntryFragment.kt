/*
 * Onboarding entry screen with sign-in and sign-up buttons and a language spinner backed by
 * CountFormatter's locales. Picking a language sets the CountFormatter locale and reapplies the
 * texts; the fragment also registers a locale listener when the view is bound and removes it in
 * onDestroyView, so changes made elsewhere refresh the same views.
 */
package com.valvirio.android.auth.ui.onboarding

import android.view.View
import android.widget.AdapterView
import com.valvirio.R
import com.valvirio.android.ActivityEntryBinding
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CountFormatter
import com.valvirio.android.CurrencyRules
import com.valvirio.android.onClick
import com.valvirio.android.views.adapters.ChangeLanguageAdapter

/**
 * [EntryFragment] is Onboarding screen.
 */
class EntryFragment : BaseBindingFragment<ActivityEntryBinding>() {

    /**
     * Counts spinner callbacks so that the first, fired by the initial selection rather than by
     * the user, can be ignored.
     */
    private var selectionCount = 0

    private var lightStatusBars = false

    /**
     * Filled from CountFormatter in setupLanguageSpinner; spinner positions index into this list.
     */
    var locales: ArrayList<String> = arrayListOf()

    private val layoutId: Int = com.valvirio.auth.R.layout.activity_entry

    override val layoutResourceId get() = layoutId

    override val isLightStatusBars get() = lightStatusBars

    override fun setupViewModel() { }

    private val localeListener = object: CountFormatter.LocaleChangeListener {
        override fun onLocaleChanged() {
            refreshViews()
        }
    }

    override fun onViewBindingCreated() {
        // Paired with removeListener in onDestroyView so the listener never calls refreshViews on
        // a destroyed binding.
        CountFormatter.addListener(localeListener)

        binding.loginButton.onClick {

        }

        binding.signupButton.onClick {

        }

        // Sign-up is enabled only when CurrencyRules reports support.
        binding.signupButton.isEnabled = CurrencyRules.isSupported

        setupLanguageSpinner()
    }

    private fun setupLanguageSpinner() {
        locales = CountFormatter.availableLocales()
        val changeLanguageAdapter = ChangeLanguageAdapter(locales, requireContext())
        binding.languageSpinner.adapter = changeLanguageAdapter
        binding.languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectionCount += 1
                // The first callback comes from the initial selection
                if (selectionCount <= 1) {
                    return
                }
                val newLocale = locales[position]
                // Changing the locale then reapplying the string resources makes the button texts
                // follow the new language.
                CountFormatter.setLocale(newLocale)
                refreshViews()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.languageSpinner.setSelection(locales.indexOf(CountFormatter.currentLocale))
    }

    override fun onDestroyView() {
        // The listener is removed before super tears the view down.
        CountFormatter.removeListener(localeListener)
        super.onDestroyView()
    }

    private fun refreshViews() {
        // Resyncs the spinner with the current locale and reloads both button texts from
        // resources, so they pick up the active language.
        binding.languageSpinner.setSelection(locales.indexOf(CountFormatter.currentLocale))
        binding.loginButton.setText(R.string.sign_in)
        binding.signupButton.setText(R.string.create_wallet)
    }
}
