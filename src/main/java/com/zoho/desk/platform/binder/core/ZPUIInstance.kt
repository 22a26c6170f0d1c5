/*
 * Sealed hierarchy identifying one UI target: a screen segment, a list or page position, or a UI
 * state.
 */
package com.zoho.desk.platform.binder.core

public sealed class ZPUIInstance {
    public data class Screen(val segment: ZPScreenSegmentType) : ZPUIInstance()
    /**
     * Inside ZPUIInstance, an unqualified List means this nested class, not the Kotlin collection.
     */
    public data class List(val position: Int) : ZPUIInstance()
    public data class Page(val position: Int) : ZPUIInstance()
    public data class UIState(val type: ZPUIStateType) : ZPUIInstance()
}
