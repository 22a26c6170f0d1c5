/*
 * Page-level actions carrying a page index, such as a page being selected.
 */
package com.zoho.desk.platform.binder.core.action

sealed class ZPPageActionType(val pageIndex: Int) {
    class Selected(pageIndex: Int) : ZPPageActionType(pageIndex)
}
