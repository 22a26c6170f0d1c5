/*
 * Wraps a lambda as the image-URL callback, handing it the built URL together with the photo URL
 * that was originally requested.
 */
package com.zoho.desk.asap.common.databinders

import com.bumptech.glide.load.model.GlideUrl as ImgUrl
import com.zoho.desk.asap.common.utils.DeskCommonUtil

class LogoUrlCallback(val callback : (ImgUrl, String) -> Unit,
                      val photoUrl : String) : DeskCommonUtil.ImgURLCallback() {
    override fun onImgURLConstructed(url: ImgUrl) {
        callback.invoke(url,photoUrl)
    }
}
