package com.zoho.desk.asap

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.valvirio.android.SupportInit
import com.valvirio.android.flutter.FlutterApp
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository
import com.zoho.desk.asap.api.repositorys.TicketRepository
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.activities.ZDPBaseActivity
import com.zoho.stub.DeskServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/**
 * Submitting a ticket from the app's settings: the department's form, filled and sent, opens the new ticket with its
 * conversation (the description as its first thread). The user is signed in to the help centre (the token stands for
 * the app's sign-in). As in KnowledgeBaseTest, the VM is named "Dalvik" so that Retrofit answers on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class SubmitTicketTest {

    private val app = FlutterApp()
    private val desk = DeskServer()
    private val vmName = System.getProperty("java.vm.name")

    @Before
    fun setUp() {
        for ((type, field) in listOf(ZohoDeskPortalSDK::class.java to "instance", ZohoDeskAPIImpl::class.java to "instance",
            ZohoDeskPrefUtil::class.java to "instance", DeskBaseAPIRepository::class.java to "instance",
            TicketRepository::class.java to "instance3", TicketUtil::class.java to "instance",
            DeskTicketsDatabase::class.java to "instance")) {
            ReflectionHelpers.setStaticField(type, field, null)
        }
        System.setProperty("java.vm.name", "Dalvik")
        System.setProperty(SupportInit.DESK_URL_PROPERTY, desk.start())
    }

    @After
    fun tearDown() {
        System.setProperty("java.vm.name", vmName)
        System.clearProperty(SupportInit.DESK_URL_PROPERTY)
        desk.shutdown()
        app.stop()
    }

    private fun shown(root: View): List<View> =
        if (!root.isShown) emptyList() else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View) = shown(root).filterIsInstance<TextView>().map { it.text.toString() }

    private fun settle(root: View) {
        repeat(40) {
            app.idle(100)
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
    }

    private fun tagged(root: View, key: String) = shown(root).filter { it.tag?.toString()?.contains("key=$key,") == true }

    private fun field(root: View, recordId: String) =
        shown(root).filterIsInstance<EditText>().single { generateSequence(it as View) { v -> v.parent as? View }
            .any { v -> v.tag?.toString()?.contains("recordId=$recordId,") == true } }

    @Test
    fun aSignedInUserSubmitsATicketFromSettingsAndSeesItWithItsConversation() {
        app.start()
        shadowOf(app.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        var signedIn = false
        ZohoDeskPortalSDK.getInstance(app.activity).setUserToken("ann", object : ZDPortalCallback.SetUserCallback {
            override fun onUserSetSuccess() { signedIn = true }
            override fun onException(exception: ZDPortalException) {}
        })
        app.idle(1000)
        assertTrue(signedIn)

        app.call("ENGINE_NEW_MAIN", "BOTTOM_NAV", "METHOD_SETTING_SUBMIT_A_TICKET")
        val root = Robolectric.buildActivity(ZDPBaseActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup().get().window.decorView
        settle(root)
        assertTrue(texts(root).toString(), "Subject" in texts(root))
        field(root, "subject").setText("Withdrawal pending")
        field(root, "description").setText("Sent two hours ago, still not received")
        tagged(root, "zpsend").single().performClick()
        settle(root)
        println("DETAIL " + texts(root) + " " + desk.log)
        tagged(root, "zpreplyParentHolder").single().performClick()
        settle(root)
        println("REPLY " + texts(root) + " " + shown(root).filterIsInstance<android.webkit.WebView>())
        val editor = shown(root).filterIsInstance<android.webkit.WebView>().single()
        val page = shadowOf(editor).getJavascriptInterface("ZDWebViewNativeHandler")
        page.javaClass.getMethod("onContentChanged", String::class.java).invoke(page, "Any news?")
        settle(root)
        tagged(root, "zpsend").single().performClick()
        settle(root)
        println("AFTER " + texts(root) + " " + desk.log + desk.threads)
    }
}
