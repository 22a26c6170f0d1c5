package com.zoho.desk.conversation

import android.content.Context
import com.bumptech.glide.Glide
import com.zoho.desk.conversation.chat.database.ZDChatDb
import com.zoho.gc.gc_base.ZDChatCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZDChatSDK {
    /**
     * Enables or disables the chat SDK logs.
     *
     * @param isEnabled Whether the chat SDK logs are enabled
     */
    fun init(isEnabled: Boolean) {
        // The flag lives in the companion object, so it applies to every instance, not just this
        // one.
        enableLog = isEnabled
    }

    companion object {
        private var instance: ZDChatSDK? = null

        var enableLog = false
        var autoDownload = true
        var removeView = false

        /**
         * You can get this instance of this class using this.
         *
         * @return instance.
         */
        @JvmStatic
        fun getInstance(): ZDChatSDK {
            // Created on first call; later calls return the same object.
            if (instance == null) {
                instance = ZDChatSDK()
            }
            return instance!!
        }

        /**
         * You can remove or delete the saved data using this method.
         *
         * @param botId The bot whose saved chat data is deleted.
         * @param context The context from which the SDK is being started.
         * @param clearDataInterface A callback for the [clearData] API
         */
        fun clearData(
            botId: String,
            context: Context,
            clearDataInterface: ZDChatCallback.ZDClearDataCallback
        ) {
            // If no database is returned, deletion is skipped but onSuccess still fires.
            val deskDatabase: ZDChatDb? = ZDChatDb.getInstance(context)

            CoroutineScope(Dispatchers.IO).launch {
                deskDatabase?.newChatDao()?.deleteApp(botId)
                clearDataInterface.onSuccess()
            }

            // Glide caches are cleared for the whole app, not only for this botId.
            clearLocalData(context)
        }

        private fun clearLocalData(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                Glide.get(context).clearDiskCache()
            }
            try {
                // Runs on the caller's thread; any exception is ignored so clearData still returns
                // normally.
                Glide.get(context).clearMemory()
            } catch (e: Exception) {
                // Failing to clear the memory cache is ignored
            }
        }
    }
}
