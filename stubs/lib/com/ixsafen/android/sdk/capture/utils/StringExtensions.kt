// Stand-in for the ixsafen SDK's string helper (the SDK can't be had): true for a string that is
// neither null nor empty.
package com.ixsafen.android.sdk.capture.utils

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
