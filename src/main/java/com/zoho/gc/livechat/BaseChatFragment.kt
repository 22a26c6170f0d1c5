/*
 * Hosts a chat screen inside a fragment and handles its media downloads and file uploads. onCreate
 * reads the org, domain and bot or flow ids from the arguments, builds the session and chat stores
 * and passes them to initChatStore. Once the activity exists, observeViewModel subscribes to three
 * streams from viewModel: a session token shows the chat fragment, an expired session clears the
 * stored data and removes it, and each message list queues missing media downloads with
 * WorkManager. File picking uses either the in-app chooser (request 100, message carried in the
 * intent) or the system picker (request 56, message held in pendingMessage). Either result is
 * checked against the message's size limit before upload.
 */
package com.zoho.gc.livechat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequest
import com.google.gson.Gson
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface
import com.zoho.desk.conversation.chat.database.ZDChatDb
import com.zoho.desk.conversation.chat.database.ZDChatLocalDataStore
import com.zoho.desk.conversation.chat.interfaces.ZDChatActionsInterface
import com.zoho.desk.conversation.chat.util.ZDAttachmentUtil
import com.zoho.desk.conversation.chat.view.ChatFragment
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.util.ZDResourceUtil
import com.zoho.desk.filechooser.ZDFileChooserActivity
import com.zoho.desk.filechooser.ZDFileChooserUtil
import com.zoho.gc.gc_base.Logger
import com.zoho.gc.gc_base.ZDChatCallback
import com.zoho.gc.livechat.database.SessionRepositoryImpl
import com.zoho.gc.livechat.database.ZDGCDatabase
import com.zoho.gc.livechat.network.ZDDownloadWorker
import com.zoho.gc.livechat.util.LiveChatHelper
import com.zoho.gc.livechat.util.MimeTypeUtils
import com.zoho.gc.livechat.util.ZDGCSessionInfo
import com.zoho.gc.livechat.util.LayoutUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Hashtable
import java.util.LinkedList

/**
 * Subclasses supply initChatStore, onDataCleared and onStoragePermissionGranted, and the onAction
 * callback that the picker results report to. viewModel must be set before onActivityCreated, or
 * no stream is observed.
 */
abstract class BaseChatFragment : Fragment(), ZDChatActionsInterface {
    var viewModel: ChatBaseViewModel? = null
    /**
     * Set only when the system picker opens and cleared once result 56 is handled. It is saved in
     * onSaveInstanceState so it survives recreation while the picker is open.
     */
    private var pendingMessage: Message? = null
    var chatFragment: ChatFragment? = null
    var progressBar: ProgressBar? = null
    /**
     * orgId and domain default to empty and are filled from arguments in onCreate; domain is
     * passed to every download worker.
     */
    var orgId: String = ""
    var domain: String = ""
    var botId = ""
    var flowId = ""
    /**
     * Chooses botId or flowId as the key for clearing data on expiry. If both arguments are
     * present, flowId wins because it is read after botId.
     */
    var usingBot = true
    /**
     * Lazy, so requireContext is not called while the fragment is being constructed; the first use
     * must come while it is attached.
     */
    private val workManagerLazy: Lazy<WorkManager> = lazy { WorkManager.getInstance(requireContext()) }

    companion object {
        /**
         * Acts only on SESSION_EXPIRED; every other state is ignored. It shows a toast, clears the
         * stored bot or flow data, and removes the tagged chat fragment.
         */
        fun handleSessionInfo(baseFragment: BaseChatFragment, zdgcSessionInfo: ZDGCSessionInfo) {
            if (zdgcSessionInfo == ZDGCSessionInfo.SESSION_EXPIRED) {
                Toast.makeText(baseFragment.context, ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SESSION_EXPIRED), Toast.LENGTH_SHORT).show()
                // onDataCleared runs only when clearing succeeds; a failure is ignored.
                LiveChatHelper.clearBotData(baseFragment.requireContext(), object : ZDChatCallback.ZDClearDataCallback {
                    override fun onSuccess() {
                        baseFragment.onDataCleared()
                    }

                    override fun onFailed(exception: Exception) {}
                }, if (baseFragment.usingBot) baseFragment.botId else baseFragment.flowId)
                // If no "chatTag" fragment exists, the transaction commits with nothing in it.
                // When one is found, chatFragment keeps pointing at the removed instance.
                val childFragmentTransaction = baseFragment.childFragmentManager.beginTransaction()
                if (baseFragment.childFragmentManager.findFragmentByTag("chatTag") != null) {
                    baseFragment.chatFragment = baseFragment.childFragmentManager.findFragmentByTag("chatTag") as ChatFragment?
                    childFragmentTransaction.remove(baseFragment.chatFragment!!)
                }
                childFragmentTransaction.commit()
            }
        }

