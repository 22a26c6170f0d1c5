package com.valvirio.android.wallet

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppStart
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.stub.ExchangeServer
import com.valvirio.stub.ExchangeState
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.math.BigDecimal
import java.time.Duration

/**
 * The app started as the launcher starts it, signed in at the exchange stand-in as a user with
 * cash and coins, and opened on a screen of the wallet as the home shell opens it.
 */
class WalletApp {
    val server = ExchangeServer()
    lateinit var user: ExchangeState.Account
    private var controller: ActivityController<CHMainActivity>? = null
    val activity: CHMainActivity get() = controller!!.get()
    val host: NavHostFragment get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    fun start(): WalletApp {
        AppStart.run()
        server.start()
        user = server.state.signUp("ann@mail.test", "password1")
        user.balances["SGD"] = BigDecimal("1000")
        user.balances["BTC"] = BigDecimal("0.5")
        controller = Robolectric.buildActivity(CHMainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CHMainActivity::class.java)).setup()
        return this
    }

    /** Opens the app's [destination] (a screen of the main graph, or of its graph [nested]) with [args], as its caller does. */
    fun open(destination: Int, args: Bundle? = null, nested: Int? = null): WalletApp {
        // Signed in once the splash screen handed over.
        ApiSecretProvider.store(server.state.openSession(user), null)
        val graph = host.navController.navInflater.inflate(R.xml.main_nav_graph)
        if (nested != null) (graph.findNode(nested) as NavGraph).setStartDestination(destination)
        graph.setStartDestination(nested ?: destination)
        host.navController.setGraph(graph, args)
        idle()
        return this
    }

    fun stop() {
        controller?.pause()?.stop()?.destroy()
        ApiSecretProvider.clear()
        server.shutdown()
        stopKoin()
    }

    /** Turns the device: the activity is made anew, with the view models it keeps. */
    fun turn() {
        controller!!.recreate()
        idle()
    }

    /** The screen shown: the top dialog, else the current destination's fragment. */
    inline fun <reified F : Fragment> screen(): F {
        idle()
        val fragments = host.childFragmentManager.fragments
        return (fragments.lastOrNull { it is DialogFragment && it is F } ?: host.childFragmentManager.primaryNavigationFragment) as F
    }

    fun idle(millis: Long = 300) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Idles until [condition] holds, while the stand-in answers on its own threads. */
    fun until(condition: () -> Boolean) {
        repeat(150) {
            if (condition()) return
            idle(100)
        }
        throw AssertionError("timed out on ${host.navController.currentDestination?.label}")
    }

    /** Taps [view] a second after whatever came before, as a person would (past the double-tap guard). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }
}
