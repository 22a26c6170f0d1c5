/*
 * Four screen constants, with no data or behavior of their own.
 */
package com.valvirio.android.views.adapters

enum class SkeletonScreen {
    EARN_PRODUCTS_ALL,
    EARN_PORTFOLIO,
    EARN_HISTORY,
    EARN_HISTORY_CHILD,
}
