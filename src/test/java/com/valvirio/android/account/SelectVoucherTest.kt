package com.valvirio.android.account

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.valvirio.R
import com.valvirio.android.account.ui.reward.SelectVoucherFragment
import com.valvirio.android.core.viewmodel.SelectVoucherViewModel
import com.valvirio.android.wallet.WalletApp
import com.valvirio.stub.AccountEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner

/** The trade's voucher picker: the user's vouchers, and a typed promo code, checked by the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class SelectVoucherTest {
    private val app = WalletApp()

    @Before
    fun setUp() {
        app.start()
        // What the trade screen, which opens the picker, loads.
    }

    @After
    fun tearDown() = app.stop()

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun selected() = app.activity.getViewModel<SelectVoucherViewModel>().selectedVoucher.value

    @Test
    fun usingAHeldVoucherAppliesItsCodeToTheTrade() {
        val award = AccountEndpoints.grant(app.server.state, app.user, AccountEndpoints.gifts.first())
        val picker = app.open(R.id.selectVoucherFragment).screen<SelectVoucherFragment>()
        val list = picker.binding.recyclerView
        app.until { views(list).any { it is Button && it.text == "Use now" } }
        app.tap(views(list).first { it is Button && it.text == "Use now" })
        app.until { selected() != null }
        assertEquals(award.code, selected()!!.code)
    }

    @Test
    fun anUnknownPromoCodeIsRefusedAndNothingIsApplied() {
        val picker = app.open(R.id.selectVoucherFragment).screen<SelectVoucherFragment>()
        picker.binding.etSearchVoucher.setText("NOPE")
        app.tap(picker.binding.btApplyVoucher)
        app.idle(1500)
        assertNull(selected())
        assertEquals(R.id.selectVoucherFragment, app.host.navController.currentDestination?.id)
    }
}
