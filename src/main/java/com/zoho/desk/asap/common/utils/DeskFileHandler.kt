package com.zoho.desk.asap.common.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The help centre's downloaded attachments: files named "<id>_<name>" in filesDir/zoho_desk_asap_attachments, and
 * copies of them to and from content URIs (the "download all" zip, a file the user saves).
 */
class DeskFileHandler(val context: Context) {

    /** The folder the attachments are kept in (made when missing). */
    fun storageDirPath(): String = File(context.filesDir, "zoho_desk_asap_attachments").apply { mkdirs() }.path

    fun getAttachmentPath(id: String?, name: String?): String = File(storageDirPath(), "${id}_$name").path

    fun getDownloadFile(id: String?, name: String?): File = File(getAttachmentPath(id, name))

    fun getAttachmentFile(id: String?, name: String?): File = getDownloadFile(id, name)

    fun fileExists(id: String?, name: String?): Boolean = getDownloadFile(id, name).exists()

    fun isFileDownloaded(id: String?, name: String?): Boolean = fileExists(id, name)

    /** Writes the downloaded content to the file; a null stream writes nothing. */
    fun saveFile(file: File, inputStream: InputStream?) {
        inputStream?.use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    fun copyToUri(uri: Uri, file: File) {
        context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    /** Saves the downloaded attachment at [path] where the user chose ([uri]). */
    fun copyAttachments(uri: Uri, path: String) = copyToUri(uri, File(path))

    fun copyUriToFile(uri: Uri, file: File) {
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    /** The name the "download all" zip is offered under. */
    fun generateZipFileName(context: Context): String =
        "Attachments_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".zip"

    fun createZipFile(context: Context): String? = generateZipFileName(context)

    fun deleteFile(name: String?) {
        File(storageDirPath(), name ?: return).delete()
    }
}
