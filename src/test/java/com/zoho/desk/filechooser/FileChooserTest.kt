/*
 * Runs the in-app file chooser against a fake media store. The chooser queries the store with a
 * MIME filter built from its extras and lists the one picture. Tapping the picture opens the
 * preview activity for a result, and sending from the preview makes the chooser return the
 * picture's path and the caller's payload message as its own result. The test hands the preview's
 * result back to the chooser itself through receiveResult, because each activity is built
 * separately.
 */
package com.zoho.desk.filechooser

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.zoho.desk.conversation.pojo.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-app chooser lists the device's pictures, previews one and hands its path back with the payload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileChooserTest {
    /** The device's media store, holding one picture. */
    class Media : ContentProvider() {
        /**
         * Reports that the provider started.
         */
        override fun onCreate() = true
        /**
         * Every query gets the same single row, whatever the URI or selection. Only the selection
         * is recorded, so the test can check the filter the chooser built.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            selections.add(selection)
            return MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DISPLAY_NAME))
                .apply { addRow(arrayOf("/sdcard/DCIM/screen.png", "image/png", "screen.png")) }
        }
        /**
         * The remaining overrides are required by ContentProvider; they return null or zero.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Lives in the companion because Robolectric constructs the provider itself, so the test has
     * no instance to read from. The list is never cleared, so the test reads only its last entry.
     */
    companion object { val selections = ArrayList<String?>() }

    @Test
    fun pickedPictureComesBackWithThePayload() {
        // Registering under MediaStore.AUTHORITY sends the chooser's media-store queries to Media.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        // The permission is granted before the chooser starts, so a check for it passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val payload = Message().apply { chat.messageId = "42" }
        val chooser = Robolectric.buildActivity(ZDFileChooserActivity::class.java, Intent().setType("image/*")
            .putExtra("title", "Upload image").putExtra("MIME_TYPES", arrayListOf("image/png", "image/jpeg")).putExtra("payLoad", payload)).setup().visible().get()
        // The two MIME_TYPES extras become a quoted SQL in-list on mime_type, in the order they
        // were given.
        assertEquals("mime_type in('image/png','image/jpeg')", selections.last())

        val list = chooser.findViewById<RecyclerView>(R.id.media_list)!!
        val end = System.currentTimeMillis() + 10_000
        // Rows appear after setup, so the loop idles the main looper every 20 ms for up to 10
        // seconds. If the list is still empty, getChildAt(0) returns null and the click throws.
        while (list.childCount == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        list.getChildAt(0).performClick()
        // The tap starts the preview for a result, so its intent is read from the chooser's
        // shadow.
        val opened = shadowOf(chooser).nextStartedActivityForResult
        assertEquals(ZDFileChooserImagePreviewActivity::class.java.name, opened.intent.component!!.className)

        val preview = Robolectric.buildActivity(ZDFileChooserImagePreviewActivity::class.java, opened.intent).setup().visible().get()
        preview.findViewById<android.view.View>(R.id.send)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        // The preview's result intent goes back to the chooser as the answer to the intent it
        // started.
        shadowOf(chooser).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(preview).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        // The path is the DATA column of the provider's only row.
        assertEquals("/sdcard/DCIM/screen.png", shadowOf(chooser).resultIntent.getStringExtra("uri"))
        assertEquals("42", shadowOf(chooser).resultIntent.getParcelableExtra<Message>("payLoad")!!.chat.messageId)
    }
}
