package com.zoho.desk.asap

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.valvirio.android.SupportInit
import com.valvirio.android.flutter.FlutterApp
import com.zoho.desk.asap.api.ZohoDeskPortalSDK
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

// What the help centre's tests share: a portal SDK of their own on each test's stand-in server, and reading its screens.

/** Clears the portal SDK's singletons and the module's own [others], so that each test's SDK talks to its own server. */
fun resetDesk(vararg others: Pair<Class<*>, String>) {
    for ((type, field) in listOf(ZohoDeskPortalSDK::class.java to "instance", ZohoDeskAPIImpl::class.java to "instance",
        ZohoDeskPrefUtil::class.java to "instance", DeskBaseAPIRepository::class.java to "instance") + others) {
        ReflectionHelpers.setStaticField(type, field, null)
    }
}

/** Points the portal at [url] and sets it up as the app's start does; its configuration fetch ends first, since two at
 * once race on the portal's one response cache. */
fun startDesk(url: String) {
    System.setProperty(SupportInit.DESK_URL_PROPERTY, url)
    SupportInit.setup(RuntimeEnvironment.getApplication())
    val end = System.currentTimeMillis() + 10_000
    while (ZohoDeskPrefUtil.getInstance(RuntimeEnvironment.getApplication()).deskKey == null && System.currentTimeMillis() < end) Thread.sleep(10)
}

fun shown(root: View): List<View> =
    if (!root.isShown) emptyList() else listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

fun texts(root: View) = shown(root).filterIsInstance<TextView>().map { it.text.toString() }

fun tagged(root: View, key: String) = shown(root).filter { it.tag?.toString()?.contains("key=$key,") == true }

/** The edit field of the form's row [recordId]. */
fun field(root: View, recordId: String) =
    shown(root).filterIsInstance<EditText>().single { generateSequence(it as View) { v -> v.parent as? View }
        .any { v -> v.tag?.toString()?.contains("recordId=$recordId,") == true } }

/** Runs the app's queued work and lays the window out, as the screens' answers come in. */
fun FlutterApp.settle(root: View) {
    repeat(40) {
        idle(100)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }
}
