/*
 * Exercises SuperWalletViewModel's choice of fiat straight from the Koin graph that AppStart.run
 * builds, with no activity shown. tearDown stops Koin so the next test can start it again.
 */
package com.valvirio.android.wallet

import com.valvirio.android.AppPreferences
import com.valvirio.android.AppStart
import com.valvirio.android.mvvm.common.view_model.SuperWalletViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The wallet's rules that its screens rest on. */
@RunWith(RobolectricTestRunner::class)
class WalletRulesTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theStoredFiatWinsUnlessEitherSideIsVndt() {
        AppStart.run()
        val wallet = GlobalContext.get().get<SuperWalletViewModel>()
        // With nothing stored and a null argument, the answer is SGD.
        assertEquals("SGD", wallet.getSelectedFiat(null as String?))
        wallet.setFiatSelected("USD")
        assertEquals("USD", wallet.getSelectedFiat("SGD"))
        assertEquals("VNDT", wallet.getSelectedFiat("VNDT"))
        // A null choice leaves the stored USD in place, as the preference read below shows.
        wallet.setFiatSelected(null)
        assertEquals("USD", AppPreferences.preferences.getString("SELECTED_FIAT", null))
        wallet.setFiatSelected("VNDT")
        // Once VNDT is the chosen fiat, the passed SGD wins over it.
        assertEquals("SGD", wallet.getSelectedFiat("SGD"))
    }
}
