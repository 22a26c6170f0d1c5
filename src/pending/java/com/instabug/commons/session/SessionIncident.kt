package com.instabug.commons.session

import com.instabug.commons.models.Incident

/**
 * A new incident is invalid until given a positive validationStatus. Its id defaults to the
 * creation time in milliseconds.
 */
data class SessionIncident(
    val sessionId: String,
    val incidentId: String?,
    val incidentType: Incident.Type,
    val validationStatus: Int = 0,
    val id: Long = System.currentTimeMillis()
) {

    /**
     * Indicates whether the session incident is considered valid.
     * A session incident is valid if its validationStatus value is greater than 0.
     */
    val isValid: Boolean
        get() = validationStatus > 0
}