        /**
         * The first call creates a ChatFragment with the token and puts it in chat_area under
         * "chatTag". Later calls reuse the tagged fragment and show it. The bot id comes from the
         * ZohoGC instance, not from this fragment's botId field.
         */
        fun showChat(baseFragment: BaseChatFragment, token: String) {
            baseFragment.progressBar?.visibility = View.GONE
            val fragmentTransaction = baseFragment.childFragmentManager.beginTransaction()
            if (baseFragment.childFragmentManager.findFragmentByTag("chatTag") == null) {
                baseFragment.chatFragment = ChatFragment.newInstance(token, ZohoGC.getInstance(baseFragment.requireContext()).botId)
                fragmentTransaction.replace(R.id.chat_area, baseFragment.chatFragment!!, "chatTag")
            } else {
                baseFragment.chatFragment = baseFragment.childFragmentManager.findFragmentByTag("chatTag") as ChatFragment
                fragmentTransaction.show(baseFragment.chatFragment!!)
            }
            fragmentTransaction.commit()
        }

        /**
         * Queues a download for each LAYOUT media item and each ATTACHMENT whose local file is
         * missing. A file that already exists on disk is skipped, so repeated message lists do not
         * download again.
         */
        fun enqueueDownloads(baseFragment: BaseChatFragment, messages: ArrayList<Message>) {

            baseFragment.apply {
                messages.toCollection(LinkedList())
                    ?.forEach { message ->
                        if (context == null) return@forEach
                        if (message.chat.type == "LAYOUT") {
                            message.layouts.forEach {
                                if (it.type == "IMAGE" || it.type == "VIDEO" || it.type == "AUDIO") {
                                    // The target is filesDir/appId/fileName. For example, appId
                                    // "a1" and a validated layout id "x.png" give files/a1/x.png.
                                    // isWithin drops any id that resolves outside filesDir.
                                    val fileSavePath = File(requireContext().filesDir.absolutePath, message.chat.appId)
                                    val fileName = LiveChatHelper.validateFileName(it.id)
                                    val targetFile = File(fileSavePath.absolutePath, fileName)
                                    if (isWithin(requireContext().filesDir, targetFile) && !targetFile.exists()) {
                                        // The layout content is JSON, and its "source" entry is
                                        // the download URL.
                                        val content = Gson().fromJson<Hashtable<String, Any>>(it.content, Hashtable::class.java)
                                        val fileUrl = content["source"] as String
                                        val builder = OneTimeWorkRequest.Builder(ZDDownloadWorker::class.java)
                                        builder.setInputData(
                                            Data.Builder()
                                                .putString("url", fileUrl)
                                                .putString("fileName", fileName)
                                                .putString("messageId", message.chat.messageId)
                                                .putString("layoutId", it.id)
                                                .putString("downloadFor", message.chat.type)
                                                .putString("appId", message.chat.appId)
                                                .putString("domain", domain)
                                                .build(),
                                        )
                                        val request = builder.build()
                                        // The work is unique per layout id with REPLACE, so a
                                        // repeated list cancels a pending download for that layout
                                        // and restarts it instead of queueing a second one.
                                        workManagerLazy.value.beginUniqueWork(it.id, ExistingWorkPolicy.REPLACE, request).enqueue()
                                    }
                                }
                            }
                        } else if (message.chat.type == "ATTACHMENT") {
                            val attachment = ZDAttachmentUtil.getAttachment(message)
                            // Builds filesDir/appId/messageId_name, for example
                            // files/a1/m7_report.pdf. The worker receives the same messageId_name,
                            // so a finished download matches this exists check next time.
                            val filePath = File(StringBuilder().apply {
                                append(requireContext().filesDir.absolutePath)
                                append("/")
                                append(message.chat.appId)
                                append("/")
                                append(message.chat.messageId)
                                append("_")
                                append(attachment.name)
                            }.toString())
                            if (isWithin(requireContext().filesDir, filePath) && !filePath.exists()) {
                                val fileUrl = attachment.url
                                val builder = OneTimeWorkRequest.Builder(ZDDownloadWorker::class.java)
                                builder.setInputData(
                                    Data.Builder()
                                        .putString("url", fileUrl)
                                        .putString("fileName", message.chat.messageId + "_" + attachment.name)
                                        .putString("messageId", message.chat.messageId)
                                        .putString("downloadFor", message.chat.type)
                                        .putString("appId", message.chat.appId)
                                        .putString("domain", domain)
                                        .build(),
                                )
                                val request = builder.build()
                                // Attachment work is unique per message id, and REPLACE restarts a
                                // pending one.
                                workManagerLazy.value.beginUniqueWork(message.chat.messageId, ExistingWorkPolicy.REPLACE, request).enqueue()
                            }
                        }
                    }
            }
        }

