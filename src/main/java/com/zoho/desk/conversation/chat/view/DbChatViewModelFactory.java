/*
 * Builds the chat and carousel view models from a database, session id, bot id and data store, all
 * kept in public fields. The four-argument constructor fills every field, but the one-argument
 * constructor sets only the store, so the database, session id and bot id must be assigned before
 * a ChatViewModel is requested.
 */
package com.zoho.desk.conversation.chat.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.carousel.CarouselViewModel;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.chat.database.ZDChatDao;
import com.zoho.desk.conversation.chat.database.ZDChatDb;

public final class DbChatViewModelFactory implements ViewModelProvider.Factory {

  /**
   * Null after the one-argument constructor, and read only when a ChatViewModel is built.
   */
  public ZDChatDb chatDb;
  public String sessionId;
  public String botId;

  public NewChatDataStoreInterface chatDataStore;

  public DbChatViewModelFactory(NewChatDataStoreInterface newChatDataStore) {
    Intrinsics.checkNotNullParameter(newChatDataStore, "newChatDataStore");
    this.chatDataStore = newChatDataStore;
  }

  @Override
  public final ViewModel create(Class modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    // This is a supertype test, so a request for ViewModel itself lands in this branch and branch
    // order decides which model is built.
    if (modelClass.isAssignableFrom(ChatViewModel.class)) {
      ZDChatDb db = this.chatDb;
      // Each checkNotNull throws when its field was never set, for example after the one-argument
      // constructor with chatDb still null.
      Intrinsics.checkNotNull(db);
      ZDChatDao dao = db.chatDao();
      String sessionId = this.sessionId;
      Intrinsics.checkNotNull(sessionId);
      String botId = this.botId;
      Intrinsics.checkNotNull(botId);
      NewChatDataStoreInterface dataStore = this.chatDataStore;
      Intrinsics.checkNotNull(dataStore);
      return new ChatViewModel(dao, sessionId, botId, dataStore);
    } else if (modelClass.isAssignableFrom(CarouselViewModel.class)) {
      // The carousel needs only the store, so this branch works after either constructor.
      NewChatDataStoreInterface dataStore = this.chatDataStore;
      Intrinsics.checkNotNull(dataStore);
      return new CarouselViewModel(dataStore);
    } else {
      throw new IllegalArgumentException("Unknown ViewModel class");
    }
  }

  public DbChatViewModelFactory(
      ZDChatDb chatDb,
      String sessionId,
      String botId,
      NewChatDataStoreInterface newChatDataStore) {
    Intrinsics.checkNotNullParameter(chatDb, "db");
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    Intrinsics.checkNotNullParameter(botId, "botId");
    Intrinsics.checkNotNullParameter(newChatDataStore, "newChatDataStore");
    this.chatDb = chatDb;
    this.sessionId = sessionId;
    this.botId = botId;
    this.chatDataStore = newChatDataStore;
  }

  @Override
  public ViewModel create(Class modelClass, CreationExtras extras) {
    return ViewModelProvider.Factory.super.create(modelClass, extras);
  }
}
