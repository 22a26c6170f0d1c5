/*
 * Keeps the chooser's media list in LiveData; loadMedia fills it by launching a
 * LoadMediaCoroutine, holding this view model and the given cursor, in a new scope on the main
 * dispatcher.
 */
package com.zoho.desk.filechooser;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valvirio.android.CoroutineLaunchers;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

public final class MediaViewModel extends ViewModel {
    public MutableLiveData mediaList;

    public MediaViewModel() {
        this.mediaList = new MutableLiveData();
    }

    public final void loadMedia(Cursor mediaCursor) {
        CoroutineLaunchers.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new LoadMediaCoroutine(mediaCursor, this, null), 3, null);
    }
}
