package com.zoho.desk.conversation.carousel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface
import com.zoho.desk.conversation.pojo.ChatLayout
import com.zoho.desk.conversation.pojo.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CarouselViewModel(
    private val dataStore: NewChatDataStoreInterface
) : ViewModel() {

    var messageLiveData = MutableLiveData<Any?>()
    var carouselLiveData = MutableLiveData<Any?>()
    var layoutsLiveData = MutableLiveData<Message?>()

    /**
     * Each emission from getMessage (a list holding the message with that id) posts the message to
     * layoutsLiveData. postValue keeps only the newest value if several arrive before the main
     * thread runs.
     */
    fun loadMessage(messageId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.getMessage(messageId).collectLatest {
                viewModelScope.launch(Dispatchers.Main) {
                    layoutsLiveData.postValue((it as List<Message>).firstOrNull())
                }
            }
        }
    }

    fun updateLayouts(chatLayouts: List<ChatLayout>) {
        // The data store write runs on the IO dispatcher, so this returns before the write
        // completes.
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.updateChatLayout(chatLayouts)
        }
    }

}
