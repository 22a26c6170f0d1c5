/*
 * Wraps a clear-data callback so that a reported success also deletes the chat's session row from
 * the local database. On success it opens ZDGCDatabase and launches DatabaseClearLambda on an
 * IO-dispatcher scope, which deletes the session for chatId and only then reports success to the
 * wrapped callback. Failures skip the database and go straight through.
 */
package com.zoho.gc.livechat.util;

import android.content.Context;

import com.valvirio.android.CoroutineLaunchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import com.zoho.gc.gc_base.Logger;
import com.zoho.gc.gc_base.ZDChatCallback;
import com.zoho.gc.livechat.database.ZDGCDatabase;

import kotlinx.coroutines.CoroutineScopeKt;

public final class DatabaseClearCallback implements ZDChatCallback.ZDClearDataCallback {
    public final Context context;

    public final String chatId;

    public final ZDChatCallback.ZDClearDataCallback callback;

    @Override
    public final void onSuccess() {
        ZDGCDatabase database = ZDGCDatabase.Companion.getDatabase(this.context);
        // The wrapped callback is not called here; DatabaseClearLambda calls it after the delete,
        // so a delete that throws never reaches onSuccess.
        CoroutineLaunchers.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new DatabaseClearLambda(database, this.chatId, this.callback, null), 3, null);
        Logger.INSTANCE.checkAndLogMessage("DataBase Cleared");
    }

    @Override
    public final void onFailed(Exception exception) {
        // A null exception throws here and never reaches the wrapped callback.
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.callback.onFailed(exception);
    }

    public DatabaseClearCallback(Context context, ZDChatCallback.ZDClearDataCallback callback, String chatId) {
        this.context = context;
        this.chatId = chatId;
        this.callback = callback;
    }
}
