/*
 * Shows whether two-factor auth is on, based on the stored setup flag, and routes Next to either
 * the disable flow or the setup flow. setupViews renders the title, icon, button and instruction
 * list from that flag. It runs again whenever a CHANGE_TWO_FA fragment result arrives, so the
 * screen follows changes made by later screens. A second result key closes this screen. The
 * instruction items come from string resources split on "//", and each piece is rendered as HTML.
 */
package com.valvirio.android.setuptwofa.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.parseAsHtml
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentResultRegistrar
import com.valvirio.android.AppNavigator
import com.valvirio.android.TwoFaContentItemBinding
import com.valvirio.android.TwoFaSetUpStartedEvent
import com.valvirio.android.onClick
import com.valvirio.android.setuptwofa.R
import com.valvirio.android.setuptwofa.databinding.FragmentSetupTwoFactorIntroductionBinding
import com.valvirio.android.setuptwofa.di.getInjectFeatureModule

internal class SetupTwoFactorIntroductionFragment :
    BaseBindingFragment<FragmentSetupTwoFactorIntroductionBinding>() {
    override val layoutResourceId = R.layout.fragment_setup_two_factor_introduction

    override var isPaddingTopStatusBar = true

    companion object {
        /**
         * Puts the given resource id under "RES_ID" and the optional bundle under "BUNDLE". A null
         * bundle is still stored under its key.
         */
        fun buildArguments(redId: Int, bundle: Bundle? = null): Bundle {
            return bundleOf("RES_ID" to redId, "BUNDLE" to bundle)
        }

        /**
         * Request key that setupViewModel listens on; a result under it re-renders the screen from
         * the current preference.
         */
        const val CHANGE_TWO_FA = "CHANGE_TWO_FA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjectFeatureModule()
    }

    override fun onViewBindingCreated() {
        binding.apply {
            btnBack.onClick {
                popBackStack()
            }
            tvLearn.onClick {
                val title = getString(com.valvirio.R.string.general_valvirio_internal_support)
                navigateToBaseWebViewFragment(title, "https://help.exchange.example/portal/en/kb/articles/setting-up-2fa")
            }
        }

        // First render; it depends on binding being ready, which this callback provides.
        setupViews()
    }

    override fun setupViewModel() {
        FragmentResultRegistrar.listen(
            navController = navController,
            lifecycleOwner = viewLifecycleOwner,
            requestKey = CHANGE_TWO_FA
        ) {
            setupViews()
        }
        // A result under this key closes the introduction screen itself.
        FragmentResultRegistrar.listen(
            navController = navController,
            lifecycleOwner = viewLifecycleOwner,
            requestKey = "TRIGGER_POP_BACK_STACK"
        ) {
            popBackStack()
        }
    }

    private fun setupViews(): Result<Unit> {
        val context = binding.root.context
        // Only a stored true counts as enabled, so a missing key is treated as not set up. The
        // value is read once per call and captured by the click listener below. A later change to
        // the preference therefore affects Next only after setupViews runs again and replaces the
        // listener.
        val isEnable = AppPreferences.get<Boolean>("Has_setup_two_factor") == true

        binding.btnNext.onClick {
            if (isEnable) {
                AppNavigator.navigate(
                    fragment = this@SetupTwoFactorIntroductionFragment,
                    destinationId = R.id.actionSetupTwoFactorIntroductionToDisableTwoFactorByCodeBottom,
                )
            } else {
                // The started event is posted only on the setup branch, not when going to disable.
                checkTwoFaSetUpStarted()
                AppNavigator.navigate(
                    fragment = this@SetupTwoFactorIntroductionFragment,
                    destinationId = R.id.actionSetupTwoFactorIntroductionToRequestInstallOTPApp,
                    args = arguments,
                )
            }
        }
        // Yields the Result of addViewForContent, which callers here do not inspect.
        return if (isEnable) {
            binding.tvTitle.text = getString(com.valvirio.R.string.twofa_enable)
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, com.valvirio.R.color.jade))
            binding.iv.setImageResource(com.valvirio.R.drawable.ic_twofa_enable)
            binding.btnNext.text = getString(com.valvirio.R.string.two_fa_disable_btn)
            binding.btnNext.isActivated = true
            // Each "//" separator starts a new item, so "A//B" becomes two content rows.
            addViewForContent(getString(com.valvirio.R.string.two_fa_instructions).split("//"))
        } else {
            binding.tvTitle.text = getString(com.valvirio.R.string.twofa_disable)
            binding.tvTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.valvirio.R.color.shuttle_gray
                )
            )
            binding.iv.setImageResource(com.valvirio.R.drawable.ic_twofa_disable)
            binding.btnNext.text = getString(com.valvirio.R.string.setup_2fa)
            binding.btnNext.isActivated = false
            addViewForContent(
                getString(
                    com.valvirio.R.string.twofa_safety_disable
                ).split("//")
            )
        }
    }

    /**
     * runCatching uses layoutContent as its receiver, so an exception from inflation or HTML
     * parsing ends up in the Result instead of being thrown. removeAllViews runs first so that a
     * re-render replaces the items rather than appending to them.
     */
    private fun addViewForContent(contents: List<String>): Result<Unit> = binding.layoutContent.runCatching {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        contents.forEach {
            val itemBinding = TwoFaContentItemBinding.inflate(inflater)
            itemBinding.content = it.parseAsHtml()
            addView(itemBinding.root)
        }
    }

    /**
     * Posts the started-setup event; it is internal rather than private, so other code in the
     * module can call it as well.
     */
    internal fun checkTwoFaSetUpStarted() {
        EventBus.post(TwoFaSetUpStartedEvent())
    }

}
