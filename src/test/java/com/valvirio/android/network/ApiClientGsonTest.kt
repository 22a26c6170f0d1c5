/*
 * Parses JSON snippets with the Gson instance built by ApiClient.gson() and checks how the app's
 * models come out. The cases cover lenient number reading, defaults kept for null members, values
 * taken from inside a "data" object, and maps built from lists. Each test builds its input inline
 * and reads it through the read helper, so no state passes between them.
 */
package com.valvirio.android.network

import com.google.gson.reflect.TypeToken
import com.valvirio.android.DataWrapper
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.LoginStatus
import com.valvirio.android.MonthlyLoginResponse
import com.valvirio.android.ReceiveAddressData
import com.valvirio.android.RegisterTokenResponse
import com.valvirio.android.SendTransactionResponse
import com.valvirio.android.SpotPrice
import com.valvirio.android.data.remote.response.history.TransactionTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/** The rules of the deserializers the app's Gson registers. */
class ApiClientGsonTest {
    private val gson = ApiClient.gson()
    /**
     * The anonymous TypeToken subclass captures the full reified type, so wrappers such as
     * DataWrapper<SendTransactionResponse> keep their type argument when parsed.
     */
    private inline fun <reified T> read(json: String): T = gson.fromJson(json, object : TypeToken<T>() {}.type)

    @Test
    fun bigDecimalsDropThousandSeparatorsAndReadGarbageAsZero() {
        // "81,405.50" loses its comma and reads as 81405.50, while "n/a" becomes ZERO instead of
        // throwing.
        val price = read<SpotPrice>("""{"base_currency":"BTC","buy_price":"81,405.50","sell_price":"n/a"}""")
        assertEquals(BigDecimal("81405.50"), price.buyPrice)
        assertEquals(BigDecimal.ZERO, price.sellPrice)
    }

    @Test
    fun nullMembersOfNullSafeModelsKeepTheirDefaults() {
        // base_currency is explicitly null here, yet base keeps its default of an empty string.
        assertEquals("", read<SpotPrice>("""{"base_currency":null,"counter_currency":"SGD"}""").base)
    }

    @Test
    fun featureFlagsAreReadInsideDataWithMissingFlagsOn() {
        val flags = read<FeatureFlagResponse>(
            """{"data":{"buy":{"enable":false,"note":"paused"},"BTC":{"sell":{"enable_admin":false,"enable":null}}}}"""
        )
        // The top-level "buy" entry lands in second: its enable of false becomes default false,
        // and its missing enable_admin reads as true. first has no entry in the JSON, so all of
        // its flags read as on.
        assertFalse(flags.second.default)
        assertTrue(flags.second.enableAdmin)
        assertTrue(flags.first.default)
        val btc = flags.settings.getValue("BTC")
        // Under BTC, "sell" lands in fieldTwo: an explicit enable_admin of false is kept, but
        // enable of null reads as true, like a missing flag. fieldOne has no entry, so it stays
        // on.
        assertFalse(btc.fieldTwo.enableAdmin)
        assertTrue(btc.fieldTwo.default)
        assertTrue(btc.fieldOne.default)
    }

    @Test
    fun loginStatusReadsTheUserOnlyWhenAuthenticated() {
        val status = read<LoginStatus>("""{"status":"ok","data":{"authenticated":false,"user":{"email":"a@b.c"}}}""")
        // With authenticated false, the user's email is ignored and every user field stays empty.
        assertEquals(LoginStatus("ok", false, "", "", ""), status)
        val user = read<LoginStatus>("""{"status":"ok","data":{"authenticated":true,"user":{"email":"a@b.c","deposit_code":"D1"}}}""")
        assertEquals("D1", user.depositCode)
        assertEquals("a@b.c", user.email)
    }

    @Test
    fun registerTokenIsReadFromDataAndTheSentTransactionFromTheTop() {
        // The token comes from inside "data", not from the top level.
        assertEquals("t1", read<RegisterTokenResponse>("""{"data":{"token":"t1"}}""").token)
        val sent = read<DataWrapper<SendTransactionResponse>>("""{"data":{"transaction_id":"tx9"}}""")
        assertEquals("tx9", sent.data?.transactionId)
    }

    @Test
    fun monthlyLoginsReadTheDaysAndTheDatesGivenAsJsonText() {
        val monthly = read<MonthlyLoginResponse>(
            """{"data":{"daily_logins_in_month":[{"date":"2024-05-01","point":"5"}],
               "consecutive_logins_in_month":{"count":"3","dates":"[[\"a\",\"b\"]]"}}}"""
        )
        // The quoted "5" and "3" are read as numbers. The dates value is itself JSON text, parsed
        // a second time into one group holding "a" and "b".
        assertEquals(BigDecimal("5"), monthly.dailyLogin.single().point)
        assertEquals(3, monthly.consecutiveLoginCount)
        assertEquals(listOf("a", "b"), monthly.dates!!.single().toList())
    }

    @Test
    fun transactionTypesMapEachCodeToItsLastLabel() {
        val types = read<DataWrapper<TransactionTypes>>(
            """{"data":{"filters":[{"transaction_type":"BUY","label":"Buy"},{"transaction_type":"BUY","label":"Bought"}]}}"""
        )
        // Both entries share the code BUY, so the later label overwrites the earlier one.
        assertEquals(mapOf("BUY" to "Bought"), types.data!!.types)
    }

    @Test
    fun receiveAddressesReadTheListAndTheProtocols() {
        val wrapper = read<DataWrapper<ReceiveAddressData>>(
            """{"status":200,"data":[{"id":1,"address":"0xabc"}],"protocols_info":{"protocols":["ERC20"]}}"""
        )
        // The top-level status of 200 is not carried into this wrapper, which keeps 0. The
        // top-level "data" array becomes addresses, and the top-level protocols_info becomes
        // data.protocolsInfo.
        assertEquals(0, wrapper.status)
        assertEquals("0xabc", wrapper.data!!.addresses.single().address)
        assertEquals(listOf("ERC20"), wrapper.data!!.protocolsInfo!!.protocols)
    }
}
