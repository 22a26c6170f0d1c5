/*
 * Binds a platform web view to one piece of HTML content and to the page scripts that act on it.
 * It builds the stylesheet and script tags the page loads, pushes the content once the page
 * finishes, and adjusts layout direction, zoom and dark-theme handling. Kotlin reaches the page
 * through evaluateJavascript on the handler saved in initialize. Results come back through the
 * ThreadContentBridge registered as "ThreadContent". Each request method stores its callback in a
 * field before running its script, so a second request made before the first answers takes over
 * the callback.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import androidx.core.text.TextUtilsCompat
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.platform.binder.core.ZPlatformWebViewDataBridge
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnWebViewHandler

import org.json.JSONObject

/**
 * The content is kept in a var so that onPageFinished and updateContent both send the latest
 * value. handleBlockQuote decides whether that content goes through the setThreadContent script or
 * straight to setContent.
 */
class ZDPortalWebViewBinder(private val context: Context, private var content: String?,
                            private val handleBlockQuote : Boolean = false, private val isEditable : Boolean = false,
                            private val cssLink :String? = null, private val hint : Int? = null,
                            private val onContentChange: ((String) -> Unit) = {},
                            private val onContentLoadedCallback: (() -> Unit) = {}) : ZPlatformWebViewDataBridge {

    // This is set in onPageFinished and never reset. Until then, getContentAfterTagRemoval reports
    // no change instead of calling the page.
    private var pageLoaded : Boolean = false

    // This stays null until initialize runs, so every evaluateJavascript or setContent call made
    // earlier is skipped through the safe call.
    private var webViewHandler : ZPlatformOnWebViewHandler? = null

    // This holds "ltr" unless initialize finds an RTL locale. It is sent to setLayoutDir when the
    // page finishes.
    private var direction : String = "ltr"

    private var onContentChangeAfterTagRemoval: ((String) -> Unit) = {}

    private var plainTextCallback: ((String, String) -> Unit) = { _, _ -> }

    override fun shouldOverrideUrlLoading(request: WebResourceRequest?): Boolean {
        // Every navigation with a request is handed to an ACTION_VIEW activity, and true tells the
        // web view not to load the URL itself. FLAG_ACTIVITY_NEW_TASK is needed because context
        // may not be an Activity. If starting the activity throws, for example when no app handles
        // the URL, the default handling is used.
        return try {
            val intent = Intent(Intent.ACTION_VIEW, request?.url)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (ex: Exception) {
            super.shouldOverrideUrlLoading(request)
        }
    }

    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        return super.shouldOverrideUrlLoading(url)
    }

    fun getContentAfterTagRemoval(onContentChange: (String) -> Unit = {}, onNoChange: () -> Unit = {}) {
        // When the theme is not dark or the page has not finished, onNoChange runs at once and the
        // page is not touched.
        if (isDarkThemeEnhancementAllowed().not() || pageLoaded.not()) {
            onNoChange()
        } else {
            onContentChangeAfterTagRemoval = onContentChange
            // The result arrives later, on the bridge's onContentChangeAfterTagRemoval, which
            // forwards it to the callback stored just above.
            webViewHandler?.evaluateJavascript("javascript:" + "removeUnwantedClass()")
        }
    }

    private fun isDarkThemeEnhancementAllowed(): Boolean {
        return (DeskCommonUtil.getInstance().isDarkTheme())
    }

    fun getAsPlainText(text: String, onPlainTextFetched: (String, String) -> Unit){
        plainTextCallback = onPlainTextFetched
        // JSONObject.quote makes a valid JavaScript string literal, so text such as a"b is sent as
        // "a\"b".
        webViewHandler?.evaluateJavascript("javascript:" + "getPlainText(${JSONObject.quote(text)})")
    }

    override fun getLinkContent(): String {
        // Tags are emitted in this order: the caller's stylesheet, then the dark theme sheet, then
        // the base style. Later sheets win ties in the cascade.
        var cssString = ""
        cssLink?.let {
            cssString += "<link type='text/css' rel='stylesheet' href='${it}' />\n"
        }
        if (isDarkThemeEnhancementAllowed()) {
            cssString += "<link type='text/css' rel='stylesheet' href='file:///android_asset/css/webview_dark_theme.css' />\n"
        }
        cssString += "<link type='text/css' rel='stylesheet' href='file:///android_asset/css/zdp_webview_style.css' />"
        return cssString
    }

    override fun getScriptContent(): String {
        // setLayoutDir is defined inline so it exists before onPageFinished calls it.
        var scriptString = "<script>\n" +
                "function setLayoutDir(direction){\n" +
                "        rootDiv = document.getElementsByTagName(\"body\")[0];\n" +
                "        rootDiv.style.direction = direction;\n" +
                "        }\n" +
                "</script>\n"
        scriptString += "\n<script type='text/javascript' src='file:///android_asset/js/zdp_webview_plaintxt.js'></script>\n"
        if(isDarkThemeEnhancementAllowed()) {
            scriptString += "<script type='text/javascript' src='file:///android_asset/js/webview_dark_theme.js'></script>\n"
        }
        if (handleBlockQuote) {
            scriptString += "<script type='text/javascript' src='file:///android_asset/js/zdp_webview_script.js'></script>"
        }
        return scriptString
    }

    // This is set by highLightText and invoked when the page calls wordCoordinates on the bridge.
    private var corrdinates: ((Int, Int, String) -> Unit) = { _, _, _ -> }

    fun highLightText(contentToHighLight: String, highlight : Boolean, callback: ((Int, Int, String) -> Unit)){
        corrdinates = callback
        // For example, "foo" with highlight true runs highlight("foo"), and with false it runs
        // removeHighLight("foo").
        webViewHandler?.evaluateJavascript("javascript:" + (if (highlight) "highlight(" else "removeHighLight(") + "${JSONObject.quote(contentToHighLight)})")
    }

    private var totalWordCount : ((Int, Int) -> Unit) = { _, _ -> }

    fun highLightWords(contentToHighLight: String, index : Int, totalWords: ((Int, Int) -> Unit) ){
        totalWordCount = totalWords
        // For example, "cat" with index 2 runs highlightMatchedWords("cat",2). The page answers
        // through the bridge's totalWordCount.
        webViewHandler?.evaluateJavascript("javascript:" + "highlightMatchedWords(${JSONObject.quote(contentToHighLight)},$index)")
    }

    override fun initialize(webViewHandler: ZPlatformOnWebViewHandler) {
        this.webViewHandler = webViewHandler
        hint?.let {
            val hintString = DeskCommonUtil.getInstance().getString(context, it)
            webViewHandler.setHint(hintString)
        }
        DeskCommonUtil.getInstance().getLocale()?.let {
            // Only an RTL locale changes the direction. A null or LTR locale leaves it as "ltr".
            direction = if(TextUtilsCompat.getLayoutDirectionFromLocale(it) == View.LAYOUT_DIRECTION_RTL) "rtl" else direction
        }
        // Zoom is allowed only for read-only content.
        webViewHandler.setZoomEnable(!isEditable)
        webViewHandler.setBaseURL(ZohoDeskAPIImpl.getDomainFromResponse(context))
        // Page scripts reach the bridge under the name "ThreadContent".
        webViewHandler.addJavascriptInterface(ThreadContentBridge(),"ThreadContent")
    }

    // Trims the edited HTML and strips leading "&nbsp;", "<div><br></div>", "<div>&nbsp;" and
    // "</div>" markers until the text starts with something else; if anything throws, the
    // untrimmed original is passed on instead.
    override fun onContentChanged(content: String) {
        super.onContentChanged(content)
        try {
            var newContent = content
            newContent = newContent.trim()
            // Strip leading blank markup until the content starts with real text
            while (newContent.indexOf("&nbsp;") == 0 || newContent.indexOf(
                    "<div><br></div>"
                ) == 0 || newContent.indexOf(
                    "<div>&nbsp;"
                ) == 0 || newContent.indexOf("</div>") == 0
            ) {
                // The first marker matching at index 0 is removed each pass. For example,
                // "&nbsp;<div><br></div>Hi" becomes "<div><br></div>Hi" and then "Hi".
                newContent = newContent.replaceFirst(
                    if (newContent.indexOf("&nbsp;") == 0) "&nbsp;" else if (newContent.indexOf(
                            "<div><br></div>"
                        ) == 0
                    ) "<div><br></div>" else if (newContent.indexOf(
                            "</div>"
                        ) == 0
                    ) "</div>" else "<div>&nbsp;", ""
                )
                newContent = newContent.trim()
            }
            onContentChange(newContent.toString())
        } catch (ex: Exception) {
            onContentChange(content)
        }
    }

    // Methods marked @JavascriptInterface are called by page scripts on a web view background
    // thread, so every callback below runs off the main thread.
    inner class ThreadContentBridge {

        @JavascriptInterface
        fun onContentChangeAfterTagRemoval(contentAfterTagRemove: String) {
            this@ZDPortalWebViewBinder.onContentChangeAfterTagRemoval(contentAfterTagRemove)
        }

        @JavascriptInterface
        fun onContentLoaded() {
            // In dark theme this is the only path that fires onContentLoadedCallback, because
            // onContentLoaded then hands control to the page script.
            onContentLoadedCallback()
        }

        @JavascriptInterface
        fun onPlainTextFetched(content: String, html : String) {
            plainTextCallback(content, html)
        }

        @JavascriptInterface
        fun totalWordCount(currentCount : Int, totalCount : Int) {
            this@ZDPortalWebViewBinder.totalWordCount(currentCount, totalCount)
        }

        @JavascriptInterface
        fun wordCoordinates(left: Int, top: Int, text: String) {
            corrdinates(left, top, text)
        }
    }

    // Without dark theme the callback fires here right away. Otherwise it waits for the
    // readability script to call the bridge.
    override fun onContentLoaded() {
        super.onContentLoaded()
        removeExtraDiv()
        if(isDarkThemeEnhancementAllowed()){
            webViewHandler?.evaluateJavascript("javascript:"+"enhanceReadabilityForDarkTheme()")
        }else{
            onContentLoadedCallback()
        }
    }

    override fun onFocusChange(hasFocus: Boolean) {
        super.onFocusChange(hasFocus)
    }

    // The steps run in this order: set the direction, hide the content while in dark theme, then
    // send the content.
    override fun onPageFinished() {
        super.onPageFinished()
        pageLoaded = true
        webViewHandler?.evaluateJavascript("javascript:" + "setLayoutDir('"+ direction +"')")
        if(isDarkThemeEnhancementAllowed()) {
            webViewHandler?.evaluateJavascript("javascript:hideTheContentUntilLoad()")
        }
        if(handleBlockQuote){
            // JSONObject.quote turns a null content into an empty string literal, and the
            // dark-theme flag is passed as a plain boolean.
            webViewHandler?.evaluateJavascript("javascript:setThreadContent(${JSONObject.quote(content)}, ${isDarkThemeEnhancementAllowed()})")
        }else{
            webViewHandler?.setContent(content ?: "",true)
        }
    }

    fun removeExtraDiv(){
        webViewHandler?.evaluateJavascript("javascript:"+"removeExtraAddedDiv()")
    }

    fun setBackGroundColor(color: String, isCollapsed: Boolean) {
        // isCollapsed is inserted as true or false without quotes.
        webViewHandler?.evaluateJavascript("javascript:"+"setBackgroundColor(${JSONObject.quote(color)},$isCollapsed)")
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(request)
    }

    fun updateContent(content: String){
        // The new content is also stored, so a later onPageFinished sends this value and not the
        // original.
        this.content = content
        webViewHandler?.setContent(content, true)
    }
}
