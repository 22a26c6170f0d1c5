/*
 * Builds AsapChatHandler view models. The constructor checks and stores the app id, org id, domain
 * and the session, chat-store and network sources. create passes them to a new AsapChatHandler
 * together with the fixed org type ZOHO_DESK and the IO and Main coroutine dispatchers. Classes
 * that AsapChatHandler cannot be assigned to are rejected.
 */
package com.zoho.gc.livechat.asap;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.chat.database.ZDChatLocalDataStore;
import com.zoho.gc.livechat.asap.network.AsapChatNetwork;
import com.zoho.gc.livechat.asap.network.ChatNetworkApi;
import com.zoho.gc.livechat.database.SessionRepository;

public final class ChatViewModelFactory implements ViewModelProvider.Factory {
    public final String appId;
    public final ZDChatLocalDataStore chatLocalDataSource;
    public final String domain;
    public final SessionRepository localDataSource;
    public final NewChatDataStoreInterface newChatDataStore;
    public final String orgId;
    public final String orgType;
    public final ChatNetworkApi remoteDataHandler;

    /**
     * asapChatNetwork is accepted as an AsapChatNetwork but is stored through the ChatNetworkApi
     * type.
     */
    public ChatViewModelFactory(String appId, String integOrgId, String domain, SessionRepository sessionRepository, ZDChatLocalDataStore zDChatLocalDataStore, NewChatDataStoreInterface newChatDataStoreInterface, AsapChatNetwork asapChatNetwork) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(integOrgId, "integOrgId");
        Intrinsics.checkNotNullParameter("ZOHO_DESK", "integOrgType");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(sessionRepository, "localDataSource");
        Intrinsics.checkNotNullParameter(zDChatLocalDataStore, "chatZDChatLocalDataSource");
        Intrinsics.checkNotNullParameter(newChatDataStoreInterface, "newChatDataStore");
        Intrinsics.checkNotNullParameter(asapChatNetwork, "remoteDataHandler");
        this.appId = appId;
        this.orgId = integOrgId;
        // The org type is not a parameter, so every handler built here is for ZOHO_DESK.
        this.orgType = "ZOHO_DESK";
        this.domain = domain;
        this.localDataSource = sessionRepository;
        this.chatLocalDataSource = zDChatLocalDataStore;
        this.newChatDataStore = newChatDataStoreInterface;
        this.remoteDataHandler = asapChatNetwork;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts supertypes such as ViewModel; each accepted request gets a
        // new AsapChatHandler.
        if (modelClass.isAssignableFrom(AsapChatHandler.class)) {
            // Dispatchers.IO is meant for blocking disk or network work and Dispatchers.Main runs
            // on the Android main thread; the handler receives both at construction.
            return new AsapChatHandler(this.appId, this.orgId, this.orgType, this.domain, this.localDataSource, this.chatLocalDataSource, this.newChatDataStore, this.remoteDataHandler, Dispatchers.getIO(), Dispatchers.getMain());
        }
        // Any other class ends with IllegalArgumentException.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // Uses the default implementation, which in androidx lifecycle forwards to the
        // single-argument create, so the extras play no part.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
