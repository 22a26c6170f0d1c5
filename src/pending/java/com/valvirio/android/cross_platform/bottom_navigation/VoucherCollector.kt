/*
 * Forwards each newly received voucher to the given Flutter bottom navigation by turning it into
 * JSON and passing it on as a promotion result.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import com.valvirio.android.core.model.Voucher

class VoucherCollector(private val flutter: NewBottomNavigationMainFlutter) {
    suspend operator fun invoke(newVoucher: Voucher) {
        NewBottomNavigationMainFlutter.invokePromotionResult(
            flutter,
            NewBottomNavigationMainFlutter.getVoucherJson(flutter, newVoucher)
        )
    }
}
