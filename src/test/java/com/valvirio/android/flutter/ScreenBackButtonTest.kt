/*
 * Checks that the back controls of two native screens each pop exactly one destination. The first
 * is the fiat withdrawal result, reached from a withdrawal that Dart asks native to confirm. The
 * second is the native coin detail, opened from the Flutter portfolio. The withdrawal half writes
 * the 2FA secret, balance, bank account and draft into the harness server before the confirmation
 * opens. tap spaces clicks a second apart, and tearDown resets the remote config and the portfolio
 * flag that the second half turns on.
 */
package com.valvirio.android.flutter

import android.os.Looper
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvirio.R
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.FeatureFlags
import com.valvirio.android.trading.ui.detail.NewCoinDetailFragment
import com.valvirio.android.wallet.ui.withdraw.confirm.WithdrawResultFragment
import com.valvirio.android.wallet.ui.withdraw.result_twofa.WithdrawConfirm2FAFragment
import com.valvirio.stub.Totp
import com.valvirio.stub.WalletFlowEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration
import java.util.UUID

/** A screen's own back button takes that screen off the back stack: the withdrawal result's button, the native coin detail's arrow. */
@RunWith(RobolectricTestRunner::class)
class ScreenBackButtonTest {
    private val app = FlutterApp()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.publish(EnvironmentConfig.firebaseApp(), emptyMap())
        FeatureFlags.setFlag("flutter_portfolio", false)
        app.stop()
    }

    /** Taps [view] a second after what came before, past the double-tap guard. */
    private fun tap(view: View) {
        // idleFor moves the main looper's clock forward by a second as well as running the tasks
        // that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        app.idle()
    }

    @Test
    fun theWithdrawalResultsButtonAndTheCoinDetailsArrowEachGoBackOneScreen() {
        app.start()
        // The user turns 2FA on and comes back to the home screen, where Dart drafted a withdrawal of SGD 100.
        val secret = "JBFHX9CSUMMI2IFV"
        // The account in the server state is changed in place, so the 2FA requirement and the
        // balance apply to the requests that follow.
        val user = app.server.state.accounts.getValue("dart@mail.test").apply {
            twoFactorSecret = secret
            balances["SGD"] = BigDecimal("1000")
        }
        app.call("ENGINE_NEW_MAIN", "ACCOUNT_BRIDGE", "BACK_TO_ACCOUNT_TAB")
        val bank = WalletFlowEndpoints.addBankAccount(user, "DBS Bank", "123-456-789", "SGD")
        // The draft's id is sent below as requestId, which ties the confirmation to this draft.
        // The amount of 100 less the 1.00 fee gives the 99.00 receivedAmount in the JSON.
        val draft = WalletFlowEndpoints.Draft(UUID.randomUUID().toString(), user, "SGD", BigDecimal("100"), BigDecimal("1.00"), bank)
        WalletFlowEndpoints.drafts[draft.id] = draft
        // The argument is one JSON string, not a map. bankId is written unquoted, as a number,
        // while the other fields are strings.
        app.call(
            "ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_OPEN_CONFIRM_FIAT_WITHDRAWAL",
            """{"currency":"SGD","percentage":"10","amount":"100","transactionFee":"1.00","receivedAmount":"99.00",""" +
                """"requestId":"${draft.id}","accountNumber":"123-456-789","bankName":"DBS Bank","bankId":${bank.id}}""",
        )
        // The cast fails the test if the call did not open the 2FA confirmation screen.
        val codes = app.currentFragment() as WithdrawConfirm2FAFragment
        // After a code is requested, draft.code is typed in, along with a TOTP computed from the
        // secret the account was given.
        tap(codes.binding.btnGetCode)
        codes.binding.edtCode.setText(draft.code)
        codes.binding.edtTwoFaCode.setText(Totp.code(secret))
        tap(codes.binding.btnConfirm)
        assertEquals(R.id.withdrawResultFragment, app.destination())
        // The result's back button must land on the home screen, not on the 2FA screen beneath it.
        tap((app.currentFragment() as WithdrawResultFragment).binding.btnBack)
        assertEquals(R.id.newMainFragment, app.destination())

        // The portfolio tab's coin, drawn natively: its back arrow returns to the portfolio.
        FirebaseRemoteConfig.publish(EnvironmentConfig.firebaseApp(), mapOf("flutter_portfolio" to "true"))
        app.call("ENGINE_NEW_MAIN", "FIREBASE_CHANNEL", "FETCH_APP_CONFIG")
        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_BOTTOM_NAV_INDEX_TO_NATIVE", 1)
        // TO_COIN_DETAIL opens a native fragment on top of the Flutter portfolio, which is why it
        // can be cast to NewCoinDetailFragment.
        app.call("ENGINE_PORTFOLIO", "PORTFOLIO_COMMUNICATE", "TO_COIN_DETAIL", mapOf("COIN_SYMBOL" to "BTC"))
        tap((app.currentFragment() as NewCoinDetailFragment).binding.ivBack)
        assertEquals(R.id.newPortfolioFlutter, app.destination())
    }
}
