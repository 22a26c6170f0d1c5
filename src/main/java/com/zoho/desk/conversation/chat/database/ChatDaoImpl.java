/*
 * Reads and writes chat messages in a Room database across four tables. newchats holds message
 * rows, chatLayout links a messageId to layout ids with a value and a selection flag, newlayout
 * holds layout rows, and actor holds senders. Writes go through adapters and shared statements
 * built once in the constructor, and each write call runs in its own transaction. Reads first
 * select newchats rows, then fill relation maps in bulk through loadChatLayouts, loadLayouts and
 * loadActors, and finally assemble one Message per row. getLastMessage and getMessage return a
 * Flow that re-runs its query whenever any of the four tables changes.
 */
package com.zoho.desk.conversation.chat.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import com.zoho.desk.conversation.pojo.Actor;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/* ChatDaoImpl is an implementation of ChatMessageDao that retrieves and stores data in the local SQLite database */
public final class ChatDaoImpl extends ChatMessageDao {
   /**
    * Every adapter and statement below is bound to this database, and every read, write and
    * transaction in this class goes through it.
    */
   public final RoomDatabase database;

   /**
    * Insert-or-replace adapter for newchats rows, used by insertChat and insertChats.
    */
   public final ChatInsertAdapter chatInsertAdapter;

   /**
    * Insert-or-replace adapter for actor rows, shared by upsertActor and upsertActors.
    */
   public final ActorInsertAdapter actorInsertAdapter;

   /**
    * Insert-or-replace adapter for chatLayout rows, used by upsertChatLayouts.
    */
   public final ChatLayoutInsertAdapter chatLayoutInsertAdapter;

   /**
    * Insert-or-replace adapter for newlayout rows, used by insertLayouts.
    */
   public final LayoutInsertAdapter layoutInsertAdapter;

   /**
    * Deletes the newchats row matched by a Chat's messageId, used by deleteChat.
    */
   public final ChatDeleteAdapter chatDeleteAdapter;

   /**
    * UPDATE OR IGNORE on newchats, matched by the Chat's own messageId, used by updateChat.
    */
   public final ChatUpdateIgnoreAdapter chatUpdateIgnoreAdapter;

   /**
    * UPDATE OR IGNORE on chatLayout, matched by both messageId and id, used by updateChatLayout.
    */
   public final ChatLayoutUpdateAdapter chatLayoutUpdateAdapter;

   /**
    * Shared statement with 13 placeholders that updateChatValues binds one by one.
    */
   public final UpdateChatStatement chatUpdateStatement;

   /**
    * Shared statement that deletes every newchats row of one appId, used by deleteApp.
    */
   public final DeleteChatsByAppIdStatement deleteChatsByAppStatement;

   /**
    * Builds each adapter and statement once against the same database, so every DAO call reuses
    * them instead of creating new ones.
    */
   public ChatDaoImpl(final RoomDatabase database) {
      this.database = database;
      this.chatInsertAdapter = new ChatInsertAdapter(database);
      this.actorInsertAdapter = new ActorInsertAdapter(database);
      this.chatLayoutInsertAdapter = new ChatLayoutInsertAdapter(database);
      this.layoutInsertAdapter = new LayoutInsertAdapter(database);
      this.chatDeleteAdapter = new ChatDeleteAdapter(database);
      this.chatUpdateIgnoreAdapter = new ChatUpdateIgnoreAdapter(database);
      this.chatLayoutUpdateAdapter = new ChatLayoutUpdateAdapter(database);
      this.chatUpdateStatement = new UpdateChatStatement(database);
      new UpdateChatLayoutStatement(database);
      this.deleteChatsByAppStatement = new DeleteChatsByAppIdStatement(database);
   }

