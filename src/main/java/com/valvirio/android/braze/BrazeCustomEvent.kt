/*
 * Pairs each custom event constant with the event-name string it carries.
 */
package com.valvirio.android.braze

enum class BrazeCustomEvent(val eventName: String) {
  APP_UNLOCK("AppUnlock"),
  TWO_FA_SETUP_COMPLETED_SURVEY("survey-setup-2fa-trigger-event"),
  RECURRING_COMPLETED_SURVEY("Recurring_buy_placed"),
}
