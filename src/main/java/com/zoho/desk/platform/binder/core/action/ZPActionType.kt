/*
 * User actions on an element; Edit and CheckBox also carry the field's value, and Edit carries its
 * edit state.
 */
package com.zoho.desk.platform.binder.core.action

sealed class ZPActionType {
    object Tap : ZPActionType()
    object LongPress : ZPActionType()
    object RightSwipe : ZPActionType()
    object LeftSwipe : ZPActionType()
    class Edit(val value: String, val state: ZPEditFieldState) : ZPActionType()
    class CheckBox(val value: Boolean) : ZPActionType()
}
