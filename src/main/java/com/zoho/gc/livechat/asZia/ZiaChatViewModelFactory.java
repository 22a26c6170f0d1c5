/*
 * Builds the ZiaChatPresenter view model from a fixed set of constructor arguments. The
 * constructor checks that every argument except the boolean is non-null and stores them. create
 * then hands each stored value to a new ZiaChatPresenter in the same order. A requested class that
 * ZiaChatPresenter cannot be assigned to is rejected, so this factory serves only that one view
 * model.
 */
package com.zoho.gc.livechat.asZia;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.chat.database.ZDChatInterface;
import com.zoho.gc.livechat.asZia.network.ZiaRemoteDataHandler;
import com.zoho.gc.livechat.asZia.network.ZiaRemoteDataSource;
import com.zoho.gc.livechat.database.SessionRepositoryImpl;

public final class ZiaChatViewModelFactory implements ViewModelProvider.Factory {
    public final String chatId;
    public final boolean rememberSession;
    public final String orgId;
    public final SessionRepositoryImpl localDataSource;
    public final ZDChatInterface chatLocalDataSource;
    public final NewChatDataStoreInterface newChatDataStore;
    public final ZiaRemoteDataSource remoteDataHandler;

    /**
     * remoteDataHandler is accepted as the concrete ZiaRemoteDataHandler but is stored through the
     * ZiaRemoteDataSource interface type.
     */
    public ZiaChatViewModelFactory(String id, boolean remem, String integOrgId, SessionRepositoryImpl localDataSource, ZDChatInterface chatZDChatLocalDataSource, NewChatDataStoreInterface newChatDataStore, ZiaRemoteDataHandler remoteDataHandler) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(integOrgId, "integOrgId");
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        Intrinsics.checkNotNullParameter(chatZDChatLocalDataSource, "chatZDChatLocalDataSource");
        Intrinsics.checkNotNullParameter(newChatDataStore, "newChatDataStore");
        Intrinsics.checkNotNullParameter(remoteDataHandler, "remoteDataHandler");
        this.chatId = id;
        this.rememberSession = remem;
        this.orgId = integOrgId;
        this.localDataSource = localDataSource;
        this.chatLocalDataSource = chatZDChatLocalDataSource;
        this.newChatDataStore = newChatDataStore;
        this.remoteDataHandler = remoteDataHandler;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts ZiaChatPresenter itself or any supertype of it, such as
        // ViewModel, and in each case a ZiaChatPresenter is returned.
        if (modelClass.isAssignableFrom(ZiaChatPresenter.class)) {
            return new ZiaChatPresenter(this.chatId, this.rememberSession, this.orgId, this.localDataSource, this.chatLocalDataSource, this.newChatDataStore, this.remoteDataHandler);
        }
        // Any unrelated class ends here with IllegalArgumentException.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // Uses the interface's default implementation, which in androidx lifecycle forwards to the
        // single-argument create above, so the extras play no part.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
