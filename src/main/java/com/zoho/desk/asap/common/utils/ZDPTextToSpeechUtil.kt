package com.zoho.desk.asap.common.utils

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

/**
 * Reads an article (or topic) aloud with the device's speech engine, one sentence at a time, and tells the
 * listener which sentence it starts so the page can highlight it. [playPauseResume] starts, pauses (stops after
 * the current sentence is kept) and resumes from the paused sentence.
 */
class ZDPTextToSpeechUtil {
    var title: String? = null
    private var tts: TextToSpeech? = null
    private var sentences: List<String> = emptyList()
    private var index = 0
    private var playing = false
    private var rate = 1f
    private var highlight: ((String, Boolean) -> Unit)? = null

    fun initialiseTTS(context: Context, title: String?) {
        this.title = title
        tts = TextToSpeech(context.applicationContext) { }.apply {
            setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    highlight?.invoke(getSpeechedWord(), false)
                }

                override fun onDone(utteranceId: String?) {
                    synchronized(this@ZDPTextToSpeechUtil) {
                        if (!playing) return
                        index++
                        if (index < sentences.size) speakCurrent() else { playing = false; index = 0 }
                    }
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    playing = false
                }
            })
        }
    }

    /** The text to read: the title first, then the content's sentences. */
    fun setContentToSpeech(content: String) {
        sentences = (listOfNotNull(title) + content.split(Regex("(?<=[.!?])\\s+"))).map { it.trim() }.filter { it.isNotEmpty() }
        index = 0
    }

    fun getSpeechedWord(): String = sentences.getOrNull(index) ?: ""

    fun setHighLightListener(listener: (String, Boolean) -> Unit) {
        highlight = listener
    }

    @Synchronized
    fun playPauseResume() {
        if (playing) {
            playing = false
            tts?.stop()
        } else if (sentences.isNotEmpty()) {
            playing = true
            speakCurrent()
        }
    }

    /** Sets the speed ("1" = normal); a sentence being read is read again at the new speed. */
    fun changeSpeechRate(rate: String, isPlaying: Boolean) {
        this.rate = rate.toFloatOrNull() ?: 1f
        tts?.setSpeechRate(this.rate)
        if (isPlaying && playing) speakCurrent()
    }

    private fun speakCurrent() {
        tts?.setSpeechRate(rate)
        tts?.speak(getSpeechedWord(), TextToSpeech.QUEUE_FLUSH, Bundle(), "zdp_tts_$index")
    }

    @Synchronized
    fun stop() {
        playing = false
        tts?.stop()
    }

    /** Back to the start of the text, not reading. */
    fun reset() {
        stop()
        index = 0
    }

    /** Drops the text; the callback runs once it is gone. */
    fun resetContent(onReset: () -> Unit) {
        reset()
        sentences = emptyList()
        onReset()
    }

    fun stopAndRelease() {
        stop()
        tts?.shutdown()
        tts = null
    }
}
