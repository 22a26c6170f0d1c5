/*
 * Turns a comma-separated accept string into MIME types by removing every "file/" prefix, dropping
 * trailing empty entries, and mapping each entry Android's MimeTypeMap knows as an extension.
 */
package com.zoho.gc.livechat.util

import android.webkit.MimeTypeMap

object MimeTypeUtils {
    fun parseAcceptedMimeTypes(acceptedType: String): Array<String?> {
        val cleanMimeString = acceptedType.replace("file/".toRegex(), "")
        val mimeTypeArray = cleanMimeString.split(",".toRegex())
        // Drop trailing empty entries left by the split
        val mimeTypes = if (mimeTypeArray.isEmpty()) emptyList<String>() else {
            val index = mimeTypeArray.indexOfLast { it.isNotEmpty() }
            if (index >= 0) mimeTypeArray.take(index + 1) else emptyList<String>()
        }
        val extensions = mimeTypes.toTypedArray()
        val result = mutableListOf<String?>()
        extensions.forEach {
            // Entries that are not known extensions are skipped, so the result may be shorter than
            // the input, or empty.
            if (MimeTypeMap.getSingleton().hasExtension(it)) {
                result.add(MimeTypeMap.getSingleton().getMimeTypeFromExtension(it))
            }
        }
        return result.toTypedArray()
    }
}
