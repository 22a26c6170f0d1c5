package com.zoho.desk.asap.common.utils

/** Where the download of an attachment stands. */
enum class AttachmentStatus { DOWNLOAD_NOT_STARTED, DOWNLOADING, DOWNLOADED }
