/*
 * Banner states for the KYC flow, from in progress through rejected or re-upload.
 */
package com.valvirio.android.data.remote.response.kyc

enum class KYCStateBanner{
    DOING,
    PROCESSING,
    GENERIC,
    REJECTED,
    RE_UPLOAD
}
