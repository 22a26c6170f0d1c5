/*
 * Creates the MessagesUseCase from LiveChatDataHelper.apiClient, initializing that client first if
 * needed.
 */
package com.valvirio.android

object ChatRepoLazyInitializer : Function0<MessagesUseCase> {
    override fun invoke(): MessagesUseCase = MessagesUseCase(LiveChatDataHelper.apiClient)
}
