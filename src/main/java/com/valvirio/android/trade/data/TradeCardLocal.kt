/*
 * Carries a card identifier and an active flag between Android components by writing both to a
 * Parcel and reading them back in the same order.
 */
package com.valvirio.android.trade.data

import android.os.Parcel
import android.os.Parcelable

data class TradeCardLocal(
	val cardUUID: String? = null,
	val isCardActive: Boolean = false,
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cardUUID)
		// The flag is stored as an int, 1 or 0; on read, any nonzero value means active.
		parcel.writeInt(if (isCardActive) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TradeCardLocal> = object : Parcelable.Creator<TradeCardLocal> {
			override fun createFromParcel(parcel: Parcel): TradeCardLocal {
				return TradeCardLocal(
					parcel.readString(),
					parcel.readInt() != 0,
				)
			}

			override fun newArray(size: Int): Array<TradeCardLocal?> {
				return arrayOfNulls(size)
			}
		}
	}

}
