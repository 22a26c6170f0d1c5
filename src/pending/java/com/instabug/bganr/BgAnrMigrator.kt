/*
 * Turns background-ANR traces left in old session directories into AnrIncident records. migrate
 * reads each old session's start time and renames the BL trace of sessions that have none. It then
 * validates the remaining sessions from newest to oldest, passing each one the start time of the
 * newer session handled before it. A session whose chosen exit info is valid and matches its BL
 * trace has that trace renamed to trace-vld.txt and becomes a candidate; other sessions get
 * trace-mig.txt. Candidates that pass the configuration gates are built into incidents and added
 * to AnrCache, and their trace is renamed to trace-mig.txt. Every old session is listed for
 * deletion, whether migration succeeds or fails.
 */
package com.instabug.bganr

import android.content.Context
import com.instabug.anr.cache.AnrCache
import com.instabug.anr.model.AnrIncident
import com.instabug.commons.ExitInfoExtractor
import com.instabug.commons.OsExitInfo
import com.instabug.commons.OsExitInfoUtils
import com.instabug.commons.caching.CrashesCacheDir
import com.instabug.commons.caching.SessionCacheDirectory
import com.instabug.commons.logging.getOrReportError
import com.instabug.commons.logging.logVerbose
import com.instabug.commons.logging.runOrReportError
import com.instabug.commons.models.IncidentMetadata
import com.instabug.commons.snapshot.StateSnapshotCaptor
import com.instabug.commons.snapshot.rename
import com.instabug.commons.utils.dropReproStepsIfNeeded
import com.instabug.commons.utils.getScreenshotsDir
import com.instabug.commons.utils.modifyWithHubData
import com.instabug.library.SpansCacheDirectory
import com.instabug.library.model.State
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream

