/*
 * Checks how UpdateVersionHelper.stateOf maps the app's current version and a VersionState to an
 * UpdateVersionState. The cases show that versions are compared number by number, not as text.
 */
package com.valvirio.android

import com.valvirio.android.data.version.UpdateVersionState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The update states that the splash screen routes by, from the updater node's versions. */
class UpdateVersionHelperTest {

    @Test
    fun versionsAreComparedNumberByNumber() {
        val current = "4.6.61"
        // Here 4.10.0 is newer than 4.6.61 because 10 > 6, even though "4.10" sorts before "4.6"
        // as a string. With the first flag true, the result is FORCE_UPDATE.
        assertEquals(UpdateVersionState.FORCE_UPDATE, UpdateVersionHelper.stateOf(current, VersionState(true, "4.10.0", null)))
        // 4.6.62 is newer by its last number. With the first flag false, the result is a plain
        // UPDATE.
        assertEquals(UpdateVersionState.UPDATE, UpdateVersionHelper.stateOf(current, VersionState(false, "4.6.62", null)))
        // The second version equals the current one, so the third value, 4.7, yields
        // REMIND_UPDATE.
        assertEquals(UpdateVersionState.REMIND_UPDATE, UpdateVersionHelper.stateOf(current, VersionState(true, "4.6.61", "4.7")))
        // 4.6.9 is older than 4.6.61 because 9 < 61, and 4.6 is not newer either, so the result is
        // NEWEST.
        assertEquals(UpdateVersionState.NEWEST, UpdateVersionHelper.stateOf(current, VersionState(true, "4.6.9", "4.6")))
        // With all three values null there is nothing to compare against, and the result is
        // NEWEST.
        assertEquals(UpdateVersionState.NEWEST, UpdateVersionHelper.stateOf(current, VersionState(null, null, null)))
    }
}
