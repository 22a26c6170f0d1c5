package com.zoho.desk.platform.sdk.util

/**
 * Range updates carry a start index and a count; Move carries two single indices.
 */
sealed class ListUpdate {
    object Reset : ListUpdate()
    data class Insert(val positionStart: Int, val itemCount: Int) : ListUpdate()
    data class Update(val positionStart: Int, val itemCount: Int) : ListUpdate()
    data class Delete(val positionStart: Int, val itemCount: Int) : ListUpdate()
    data class Move(val fromIndex: Int, val toIndex: Int) : ListUpdate()
}
