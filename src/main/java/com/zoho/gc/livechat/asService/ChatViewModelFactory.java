/*
 * Builds the LiveChatSession view model for the chat screen. It holds every constructor argument
 * the session needs and passes them through unchanged when a ViewModelProvider asks for an
 * instance. GCChatFragment creates a factory during store setup and hands it to a provider scoped
 * to the fragment. The provider only calls create when it has no LiveChatSession retained for that
 * scope.
 */
package com.zoho.gc.livechat.asService;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.chat.database.ZDChatInterface;
import com.zoho.gc.livechat.database.SessionRepository;

import kotlin.jvm.functions.Function1;

/**
 * A factory class responsible for creating instances of {@link LiveChatSession}.
 */
public final class ChatViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Holds either the bot id or the flow id, as chosen by the fragment; integrationFlag carries
     * that same bot-or-flow choice.
     */
    private final String id;
    private final boolean integrationFlag;
    private final String integOrgId;
    private final String domain;
    private final SessionRepository localDataSource;
    private final ZDChatInterface chatZDChatLocalDataSource;
    private final NewChatDataStoreInterface newChatDataStore;
    /**
     * Stored as a plain one-argument function. RemoteDataFactory, which is passed in here, maps a
     * server URL string to a remote chat repository.
     */
    private final Function1 remoteDataProvider;

    public ChatViewModelFactory(String id, boolean integrationFlag, String integOrgId, String domain,
            SessionRepository localDataSource, ZDChatInterface chatZDChatLocalDataSource,
            NewChatDataStoreInterface newChatDataStore, RemoteDataFactory remoteDataProvider) {
        this.id = id;
        this.integrationFlag = integrationFlag;
        this.integOrgId = integOrgId;
        this.domain = domain;
        this.localDataSource = localDataSource;
        this.chatZDChatLocalDataSource = chatZDChatLocalDataSource;
        this.newChatDataStore = newChatDataStore;
        this.remoteDataProvider = remoteDataProvider;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // isAssignableFrom accepts LiveChatSession itself or any supertype such as ViewModel, so a
        // request for a subclass of LiveChatSession reaches the exception instead.
        if (modelClass.isAssignableFrom(LiveChatSession.class)) {
            return new LiveChatSession(
                    id,
                    integrationFlag,
                    integOrgId,
                    domain,
                    localDataSource,
                    chatZDChatLocalDataSource,
                    newChatDataStore,
                    remoteDataProvider);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    /**
     * The extras-aware overload defers to the interface default, which routes back to the
     * single-argument create above.
     */
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
