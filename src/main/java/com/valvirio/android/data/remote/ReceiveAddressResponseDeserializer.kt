/*
 * Builds a DataWrapper of ReceiveAddressData from a response object. It reads the data array and
 * the protocols_info object separately and parses each with its own type token.
 */
package com.valvirio.android.data.remote

import com.valvirio.android.AddressResult
import com.valvirio.android.DataWrapper
import com.valvirio.android.ProtocolsInfo
import com.valvirio.android.ReceiveAddressData
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ReceiveAddressResponseDeserializer : JsonDeserializer<DataWrapper<ReceiveAddressData>> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): DataWrapper<ReceiveAddressData> {
        val gson = Gson()
        // A missing key yields null here and falls back to an empty array or object below.
        val dataArray = json?.asJsonObject?.getAsJsonArray("data")
        val protocolsInfoObject = json?.asJsonObject?.getAsJsonObject("protocols_info")

        val addressList: List<AddressResult> = gson.fromJson(dataArray ?: JsonArray(), ReceiveAddressListTypeToken().type)
        val protocolsInfo: ProtocolsInfo = gson.fromJson(protocolsInfoObject ?: JsonObject(), ProtocolsInfoTypeToken().type)
        // The three leading integer fields are always zero; only the payload comes from the JSON.
        return DataWrapper(
            0,
            0,
            0,
            ReceiveAddressData(protocolsInfo, addressList)
        )
    }
}
