/*
 * Binds an attachment preview item so that the attachment image and a progress bar swap visibility
 * with the download state held by the base binder. bindItems sets the image's placeholder icon
 * from the file name and adds an image URL only for image files. It also keeps the image and
 * progress views for later updates. setDownloading then hides or shows the kept image and pushes
 * it to the container segment, while retryAction asks the parent screen to retry through a result
 * keyed by the attachment id.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class AttachmentPreviewBinder(c: Context) : AttachmentPreviewBaseBinder(c) {

    /**
     * Set only when bindItems meets the attachmentImage view; setDownloading reads it, so
     * setDownloading must not run before that bind.
     */
    private lateinit var imageData: ZPlatformViewData

    override fun setDownloading(downloading: Boolean) {
        super.setDownloading(downloading)
        imageData.setHide(downloading)
        getUiHandler()?.updateSegmentItemUI(
            ZPlatformUIProtoConstants.ZPSegmentType.container, imageData
        )
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The item data must be a ZDPortalAttachmentData; any other type fails this cast.
        val portalAttachmentData = data.getData() as ZDPortalAttachmentData
        items.forEach { view ->
            when (view.getKey()) {
                "attachmentImage" -> {
                    view.setHide(downloading)
                    imageData = view
                    val attachment = portalAttachmentData.getAttachment()
                    val resource = getAttachmentUtil().getAttachmentResource(attachment.getName())
                    // Only image names get a URL; for any other file photoURL is null and the view
                    // shows just the placeholder icon chosen from the name.
                    val imageURL = if (getDeskCommonUtil().isImg(attachment.getName())) {
                        getAttachmentUtil().getAttachmentImgURL(portalAttachmentData)
                    } else {
                        null
                    }

                    view.setImageData(
                        placeHolderIcon = getDeskCommonUtil().getDrawable(getContext(), resource),
                        photoURL = imageURL
                    )
                }

                "documentPreviewProgressBar" -> {
                    view.setHide(!downloading)
                    progressView = view
                }
            }
        }

        return items
    }

    override fun retryAction() {
        super.retryAction()
        // Nothing is sent when there is no preview data, or when the attachment or its id is null.
        previewAttachmentData?.getAttachment()?.getId()?.let { id ->
            getNavHandler()?.setParentResult(
                id,
                Bundle().apply {
                    putBoolean("isRetry", true)
                }
            )
        }
    }
}
