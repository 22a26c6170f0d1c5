package com.zoho.desk.asap.common.utils

/** The read-aloud speeds of an article, as the rate the speech engine takes ("1" = normal). */
enum class SpeechRate(val rate: String) {
    Low("0.5"), Normal("1"), Medium("1.5"), Fast("2")
}
