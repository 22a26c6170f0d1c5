/* Stand-in for firebase-common's Kotlin entry object `Firebase` (gone from the served firebase-common), which the ktx extensions hang on. */
package com.google.firebase.ktx

object Firebase
