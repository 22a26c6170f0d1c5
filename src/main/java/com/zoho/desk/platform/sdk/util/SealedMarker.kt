/*
 * Declares an empty sealed class that has no subclasses in this file.
 */
package com.zoho.desk.platform.sdk.util

sealed class SealedMarker
