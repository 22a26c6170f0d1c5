/*
 * Plugs NFC chip reading into the scan-part framework. isUsable decides whether an ID document
 * side can be read over NFC, and getScanPart builds the NFCScanPart that does it. One
 * NfcControllerImpl is held per plugin and handed to each scan part it creates, so unload stops
 * reader mode for all of them at once. isUsable may also write a fallback issuing country into the
 * document data it is given.
 */
package com.ixrerex.core.extraction.nfc

import androidx.annotation.Keep
import com.ixrerex.core.Controller
import com.ixrerex.core.extraction.mrz.model.MrzDataModel
import com.ixrerex.core.extraction.nfc.core.NfcControllerImpl
import com.ixrerex.core.extraction.nfc.scanpart.NFCScanPart
import com.ixrerex.core.models.IDScanPartModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.plugins.ScanPartPlugin
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import ixrerex.nfc.a_2
import ixrerex.nfc.b

/**
 * Extraction plugin for NFC
 */
@Keep
class NfcPlugin : ScanPartPlugin {

    /**
     * Shared by every NFCScanPart returned from getScanPart and stopped by unload.
     */
    private val nfcController = NfcControllerImpl()

    override fun <T : ScanPartModel> getScanPart(
        controller: Controller,
        credential: IxrerexCredential,
        scanPartModel: T,
        scanPartInterface: IxrerexScanPartInterface
    ): ScanPart<*> {
        // Each failed check throws IllegalArgumentException; isUsable repeats the model checks but
        // never looks at the credential.
        require(credential is IxrerexIDCredential) { "credential needs to be instance of IxrerexIDCredential" }
        require(scanPartModel is IDScanPartModel) { "scanPart needs to be instance of IDScanPartModel" }
        require(scanPartModel.documentData is MrzDataModel) { "documentData needs to be instance of MrzDataModel" }

        return NFCScanPart(controller, credential, scanPartModel, scanPartInterface, nfcController)
    }

    override fun isUsable(controller: Controller, scanPartModel: ScanPartModel): Boolean {
        return if (scanPartModel !is IDScanPartModel || scanPartModel.documentData == null || scanPartModel.documentData !is MrzDataModel) {
            false
        } else if (!NfcControllerImpl.isNfcSupported(controller.context)) {
            false
        } else {
            // Fall back to the selected country when the document has no issuing country
            if (scanPartModel.documentData?.issuingCountry == null)
                // This mutates the caller's model, so the fallback country stays set after
                // isUsable returns, even when the result is false.
                scanPartModel.documentData?.issuingCountry = scanPartModel.selectionModel.country.isoCode
            val documentCountry = scanPartModel.documentData?.issuingCountry

            // All three must hold: the selected variant's part for this side has nfc set, a
            // country is known, and the b instance from the data manager returns true for that
            // country code.
            scanPartModel.selectionModel.variant.getPart(scanPartModel.side).nfc &&
                documentCountry != null &&
                controller.dataManager.get(b::class.java).a(documentCountry)
        }
    }

    override fun preload(controller: Controller) {
        // Calls a() on a new a_2 built from the controller; nothing is kept.
        a_2(controller).a()
    }

    override fun unload() {
        nfcController.stopReading()
    }

}
