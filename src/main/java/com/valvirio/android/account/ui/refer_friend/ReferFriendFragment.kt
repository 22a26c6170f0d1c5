/*
 * Shows the refer-a-friend screen and wires its clicks to analytics events, navigation, clipboard
 * copies, sharing and a referral-code dialog. Two view models are stored on the refer_friend_graph
 * back stack entry, so every screen resolving that entry shares them. Their loading flags are
 * merged into one binding value. Applying a code goes from the dialog to ReferralViewModel, and
 * the result returns through applyCodeResult, which drives the loading, message and refresh steps.
 */
package com.valvirio.android.account.ui.refer_friend

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.valvirio.account.R
import com.valvirio.R as appR
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.BaseFragment2
import com.valvirio.android.EventBus
import com.valvirio.android.FaqEvent
import com.valvirio.android.FragmentReferFriendBinding
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.KeyboardUtils
import com.valvirio.android.LiveDataMerge
import androidx.lifecycle.map
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.android.AppNavigator
import com.valvirio.android.OpenArticleEvent
import com.valvirio.android.ReferralCodeInputDialog
import com.valvirio.android.ReferralLinksViewModel
import com.valvirio.android.ReferralProgramEvent
import com.valvirio.android.ReferralViewModel
import com.valvirio.android.Resource
import com.valvirio.android.ScopeProvider
import com.valvirio.android.ViewModelResolver
import com.valvirio.android.onClick
import com.valvirio.android.textValue
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.account.ui.refer_friend.dialog.base.ReferralParentBottomDialog
import com.valvirio.android.account.ui.refer_friend.dialog.invite_friend.InviteFriendsDialog

class ReferFriendFragment : BaseFragment2<FragmentReferFriendBinding>() {

    override val titleResId: Int = R.string.referral_text_refer_a_friend
    override val layoutResourceId: Int = R.layout.fragment_refer_friend

    // View models are scoped to the back stack entry of the refer-friend navigation graph
    private val referralViewModel: ReferralViewModel by run {
        // The lookup is lazy because the nav controller is only reachable once the fragment sits
        // in a nav host. getBackStackEntry throws if refer_friend_graph is not on the back stack.
        val referralEntry = lazy {
            NavHostFragment.findNavController(this).getBackStackEntry(appR.id.refer_friend_graph)
        }
        val scope = ScopeProvider.scopeOf(this)
        val ownerProducer = { referralEntry.value }
        val factoryProducer = {
            ViewModelResolver.createFactory(
                referralEntry.value,
                ReferralViewModel::class,
                null,
                null,
                null,
                scope
            )
        }
        // Both the store owner and the factory come from the same graph entry, so the instance
        // outlives this fragment for as long as the graph stays on the back stack.
        createViewModelLazy(
            ReferralViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = factoryProducer
        )
    }

