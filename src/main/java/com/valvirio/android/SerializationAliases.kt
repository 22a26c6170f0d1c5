package com.valvirio.android

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** Renamed kotlinx.serialization.internal.StringSerializer: INSTANCE is the real String serializer. */
object StringSerializers {
    @JvmField val INSTANCE: KSerializer<String> = String.serializer()
}
