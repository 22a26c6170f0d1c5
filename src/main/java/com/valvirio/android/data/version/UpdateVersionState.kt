/*
 * Four app update states, listed from NEWEST to FORCE_UPDATE.
 */
package com.valvirio.android.data.version

enum class UpdateVersionState {
    NEWEST,
    REMIND_UPDATE,
    UPDATE,
    FORCE_UPDATE
}
