/*
 * Builds view models that share one chat data store: a request for the carousel or map view model
 * gets a new instance wired to the store given at construction, and any other class is refused
 * with IllegalArgumentException.
 */
package com.zoho.desk.conversation.chat.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.carousel.CarouselViewModel;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.map.MapViewModel;

public final class ChatViewModelFactory implements ViewModelProvider.Factory {

  public final NewChatDataStoreInterface chatDataStore;

  public ChatViewModelFactory(NewChatDataStoreInterface newChatDataStore) {
    Intrinsics.checkNotNullParameter(newChatDataStore, "newChatDataStore");
    this.chatDataStore = newChatDataStore;
  }

  @Override
  public final ViewModel create(Class modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // The test asks whether the requested class is a supertype of the candidate, so a request for
    // ViewModel itself matches here first and yields a CarouselViewModel.
    if (modelClass.isAssignableFrom(CarouselViewModel.class)) {
      return new CarouselViewModel(chatDataStore);
    }
    if (modelClass.isAssignableFrom(MapViewModel.class)) {
      return new MapViewModel(chatDataStore);
    }
    throw new IllegalArgumentException("Unknown ViewModel class");
  }

  @Override
  public ViewModel create(Class modelClass, CreationExtras extras) {
    return ViewModelProvider.Factory.super.create(modelClass, extras);
  }
}
