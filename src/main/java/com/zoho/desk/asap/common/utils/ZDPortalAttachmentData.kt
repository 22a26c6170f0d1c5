package com.zoho.desk.asap.common.utils

import com.zoho.desk.asap.api.response.ASAPAttachment

/**
 * One attachment with what its download address needs: the ids of its owner ([attachId], and [attachId2]: the
 * article's locale, the comment or the thread) and the owner's kind ([type], 1 article to 6 ticket, as in
 * ZDPAttachmentUtil); [attachmentsData] holds the whole list as JSON for the preview pager, [attachPos] its index.
 */
class ZDPortalAttachmentData {
    lateinit var attachment: ASAPAttachment
    var attachId: String? = null
    var attachId2: String? = null
    var type: Int = 0
    var attachmentsData: String? = null
    var attachPos: Int = 0
}
