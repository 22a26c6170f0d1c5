package com.valvirio.android

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An address of the user's address book that a send goes to (the trading screens fill it in). */
@Parcelize
class AddressBookModel : Parcelable
