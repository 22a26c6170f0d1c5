package com.zoho.desk.platform.binder.core.uiConstants

/**
 * Item and action keys of the alert dialog screen: the binder fills the texts under these keys and
 * receives the button keys (and DIALOG_CANCELLED) in doPerform.
 */
enum class ZPlatformAlertDialog(val key: String) {
    TITLE("zpAlertTitle"),
    MESSAGE("zpAlertMessage"),
    POSITIVE_BUTTON("zpAlertPositiveButton"),
    NEUTRAL_BUTTON("zpAlertNeutralButton"),
    NEGATIVE_BUTTON("zpAlertNegativeButton"),
    DIALOG_CANCELLED("zpAlertDialogCancelled")
}
