/*
 * Helper routines for the live chat screens: saving a downloaded response body under an
 * app-private folder named by an id, launching GCChatActivity for a bot or a flow, turning a
 * server message table into Message, Chat and Actor objects with layout cells, wiping a bot's
 * stored data, showing the end-chat dialog and mapping language codes to locale names. Both launch
 * paths go through resetBotData to clearBotData, which disconnects PEX, clears the chat SDK's data
 * and blanks the saved session. The folder written by downloadResponseToFile is filesDir/<appId>,
 * the same folder clearBotData deletes when given that id as botId, so downloads live only until
 * the next clear for that id.
 */
package com.zoho.gc.livechat.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.desk.conversation.ZDChatSDK
import com.zoho.desk.conversation.pojo.Actor
import com.zoho.desk.conversation.pojo.Chat
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.pojo.Layout
import com.zoho.desk.conversation.pojo.Message
import com.zoho.desk.conversation.util.ZDResourceUtil
import com.zoho.desk.conversation.util.ZDResourceUtil.ZDResourceName
import com.zoho.desk.conversation.util.ZDUtil
import com.zoho.gc.gc_base.Logger
import com.zoho.gc.gc_base.ZDChatCallback.ZDClearDataCallback
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZDThemeUtil.ZDColorEnum
import com.zoho.gc.gc_base.ZohoGCUtil
import com.zoho.gc.livechat.GCChatActivity
import com.zoho.gc.livechat.R
import com.zoho.gc.livechat.ZohoGC
import com.zoho.messenger.api.PEXLibrary
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Hashtable

object LiveChatHelper {

/**
 * Copies the body in 4096-byte chunks into filesDir/<appId>/<name> and returns the file's absolute
 * path. Only the last path segment of fileName is kept, so "a/b/c.pdf" is written as c.pdf inside
 * the app folder. An existing file with that name is overwritten, because FileOutputStream
 * truncates it.
 */
@JvmStatic
fun downloadResponseToFile(context: Context, appId: String, fileName: String?, body: ResponseBody): String {
    val rootDir = File(context.filesDir.absolutePath, appId)
    if (!rootDir.exists()) {
        rootDir.mkdir()
    }
    val file = File(rootDir, fileName?.let { File(it).name })
    val fileReader = ByteArray(4096)
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null

    try {
        file.createNewFile()
        inputStream = body.byteStream()
        outputStream = FileOutputStream(file)

        while (true) {
            // read returns -1 at end of stream, otherwise the count actually read, which can be
            // under 4096; a 10000-byte body reads 4096, 4096, 1808, then -1.
            val read = inputStream.read(fileReader)
            if (read == -1) {
                break
            }
            outputStream.write(fileReader, 0, read)
        }
        outputStream.flush()

    } catch (e: Exception) {
        // Removes the partial file so a failed download leaves nothing at that path, then rethrows
        // to the caller.
        file.delete()
        throw e
    } finally {
        // Close failures are swallowed so they never replace the result or the exception from the
        // copy.
        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (e: IOException) {
            }
        }
        if (outputStream != null) {

            try {
                outputStream.close()
            } catch (e: IOException) {
            }
        }
    }
    return file.absolutePath
}

/**
 * Only the GC service type wipes the bot's stored data before launching; other service types keep
 * it. The callback is empty, so the launch does not look at how the clear turned out.
 */
internal fun startBotChat(activity: Activity, orgId: String, botId: String, domain: String) {

    if (ZohoGCUtil.getServiceType() == ZohoGCUtil.ZDServiceType.GC) {
        resetBotData(activity.applicationContext, object : ZDClearDataCallback {
            override fun onSuccess() {

            }

            override fun onFailed(exception: Exception) {

            }

        }, botId)
    }
    val intent = Intent(activity.applicationContext, GCChatActivity::class.java)
    val bundle = Bundle()
    // orgId, botId and domain go to GCChatActivity as string extras under these exact keys.
    bundle.putString("orgId", orgId)
    bundle.putString("botId", botId)
    bundle.putString("domain", domain)

    intent.putExtras(bundle)
    activity.startActivity(intent)

}

