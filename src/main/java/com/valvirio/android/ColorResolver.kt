package com.valvirio.android

/** Renamed androidx.core.content.ContextCompat (getColor). */
typealias ColorResolver = androidx.core.content.ContextCompat
