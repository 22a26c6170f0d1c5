/*
 * Shows media rows in a RecyclerView, sorting each item into an image, video, audio or other row
 * by its MIME type. The view type is the layout id itself, so onCreateViewHolder only has to match
 * that id to inflate the layout and pick a holder. MediaListObserver replaces the list and calls
 * notifyDataSetChanged.
 */
package com.zoho.desk.filechooser.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.filechooser.MediaItem;
import com.zoho.desk.filechooser.MediaViewModel;
import com.zoho.desk.filechooser.R;

import java.util.ArrayList;

public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by MediaListObserver; each entry is a MediaItem.
     */
    public ArrayList mediaList;

    public final int getItemViewType(int position) {
        // Substring checks run in the order image, video, audio: video/mp4 has no image, contains
        // video and maps to the video layout, while application/pdf falls to the other layout.
        // Each mimeType must be non-null here.
        return ((MediaItem)mediaList.get(position)).mimeType.contains((CharSequence)"image") ? R.layout.zd_media_image_item : (((MediaItem)mediaList.get(position)).mimeType.contains((CharSequence)"video") ? R.layout.zd_media_video_item : (((MediaItem)mediaList.get(position)).mimeType.contains((CharSequence)"audio") ? R.layout.zd_media_audio_item : R.layout.zd_media_type_other));
    }

    public MediaAdapter(MediaViewModel mediaViewModel) {
        super();
        // Starts empty, so the list shows zero rows until a posted list arrives.
        mediaList = new ArrayList();
    }

    public int getItemCount() {
        return mediaList.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Other rows fall through every branch and bind nothing.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder)holder).bind((MediaItem)mediaList.get(position));
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder)holder).bind((MediaItem)mediaList.get(position));
        } else if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder)holder).bind((MediaItem)mediaList.get(position));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == R.layout.zd_media_image_item) {
            // attachToRoot is false because RecyclerView adds the view itself.
            view = inflater.inflate(R.layout.zd_media_image_item, parent, false);
            return (RecyclerView.ViewHolder)(new ImageViewHolder(view));
        } else if (viewType == R.layout.zd_media_video_item) {
            view = inflater.inflate(R.layout.zd_media_video_item, parent, false);
            return (RecyclerView.ViewHolder)(new VideoViewHolder(view));
        } else if (viewType == R.layout.zd_media_audio_item) {
            view = inflater.inflate(R.layout.zd_media_audio_item, parent, false);
            return (RecyclerView.ViewHolder)(new AudioViewHolder(view));
        } else {
            view = inflater.inflate(R.layout.zd_media_type_other, parent, false);
            return (RecyclerView.ViewHolder)(new OtherViewHolder(view));
        }
    }

    /**
     * Row for media of no known kind: its layout only.
     */
    public static final class OtherViewHolder extends RecyclerView.ViewHolder {
        public OtherViewHolder(View itemView) {
            super(itemView);
        }
    }
}
