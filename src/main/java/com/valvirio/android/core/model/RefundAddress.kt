/*
 * Makes a refund address and its tag parcelable by writing both strings in order and reading them
 * back in that same order.
 */
package com.valvirio.android.core.model

import android.os.Parcel
import android.os.Parcelable

data class RefundAddress(val address: String, val addressTag: String) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(address)
      writeString(addressTag)
    }
  }

  class Creator : Parcelable.Creator<RefundAddress> {
    override fun createFromParcel(parcel: Parcel): RefundAddress {
      return parcel.run {
        // Reads must follow the write order, and a null string read from the parcel throws through
        // !!.
        RefundAddress(address = readString()!!, addressTag = readString()!!)
      }
    }

    override fun newArray(size: Int): Array<RefundAddress?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<RefundAddress> = Creator()
  }
}
