/*
 * Describes a list change: Insert, Update and Delete name a range by start position and item
 * count, Move names one index pair, and Reset carries nothing.
 */
package com.zoho.desk.platform.sdk.util

sealed class ListUpdate {
    object Reset : ListUpdate()
    data class Insert(@JvmField val positionStart: Int, @JvmField val itemCount: Int) : ListUpdate()
    data class Update(@JvmField val positionStart: Int, @JvmField val itemCount: Int) : ListUpdate()
    data class Delete(@JvmField val positionStart: Int, @JvmField val itemCount: Int) : ListUpdate()
    data class Move(@JvmField val fromIndex: Int, @JvmField val toIndex: Int) : ListUpdate()
}
