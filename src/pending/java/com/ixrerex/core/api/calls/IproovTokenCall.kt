/*
 * Parses an API call's plain-text answer into an IproovTokenModel and stores it in the settings'
 * data manager, keyed by its class, so later code can read it.
 */
package com.ixrerex.core.api.calls

import com.ixrerex.commons.log.Log
import com.ixrerex.commons.obfuscate.StringDeobfuscator
import com.ixrerex.core.models.ApiCallDataModel
import com.ixrerex.core.models.IproovTokenModel
import com.ixrerex.core.network.d

import ixrerex.core.f

class IproovTokenCall(apiCallSettings: f, apiCallDataModel: ApiCallDataModel<*>) :
    d<IproovTokenModel>(apiCallSettings, apiCallDataModel) {

    override fun getUri(): String {
        return StringDeobfuscator.deobfuscate(
            byteArrayOf(), -2944676074839603816L
        )
    }

    override fun getRequest(): String? {
        return ""
    }

    override fun parseResponse(plainTextAnswer: String): IproovTokenModel? {
        // An empty answer skips parsing and yields null; so does any exception from parsing or
        // storing, which is logged as a warning rather than rethrown.
        if (plainTextAnswer.isNotEmpty()) {
            try {
                val iproovTokenModel = IproovTokenModel.fromString(plainTextAnswer)
                // Runs only after parsing succeeds, so a failed parse never overwrites the stored
                // model.
                apiCallSettings.dataManager.put(IproovTokenModel::class.java, iproovTokenModel)
                return iproovTokenModel
            } catch (e: Exception) {
                Log.w(TAG, "Exception", e)
            }
        }
        return null
    }

}
