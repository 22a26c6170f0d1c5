package com.zoho.desk.asap.common.utils

/**
 * One row of the attachment source sheet (photos, camera, files): its action name, icon and title.
 */
data class AssetActionData(val name: String, val iconRes: Int, val titleRes: Int)
