/*
 * Holds mutable settings for a native intent action, plus a callback for a missing package that
 * does nothing by default.
 */
package com.zoho.desk.platform.binder.core.data

import android.net.Uri

data class ZPlatformIntentData constructor(
    var nativeActionPackageName: String? = null,
    var nativeActionText: String? = null,
    var nativeActionName: String? = null,
    var nativeActionFileType: String? = null,
    var nativeActionFileURI: Uri? = null,
    var isActionView: Boolean = false,
    var onPackageNonFoundCallback: () -> Unit = { },
)
