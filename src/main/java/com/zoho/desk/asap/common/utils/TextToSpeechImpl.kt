/*
 * Drives the text-to-speech and in-article search toolbars of an article detail screen by holding
 * references to platform view items and the flags that decide which of them are shown.
 * bindTextToSpeechItems captures those items by key and sets their first images, labels and
 * visibility. Later handlers change them and push them back through the detail UI handler's
 * updateSegmentItemUI. Speech goes through ttsUtil, whose text is refilled from the web view
 * binder's getAsPlainText in main-thread coroutines, and scroll keeps the line being read near
 * mid-screen. Search tracks a 1-based match index against the match count from the binder's
 * highLightWords callback.
 */
package com.zoho.desk.asap.common.utils

import android.content.Context
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * All state lives in these mutable properties, which the handlers below read and write; the
 * coroutines this class launches run on Dispatchers.Main, and every ttsUtil call is a null-safe
 * no-op until init creates it.
 */
class TextToSpeechImpl(val context: Context) : TextToSpeechInterface {

    override var buttonContentWrapperView: ZPlatformViewData? = null
    override var scrollview: ZPlatformViewData? = null
    override var playButtonIconView: ZPlatformViewData? = null
    /**
     * Kept in step by hand rather than read back from ttsUtil: each path that calls
     * playPauseResume or stop also flips or sets this flag, and the play icon is drawn from it.
     */
    override var textToSpeechIsPlaying = false
    /**
     * Absolute target of the last scroll() call; comparing against it skips a repeat scroll to the
     * same line, and textToSpeechInitialStage resets it to 0.
     */
    override var currentReadingLineOffset = 0
    /**
     * Absolute value of the web view's top offset from getViewOffsetTop, added to each highlight
     * height in scroll().
     */
    override var webViewOffsetTop = 0
    /**
     * Pending delayed resume started by the speech-rate and play/pause handlers; each of them
     * cancels it first, so only the latest delayed action runs.
     */
    override var speechRateJob: Job? = null
    override var webView: ZPlatformViewData? = null
    override var speechRateButtonView: ZPlatformViewData? = null
    override var playButtonView: ZPlatformViewData? = null
    override var listenButtonView: ZPlatformViewData? = null
    override var inArticleSearchView: ZPlatformViewData? = null
    override var inArticleTotalWordCountLabelView: ZPlatformViewData? = null
    override var inArticleView: ZPlatformViewData? = null
    override var articleWebViewBinder: ZDPortalWebViewBinder? = null
    override var isInArticleSearchAvailable: Boolean = false
    override var isTextToSpeechAvailable: Boolean = false
    override var inArticleSearchedText: String = ""
    /**
     * 1-based position of the current match; passed to highLightWords as index - 1 and shown as
     * "index / total"; the up action never takes it below 1.
     */
    override var inArticleCurrentHighlightedIndex: Int = 1
    /**
     * Match count from the last highLightWords callback in onTextChange or the close action; the
     * down action uses it as its upper bound.
     */
    override var inArticleTotalFoundWordsCount: Int = 0
    override var onPauseCalled: Boolean = false
    /**
     * Screen height in pixels, set in init; half of it is the line scroll() aims for.
     */
    override var deviceScreenHeight: Int = 0
    /**
     * Tag-stripped article text saved the first time getAsPlainText returns non-empty stripped
     * content; cancel, reset and the initial stage pass it back to rebuild the speech text, and
     * localeChanged clears it.
     */
    override var initialTagRemovedHtmlContent = ""
    /**
     * True while the Listen holder is shown; bindTextToSpeechItems always gives the play holder
     * the opposite visibility.
     */
    override var listenButtonDisplayed: Boolean = true
    /**
     * Set when a speech-rate change interrupts playback so the delayed job resumes it;
     * togglePlayAndPauseWithJob clears it so a manual toggle cancels that resume.
     */
    override var ttsState = false
    override var ttsUtil: ZDPTextToSpeechUtil? = null
    override var speechRate: String = ""
    override var currentTagRemovedHtml: String = ""
    /**
     * Dark-theme flag last seen; onWebContentLoaded compares it with the current setting to detect
     * a theme change.
     */
    override var theme: Boolean = false
    /**
     * Playing state saved just before a theme change pauses speech, used to resume once the
     * content is reloaded.
     */
    override var played: Boolean = false
    override var textToSpeechIsAvailableForDetail: Boolean = false
    /**
     * Rotating list whose element 0 is always the active rate.
     */
    override var speechRates: ArrayList<SpeechRate> = ArrayList()

