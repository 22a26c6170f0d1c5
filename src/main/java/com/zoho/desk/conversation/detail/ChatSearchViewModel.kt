/*
 * Holds a search query and publishes one chat message whose layouts are narrowed to those whose
 * text contains that query. searchInMessage stores the query, then collects the message from the
 * data store and filters each emission on the IO dispatcher. observeMessage publishes each
 * emission unfiltered into messages. With an empty query, the filter posts the whole message to
 * both LiveData. updateButtonSelection rewrites the selection flags of a message's chat layouts
 * and saves them back through the data store.
 */
package com.zoho.desk.conversation.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface
import com.zoho.desk.conversation.pojo.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

class ChatSearchViewModel(newChatDataStore: NewChatDataStoreInterface) : ViewModel() {
    val dataStore: NewChatDataStoreInterface = newChatDataStore
    val messages: MutableLiveData<Message> = MutableLiveData()
    val filteredMessages = MutableLiveData<Message>()
    /**
     * Starts empty, so every message passes unfiltered until searchInMessage sets a query.
     */
    val searchQuery  = MutableLiveData<String>("")


    /**
     * Uses postValue, so it can run from the IO coroutine that calls it.
     */
    private fun applySearchFilter(message: Message?) {
        if (searchQuery.value?.isEmpty() == true) {
            filteredMessages.postValue(message)
            messages.postValue(message)
            return
        }

        // When the query is non-empty and the message is null, nothing is posted.
        message ?: return

        // Each pair's first part holds the type and JSON content, and the second part is the
        // matching chat layout. Filtering whole pairs keeps the two lists in the same order for
        // the assignments below.
        val filteredList = message.combineLayout().filter { val  obj = JSONObject(it.first.content)
           val message = when (it.first.type) {
                "CARD" -> {
                // Card text is the card's own text followed by every TEXT column's text, joined
                // with no separator. For example, "Hi" and "Order" become "HiOrder", so a query
                // can match across the join.
                val buffer = StringBuffer()
                val rows = obj.getJSONObject("source").getJSONArray("rows")
                buffer.append(obj.getString("text"))
                for (i in 0 until rows.length()) {
                    val row = rows.getJSONObject(i)
                    // throws when a row has no arrangement
                    row.getString("arrangement")
                    val columns = row.getJSONArray("columns")
                    for (j in 0 until columns.length()) {
                        val column = columns.getJSONObject(j)
                        if (column.getString("type") == "TEXT") {
                            buffer.append(column.getJSONObject("text").getString("text"))
                        }
                    }
                }
                 buffer.toString()
            }

                "AUDIO"-> {
                   obj.getString("text")
                }
                "EMOJI"-> {
                    obj.getJSONObject("labels").getString("emoji") + " " + obj.getString("text")
                }
                "IMAGE"-> {
                    obj.getString("text")
                }
                "VIDEO"-> {
                    obj.getString("text")
                }
                "BUTTON" ->{
                    obj.getString("text")
                }
                else -> {""}
            }
            // Only the layout text is lowercased; the query is compared exactly as stored.
            message.lowercase(Locale.ROOT).contains(searchQuery.value ?: "")}

        // Replaces the lists on the same message object that is then posted.
        message.layouts = filteredList.map { it.first }
        message.chatLayouts = filteredList.map { it.second }

        filteredMessages.postValue(message)
    }

    fun searchInMessage(messageId: String, searchQuery: String){
        // Set synchronously, before collection starts, so the filter reads the new query.
        this.searchQuery.value = searchQuery
        viewModelScope.launch(Dispatchers.Main) {
            dataStore.getMessage(messageId).collect(){
                viewModelScope.launch(Dispatchers.IO) {
                    // Each emission is read as a list, and only its first message is filtered.
                    applySearchFilter((it as List<Message>).first())
                }
            }
        }
    }

    fun updateButtonSelection(messageId: String, requestData: HashMap<String, Any?>){
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.findMessage(messageId)?.let { message ->
                message.chat
                val layouts = message.chatLayouts

                // Inverts the incoming flag: "true" gives false, and a missing key reads as
                // "null", which gives true.
                var selected = !requestData["isSelected"].toString().toBoolean()
                val buttonId = requestData["buttonId"].toString()
                message.layouts.forEachIndexed { index, layout ->
                    when (layout.type) {
                        "URL_BUTTON",
                        "CARD",
                        "AUDIO",
                        "EMOJI",
                        "IMAGE",
                        "VIDEO",
                        "BUTTON" -> {
                            val obj = JSONObject(layout.content)
                            // REPLY selects only the layout with this button id and clears every
                            // other REPLY layout. SELECT changes only the matching layout and
                            // leaves the others alone.
                            if (obj.getString("action") == "REPLY") {
                                // Indexes chatLayouts with positions from layouts, so both lists
                                // must share their order.
                                layouts[index].isSelected =
                                    layouts[index].id == buttonId && selected
                            }else if (obj.getString("action") == "SELECT"){
                                if(layouts[index].id == buttonId){
                                    layouts[index].isSelected = selected
                                }
                            }
                        }
                    }
                }
                // Saves every chat layout of the message, not just the changed ones.
                dataStore.updateChatLayout(layouts)
            }
        }
    }

    fun observeMessage(messageId : String){
        viewModelScope.launch(Dispatchers.Main) {
            dataStore.getMessage(messageId).collect{
             viewModelScope.launch(Dispatchers.IO) {
                 // Posts the first message of each emission without applying the search filter.
                 messages.postValue((it as List<Message>).first())
             }
            }
        }
    }


}
