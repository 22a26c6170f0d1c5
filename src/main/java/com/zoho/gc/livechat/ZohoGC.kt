/*
 * Entry point for starting bot or flow chats. show and showFlow record the org, id and domain
 * before handing off to LiveChatHelper, and updateSessionVariables later checks those recorded
 * values. The companion keeps one process-wide instance, created by getInstance and read back by
 * getRequiredInstance. Session variables live in SessionVariableStore, and clearData resets bot
 * data and also empties them.
 */
package com.zoho.gc.livechat

import android.app.Activity
import android.content.Context
import com.zoho.desk.conversation.ZDChatSDK
import com.zoho.gc.gc_base.Logger
import com.zoho.gc.gc_base.ZDChatCallback
import com.zoho.gc.gc_base.ZohoGCUtil
import com.zoho.gc.livechat.asap.AsapChatFragment
import com.zoho.gc.livechat.util.LiveChatHelper
import com.zoho.gc.livechat.util.SessionVariableStore
import java.util.Locale

/**
 * ZohoGC is the main class for interacting with the Bot Chat and Agent Chat.
 */
public class ZohoGC(
    public val context: Context
) {
    /**
     * Set only by show or showFlow. Reading it before either call logs a message and returns an
     * empty string; botId and domain behave the same way.
     */
    public var orgId: String = ""
        get() {
            if (field.isEmpty()) Logger.checkAndLogMessage("Org Id should not be empty")
            return field
        }
        private set

    /**
     * After showFlow this holds the flow id, so it names whichever id started the latest chat.
     */
    public var botId: String = ""
        get() {
            if (field.isEmpty()) Logger.checkAndLogMessage("Bot Id should not be empty")
            return field
        }
        private set

    public var domain: String = ""
        get() {
            if (field.isEmpty()) Logger.checkAndLogMessage("Domain should not be empty")
            return field
        }
        private set

    /**
     * Each access builds a new, unattached AsapChatFragment.
     */
    public val chatFragment: AsapChatFragment
        get() = AsapChatFragment()

    /**
     * Every construction sets the SDK-wide autoDownload flag to true.
     */
    init {
        val autoDownload = true
        ZDChatSDK.autoDownload = autoDownload
    }

    /**
     * Function used to enable or disable Logs
     *
     */
    public fun enableLog(isCaptureLogs: Boolean) {
        Logger.setLogsEnabled(isCaptureLogs)
    }

    public fun show(activity: Activity, orgId: String, botId: String, domain: String) {
        this.orgId = orgId
        this.botId = botId
        this.domain = domain
        LiveChatHelper.startBotChat(activity, orgId, botId, domain)
    }

    public fun showFlow(activity: Activity, orgId: String, flowId: String, domain: String) {
        this.orgId = orgId
        this.botId = flowId
        this.domain = domain
        LiveChatHelper.startChatWithFlow(activity, orgId, flowId, domain)
    }

    /**
     * The method used to set the domain
     *
     */
    public fun setDomain(domain: String) {
        // Only ZohoGCUtil receives this value. The domain field checked by updateSessionVariables
        // stays unchanged.
        ZohoGCUtil.setDomain(domain)
    }

    /**
     * The method used to clear bot data
     *
     */
    public fun clearData(botId: String, clearCallback: ZDChatCallback.ZDClearDataCallback) {
        // The caller's callback is wrapped before it is passed on. Session variables are set to an
        // empty list as soon as resetBotData returns, not from inside the callback.
        LiveChatHelper.resetBotData(context, ClearCallbackWrapper(clearCallback), botId)
        SessionVariableStore.SessionVariableUpdater.setSessionVariables(ArrayList<HashMap<String, Any>>())
    }

    public fun setSessionVariables(sessionVariables: ArrayList<HashMap<String, Any>> ) {
        SessionVariableStore.SessionVariableUpdater.setSessionVariables(sessionVariables)
    }

    public fun updateSessionVariables(sessionVariables: ArrayList<HashMap<String, Any>>) {
        // The && chain stops at the first empty field. That field's getter logs once, and the else
        // branch logs again.
        if (orgId.isNotEmpty() && botId.isNotEmpty() && domain.isNotEmpty()) {
            SessionVariableStore.SessionVariableUpdater.updateSessionVariables(context, orgId, botId, domain, sessionVariables)
        } else {
            Logger.checkAndLogMessage("orgId, widgetId, domain Should not be empty.")
        }
    }

    public companion object {

        private var instance: ZohoGC? = null

        public var locale: Locale? = null

        public var userId: String = ""

        /**
         * Only the first call creates the instance. Later calls return it and ignore their context
         * argument.
         */
        public fun getInstance(context: Context): ZohoGC {
            if (instance == null) {
                instance = ZohoGC(context)
            }
            return instance!!
        }

        /**
         * Throws IllegalStateException until getInstance has been called at least once.
         */
        public fun getRequiredInstance(): ZohoGC = instance
            ?: throw IllegalStateException("ZohoGC not created with context.")
    }
}