/**
 * Unlike startBotChat, this clears data for every service type, using flowId as the id, so
 * filesDir/<flowId> is deleted. The extra is stored under "flowId" rather than "botId".
 */
fun startChatWithFlow(activity: Activity, orgId: String, flowId: String, domain: String) {

    resetBotData(activity.applicationContext, object : ZDClearDataCallback {
        override fun onSuccess() {

        }

        override fun onFailed(exception: Exception) {

        }

    }, flowId)
    val intent = Intent(activity.applicationContext, GCChatActivity::class.java)
    val bundle = Bundle()
    bundle.putString("orgId", orgId)
    bundle.putString("flowId", flowId)
    bundle.putString("domain", domain)

    intent.putExtras(bundle)
    activity.startActivity(intent)


}

/**
 * Each Chat field is set only when its key is present; missing keys leave the field at whatever
 * Chat() starts with. Values are copied with toString, so non-string values keep their printed
 * form.
 */
@JvmStatic
fun buildMessageFromTable(msgTable: Hashtable<String, Any>, sessionId: String, appId: String): Message {

    val message = Message()
    val chat = Chat()
    val actor = Actor()
    chat.appId = appId
    val gson = Gson()
    if(msgTable.containsKey("id")){
        chat.messageId = msgTable["id"].toString()
    }
    if (msgTable.containsKey("displayMessage")) {
        chat.message = msgTable["displayMessage"].toString()
    }
    // Int, Double and Long are accepted; a Double is truncated, so 12.0 gives 12 and 3.7 gives 3.
    // Any other type, such as a String, leaves index unset.
    if (msgTable.containsKey("index")) {
        val givenValue = msgTable["index"]
        when (givenValue) {
            is Int -> {
                val intValue = givenValue as Int?
                chat.index = intValue.toString().toLong()
            }
            is Double -> {
                val doubleValue = givenValue as Double?
                chat.index = doubleValue!!.toLong()
            }
            is Long -> {
                chat.index = givenValue.toLong()
            }
        }
    }
    if (msgTable.containsKey("type")) {
        chat.type = msgTable["type"].toString()
    }
    if (msgTable.containsKey("createdTime")) {
        chat.createdTime = msgTable["createdTime"].toString()
    }
    if (msgTable.containsKey("direction")) {
        chat.direction = msgTable["direction"].toString()
    }
    if (msgTable.containsKey("status")) {
        chat.status = msgTable["status"].toString()
    }
    if (msgTable.containsKey("meta")) {
        val meta = msgTable["meta"]
        // A String meta is kept as is; anything else is serialized to JSON text, which the layout
        // branch below parses as a JSON array.
        chat.meta = if (msgTable["meta"] is String) meta.toString() else gson.toJson(meta)
    }
    if (msgTable.containsKey("actor")) {
        // Round-tripping through Gson turns the actor value, whether a map or an object, into a
        // plain HashMap.
        val actorMap = gson.fromJson(gson.toJson(msgTable["actor"]), HashMap::class.java) as HashMap<String, Any?>
        if (actorMap.containsKey("service")) {
            actor.service = actorMap["service"].toString()
        }
        if (actorMap.containsKey("name")) {
            actor.name = actorMap["name"].toString()
        }
        if (actorMap.containsKey("type")) {
            actor.type = actorMap["type"].toString()
        }
        if (actorMap.containsKey("id")) {
            actor.id = actorMap["id"]!! as String
            // The actor id is also stored on the chat, linking the chat to its actor.
            chat.actorId = actor.id
        }
        if (actorMap.containsKey("photoUrl")) {
            actor.photoUrl = actorMap["photoUrl"].toString()
        }
    }
    chat.sessionId = sessionId

    // Builds the key holding the type's payload: the type is lowercased and each letter after an
    // underscore is uppercased with the underscore kept, so "TEXT_INPUT" becomes "text_Input" and
    // "LAYOUT" becomes "layout".
    val typeObjectStr: String = chat.type.lowercase().replace("_[a-z]".toRegex()) {
        it.value.uppercase()
    }

    if (msgTable.containsKey(typeObjectStr)) {
        chat.typeObject = gson.toJson(msgTable[typeObjectStr])
    }

    // Only LAYOUT messages get layout lists. Each value in the layout map is a list of rows, and
    // each row has an arrangement and a list of columns.
    if (chat.type == "LAYOUT") {
        val layoutMap = msgTable["layout"] as Map<String, Any>?

        val columnList:ArrayList<Layout> = ArrayList()
        val chatLayouts:ArrayList<ChatLayout> = ArrayList()

        if (layoutMap != null) {
            for (rowCount in layoutMap.keys) {
                val rawList = gson.fromJson(gson.toJson(layoutMap[rowCount]),  object : TypeToken<ArrayList<HashMap<String, Any?>>>() {}.type) as ArrayList<HashMap<String, Any>>

                var selectedValues = ArrayList<String>()
                var value:String = ""
                // Finds the first meta entry named GC_SELECTED. value keeps its raw text, and
                // selectedValues holds its items when that text parses as a JSON list; otherwise
                // the list stays empty. The lookup runs again for every layout key but gives the
                // same result each time.
                if(chat.meta.isNotEmpty()){
                    val metaJSONArray = org.json.JSONArray(chat.meta)
                    if(metaJSONArray.length() > 0) {
                        for (index in 0 until metaJSONArray.length()) {
                            val metaObj = metaJSONArray.getJSONObject(index)
                            if (metaObj.get("name") == "GC_SELECTED") {
                                value = metaObj.get("value").toString()
                                try {
                                    val options = gson.fromJson(value, ArrayList::class.java) as ArrayList<Any>
                                    for (i in options.indices) {
                                        selectedValues.add(options[i].toString())
                                    }
                                } catch (e: Exception) {

                                }
                                break
                            }
                        }
                    }
                }
                for (rowCol in rawList.indices) {
                    val row = rawList[rowCol]
                    val gravity = row["arrangement"].toString()
                    // Every column in a row shares that row's arrangement, copied into each Layout
                    // below.
                    val columns = row["columns"] as ArrayList<Any>


                    for(i in columns.indices) {

                        val column = gson.fromJson(gson.toJson(columns[i]), HashMap::class.java) as HashMap<String, Any?>
                        val layout = Layout()
                        val chatLayout = ChatLayout()
                        layout.arrangement = (gravity)
                        // For an actor service other than DESK_ZIA_BOT, CARD cells get
                        // "<id>_<messageId>" and other cells keep the raw id. In the other branch
                        // the id gets row and column suffixes, so id "btn" at row 1, column 2
                        // becomes "btn_1_2".
                        layout.id = if(actor.service != "DESK_ZIA_BOT" && (column["id"].toString().isNotEmpty() || actor.service.isNotEmpty())){
                            if(column["type"].toString() == "CARD"){
                                "${column["id"]}_${chat.messageId}"
                            }else{
                                column["id"].toString()
                            }
                        }else{
                            "${column["id"]}_${rowCol}_${i}"
                        }
                        if (column.containsKey("type")) {
                            // A URL cell in the last column is typed "URL_LAST"; with three
                            // columns a URL at index 2 gets that type, while a URL at index 0
                            // stays "URL".
                            layout.type = if(column["type"] == "URL" && i == columns.size-1)"${column["type"]}_LAST" else column["type"].toString() //No i18n
                        }
                        // rowIndex is the position within the current key's row list, so it
                        // restarts at 0 for each layout key.
                        layout.rowIndex = rowCol
                        // The cell's payload sits under its lowercased type, e.g. type "BUTTON"
                        // reads column["button"]; a URL_LAST cell still reads "url" because this
                        // uses the column's own type.
                        val valueKey: String = column["type"].toString().lowercase()
                        if (column.containsKey(valueKey)) {
                            layout.content = Gson().toJson(column[valueKey])
                        }
                        chatLayout.id = layout.id
                        chatLayout.messageId = chat.messageId
                        // Only INPUT cells are prefilled, with the raw GC_SELECTED text.
                        if(layout.type == "INPUT") {
                            chatLayout.value = value
                        }//No i18n
                        // A cell counts as selected when its content has a "value" that appears in
                        // the GC_SELECTED list.
                        chatLayout.isSelected = JSONObject(layout.content).has("value") && selectedValues.contains(JSONObject(layout.content).getString("value")) //No i18n
                        columnList.add(layout)
                        chatLayouts.add(chatLayout)
                    }
                }
            }
        }
            // A LAYOUT message with no layout map still gets two empty lists.
            message.setLayouts(columnList)
            message.setChatLayouts(chatLayouts)
    }


    message.setActor(actor)
    message.setChat(chat)
    return message
}

