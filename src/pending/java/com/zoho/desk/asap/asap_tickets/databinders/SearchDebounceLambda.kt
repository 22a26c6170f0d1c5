package com.zoho.desk.asap.asap_tickets.databinders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Waits after typing, then searches when at least two characters remain, otherwise clears the list.
internal suspend fun ContactSearchBinder.debounceSearch() {
    delay(500)
    if (searchString.isNullOrBlank() || (searchString?.trim()?.length ?: 0) < 2) {
        searchingShown = false
        // The list is cleared on the main thread, as UI changes require.
        CoroutineScope(Dispatchers.Main).launch {
            uiHandler?.clearData()
        }
        return
    }
    // Surrounding spaces are dropped before searching.
    uiHandler?.search(searchString?.trim())
}
