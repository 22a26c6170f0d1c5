/*
 * Turns each Voucher from the upstream flow into display text with formatVoucher, emitting one
 * String per Voucher in order. Nothing is cached, so every new collector formats each value it
 * receives again.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.core.model.Voucher
import com.valvirio.android.formatVoucher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoucherTextFlow(private val upstream: Flow<Voucher>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<String>) : FlowCollector<Voucher> {
        override suspend fun emit(value: Voucher) {
            collector.emit(formatVoucher(value))
        }
    }
}
