/*
 * Captures the ProtocolsInfo type as a reusable Gson TypeToken.
 */
package com.valvirio.android.data.remote

import com.valvirio.android.ProtocolsInfo
import com.google.gson.reflect.TypeToken

class ProtocolsInfoTypeToken : TypeToken<ProtocolsInfo>()
