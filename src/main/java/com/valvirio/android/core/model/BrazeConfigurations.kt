/*
 * Pairs an external user id with a token as one immutable value.
 */
package com.valvirio.android.core.model

data class BrazeConfigurations(
  val externalUserId: String,
  val token: String,
)
