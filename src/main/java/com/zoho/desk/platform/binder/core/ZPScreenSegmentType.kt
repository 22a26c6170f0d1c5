/*
 * Regions of a screen that a segment can fill.
 */
package com.zoho.desk.platform.binder.core

enum class ZPScreenSegmentType { TOP_NAVIGATION, COLLAPSING_HEADER, FLOATING_HEADER, CONTAINER, BOTTOM_NAVIGATION, SEARCH }
