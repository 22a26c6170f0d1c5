/*
 * Identifies an action's source: a keyed element and its action, a keyed pass-on, a list item at a
 * position, or a page.
 */
package com.zoho.desk.platform.binder.core.action

sealed class ZPActionNotifierType {
    data class Default(val key: String, val type: ZPActionType) : ZPActionNotifierType()
    data class PassOn(val key: String): ZPActionNotifierType()
    data class List(val key: String, val position: Int, val type: ZPActionType) :
        ZPActionNotifierType()

    data class Page(val page: ZPPageActionType) : ZPActionNotifierType()
}
