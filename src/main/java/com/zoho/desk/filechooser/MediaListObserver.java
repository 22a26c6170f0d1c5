/*
 * On each LiveData change, swaps the posted list into the activity's adapter and redraws every
 * row; the value must be an ArrayList of MediaItem.
 */
package com.zoho.desk.filechooser;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class MediaListObserver implements Observer {
    public final ZDFileChooserActivity activity;

    public final void onChanged(Object t) {
        ArrayList list = (ArrayList)t;
        this.activity.adapter.mediaList = list;
        this.activity.adapter.notifyDataSetChanged();
    }

    public MediaListObserver(ZDFileChooserActivity activity) {
        this.activity = activity;
    }
}
