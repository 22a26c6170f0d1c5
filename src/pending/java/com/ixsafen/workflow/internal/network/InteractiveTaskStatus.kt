/*
 * Converts InteractiveTaskStatus to and from lowercase wire names with kotlinx.serialization,
 * translating both ways through the ordinal, so descriptor elements must follow declaration order.
 */
package com.ixsafen.workflow.internal.network

import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.Serializable
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
enum class InteractiveTaskStatus(val value: String) {
    ABANDONED("abandoned"),
    ERROR("error"),
    FINISHED("finished"),
    RUNNING("running");

    companion object {
        /**
         * PUBLICATION mode allows racing first calls without locking, and each of them still gets
         * the one Serializer object.
         */
        private val cachedSerializer: Lazy<KSerializer<InteractiveTaskStatus>> =
            lazy(LazyThreadSafetyMode.PUBLICATION) { Serializer }

        fun getSerializerLazy(): Lazy<KSerializer<InteractiveTaskStatus>> = cachedSerializer

        fun serializer(): KSerializer<InteractiveTaskStatus> = getSerializerLazy().value
    }

    object Serializer : GeneratedSerializer<InteractiveTaskStatus> {
        /**
         * decodeEnum returns a descriptor index, so "finished" yields 2 and values()[2] is
         * FINISHED.
         */
        override fun deserialize(decoder: Decoder): InteractiveTaskStatus =
            InteractiveTaskStatus.values()[decoder.decodeEnum(descriptor)]

        override val descriptor: SerialDescriptor =
            EnumDescriptor("com.ixsafen.workflow.internal.network.InteractiveTaskStatus", 4)
                .apply {
                    // These names are the serialized forms, and a new constant needs its name at
                    // the same position and a count above 4.
                    addElement("abandoned", false)
                    addElement("error", false)
                    addElement("finished", false)
                    addElement("running", false)
                }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer())

        override fun serialize(encoder: Encoder, value: InteractiveTaskStatus) {
            // RUNNING has ordinal 3, so it is written as "running".
            encoder.encodeEnum(descriptor, value.ordinal)
        }
    }

}
