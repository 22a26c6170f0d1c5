/*
 * Captures the generic List<AddressResult> type, which erasure would otherwise lose, for Gson.
 */
package com.valvirio.android.data.remote

import com.valvirio.android.AddressResult
import com.google.gson.reflect.TypeToken

class ReceiveAddressListTypeToken : TypeToken<List<AddressResult>>()
