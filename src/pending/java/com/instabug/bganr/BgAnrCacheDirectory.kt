/*
 * Locates and creates the bg_anr folder and its trace files inside a session directory.
 * getFileDirectory resolves that folder for the current session from the parent
 * SessionCacheDirectory. It returns null when no session is current, and it neither checks nor
 * creates the folder. The companion helpers take any session directory. The find helpers return
 * null when the folder or file is absent or the listing fails, while createBlTraceFile creates
 * both the folder and the file on demand.
 */
package com.instabug.bganr

import com.instabug.commons.caching.FileCacheDirectory
import com.instabug.commons.caching.SessionCacheDirectory
import java.io.File

/**
 * Manages the `bg_anr` subdirectory inside the current session's cache directory.
 */
internal class BgAnrCacheDirectory(
    private val parentDir: SessionCacheDirectory
) : FileCacheDirectory {

    override fun getFileDirectory(): File? {
        val sessionDir = parentDir.currentSessionDirectory ?: return null
        return sessionDir.bgAnrDir
    }

    companion object {
        private const val BG_ANR_FOLDER_NAME = "bg_anr"
        private const val BL_TRACE_FILE_NAME = "trace-bl.txt"
        private const val VLD_TRACE_FILE_NAME = "trace-vld.txt"

        /**
         * Only a directory counts, so a plain file named bg_anr is skipped.
         */
        fun findBgAnrDir(sessionDir: File): File? =
            sessionDir.listFiles { file -> file.isBgAnrDir() }?.firstOrNull()
        fun findBlTraceFile(sessionDir: File): File? = findBgAnrDir(sessionDir)?.let { bgAnrDir ->
            bgAnrDir.listFiles { file -> file.isBlTraceFile() }?.firstOrNull()
        }

        fun findVldTraceFile(sessionDir: File): File? = findBgAnrDir(sessionDir)?.let { bgAnrDir ->
            bgAnrDir.listFiles { file -> file.isVldTraceFile() }?.firstOrNull()
        }

        /**
         * Unlike the find helpers, this creates the bg_anr folder when it is missing and always
         * returns a File for the BL trace.
         */
        fun createBlTraceFile(sessionDir: File): File {
            val bgAnrDir = sessionDir.bgAnrDir
            if (!bgAnrDir.exists()) {
                bgAnrDir.mkdirs()
            }
            // An existing trace file is returned as is; its contents are not cleared.
            return File("${bgAnrDir.absolutePath}${File.separator}$BL_TRACE_FILE_NAME").also { traceFile ->
                if (!traceFile.exists()) { traceFile.createNewFile() }
            }
        }

        /**
         * Only builds the path; nothing is created or checked here.
         */
        private val File.bgAnrDir: File get() = File("$absolutePath${File.separator}$BG_ANR_FOLDER_NAME")
        private fun File.isBgAnrDir() = isDirectory && name == BG_ANR_FOLDER_NAME
        private fun File.isBlTraceFile() = name == BL_TRACE_FILE_NAME
        private fun File.isVldTraceFile() = name == VLD_TRACE_FILE_NAME
    }
}
