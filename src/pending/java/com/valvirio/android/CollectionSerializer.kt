/*
 * Base serializer for collections whose elements all share one element serializer. Decoding reads
 * each element by index and hands it to storeElement with the builder. Encoding writes
 * collectionSize elements taken from collectionIterator inside one collection structure.
 * Subclasses supply the descriptor and how elements are stored.
 */
package com.valvirio.android

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

abstract class CollectionSerializer(elementSerializer: KSerializer<Any?>) : AbstractSerializerBase(null) {
    val elementSerializer: KSerializer<Any?> = elementSerializer

    public override abstract val descriptor: SerialDescriptor

    abstract fun storeElement(obj: Any?, index: Int, `value`: Any?)

    final override fun decodeAll(decoder: Decoder2, builder: Any?, startIndex: Int, size: Int) {
        // Bulk decoding needs the count up front, and a negative size means it is unknown.
        // Elements land at startIndex onward, e.g. startIndex 2 and size 3 decode indices 2, 3 and
        // 4.
        if (size < 0) {
            throw IllegalArgumentException(("Size must be known in advance when using READ_ALL").toString())
        } else if (size > 0) {
            var i: Int = 0
            do {
                val i2: Int = i + 1
                decodeElement(decoder, i + startIndex, builder, false)
                i = i2
            } while (i2 < size)
        }
    }

    override fun decodeElement(decoder: Decoder2, index: Int, obj: Any?, z: Boolean) {
        storeElement(obj, index, decoder.decodeSerializableElement(descriptor, index, elementSerializer))
    }

    override fun serialize(encoder: Encoder, obj: Any?) {
        val size: Int = collectionSize(obj)
        val beginCollection: CompositeEncoder = encoder.beginCollection(descriptor, size)
        val it: Iterator<Any?> = collectionIterator(obj)
        // The guard is needed because a do-while body runs at least once; with size 0 an empty
        // collection is begun and ended.
        if (size > 0) {
            var i: Int = 0
            do {
                val i2: Int = i + 1
                beginCollection.encodeSerializableElement(descriptor, i, elementSerializer, it.next())
                i = i2
            } while (i2 < size)
        }
        beginCollection.endStructure(descriptor)
    }
}
