/*
 * Uploads an optional NFC passport extraction through NfcDataRepository and reports the outcome as
 * an UploadResult. A null extraction succeeds at once with the given ids and makes no upload call.
 * Otherwise the new media id is appended by MediaIdsMapper, and any error in the stream becomes a
 * Failure carrying an ErrorType instead of reaching the subscriber.
 */
package com.valvirio.android

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository
import com.ixsafen.android.sdk.capture.upload.ErrorType
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException

internal class PassportUploadRepository(
    private val nfcDataRepository: NfcDataRepository
) {

    fun uploadMedia(documentIds: List<String>, extraction: NfcPassportExtraction?): Single<UploadResult> {
        return if (extraction == null) {
            Single.just(UploadResult.Success(documentIds))
        } else {
            nfcDataRepository.uploadData(extraction, DocumentType.PASSPORT)
                .map(MediaIdsMapper(documentIds)::invoke)
                .cast(UploadResult::class.java)
                .onErrorReturn(::toUploadFailure)
        }
    }

    private fun toUploadFailure(throwable: Throwable) = UploadResult.Failure(errorType = classifyError(throwable))

    /**
     * Branch order matters: SSLPeerUnverifiedException is a subclass of IOException, so it must be
     * matched before the IOException branch or it would be reported as Network. Any unlisted
     * throwable maps to Generic.
     */
    private fun classifyError(throwable: Throwable) = when (throwable) {
        is TokenExpiredException -> ErrorType.TokenExpired
        is SSLPeerUnverifiedException -> ErrorType.InvalidCertificate(throwable.localizedMessage.orEmpty())
        is HttpException,
        is IOException -> ErrorType.Network
        else -> ErrorType.Generic
    }
}
