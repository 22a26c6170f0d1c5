/*
 * Row kinds for an earn product list, including empty, error and blank placeholder rows.
 */
package com.valvirio.android.data.remote.response.earn

enum class EarnProductViewType {
    EMPTY,
    ERROR,
    PRODUCT_ITEM,
    FEATURE_ITEM,
    FEATURE,
    TITLE,
    BLANK
}
