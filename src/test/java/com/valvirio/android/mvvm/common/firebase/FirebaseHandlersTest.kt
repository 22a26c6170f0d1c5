/*
 * Exercises the Firebase paths the app reacts to. Remote Config values fetched on Dart's
 * FETCH_APP_CONFIG call become feature flags and are cached in preferences. The Realtime Database
 * updater node drives the forced-update dialog and the maintenance screen. The prices node feeds
 * CryptoPriceManager and the activity's price event view model. tearDown clears the published
 * config and both database nodes before stopping the app.
 */
package com.valvirio.android.mvvm.common.firebase

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.database.DatabaseServer
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.FeatureFlags
import com.valvirio.android.SpotPrice
import com.valvirio.android.data.version.UpdateVersionState
import com.valvirio.android.flutter.FlutterApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** Remote Config → feature flags, and the Realtime Database's updater node that the start checks. */
@RunWith(RobolectricTestRunner::class)
class FirebaseHandlersTest {
    private val app = FlutterApp()

    @After
    fun tearDown() {
        FirebaseRemoteConfig.publish(EnvironmentConfig.firebaseApp(), emptyMap())
        FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp()).getReference("updater").setValue(null)
        FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp()).getReference("prices").setValue(null)
        app.stop()
    }

    /**
     * The flags change only through this call, made as Dart would make it.
     */
    private fun fetchAppConfig() = app.call("ENGINE_NEW_MAIN", "FIREBASE_CHANNEL", "FETCH_APP_CONFIG")

    @Test
    fun remoteConfigSetsTheFlagsAndItsLastValuesStandInWhenAFetchBringsNone() {
        app.start()
        // Values are published as strings. The assertions below read them back as booleans.
        FirebaseRemoteConfig.publish(EnvironmentConfig.firebaseApp(), mapOf("ixrerex" to "true", "flutter_portfolio" to "false"))
        fetchAppConfig()
        assertTrue(FeatureFlags.isEnabled("ixrerex"))
        assertFalse(FeatureFlags.isEnabled("flutter_portfolio"))
        // The fetched values are stored under KEY_REMOTE_CONFIG as JSON with real booleans.
        assertEquals("""{"ixrerex":true,"flutter_portfolio":false}""", AppPreferences.preferences.getString("KEY_REMOTE_CONFIG", null))

        // The config is emptied and the flag cleared by hand, so the flag's return to true can
        // only come from the cached values.
        FirebaseRemoteConfig.publish(EnvironmentConfig.firebaseApp(), emptyMap())
        FeatureFlags.setFlag("ixrerex", false)
        fetchAppConfig()
        assertTrue(FeatureFlags.isEnabled("ixrerex"))
    }

    @Test
    fun aMandatoryNewerVersionInTheUpdaterNodeForcesTheUpdate() {
        app.start(homeShell = false)
        FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp()).getReference("updater/android")
            .setValue(mapOf("mandatory" to true, "version" to "999.0.0"))
        // The check the splash screen runs at the start.
        val versionHelper = app.activity.getUpdateVersionHelper()
        versionHelper.checkUpdate(true)
        app.idle()
        assertEquals(UpdateVersionState.FORCE_UPDATE, versionHelper.updateState.value)
        // The forced update is shown as an AlertDialog whose message is update_force_message.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.activity.getString(R.string.update_force_message), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun liveDatabasePricesReachTheSharedPriceEventsAndTheMaintenanceSwitchOpensAndClosesTheMaintenanceScreen() {
        app.start()
        val database = FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp())
        val databaseServer = DatabaseServer(database).also { it.start() }
        // Prices are given as strings or as numbers, and the assertions read them as BigDecimal.
        // The expected price event list holds only the ETHSGD pair.
        database.getReference("prices").setValue(mapOf("ETHSGD" to mapOf("buy" to "2500.5", "sell" to 2490), "XRPEUR" to mapOf("buy" to 1, "sell" to 1)))
        app.idle(500)
        assertEquals(BigDecimal("2500.5"), CryptoPriceManager.getBuyPrice("ETH", "SGD"))
        val priceEvents = ViewModelProvider(app.activity)[FirebasePriceEventViewModel::class.java].mPriceEvents.value
        // The price the coin detail shows is the middle of buy and sell, to the fiat's decimals.
        assertEquals(listOf(SpotPrice("ETH", "SGD", BigDecimal("2500.5"), BigDecimal("2490"), BigDecimal("2495.25"))), priceEvents)

        // Setting the maintenance flag moves navigation to maintenanceFragment without any call
        // from Dart.
        database.getReference("updater/maintenance").setValue(true)
        app.idle(500)
        assertEquals(R.id.maintenanceFragment, app.destination())
        // Retry reads the updater from the database's stand-in: still in maintenance.
        val maintenance = app.currentFragment()
        maintenance.requireView().findViewById<View>(R.id.btnRetry)!!.performClick()
        app.idle()
        databaseServer.shutdown()
        // After the retry, the maintenance view model's updater still reports maintenance as true.
        assertEquals(FBUpdater(null, true), ViewModelProvider(maintenance)[FirebaseViewModel::class.java].mUpdater.value)
        database.getReference("updater/maintenance").setValue(false)
        // Switching maintenance off returns navigation to the home screen.
        app.idle(500)
        assertEquals(R.id.newMainFragment, app.destination())
    }
}
