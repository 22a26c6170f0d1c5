/*
 * Two shapes of earn duration: a single item or a set of ranges.
 */
package com.valvirio.android.data.remote.response.earn

enum class EarnDurationType{
    ITEM,
    RANGES
}
