/*
 * Holds a pair name, buy and sell values and base and counter currencies, all nullable strings,
 * and moves them through a Parcel.
 */
package com.valvirio.android.mvvm.common.models

import android.os.Parcel
import android.os.Parcelable

data class Pair(
    val pair: String? = null,
    val buy: String? = null,
    val sell: String? = null,
    val base: String? = null,
    val counter: String? = null
) : Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in that same
     * order, so swapping any two lines would swap the values of two fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pair)
        parcel.writeString(buy)
        parcel.writeString(sell)
        parcel.writeString(base)
        parcel.writeString(counter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pair> {
        override fun createFromParcel(parcel: Parcel): Pair {
            return Pair(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Pair?> {
            return arrayOfNulls(size)
        }
    }
}
