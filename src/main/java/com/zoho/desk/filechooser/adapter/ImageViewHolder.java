/*
 * Binds one image row: Glide draws the file at the item's path, center-cropped, into the preview.
 * A click opens the image preview activity for a result under SEND_CODE with the path, the file
 * name and the isChooser flag.
 */
package com.zoho.desk.filechooser.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.desk.filechooser.MediaItem;
import com.zoho.desk.filechooser.R;
import com.zoho.desk.filechooser.ZDFileChooserImagePreviewActivity;
import com.zoho.desk.filechooser.ZDFileChooserUtil;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final void bind(MediaItem item) {
        ImageView preview = (ImageView)itemView.findViewById(R.id.preview);
        Glide.with(preview).load(item.getPath()).apply(((new RequestOptions()).transforms(new CenterCrop()))).into(preview);
        // Set on every bind, so a recycled row opens its current item; the row's context must be
        // an Activity for the cast below.
        itemView.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent(itemView.getContext(), ZDFileChooserImagePreviewActivity.class);
                intent.putExtra("path", item.path);
                intent.putExtra("isChooser", true);
                intent.putExtra("fileName", item.fileName);
                ((Activity)itemView.getContext()).startActivityForResult(intent, ZDFileChooserUtil.SEND_CODE);
            }
        }));
    }

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
