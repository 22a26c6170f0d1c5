/*
 * Four positions relative to a view: start, end, top and bottom.
 */
package com.valvirio.android.mvvm.common.enums

enum class ViewPosition {
    START, END, TOP, BOTTOM
}