    /**
     * Resolved the same way as referralViewModel, from the same graph entry, so the two share an
     * owner and a lifetime.
     */
    private val inviteViewModel: ReferralLinksViewModel by run {
        val inviteEntry = lazy {
            NavHostFragment.findNavController(this).getBackStackEntry(appR.id.refer_friend_graph)
        }
        val scope = ScopeProvider.scopeOf(this)
        val ownerProducer = { inviteEntry.value }
        val factoryProducer = {
            ViewModelResolver.createFactory(
                inviteEntry.value,
                ReferralLinksViewModel::class,
                null,
                null,
                null,
                scope
            )
        }
        createViewModelLazy(
            ReferralLinksViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = factoryProducer
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.onScreenCreated()
    }

    override fun onViewBindingCreated() {
        binding.apply {
            // Reports loading while either view model is busy. For example, referral done (false)
            // and links still loading (true) gives true, so one indicator covers both requests.
            val isFetching = LiveDataMerge.combine(
                referralViewModel.isLoading,
                inviteViewModel.isLoading
            ).map { it.first || it.second }

            vm = referralViewModel
            inviteVm = inviteViewModel
            data = isFetching

            // The analytics event is posted before navigating, using the localized title string as
            // the event value.
            tvProgramDetails.onClick {
                val action = getString(appR.string.analytic_property_value_referral_program_details)
                postOpenArticleEvent(action)
                openProgramDetails()
            }

            tvTermsAndConditions.onClick {
                val action = getString(appR.string.analytic_property_value_referral_terms_conditions)
                postOpenArticleEvent(action)
                openTermsAndConditions()
            }

            tvViewDetails.onClick {
                openReferralRecord()
            }

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
            // built below.
            tvReferredBy.movementMethod = LinkMovementMethod.getInstance()
            tvReferredBy.text = buildReferralText()

            // The localized label is the clipboard key, and the shown text is the copied content.
            tvInvitationCode.onClick {
                val action = getString(R.string.referral_text_the_invitation_code)
                copyAndTrackScreenEvent(action, tvInvitationCode.textValue())
            }

            tvInvitationLink.onClick {
                val action = getString(R.string.referral_text_the_invitation_link)
                copyAndTrackScreenEvent(action, tvInvitationLink.textValue())
            }

            // Shares the default invite link rather than a user name, despite the handler's name.
            btShare.onClick {
                showUserName()
            }

            btInviteFriends.onClick {
                postFaqEvent()
                openInviteFriendsDialog()
            }

            tvMyDefaultReferral.onClick {
                openReferralBottomDialog()
            }

            tvViewAllReferrals.onClick {
                openMyReferralLinks()
            }

            btStartKyc.onClick {
                startKycFlow()
            }
        }
    }

    /**
     * Loading starts before the observers attach. Both observers are tied to viewLifecycleOwner,
     * so they stop when the view is destroyed.
     */
    override fun setupViewModel() {
        referralViewModel.loadReferralInfo()
        referralViewModel.errorEvent.observeEvent(viewLifecycleOwner, ::handleErrorResult)
        referralViewModel.applyCodeResult.observeEvent(viewLifecycleOwner, ::handleReferralResult)
    }

    private fun handleErrorResult(result: Pair<Int, String>) {
        val (code, message) = result
        onError(code, message)
    }

    private fun handleReferralResult(result: Resource<*>) {
        // Any result that is not Loading hides the indicator, so Success and Error both clear it.
        screenEventViewModel.showLoading(result is Resource.Loading)

        if (result is Resource.Success) {
            screenEventViewModel.showMessage(
                getString(R.string.referral_message_applied_code_successfully)
            )
            // Reloads the referral info so the screen reflects the newly applied code.
            referralViewModel.refresh()
        } else if (result is Resource.Error) {
            screenEventViewModel.showErrorMessage(
                result.error.message ?: "")
        }
    }

    /**
     * Joins the two strings and makes only the second part clickable. With a first part of 22
     * characters, including the ", ", and a second of 10, the span covers indexes 22 to 32.
     * indexOf returns the first match of text2, and text2 is always present in str.
     */
    private fun buildReferralText(): SpannableString {
        val text1 = "${getString(R.string.refer_earn_text_referred_by_friend)}, "
        val text2 = getString(R.string.refer_earn_text_input_referral_code)
        val str = text1 + text2

        val clickableStart = str.indexOf(text2)
        val clickableEnd = clickableStart + text2.length

        val ss = SpannableString(str)

        val clickableSpan = object : ClickableSpan() {
            // State lives on this span instance. A zero lastClickTime lets the first tap through.
            private var lastClickTime = 0L
            private val debounceMs = 1000L

            override fun onClick(widget: View) {
                val now = System.currentTimeMillis()
                // Only accepted taps update lastClickTime. Taps at 5000 and 5600 ms drop the
                // second; a tap at 6200 ms passes, since 1200 is at least 1000.
                if (lastClickTime > 0 && now - lastClickTime < debounceMs) {
                    // ignore click
                    return
                }
                lastClickTime = now
                postReferralProgramEvent()
                showReferralCodeInput()
            }

            // Overrides the default link styling with a fixed colour and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#457DF5")
                ds.isUnderlineText = false
            }
        }

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary out of the clickable range.
        ss.setSpan(
            clickableSpan,
            clickableStart,
            clickableEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    private fun copyAndTrackScreenEvent(key: String, content: String) {
        screenEventViewModel.copyToClipboard(key, content, true)
    }

    private fun showUserName() {
        // Does nothing until the links view model has a default link.
        val referralInfo = inviteViewModel.defaultLink.value ?: return
        val userName = "${referralInfo.shareMessage} ${referralInfo.url}"
        KeyboardUtils.shareText(requireContext(), userName)
    }

    private fun showReferralCodeInput() {
        // The entered code goes to applyReferralCode. Its outcome reaches handleReferralResult
        // through the applyCodeResult observer, not through this callback.
        ReferralCodeInputDialog { referralCode ->
            referralViewModel.applyReferralCode(referralCode)
        }.show(childFragmentManager, ReferralCodeInputDialog::class.simpleName)
    }

    private fun openReferralBottomDialog() =
        AppNavigator.navigate(
            this,
            appR.id.actionOpenBottomDialog,
            ReferralParentBottomDialog.createArgs()
        )

    /**
     * Opens even when no default link is loaded yet. A null id is passed as an empty string.
     */
    private fun openInviteFriendsDialog(): Unit =
        AppNavigator.navigate(
            this,
            appR.id.dialogInviteFriend,
            InviteFriendsDialog.createArgs(inviteViewModel.defaultLink.value?.id.orEmpty())
        )

    /**
     * Acts only when the host activity is CHMainActivity; otherwise the tap is ignored.
     */
    private fun startKycFlow() {
        (activity as? CHMainActivity)?.scheduleOpenWallet()
    }

    private fun openMyReferralLinks() =
        AppNavigator.navigate(this, appR.id.actionOpenMyReferralLinks)

    private fun openProgramDetails() =
        AppNavigator.navigate(this, appR.id.fragmentProgramDetails)

    private fun openReferralRecord() = AppNavigator.navigate(
        this, appR.id.actionOpenReferralRecord
    )

    private fun openTermsAndConditions() =
        AppNavigator.navigate(this, appR.id.actionOpenTermsAndConditions)

    /**
     * Posted before the code-input dialog opens, on each accepted tap.
     */
    private fun postReferralProgramEvent() {
        EventBus.post(ReferralProgramEvent())
    }

    /**
     * Posted before the invite dialog opens.
     */
    private fun postFaqEvent() {
        EventBus.post(FaqEvent())
    }

    /**
     * Carries the localized title chosen by the tapped link.
     */
    private fun postOpenArticleEvent(articleTitle: String) {
        EventBus.post(OpenArticleEvent(articleTitle))
    }
}
