package com.zoho.desk.asap.common.utils

import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler

// The read-aloud delegate's steps that run on the main thread (as InArticleSearchUpdater does for the in-article search).

/** Speech reached a sentence: it is highlighted in the article, which scrolls to keep it in view. */
class HighlightSentenceUpdater(val ttsImpl: TextToSpeechImpl, val sentence: String, val isInitialHighlight: Boolean,
                               val uiHandler: ZPlatformOnDetailUIHandler?) {
    fun update() {
        ttsImpl.articleWebViewBinder?.highLightText(sentence, true, HighlightTextCallback(ttsImpl, uiHandler))
    }
}

/** Where the article's highlighted text stands (its top, in CSS pixels): the page scrolls to it. */
class HighlightTextCallback(val ttsImpl: TextToSpeechImpl, val uiHandler: ZPlatformOnDetailUIHandler?) : (Int, Int, String) -> Unit {
    override fun invoke(top: Int, height: Int, text: String) {
        ttsImpl.scroll(uiHandler, top)
    }
}

/** The text was dropped: no sentence stays highlighted and the listen button is shown again. */
class ResetContentUpdater(val ttsImpl: TextToSpeechImpl, val uiHandler: ZPlatformOnDetailUIHandler?) {
    fun update() {
        ttsImpl.articleWebViewBinder?.highLightText("", false) { _, _, _ -> }
        ttsImpl.listenButtonState(uiHandler)
    }
}
