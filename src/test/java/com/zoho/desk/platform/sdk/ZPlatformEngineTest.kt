/*
 * Drives the platform engine end to end inside a test host activity. The host gives the engine a
 * data provider, which serves the binary UI definitions and creates a binder for each screen id.
 * Each test inflates one screen and inspects the drawn views. Binders keep the UI and navigation
 * handlers passed to initialize, report start or success, ask for segments to be rendered, and
 * fill the engine's view data by key. settle alternates idling with a full-size layout, so posted
 * work and positions are in place before assertions. The SDK instance is cleared after each test.
 */
package com.zoho.desk.platform.sdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette
import com.zoho.desk.platform.sdk.view.R
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zoho.desk.platform.binder.core.uiConstants.ZPlatformAlertDialog
import com.zoho.desk.platform.sdk.ui.classic.webview.RichTextWebView
import com.zoho.desk.platform.sdk.ui.classic.webview.util.JsCommand
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import com.zoho.desk.platform.binder.core.ZPBaseBinder
import com.zoho.desk.platform.binder.core.ZPlatformBottomSheetDataBridge
import com.zoho.desk.platform.binder.core.ZPlatformDetailDataBridge
import com.zoho.desk.platform.binder.core.ZPlatformEditListDataBridge
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPScreenType
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider
import com.zoho.desk.platform.sdk.util.ZPUIData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Sets the data of the first item with the given key and returns the same list, so calls chain. A
 * key that is not present is skipped without error.
 */
private fun ArrayList<ZPlatformViewData>.fill(key: String, text: CharSequence?) = apply { find { it.key == key }?.setData(text) }

