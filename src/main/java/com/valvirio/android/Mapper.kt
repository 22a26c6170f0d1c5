package com.valvirio.android

/** Turns a reply model into what the screens use. */
interface Mapper<I, O> {
    fun map(input: I): O
}
