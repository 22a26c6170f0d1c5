package com.valvirio.android

/** Renamed kotlin.collections.CollectionsKt (listOf). */
object CollectionUtils {
    fun <T> of(vararg elements: T): List<T> = elements.asList()
    fun <T> empty(): List<T> = emptyList()
    fun <T> listOf(vararg elements: T): List<T> = of(*elements)
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
    fun <T> asList(vararg elements: T): List<T> = elements.asList()

    /** The texts of [parts] one after the other (a null part reads "null"). */
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
