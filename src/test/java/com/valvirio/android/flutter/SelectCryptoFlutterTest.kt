/*
 * Opens the Flutter coin picker with a pair and a view id, and checks the filter request that
 * native sends to the swap_crypto_id engine. It then has Dart choose a coin and checks the result
 * left for the screen that opened the picker. That result travels through the opener's
 * SavedStateHandle under crypto_selection_dialog.
 */
package com.valvirio.android.flutter

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.views.adapters.TradeCryptoItemModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Flutter coin picker asks Dart for the coins of a pair and hands the chosen one back. */
@RunWith(RobolectricTestRunner::class)
class SelectCryptoFlutterTest {
    private val app = FlutterApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun thePickerFiltersTheCoinsAndReturnsTheChosenOne() {
        // homeShell = false starts without the home shell. The start screen is recorded as opener
        // so that the return to it can be checked.
        app.start(homeShell = false)
        val opener = app.destination()
        app.navigate(
            R.id.selectCryptoCurrencyBottomSheetDialogFlutter,
            bundleOf("ABOVE_CURRENCY" to "BTC", "BELOW_CURRENCY" to "SGD", "view_id" to 7),
        )
        val filter = app.dart("swap_crypto_id").received.single { it.key == "valvirio_trade_channel/filter_coins" }
        // ABOVE_CURRENCY goes out as "to" and BELOW_CURRENCY as "from".
        assertEquals(mapOf("to" to "BTC", "from" to "SGD", "coin_type" to ""), filter.value)

        app.call("swap_crypto_id", "valvirio_trade_channel", "choose_coin", mapOf("channel_key_crypto" to "ETH"))
        assertEquals(opener, app.destination())
        val navController = (app.activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // Once the picker pops, the opener is the current entry, so the result is read from its
        // handle. viewId 7 comes back from the view_id argument.
        val chosen = navController.currentBackStackEntry!!.savedStateHandle.get<TradeCryptoItemModel>("crypto_selection_dialog")!!
        assertEquals("ETH", chosen.currency?.symbol)
        assertEquals(7, chosen.viewId)
    }
}