   /**
    * Inserts or replaces one actor in its own transaction. assertNotSuspendingTransaction rejects
    * a call made while a coroutine transaction is open on this database. endTransaction in finally
    * commits only when setTransactionSuccessful was reached, so a throwing insert is rolled back.
    */
   @Override
   public void upsertActor(final Actor actor) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.actorInsertAdapter.insert(actor);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Deletes the newchats row whose messageId equals the chat's messageId; the other fields of
    * chat play no part. A null messageId matches no row. chatLayout, newlayout and actor rows
    * linked to that message stay in their tables.
    */
   @Override
   public void deleteChat(final Chat chat) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.chatDeleteAdapter.handle(chat);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Overwrites all twelve newchats columns of the row whose messageId equals whereMessageId.
    * Arguments bind to placeholders 1 to 13 in declaration order. A null argument writes NULL, so
    * a caller who wants to keep a column must pass its current value again.
    */
   @Override
   public void updateChatValues(final Long index, final String sessionId, final String messageId,
       final String createdTime, final String message, final String type,
       final String direction, final String status, final String typeObject, final String actorId,
       final String appId, final String meta, final String whereMessageId) {
      // Checked before the shared statement is acquired, so a call from inside a suspending
      // transaction fails before anything is bound.
      this.database.assertNotSuspendingTransaction();
      // acquire hands out the shared compiled statement, and the finally block must release it. If
      // it were never released, each later acquire would compile a fresh statement instead of
      // reusing this one.
      final SupportSQLiteStatement _stmt = this.chatUpdateStatement.acquire();
      int _argIndex = 1;
      // index is a Long: null is stored as NULL, and any other value is bound with bindLong.
      if (index == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindLong(_argIndex, index);
      }
      // Placeholders 2 to 12 follow the SET order of UpdateChatStatement: sessionId, messageId,
      // createdTime, message, type, direction, status, typeObject, actorId, appId, meta.
      _argIndex = 2;
      if (sessionId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, sessionId);
      }
      // Position 3 is the messageId written into the row, not the lookup key. For example,
      // messageId "m9" with whereMessageId "tmp1" renames the tmp1 row to m9, while equal values
      // leave the id unchanged.
      _argIndex = 3;
      if (messageId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, messageId);
      }
      _argIndex = 4;
      if (createdTime == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, createdTime);
      }
      _argIndex = 5;
      if (message == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, message);
      }
      _argIndex = 6;
      if (type == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, type);
      }
      _argIndex = 7;
      if (direction == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, direction);
      }
      _argIndex = 8;
      if (status == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, status);
      }
      _argIndex = 9;
      if (typeObject == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, typeObject);
      }
      _argIndex = 10;
      if (actorId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, actorId);
      }
      _argIndex = 11;
      if (appId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, appId);
      }
      _argIndex = 12;
      if (meta == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, meta);
      }
      _argIndex = 13;
      // Placeholder 13 is the WHERE value. A null here updates nothing, because messageId = NULL
      // is never true in SQL.
      if (whereMessageId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, whereMessageId);
      }
      // executeUpdateDelete returns the number of changed rows, which this method drops, so a call
      // that matches no row completes without any signal.
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Runs even when the update throws, returning the statement to the shared slot after the
         // transaction is closed.
         this.chatUpdateStatement.release(_stmt);
      }
   }

   /**
    * Removes every newchats row whose appId equals app_id, and a null app_id matches nothing. Only
    * newchats is touched, so chatLayout, newlayout and actor rows of those messages stay in place.
    */
   @Override
   public void deleteApp(final String app_id) {
      this.database.assertNotSuspendingTransaction();
      // Same acquire and release pairing as updateChatValues: the finally block hands the
      // statement back even if the delete throws.
      final SupportSQLiteStatement _stmt = this.deleteChatsByAppStatement.acquire();
      int _argIndex = 1;
      if (app_id == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, app_id);
      }
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteChatsByAppStatement.release(_stmt);
      }
   }

   /**
    * Writes the whole list in one transaction, so either every actor is stored or, if one insert
    * throws, none is. An empty list commits without writing anything.
    */
   @Override
   public void upsertActors(final ArrayList<Actor> actors) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.actorInsertAdapter.insert(actors);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Inserts or replaces chatLayout rows in one transaction, all or none. A row that clashes with
    * an existing key replaces it in full, including its isSelected flag.
    */
   @Override
   public void upsertChatLayouts(final List<ChatLayout> chatLayouts) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.chatLayoutInsertAdapter.insert(chatLayouts);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Returns the first newchats row whose messageId matches, with its chat layouts, layouts and
    * actor, or null when no row matches. It uses the same two-pass scheme as the list reads:
    * collect relation keys, fill the maps in bulk, then build the Message from the first row.
    */
   @Override
   public Message findMessage(final String messageId) {
      // messageId is passed as a bound parameter and never spliced into the SQL text.
      final String _sql = "SELECT * FROM newchats WHERE messageId = ?";
      // Takes a pooled query object sized for one argument; finally releases it once the cursor is
      // closed.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (messageId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, messageId);
      }
      // The check sits after binding and before the query, so nothing reaches the database from
      // inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      // The same cursor is walked twice, once for keys and once for the result, so it stays open
      // until finally.
      final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
      try {
         // getColumnIndexOrThrow fails at once if SELECT * no longer yields one of these columns,
         // instead of mapping the wrong column.
         final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
         final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
         final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
         final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
         final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfTypeObject = CursorUtil.getColumnIndexOrThrow(_cursor, "typeObject");
         final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
         final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
         // Relation maps keyed by messageId for both layout kinds and by actorId for the actor.
         // Gathering keys first lets each related table be queried once per batch of up to 999
         // keys rather than once per row.
         final ArrayMap<String, ArrayList<ChatLayout>> _collectionChatLayouts = new ArrayMap<String, ArrayList<ChatLayout>>();
         final ArrayMap<String, ArrayList<Layout>> _collectionLayouts = new ArrayMap<String, ArrayList<Layout>>();
         final ArrayMap<String, Actor> _collectionActor = new ArrayMap<String, Actor>();
         while (_cursor.moveToNext()) {
            // getString returns null for a NULL messageId, and ArrayMap accepts null as a key.
            final String _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
            // Creating a list only when none exists keeps rows that share a messageId pointed at a
            // single list, so the loader fills it once.
            if (_collectionChatLayouts.get(_tmpKey) == null) {
               _collectionChatLayouts.put(_tmpKey, new ArrayList<ChatLayout>());
            }
            // The layouts map uses the same messageId key, because loadLayouts reaches newlayout
            // through chatLayout.messageId.
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMessageId);
            if (_collectionLayouts.get(_tmpKey_1) == null) {
               _collectionLayouts.put(_tmpKey_1, new ArrayList<Layout>());
            }
            // Rows with the same actorId collapse into one key, so each actor is fetched once.
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfActorId);
            // Only the key is recorded here. loadActors later replaces null with the Actor it
            // finds, and ids with no actor row stay null.
            _collectionActor.put(_tmpKey_2, null);
         }
         // Puts the cursor back before its first row so a later pass starts from the top.
         _cursor.moveToPosition(-1);
         // The loaders fill the maps in place and must finish before assembly, which only reads
         // from the maps. Each loader issues its own query, so their order among themselves does
         // not matter.
         ChatDaoImpl.this.loadChatLayouts(_collectionChatLayouts);
         ChatDaoImpl.this.loadLayouts(_collectionLayouts);
         ChatDaoImpl.this.loadActors(_collectionActor);
         final Message _result;
         // Only the first row is turned into the result. If several rows share this messageId, the
         // rest were still used for keys but are not returned.
         if (_cursor.moveToFirst()) {
            final Chat _tmpChat;
            // When every column is NULL, the Message gets a null chat. A Message is still
            // returned, with empty layout lists and a null actor, since a NULL key matches nothing
            // in the loaders' IN queries.
            if (_cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfSessionId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTypeObject) && _cursor.isNull(_cursorIndexOfActorId) && _cursor.isNull(_cursorIndexOfAppId) && _cursor.isNull(_cursorIndexOfMeta)) {
               _tmpChat = null;
            } else {
               // Otherwise each column is copied into a new Chat, with every NULL becoming a null
               // field.
               _tmpChat = new Chat();
               final Long _tmpIndex;
               if (_cursor.isNull(_cursorIndexOfIndex)) {
                  _tmpIndex = null;
               } else {
                  // getLong would turn NULL into 0, so the isNull check is what keeps a missing
                  // index null.
                  _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
               }
               _tmpChat.setIndex(_tmpIndex);
               final String _tmpSessionId;
               if (_cursor.isNull(_cursorIndexOfSessionId)) {
                  _tmpSessionId = null;
               } else {
                  _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
               }
               _tmpChat.setSessionId(_tmpSessionId);
               final String _tmpMessageId;
               if (_cursor.isNull(_cursorIndexOfMessageId)) {
                  _tmpMessageId = null;
               } else {
                  _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
               }
               _tmpChat.setMessageId(_tmpMessageId);
               final String _tmpCreatedTime;
               if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                  _tmpCreatedTime = null;
               } else {
                  _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
               }
               _tmpChat.setCreatedTime(_tmpCreatedTime);
               final String _tmpMessage;
               if (_cursor.isNull(_cursorIndexOfMessage)) {
                  _tmpMessage = null;
               } else {
                  _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
               }
               _tmpChat.setMessage(_tmpMessage);
               final String _tmpType;
               if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
               } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
               }
               _tmpChat.setType(_tmpType);
               final String _tmpDirection;
               if (_cursor.isNull(_cursorIndexOfDirection)) {
                  _tmpDirection = null;
               } else {
                  _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
               }
               _tmpChat.setDirection(_tmpDirection);
               final String _tmpStatus;
               if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
               } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
               }
               _tmpChat.setStatus(_tmpStatus);
               final String _tmpTypeObject;
               if (_cursor.isNull(_cursorIndexOfTypeObject)) {
                  _tmpTypeObject = null;
               } else {
                  _tmpTypeObject = _cursor.getString(_cursorIndexOfTypeObject);
               }
               _tmpChat.setTypeObject(_tmpTypeObject);
               final String _tmpActorId;
               if (_cursor.isNull(_cursorIndexOfActorId)) {
                  _tmpActorId = null;
               } else {
                  _tmpActorId = _cursor.getString(_cursorIndexOfActorId);
               }
               _tmpChat.setActorId(_tmpActorId);
               final String _tmpAppId;
               if (_cursor.isNull(_cursorIndexOfAppId)) {
                  _tmpAppId = null;
               } else {
                  _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
               }
               _tmpChat.setAppId(_tmpAppId);
               final String _tmpMeta;
               if (_cursor.isNull(_cursorIndexOfMeta)) {
                  _tmpMeta = null;
               } else {
                  _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
               }
               _tmpChat.setMeta(_tmpMeta);
            }
            // Falls back to an empty list so a Message always carries non-null chat layouts.
            ArrayList<ChatLayout> _tmpChatLayoutsCollection = _collectionChatLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
            if (_tmpChatLayoutsCollection == null) {
               _tmpChatLayoutsCollection = new ArrayList<ChatLayout>();
            }
            // Layouts are looked up with the same messageId key as the chat layouts.
            ArrayList<Layout> _tmpLayoutsCollection = _collectionLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
            if (_tmpLayoutsCollection == null) {
               _tmpLayoutsCollection = new ArrayList<Layout>();
            }
            // Null when the actor table has no row with this actorId.
            final Actor _tmpActorCollection = _collectionActor.get(_cursor.getString(_cursorIndexOfActorId));
            _result = new Message();
            _result.setChat(_tmpChat);
            _result.setChatLayouts(_tmpChatLayoutsCollection);
            _result.setLayouts(_tmpLayoutsCollection);
            _result.setActor(_tmpActorCollection);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         // Closing the cursor and releasing the query happen whether or not building the Message
         // threw.
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Returns a Flow of at most two newest newchats rows for one sessionId and appId, each with its
    * relations; the first argument is bound to sessionId. Rows are ordered by createdTime, then
    * index, then messageId, all descending. For example, rows (createdTime 5, index 1), (5, 2) and
    * (4, 9) are emitted as (5, 2) then (5, 1).
    */
   @Override
   public Flow<List<Message>> getLastMessage(final String status, final String app_id) {
      final String _sql = "SELECT * FROM newchats WHERE sessionId=? AND appId=? ORDER BY  createdTime DESC,`index` DESC, messageId DESC  LIMIT 2 ";
      // The query is bound once here and reused by every re-run of the Flow, so it cannot be
      // released when a single run ends.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // status fills the sessionId placeholder and app_id fills appId. A null for either matches
      // no row.
      if (status == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, status);
      }
      _argIndex = 2;
      if (app_id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, app_id);
      }
      // createFlow runs the callable when the Flow is collected and again whenever chatLayout,
      // newlayout, actor or newchats changes, since any of them can alter the assembled messages.
      // The false argument means the read is not wrapped in a transaction.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"chatLayout",
              "newlayout",
              "actor",
              "newchats"}, new Callable<List<Message>>() {
         @Override
         public List<Message> call() throws Exception {
            // Each run opens a fresh cursor, closed in finally, while the bound query object
            // outlives it.
            final Cursor _cursor = DBUtil.query(ChatDaoImpl.this.database, _statement, true, null);
            try {
               // Column indexes are looked up again on every run because each run reads a new
               // cursor.
               final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
               final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
               final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
               final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
               final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfTypeObject = CursorUtil.getColumnIndexOrThrow(_cursor, "typeObject");
               final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
               final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
               final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
               final ArrayMap<String, ArrayList<ChatLayout>> _collectionChatLayouts = new ArrayMap<String, ArrayList<ChatLayout>>();
               final ArrayMap<String, ArrayList<Layout>> _collectionLayouts = new ArrayMap<String, ArrayList<Layout>>();
               final ArrayMap<String, Actor> _collectionActor = new ArrayMap<String, Actor>();
               // First pass: record relation keys only, so the three loaders can fetch every
               // related row with a few IN queries.
               while (_cursor.moveToNext()) {
                  final String _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
                  if (_collectionChatLayouts.get(_tmpKey) == null) {
                     _collectionChatLayouts.put(_tmpKey, new ArrayList<ChatLayout>());
                  }
                  final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMessageId);
                  if (_collectionLayouts.get(_tmpKey_1) == null) {
                     _collectionLayouts.put(_tmpKey_1, new ArrayList<Layout>());
                  }
                  final String _tmpKey_2 = _cursor.getString(_cursorIndexOfActorId);
                  _collectionActor.put(_tmpKey_2, null);
               }
               // The rewind is required here. The second pass advances with moveToNext, which
               // would otherwise find the cursor already past the last row and return an empty
               // list.
               _cursor.moveToPosition(-1);
               // Relations are reloaded on every run, so an edit to an actor or layout row shows
               // in the next emitted list.
               ChatDaoImpl.this.loadChatLayouts(_collectionChatLayouts);
               ChatDaoImpl.this.loadLayouts(_collectionLayouts);
               ChatDaoImpl.this.loadActors(_collectionActor);
               // Sized to the row count, which LIMIT 2 caps at two.
               final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
               // Second pass: one Message per row, in the query's descending order.
               while (_cursor.moveToNext()) {
                  final Message _item;
                  final Chat _tmpChat;
                  // An all-NULL row yields a Message with a null chat rather than being skipped.
                  if (_cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfSessionId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTypeObject) && _cursor.isNull(_cursorIndexOfActorId) && _cursor.isNull(_cursorIndexOfAppId) && _cursor.isNull(_cursorIndexOfMeta)) {
                     _tmpChat = null;
                  } else {
                     _tmpChat = new Chat();
                     final Long _tmpIndex;
                     if (_cursor.isNull(_cursorIndexOfIndex)) {
                        _tmpIndex = null;
                     } else {
                        // The isNull check keeps a missing index null instead of the 0 that
                        // getLong would return.
                        _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
                     }
                     _tmpChat.setIndex(_tmpIndex);
                     final String _tmpSessionId;
                     if (_cursor.isNull(_cursorIndexOfSessionId)) {
                        _tmpSessionId = null;
                     } else {
                        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                     }
                     _tmpChat.setSessionId(_tmpSessionId);
                     final String _tmpMessageId;
                     if (_cursor.isNull(_cursorIndexOfMessageId)) {
                        _tmpMessageId = null;
                     } else {
                        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                     }
                     _tmpChat.setMessageId(_tmpMessageId);
                     final String _tmpCreatedTime;
                     if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                        _tmpCreatedTime = null;
                     } else {
                        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                     }
                     _tmpChat.setCreatedTime(_tmpCreatedTime);
                     final String _tmpMessage;
                     if (_cursor.isNull(_cursorIndexOfMessage)) {
                        _tmpMessage = null;
                     } else {
                        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                     }
                     _tmpChat.setMessage(_tmpMessage);
                     final String _tmpType;
                     if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                     } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                     }
                     _tmpChat.setType(_tmpType);
                     final String _tmpDirection;
                     if (_cursor.isNull(_cursorIndexOfDirection)) {
                        _tmpDirection = null;
                     } else {
                        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
                     }
                     _tmpChat.setDirection(_tmpDirection);
                     final String _tmpStatus;
                     if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                     } else {
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                     }
                     _tmpChat.setStatus(_tmpStatus);
                     final String _tmpTypeObject;
                     if (_cursor.isNull(_cursorIndexOfTypeObject)) {
                        _tmpTypeObject = null;
                     } else {
                        _tmpTypeObject = _cursor.getString(_cursorIndexOfTypeObject);
                     }
                     _tmpChat.setTypeObject(_tmpTypeObject);
                     final String _tmpActorId;
                     if (_cursor.isNull(_cursorIndexOfActorId)) {
                        _tmpActorId = null;
                     } else {
                        _tmpActorId = _cursor.getString(_cursorIndexOfActorId);
                     }
                     _tmpChat.setActorId(_tmpActorId);
                     final String _tmpAppId;
                     if (_cursor.isNull(_cursorIndexOfAppId)) {
                        _tmpAppId = null;
                     } else {
                        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                     }
                     _tmpChat.setAppId(_tmpAppId);
                     final String _tmpMeta;
                     if (_cursor.isNull(_cursorIndexOfMeta)) {
                        _tmpMeta = null;
                     } else {
                        _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                     }
                     _tmpChat.setMeta(_tmpMeta);
                  }
                  // Falls back to an empty list so every emitted Message has non-null layout
                  // lists.
                  ArrayList<ChatLayout> _tmpChatLayoutsCollection = _collectionChatLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
                  if (_tmpChatLayoutsCollection == null) {
                     _tmpChatLayoutsCollection = new ArrayList<ChatLayout>();
                  }
                  ArrayList<Layout> _tmpLayoutsCollection = _collectionLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
                  if (_tmpLayoutsCollection == null) {
                     _tmpLayoutsCollection = new ArrayList<Layout>();
                  }
                  // Null when no actor row has this actorId, including when actorId itself is
                  // NULL.
                  final Actor _tmpActorCollection = _collectionActor.get(_cursor.getString(_cursorIndexOfActorId));
                  _item = new Message();
                  _item.setChat(_tmpChat);
                  _item.setChatLayouts(_tmpChatLayoutsCollection);
                  _item.setLayouts(_tmpLayoutsCollection);
                  _item.setActor(_tmpActorCollection);
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Frees the cursor even if mapping throws; the query object stays bound for the
               // next emission.
               _cursor.close();
            }
         }

         // Releases the pooled query only when the callable is garbage-collected, after which no
         // further run of the Flow can use it.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Inserts or replaces one newchats row in its own transaction. A row that clashes with an
    * existing key is replaced in full.
    */
   @Override
   public void insertChat(final Chat chat) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.chatInsertAdapter.insert(chat);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Writes the list in one transaction, so a failure part way through rolls back the rows already
    * inserted.
    */
   @Override
   public void insertChats(final List<Chat> chats) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.chatInsertAdapter.insert(chats);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Returns every newchats row for one sessionId and appId, each with its relations, or an empty
    * list when nothing matches; the first argument is bound to sessionId. Rows come oldest first
    * by createdTime, then index, then messageId. The read runs once on the calling thread, unlike
    * the Flow reads.
    */
   @Override
   public ArrayList<Message> getMessageList(final String status, final String app_id) {
      // Ascending order with the same three keys as getLastMessage, so the last element here is
      // the row getLastMessage would emit first.
      final String _sql = "SELECT * FROM newchats WHERE sessionId=? AND appId=? ORDER BY  createdTime , `index`,messageId";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (status == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, status);
      }
      _argIndex = 2;
      if (app_id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, app_id);
      }
      // Checked before the query so the read does not run inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      // The cursor stays open across both passes and is closed in finally together with the query
      // release.
      final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
      try {
         final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
         final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
         final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
         final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
         final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfTypeObject = CursorUtil.getColumnIndexOrThrow(_cursor, "typeObject");
         final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
         final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
         // One map per relation; each collects its keys during the first pass below.
         final ArrayMap<String, ArrayList<ChatLayout>> _collectionChatLayouts = new ArrayMap<String, ArrayList<ChatLayout>>();
         final ArrayMap<String, ArrayList<Layout>> _collectionLayouts = new ArrayMap<String, ArrayList<Layout>>();
         final ArrayMap<String, Actor> _collectionActor = new ArrayMap<String, Actor>();
         // First pass: collect messageId and actorId keys without building any objects.
         while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
            if (_collectionChatLayouts.get(_tmpKey) == null) {
               _collectionChatLayouts.put(_tmpKey, new ArrayList<ChatLayout>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMessageId);
            if (_collectionLayouts.get(_tmpKey_1) == null) {
               _collectionLayouts.put(_tmpKey_1, new ArrayList<Layout>());
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfActorId);
            _collectionActor.put(_tmpKey_2, null);
         }
         // Rewind so the assembly loop, which advances with moveToNext, starts again at the first
         // row.
         _cursor.moveToPosition(-1);
         ChatDaoImpl.this.loadChatLayouts(_collectionChatLayouts);
         ChatDaoImpl.this.loadLayouts(_collectionLayouts);
         ChatDaoImpl.this.loadActors(_collectionActor);
         // Pre-sized to the row count, so the list holds exactly one Message per selected row.
         final ArrayList<Message> _result = new ArrayList<Message>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final Message _item;
            final Chat _tmpChat;
            // An all-NULL row still yields a Message, with a null chat.
            if (_cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfSessionId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTypeObject) && _cursor.isNull(_cursorIndexOfActorId) && _cursor.isNull(_cursorIndexOfAppId) && _cursor.isNull(_cursorIndexOfMeta)) {
               _tmpChat = null;
            } else {
               _tmpChat = new Chat();
               final Long _tmpIndex;
               if (_cursor.isNull(_cursorIndexOfIndex)) {
                  _tmpIndex = null;
               } else {
                  // The isNull check keeps a missing index null rather than 0.
                  _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
               }
               _tmpChat.setIndex(_tmpIndex);
               final String _tmpSessionId;
               if (_cursor.isNull(_cursorIndexOfSessionId)) {
                  _tmpSessionId = null;
               } else {
                  _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
               }
               _tmpChat.setSessionId(_tmpSessionId);
               final String _tmpMessageId;
               if (_cursor.isNull(_cursorIndexOfMessageId)) {
                  _tmpMessageId = null;
               } else {
                  _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
               }
               _tmpChat.setMessageId(_tmpMessageId);
               final String _tmpCreatedTime;
               if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                  _tmpCreatedTime = null;
               } else {
                  _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
               }
               _tmpChat.setCreatedTime(_tmpCreatedTime);
               final String _tmpMessage;
               if (_cursor.isNull(_cursorIndexOfMessage)) {
                  _tmpMessage = null;
               } else {
                  _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
               }
               _tmpChat.setMessage(_tmpMessage);
               final String _tmpType;
               if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
               } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
               }
               _tmpChat.setType(_tmpType);
               final String _tmpDirection;
               if (_cursor.isNull(_cursorIndexOfDirection)) {
                  _tmpDirection = null;
               } else {
                  _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
               }
               _tmpChat.setDirection(_tmpDirection);
               final String _tmpStatus;
               if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
               } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
               }
               _tmpChat.setStatus(_tmpStatus);
               final String _tmpTypeObject;
               if (_cursor.isNull(_cursorIndexOfTypeObject)) {
                  _tmpTypeObject = null;
               } else {
                  _tmpTypeObject = _cursor.getString(_cursorIndexOfTypeObject);
               }
               _tmpChat.setTypeObject(_tmpTypeObject);
               final String _tmpActorId;
               if (_cursor.isNull(_cursorIndexOfActorId)) {
                  _tmpActorId = null;
               } else {
                  _tmpActorId = _cursor.getString(_cursorIndexOfActorId);
               }
               _tmpChat.setActorId(_tmpActorId);
               final String _tmpAppId;
               if (_cursor.isNull(_cursorIndexOfAppId)) {
                  _tmpAppId = null;
               } else {
                  _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
               }
               _tmpChat.setAppId(_tmpAppId);
               final String _tmpMeta;
               if (_cursor.isNull(_cursorIndexOfMeta)) {
                  _tmpMeta = null;
               } else {
                  _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
               }
               _tmpChat.setMeta(_tmpMeta);
            }
            // The map already holds a list for every messageId seen in the first pass; the
            // fallback only guarantees a non-null value.
            ArrayList<ChatLayout> _tmpChatLayoutsCollection = _collectionChatLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
            if (_tmpChatLayoutsCollection == null) {
               _tmpChatLayoutsCollection = new ArrayList<ChatLayout>();
            }
            ArrayList<Layout> _tmpLayoutsCollection = _collectionLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
            if (_tmpLayoutsCollection == null) {
               _tmpLayoutsCollection = new ArrayList<Layout>();
            }
            // Null for an actorId with no matching actor row.
            final Actor _tmpActorCollection = _collectionActor.get(_cursor.getString(_cursorIndexOfActorId));
            _item = new Message();
            _item.setChat(_tmpChat);
            _item.setChatLayouts(_tmpChatLayoutsCollection);
            _item.setLayouts(_tmpLayoutsCollection);
            _item.setActor(_tmpActorCollection);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Runs even if assembly throws, so neither the cursor nor the pooled query is left open.
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Returns a Flow of the newchats rows whose messageId matches, each with its relations: one
    * Message per matching row, and an empty list when none matches. Like getLastMessage, it
    * re-emits whenever any of the four tables changes.
    */
   @Override
   public Flow<List<Message>> getMessage(final String messageId) {
      // Unfiltered by session or app, so only messageId selects the rows.
      final String _sql = "SELECT * FROM newchats WHERE  messageId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (messageId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, messageId);
      }
      // All four tables are watched because a change to an actor or layout alters the Message even
      // when the newchats row itself is untouched.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"chatLayout",
              "newlayout",
              "actor",
              "newchats"}, new Callable<List<Message>>() {
         @Override
         public List<Message> call() throws Exception {
            // A fresh cursor per emission; the bound query object is reused across emissions.
            final Cursor _cursor = DBUtil.query(ChatDaoImpl.this.database, _statement, true, null);
            try {
               final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
               final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
               final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
               final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
               final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
               final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
               final int _cursorIndexOfTypeObject = CursorUtil.getColumnIndexOrThrow(_cursor, "typeObject");
               final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
               final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
               final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
               final ArrayMap<String, ArrayList<ChatLayout>> _collectionChatLayouts = new ArrayMap<String, ArrayList<ChatLayout>>();
               final ArrayMap<String, ArrayList<Layout>> _collectionLayouts = new ArrayMap<String, ArrayList<Layout>>();
               final ArrayMap<String, Actor> _collectionActor = new ArrayMap<String, Actor>();
               // First pass over the rows to gather relation keys.
               while (_cursor.moveToNext()) {
                  final String _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
                  if (_collectionChatLayouts.get(_tmpKey) == null) {
                     _collectionChatLayouts.put(_tmpKey, new ArrayList<ChatLayout>());
                  }
                  final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMessageId);
                  if (_collectionLayouts.get(_tmpKey_1) == null) {
                     _collectionLayouts.put(_tmpKey_1, new ArrayList<Layout>());
                  }
                  final String _tmpKey_2 = _cursor.getString(_cursorIndexOfActorId);
                  _collectionActor.put(_tmpKey_2, null);
               }
               // Required rewind: the assembly loop below uses moveToNext.
               _cursor.moveToPosition(-1);
               ChatDaoImpl.this.loadChatLayouts(_collectionChatLayouts);
               ChatDaoImpl.this.loadLayouts(_collectionLayouts);
               ChatDaoImpl.this.loadActors(_collectionActor);
               // One Message per row; an empty list when nothing matches, never null.
               final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final Message _item;
                  final Chat _tmpChat;
                  // A row with every column NULL gives a Message with a null chat.
                  if (_cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfSessionId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTypeObject) && _cursor.isNull(_cursorIndexOfActorId) && _cursor.isNull(_cursorIndexOfAppId) && _cursor.isNull(_cursorIndexOfMeta)) {
                     _tmpChat = null;
                  } else {
                     _tmpChat = new Chat();
                     final Long _tmpIndex;
                     if (_cursor.isNull(_cursorIndexOfIndex)) {
                        _tmpIndex = null;
                     } else {
                        _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
                     }
                     _tmpChat.setIndex(_tmpIndex);
                     final String _tmpSessionId;
                     if (_cursor.isNull(_cursorIndexOfSessionId)) {
                        _tmpSessionId = null;
                     } else {
                        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                     }
                     _tmpChat.setSessionId(_tmpSessionId);
                     final String _tmpMessageId;
                     if (_cursor.isNull(_cursorIndexOfMessageId)) {
                        _tmpMessageId = null;
                     } else {
                        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                     }
                     _tmpChat.setMessageId(_tmpMessageId);
                     final String _tmpCreatedTime;
                     if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                        _tmpCreatedTime = null;
                     } else {
                        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                     }
                     _tmpChat.setCreatedTime(_tmpCreatedTime);
                     final String _tmpMessage;
                     if (_cursor.isNull(_cursorIndexOfMessage)) {
                        _tmpMessage = null;
                     } else {
                        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                     }
                     _tmpChat.setMessage(_tmpMessage);
                     final String _tmpType;
                     if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                     } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                     }
                     _tmpChat.setType(_tmpType);
                     final String _tmpDirection;
                     if (_cursor.isNull(_cursorIndexOfDirection)) {
                        _tmpDirection = null;
                     } else {
                        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
                     }
                     _tmpChat.setDirection(_tmpDirection);
                     final String _tmpStatus;
                     if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                     } else {
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                     }
                     _tmpChat.setStatus(_tmpStatus);
                     final String _tmpTypeObject;
                     if (_cursor.isNull(_cursorIndexOfTypeObject)) {
                        _tmpTypeObject = null;
                     } else {
                        _tmpTypeObject = _cursor.getString(_cursorIndexOfTypeObject);
                     }
                     _tmpChat.setTypeObject(_tmpTypeObject);
                     final String _tmpActorId;
                     if (_cursor.isNull(_cursorIndexOfActorId)) {
                        _tmpActorId = null;
                     } else {
                        _tmpActorId = _cursor.getString(_cursorIndexOfActorId);
                     }
                     _tmpChat.setActorId(_tmpActorId);
                     final String _tmpAppId;
                     if (_cursor.isNull(_cursorIndexOfAppId)) {
                        _tmpAppId = null;
                     } else {
                        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                     }
                     _tmpChat.setAppId(_tmpAppId);
                     final String _tmpMeta;
                     if (_cursor.isNull(_cursorIndexOfMeta)) {
                        _tmpMeta = null;
                     } else {
                        _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
                     }
                     _tmpChat.setMeta(_tmpMeta);
                  }
                  ArrayList<ChatLayout> _tmpChatLayoutsCollection = _collectionChatLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
                  if (_tmpChatLayoutsCollection == null) {
                     _tmpChatLayoutsCollection = new ArrayList<ChatLayout>();
                  }
                  ArrayList<Layout> _tmpLayoutsCollection = _collectionLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
                  if (_tmpLayoutsCollection == null) {
                     _tmpLayoutsCollection = new ArrayList<Layout>();
                  }
                  // Null when no actor row has this actorId.
                  final Actor _tmpActorCollection = _collectionActor.get(_cursor.getString(_cursorIndexOfActorId));
                  _item = new Message();
                  _item.setChat(_tmpChat);
                  _item.setChatLayouts(_tmpChatLayoutsCollection);
                  _item.setLayouts(_tmpLayoutsCollection);
                  _item.setActor(_tmpActorCollection);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }

         @Override
         public void finalize() {
            // Releases the shared query once the callable is collected, since every emission reads
            // through it.
            _statement.release();
         }
      });
   }

   /**
    * Rewrites the newchats row matched by the chat's messageId with every field of chat, null
    * fields included. OR IGNORE skips an update that would break a uniqueness constraint without
    * raising an error. A chat whose messageId matches no row changes nothing.
    */
   @Override
   public void updateChat(final Chat chat) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.chatUpdateIgnoreAdapter.handle(chat);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Inserts or replaces newlayout rows in one transaction, all or none.
    */
   @Override
   public void insertLayouts(final List<Layout> layouts) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.layoutInsertAdapter.insert(layouts);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Binds, but does not run, the ascending query that getMessageList also uses; the first
    * argument is bound to sessionId. It hands the bound query to a MessageRelationReader together
    * with this DAO, the database and the four tables involved. No query runs in this method.
    */
   @Override
   public MessageRelationReader getMessages(final String status, final String app_id) {
      final String _sql = "SELECT * FROM newchats WHERE sessionId=? AND appId=? ORDER BY  createdTime ,`index`, messageId ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (status == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, status);
      }
      _argIndex = 2;
      if (app_id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, app_id);
      }
      // The table names given here are the same four that the Flow reads watch.
      return new MessageRelationReader(ChatDaoImpl.this, _statement, this.database, "chatLayout",
          "newlayout", "actor", "newchats");
   }

   /**
    * Runs the inherited upsertMessages between beginTransaction and endTransaction. Anything it
    * writes through this database is therefore committed only if it returns normally, and rolled
    * back if it throws.
    */
   @Override
   public void upsertMessages(final List<Message> messages) {
      this.database.beginTransaction();
      try {
         super.upsertMessages(messages);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Applies every ChatLayout in one transaction. handleMultiple runs the UPDATE OR IGNORE once
    * per item, matching each on both messageId and id, and an item with no matching row changes
    * nothing.
    */
   @Override
   public void updateChatLayout(final List<ChatLayout> messages) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.chatLayoutUpdateAdapter.handleMultiple(messages);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Wraps the inherited single-message upsert the same way upsertMessages wraps the list version.
    */
   @Override
   public void upsertMessage(final Message message) {
      this.database.beginTransaction();
      try {
         super.upsertMessage(message);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Returns at most one Message: the newest newchats row for one sessionId and appId, under the
    * same descending order as getLastMessage but read once rather than as a Flow. The result is an
    * empty list when no row matches.
    */
   @Override
   public ArrayList<Message> fetchLastMessage(final String status, final String app_id) {
      // LIMIT 1 with descending keys picks the row with the greatest createdTime, breaking ties by
      // the greatest index and then messageId.
      final String _sql = "SELECT * FROM newchats WHERE sessionId=? AND appId=? ORDER BY  createdTime DESC,`index` DESC, messageId DESC  LIMIT 1 ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (status == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, status);
      }
      _argIndex = 2;
      if (app_id == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, app_id);
      }
      this.database.assertNotSuspendingTransaction();
      // The cursor is closed and the pooled query released in finally, after both passes.
      final Cursor _cursor = DBUtil.query(this.database, _statement, true, null);
      try {
         final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
         final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
         final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
         final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
         final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfTypeObject = CursorUtil.getColumnIndexOrThrow(_cursor, "typeObject");
         final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
         final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
         final ArrayMap<String, ArrayList<ChatLayout>> _collectionChatLayouts = new ArrayMap<String, ArrayList<ChatLayout>>();
         final ArrayMap<String, ArrayList<Layout>> _collectionLayouts = new ArrayMap<String, ArrayList<Layout>>();
         final ArrayMap<String, Actor> _collectionActor = new ArrayMap<String, Actor>();
         // The first pass sees at most one row, so each map gets at most one key.
         while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
            if (_collectionChatLayouts.get(_tmpKey) == null) {
               _collectionChatLayouts.put(_tmpKey, new ArrayList<ChatLayout>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfMessageId);
            if (_collectionLayouts.get(_tmpKey_1) == null) {
               _collectionLayouts.put(_tmpKey_1, new ArrayList<Layout>());
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfActorId);
            _collectionActor.put(_tmpKey_2, null);
         }
         // Rewind so the assembly loop starts at the single row again.
         _cursor.moveToPosition(-1);
         ChatDaoImpl.this.loadChatLayouts(_collectionChatLayouts);
         ChatDaoImpl.this.loadLayouts(_collectionLayouts);
         ChatDaoImpl.this.loadActors(_collectionActor);
         // Capacity is 0 or 1, given LIMIT 1.
         final ArrayList<Message> _result = new ArrayList<Message>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final Message _item;
            final Chat _tmpChat;
            // An all-NULL row still produces a Message with a null chat.
            if (_cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfSessionId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDirection) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfTypeObject) && _cursor.isNull(_cursorIndexOfActorId) && _cursor.isNull(_cursorIndexOfAppId) && _cursor.isNull(_cursorIndexOfMeta)) {
               _tmpChat = null;
            } else {
               _tmpChat = new Chat();
               final Long _tmpIndex;
               if (_cursor.isNull(_cursorIndexOfIndex)) {
                  _tmpIndex = null;
               } else {
                  _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
               }
               _tmpChat.setIndex(_tmpIndex);
               final String _tmpSessionId;
               if (_cursor.isNull(_cursorIndexOfSessionId)) {
                  _tmpSessionId = null;
               } else {
                  _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
               }
               _tmpChat.setSessionId(_tmpSessionId);
               final String _tmpMessageId;
               if (_cursor.isNull(_cursorIndexOfMessageId)) {
                  _tmpMessageId = null;
               } else {
                  _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
               }
               _tmpChat.setMessageId(_tmpMessageId);
               final String _tmpCreatedTime;
               if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                  _tmpCreatedTime = null;
               } else {
                  _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
               }
               _tmpChat.setCreatedTime(_tmpCreatedTime);
               final String _tmpMessage;
               if (_cursor.isNull(_cursorIndexOfMessage)) {
                  _tmpMessage = null;
               } else {
                  _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
               }
               _tmpChat.setMessage(_tmpMessage);
               final String _tmpType;
               if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
               } else {
                  _tmpType = _cursor.getString(_cursorIndexOfType);
               }
               _tmpChat.setType(_tmpType);
               final String _tmpDirection;
               if (_cursor.isNull(_cursorIndexOfDirection)) {
                  _tmpDirection = null;
               } else {
                  _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
               }
               _tmpChat.setDirection(_tmpDirection);
               final String _tmpStatus;
               if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
               } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
               }
               _tmpChat.setStatus(_tmpStatus);
               final String _tmpTypeObject;
               if (_cursor.isNull(_cursorIndexOfTypeObject)) {
                  _tmpTypeObject = null;
               } else {
                  _tmpTypeObject = _cursor.getString(_cursorIndexOfTypeObject);
               }
               _tmpChat.setTypeObject(_tmpTypeObject);
               final String _tmpActorId;
               if (_cursor.isNull(_cursorIndexOfActorId)) {
                  _tmpActorId = null;
               } else {
                  _tmpActorId = _cursor.getString(_cursorIndexOfActorId);
               }
               _tmpChat.setActorId(_tmpActorId);
               final String _tmpAppId;
               if (_cursor.isNull(_cursorIndexOfAppId)) {
                  _tmpAppId = null;
               } else {
                  _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
               }
               _tmpChat.setAppId(_tmpAppId);
               final String _tmpMeta;
               if (_cursor.isNull(_cursorIndexOfMeta)) {
                  _tmpMeta = null;
               } else {
                  _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
               }
               _tmpChat.setMeta(_tmpMeta);
            }
            ArrayList<ChatLayout> _tmpChatLayoutsCollection = _collectionChatLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
            if (_tmpChatLayoutsCollection == null) {
               _tmpChatLayoutsCollection = new ArrayList<ChatLayout>();
            }
            ArrayList<Layout> _tmpLayoutsCollection = _collectionLayouts.get(_cursor.getString(_cursorIndexOfMessageId));
            if (_tmpLayoutsCollection == null) {
               _tmpLayoutsCollection = new ArrayList<Layout>();
            }
            // Null when no actor row has this actorId.
            final Actor _tmpActorCollection = _collectionActor.get(_cursor.getString(_cursorIndexOfActorId));
            _item = new Message();
            _item.setChat(_tmpChat);
            _item.setChatLayouts(_tmpChatLayoutsCollection);
            _item.setLayouts(_tmpLayoutsCollection);
            _item.setActor(_tmpActorCollection);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Runs even if assembly throws, so the cursor and the pooled query are never left open.
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Sets each key of _map to the Actor whose id equals it; keys with no actor row keep their null
    * value. A key's value changes only when a row with that id is read.
    */
   public final void loadActors(final ArrayMap<String, Actor> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      // An empty key set would produce an empty IN list, so the method returns before any SQL is
      // built.
      if (__mapKeySet.isEmpty()) {
         return;
      }
      // larger key sets are loaded in chunks of 999 bound parameters
      if (_map.size() > 999) {
         // For more than 999 keys, each chunk is loaded recursively into a fresh inner map and
         // copied back with putAll, because Actor values are replaced rather than added to. For
         // example, 2500 keys give chunks of 999, 999 and 502.
         ArrayMap<String, Actor> _tmpInnerMap = new ArrayMap<String, Actor>(999);
         int _tmpIndex = 0;
         int _mapIndex = 0;
         // _limit is fixed before the loop. putAll only rewrites keys already present, so the
         // map's size does not change while it is walked by position.
         final int _limit = _map.size();
         while (_mapIndex < _limit) {
            _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
            _mapIndex++;
            _tmpIndex++;
            if (_tmpIndex == 999) {
               loadActors(_tmpInnerMap);
               // Copies the chunk's results, including nulls for ids not found, back into the
               // caller's map under the same keys.
               _map.putAll((java.util.Map<String, Actor>) _tmpInnerMap);
               _tmpInnerMap = new ArrayMap<String, Actor>(999);
               _tmpIndex = 0;
            }
         }
         // Loads the final partial chunk, e.g. the last 502 of 2500 keys.
         if (_tmpIndex > 0) {
            loadActors(_tmpInnerMap);
            _map.putAll((java.util.Map<String, Actor>) _tmpInnerMap);
         }
         return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT `name`,`id`,`type`,`service`,`photoUrl` FROM `actor` WHERE `id` IN (");
      final int _inputSize = __mapKeySet.size();
      // One ? per key, so the arguments bound below line up with the IN list in key-set order.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The argument count equals the key count, which is at most 999 by the time this branch
      // runs.
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        // A null key is bound as NULL. NULL in an IN list matches no id, so that entry stays null.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
      try {
        // Without an id column no row can be matched back to a key, so the method returns with the
        // map unchanged; finally still closes the cursor.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
        if (_itemKeyIndex == -1) {
          return;
        }
        // Fixed positions that follow the explicit SELECT column order.
        final int _cursorIndexOfName = 0;
        final int _cursorIndexOfId = 1;
        final int _cursorIndexOfType = 2;
        final int _cursorIndexOfService = 3;
        final int _cursorIndexOfPhotoUrl = 4;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only ids that were requested are stored.
          if (_map.containsKey(_tmpKey)) {
            final Actor _item_1;
            _item_1 = new Actor();
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item_1.setName(_tmpName);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final String _tmpService;
            if (_cursor.isNull(_cursorIndexOfService)) {
              _tmpService = null;
            } else {
              _tmpService = _cursor.getString(_cursorIndexOfService);
            }
            _item_1.setService(_tmpService);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            _item_1.setPhotoUrl(_tmpPhotoUrl);
            _map.put(_tmpKey, _item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }

  /**
   * Appends to the list stored under each messageId every chatLayout row with that messageId. The
   * lists are changed in place, so whoever holds them sees the results.
   */
  public final void loadChatLayouts(final ArrayMap<String, ArrayList<ChatLayout>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
         return;
      }
      // larger key sets are loaded in chunks of 999 bound parameters
      if (_map.size() > 999) {
         // Chunks carry the original list objects as values, so the recursive calls add straight
         // into them and, unlike loadActors, nothing is copied back. For example, 1000 keys give
         // chunks of 999 and 1.
         ArrayMap<String, ArrayList<ChatLayout>> _tmpInnerMap = new ArrayMap<String, ArrayList<ChatLayout>>(999);
         int _tmpIndex = 0;
         int _mapIndex = 0;
         final int _limit = _map.size();
         while (_mapIndex < _limit) {
            // keyAt and valueAt walk the map by position, pairing each key with its own list.
            _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
            _mapIndex++;
            _tmpIndex++;
            if (_tmpIndex == 999) {
               loadChatLayouts(_tmpInnerMap);
               _tmpInnerMap = new ArrayMap<String, ArrayList<ChatLayout>>(999);
               _tmpIndex = 0;
            }
         }
         // The leftover chunk, e.g. the single last key out of 1000.
         if (_tmpIndex > 0) {
            loadChatLayouts(_tmpInnerMap);
         }
         return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Only rows whose messageId is among the requested keys come back. Within each list, rows
      // keep the order the database returns them in.
      _stringBuilder.append("SELECT `id`,`messageId`,`value`,`isSelected` FROM `chatLayout` WHERE `messageId` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
      try {
        // If the messageId column is absent, no row can be routed to a list, so the method returns
        // early.
        final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "messageId");
        if (_itemKeyIndex == -1) {
          return;
        }
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfMessageId = 1;
        final int _cursorIndexOfValue = 2;
        final int _cursorIndexOfIsSelected = 3;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          // A null result means the row's messageId was not requested, and the row is skipped.
          final ArrayList<ChatLayout> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ChatLayout _item_1;
            _item_1 = new ChatLayout();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            _item_1.setMessageId(_tmpMessageId);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item_1.setValue(_tmpValue);
            final boolean _tmpIsSelected;
            final int _tmp;
            // isSelected is stored as an integer, and any non-zero value reads as true, matching
            // the 1 or 0 that ChatLayoutInsertAdapter writes. A NULL reads as 0, i.e. false.
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _item_1.setSelected(_tmpIsSelected);
            // Adds to the shared list, so repeated calls with the same lists would add duplicates.
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }

  /**
   * Appends to each messageId's list the newlayout rows linked to it through chatLayout, whose id
   * joins newlayout.id. A message with three chatLayout rows whose ids exist in newlayout gets
   * three Layouts.
   */
  public final void loadLayouts(final ArrayMap<String, ArrayList<Layout>> _map) {
      final Set<String> __mapKeySet = _map.keySet();
      if (__mapKeySet.isEmpty()) {
         return;
      }
      // larger key sets are loaded in chunks of 999 bound parameters
      if (_map.size() > 999) {
         // Same chunking as loadChatLayouts: the original lists travel with their keys, so each
         // chunk fills them directly.
         ArrayMap<String, ArrayList<Layout>> _tmpInnerMap = new ArrayMap<String, ArrayList<Layout>>(999);
         int _tmpIndex = 0;
         int _mapIndex = 0;
         final int _limit = _map.size();
         while (_mapIndex < _limit) {
            _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
            _mapIndex++;
            _tmpIndex++;
            if (_tmpIndex == 999) {
               loadLayouts(_tmpInnerMap);
               _tmpInnerMap = new ArrayMap<String, ArrayList<Layout>>(999);
               _tmpIndex = 0;
            }
         }
         if (_tmpIndex > 0) {
            loadLayouts(_tmpInnerMap);
         }
         return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The junction's messageId is selected last so each joined row can be routed back to its
      // message. A chatLayout row whose id has no newlayout row is dropped by the inner join.
      _stringBuilder.append("SELECT `newlayout`.`id` AS `id`,`newlayout`.`type` AS `type`,`newlayout`.`rowIndex` AS `rowIndex`,`newlayout`.`arrangement` AS `arrangement`,`newlayout`.`content` AS `content`,_junction.`messageId` FROM `chatLayout` AS _junction INNER JOIN `newlayout` ON (_junction.`id` = `newlayout`.`id`) WHERE _junction.`messageId` IN (");
      final int _inputSize = __mapKeySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Each key fills one placeholder; a null key matches no junction row.
      for (String _item : __mapKeySet) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
      try {
        // No column lookup is needed: positions follow the SELECT list, with the routing key at
        // position 5.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfType = 1;
        final int _cursorIndexOfRowIndex = 2;
        final int _cursorIndexOfArrangement = 3;
        final int _cursorIndexOfContent = 4;
        final int _cursorIndexOfMessageId = 5;
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // The routing key comes from the junction table, not from newlayout.
          _tmpKey = _cursor.getString(_cursorIndexOfMessageId);
          final ArrayList<Layout> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Layout _item_1;
            _item_1 = new Layout();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setId(_tmpId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(_tmpType);
            final int _tmpRowIndex;
            // rowIndex is a primitive int, so a NULL in the column reads as 0.
            _tmpRowIndex = _cursor.getInt(_cursorIndexOfRowIndex);
            _item_1.setRowIndex(_tmpRowIndex);
            final String _tmpArrangement;
            if (_cursor.isNull(_cursorIndexOfArrangement)) {
              _tmpArrangement = null;
            } else {
              _tmpArrangement = _cursor.getString(_cursorIndexOfArrangement);
            }
            _item_1.setArrangement(_tmpArrangement);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item_1.setContent(_tmpContent);
            // Appended in the order the joined rows arrive; no sort by rowIndex happens here.
            _tmpRelation.add(_item_1);
          }
        }
      } finally {
        _cursor.close();
      }
    }
}
