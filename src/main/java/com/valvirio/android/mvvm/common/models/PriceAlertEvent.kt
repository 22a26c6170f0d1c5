/*
 * Holds an alert's title, base and counter currencies and price, filled from JSON by Gson, and
 * writes itself to and reads itself from a Parcel.
 */
package com.valvirio.android.mvvm.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceAlertEvent(
    @SerializedName("title") val title: String? = null,
    @SerializedName("base_currency") val base: String? = null,
    @SerializedName("counter_currency") val counter: String? = null,
    @SerializedName("price") val price: String? = null
) : Parcelable {

    /**
     * The write order is title, base, counter, price, and createFromParcel reads the values by
     * position in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(base)
        parcel.writeString(counter)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceAlertEvent> {
        override fun createFromParcel(parcel: Parcel): PriceAlertEvent {
            return PriceAlertEvent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PriceAlertEvent?> {
            return arrayOfNulls(size)
        }
    }
}
