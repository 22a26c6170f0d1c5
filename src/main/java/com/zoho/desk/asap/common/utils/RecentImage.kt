package com.zoho.desk.asap.common.utils

/**
 * A recent gallery image offered for attaching, and whether it is already among the selected attachments.
 */
data class RecentImage(val attachment: Attachment, var selected: Boolean)