        /**
         * Compares canonical paths, so "..", and on most systems symlinks, are resolved first. The
         * appended separator stops a sibling such as files2 from matching files, and it also
         * rejects base itself. If the paths cannot be resolved, the result is false and no
         * download is queued.
         */
        private fun isWithin(base: File, target: File): Boolean =
            try {
                target.canonicalPath.startsWith(base.canonicalPath + File.separator)
            } catch (e: IOException) {
                false
            }
    }

    /**
     * Initialize the chat data store
     * @param sessionRepository for storing the chat session
     * @param newChatDataStore  for storing the chat data
     */
    abstract fun initChatStore(sessionRepository: SessionRepositoryImpl, localDatastore: ZDChatLocalDataStore, newChatDataStore: NewChatDataStoreInterface)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the message of a system pick that was still open when the fragment was
            // recreated.
            pendingMessage = savedInstanceState.getParcelable<Message>("pendingMessage")
        }
        val args = arguments
        if (args != null) {
            // Each field changes only if its key is present; otherwise its default stays.
            if (args.containsKey("orgId")) {
                orgId = args.getString("orgId","")
            }
            if (args.containsKey("domain")) {
                domain = args.getString("domain","")
            }
            if (args.containsKey("botId")) {
                botId = args.getString("botId","")
                usingBot = true
            }
            if (args.containsKey("flowId")) {
                flowId = args.getString("flowId","")
                usingBot = false
            }
        }
        // The session repository and the two chat stores are built on every create and handed to
        // the subclass. chatDatabase!! throws if ZDChatDb gives no instance.
        val sessionRepository = SessionRepositoryImpl(ZDGCDatabase.Companion.getDatabase(requireContext()).sessionDao())
        val chatDatabase = ZDChatDb.getInstance(requireContext())
        val dataBase = ZDChatLocalDataStore(chatDatabase!!.chatDao())
        initChatStore(sessionRepository, dataBase, NewChatDataStoreFactory.create(requireContext()))
    }

    /**
     * Called when the session data is cleared due to expiry
     */
    abstract fun onDataCleared()

    /**
     * Observers are bound to viewLifecycleOwner, so this must be called after the view exists and
     * they are dropped when it is destroyed. A null viewModel or null stream registers nothing.
     */
    fun observeViewModel() {
        viewModel?.sessionIdLiveData?.observe(viewLifecycleOwner) {
            showChat(
                this,
                it as String,
            )
        }
        // Despite its name, this stream carries ZDGCSessionInfo values, which go to
        // handleSessionInfo.
        viewModel?.progressLiveData?.observe(viewLifecycleOwner) {
            handleSessionInfo(
                this,
                it as ZDGCSessionInfo,
            )
        }

        // For handling attachment download
        viewModel?.messagesLiveData?.observe(viewLifecycleOwner) {
            // The unchecked cast expects each emitted value to be an ArrayList of Message.
            enqueueDownloads(
                this,
                it as ArrayList<Message>,
            )
        }
    }

    /**
     * The observers are registered here, after the view is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 55 is the storage permission request. An empty result, as after a cancelled
        // dialog, does nothing.
        if (requestCode == 55) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onStoragePermissionGranted()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // After a denial, if Android will not show a rationale (for example, the user
                // chose not to be asked again) or there is no activity, the app details settings
                // screen is opened so the user can grant the permission there.
                val showRequestPermission = activity != null && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                if (!showRequestPermission) {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // orientationChanged is written here but never read in this class.
        outState.putBoolean("orientationChanged", true)
        outState.putParcelable("pendingMessage", pendingMessage)
    }

    /**
     * Called when the storage permission is granted.
     */
    abstract fun onStoragePermissionGranted()

    /**
     * Opens the in-app chooser for image, video or audio types and the system document picker otherwise.
     */
    fun launchFilePicker(acceptedType: String, message: Message) {
        // Types are matched by substring in order image, video, audio. For example,
        // "video/mp4,image/png" takes the image branch and title.
        if (acceptedType.contains("image") || acceptedType.contains("video") || acceptedType.contains("audio")) {
            val intent = Intent(activity, ZDFileChooserActivity::class.java)
            if (acceptedType.contains("image")) {
                intent.type = "image/*"
                val title = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_IMAGE)
                intent.putExtra("title", title)
            } else if (acceptedType.contains("video")) {
                intent.type = "video/*"
                val title = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_VIDEO)
                intent.putExtra("title", title)
            } else if (acceptedType.contains("audio")) {
                intent.type = "audio/*"
                val title = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.UPLOAD_AUDIO)
                intent.putExtra("title", title)
            } else {
                intent.type = "*/*"
            }
            // The accepted string is split on commas, so "image/png,image/jpeg" becomes two
            // entries.
            intent.putExtra(
                "MIME_TYPES",
                arrayListOf(*acceptedType.split(",".toRegex()).toTypedArray()),
            )
            // The message travels in the intent and comes back as the payLoad extra with result
            // 100.
            intent.putExtra("payLoad", message)
            startActivityForResult(intent, 100)
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            // The accepted types are converted by MimeTypeUtils for the system picker.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, MimeTypeUtils.parseAcceptedMimeTypes(acceptedType))
            // The system picker carries no payload, so the message is held here until result 56
            // reads it. It is also written to the saved state.
            pendingMessage = message
            startActivityForResult(intent, 56)
        }
    }

    /**
     * Only RESULT_OK is handled. A cancelled system pick leaves pendingMessage set until the next
     * system pick overwrites it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // System document picker
                56 -> {
                    if (intent != null) {
                        try {
                            val uri = intent.data
                            val payLoad = pendingMessage
                            // The picked uri is resolved to a File through ZDFileChooserUtil; its
                            // length is checked next.
                            val filepath = ZDFileChooserUtil.getInputStream(context, uri, ZDFileChooserUtil.getDataColumn(context, uri))
                            // The limit comes from the message's input layout. If pendingMessage
                            // was lost, payLoad!! throws, and the catch below logs the error.
                            val maxSize = LayoutUtils.getInputLayoutSize(payLoad!!)
                            // Compares the file size in bytes with the limit. For example, a limit
                            // of 5,000,000 and a 6,000,000-byte file fail, and onAction reports
                            // onLengthValidationError with the formatted limit.
                            val withinSizeLimit = filepath.length() <= maxSize
                            if (!withinSizeLimit) {
                                val message = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SIZE_VALIDATION, LayoutUtils.formatSizeMb(maxSize))
                                onAction(payLoad.chat.sessionId, payLoad.chat.messageId, "onLengthValidationError", hashMapOf("errorMessage" to message))
                            } else {
                                // The upload runs inside the callback that supplies auth headers.
                                // "noError" is reported right after the request, without waiting
                                // for the upload to finish.
                                ChatBaseViewModel.withAuthHeaders {
                                    viewModel?.uploadFile(
                                        filepath,
                                        payLoad,
                                        it,
                                    )
                                }
                                onAction(payLoad.chat.sessionId, payLoad.chat.messageId, "noError", HashMap())
                            }
                        } catch (e: Exception) {
                            Logger.checkAndLogMessage("GALLERY REQUEST ${e.message}")
                        } finally {
                            // Cleared on every path, whether the upload was requested, the size
                            // check failed or an exception was logged.
                            pendingMessage = null
                        }
                    }
                }

                // In-app file chooser
                100 -> {
                    try {
                        if (intent != null) {
                            // The chooser returns a plain file path in "uri". A missing path or
                            // payLoad throws, and the catch below logs it.
                            val fullPhotoUri = intent.getStringExtra("uri")
                            val payLoad = intent.getParcelableExtra<Message>("payLoad")!!
                            val filePath = File(fullPhotoUri)
                            val maxSize = LayoutUtils.getInputLayoutSize(payLoad)
                            val withinSizeLimit = filePath.length() <= maxSize
                            if (!withinSizeLimit) {
                                val message = ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SIZE_VALIDATION, LayoutUtils.formatSizeMb(maxSize))
                                onAction(payLoad.chat.sessionId, payLoad.chat.messageId, "onLengthValidationError", hashMapOf("errorMessage" to message))
                            } else {
                                // Unlike result 56, here "noError" is reported before the upload
                                // is requested.
                                onAction(payLoad.chat.sessionId, payLoad.chat.messageId, "noError", HashMap())
                                ChatBaseViewModel.withAuthHeaders {
                                    viewModel?.uploadFile(
                                        filePath,
                                        payLoad,
                                        it,
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure in reading the result or starting the upload is only logged;
                        // no error is reported through onAction.
                        Logger.checkAndLogMessage("GALLERY REQUEST ${e.message}")
                    }
                }
            }
        }
    }
}
