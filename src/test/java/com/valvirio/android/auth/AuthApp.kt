package com.valvirio.android.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.andrognito.pinlockview.PinLockView
import com.google.android.material.textfield.TextInputLayout
import com.valvirio.R
import com.valvirio.android.AppStart
import com.valvirio.android.FeatureFlags
import com.valvirio.android.UserSession
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.stub.ExchangeServer
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The app started as the launcher starts it, against the exchange stand-in, with the few moves a user makes. */
class AuthApp {
    val server = ExchangeServer()
    private var controller: ActivityController<CHMainActivity>? = null
    val activity: CHMainActivity get() = controller!!.get()

    fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), CHMainActivity::class.java)): AuthApp {
        // The day's check-in popup, six seconds after home, would come over the lock and the screens after it.
        FeatureFlags.setFlag("daily_check_in_disabled", true)
        AppStart.run()
        server.start()
        return launch(intent)
    }

    /** Opens the app (again), as after the process was killed. */
    fun launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), CHMainActivity::class.java)): AuthApp {
        controller?.pause()?.stop()?.destroy()
        // What a new process has not shown yet.
        UserSession.kycReminderShown = false
        controller = Robolectric.buildActivity(CHMainActivity::class.java, intent).setup()
        idle()
        return this
    }

    /** Leaves the app for [millis] (another app in front) and comes back to it. */
    fun leaveAndReturn(millis: Long = 1000) {
        controller!!.pause().stop()
        idle(millis)
        controller!!.restart().resume()
        idle()
    }

    fun stop() {
        try {
            controller?.pause()?.stop()?.destroy()
        } finally {
            server.shutdown()
            stopKoin()
            FeatureFlags.setFlag("daily_check_in_disabled", false)
        }
    }

    fun idle(millis: Long = 600) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Idles until [condition] holds (the stand-in answers on its own thread). */
    fun until(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            idle(100)
        }
        throw AssertionError("Timed out on ${destination()}")
    }

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    /** Goes to [id] as the app's own navigation does. */
    fun navigate(id: Int, args: android.os.Bundle? = null) {
        navHost.navController.navigate(id, args)
        idle()
    }

    fun destination(): CharSequence? = navHost.navController.currentDestination?.label

    /** How many home screens the back stack holds. */
    @android.annotation.SuppressLint("RestrictedApi")
    fun homeShells(): Int = navHost.navController.currentBackStack.value.count { it.destination.id == R.id.newMainFragment }

    fun currentFragment(): Fragment = navHost.childFragmentManager.fragments.last()

    private fun root(): View = currentFragment().let { (it as? DialogFragment)?.dialog?.window?.decorView ?: it.requireView() }

    fun view(id: Int): View = root().findViewById<View>(id)!!

    fun type(id: Int, text: String) = (view(id) as EditText).setText(text)

    fun click(id: Int) {
        view(id).performClick()
        idle()
    }

    fun text(id: Int): String = (view(id) as TextView).text.toString()

    fun error(id: Int): String? = (view(id) as TextInputLayout).error?.toString()

    /** Types [pin] on the PIN pad. */
    fun enterPin(pin: String) {
        typePin(view(R.id.pinLockView) as PinLockView, pin)
        idle()
    }
}

/** Presses the digits of [pin] on the PIN [pad], as a user does. */
fun typePin(pad: View, pin: String) = pin.forEach { digit -> buttons(pad).first { it.text == digit.toString() }.performClick() }

private fun buttons(view: View): List<Button> = when (view) {
    is Button -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
    else -> emptyList()
}
