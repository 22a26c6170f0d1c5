/*
 * Exercises the setup and disable screens of two_fa_graph in Robolectric against an in-process
 * ExchangeServer, whose account state the tests read and change directly. setUp starts the server,
 * runs AppStart, signs up an account and stores its session, so the app's requests act as that
 * account; tearDown stops Koin and the server. open builds a bare activity with a NavHostFragment
 * whose graph holds a plain caller destination plus the inflated two_fa_graph, then navigates into
 * the flow. The helpers view, text, type and click act on whichever screen is on top and drain the
 * main looper. Server replies arrive from other threads, so waitFor polls in real time until they
 * show.
 */
package com.valvirio.android.setuptwofa

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.R
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.AppPreferences
import com.valvirio.android.AppStart
import com.valvirio.android.ScreenEventViewModel
import com.valvirio.stub.ExchangeServer
import com.valvirio.stub.ExchangeState
import com.valvirio.stub.Totp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Two-factor setup and disable, from the screen that opens two_fa_graph, against the exchange stand-in. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorSetupTest {
    private val server = ExchangeServer()
    /**
     * The signed-up account object is the server's own state, so reading pendingTwoFactorSecret or
     * twoFactorSecret shows what the server holds, and assigning to it changes the server.
     */
    private lateinit var ann: ExchangeState.Account
    private lateinit var activity: AppCompatActivity
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        server.start()
        AppStart.run()
        ann = server.state.signUp("ann@mail.test", "password1")
        // The session is stored before any screen opens, so every request the flow sends is made
        // as ann.
        ApiSecretProvider.store(server.state.openSession(ann), null)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theIntroductionOffersTheSetupOrTheDisableAsTheStoredFlagSays() {
        open()
        assertEquals("2FA is off", text(R.id.tvTitle))
        assertEquals(2, (view(R.id.layoutContent) as android.view.ViewGroup).childCount)
        click(R.id.btnNext)
        assertEquals(R.id.requestInstallOTPAppFragment, destination())

        // The introduction reads this flag when it opens, so the screen is opened again after the
        // flag is set. The same flag decides whether Next leads to the install step or to the
        // disable sheet.
        AppPreferences.put("Has_setup_two_factor", true)
        open()
        assertEquals("2FA is on", text(R.id.tvTitle))
        click(R.id.btnNext)
        assertEquals(R.id.disableTwoFactorByCodeBottomFragment, destination())
    }

    @Test
    fun theInstallStepOpensTheAuthenticatorAppThenGoesOn() {
        open()
        click(R.id.btnNext)
        click(R.id.ivGoogleAuthenticator)
        val intent = shadowOf(activity).nextStartedActivity
        // The flattened intent doubles as the failure message, and it must name the authenticator
        // package somewhere.
        assertTrue(intent.toUri(0), intent.toUri(0).contains("com.google.android.apps.authenticator2"))
        click(R.id.btnNext)
        assertEquals(R.id.setupTwoFactorFragment, destination())
    }

    @Test
    fun theSecretStepShowsAndCopiesTheSecretTheExchangeIssued() {
        toSecretStep()
        // The secret is read from the server only after toSecretStep has waited for it, and the
        // screen must show exactly that value.
        val secret = ann.pendingTwoFactorSecret!!
        assertEquals(secret, text(R.id.tvSecret))
        assertTrue(view(R.id.btnImportToken).isEnabled)
        click(R.id.btnCopySecret)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(secret, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneTurnsTwoFactorOn() {
        toSecretStep()
        val secret = ann.pendingTwoFactorSecret!!
        click(R.id.btnNext)
        assertEquals(R.id.setupTwoFactorInputFragment, destination())

        // wrongCode picks a code that matches none of the three 30-second steps around now, so the
        // refusal cannot come from clock drift.
        type(R.id.layoutVerifyCode, wrongCode(secret))
        click(R.id.btnNext)
        // The refusal arrives asynchronously as an error on the activity-scoped message event.
        waitFor("the refusal") { messages().value?.isError == true }
        assertEquals("The 2FA code is not valid.", messages().value?.text)
        assertNull(ann.twoFactorSecret)
        // A refused code clears the field and keeps the flow on the input step.
        assertEquals("", text(R.id.layoutVerifyCode))
        assertEquals(R.id.setupTwoFactorInputFragment, destination())

        type(R.id.layoutVerifyCode, Totp.code(secret))
        click(R.id.btnNext)
        waitFor("the success screen") { destination() == R.id.enableTwoFactorSucceededFragment }
        assertEquals(secret, ann.twoFactorSecret)
        assertEquals(true, AppPreferences.preferences.getBoolean("Has_setup_two_factor", false))
        // The success screen sits directly above the introduction, so the install, secret and
        // input steps are no longer on the back stack.
        assertEquals(R.id.fragmentSetupTwoFactorIntroduction, host.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun theSuccessScreenGoesBackToTheCallersDestination() {
        open()
        // With RES_ID 0 there is no caller target, and Back leaves the whole flow for CALLER.
        host.navController.navigate(R.id.enableTwoFactorSucceededFragment, bundleOf("RES_ID" to 0))
        click(R.id.btnBack)
        assertEquals(CALLER, destination())

        val target = bundleOf("WITHDRAW_TYPE" to "bank")
        open(bundleOf("RES_ID" to R.id.requestInstallOTPAppFragment, "BUNDLE" to target))
        // The arguments of the flow's current screen are passed on, so the success screen receives
        // RES_ID and BUNDLE just as if it had been reached through the steps.
        host.navController.navigate(R.id.enableTwoFactorSucceededFragment, screen().arguments)
        click(R.id.btnBack)
        // The caller's target takes the 2FA flow's place: back from it goes to the caller.
        assertEquals(R.id.requestInstallOTPAppFragment, destination())
        assertEquals("bank", host.navController.currentBackStackEntry?.arguments?.getString("WITHDRAW_TYPE"))
        assertEquals(CALLER, host.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aCodeOfTheAuthenticatorTurnsTwoFactorOff() {
        // The enabled state is put straight into the server and into preferences, which skips the
        // setup steps.
        ann.twoFactorSecret = "JBFHX9CSUMMI2IFV"
        AppPreferences.put("Has_setup_two_factor", true)
        open()
        click(R.id.btnNext)
        type(R.id.editTwoFactor, wrongCode("JBFHX9CSUMMI2IFV"))
        click(R.id.btnDisable2FA)
        waitFor("the refusal") { messages().value?.isError == true }
        // A refused code leaves the server's secret untouched.
        assertEquals("JBFHX9CSUMMI2IFV", ann.twoFactorSecret)

        type(R.id.editTwoFactor, Totp.code("JBFHX9CSUMMI2IFV"))
        click(R.id.btnDisable2FA)
        // After a correct code the flow returns to the introduction, which reads the now-cleared
        // flag and shows the off title.
        waitFor("the intro again") { destination() == R.id.fragmentSetupTwoFactorIntroduction }
        assertNull(ann.twoFactorSecret)
        assertEquals(false, AppPreferences.preferences.getBoolean("Has_setup_two_factor", true))
        assertEquals("2FA is off", text(R.id.tvTitle))
    }

    @Test
    fun theCodeFieldShowsTheEmptyBackgroundOnlyWhileEmpty() {
        toSecretStep()
        click(R.id.btnNext)
        type(R.id.layoutVerifyCode, "123")
        // codeBackground gives the resource id the background was created from. Non-empty text
        // uses the filled drawable, and clearing the text switches it to the empty one.
        assertEquals(R.drawable.bg_edit_text_transfer_crypto, codeBackground())
        type(R.id.layoutVerifyCode, "")
        assertEquals(R.drawable.bg_edit_text_transfer_crypto_empty, codeBackground())
    }

    /** The caller's screen with two_fa_graph opened over it, as the settings and the withdrawal gate do. */
    private fun open(args: Bundle? = null) {
        // A new activity on every call, so a second open in one test starts with an empty back
        // stack. The activity and host fields are overwritten, and the helpers always use the
        // latest ones.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, because the material views inflated later
        // need an app theme.
        activity = controller.get().apply { setTheme(R.style.AppTheme) }
        controller.setup()
        // A generated id gives the fragment transaction a container it can target.
        val container = android.widget.FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        host = NavHostFragment()
        // commitNow creates the host at once, because navController cannot be read from a
        // NavHostFragment before its onCreate.
        activity.supportFragmentManager.beginTransaction().add(container.id, host).commitNow()
        val nav = host.navController
        // The graph starts at the plain Fragment destination CALLER and nests two_fa_graph beside
        // it. The flow therefore opens on top of a caller, and backing out of the flow lands on
        // CALLER.
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)).apply {
                id = CALLER
                setClassName(Fragment::class.java.name)
            })
            addDestination(nav.navInflater.inflate(R.xml.two_fa_graph))
            setStartDestination(CALLER)
        }
        // args become the nested graph's arguments, which the flow's screens then receive.
        nav.navigate(R.id.two_fa_graph, args)
        idle()
    }

    private fun toSecretStep() {
        open()
        click(R.id.btnNext)
        click(R.id.btnNext)
        // Both parts must be present: the server must have issued the pending secret, and the
        // screen must be showing it.
        waitFor("the secret") { ann.pendingTwoFactorSecret != null && text(R.id.tvSecret).isNotEmpty() }
    }

    private fun destination() = host.navController.currentDestination?.id

    /** The screen on top: the open sheet, else the current screen. */
    private fun screen(): Fragment {
        // Pending transactions are run first, so a sheet that was just shown appears in the list.
        host.childFragmentManager.executePendingTransactions()
        // The last added DialogFragment wins, because sheets open above the current page. With no
        // sheet open, the primary navigation fragment is the current destination's screen.
        return host.childFragmentManager.fragments.lastOrNull { it is androidx.fragment.app.DialogFragment && it.isAdded }
            ?: host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun view(id: Int): View = screen().requireView().findViewById(id)!!

    /**
     * Any view that is not a TextView must be a TextInputLayout; its inner field's text is
     * returned.
     */
    private fun text(id: Int): String = when (val view = view(id)) {
        is TextView -> view.text.toString()
        else -> (view as com.google.android.material.textfield.TextInputLayout).editText!!.text.toString()
    }

    /** The drawable the code field's background was loaded from. */
    private fun codeBackground() =
        shadowOf((view(R.id.layoutVerifyCode) as com.google.android.material.textfield.TextInputLayout).editText!!.background).createdFromResId

    private fun type(id: Int, code: String) {
        val view = view(id)
        ((view as? EditText) ?: (view as com.google.android.material.textfield.TextInputLayout).editText!!).setText(code)
        idle()
    }

    private fun click(id: Int) {
        // Advancing the main looper by one second first runs any work posted with a delay of up to
        // a second before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view(id).performClick()
        idle()
    }

    /**
     * Scoped to the current activity, so each open starts with a fresh model and sees no earlier
     * messages.
     */
    private fun messages() = ViewModelProvider(activity)[ScreenEventViewModel::class.java].messageEvent

    /**
     * Looper, then fragment transactions, then looper again, because running the transactions can
     * post more main-thread work.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        host.childFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The timeout uses real time, because replies come from other threads. Each round checks
        // the condition, fails once 10 s have passed, then sleeps 20 ms and drains the main
        // thread.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    /** A code the authenticator does not show now. */
    private fun wrongCode(secret: String) = (0..9).map { "$it$it$it$it$it$it" }
        .first { code -> (-1..1).none { Totp.code(secret, System.currentTimeMillis() + it * 30_000L) == code } }

    private companion object {
        /**
         * The id of the plain caller destination, which is also the graph's start.
         */
        const val CALLER = 1
    }
}
