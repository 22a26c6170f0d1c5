/*
 * Drives QRScanActivity through its pick-from-file path. Each test draws a PNG into the app's
 * cache directory and returns its URI as the result of the picker the activity starts. It then
 * taps the scan-from-file button and checks either the result handed back or that the screen stays
 * unchanged. setUp runs AppStart before building the activity, and tearDown stops Koin, so each
 * test starts from a fresh setup. The pick, click and idle helpers all pump the main looper; click
 * also first moves its clock on a second.
 */
package com.valvirio.android.mvvm.view.activities.qr

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valvirio.R
import com.valvirio.android.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The QR scanner started for a result, reading a code from a picked image (the camera is a device). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QRScanActivityTest {
    /**
     * Rebuilt in setUp for each test, after AppStart.run.
     */
    private lateinit var activity: QRScanActivity

    @Before
    fun setUp() {
        AppStart.run()
        // setup() moves the activity through create, start and resume, so its views exist before
        // any findViewById.
        activity = Robolectric.buildActivity(QRScanActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Koin's context is global and would otherwise outlive this test into the next test's
        // AppStart.run.
        stopKoin()
    }

    /**
     * Renders a 300×300 black-on-white image of a QR code holding text and returns its file URI. A
     * null text gives an all-white image with no code at all.
     */
    private fun image(name: String, text: String?): Uri {
        val size = 300
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        // Pixels are filled row by row: index it maps to x = it % size and y = it / size, so index
        // 301 is (1, 1). That order matches createBitmap with a stride equal to the width.
        val pixels = IntArray(size * size) { if (matrix?.get(it % size, it / size) == true) Color.BLACK else Color.WHITE }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // PNG is lossless, so the quality of 100 has no effect on the file.
        file.outputStream().use { Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun pick(uri: Uri) {
        click(R.id.layoutFromFile)
        // Takes the picker intent the tap on layoutFromFile started; receiveResult needs it to
        // match the request code.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Lets the activity load the chosen image and show its preview before the test checks it.
        idle()
    }

    /**
     * The !! fails the test at once if the id is missing from the current layout.
     */
    private fun view(id: Int): View = activity.findViewById<View>(id)!!

    /** A tap, a second after the last one (the app's click handler drops quicker repeats). */
    private fun click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view(id).performClick()
        idle()
    }

    /**
     * Twenty rounds of running due main-looper tasks with a 20 ms sleep between them give roughly
     * 400 ms of real time. Work done off the main thread can post back during that time.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    @Test
    fun aPickedImageOfACodeIsHandedBackWithTheScanCode() {
        // The same text encoded here must come back unchanged in the result intent's "data" extra.
        pick(image("code.png", "0x52908400098527886E0F7030069857D2E4169EE7"))
        assertEquals(View.VISIBLE, view(R.id.layoutPreview).visibility)
        click(R.id.layoutScanFromFile)
        // SCAN_VALID_CODE is the result code set for a decoded code.
        assertEquals(QRScanActivity.SCAN_VALID_CODE, shadowOf(activity).resultCode)
        assertEquals("0x52908400098527886E0F7030069857D2E4169EE7", shadowOf(activity).resultIntent.getStringExtra("data"))
    }

    @Test
    fun anImageWithoutACodeKeepsThePreviewOpen() {
        // With a null text the image holds no code, so the scan finds nothing.
        pick(image("blank.png", null))
        click(R.id.layoutScanFromFile)
        // A search that finds nothing takes longest: wait for the scan to end (its loading view hides).
        val end = System.currentTimeMillis() + 10_000
        // Stops once the loading view is GONE or after a 10-second deadline; the assertions below
        // then report whichever state was reached.
        while (view(R.id.loadingView).visibility != View.GONE && System.currentTimeMillis() < end) idle()
        // Not finishing means no result was handed back for the blank image.
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, view(R.id.layoutPreview).visibility)
        assertEquals(View.GONE, view(R.id.loadingView).visibility)
    }
}
