/*
 * Re-runs the in-article search whenever the text-to-speech helper holds a non-empty search term.
 * It resets the reading offset, refreshes the search field and counter label, then asks the web
 * view binder to highlight matches on the main thread. Its callback stores the match count,
 * scrolls to the match or the top, and writes the "current / total" label. All shared state is
 * read from and written to ttsImpl.
 */
package com.zoho.desk.asap.common.utils

import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InArticleSearchUpdater(var ttsImpl: TextToSpeechImpl, val uiHandler: ZPlatformOnDetailUIHandler?) {

    fun update() {
        // With empty search text nothing is reset, so the counter and highlights keep their
        // previous state.
        if (ttsImpl.inArticleSearchedText.isNotEmpty()) {
            ttsImpl.currentReadingLineOffset = 0
            ttsImpl.articleWebViewBinder?.getAsPlainText(ttsImpl.initialTagRemovedHtmlContent, PlainTextCallback)
            ttsImpl.inArticleSearchView?.setData(ttsImpl.inArticleSearchedText)
            // Placeholder until the highlight callback reports the real count; note the callback's
            // format has spaces around the slash.
            ttsImpl.inArticleTotalWordCountLabelView?.setData("0/0")
            uiHandler?.updateSegmentItemUI(
                ZPlatformUIProtoConstants.ZPSegmentType.container, ZDPCommonUtil.getInstance(
                    ttsImpl.context).updateViews(
                    ttsImpl.inArticleTotalWordCountLabelView,
                    ttsImpl.inArticleSearchView
                )
            )
            CoroutineScope(Dispatchers.Main).launch {
                // The index passed is one less than inArticleCurrentHighlightedIndex, so a stored
                // index of 1 is sent as 0.
                ttsImpl.articleWebViewBinder?.highLightWords(
                    ttsImpl.inArticleSearchedText,
                    ttsImpl.inArticleCurrentHighlightedIndex - 1
                ) { count, scrollTop ->

                    ttsImpl.inArticleTotalFoundWordsCount = count
                    ttsImpl.inArticleTotalWordCountLabelView?.let {
                        // With no matches the index goes back to 1 and the view scrolls to the
                        // top, but only if the scroll view has a key; the label then reads "0 /
                        // 0".
                        if (count == 0) {
                            ttsImpl.inArticleCurrentHighlightedIndex = 1
                            ttsImpl.scrollview?.key?.let {
                                uiHandler?.scrollTo(0, 0, true, it)
                            }
                        } else {
                            uiHandler?.let {
                                ttsImpl.scroll(it, scrollTop)
                            }
                        }
                        // For example, a current index of 2 with 5 matches gives "2 / 5".
                        it.setData(
                            "${if (count != 0) ttsImpl.inArticleCurrentHighlightedIndex else 0} / ${count}"
                        )
                        uiHandler?.updateSegmentItemUI(
                            ZPlatformUIProtoConstants.ZPSegmentType.container, it
                        )
                    }

                }

            }
        }
    }

    object PlainTextCallback
        : ((String, String) -> Unit) {
        override fun invoke(_content: String, _html: String) {
        }
    }

}
