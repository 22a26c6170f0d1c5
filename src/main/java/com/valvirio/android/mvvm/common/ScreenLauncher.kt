/*
 * Holds a screen name, entity id and launch time; the secondary constructor stamps the current
 * time.
 */
package com.valvirio.android.mvvm.common

data class ScreenLauncher(
        var entityId: Long,
        var screenName: String?,
        var launcherAt: Long?
) {
    constructor(screenName: String?) : this(0L, screenName, System.currentTimeMillis())
}
