/*
 * Six placeholder kinds, passed as the bound data to skeleton holders.
 */
package com.valvirio.android.views.adapters

enum class SkeletonType {
    CARD_LARGE,
    CARD_MEDIUM,
    BANNER_LARGE,
    BANNER_MEDIUM,
    LIST_LARGE,
    BACKGROUND
}
