/*
 * Supplies the chat search view model, giving it the data store passed at construction; any class
 * that the search model cannot be assigned to is refused with IllegalArgumentException.
 */
package com.zoho.desk.conversation.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;

public final class DetailViewModelFactory implements ViewModelProvider.Factory {
    public final NewChatDataStoreInterface chatDataStore;

    public DetailViewModelFactory(NewChatDataStoreInterface newChatDataStore) {
        Intrinsics.checkNotNullParameter(newChatDataStore, "newChatDataStore");
        chatDataStore = newChatDataStore;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // The requested class need only be a supertype, so asking for ViewModel itself also
        // returns a ChatSearchViewModel.
        if (modelClass.isAssignableFrom(ChatSearchViewModel.class)) {
            return new ChatSearchViewModel(chatDataStore);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
