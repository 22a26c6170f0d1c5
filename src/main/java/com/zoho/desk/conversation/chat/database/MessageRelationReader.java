/*
 * Turns cursor rows from a chat query into Message objects, each with its chat, chat layouts,
 * layouts and actor. convertRows makes two passes over the cursor. The first pass collects every
 * messageId and actorId as map keys, and ChatDaoImpl then fills those maps in one load per
 * relation. The cursor is rewound before the second pass, which builds one Message per row from
 * the row values and the filled maps. Paging itself comes from LimitOffsetDataSource, which calls
 * convertRows for each page it loads.
 */
package com.zoho.desk.conversation.chat.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
import com.zoho.desk.conversation.pojo.Actor;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;

import java.util.ArrayList;
import java.util.List;

public final class MessageRelationReader extends LimitOffsetDataSource {
    /**
     * Used only to load the three relation maps for each page.
     */
    public final ChatDaoImpl chatDao;

    /**
     * The true flag makes the base class run its count and page queries inside a transaction; the
     * tables listed are the ones whose changes invalidate this source.
     */
    public MessageRelationReader(ChatDaoImpl chatDao, RoomSQLiteQuery tableRef, RoomDatabase database, String... tables) {
        super(database, tableRef, true, tables);
        this.chatDao = chatDao;
    }

    @Override
    public final List convertRows(Cursor cursor) {
        // Each lookup throws if the query result lacks that column, so the query must select every
        // newchats column by these names.
        final int _cursorIndexOfChatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
        final int _cursorIndexOfChatSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
        final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
        final int _cursorIndexOfChatCreatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
        final int _cursorIndexOfChatMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
        final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfChatDirection = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
        final int _cursorIndexOfChatStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfChatTypeObject = CursorUtil.getColumnIndexOrThrow(cursor, "typeObject");
        final int _cursorIndexOfChatActorId = CursorUtil.getColumnIndexOrThrow(cursor, "actorId");
        final int _cursorIndexOfChatAppId = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
        final int _cursorIndexOfChatMeta = CursorUtil.getColumnIndexOrThrow(cursor, "meta");
        // Chat layouts and layouts are keyed by messageId, while actors are keyed by actorId.
        final ArrayMap _collectionChatLayout = new ArrayMap();
        final ArrayMap _collectionLayout = new ArrayMap();
        final ArrayMap _collectionActor = new ArrayMap();
        while (cursor.moveToNext()) {
            String value = cursor.getString(_cursorIndexOfChatMessageId);
            // A messageId seen twice keeps its first list, so duplicate rows share one list
            // instead of overwriting it.
            if ((ArrayList) _collectionChatLayout.get(value) == null) {
                _collectionChatLayout.put(value, new ArrayList<>());
            }
            value = cursor.getString(_cursorIndexOfChatMessageId);
            if ((ArrayList) _collectionLayout.get(value) == null) {
                _collectionLayout.put(value, new ArrayList<>());
            }
            // Puts the actorId with a null placeholder so loadActors knows every id to fetch;
            // repeated ids collapse to one key.
            _collectionActor.put(cursor.getString(_cursorIndexOfChatActorId), null);
        }
        // Rewinds to before the first row so the next loop's first moveToNext lands on row 0;
        // without this, the second pass would read nothing.
        cursor.moveToPosition(-1);
        chatDao.loadChatLayouts(_collectionChatLayout);
        chatDao.loadLayouts(_collectionLayout);
        chatDao.loadActors(_collectionActor);
        // Presized to the row count, since each row yields exactly one Message.
        final ArrayList _result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final Chat _tmpChat;
            // The chat is null only when all twelve columns are null; if any one column has a
            // value, a Chat is built, with null for each null column.
            if (!(cursor.isNull(_cursorIndexOfChatIndex) && cursor.isNull(_cursorIndexOfChatSessionId) && cursor.isNull(_cursorIndexOfChatMessageId) && cursor.isNull(_cursorIndexOfChatCreatedTime) && cursor.isNull(_cursorIndexOfChatMessage) && cursor.isNull(_cursorIndexOfChatType) && cursor.isNull(_cursorIndexOfChatDirection) && cursor.isNull(_cursorIndexOfChatStatus) && cursor.isNull(_cursorIndexOfChatTypeObject) && cursor.isNull(_cursorIndexOfChatActorId) && cursor.isNull(_cursorIndexOfChatAppId) && cursor.isNull(_cursorIndexOfChatMeta))) {
                _tmpChat = new Chat();
                // index is read as a nullable Long, matching the only nullable column of newchats.
                _tmpChat.setIndex(cursor.isNull(_cursorIndexOfChatIndex) ? null : cursor.getLong(_cursorIndexOfChatIndex));
                _tmpChat.setSessionId(cursor.isNull(_cursorIndexOfChatSessionId) ? null : cursor.getString(_cursorIndexOfChatSessionId));
                _tmpChat.setMessageId(cursor.isNull(_cursorIndexOfChatMessageId) ? null : cursor.getString(_cursorIndexOfChatMessageId));
                _tmpChat.setCreatedTime(cursor.isNull(_cursorIndexOfChatCreatedTime) ? null : cursor.getString(_cursorIndexOfChatCreatedTime));
                _tmpChat.setMessage(cursor.isNull(_cursorIndexOfChatMessage) ? null : cursor.getString(_cursorIndexOfChatMessage));
                _tmpChat.setType(cursor.isNull(_cursorIndexOfChatType) ? null : cursor.getString(_cursorIndexOfChatType));
                _tmpChat.setDirection(cursor.isNull(_cursorIndexOfChatDirection) ? null : cursor.getString(_cursorIndexOfChatDirection));
                _tmpChat.setStatus(cursor.isNull(_cursorIndexOfChatStatus) ? null : cursor.getString(_cursorIndexOfChatStatus));
                _tmpChat.setTypeObject(cursor.isNull(_cursorIndexOfChatTypeObject) ? null : cursor.getString(_cursorIndexOfChatTypeObject));
                _tmpChat.setActorId(cursor.isNull(_cursorIndexOfChatActorId) ? null : cursor.getString(_cursorIndexOfChatActorId));
                _tmpChat.setAppId(cursor.isNull(_cursorIndexOfChatAppId) ? null : cursor.getString(_cursorIndexOfChatAppId));
                _tmpChat.setMeta(cursor.isNull(_cursorIndexOfChatMeta) ? null : cursor.getString(_cursorIndexOfChatMeta));
            } else {
                _tmpChat = null;
            }
            // Falls back to a new empty list when no entry exists for the key, so a Message never
            // gets a null chat-layout list.
            ArrayList _tmpCollectionChatLayout = (ArrayList) _collectionChatLayout.get(cursor.getString(_cursorIndexOfChatMessageId));
            if (_tmpCollectionChatLayout == null) {
                _tmpCollectionChatLayout = new ArrayList<>();
            }
            ArrayList _tmpCollectionLayout = (ArrayList) _collectionLayout.get(cursor.getString(_cursorIndexOfChatMessageId));
            if (_tmpCollectionLayout == null) {
                _tmpCollectionLayout = new ArrayList<>();
            }
            // Null when loadActors left the placeholder unfilled, for example when no actor row
            // has that id.
            final Actor _tmpCollectionActor = (Actor) _collectionActor.get(cursor.getString(_cursorIndexOfChatActorId));
            final Message _message = new Message();
            _message.setChat(_tmpChat);
            _message.setChatLayouts(_tmpCollectionChatLayout);
            _message.setLayouts(_tmpCollectionLayout);
            _message.setActor(_tmpCollectionActor);
            _result.add(_message);
        }
        return _result;
    }
}
