/*
 * Holds the state of one document capture screen and answers the screen's display and capture
 * questions from it. setCaptureData must run before anything else, because it copies type,
 * country, format and side from the step bundle, and every later query reads those fields. When
 * the bundle has no format and the type and country pair may come folded, a dialog title resource
 * id is emitted on docFormatDialogTitleFlow, and the format then defaults to CARD. The capture
 * button, auto-capture and overlay answers combine these fields with the configuration manager,
 * native detector, announcement service and remote config, while camera frames go to the detector
 * and errors to the tracker.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import android.os.ResultReceiver
import androidx.lifecycle.ViewModel
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentFormat.CARD
import com.ixsafen.android.sdk.capture.DocumentFormat.FOLDED
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.DocumentType.DRIVING_LICENCE
import com.ixsafen.android.sdk.capture.DocumentType.NATIONAL_IDENTITY_CARD
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.di.qualifier.MediaCallbackResultReceiver
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.CaptureTracker
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.NfcTracker
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.WaitingScreenTracker
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.internal.nfc.NfcInteractor
import com.ixsafen.android.sdk.capture.internal.service.AnnouncementService
import com.ixsafen.android.sdk.capture.native_detector.NativeDetector
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.ui.model.DocumentTypeUIModel
import com.ixsafen.android.sdk.capture.ui.model.DocumentUITextModelMapper
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.capture.utils.StringRepresentation
import com.ixsafen.api.client.data.DocSide
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

@Suppress("TooManyFunctions")
internal class DocumentCaptureViewModel(
    private val documentConfigurationManager: DocumentConfigurationManager,
    private val nativeDetector: NativeDetector,
    private val announcementService: AnnouncementService,
    private val ixsafenRemoteConfig: IxsafenRemoteConfig,
    private val captureTracker: CaptureTracker,
    private val nfcTracker: NfcTracker,
    private val waitingScreenTracker: WaitingScreenTracker,
    private val nfcInteractor: NfcInteractor,
    @MediaCallbackResultReceiver private val mediaCallback: ResultReceiver?
) : ViewModel() {

    /**
     * Assigned only in setCaptureData, so reading it or documentType earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var documentData: CaptureStepDataBundle
    internal lateinit var documentType: DocumentType
    internal var countryCode: CountryCode? = null
    internal var documentFormat: DocumentFormat? = null
    internal var documentSide: DocSide? = null
    /**
     * Has no replay, so a title emitted while nothing collects is lost. A buffer of one with
     * DROP_OLDEST means tryEmit never fails, and a slow collector gets the newest title.
     */
    internal val docFormatDialogTitleFlow: MutableSharedFlow<Int> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    internal fun setCaptureData(captureDataBundle: CaptureStepDataBundle) {
        documentData = captureDataBundle
        // Throws IllegalArgumentException when the bundle carries no document type, so a bundle
        // without one cannot start this screen.
        documentType = requireNotNull(documentData.documentType)
        countryCode = documentData.countryCode
        documentFormat = documentData.documentFormat
        documentSide = documentData.docSide
        // Runs last because it reads documentType, countryCode and documentFormat, which must
        // already hold the bundle's values.
        checkDocumentFormat()
    }

    private fun checkDocumentFormat() {
        if (documentFormat == null) {
            // Example: DRIVING_LICENCE with DE and no format emits the licence title and then
            // stores CARD. The same licence with a null country emits nothing but still gets CARD.
            if (isFoldedDocumentSupported(documentType, countryCode)) {
                // The else branch cannot be reached, because the check above passes only driving
                // licences and national identity cards.
                val title = when (documentType) {
                    NATIONAL_IDENTITY_CARD ->
                        R.string.ixsafen_doc_capture_prompt_title_id
                    DRIVING_LICENCE ->
                        R.string.ixsafen_doc_capture_prompt_title_license
                    else ->
                        throw IllegalStateException("showDocumentFormatDialog() shouldn't be showed for this $documentType")
                }
                // The Boolean result of tryEmit is ignored, because the DROP_OLDEST buffer always
                // accepts the value.
                docFormatDialogTitleFlow.tryEmit(title)
            }
            // Default value if no format has been selected
            documentFormat = CARD
        } else {
            if (isFoldedDocumentSupported(documentType, countryCode)) {
                val f = CARD
            }
        }
    }

    /**
     * A null country is never in either list, so it yields false. Only the FR and DE licences and
     * the IT and ZA identity cards qualify.
     */
    private fun isFoldedDocumentSupported(type: DocumentType, countryCode: CountryCode?): Boolean =
        (DRIVING_LICENCE == type && listOf(CountryCode.FR, CountryCode.DE).contains(countryCode))
                || (NATIONAL_IDENTITY_CARD == type && listOf(CountryCode.IT, CountryCode.ZA).contains(countryCode))

    /**
     * Both conditions must hold, so a device without the native library never auto-captures,
     * whatever the configuration says.
     */
    internal fun shouldAutoCaptureDocument(): Boolean {
        return hasNativeLibrary() && shouldAutocapture()
    }

    internal fun shouldAutocapture(): Boolean {
        return documentConfigurationManager.shouldAutocapture(
            documentType,
            countryCode
        )
    }

    internal fun shouldDisplayCaptureButton(
        wasConfirmationScreenShown: Boolean = false
    ): Boolean {
        // Example: if auto-capture applies and no confirmation screen was shown, this returns
        // false. Passing true after a confirmation screen always brings the button back.
        return wasConfirmationScreenShown || !shouldAutoCaptureDocument()
    }

    internal fun shouldShowSouthAfricanIDOverlay(
        isFrontSide: Boolean,
        isOverlayGone: Boolean
    ): Boolean {
        return shouldShowOverlay(isFrontSide, isOverlayGone, NATIONAL_IDENTITY_CARD, CountryCode.ZA)
    }

    internal fun shouldShowFrenchDLOverlay(isFrontSide: Boolean, isOverlayGone: Boolean): Boolean {
        return shouldShowOverlay(isFrontSide, isOverlayGone, DRIVING_LICENCE, CountryCode.FR)
    }

    internal fun shouldShowGermanDLOverlay(isFrontSide: Boolean, isOverlayGone: Boolean): Boolean {
        return shouldShowOverlay(isFrontSide, isOverlayGone, DRIVING_LICENCE, CountryCode.DE)
    }

    internal fun shouldShowItalianIDOverlay(isFrontSide: Boolean, isOverlayGone: Boolean): Boolean {
        return shouldShowOverlay(isFrontSide, isOverlayGone, NATIONAL_IDENTITY_CARD, CountryCode.IT)
    }

    private fun shouldShowOverlay(
        isFrontSide: Boolean,
        isOverlayGone: Boolean,
        type: DocumentType,
        country: CountryCode
    ): Boolean {
        // checkDocumentFormat falls back to CARD, so an overlay appears only when FOLDED came from
        // the bundle or was assigned to documentFormat later, and only on an unhidden front side
        // of the exact type and country.
        return isFrontSide &&
                !isOverlayGone && FOLDED == documentFormat &&
                (documentType == type && countryCode == country)
    }

    internal fun shouldShowInitialOverlay(): Boolean {
        return documentConfigurationManager.shouldShowInitialOverlay(documentType)
    }

    internal fun getCaptureFrameContentDescription(): StringRepresentation {
        // The announcement service state is passed along, so the returned resource id can differ
        // when announcements are on.
        return StringRepresentation.SingleStringResIdRepresentation(
            documentConfigurationManager.captureFrameContentDescription(
                type = documentType,
                countryType = countryCode,
                documentSide = documentSide,
                documentFormat = documentFormat,
                isAnnouncerServiceEnabled = announcementService.isEnabled()
            )
        )
    }

    /**
     * Builds the text model from the current fields, so it reflects any documentFormat set after
     * setCaptureData.
     */
    internal fun getDocumentTypeUIModel(isProofOfAddress: Boolean): DocumentTypeUIModel {
        return DocumentUITextModelMapper.toDocumentUIModel(
            documentType,
            documentFormat,
            countryCode,
            announcementService.isEnabled(),
            isProofOfAddress
        )
    }

    internal fun hasNativeLibrary(): Boolean = nativeDetector.hasNativeLibrary()

    internal fun isMultiImageCaptureEnabled(): Boolean = ixsafenRemoteConfig.isMultiImageCaptureEnabled()

    internal fun shouldHideManualDocumentCaptureButton(): Boolean {
        // The manual button is hidden only when announcements are on and auto-capture applies, so
        // the user is not left without a way to capture.
        return announcementService.isEnabled() && shouldAutoCaptureDocument()
    }

    internal fun onNextFrame(frame: DocumentDetectionFrame) {
        // Each frame is pushed straight to the detector's frameData with onNext. No filtering or
        // throttling happens here.
        nativeDetector.frameData.onNext(frame)
    }

    internal fun trackCaptureError() {
        // documentSide may be null when the bundle had no side, and it is passed on unchanged.
        captureTracker.trackDocumentCaptureError(documentSide)
    }
}
