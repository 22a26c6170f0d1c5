package com.valvirio.android.flutter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppStart
import com.valvirio.android.FeatureFlags
import com.valvirio.android.FlutterHolder
import com.valvirio.android.auth.typePin
import com.valvirio.android.LoginRequest
import com.valvirio.android.SignUpRequest
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.repository.repo.ValvirioAuthRepository
import com.valvirio.stub.ExchangeServer
import com.valvirio.stub.ExchangeState
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The app started as the launcher starts it, against the exchange stand-in, by a signed-in user
 * whose Flutter auto-lock setting takes the start straight to the home screen; the test plays
 * Dart on the engines' messengers.
 */
class FlutterApp {
    val server = ExchangeServer()
    private lateinit var controller: ActivityController<CHMainActivity>
    val activity: CHMainActivity get() = controller.get()

    /**
     * Starts the app; without [homeShell] the start goes the native way (PIN, and back to sign-in without one); with
     * [link] (a path and query) the app is opened with that deep link, as the launcher does. The exchange holds the new
     * [account] as [setUp] leaves it. The day's check-in popup, which opens six seconds after home over what a test checks
     * (how far a test's waits get by then depends on the machine's speed), is off unless [checkIn].
     */
    fun start(homeShell: Boolean = true, email: String = "dart@mail.test", link: String? = null, checkIn: Boolean = false, setUp: ExchangeState.Account.() -> Unit = {}): FlutterApp {
        val app = RuntimeEnvironment.getApplication()
        FeatureFlags.setFlag("daily_check_in_disabled", !checkIn)
        AppStart.run()
        server.start()
        AppStart.await {
            val auth = GlobalContext.get().get<ValvirioAuthRepository>()
            auth.signUp(SignUpRequest(email, "password1"))
            ApiSecretProvider.store(auth.login(LoginRequest(email, "password1")).data?.token, null)
        }
        account = server.state.accounts.getValue(email).apply(setUp)
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("flutter.auto_lock_flutter_enabled", homeShell).commit()
        val intent = Intent(app, CHMainActivity::class.java)
        link?.let { intent.data = Uri.parse("exampleapp://www.exchange.example$it") }
        controller = Robolectric.buildActivity(CHMainActivity::class.java, intent).setup()
        idle()
        return this
    }

    /** The signed-in user's account at the exchange. */
    lateinit var account: ExchangeState.Account

    fun stop() {
        try {
            controller.pause().stop().destroy()
        } finally {
            server.shutdown()
            stopKoin()
            FeatureFlags.setFlag("daily_check_in_disabled", false)
        }
        // The engines outlive the activity in FlutterHolder; the next test starts on new ones.
        FlutterHolder::class.java.getDeclaredField("engines").apply { isAccessible = true }.let {
            (it.get(FlutterHolder) as MutableMap<*, *>).clear()
        }
    }

    /** Turns the device: the activity is made anew, with the view models it keeps. */
    fun turn() {
        controller.recreate()
        idle()
    }

    /** Types [pin] on the PIN pad. */
    fun enterPin(pin: String) {
        typePin(activity.findViewById<View>(R.id.pinLockView)!!, pin)
        idle()
    }

    /** Lets the main looper run, while the stand-in answers on its own thread. */
    fun idle(millis: Long = 1500) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Lets the app run until [done], for as long as a busy machine's stand-in may take to answer. */
    fun until(done: () -> Boolean) {
        repeat(150) { if (done()) return; idle(200) }
        throw AssertionError("timed out on ${currentFragment()}")
    }

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    fun destination(): Int? = navHost.navController.currentDestination?.id

    fun navigate(id: Int, args: Bundle? = null) {
        navHost.navController.navigate(id, args)
        idle()
    }

    fun currentFragment(): Fragment = navHost.childFragmentManager.fragments.last()

    /** Opens a screen that no destination of the app's graph names, as a destination added for the test. */
    fun open(screen: Class<out Fragment>, args: Bundle? = null): Int {
        val navController = navHost.navController
        val destination = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
            .apply { id = View.generateViewId(); setClassName(screen.name) }
        navController.graph.addDestination(destination)
        navigate(destination.id, args)
        return destination.id
    }

    fun dart(engineId: String): DartExecutor = FlutterHolder.getEngine(engineId)!!.dartExecutor

    /** Dart calls [method] on [channel] and gets the reply (or "notImplemented"). */
    fun call(engineId: String, channel: String, method: String, arguments: Any? = null): Any? {
        var reply: Any? = null
        dart(engineId).invokeFromDart(channel, method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) {
                reply = result
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                reply = "error: $errorMessage"
            }

            override fun notImplemented() {
                reply = "notImplemented"
            }
        })
        idle()
        return reply
    }
}
