package com.valvirio.android

/** The app versions the updater node names: the newest, the one to remind of, and whether updating is mandatory. */
data class VersionState(
    val explicitlyMandatoryUpdate: Boolean?,
    val newestVersion: String?,
    val remindedVersion: String?,
)
