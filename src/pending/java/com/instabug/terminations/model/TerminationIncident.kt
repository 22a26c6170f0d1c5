/*
 * Models an app-termination incident and keeps its attachments in a private
 * BasicAttachmentsHolder. The nested Factory builds instances: create writes the given State as
 * JSON into the incident's own saving directory, keeps only the resulting Uri, attaches repro
 * screenshots and sets the session id. The State object itself is filled later by loadState
 * reading from stateUri, and clearState drops it again.
 */
package com.instabug.terminations.model

import android.content.Context
import android.net.Uri
import com.instabug.commons.AttachmentsHolder
import com.instabug.commons.BasicAttachmentsHolder
import com.instabug.commons.caching.DiskHelper
import com.instabug.commons.models.Incident
import com.instabug.commons.models.IncidentMetadata
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.internal.storage.operation.WriteStateToFileDiskOperation
import com.instabug.library.model.Attachment
import com.instabug.library.model.State
import java.io.File

/**
 * Only metadata and incidentId are constructor properties, so equals, hashCode and copy ignore
 * every property declared in the body.
 */
data class TerminationIncident @JvmOverloads constructor(
    override val metadata: IncidentMetadata,
    val incidentId: Long
) : Incident, AttachmentsHolder {

    /**
     * Being a body property, the held attachments never affect equality of two incidents.
     */
    private val attachmentsHolder: BasicAttachmentsHolder = BasicAttachmentsHolder()

    /**
     * Starts at 1 and nothing in this class changes it.
     */
    var attempt: Int = 1
    var stateUri: Uri? = null
    var state: State? = null
        /**
         * Only loadState and clearState can change state, so it stays null until loadState runs.
         */
        private set
    var sessionId: String? = null

    override val type: Incident.Type = Incident.Type.Termination
    override var attachments: MutableList<Attachment>
        get() = attachmentsHolder.attachments
        set(value) {
            attachmentsHolder.attachments = value
        }

    fun clearState() {
        state = null
    }

    var userMessage: String? = null

    override fun getSavingDirOnDisk(ctx: Context): File {
        // The directory is keyed by type name and incidentId, so incidents with the same id
        // resolve to the same directory.
        return DiskHelper.getIncidentSavingDirectory(ctx, type.name, incidentId.toString())
    }

    fun loadState(context: Context) {
        state = State.getState(context, stateUri)
    }

    override fun addAttachment(uri: Uri?, type: Attachment.Type, isZipped: Boolean) {
        attachmentsHolder.addAttachment(uri, type, isZipped)
    }

    override fun toString(): String {
        // Prints only the fields that take part in equality.
        return "Termination(metadata=$metadata, id=$incidentId)"
    }

    object Factory {
        private const val STATE_JSON_FILE_NAME = "app_termination_state"

        fun create(
            context: Context?,
            incidentId: Long,
            sessionId: String,
            state: State?,
            reproScreenshotsSrcPath: File?,
            metadata: IncidentMetadata = IncidentMetadata.Factory.create()
        ): TerminationIncident {
            val incident = TerminationIncident(metadata, incidentId)
            // The state file is written only when both context and state are non-null; otherwise
            // stateUri stays null.
            incident.stateUri =
                if (context != null && state != null) writeStateFile(state, context, incident.getSavingDirOnDisk(context)) else null
            // Screenshots are attached only when both a source path and a context are present.
            reproScreenshotsSrcPath?.let { src ->
                context?.let { ctx ->
                    attachReproScreenshots(incident, ctx, src)
                }
            }
            incident.sessionId = sessionId
            return incident
        }

        // Creates an incident and lets the caller fill in its properties.
        fun createAndConfigure(
            incidentId: Long,
            metadata: IncidentMetadata,
            creator: (TerminationIncident) -> Unit
        ): TerminationIncident {
            val incident = TerminationIncident(metadata, incidentId)
            // The creator runs on the new incident before it is returned.
            creator(incident)
            return incident
        }

        private fun writeStateFile(state: State, context: Context, savingDir: File): Uri {
            // The file name is fixed, so a second write for the same incident targets the same
            // file.
            val stateFile = DiskHelper.getIncidentStateFile(savingDir, STATE_JSON_FILE_NAME)
            return DiskUtils.with(context)
                .writeOperation(WriteStateToFileDiskOperation(stateFile, state.toJson()))
                .execute()
        }

        private fun attachReproScreenshots(
            incident: TerminationIncident,
            context: Context,
            reproScreenshotsSrcPath: File
        ) {
            val zippedDestPathPair = DiskHelper.getReproScreenshotsZipPath(
                context,
                incident.incidentId.toString(),
                incident.getSavingDirOnDisk(context),
                reproScreenshotsSrcPath
            )
            val zippedDestPath = zippedDestPathPair.first
            val isZipped = zippedDestPathPair.second
            // When no destination path comes back, nothing is attached.
            zippedDestPath?.let {
                incident.addAttachment(
                    Uri.parse(it),
                    Attachment.Type.VISUAL_USER_STEPS,
                    isZipped
                )
            }
        }
    }
}
