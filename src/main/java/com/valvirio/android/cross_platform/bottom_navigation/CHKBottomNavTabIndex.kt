/*
 * Maps two bottom navigation tabs to fixed integer indexes, 1 and 3.
 */
package com.valvirio.android.cross_platform.bottom_navigation

enum class CHKBottomNavTabIndex(val index: Int) {
  PORTFOLIO(1),
  EARN(3)
}
