/*
 * Turns a JSON response into a MonthlyLoginResponse by reading the nested "data" object. It builds
 * one DailyLoginRecord per entry of "daily_logins_in_month". From "consecutive_logins_in_month" it
 * reads a count and a "dates" string. That string is then parsed a second time as its own JSON,
 * into a list of string arrays. If the daily array is absent, the result carries an empty list.
 */
package com.valvirio.android.data.remote.response.monthly

import com.valvirio.android.DailyLoginRecord
import com.valvirio.android.JsonUtils
import com.valvirio.android.MonthlyLoginResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class MonthlyLoginDeserializer : JsonDeserializer<MonthlyLoginResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): MonthlyLoginResponse {
        // The safe call guards only a null element; Gson's asJsonObject throws if the element is
        // present but not a JSON object.
        val jsonObject = json?.asJsonObject
        val data = jsonObject?.getAsJsonObject("data")
        val dailyList = mutableListOf<DailyLoginRecord>()
        data
            ?.getAsJsonArray("daily_logins_in_month")
            ?.let {
                for ( i in it) {
                    val dataArray = i.asJsonObject
                    // count receives the "date" field and dates_date the "point" field; both go to
                    // DailyLoginRecord by position, so their order must match its constructor.
                    val count = JsonUtils.getString(dataArray, "date")
                    val dates_date = JsonUtils.getBigDecimal(dataArray, "point")
                    dailyList.add(DailyLoginRecord(count, dates_date))
                }
            }

        val consecutiveLoginCount = JsonUtils.getInt(
            data?.getAsJsonObject("consecutive_logins_in_month"),
            "count",
        )

        val dates = JsonUtils.getString(
            data?.getAsJsonObject("consecutive_logins_in_month"),
            "dates",
        )

        // The anonymous TypeToken keeps the generic type that erasure would drop. For example,
        // "[[\"a\",\"b\"]]" becomes one array of two strings.
        val type = object : TypeToken<ArrayList<Array<String>>>() {}.type
        val arrayDates = Gson().fromJson<ArrayList<Array<String>>>(dates, type)

        return MonthlyLoginResponse(
            dailyLogin = dailyList,
            consecutiveLoginCount = consecutiveLoginCount,
            dates = arrayDates,
        )
    }
}
