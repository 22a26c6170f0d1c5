/*
 * Carries one remaining applicant task for kotlinx.serialization, mapping the key task_def_id to a
 * nullable id.
 */
package com.valvirio.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixsafen.workflow.internal.network.RemainingApplicantTask")
class RemainingApplicantTask (
    @SerialName("task_def_id")
    val taskDefId: String?,
)