    init {
        // Label format is the rate value followed by "x", the same format the speech-rate click
        // writes after each rotation.
        speechRate = SpeechRate.Normal.rate + "x"
        theme = DeskCommonUtil.getInstance().isDarkTheme
        textToSpeechIsAvailableForDetail = DeskCommonUtil.getInstance().isTextToSpeechEnabled
        // This order drives the rotation: the first rate click makes Medium active, then Fast,
        // then Low, then Normal again.
        speechRates = arrayListOf(
            SpeechRate.Normal,
            SpeechRate.Medium,
            SpeechRate.Fast,
            SpeechRate.Low
        )
    }

    /**
     * Matches each item by key, stores the references later handlers change and sets starting
     * content; items with other keys are ignored, and until an item is bound the handlers' ?.
     * calls on its field leave it untouched.
     */
    override fun bindTextToSpeechItems(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?, items: ArrayList<ZPlatformViewData>) {
        items.forEach {
            when(it.key) {
                "zpTtsPlayIcon" -> {
                    // Play-arrow when not playing, ic_play_one while playing, the same choice
                    // pauseAndPlayToggleLogic makes.
                    it.setImageData(null,
                        DeskCommonUtil.getInstance().getDrawable(context, if (!textToSpeechIsPlaying) R.drawable.ic_baseline_play_arrow_24 else R.drawable.ic_play_one))
                    playButtonIconView = it
                }
                "zpTtsListenLabel" -> it.setData(DeskCommonUtil.getInstance().getString(context, R.string.DeskPortal_Helpcenter_article_listen))
                "zpTtsListenIcon" -> it.setImageData(null, DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_tts_volume))
                "zpTtsCancelIcon" -> it.setImageData(null, DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_tts_close))
                "zpTtsPlayIconBackground" -> it.setImageData(null, DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_play_two))
                "zpTtsSpeechRateLabel" -> {
                    speechRateButtonView = it
                    it.setData(speechRate)
                }
                "zpTtsResetIcon" -> it.setImageData(null, DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_tts_retry))
                "zpTextToSpeechContainer" -> {
                    buttonContentWrapperView = it
                    // Shown only once isTextToSpeechAvailable is set, which onWebContentLoaded
                    // does after speech text is ready.
                    it.hide = !isTextToSpeechAvailable
                }
                "zpListenButtonHolder" -> {
                    it.hide = !listenButtonDisplayed
                    listenButtonView = it
                }
                "zpPlayButtonHolder" -> {
                    // The opposite of the Listen holder, so exactly one of the two is visible
                    // after binding.
                    it.hide = listenButtonDisplayed
                    playButtonView = it
                }
                "zpInArticleSearchContainer" -> {
                    inArticleView = it
                    it.hide = !isInArticleSearchAvailable
                }
                "zpInArticleSearchInput" -> {
                    inArticleSearchView = it
                    it.setData(inArticleSearchedText, DeskCommonUtil.getInstance().getString(context, R.string.DeskPortal_Options_search))
                }
                "zpInArticleWordCount" -> {
                    inArticleTotalWordCountLabelView = it
                    it.setData("0/0")
                }
                "zpUpItemIcon" -> it.setImageData(null,
                    DeskCommonUtil.getInstance().getDrawable(context, R.drawable.zdp_ic_in_article_up
                    ))
                "zpDownItemIcon" -> it.setImageData(null,
                    DeskCommonUtil.getInstance().getDrawable(context, R.drawable.zdp_ic_in_article_down
                ))
                "zpCloseItemIcon" -> it.setImageData(null,
                    DeskCommonUtil.getInstance().getDrawable(context, R.drawable.zdp_ic_in_article_close
                ))
                "scrollViewHolder" -> scrollview = it
            }
        }
    }

    /**
     * Flips the flag and redraws the icon only; it does not touch ttsUtil, so callers pair it with
     * playPauseResume or stop.
     */
    fun pauseAndPlayToggleLogic(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        textToSpeechIsPlaying = !textToSpeechIsPlaying
        playButtonIconView?.run {
            setImageData(null,
                DeskCommonUtil.getInstance().getDrawable(context, if (!textToSpeechIsPlaying) R.drawable.ic_baseline_play_arrow_24 else R.drawable.ic_play_one))
            zPlatformOnDetailUIHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, this)
        }
    }

    override fun inArticleHighlight(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        // The 0-based index is passed; the callback gives the total matches and a height that
        // scroll() uses to centre that match. For index 3 of 7 the label reads "3 / 7", and with
        // no matches it reads "0 / 0".
        articleWebViewBinder?.highLightWords(inArticleSearchedText, inArticleCurrentHighlightedIndex - 1) { totalCount, previousScrollHeight ->
            if (zPlatformOnDetailUIHandler != null) {
                scroll(zPlatformOnDetailUIHandler, previousScrollHeight)
            }
            inArticleTotalWordCountLabelView?.run {
                setData("${if (totalCount == 0) 0 else inArticleCurrentHighlightedIndex}" + " / $totalCount")
                if (zPlatformOnDetailUIHandler != null) {
                    zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, this)
                }
            }
        }
    }

    /**
     * Switches the toolbar to search mode; clearing isTextToSpeechAvailable keeps the speech
     * container hidden if the items are bound again.
     */
    override fun inArticleState(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        isInArticleSearchAvailable = true
        inArticleView?.hide = false
        buttonContentWrapperView?.hide = true
        isTextToSpeechAvailable = false
        if (zPlatformOnDetailUIHandler != null) {
            zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, ZDPCommonUtil.getInstance(context).updateViews(inArticleView, buttonContentWrapperView))
        }
    }

    override fun init(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?, title: String) {
        // ttsUtil is created only on a fresh start, with no saved instance state, and only when
        // speech is enabled for the detail screen.
        if (zPlatformOnDetailUIHandler?.getSavedInstanceState() == null && textToSpeechIsAvailableForDetail) {
            ttsUtil = ZDPTextToSpeechUtil().apply {
                initialiseTTS(context, title)
                this@apply.title = title
            }
        }
        // Applies the rate at index 0, which is Normal right after construction.
        if (textToSpeechIsAvailableForDetail) ttsUtil?.changeSpeechRate(speechRates[0].rate, isPlaying = textToSpeechIsPlaying)
        deviceScreenHeight = context.resources.displayMetrics.heightPixels;
    }

    /**
     * Returns to idle: marks speech as not playing and swaps the play holder for the Listen
     * holder. It does not stop ttsUtil, so callers reset it first.
     */
    override fun listenButtonState(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        textToSpeechIsPlaying = false
        playButtonView?.hide = true
        listenButtonView?.hide = false
        listenButtonDisplayed = true
        if (zPlatformOnDetailUIHandler != null) {
            zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, ZDPCommonUtil.getInstance(context).updateViews(playButtonView, listenButtonView))
        }
    }

    /**
     * Clears both cached text strings so the next onWebContentLoaded rebuilds from the new
     * content, returns speech to the Listen state at the top, and resets search to no text with
     * index 1.
     */
    override fun localeChanged(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        if (textToSpeechIsAvailableForDetail || DeskCommonUtil.getInstance().isInArticleSearchEnabled) {
            currentTagRemovedHtml = ""
            initialTagRemovedHtmlContent = ""
            isTextToSpeechAvailable = textToSpeechIsAvailableForDetail
            if (textToSpeechIsAvailableForDetail) {
                ttsUtil?.reset()
                listenButtonState(zPlatformOnDetailUIHandler)
                scrollview?.run {
                    if (zPlatformOnDetailUIHandler != null) {
                        zPlatformOnDetailUIHandler.scrollTo(0, 0, true, key)
                    }
                }
            }
            if (DeskCommonUtil.getInstance().isInArticleSearchEnabled) {
                inArticleSearchedText = ""
                isInArticleSearchAvailable = false
                inArticleView?.hide = true
                inArticleTotalFoundWordsCount = 0
                inArticleCurrentHighlightedIndex = 1
                if (zPlatformOnDetailUIHandler != null) {
                    zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, ZDPCommonUtil.getInstance(context).updateViews(inArticleView))
                }
            }
        }
    }

    /**
     * Dispatches toolbar actions by key; unknown keys do nothing.
     */
    override fun onAction(actionKey: String, zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        when(actionKey) {
            "zpListenClick" -> {
                scrollview?.run {
                    if (zPlatformOnDetailUIHandler != null) {
                        // Scrolls to the top before reading starts, so scroll() works from a known
                        // position.
                        zPlatformOnDetailUIHandler.scrollTo(0, 0, false, key)
                    }
                }
                // The offset arrives through a callback, so webViewOffsetTop may be set after the
                // lines below have run.
                zPlatformOnDetailUIHandler?.getViewOffsetTop(ZPlatformUIProtoConstants.ZPSegmentType.container, webView) { top ->
                    webViewOffsetTop = abs(top as Int)
                }
                ttsUtil?.playPauseResume()
                // Flipped rather than set; from the idle Listen state the flag is false, so it
                // becomes true.
                textToSpeechIsPlaying = !textToSpeechIsPlaying
                playButtonView?.hide = false
                listenButtonView?.hide = true
                listenButtonDisplayed = false
                if (zPlatformOnDetailUIHandler != null) {
                    zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, ZDPCommonUtil.getInstance(context).updateViews(playButtonView, listenButtonView))
                }
                playButtonIconView?.run {
                    setImageData(null, DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_play_one))
                    if (zPlatformOnDetailUIHandler != null) {
                        zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, this)
                    }
                }
            }
            "zpCancel" -> {
                // Speech is reset first, then the saved stripped text is converted again and
                // handed back to ttsUtil, ready for the next Listen.
                ttsUtil?.reset()
                CoroutineScope(Dispatchers.Main).launch {
                    articleWebViewBinder?.getAsPlainText(initialTagRemovedHtmlContent) { content, _ ->
                        ttsUtil?.setContentToSpeech(content)
                    }
                    listenButtonState(zPlatformOnDetailUIHandler)
                    scrollview?.run {
                        if (zPlatformOnDetailUIHandler != null) {
                            zPlatformOnDetailUIHandler.scrollTo(0, 0, true, key)
                        }
                    }
                }
            }
            "zpPlayAndPause" -> {
                togglePlayAndPauseWithJob(zPlatformOnDetailUIHandler)
            }
            "zpSpeechRateClick" -> {
                // Cancels the resume from an earlier click, so rapid taps resume only once, 500 ms
                // after the last one.
                speechRateJob?.cancel()
                // If playing, speech is stopped, the flag is flipped to paused and ttsState marks
                // that it must resume.
                if (textToSpeechIsPlaying) {
                    ttsUtil?.stop()
                    pauseAndPlayToggleLogic(zPlatformOnDetailUIHandler)
                    ttsState = true
                }
                // Move the current rate to the end so the next one becomes active
                val speedRate = speechRates[0]
                speechRates.removeAt(0)
                speechRates.add(speedRate)
                // For example, the first click after construction puts Medium at index 0, and its
                // rate becomes the label.
                speechRate = "${speechRates[0].rate}x"
                speechRateButtonView?.run {
                    setData(speechRate)
                    zPlatformOnDetailUIHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, this)
                }
                // When playback was interrupted above, the flag has already been flipped, so
                // isPlaying is false here.
                ttsUtil?.changeSpeechRate(speechRates[0].rate, isPlaying = textToSpeechIsPlaying)
                // Resume playback shortly after the rate change if it was interrupted
                speechRateJob = CoroutineScope(Dispatchers.Main).launch {
                    // The job is cancelled if another rate click or a play/pause tap comes within
                    // 500 ms.
                    delay(500L)
                    if (ttsState) {
                        togglePlayAndPause(isPlaying = true, zPlatformOnDetailUIHandler = zPlatformOnDetailUIHandler)
                        ttsState = false
                    }
                }
            }
            "zpResetClick" -> {
                // Restarts from the beginning: the saved text is reloaded, and playback starts
                // inside the callback, once the content is set.
                ttsUtil?.reset()
                CoroutineScope(Dispatchers.Main).launch {
                    articleWebViewBinder?.getAsPlainText(initialTagRemovedHtmlContent) { content, _ ->
                        ttsUtil?.setContentToSpeech(content)
                        textToSpeechIsPlaying = true
                        ttsUtil?.playPauseResume()
                    }
                    playButtonIconView?.run {
                        setImageData(null, DeskCommonUtil.getInstance().getDrawable(context, R.drawable.ic_play_one))
                        if (zPlatformOnDetailUIHandler != null) {
                            zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, this)
                        }
                    }
                    scrollview?.run {
                        if (zPlatformOnDetailUIHandler != null) {
                            zPlatformOnDetailUIHandler.scrollTo(0, 0, true, key)
                        }
                    }
                }
            }
            "zpInArticleCloseClicked" -> {
                // Highlighting an empty string clears the highlights, and its callback zeroes the
                // count and resets the index to 1.
                inArticleSearchedText = ""
                inArticleSearchView?.setData(inArticleSearchedText)
                articleWebViewBinder?.highLightWords("", inArticleCurrentHighlightedIndex - 1) { totalCount, _ ->
                    inArticleTotalFoundWordsCount = totalCount
                    inArticleTotalWordCountLabelView?.run {
                        if (totalCount == 0) inArticleCurrentHighlightedIndex = 1
                        setData("${if (totalCount == 0) 0 else inArticleCurrentHighlightedIndex}" + " / $totalCount")
                        zPlatformOnDetailUIHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, this)
                    }
                }
                isInArticleSearchAvailable = false
                inArticleView?.hide = true
                // The speech toolbar comes back only when speech is enabled for the detail screen.
                if (textToSpeechIsAvailableForDetail) {
                    listenButtonState(zPlatformOnDetailUIHandler)
                    isTextToSpeechAvailable = true
                    buttonContentWrapperView?.hide = false
                }
                scrollview?.run {
                    if (zPlatformOnDetailUIHandler != null) {
                        zPlatformOnDetailUIHandler.scrollTo(0, 0, false, key)
                    }
                }
                // All the views changed above are sent in one update.
                if (zPlatformOnDetailUIHandler != null) {
                    zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, ZDPCommonUtil.getInstance(context)
                        .updateViews(inArticleSearchView, inArticleView, buttonContentWrapperView, playButtonView, listenButtonView))
                }
            }
            "zpUpClicked" -> {
                // The index stops at 1; with 5 matches and index 1 this does nothing.
                if (inArticleCurrentHighlightedIndex > 1) {
                    inArticleCurrentHighlightedIndex = inArticleCurrentHighlightedIndex - 1
                    inArticleHighlight(zPlatformOnDetailUIHandler)
                }
            }
            "zpDownClicked" -> {
                // The range excludes the total, so with 5 matches index 5 stays put, and with 0
                // matches nothing moves.
                if (inArticleCurrentHighlightedIndex in 1 until inArticleTotalFoundWordsCount) {
                    inArticleCurrentHighlightedIndex = inArticleCurrentHighlightedIndex + 1
                    inArticleHighlight(zPlatformOnDetailUIHandler)
                }
            }
        }
    }

    /**
     * Runs on each edit of the search input, re-highlighting the new text from the current index.
     */
    override fun onTextChange(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?, string: String?) {
        inArticleSearchedText = string ?: ""
        // The previous index is kept for the new text, capped at the new match count, and reset
        // to 1 when the search finds nothing.
        articleWebViewBinder?.highLightWords(string ?: "", inArticleCurrentHighlightedIndex - 1) { totalCount, previousScrollHeight ->
            inArticleTotalFoundWordsCount = totalCount
            inArticleTotalWordCountLabelView?.run {
                if (totalCount == 0) {
                    inArticleCurrentHighlightedIndex = 1
                    scrollview?.run {
                        if (zPlatformOnDetailUIHandler != null) {
                            zPlatformOnDetailUIHandler.scrollTo(0, 0, true, key)
                        }
                    }
                } else if (inArticleCurrentHighlightedIndex > totalCount) {
                    inArticleCurrentHighlightedIndex = totalCount
                    inArticleHighlight(zPlatformOnDetailUIHandler)
                } else zPlatformOnDetailUIHandler?.let { scroll(it, previousScrollHeight) }
                setData("${if (totalCount == 0) 0 else inArticleCurrentHighlightedIndex}" + " / $totalCount")
                if (zPlatformOnDetailUIHandler != null) {
                    zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, this)
                }
            }
        }
    }

    /**
     * After the web content loads, the page's colours are set and the offset is measured. A theme
     * change pauses speech and saves played, then the text is reloaded from scratch; otherwise it
     * is rebuilt from the saved initial text while Listen is shown, or from currentTagRemovedHtml
     * during playback.
     */
    override fun onWebContentLoaded(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        if (textToSpeechIsAvailableForDetail && textToSpeechIsPlaying) {
            scrollview?.run {
                if (zPlatformOnDetailUIHandler != null) {
                    zPlatformOnDetailUIHandler.scrollTo(0, 0, false, key)
                }
            }
        }
        if (DeskCommonUtil.getInstance().isInArticleSearchEnabled || textToSpeechIsAvailableForDetail) {
            CoroutineScope(Dispatchers.Main).launch {
                articleWebViewBinder?.setBackGroundColor(DeskCommonUtil.getInstance().accentColorString, DeskCommonUtil.getInstance().isDarkTheme)
            }
            zPlatformOnDetailUIHandler?.getViewOffsetTop(ZPlatformUIProtoConstants.ZPSegmentType.container, webView) { top ->
                webViewOffsetTop = abs(top as Int)
            }
            if (textToSpeechIsAvailableForDetail && theme != DeskCommonUtil.getInstance().isDarkTheme) {
                played = textToSpeechIsPlaying
                togglePlayAndPause(zPlatformOnDetailUIHandler = zPlatformOnDetailUIHandler)
            }
            CoroutineScope(Dispatchers.Main).launch {
                // A theme change reloads the content from scratch
                articleWebViewBinder?.getAsPlainText(if (theme != DeskCommonUtil.getInstance().isDarkTheme) "" else if(listenButtonDisplayed) initialTagRemovedHtmlContent else currentTagRemovedHtml) { content, contentWithoutTag ->
                    if (contentWithoutTag.isNotEmpty()) initialTagRemovedHtmlContent = contentWithoutTag
                    // Speech text is pushed, and the speech toolbar revealed, only on a fresh
                    // start with speech enabled.
                    if (zPlatformOnDetailUIHandler?.getSavedInstanceState() == null && textToSpeechIsAvailableForDetail) {
                        ttsUtil?.setContentToSpeech(content.trim())
                        isTextToSpeechAvailable = true
                        buttonContentWrapperView?.hide = false
                        if (zPlatformOnDetailUIHandler != null) {
                            zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, ZDPCommonUtil.getInstance(context).updateViews(buttonContentWrapperView))
                        }
                    }
                    if (theme != DeskCommonUtil.getInstance().isDarkTheme && textToSpeechIsAvailableForDetail) {
                        // Resumes if speech was playing before the theme change; if it was paused
                        // mid-article, the word ttsUtil last spoke is highlighted again.
                        if (!listenButtonDisplayed && played) togglePlayAndPause(isPlaying = true, zPlatformOnDetailUIHandler = zPlatformOnDetailUIHandler)
                        else if (!listenButtonDisplayed && !played && isTextToSpeechAvailable) {
                            articleWebViewBinder?.highLightText(ttsUtil?.getSpeechedWord() ?: "", highlight = true, callback = HighlightTextCallback(this@TextToSpeechImpl, zPlatformOnDetailUIHandler))
                        }
                        theme = DeskCommonUtil.getInstance().isDarkTheme
                    }
                    CoroutineScope(Dispatchers.Main).launch { InArticleSearchUpdater(this@TextToSpeechImpl, zPlatformOnDetailUIHandler).update() }
                    // Recorded after every load, so the next load detects only a new theme change.
                    theme = DeskCommonUtil.getInstance().isDarkTheme
                }
            }
        }
    }

    /**
     * The scroll, the reset and the updater run inside the callback given to ttsUtil.resetContent,
     * so they run whenever ttsUtil invokes it.
     */
    override fun resetContent(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        ttsUtil?.resetContent {
            scrollview?.run {
                if (zPlatformOnDetailUIHandler != null) {
                    zPlatformOnDetailUIHandler.scrollTo(0, 0, true, key)
                }
            }
            ttsUtil?.reset()
            CoroutineScope(Dispatchers.Main).launch { ResetContentUpdater(this@TextToSpeechImpl, zPlatformOnDetailUIHandler).update() }
        }
    }

    /**
     * resumePause true means resume; onPauseCalled records the pause, and the icon is chosen from
     * the parameter rather than from the flipped flag.
     */
    override fun resumePause(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?, resumePause: Boolean) {
        onPauseCalled = !resumePause
        ttsUtil?.playPauseResume()
        textToSpeechIsPlaying = !textToSpeechIsPlaying
        playButtonIconView?.run {
            setImageData(null, DeskCommonUtil.getInstance().getDrawable(context, if (resumePause) R.drawable.ic_play_one else R.drawable.ic_baseline_play_arrow_24))
            zPlatformOnDetailUIHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, this)
        }
    }

    /**
     * Centres the line being read. With density 2, nextHeight 500, webViewOffsetTop 200 and a
     * 1600-pixel screen, the line sits at 1200, which is past 800, so the view scrolls to 400; a
     * line at or above mid-screen scrolls to the top.
     */
    override fun scroll(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?, nextHeight: Int) {
        val dpHeight = (nextHeight * context.resources.displayMetrics.density).toInt()
        // Keep the current line around the middle of the screen
        if (webViewOffsetTop + dpHeight > deviceScreenHeight / 2) {
            // Skips the scroll when the target equals the last one.
            if (currentReadingLineOffset != webViewOffsetTop + dpHeight) {
                currentReadingLineOffset = webViewOffsetTop + dpHeight
                zPlatformOnDetailUIHandler?.scrollTo(0, (webViewOffsetTop + dpHeight) - deviceScreenHeight / 2, true, scrollview?.key!!)
            }
        } else {
            zPlatformOnDetailUIHandler?.scrollTo(0, 0, true, scrollview?.key!!)
        }
    }

    /**
     * Each highlight from ttsUtil is applied on the main thread by HighlightSentenceUpdater, which
     * gets the sentence and whether it is the first highlight.
     */
    override fun setHighLightListener(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        ttsUtil?.setHighLightListener { sentence, isInitialHighlight ->
            CoroutineScope(Dispatchers.Main).launch { HighlightSentenceUpdater(this@TextToSpeechImpl, sentence, isInitialHighlight, zPlatformOnDetailUIHandler).update() }
        }
    }

    /**
     * Resets speech and reloads its text, returns to the top with the line offset cleared,
     * measures the offset again, then opens search mode with an empty input.
     */
    override fun textToSpeechInitialStage(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        ttsUtil?.reset()
        CoroutineScope(Dispatchers.Main).launch {
            articleWebViewBinder?.getAsPlainText(initialTagRemovedHtmlContent) { content, _ ->
                ttsUtil?.setContentToSpeech(content)
            }
        }
        currentReadingLineOffset = 0
        scrollview?.run {
            if (zPlatformOnDetailUIHandler != null) {
                zPlatformOnDetailUIHandler.scrollTo(0, 0, false, key)
            }
        }
        zPlatformOnDetailUIHandler?.getViewOffsetTop(ZPlatformUIProtoConstants.ZPSegmentType.container, webView) { top ->
            webViewOffsetTop = abs(top as Int)
        }
        inArticleSearchView?.setData("")
        inArticleState(zPlatformOnDetailUIHandler)
        if (zPlatformOnDetailUIHandler != null) {
            zPlatformOnDetailUIHandler.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, ZDPCommonUtil.getInstance(context).updateViews(inArticleView, buttonContentWrapperView, inArticleSearchView))
        }
    }

    /**
     * Acts only while playing or when isPlaying forces it. From playing, it toggles ttsUtil and
     * the flag goes to false; with isPlaying true and the flag false, speech resumes and the flag
     * goes to true. playButtonClicked forces the flag to true afterwards.
     */
    override fun togglePlayAndPause(isPlaying: Boolean, playButtonClicked: Boolean, zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        if (textToSpeechIsPlaying || isPlaying) {
            ttsUtil?.playPauseResume()
            pauseAndPlayToggleLogic(zPlatformOnDetailUIHandler)
            if (playButtonClicked) {
                textToSpeechIsPlaying = true
            }
        }
    }

    /**
     * Cancels any rate-change resume and clears ttsState before flipping. A pause stops speech at
     * once, while a resume waits 500 ms in speechRateJob, so a quick second tap cancels it.
     */
    override fun togglePlayAndPauseWithJob(zPlatformOnDetailUIHandler: ZPlatformOnDetailUIHandler?) {
        speechRateJob?.cancel()
        ttsState = false
        pauseAndPlayToggleLogic(zPlatformOnDetailUIHandler)
        if (!textToSpeechIsPlaying) {
            ttsUtil?.stop()
        } else {
            speechRateJob = CoroutineScope(Dispatchers.Main).launch {
                delay(500L)
                ttsUtil?.playPauseResume()
            }
        }
    }
}
