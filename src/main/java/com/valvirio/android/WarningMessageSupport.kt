package com.valvirio.android

import android.content.Context
import com.valvirio.android.data.remote.service.WarningMessageService

/** The user's answers to the exchange's warnings (`user_wide_messages`). */
class WarningMessageRepository(context: Context, private val service: WarningMessageService) : BaseRepository(context) {
    /** Tells the exchange the user took note of the warning [action] (its title and message). */
    suspend fun save(action: WarningMessage.Action?): ApiResult<ApiMessage> = executeAPI {
        service.saveWarningMessage(linkedMapOf("title" to action?.title.orEmpty(), "message" to action?.message.orEmpty()))
    }
}

/**
 * The warning dialogs' model: the user's "don't show again" ([saveCheckedMessage]) and
 * acknowledgement ([acknowledge], whose reply comes in [responses]) go to the exchange.
 */
class WarningMessageViewModel(private val repository: WarningMessageRepository) : BaseApiViewModel() {
    /** Events for the dialog (none is sent yet). */
    val event = SingleEventLiveData<UiEvent>()
    val responses = SingleEventLiveData<ApiMessage>()

    fun saveCheckedMessage(content: WarningMessage.Action?) {
        executeAPI { repository.save(content) }.execute()
    }

    fun acknowledge(action: WarningMessage.Action?) {
        executeAPI { repository.save(action) }
            .onSuccess { _, data -> responses.value = data ?: ApiMessage() }
            .hasShowLoading()
            .execute()
    }
}
