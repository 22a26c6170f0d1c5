package com.valvirio

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.database.DatabaseServer
import com.google.firebase.database.FirebaseDatabase
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppPreferences
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.EnvironmentConfig
import com.valvirio.android.PinHasher
import com.valvirio.android.AppStart
import com.valvirio.android.LoginRequest
import com.valvirio.android.SignUpRequest
import com.valvirio.android.SupportInit
import com.valvirio.android.auth.typePin
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.repository.repo.ValvirioAuthRepository
import com.valvirio.stub.ExchangeServer
import com.zoho.stub.ChatServer
import com.zoho.stub.DeskServer
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's start command: runs the app on Robolectric against the exchange stand-in on
 * loopback, prints the screen it shows and writes it to target/start.png.
 * -Dvalvirio.signIn=email:password signs up and in first (through the app's auth repository);
 * -Dvalvirio.pin=1234 also sets that PIN, as the PIN screen does after a sign-in, and types it on the
 * PIN lock the app then starts at;
 * -Dvalvirio.deepLink=/path?query opens the app with that deep link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launcher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val desk = DeskServer()
        System.setProperty(SupportInit.DESK_URL_PROPERTY, desk.start())
        val chat = ChatServer()
        System.setProperty(SupportInit.CHAT_URL_PROPERTY, chat.start())
        AppStart.run()
        val server = ExchangeServer()
        println("Exchange stand-in: ${server.start()}")
        val database = DatabaseServer(FirebaseDatabase.getInstance(EnvironmentConfig.firebaseApp()))
        println("Realtime Database stand-in: ${database.start()}")
        try {
            System.getProperty("valvirio.signIn")?.let { signIn(it) }
            val intent = Intent(app, CHMainActivity::class.java)
            System.getProperty("valvirio.deepLink")?.let { intent.data = Uri.parse("exampleapp://www.exchange.example$it") }
            val activity = Robolectric.buildActivity(CHMainActivity::class.java, intent).setup().get()
            idle(3000)
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            // The PIN lock of a signed-in user: the PIN typed on its pad, as a user would. The home screen
            // hands a deep link on 5 s after it opens.
            System.getProperty("valvirio.pin")?.takeIf { navHost.navController.currentDestination?.id == R.id.pinFragment }?.let { pin ->
                println("PIN typed on: ${navHost.navController.currentDestination?.label}")
                typePin(activity.findViewById<View>(R.id.pinLockView)!!, pin)
                idle(if (intent.data != null) 5500 else 3000)
            }
            println("Destination: ${navHost.navController.currentDestination?.label}")
            val root = activity.window.decorView
            println("Texts: " + texts(root).joinToString(" | "))
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(shot))
            File("target").mkdirs()
            FileOutputStream("target/start.png").use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: target/start.png")
        } finally {
            database.shutdown()
            server.shutdown()
            desk.shutdown()
            chat.shutdown()
        }
    }

    private fun signIn(credentials: String) = AppStart.await {
        val (email, password) = credentials.split(":", limit = 2)
        val auth = GlobalContext.get().get<ValvirioAuthRepository>()
        auth.signUp(SignUpRequest(email, password))
        val login = auth.login(LoginRequest(email, password))
        ApiSecretProvider.store(login.data?.token, null)
        println("Signed in: $email (${login.statusCode()})")
        // As the PIN screen leaves it after the sign-in: the PIN's hash and the session's time.
        System.getProperty("valvirio.pin")?.let {
            CheckoutKeys.setAuthSessionId(PinHasher.hashSHA256WithSalt(it))
            AppPreferences.put("SESSION_CREATED_TIME", System.currentTimeMillis())
        }
    }

    /** Lets the main looper run for [millis], while the stand-ins answer on their own threads. */
    private fun idle(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
