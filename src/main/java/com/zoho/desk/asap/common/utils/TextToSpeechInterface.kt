/*
 * Declares the state and callbacks a detail screen implements to read article content aloud and to
 * search for text inside the article. Implementers keep view references, playback flags, search
 * counts and scroll offsets as mutable properties, and most methods take the screen's
 * ZPlatformOnDetailUIHandler so they can act on its views. No bodies are given here, so each
 * implementer supplies all behaviour and decides the order of calls.
 */
package com.zoho.desk.asap.common.utils

import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler

import kotlinx.coroutines.Job

interface TextToSpeechInterface {

    var ttsState: Boolean
    var initialTagRemovedHtmlContent: String
    var currentTagRemovedHtml: String
    var listenButtonDisplayed: Boolean
    var played: Boolean
    var onPauseCalled: Boolean
    var inArticleTotalFoundWordsCount : Int
    var inArticleCurrentHighlightedIndex : Int
    var theme: Boolean
    var inArticleSearchedText : String
    /**
     * Every view reference below is nullable, so code that reads one must handle null.
     */
    var inArticleSearchView : ZPlatformViewData?
    var inArticleView : ZPlatformViewData?
    var webView : ZPlatformViewData?
    var listenButtonView : ZPlatformViewData?
    var playButtonIconView : ZPlatformViewData?
    var playButtonView : ZPlatformViewData?
    var speechRateButtonView : ZPlatformViewData?
    var scrollview : ZPlatformViewData?
    var inArticleTotalWordCountLabelView : ZPlatformViewData?
    var speechRate : String
    /**
     * Nullable coroutine Job; null means no job is currently held.
     */
    var speechRateJob : Job?
    var buttonContentWrapperView : ZPlatformViewData?
    var isInArticleSearchAvailable : Boolean
    var isTextToSpeechAvailable : Boolean
    var articleWebViewBinder : ZDPortalWebViewBinder?
    var textToSpeechIsAvailableForDetail : Boolean
    var textToSpeechIsPlaying : Boolean
    var ttsUtil : ZDPTextToSpeechUtil?
    var currentReadingLineOffset : Int
    var deviceScreenHeight : Int
    var webViewOffsetTop : Int
    /**
     * Non-null, mutable list of SpeechRate entries.
     */
    var speechRates: ArrayList<SpeechRate>

    /**
     * The handler parameter is nullable on every method, so implementations must cope with a null
     * handler.
     */
    fun init(hander: ZPlatformOnDetailUIHandler?, content:String)
    fun scroll(hander: ZPlatformOnDetailUIHandler?, scrollY: Int)
    fun setHighLightListener(hander: ZPlatformOnDetailUIHandler?)
    fun onWebContentLoaded(hander: ZPlatformOnDetailUIHandler?)
    fun onTextChange(hander: ZPlatformOnDetailUIHandler?, searchedText: String?)
    fun onAction(action: String, handler: ZPlatformOnDetailUIHandler?)
    fun inArticleState(handler: ZPlatformOnDetailUIHandler?)
    fun listenButtonState(handler: ZPlatformOnDetailUIHandler?)
    fun textToSpeechInitialStage(handler: ZPlatformOnDetailUIHandler?)
    fun inArticleHighlight(handler: ZPlatformOnDetailUIHandler?)
    fun resetContent(hander: ZPlatformOnDetailUIHandler?)


    fun localeChanged(handler: ZPlatformOnDetailUIHandler?)
    fun bindTextToSpeechItems(handler: ZPlatformOnDetailUIHandler?, viewDataList: ArrayList<ZPlatformViewData>)

    fun resumePause(hander: ZPlatformOnDetailUIHandler?, play: Boolean)

    /**
     * Both flags default to false; since handler comes after them, a caller that omits the flags
     * must pass handler by name.
     */
    fun togglePlayAndPause(isFromSeekEnd: Boolean = false, isFromUser: Boolean = false,handler: ZPlatformOnDetailUIHandler?)

    fun togglePlayAndPauseWithJob( handler: ZPlatformOnDetailUIHandler?)

}