/** Screens of src/test/ui-defs/ZP_TEST_ENGINE.txtpb drawn through the engine in its own host activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZPlatformEngineTest {

    /**
     * Whatever the screen type or module, the binder comes from the test's lambda, which receives
     * the screen id and arguments.
     */
    private class Provider(val binders: (String, Bundle?) -> ZPBaseBinder, val darkPalette: ZPlatformThemeColorPalette?) : ZPlatformDataProvider {
        /**
         * Null for the light theme, and also whenever no dark palette was given.
         */
        override fun getThemeColorPalette(isDarkTheme: Boolean) = darkPalette?.takeIf { isDarkTheme }

        override fun getUIData(onSuccess: (ZPUIData) -> Unit, onFailure: () -> Unit) {
            // Calls onSuccess at once with a single resource stream, which holds every screen
            // these tests inflate.
            onSuccess(ZPUIData.InputStream(listOf(javaClass.getResourceAsStream("/ui-defs/ZP_TEST_ENGINE.dat")!!)))
        }

        override fun onCreateBinder(screenRUid: String, screenType: ZPScreenType, module: String, arguments: Bundle?) =
            binders(screenRUid, arguments)
    }

    /** The app's host of platform screens, as the help centre's activity is: its container shows the screens. */
    class Host : ZPlatformBaseActivity() {
        /**
         * launch sets this between buildActivity and setup. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var provider: ZPlatformDataProvider
        /**
         * The same id that clearSdk uses to clear the SDK instance after each test.
         */
        override val appId = "engine-test"
        /**
         * Screens go straight into the window's content view.
         */
        override fun getContainerViewId() = android.R.id.content
        override fun getDataProvider() = provider
    }

    /**
     * The provider is set on the built but not yet created activity, so it is in place when setup
     * creates the activity. The screen is inflated only after setup, then settled so binder
     * callbacks have run and the views are laid out.
     */
    private fun launch(screen: String, arguments: Bundle? = null, darkPalette: ZPlatformThemeColorPalette? = null,
                       binders: (String, Bundle?) -> ZPBaseBinder): Host {
        val controller = Robolectric.buildActivity(Host::class.java)
        val activity = controller.get().apply { provider = Provider(binders, darkPalette) }
        controller.setup()
        activity.inflatePlatformScreen(screen, arguments)
        settle(activity)
        return activity
    }

    /**
     * Clears the SDK instance under the host's appId, so the next test's engine starts without
     * this test's state.
     */
    @After
    fun clearSdk() = ZPlatformSDK.getInstance("engine-test").clear(RuntimeEnvironment.getApplication())

    /**
     * Three rounds, so work posted during one round's layout is run and laid out by the next.
     * Every layout uses a fixed 1080 by 1920 window, which keeps view positions comparable between
     * calls.
     */
    private fun settle(activity: ZPlatformBaseActivity) {
        repeat(3) {
            ShadowLooper.idleMainLooper()
            activity.window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        }
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Collects the text of every text view, shown or not, in depth-first order. Other leaf views
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first text view whose text equals the given string; returns null
     * if there is none.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * List binder for engineList. It keeps the handlers it gets in initialize and serves two fixed
     * rows. On any action it either navigates to the detail screen with the row's title or, when
     * share is set, starts a share navigation whose result comes back under the request key
     * "shared". Results and permission callbacks are recorded for the tests to read.
     */
    private class ArticlesBinder(private val share: Boolean = false) : ZPlatformListDataBridge {
        var navigation: ZPlatformOnNavigationHandler? = null
        var uiHandler: ZPlatformOnListUIHandler? = null
        val results = ArrayList<String>()
        val permissions = ArrayList<String>()

        override fun initialize(bundle: Bundle?, onStart: () -> Unit, onError: (Any?) -> Unit,
                                uiHandler: ZPlatformOnListUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
            navigation = navigationHandler
            this.uiHandler = uiHandler
            onStart()
            uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
            uiHandler?.renderSegmentUI(ZPSegmentType.listItem)
        }

        override fun getZPlatformListData(onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, onFail: (Any?) -> Unit,
                                          nextPage: String?, isPageChanged: Boolean) {
            // Returns the same two rows for every request, whatever nextPage is.
            onSuccess(arrayListOf(ZPlatformContentPatternData("1", "Alpha", "row"), ZPlatformContentPatternData("2", "Beta", "row")))
        }

        override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>) = items.apply { find { it.key == "listTitle" }?.setData("Articles") }

        override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>) =
            items.apply { find { it.key == "rowTitle" }?.setData(data.data as String) }

        override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
            // The tapped row's pattern data carries the row title, so an action without
            // content-pattern data would fail this cast.
            val title = (data as ZPlatformContentPatternData).data as String
            // With share set, the navigation carries the share text and the request key "shared".
            // Otherwise the title goes into the bundle that ArticleBinder later receives as its
            // arguments.
            navigation?.startNavigation(if (share) ZPlatformNavigationData.Builder().setNavigationKey("shareArticle")
                .setShareIntentData("Read $title").setRequestKey("shared").build()
            else ZPlatformNavigationData.Builder().setNavigationKey("toDetail").passData(Bundle().apply { putString("title", title) }).build())
        }

        override fun onResultData(requestKey: String, data: Bundle?) {
            // Every result is appended, so duplicates are kept; this is why the share test
            // compares only the distinct keys.
            results += requestKey
        }

        override fun onCheckPermissionsResult(permissionsResult: List<ZPlatformPermissionResult>) {
            // Each entry names its callback along with the permission and the result, so one list
            // keeps checks and requests in the order they happened.
            permissions += permissionsResult.map { "checked ${it.permission}=${it.permissionGranted}" }
        }

        override fun onRequestPermissionsResult(permissionsResult: List<ZPlatformPermissionResult>) {
            permissions += permissionsResult.map { "requested ${it.permission}=${it.permissionGranted}" }
        }
    }

    /**
     * Detail binder whose header data is the "title" argument, which it shows as "Detail of"
     * followed by that title. With no arguments the data is null, and the text reads "Detail of
     * null".
     */
    private class ArticleBinder(private val arguments: Bundle?) : ZPlatformDetailDataBridge {
        override fun initialize(arguments: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit,
                                uiHandler: ZPlatformOnDetailUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
            onSuccess()
            uiHandler?.renderSegmentUI(ZPSegmentType.container)
        }

        override fun getZPlatformHeaderData(onSuccess: (ZPlatformContentPatternData) -> Unit, onFail: (Any?) -> Unit) {
            onSuccess(ZPlatformContentPatternData("article", arguments?.getString("title")))
        }

        override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>) =
            items.apply { find { it.key == "detailTitle" }?.setData("Detail of ${data.data}") }
    }

    @Test
    fun listScreenShowsTheBindersRowsAndATapOpensTheDetailWithThePassedData() {
        val activity = launch("engineList") { screen, arguments ->
            if (screen == "engineList") ArticlesBinder() else ArticleBinder(arguments)
        }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Articles", "Alpha", "Beta")))

        // The row's click listener sits on the text view's parent, so the click is sent there.
        find(activity.window.decorView, "Beta")!!.let { (it.parent as View).performClick() }
        settle(activity)
        // "Detail of Beta" proves the tapped title travelled through the navigation bundle into
        // ArticleBinder's arguments.
        assertTrue(texts(activity.window.decorView).toString(), "Detail of Beta" in texts(activity.window.decorView))
    }

    @Test
    @Config(qualifiers = "night")
    fun aDarkDeviceShowsTheDarkPaletteWithTheAppsOwnColours() {
        // The night qualifier makes the device dark, and the provider then offers red as
        // textPrimary. A detail title drawn in red shows that the app's own palette was applied.
        val red = android.graphics.Color.RED
        val activity = launch("engineDetail", Bundle().apply { putString("title", "Gamma") },
            ZPlatformThemeColorPalette.Builder().add("textPrimary", red).build()) { _, arguments -> ArticleBinder(arguments) }
        assertEquals(red, (find(activity.window.decorView, "Detail of Gamma") as TextView).currentTextColor)
    }

    @Test
    fun shareActionOpensTheChooserWithTheTextAndItsResultReachesTheBinder() {
        val binder = ArticlesBinder(share = true)
        val activity = launch("engineList") { _, _ -> binder }
        find(activity.window.decorView, "Alpha")!!.let { (it.parent as View).performClick() }
        settle(activity)
        // The share is started for a result, so its intent is read from the shadow's
        // started-for-result record.
        val started = shadowOf(activity).nextStartedActivityForResult
        // The engine wraps the send intent in a chooser, which the launcher wraps once more.
        val send = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Read Alpha", send.getStringExtra(Intent.EXTRA_TEXT))
        // Answering the started intent with OK and then idling lets the result reach the binder's
        // onResultData.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        ShadowLooper.idleMainLooper()
        // distinct().single() passes whether "shared" arrived once or several times, but fails for
        // any other key or for none.
        assertEquals("shared", binder.results.distinct().single())
    }

    @Test
    fun permissionsAreCheckedAndRequestedForTheBinder() {
        val binder = ArticlesBinder()
        val activity = launch("engineList") { _, _ -> binder }
        // Only CAMERA is granted while RECORD_AUDIO stays denied, which gives the true and false
        // entries below in the order they were asked.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // uiHandler was saved in initialize during launch, so it is set by this point.
        binder.uiHandler!!.checkPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        settle(activity)
        assertEquals(listOf("checked ${Manifest.permission.CAMERA}=true", "checked ${Manifest.permission.RECORD_AUDIO}=false"), binder.permissions)

        binder.uiHandler!!.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))
        settle(activity)
        // The request goes out through the activity, so the shadow records it and the test answers
        // it by hand as denied, passing back the same request code.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        assertEquals("requested ${Manifest.permission.RECORD_AUDIO}=false", binder.permissions.last())
    }

    /**
     * Detail binder that renders the top bar, the collapsing header and the container, and puts
     * the same title in both the bar and the header.
     */
    private class GuideBinder : ZPlatformDetailDataBridge {
        override fun initialize(arguments: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit,
                                uiHandler: ZPlatformOnDetailUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
            onSuccess()
            uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
            uiHandler?.renderSegmentUI(ZPSegmentType.collapsingHeader)
            uiHandler?.renderSegmentUI(ZPSegmentType.container)
        }

        override fun getZPlatformHeaderData(onSuccess: (ZPlatformContentPatternData) -> Unit, onFail: (Any?) -> Unit) {
            onSuccess(ZPlatformContentPatternData("guide"))
        }

        override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>) = items.fill("guideTitle", "Getting started")

        override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>) =
            items.fill("guideTitle", "Getting started").fill("guideText", "Step one")
    }

    @Test
    fun collapsingHeaderTitleMovesIntoTheBarAsTheHeaderCollapsesAndBack() {
        val activity = launch("engineHeader") { _, _ -> GuideBinder() }
        val decor = activity.window.decorView
        // Returns the view's [x, y] position in the window, so the moving title can be compared
        // with either fixed copy.
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.toList()
        val inHeader = find(decor.findViewById<View>(R.id.z_platform_header_wrapper)!!, "Getting started")!!
        val inBar = find(decor.findViewById<View>(R.id.z_platform_top_navigation_wrapper)!!, "Getting started")!!
        val appBar = decor.findViewById<AppBarLayout>(R.id.z_platform_appbar_layout)!!
        // One moving copy of the title stands in for both while the header collapses.
        val moving = decor.findViewWithTag<TextView>("COLLAPSING_TEXT_VIEW_TAG")!!
        assertEquals("Getting started", moving.text.toString())
        // The moving copy is visible and both fixed copies are invisible, so only one title shows
        // at a time.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE), listOf(moving, inHeader, inBar).map { it.visibility })
        val expanded = at(inHeader)
        assertEquals(expanded, at(moving))

        // Passing false skips the animation, so one settle reaches the final offset.
        appBar.setExpanded(false, false)
        settle(activity)
        // When fully collapsed, the moving title sits where the bar's title is; expanding again
        // puts it back at the header's position.
        assertEquals(at(inBar), at(moving))
        appBar.setExpanded(true, false)
        settle(activity)
        assertEquals(expanded, at(moving))
    }

    /**
     * Edit-list binder with one record, q1, whose answer field starts empty with the hint "Your
     * comment". Every text change is recorded as record/field=text.
     */
    private class FeedbackBinder : ZPlatformEditListDataBridge {
        val typed = ArrayList<String>()

        override fun initialize(bundle: Bundle?, onStart: () -> Unit, onError: (Any?) -> Unit,
                                uiHandler: ZPlatformOnEditListUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
            onStart()
            uiHandler?.renderSegmentUI(ZPSegmentType.listItem)
        }

        override fun getZPlatformEditListData(onSuccess: (Any?) -> Unit, onFail: (Any?) -> Unit) {
            // The record's data is null; only its id and pattern shape the field.
            onSuccess(arrayListOf(ZPlatformContentPatternData("q1", null, "field")))
        }

        override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>) =
            items.apply { find { it.key == "answer" }?.setData("", "Your comment") }

        override fun onTextChange(recordId: String, fieldName: String, text: String?) {
            typed += "$recordId/$fieldName=$text"
        }
    }

    @Test
    fun formScreenShowsTheFieldAndHandsTheTypedTextToTheBinder() {
        val binder = FeedbackBinder()
        val activity = launch("engineForm") { _, _ -> binder }
        // Breadth-first walk: each step yields the children of the previous level, and an empty
        // level ends the sequence. single() fails unless the form has exactly one EditText.
        val field = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { if (it is ViewGroup) (0 until it.childCount).map(it::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().single()
        // The hint is on the TextInputLayout two levels up, not on the EditText itself.
        assertEquals("Your comment", (field.parent.parent as com.google.android.material.textfield.TextInputLayout).hint)
        field.setText("Helpful")
        ShadowLooper.idleMainLooper()
        // Only the last entry is checked, so any earlier reports of the change do not affect the
        // result.
        assertEquals("q1/answer=Helpful", binder.typed.last())
    }

    /**
     * Bottom-sheet binder serving two options, whose titles fill the optionTitle item.
     */
    private class OptionsBinder : ZPlatformBottomSheetDataBridge {
        override fun initialize(arguments: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit,
                                uiHandler: ZPlatformOnBottomSheetUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
            onSuccess()
            uiHandler?.renderSegmentUI(ZPSegmentType.listItem)
        }

        override fun getZPlatformListData(onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, onFail: (Any?) -> Unit, isLoadMore: Boolean) {
            onSuccess(arrayListOf(ZPlatformContentPatternData("share", "Share", "option"), ZPlatformContentPatternData("copy", "Copy link", "option")))
        }

        override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>) =
            items.apply { find { it.key == "optionTitle" }?.setData(data.data as String) }
    }

    @Test
    fun actionSheetShowsTheBindersOptions() {
        val activity = launch("engineSheet") { _, _ -> OptionsBinder() }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Share", "Copy link")))
    }

    /**
     * Fills the alert's title, message and positive button through the platform's alert keys, and
     * records each action key it is asked to perform. getZPlatformHeaderData never calls back.
     */
    private class ConfirmBinder : ZPlatformDetailDataBridge {
        val performed = ArrayList<String>()

        override fun initialize(arguments: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit,
                                uiHandler: ZPlatformOnDetailUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
            onSuccess()
            uiHandler?.renderSegmentUI(ZPSegmentType.container)
        }

        override fun getZPlatformHeaderData(onSuccess: (ZPlatformContentPatternData) -> Unit, onFail: (Any?) -> Unit) {}

        override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>) = items.apply {
            fill(ZPlatformAlertDialog.TITLE.key, "Delete ticket?")
            fill(ZPlatformAlertDialog.MESSAGE.key, "It cannot be undone.")
            fill(ZPlatformAlertDialog.POSITIVE_BUTTON.key, "Delete")
        }

        override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
            performed += actionKey
        }
    }

    @Test
    fun alertScreenShowsTheBindersTextsAndReportsTheButton() {
        val binder = ConfirmBinder()
        launch("engineAlert") { _, _ -> binder }
        // The alert screen appears as a dialog, so it is fetched as the latest dialog instead of
        // from the activity's views.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("It cannot be undone.", shadowOf(dialog).message.toString())
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The positive button reports the same key the binder used to set its label.
        assertEquals(listOf(ZPlatformAlertDialog.POSITIVE_BUTTON.key), binder.performed)
    }

    /**
     * Detail binder that puts an HTML fragment into the editor item.
     */
    private class NoteBinder : ZPlatformDetailDataBridge {
        override fun initialize(arguments: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit,
                                uiHandler: ZPlatformOnDetailUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
            onSuccess()
            uiHandler?.renderSegmentUI(ZPSegmentType.container)
        }

        override fun getZPlatformHeaderData(onSuccess: (ZPlatformContentPatternData) -> Unit, onFail: (Any?) -> Unit) {
            onSuccess(ZPlatformContentPatternData("note"))
        }

        override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>) =
            items.fill("editor", "<p>Hello</p>")
    }

    @Test
    fun editorLoadsItsAssetsAndGetsTheContentOnceThePageHasLoaded() {
        val activity = launch("engineEditor") { _, _ -> NoteBinder() }
        val editor = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { if (it is ViewGroup) (0 until it.childCount).map(it::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<RichTextWebView>().single()
        // The editor page is loaded as data with a base URL. Its asset links are pulled out by
        // regex in the order they appear on the page.
        val page = shadowOf(editor).lastLoadDataWithBaseURL
        val scripts = Regex("file:///android_asset/([\\w/.]+)").findAll(page.data).map { it.groupValues[1] }.toList()
        // Two scripts, then a stylesheet. Each is then opened from the app's assets, so a missing
        // file fails the test here.
        assertEquals(listOf("js/ZDWebView.js", "js/ZDWebEditor.js", "css/ZDWebView.css"), scripts)
        val assets = scripts.joinToString("\n") { activity.assets.open(it).bufferedReader().readText() }

        // The content is already held in the editor state before the page has finished loading.
        assertEquals("<p>Hello</p>", editor.editorState.content?.first)

        // Calls onPageFinished by hand, as a loading WebView would.
        shadowOf(editor).webViewClient.onPageFinished(editor, "file:///android_asset")
        assertTrue(editor.pageFinished)
        // The first script sent after the page loads sets the text direction, left to right here.
        assertEquals("ZDWebView.setDirection(\"ltr\");", shadowOf(editor).lastEvaluatedJavascript)
        // Every command the view can send names a function that the editor page defines.
        JsCommand::class.java.fields.map { it.get(null) as String }.forEach { command ->
            val function = Regex("\\.(\\w+)\\(").find(command)!!.groupValues[1]
            // The function name is the word after a dot and before the first "(". For
            // "ZDWebView.setDirection(...)" it is setDirection, which must appear as
            // "setDirection: function" in the loaded asset text.
            assertTrue(command, assets.contains("$function: function"))
        }
    }

    @Test
    fun anIconWhosePlaceholderNamesNoDrawableShowsTheDefaultIcon() {
        // ArticleBinder is reused here; the screen's icon placeholder names no drawable.
        val activity = launch("engineIcon") { _, arguments -> ArticleBinder(arguments) }
        val icon = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { if (it is ViewGroup) (0 until it.childCount).map(it::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<ImageView>().single()
        // createdFromResId shows which resource the drawable was built from, which proves the
        // default icon was used.
        assertEquals(R.drawable.ic_zplatform_default, shadowOf(icon.drawable).createdFromResId)
    }
}
