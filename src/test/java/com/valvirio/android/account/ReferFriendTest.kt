/*
 * Tests the v4 refer-a-friend flow through its pages and dialogs, with the referral data kept in
 * AccountEndpoints. It covers creating a link with a friend ratio, inviting emails from a link
 * (rejecting a malformed address and sending each address once), applying a friend's code, and a
 * rotation mid-dialog. It also covers the rule that the default link cannot be switched off, and
 * the commission share a link earns. applyCode() opens the code dialog from a clickable span and
 * submits a code, turning the device in between when asked.
 */
package com.valvirio.android.account

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.AddReferralLinkFragment
import com.valvirio.android.account.ui.refer_friend.ReferFriendFragment
import com.valvirio.android.account.ui.refer_friend.dialog.base.ReferralParentBottomDialog
import com.valvirio.android.account.ui.refer_friend.dialog.invite_friend.InviteFriendsDialog
import com.valvirio.android.account.ui.refer_friend.my_referral_links.MyReferralLinksFragment
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.AccountEndpoints
import com.valvirio.stub.TradeEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import com.valvirio.account.R as AccountR

/** Refer a friend (v4): the default link, adding a link, inviting emails with it, applying a friend's code. */
@RunWith(RobolectricTestRunner::class)
class ReferFriendTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Filters by identity, so only links whose owner is this exact account object count.
     */
    private fun links() = AccountEndpoints.links.filter { it.owner === app.user }

    @Test
    fun createsAReferralLinkAndInvitesAnEmailWithIt() {
        val page = app.open(R.id.refer_friend_graph).screen<ReferFriendFragment>()
        app.until { page.binding.tvInvitationCode.text.toString() == app.user.referralCode }

        app.tap(page.binding.tvViewAllReferrals)
        val linksPage = app.screen<MyReferralLinksFragment>()
        app.tap(linksPage.binding.btnAddNewReferralLink)
        val sheet = app.screen<ReferralParentBottomDialog>()
        val add = sheet.childFragmentManager.fragments.filterIsInstance<AddReferralLinkFragment>().single().requireView()
        // The ratio choices load asynchronously, so the test waits for all three before choosing
        // the third.
        app.until { add.find<android.widget.RadioGroup>(AccountR.id.rgFriendRatio).childCount == 3 }
        add.find<EditText>(AccountR.id.edtLabel).setText("Friends")
        add.find<android.widget.RadioGroup>(AccountR.id.rgFriendRatio).getChildAt(2).performClick()
        app.tap(add.find<Button>(AccountR.id.btnCreate))
        // There are two rows: the user's default link and the new one.
        app.until { linksPage.binding.rvReferralLinks.adapter?.itemCount == 2 }
        val created = links().single { it.label == "Friends" }
        // The third ratio choice gives the friend a ratio of 10.
        assertEquals(10, created.friendRatio)

        // Invite from the new link's row: an address that is not an email is refused, then one is sent.
        val list = linksPage.binding.rvReferralLinks
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.find<TextView>(AccountR.id.tvLabel).text.toString() == "Friends" }
        app.tap(row.find<Button>(AccountR.id.btnInvite))
        val invite = app.screen<InviteFriendsDialog>()
        val emails = invite.binding.edtEmails
        emails.setText("carl-at-mail")
        app.tap(invite.binding.btnInvite)
        // The malformed address shows an error, and nothing is recorded as invited.
        assertEquals(View.VISIBLE, invite.binding.tvError.visibility)
        assertNull(AccountEndpoints.invitations[created])

        // The rejected address stays in the list as an entry, so it is removed first. Otherwise it
        // would go out with the next invite.
        app.tap(invite.binding.rvEmails.findViewHolderForAdapterPosition(0)!!.itemView.find<View>(AccountR.id.ivRemove))
        emails.setText("carl@mail.test")
        app.tap(invite.binding.btnInvite)
        app.until { AccountEndpoints.invitations[created] == listOf("carl@mail.test") }
    }

    @Test
    fun anAddressPastedTwiceIsInvitedOnce() {
        // The user starts with exactly one link, the default; single() fails otherwise.
        val default = AccountEndpoints.linksOf(app.user).single()
        app.tap(app.open(R.id.refer_friend_graph).screen<ReferFriendFragment>().binding.tvViewAllReferrals)
        val list = app.screen<MyReferralLinksFragment>().binding.rvReferralLinks
        app.until { list.childCount == 1 }
        app.tap(list.getChildAt(0).find<Button>(AccountR.id.btnInvite))
        val invite = app.screen<InviteFriendsDialog>()
        invite.binding.edtEmails.setText("carl@mail.test, carl@mail.test")
        app.tap(invite.binding.btnInvite)
        app.until { AccountEndpoints.invitations[default] != null }
        // The duplicate address is sent once.
        assertEquals(listOf("carl@mail.test"), AccountEndpoints.invitations[default])
    }

    @Test
    fun aFriendsLinkCodeIsAppliedOnceAndAnUnknownOneRefused() {
        val friend = app.server.state.signUp("bob@mail.test", "password2")
        val page = app.open(R.id.refer_friend_graph).screen<ReferFriendFragment>()
        app.until { page.binding.tvReferredBy.visibility == View.VISIBLE }

        applyCode(page, "NOPE0000")
        app.idle(1500)
        assertNull(AccountEndpoints.referrers[app.user])
        assertEquals(View.VISIBLE, page.binding.tvReferredBy.visibility)

        applyCode(page, friend.referralCode)
        app.until { page.binding.tvReferredBy.visibility == View.GONE }
        assertEquals(friend, AccountEndpoints.referrers[app.user]?.first)
        // The friend's link is recorded for the user exactly once.
        assertEquals(1, AccountEndpoints.referredBy.values.count { it.owner === friend })
    }

    @Test
    fun aCodeSubmittedAfterTheDeviceTurnsIsApplied() {
        val friend = app.server.state.signUp("bob@mail.test", "password2")
        val page = app.open(R.id.refer_friend_graph).screen<ReferFriendFragment>()
        app.until { page.binding.tvReferredBy.visibility == View.VISIBLE }

        // The dialog is opened, the device turns, and the code is submitted from the recreated
        // screen.
        applyCode(page, friend.referralCode, turn = true)
        app.until { AccountEndpoints.referrers[app.user]?.first == friend }
    }

    @Test
    fun theDefaultLinkStaysOnAndAnotherIsSwitchedOffOnceConfirmed() {
        val default = AccountEndpoints.linksOf(app.user).single()
        // A second link, "Old", is added beside the default one.
        val other = AccountEndpoints.Link(900, app.user, "Old", "${app.user.referralCode}-900", 0).also { AccountEndpoints.links += it }
        app.tap(app.open(R.id.refer_friend_graph).screen<ReferFriendFragment>().binding.tvViewAllReferrals)
        val linksPage = app.screen<MyReferralLinksFragment>()
        val list = linksPage.binding.rvReferralLinks
        app.until { list.adapter?.itemCount == 2 && list.childCount == 2 }
        // Finds a row by its label and returns its switch. This fails if no row, or more than one,
        // carries that label.
        fun switchOf(label: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.find<TextView>(AccountR.id.tvLabel).text.toString() == label }.find<androidx.appcompat.widget.SwitchCompat>(AccountR.id.swActive)

        // Switching the default link off is refused: a notice, and its switch goes back on.
        app.tap(switchOf(default.label))
        app.until { switchOf(default.label).isChecked }
        // The default link is still enabled on the server.
        assertEquals(true, default.enabled)
        (linksPage.childFragmentManager.findFragmentByTag("ConfirmDialog") as androidx.fragment.app.DialogFragment).dismiss()
        app.idle()

        // Another link asks first; once confirmed it is switched off.
        app.tap(switchOf("Old"))
        // Switching off another link first opens a confirmation under the same tag.
        val confirm = linksPage.childFragmentManager.findFragmentByTag("ConfirmDialog")!!.requireView()
        app.tap(confirm.find<View>(R.id.btnConfirmPositive))
        app.until { !other.enabled }
        assertEquals(false, switchOf("Old").isChecked)
    }

    @Test
    fun theCommissionHistoryGivesTheLinksShareOfEachFriendsTradingFee() {
        // A friend signed up with a link that gives them 5 of the 20 %, and bought BTC for a fee of 5 SGD.
        val friend = app.server.state.signUp("bob@mail.test", "password2")
        // The last argument, 5, is the friend's share of the 20 %. This leaves the link 15 % of
        // each fee.
        val link = AccountEndpoints.Link(900, app.user, "Friends", "${app.user.referralCode}-900", 5).also { AccountEndpoints.links += it }
        // The friend is recorded as having signed up through this link.
        AccountEndpoints.referredBy[friend] = link
        app.server.state.trade.orders[1] = TradeEndpoints.Order(1, TradeEndpoints.Quote("q1", friend, "buy", "BTC", "SGD", BigDecimal("81405"),
            BigDecimal("0.005"), BigDecimal("5.00"), BigDecimal("1000"), BigDecimal("0.01222"), "user_balance", null, System.currentTimeMillis())).apply { status = 6 }

        app.tap(app.open(R.id.refer_friend_graph).screen<ReferFriendFragment>().binding.tvViewDetails)
        val rows = app.screen<androidx.fragment.app.Fragment>().requireView().findViewById<RecyclerView>(R.id.rvRecords)!!
        app.until { rows.adapter?.itemCount == 1 }
        app.idle()
        // 5.00 SGD × (20 − 5) % = 0.75 SGD.
        assertEquals("0.75 SGD", rows.findViewHolderForAdapterPosition(0)!!.itemView.find<TextView>(R.id.tvValue).text.toString())
    }

    /**
     * Finds a view by id and throws if it is absent, so a missing view fails at the lookup.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /** Taps "enter their referral code" and submits [code] in the dialog it opens; with [turn], the device turns in between. */
    private fun applyCode(page: ReferFriendFragment, code: String, turn: Boolean = false) {
        Thread.sleep(1000) // the link ignores a tap within a second (wall clock) of the last
        // The "enter their code" link is a ClickableSpan inside the text, so the span's onClick is
        // called directly instead of tapping the view. single() requires exactly one such span.
        val text = page.binding.tvReferredBy.text as android.text.Spanned
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(page.binding.tvReferredBy)
        app.idle()
        if (turn) app.turn()
        // Turning the device recreates the fragment, so after a turn the dialog is looked up in
        // the new instance's child fragments.
        val shown = if (turn) app.screen<ReferFriendFragment>() else page
        val dialog = shown.childFragmentManager.findFragmentByTag("ReferralCodeInputDialog")!!.requireView()
        dialog.find<EditText>(AccountR.id.edtReferralCode).setText(code)
        app.tap(dialog.find<Button>(AccountR.id.btnSubmit))
    }
}
