package com.zoho.desk.platform.binder.core

/**
 * Represents a UI state to show, or hiding it.
 */
public sealed class ZPUIState {
    public data class Show(val type: ZPUIStateType) : ZPUIState()
    /**
     * Hide is a single object with no state type, unlike Show.
     */
    public object Hide : ZPUIState()
}
