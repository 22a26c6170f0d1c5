/*
 * Parses a message's attachment JSON into a ZDAttachment with Gson, and guesses a MIME type from a
 * URL's file extension.
 */
package com.zoho.desk.conversation.chat.util

import android.webkit.MimeTypeMap
import com.google.gson.Gson
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.pojo.ZDAttachment

class ZDAttachmentUtil {

    companion object {

        @JvmStatic
        fun getAttachment(message : Message) : ZDAttachment {
            return Gson().fromJson(message.chat.typeObject, ZDAttachment::class.java)
        }

        fun getMimeType(url: String?): String? {
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            // Yields null when MimeTypeMap knows no type for the extracted extension.
            return extension?.let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            }
        }

    }

}
