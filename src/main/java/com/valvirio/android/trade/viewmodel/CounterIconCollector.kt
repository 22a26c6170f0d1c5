/*
 * Maps each emitted string to a Bitmap through IconLoader.loadBitmap and forwards it, in order, to
 * the wrapped Bitmap collector.
 */
package com.valvirio.android.trade.viewmodel

import android.graphics.Bitmap
import com.valvirio.android.IconLoader
import kotlinx.coroutines.flow.FlowCollector

class CounterIconCollector(private val collector: FlowCollector<Bitmap>) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    val bitMap = IconLoader.getInstance().loadBitmap(value)
    collector.emit(bitMap)
  }
}
