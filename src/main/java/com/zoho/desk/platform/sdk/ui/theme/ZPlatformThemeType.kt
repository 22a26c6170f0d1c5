/*
 * Lists the three theme types, which are LIGHT, DARK and SYSTEM.
 */
package com.zoho.desk.platform.sdk.ui.theme

enum class ZPlatformThemeType { LIGHT, DARK, SYSTEM }
