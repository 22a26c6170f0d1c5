/*
 * Holds one award owned by a user and makes it Parcelable. writeToParcel writes the ten fields in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so adding or
 * reordering a field means editing both sides together.
 */
package com.valvirio.android.core.model

import android.os.Parcel
import android.os.Parcelable

data class UserAward(
    val code: String,
    val id: String,
    val awardId: String,
    val name: String,
    val imageUrl: String,
    val iconUrl: String,
    val quantity: Int,
    val expiredAt: String,
    val description: String,
    val isPartnerCode: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAward> = Creator()
    }

    class Creator : Parcelable.Creator<UserAward> {
        /**
         * Each readString is asserted non-null with !!, so a parcel that carries a null string
         * makes this throw rather than build an award.
         */
        override fun createFromParcel(source: Parcel): UserAward = UserAward(
            source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
            source.readString()!!, source.readString()!!, source.readInt(), source.readString()!!, source.readString()!!,
            0 != source.readInt()
        )

        override fun newArray(size: Int): Array<UserAward?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(id)
        writeString(awardId)
        writeString(name)
        writeString(imageUrl)
        writeString(iconUrl)
        writeInt(quantity)
        writeString(expiredAt)
        writeString(description)
        // The flag goes out as 1 or 0, and the reader treats any nonzero int as true.
        writeInt((if (isPartnerCode) 1 else 0))
    }
}
