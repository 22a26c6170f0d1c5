/*
 * Turns a media upload response into a success result whose ids are the given document ids with
 * the response's mediaId() appended at the end.
 */
package com.valvirio.android

import com.ixsafen.api.client.data.DocumentMediaUploadResponse

class MediaIdsMapper(
    private val documentIds: List<String>
) : (DocumentMediaUploadResponse) -> UploadResult.Success {

    private fun toSuccess(response: DocumentMediaUploadResponse) =
        UploadResult.Success(documentIds + response.mediaId())

    override fun invoke(response: DocumentMediaUploadResponse) = toSuccess(response)
}