internal class BgAnrMigrator(
    private val crashesCacheDir: SessionCacheDirectory,
    private val exitInfoExtractor: ExitInfoExtractor,
    private val reproScreenshotsDir: SpansCacheDirectory,
    private val configurationsProvider: ConfigurationsProvider
) : Migrator {

    override fun migrate(ctx: Context): MigrationResult {
        val oldSessionsDirs = crashesCacheDir.oldSessionsDirectories
        return runCatching {
            // Starts at Long.MAX_VALUE so the newest session accepts any exit info. For sessions
            // starting at 300 and 200, session 300 considers infos before MAX_VALUE and session
            // 200 considers infos before 300. This relies on the sequence running each element
            // through map and the following onEach before it maps the next element.
            var lastProcessedSessionStartTime = Long.MAX_VALUE
            val incidentTimestamps = mutableListOf<Long>()
            val migratedIncidents = oldSessionsDirs.asSequence()
                .map(::toDirAndStartTime)
                .onEach(::markAsMigratedIfNoStartTime)
                .filterNot { (_, sessionStartTime) -> sessionStartTime == null }
                .sortedByDescending { (_, sessionStartTime) -> sessionStartTime }
                .onEach { (sessionDir, _) -> logVerbose("ANRs-V2 -> Processing session ${sessionDir.name}") }
                .map { dirAndStartTime -> validateSession(ctx, dirAndStartTime, lastProcessedSessionStartTime) }
                .onEach { result ->
                    lastProcessedSessionStartTime = result.startTime
                }
                .onEach {
                    // Timestamps are collected from every validated session that chose an exit
                    // info, even when building its incident later returns null.
                    it.incidentTimestamp?.let(incidentTimestamps::add)
                }
                .filterIsInstance<SessionValidation.IncidentCandidate>()
                .mapNotNull { result -> createAnrIncident(ctx, result) }
                .toList()

            // sessionsToDelete names every old session, including those without a start time or an
            // incident.
            MigrationResult(
                migratedIncidents = migratedIncidents,
                sessionsToDelete = oldSessionsDirs.map { it.name },
                incidentCreationTimestamps = incidentTimestamps
            )
        }.getOrReportError(
            MigrationResult(
                migratedIncidents = emptyList(),
                sessionsToDelete = oldSessionsDirs.map { it.name },
                incidentCreationTimestamps = emptyList()
            ),
            "Failed to migrate Background ANRs",
            false
        )
    }

    /**
     * Sessions without a start time are filtered out of the pipeline right after this step. Their
     * BL trace is therefore renamed to trace-mig.txt here, so findBlTraceFile no longer finds it.
     */
    private fun markAsMigratedIfNoStartTime(sessionInfo: Pair<File, Long?>) {
        runCatching {
            val (sessionDir, sessionStartTime) = sessionInfo
            // runCatching is inline, so this return exits markAsMigratedIfNoStartTime.
            if (sessionStartTime != null) return
            BgAnrCacheDirectory.findBlTraceFile(sessionDir)?.let { blTraceFile ->
                blTraceFile.rename("trace-mig.txt")
            }
            logVerbose("ANRs-V2 -> Session ${sessionDir.name} marked as migrated (no start time available)")
        }.runOrReportError("ANRs-V2 -> Couldn't mark timeless session as migrated")
    }

    private fun toDirAndStartTime(sessionDir: File): Pair<File, Long?> {
        return (runCatching {
            // Reads the digits after -sst in the name of the directory that findSessionDir
            // returns; a name ending in -sst1700 gives 1700. When -sst is absent, the whole name
            // is parsed instead. Any text that is not a number yields null.
            val sessionStartTime = CrashesCacheDir.findSessionDir(sessionDir)?.name
                ?.substringAfter("-sst")
                ?.toLongOrNull()

            sessionDir to sessionStartTime
        }).getOrReportError(sessionDir to null, "ANRs-V2 -> Couldn't extract session start time")
    }

    /**
     * Prefers the file from getSnapshotFile, then the one from getOldSnapshotFile, and returns
     * null when neither exists.
     */
    private fun File.findSnapshotFile(): File? {
        val snapshotFilePath = StateSnapshotCaptor
            .getSnapshotFile(this)
        if (snapshotFilePath.exists()) return snapshotFilePath

        val oldSnapshotFilePath = StateSnapshotCaptor
            .getOldSnapshotFile(this)
        if (oldSnapshotFilePath.exists()) return oldSnapshotFilePath

        return null
    }

	/**
	 * Together with isMigrationAllowed, this gates createAnrIncident. A final candidate needs
	 * isEnabled, a non-final one needs isLegacyMigrationEnabled(), and createAnrIncident skips any
	 * candidate that passes neither.
	 */
	private fun shouldCreateIncident(isFinal: Boolean) = isFinal && configurationsProvider.isEnabled

    private fun isMigrationAllowed(isFinal: Boolean) =
        !isFinal && configurationsProvider.isLegacyMigrationEnabled()

    private fun validateSession(
        context: Context,
        sessionInfo: Pair<File, Long?>,
        lastSessionStartTime: Long
    ): SessionValidation {
        val (sessionDir, sessionStartTime) = sessionInfo

        // Without a BL trace there is nothing to validate. requireNotNull holds here because
        // sessions without a start time were filtered out before this call.
        val blTraceFile: File = runCatching { BgAnrCacheDirectory.findBlTraceFile(sessionDir) }
            .getOrReportError(null, "ANRs-V2 -> Error while searching for baseline file")
            ?: return SessionValidation.NoIncidentResult(requireNotNull(sessionStartTime), null)

        var incidentCreationTimestamp: Long? = null
        // Failures are logged by runOrReportError. The BL trace is then renamed to trace-mig.txt,
        // and a NoIncidentResult is returned carrying any timestamp set before the failure.
        val sessionValidation: SessionValidation = runCatching {
            val infos = exitInfoExtractor
                .extract(context, requireNotNull(sessionStartTime))
                .exitInfos

            logVerbose("ANRs-V2 -> Reasonable Info for session ${sessionDir.name} $infos")

            // Takes the last info in the extractor's list that is older than lastSessionStartTime,
            // so exits at or after the newer session's start are not considered.
            val intervalProminentInfo: OsExitInfo? =
                infos.lastOrNull { it.timestamp < lastSessionStartTime }

            logVerbose("ANRs-V2 -> Prominent info for session ${sessionDir.name} $intervalProminentInfo")

            // The info must pass both isValid and the BL trace match; failing either leaves
            // exitInfo null.
            val exitInfo = intervalProminentInfo
                ?.takeIf { OsExitInfoUtils.isValid(info = it) }
                ?.takeIf { isBaselineMatching(blTraceFile, it) }
            // Stored outside the runCatching block so the fallback below still carries it if a
            // later step throws.
            incidentCreationTimestamp = exitInfo?.timestamp

            exitInfo?.let {
                logVerbose("ANRs-V2 -> An incident detected for session ${sessionDir.name}")
                // This rename is what lets createAnrIncident find the file through
                // findVldTraceFile.
                blTraceFile.rename("trace-vld.txt")
                buildIncidentInput(sessionInfo, it, incidentCreationTimestamp)
            } ?: run {
                logVerbose("ANRs-V2 -> No incidents detected for session ${sessionDir.name}")
                blTraceFile.rename("trace-mig.txt")
                SessionValidation.NoIncidentResult(sessionStartTime, incidentCreationTimestamp)
            }
        }.runOrReportError("ANRs-V2 -> Couldn't validate session")
            .onFailure { blTraceFile.rename("trace-mig.txt") }
            .getOrDefault(
                SessionValidation.NoIncidentResult(requireNotNull(sessionStartTime), incidentCreationTimestamp)
            )
        return sessionValidation
    }

    /**
     * If matchesTrace invokes the lambda, the stream it supplies is written into incidentFile.
     * FileOutputStream opens without append, so this replaces the file's previous contents.
     */
    private fun isBaselineMatching(incidentFile: File, exitInfo: OsExitInfo) =
        OsExitInfoUtils.matchesTrace(exitInfo) { traceInput ->
            FileOutputStream(incidentFile).use { output -> traceInput.copyTo(output) }
        }

    /**
     * Despite its name, traceFile holds the session directory. isFinal is true unless
     * OsExitInfoUtils reports the exit info as ongoing.
     */
    private fun buildIncidentInput(
        sessionInfo: Pair<File, Long?>,
        exitInfo: OsExitInfo,
        incidentCreationTimestamp: Long?
    ) = SessionValidation.IncidentCandidate(
        traceFile = sessionInfo.first,
        startTime = requireNotNull(sessionInfo.second),
        isFinal = !OsExitInfoUtils.isOngoing(exitInfo),
        incidentTimestamp = incidentCreationTimestamp
    )

    private fun createAnrIncident(
        context: Context,
        inputs: SessionValidation.IncidentCandidate
    ): AnrIncident? {
        val sessionDir = inputs.traceFile
        val isFinal = inputs.isFinal
        // Only sessions whose trace was renamed to trace-vld.txt during validation reach incident
        // creation.
        val vldTraceFile = runCatching { BgAnrCacheDirectory.findVldTraceFile(sessionDir) }
            .getOrReportError(null, "ANRs-V2 -> Error while searching for validated trace file")
            ?: return null

        if (!(shouldCreateIncident(isFinal) || isMigrationAllowed(isFinal))) return null

        return runCatching {
            // state is null when no snapshot file exists or it cannot be read as a State; the
            // build still goes ahead with it.
            val state = sessionDir.readSerializedState()
            state.modifyWithHubData()
            state.dropReproStepsIfNeeded(16)

            val screenshotsDir: File? = state?.getScreenshotsDir(reproScreenshotsDir, 16)

            AnrIncident.Builder().build(
                context,
                FileInputStream(vldTraceFile),
                state,
                IncidentMetadata.Factory.create(),
                sessionDir.name,
                screenshotsDir,
                isFinal
            )?.also { anr ->
                anr.setType(1)
                // Renamed here, and again on failure below, so findVldTraceFile no longer finds
                // this trace.
                vldTraceFile.rename("trace-mig.txt")
                anr.setSdkVersion("v2")
                // Only incidents that the builder returned non-null are added to AnrCache.
                AnrCache.add(anr)
                logVerbose("ANRs-V2 -> Session ${sessionDir.name} migrated")
            }
        }.onFailure {
            vldTraceFile.rename("trace-mig.txt")
        }.getOrReportError(null, "ANRs-V2 -> Error while creating Anr incident.")
    }

    /**
     * Uses Java object deserialization. An object that is not a State yields null through as?, and
     * any read error is reported and also yields null.
     */
    private fun File.readSerializedState(): State? {
        val snapshotFile: File = findSnapshotFile() ?: return null
        return runCatching {
            ObjectInputStream(snapshotFile.inputStream()).use { ois ->
                ois.readObject() as? State
            }
        }.getOrReportError(null, "Error while reading serialized file.")
    }
}