/**
 * Delegates straight to clearBotData with the same arguments.
 */
fun resetBotData(context: Context, clearDataInterface: ZDClearDataCallback, botId: String) {

    clearBotData(context, clearDataInterface, botId)

}

/**
 * Disconnects PEX for ZohoGC.userId if it is connected, then asks the chat SDK to clear data for
 * botId. On success the caller's onSuccess runs first, then "LiveChat Session" is blanked with a
 * synchronous commit; a failure is passed straight to the caller.
 */
@JvmStatic
fun clearBotData(context:Context, clearDataInterface:ZDClearDataCallback, botId:String) {

    if (PEXLibrary.isConnected(ZohoGC.userId)) {
        PEXLibrary.disconnect(ZohoGC.userId)
        Logger.checkAndLogMessage("PEX Disconnected")
    }

    // The stored session goes too (DatabaseClearCallback), so the next chat starts a new one.
    ZDChatSDK.clearData(botId, context, DatabaseClearCallback(context, object : ZDClearDataCallback {
        override fun onSuccess() {
            clearDataInterface.onSuccess()
            try {
                context.getSharedPreferences("GC_SharedPreferences", Context.MODE_PRIVATE).edit()
                    .putString("LiveChat Session", "")
                    .commit()
            } catch (e: Exception) {
                false
            }
        }

        override fun onFailed(exception: Exception) {
            clearDataInterface.onFailed(exception)
        }
    }, botId))

    // Runs right after the clear request, without waiting for its callback: deletes the direct
    // children of filesDir/<botId>, then the folder, then the attachments folder. Any error here
    // is swallowed, so the caller hears only the SDK clear result.
    try {
        val oldDir = File(context.filesDir.absolutePath, botId)
        if (oldDir.listFiles() != null) {
            for (files in oldDir.listFiles()) {
                files.delete()
            }
        }
        oldDir.delete()
        clearLocalFiles(context)
        Logger.checkAndLogMessage("Local Files Cleared")
    } catch (e: Exception) {

    }


}

