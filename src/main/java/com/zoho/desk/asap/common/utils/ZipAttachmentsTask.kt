/*
 * Writes every path in attachmentUtil.filesArray into one zip at zipUri, opened for writing
 * through the content resolver. Entry names are the text after the last slash and then after the
 * first underscore, so "/x/123_report.pdf" becomes "report.pdf"; a name without an underscore is
 * kept whole. Same-named files get numbered suffixes. Any exception is printed and swallowed, and
 * onComplete then runs on the main thread either way. The file reading and writing run on whatever
 * dispatcher calls zip().
 */
package com.zoho.desk.asap.common.utils

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipAttachmentsTask(
    private val attachmentUtil: ZDPAttachmentUtil,
    private val zipUri: Uri,
    private val onComplete: () -> Unit,
) {
    suspend fun zip() {
        val dfh = attachmentUtil.deskFileHandler
        val filesToZip = attachmentUtil.filesArray
        try {
            // The use blocks close the zip stream first and the descriptor after it.
            dfh.context.contentResolver.openFileDescriptor(zipUri, "w").use { pfd ->
                ZipOutputStream(
                    BufferedOutputStream(
                        FileOutputStream(pfd?.fileDescriptor)
                    )
                ).use { zos ->
                    // Group files by name to handle duplicates
                    val fileGroups = filesToZip.groupBy { path ->
                        path.substringAfterLast("/").substringAfter("_")
                    }

                    // Add files to the ZipOutputStream, handling name conflicts
                    fileGroups.forEach { (fileName, filePaths) ->
                        filePaths.forEachIndexed { index, path ->
                            val uniqueFileName = if (index == 0) fileName else {
                                // Later duplicates insert the index before the first dot: the
                                // second "report.pdf" becomes "report(1).pdf", "a.tar.gz" at index
                                // 2 becomes "a(2).tar.gz", and "notes" becomes "notes(1)".
                                StringBuilder().append(fileName.substringBefore("."))
                                    .append("(").append(index).append(")")
                                    .append(if (fileName.contains(".")) "." else "")
                                    .append(fileName.substringAfter(".", ""))
                                    .toString()
                            }
                            val file = File(path)
                            // The buffer is sized from the file length, and a single read fills it
                            // before the entry is written.
                            val buffer = ByteArray(file.length().toInt())
                            val inputStream = BufferedInputStream(FileInputStream(file))
                            inputStream.use { it.read(buffer) }
                            // Each entry is closed by the next putNextEntry call or by closing the
                            // stream.
                            zos.putNextEntry(ZipEntry(uniqueFileName))
                            zos.write(buffer)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception stops at the failing file, so the files already written stay in the
            // zip.
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) {
            onComplete()
        }
    }
}
