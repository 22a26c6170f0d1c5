/*
 * Plays the Dart side of the home screen's trade. It invokes the promotion-screen method on the
 * main engine's channel and keeps whatever the picker answers in voucher. Each test starts the
 * app, optionally grants a gift on the server state, and opens the picker through openPicker. It
 * then either picks a voucher, types a code, or follows the empty state's link. The outcome is
 * judged by the voucher value and by the navigation destination.
 */
package com.valvirio.android.account

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.valvirio.R
import com.valvirio.android.account.ui.reward.SelectVoucherFragment
import com.valvirio.android.flutter.FlutterApp
import com.valvirio.stub.AccountEndpoints
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trade's voucher picker, opened by the home screen's Dart trade: the user's vouchers and a typed promo code,
 * checked by the exchange stand-in, and the voucher handed back to Dart.
 */
@RunWith(RobolectricTestRunner::class)
class SelectVoucherTest {
    private val app = FlutterApp()
    /** What Dart's trade got back from the picker. */
    private var voucher: Any? = null

    @After
    fun tearDown() = app.stop()

    /**
     * Flattens the view tree depth-first, with the root before its children, so rows of the
     * voucher list can be searched by type and text.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Dart's buy of BTC with SGD opens the picker and waits for the voucher. */
    private fun openPicker(): SelectVoucherFragment {
        // The call goes through the channel as if Dart sent it. Only success stores a value. Error
        // and notImplemented are ignored, so a refused pick leaves voucher null.
        app.dart("ENGINE_NEW_MAIN").invokeFromDart("BOTTOM_NAV", "METHOD_OPEN_PROMOTION_SCREEN",
            mapOf("baseCurrency" to "BTC", "counterCurrency" to "SGD", "direction" to "1", "paymentMethod" to "user_balance"),
            object : MethodChannel.Result {
                override fun success(result: Any?) { voucher = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
        app.idle()
        // The picker is looked up among the nav host's child fragments. single() fails if the
        // navigation did not add exactly one picker.
        return app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments
            .filterIsInstance<SelectVoucherFragment>().single()
    }

    @Test
    fun aHeldVoucherUsedOnThePickerReachesTheHomeScreensTrade() {
        app.start()
        // The gift is granted on the server state before the picker opens, so the list it loads
        // holds that voucher.
        val award = AccountEndpoints.grant(app.server.state, app.account, AccountEndpoints.gifts.first())
        val list = openPicker().binding.recyclerView
        // A second idle lets the list fetch its vouchers and bind rows before the Use now button
        // is searched for.
        app.idle()
        views(list).first { it is Button && it.text == "Use now" }.performClick()
        app.idle()
        // Only the result's string form is checked, for a quoted code field equal to the granted
        // code. The value itself is the failure message.
        assertTrue(voucher.toString(), voucher.toString().contains("\"code\":\"${award.code}\""))
        assertEquals(R.id.newMainFragment, app.destination())
    }

    @Test
    fun anUnknownPromoCodeIsRefusedAndTheTradeGetsNoVoucher() {
        app.start()
        val picker = openPicker()
        picker.binding.etSearchVoucher.setText("NOPE")
        picker.binding.btApplyVoucher.performClick()
        app.idle()
        assertNull(voucher)
        // A refused code keeps the user on the picker.
        assertEquals(R.id.selectVoucherFragment, app.destination())
    }

    @Test
    fun withoutVouchersRedeemRewardsOpensTheRewardsScreen() {
        app.start()
        val empty = openPicker().binding.emptyDescription
        app.idle()
        assertTrue(empty.isShown)
        val text = empty.text as Spanned
        // The clickable span is taken from the Spanned text and clicked directly. single()
        // requires the empty text to hold exactly one link.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(empty)
        app.idle()
        assertEquals(R.id.PSRewardsFragment, app.destination())
    }
}
