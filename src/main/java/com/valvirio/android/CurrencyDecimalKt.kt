package com.valvirio.android

/** Renamed com.google.firebase.FirebaseApp. */
typealias CurrencyDecimalKt = com.google.firebase.FirebaseApp
