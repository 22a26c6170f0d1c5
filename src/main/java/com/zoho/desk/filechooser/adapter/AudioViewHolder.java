/*
 * Binds one audio row: name and size text plus a tinted icon, all colored from ZDThemeUtil. A
 * click opens the detailed preview activity for a result under SEND_CODE, passing the path, the
 * file name and an isChooser flag.
 */
package com.zoho.desk.filechooser.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.filechooser.MediaItem;
import com.zoho.desk.filechooser.R;
import com.zoho.desk.filechooser.ZDFileChooserDetailedPreviewActivity;
import com.zoho.desk.filechooser.ZDFileChooserUtil;
import com.zoho.desk.filechooser.util.FileSizeFormatter;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.io.File;

public final class AudioViewHolder extends RecyclerView.ViewHolder {
    public final void bind(MediaItem item) {
        TextView audioName = (TextView)itemView.findViewById(R.id.audio_name);
        TextView fileSize = (TextView)itemView.findViewById(R.id.file_size);
        ImageView preview = (ImageView)itemView.findViewById(R.id.preview);
        preview.setImageTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY)));
        audioName.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY));
        fileSize.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_SECONDARY));
        audioName.setText(item.getFileName());
        // File.length gives 0 for a missing or unreadable path, so such a row shows the
        // formatter's output for zero bytes.
        fileSize.setText(FileSizeFormatter.formatSizeInMb(new File(item.getPath()).length()));
        // The listener is set on every bind, so a recycled row opens its current item, not an
        // earlier one.
        itemView.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                // The row's context must be an Activity, since the cast below starts the preview
                // for a result.
                Intent intent = new Intent(itemView.getContext(), ZDFileChooserDetailedPreviewActivity.class);
                intent.putExtra("isChooser", true);
                intent.putExtra("path", item.path);
                intent.putExtra("fileName", item.fileName);
                ((Activity)itemView.getContext()).startActivityForResult(intent, ZDFileChooserUtil.SEND_CODE);
            }
        }));
    }

    public AudioViewHolder(View itemView) {
        super(itemView);
    }
}