/**
 * Deletes the direct children of the shared attachments folder under filesDir, then the folder
 * itself; errors are ignored.
 */
fun clearLocalFiles(appContext: Context) {
    try {
        val oldDir = File(appContext.filesDir.absolutePath, ZDUtil.attachmentsFolder)
        if (oldDir.listFiles() != null) {
            for (files in oldDir.listFiles()) {
                files.delete()
            }
        }
        oldDir.delete()
        Logger.checkAndLogMessage("Local Files Cleared")
    } catch (e: Exception) {
    }
}

/**
 * Builds a themed, non-cancelable dialog, so the back key and outside taps do not dismiss it.
 * Proceed dismisses the dialog before calling proceedTo. Close Widget calls close without
 * dismissing, so the dialog stays shown unless close() ends it some other way.
 */
@JvmStatic
fun showEndChatDialog(context: Context, proceedTo: () -> Unit,close: () -> Unit) {

    val endChatDialog = Dialog(context)
    val layout = LayoutInflater.from(context).inflate(R.layout.end_chat_pop_up, null)
    val proceed = layout.findViewById<TextView>(R.id.proceed)!!
    val closeWidget = layout.findViewById<TextView>(R.id.close_widget)!!
    val title = layout.findViewById<TextView>(R.id.title)!!
    val description = layout.findViewById<TextView>(R.id.description)!!


    title.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layout.setBackgroundColor(ZDThemeUtil.getColor(ZDColorEnum.WINDOW_BACKGROUND))
    // Title and description come from ZDResourceUtil labels, while the two button captions below
    // are fixed English text.
    title.text = ZDResourceUtil.renderLabel(ZDResourceName.CLOSED_CONVERSATION)
    title.setTextColor(ZDThemeUtil.getColor(ZDColorEnum.TEXT_COLOR_PRIMARY))
    description.text = ZDResourceUtil.renderLabel(ZDResourceName.END_CONVERSATION)
    description.setTextColor(ZDThemeUtil.getColor(ZDColorEnum.TEXT_COLOR_PRIMARY))

    proceed.setOnClickListener {
        endChatDialog.dismiss()
        proceedTo()
    }

    proceed.text = "Proceed" //No i18n
    proceed.setTextColor(ZDThemeUtil.getColor(ZDColorEnum.COLOR_ACCENT))
    proceed.setBackgroundColor(ZDThemeUtil.getColor(ZDColorEnum.WINDOW_BACKGROUND))


    closeWidget.setOnClickListener {
        close()
    }
    closeWidget.text = "Close Widget"
    closeWidget.setTextColor(ZDThemeUtil.getColor(ZDColorEnum.COLOR_ACCENT))
    closeWidget.setBackgroundColor(ZDThemeUtil.getColor(ZDColorEnum.WINDOW_BACKGROUND))
    endChatDialog.setContentView(layout)
    endChatDialog.setCancelable(false)
    endChatDialog.show()
}

