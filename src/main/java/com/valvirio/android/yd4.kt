package com.valvirio.android

/**
 * Renamed kotlin.Result, for Java callers: `a` is Result.Companion and `c` its instance, `b(value)`
 * is constructor-impl (the identity on the raw value), `a(value)` is box-impl.
 */
class yd4 private constructor() {
    class a internal constructor()

    companion object {
        @JvmField val c = a()

        @JvmStatic fun b(value: Any?): Any? = value

        @JvmStatic fun a(value: Any?): Any = kotlin.Result.success(value)
    }
}
