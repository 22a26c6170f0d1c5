/*
 * Decodes a QR code from a bitmap away from the main thread and reports the outcome on one of two
 * buffered channels. Decoded text goes out as a success on the result flow; a null bitmap or any
 * decode failure sends the no-code string id on the message flow. Each flow reads its channel
 * through receiveAsFlow, so a value reaches one collector, and values sent before anyone collects
 * wait in the buffer.
 */
package com.valvirio.android

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.valvirio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Reads a QR code from a picture: the text it holds, or a message (a string id) when it holds none. */
class QRScanViewModel : ViewModel() {
    /**
     * A send waits in the buffer until a collector takes it, and suspends only once the buffer is
     * full.
     */
    private val messages = Channel<Int>(Channel.BUFFERED)
    private val results = Channel<Resource<String>>(Channel.BUFFERED)

    fun messageFlow(): Flow<Int> = messages.receiveAsFlow()

    fun resultFlow(): Flow<Resource<String>> = results.receiveAsFlow()

    fun scanBitmap(bitmap: Bitmap?) {
        viewModelScope.launch(Dispatchers.Default) {
            // A null bitmap skips decoding and is reported like a picture with no code.
            val text = bitmap?.let { decode(it) }
            if (text == null) {
                messages.send(R.string.qr_scan_no_code_found)
            } else {
                results.send(Resource.Success(text))
            }
        }
    }

    private fun decode(bitmap: Bitmap): String? {
        // One int per pixel, e.g. 1000 × 1000 pixels gives 1,000,000 ints; the stride equals the
        // width, so rows are packed back to back.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        // Any decode exception, including ZXing's not-found case, becomes null here.
        return runCatching {
            // TRY_HARDER makes the reader spend more time searching the image for a code.
            MultiFormatReader().decode(image, mapOf(DecodeHintType.TRY_HARDER to true)).text
        }.getOrNull()
    }
}

/** The picture the view shows, or null when it shows none. */
fun ImageView.toBitmap(): Bitmap? = drawable?.toBitmap()