/**
 * Exact, case-sensitive lookup over lowercase keys in three spellings: a bare language ("de"), a
 * hyphenated pair ("de-de") and an underscored pair ("de_de"). For example, "en-gb" gives "en_GB".
 */
@JvmStatic
fun getLocaleCode(locale:String):String {
    //No i18n
    val languageCode = hashMapOf(
        "af" to "af_ZA",
        "ar" to "ar_EG",
        "bg" to "bg_BG",
        "bn" to "bn_IN",
        "ca" to "ca_ES",
        "cs" to "cs_CZ",
        "da" to "da_DK",
        "de" to "de_DE",
        "el" to "el_GR",
        "en" to "en_US",
        "en-gb" to "en_GB",
        "es" to "es_ES",
        "fa" to "fa_IR",
        "fi" to "fi_FI",
        "fr" to "fr_FR",
        "fr-ca" to "fr_CA",
        "gu" to "gu_IN",
        "he" to "he_IL",
        "hi" to "hi_IN",
        "hr" to "hr_HR",
        "hu" to "hu_HU",
        "id" to "id_ID",
        "it" to "it_IT",
        "ja" to "ja_JP",
        "ka" to "ka_GE",
        "kk" to "kk_KZ",
        "kn" to "kn_IN",
        "ko" to "ko_KR",
        "ml" to "ml_IN",
        "mr" to "mr_IN",
        "ms" to "ms_MY",
        "nb" to "nb_NO",
        "nl" to "nl_NL",
        "pl" to "pl_PL",
        "pt" to "pt_PT",
        "ro" to "ro_RO",
        "ru" to "ru_RU",
        "sk" to "sk_SK",
        "sl" to "sl_SI",
        "sv" to "sv_SE",
        "ta" to "ta_IN",
        "te" to "te_IN",
        "th" to "th_TH",
        "tr" to "tr_TR",
        "uk" to "uk_UA",
        "ur" to "ur_PK",
        "vi" to "vi_VN",
        "zh" to "zh_CN",
        "zh-tw" to "zh_TW",

// For codes with the format ab-cd and ab_cd
        "af-za" to "af_ZA",
        "ar-eg" to "ar_EG",
        "bg-bg" to "bg_BG",
        "bn-in" to "bn_IN",
        "ca-es" to "ca_ES",
        "cs-cz" to "cs_CZ",
        "da-dk" to "da_DK",
        "de-de" to "de_DE",
        "el-gr" to "el_GR",
        "en-us" to "en_US",
        "es-es" to "es_ES",
        "fa-ir" to "fa_IR",
        "fi-fi" to "fi_FI",
        "fr-fr" to "fr_FR",
        "gu-in" to "gu_IN",
        "he-il" to "he_IL",
        "hi-in" to "hi_IN",
        "hr-hr" to "hr_HR",
        "hu-hu" to "hu_HU",
        "id-id" to "id_ID",
        "it-it" to "it_IT",
        "ja-jp" to "ja_JP",
        "ka-ge" to "ka_GE",
        "kk-kz" to "kk_KZ",
        "kn-in" to "kn_IN",
        "ko-kr" to "ko_KR",
        "ml-in" to "ml_IN",
        "mr-in" to "mr_IN",
        "ms-my" to "ms_MY",
        "nb-no" to "nb_NO",
        "nl-nl" to "nl_NL",
        "pl-pl" to "pl_PL",
        "pt-pt" to "pt_PT",
        "ro-ro" to "ro_RO",
        "ru-ru" to "ru_RU",
        "sk-sk" to "sk_SK",
        "sl-si" to "sl_SI",
        "sv-se" to "sv_SE",
        "ta-in" to "ta_IN",
        "te-in" to "te_IN",
        "th-th" to "th_TH",
        "tr-tr" to "tr_TR",
        "uk-ua" to "uk_UA",
        "ur-pk" to "ur_PK",
        "vi-vn" to "vi_VN",
        "zh-cn" to "zh_CN",

        "af_za" to "af_ZA",
        "ar_eg" to "ar_EG",
        "bg_bg" to "bg_BG",
        "bn_in" to "bn_IN",
        "ca_es" to "ca_ES",
        "cs_cz" to "cs_CZ",
        "da_dk" to "da_DK",
        "de_de" to "de_DE",
        "el_gr" to "el_GR",
        "en_us" to "en_US",
        "es_es" to "es_ES",
        "fa_ir" to "fa_IR",
        "fi_fi" to "fi_FI",
        "fr_fr" to "fr_FR",
        "gu_in" to "gu_IN",
        "he_il" to "he_IL",
        "hi_in" to "hi_IN",
        "hr_hr" to "hr_HR",
        "hu_hu" to "hu_HU",
        "id_id" to "id_ID",
        "it_it" to "it_IT",
        "ja_jp" to "ja_JP",
        "ka_ge" to "ka_GE",
        "kk_kz" to "kk_KZ",
        "kn_in" to "kn_IN",
        "ko_kr" to "ko_KR",
        "ml_in" to "ml_IN",
        "mr_in" to "mr_IN",
        "ms_my" to "ms_MY",
        "nb_no" to "nb_NO",
        "nl_nl" to "nl_NL",
        "pl_pl" to "pl_PL",
        "pt_pt" to "pt_PT",
        "ro_ro" to "ro_RO",
        "ru_ru" to "ru_RU",
        "sk_sk" to "sk_SK",
        "sl_si" to "sl_SI",
        "sv_se" to "sv_SE",
        "ta_in" to "ta_IN",
        "te_in" to "te_IN",
        "th_th" to "th_TH",
        "tr_tr" to "tr_TR",
        "uk_ua" to "uk_UA",
        "ur_pk" to "ur_PK",
        "vi_vn" to "vi_VN",
        "zh_cn" to "zh_CN")
    // Any unknown code, including a different case such as "EN", falls back to the "en_us" entry,
    // giving "en_US".
    return languageCode[locale] ?: languageCode["en" +"_us"]!! //No i18n

}

internal fun validateFileName(fileName: String): String {
    return fileName
}
}
