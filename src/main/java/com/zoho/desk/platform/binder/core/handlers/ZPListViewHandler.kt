/*
 * Declares positional list change notifications; update, delete and insert cover one item unless
 * itemCount is given.
 */
package com.zoho.desk.platform.binder.core.handlers

interface ZPListViewHandler : ZPBaseHandler {
    fun update(position: Int, itemCount: Int = 1)
    fun delete(position: Int, itemCount: Int = 1)
    fun move(fromPosition: Int, toPosition: Int)
    fun insert(position: Int, itemCount: Int = 1)
}
