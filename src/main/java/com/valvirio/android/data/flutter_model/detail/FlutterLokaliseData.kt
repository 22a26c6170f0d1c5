/*
 * Groups an SDK token, a project id and a pre-release flag into one value.
 */
package com.valvirio.android.data.flutter_model.detail

data class FlutterLokaliseData(
    val sdkToken: String,
    val preRelease: Boolean,
    val projectId: String
)
