package com.zoho.gc.livechat.network

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.gson.Gson
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.desk.filechooser.ZDFileChooserUtil
import com.zoho.gc.livechat.util.LiveChatHelper
import com.zoho.stub.ChatServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.Hashtable
import java.util.concurrent.Executors

/** A chat attachment is fetched in the background, the message then points at the saved file, and it opens through the file provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadWorkerTest {
    private val server = ChatServer()

    @After
    fun stop() = server.shutdown()

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun attachmentIsSavedAndTheMessagePointsAtIt() {
        val url = server.start()
        val bytes = byteArrayOf(7, 8, 9)
        server.attachments["5000"] = ChatServer.Attachment("5000", "a.png", "image/png", bytes)
        val context = RuntimeEnvironment.getApplication()
        val store = NewChatDataStoreFactory.create(context)
        val table = Gson().fromJson(Gson().toJson(mapOf("id" to "81", "index" to 1, "direction" to "out", "createdTime" to "1", "type" to "ATTACHMENT",
            "attachment" to mapOf("id" to "5000", "name" to "a.png", "url" to "${url}files/5000"), "actor" to mapOf("id" to "bot-1", "type" to "BOT"))), Hashtable::class.java)
        @Suppress("UNCHECKED_CAST")
        io { store.insertMessage(LiveChatHelper.buildMessageFromTable(table as Hashtable<String, Any>, "s-1", "app-1")) }

        // The app's startup provider sets WorkManager up; a test application does it here. Android names the app's
        // default process after its package, which Robolectric (SDK 28+) leaves unset: WorkManager would take this
        // for a secondary process and never run the work.
        context.applicationInfo.processName = context.packageName
        // An earlier test's WorkManager stays in its static field (as AppStart does, it is dropped first).
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        WorkManager.initialize(context, Configuration.Builder().build())
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(ZDDownloadWorker::class.java).setInputData(Data.Builder()
            .putString("url", "${url}files/5000").putString("fileName", "81_a.png").putString("messageId", "81")
            .putString("downloadFor", "ATTACHMENT").putString("appId", "app-1").putString("domain", url).build()).build())

        val saved = File(context.filesDir, "app-1/81_a.png")
        val end = System.currentTimeMillis() + 10_000
        while (JSONObject(io { store.findMessage("81") }!!.chat.typeObject).getString("url") != saved.path) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the download ${server.log}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertArrayEquals(bytes, saved.readBytes())

        // The saved file opens in another app through the .gcprovider file provider.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        ZDFileChooserUtil.openIntentChooser(screen, saved)
        val open = shadowOf(screen).nextStartedActivity
        assertEquals("content://${context.packageName}.gcprovider/zd_gc_files/app-1/81_a.png", open.data.toString())
        assertEquals("image/png", open.type)
    }
}
