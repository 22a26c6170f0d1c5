/*
 * Wraps a string flow as a Bitmap flow, so each collection re-collects the source through
 * CounterIconCollector.
 */
package com.valvirio.android.trade.viewmodel

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CounterIconFlow(private val flow: Flow<String>) : Flow<Bitmap> {
  override suspend fun collect(collector: FlowCollector<Bitmap>) {
    flow.collect(CounterIconCollector(collector))
  }
}
