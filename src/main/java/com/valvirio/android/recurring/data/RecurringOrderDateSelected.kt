/*
 * Pairs a FrequencyType with a string value and parcels both as strings, the enum by its constant
 * name.
 */
package com.valvirio.android.recurring.data

import android.os.Parcel
import android.os.Parcelable

data class RecurringOrderDateSelected(val type: FrequencyType, val data: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(data)
    }

    class Creator : Parcelable.Creator<RecurringOrderDateSelected> {
        override fun createFromParcel(parcel: Parcel): RecurringOrderDateSelected {
            // valueOf throws IllegalArgumentException if the stored name matches no FrequencyType
            // constant, and !! throws if either string read back is null.
            return RecurringOrderDateSelected(
                FrequencyType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecurringOrderDateSelected?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecurringOrderDateSelected> = Creator()
    }
}
