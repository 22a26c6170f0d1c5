/*
 * Registers NullSafetyDeserializer for TradeErrorModel, wrapping a plain Gson. It checks that a
 * JSON null member leaves the model's default in place while the other members are read as usual.
 */
package com.valvirio.android.data.remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvirio.android.trade.data.TradeErrorModel
import com.valvirio.android.trade.data.TradeErrorType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NullSafetyDeserializerTest {
    private val gson = GsonBuilder()
        .registerTypeAdapter(TradeErrorModel::class.java, NullSafetyDeserializer<TradeErrorModel>(Gson()))
        .create()

    @Test
    fun nullMembersKeepTheModelDefaults() {
        // The type is an explicit null, which the expected model replaces with
        // TradeErrorType.EMPTY.
        val model = gson.fromJson("""{"type":null,"message":"limit"}""", TradeErrorModel::class.java)
        assertEquals(TradeErrorModel(TradeErrorType.EMPTY, "limit"), model)
    }
}
