/*
 * Runs as a Kotlin suspend lambda. It walks a media cursor row by row and turns each row's path,
 * MIME type and display name into a MediaItem. It then closes the cursor and posts the list to the
 * view model's LiveData, which MediaListObserver hands to the adapter.
 */
package com.zoho.desk.filechooser;

import android.database.Cursor;
import android.provider.MediaStore;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadMediaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final  Cursor mediaCursor;
    public final  MediaViewModel viewModel;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The coroutine machinery calls invoke, which makes a fresh instance bound to the given
        // continuation and runs its body.
        return ((LoadMediaCoroutine)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public Object invokeSuspend(Object obj) {
        ArrayList arrayList = new ArrayList<>();

        try {
        // An empty cursor skips the loop, so an empty list is still posted.
        if (mediaCursor.moveToFirst()) {
            while (!mediaCursor.isAfterLast()) {
                MediaItem mediaItem = new MediaItem();

                mediaItem.setPath(mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
                mediaItem.setMimeType(mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
                mediaItem.setFileName(mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));

                arrayList.add(mediaItem);
                mediaCursor.moveToNext();
            }
        }
        } finally {
            // If reading a row throws, the cursor is still closed, but the list is never posted.
            mediaCursor.close();
        }

        viewModel.mediaList.postValue(arrayList);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The new instance carries over the same cursor and view model; the scope argument is not
        // kept.
        return new LoadMediaCoroutine(mediaCursor, viewModel, completion);
    }

    public LoadMediaCoroutine(Cursor mediaCursor, MediaViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.mediaCursor = mediaCursor;
        this.viewModel = viewModel;
    }
}
