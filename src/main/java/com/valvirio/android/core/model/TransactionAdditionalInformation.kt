/*
 * Carries a transaction's VASP, refund and deposit details through a Parcel: writeToParcel writes
 * eleven fields in a fixed order and Creator reads them back in that order, so both lists must
 * change together. Booleans travel as ints and the status travels as its enum name.
 */
package com.valvirio.android.core.model

import android.os.Parcel
import android.os.Parcelable

data class TransactionAdditionalInformation(
  val transactionId: String,
  val vaspName: String,
  val senderName: String,
  val transactionVaspStatus: TransactionVaspStatus,
  val allowToVerify: Boolean,
  val refundable: Boolean,
  val hasDestinationTag: Boolean,
  val dtOrMemoLabel: String,
  val currency: String,
  val isDepositExceeded: Boolean,
  val formattedThreshold: String,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * For example, a label of "Memo" returns "memo"; Kotlin's lowercase() uses invariant-locale
   * rules.
   */
  fun getLowerCaseDtOrMemo(): String {
    return dtOrMemoLabel.lowercase()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(transactionId)
      writeString(vaspName)
      writeString(senderName)
      // Written by name so valueOf can rebuild it, which means renaming a constant changes the
      // text written.
      writeString(transactionVaspStatus.name)
      // true becomes 1 and false becomes 0; the reader treats any nonzero int as true.
      writeInt(if (allowToVerify) 1 else 0)
      writeInt(if (refundable) 1 else 0)
      writeInt(if (hasDestinationTag) 1 else 0)
      writeString(dtOrMemoLabel)
      writeString(currency)
      writeInt(if (isDepositExceeded) 1 else 0)
      writeString(formattedThreshold)
    }
  }

  class Creator : Parcelable.Creator<TransactionAdditionalInformation> {
    override fun createFromParcel(parcel: Parcel): TransactionAdditionalInformation {
      return parcel.run {
        // Every string is asserted non-null with !!, and valueOf throws if the status name matches
        // no constant.
        TransactionAdditionalInformation(
          transactionId = readString()!!,
          vaspName = readString()!!,
          senderName = readString()!!,
          transactionVaspStatus = TransactionVaspStatus.valueOf(readString()!!),
          allowToVerify = readInt() != 0,
          refundable = readInt() != 0,
          hasDestinationTag = readInt() != 0,
          dtOrMemoLabel = readString()!!,
          currency = readString()!!,
          isDepositExceeded = readInt() != 0,
          formattedThreshold = readString()!!,
        )
      }
    }

    override fun newArray(size: Int): Array<TransactionAdditionalInformation?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TransactionAdditionalInformation> = Creator()
  }
}
