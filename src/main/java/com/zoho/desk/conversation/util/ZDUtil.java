/*
 * Android helpers for the conversation screens: setting up the action bar, opening a file in a
 * preview screen or a system chooser, formatting media durations, and holding the attachments
 * folder name. Both openDetailView overloads choose a target from the ty4.R results for "video",
 * "audio" and "image" on a type string. Video or audio opens the detailed preview, image opens the
 * image preview, and anything else goes to ZDFileChooserUtil.openIntentChooser. attachmentsFolder
 * is shared static state that any caller can change through its setter.
 */
package com.zoho.desk.conversation.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.ty4;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.filechooser.ZDFileChooserDetailedPreviewActivity;
import com.zoho.desk.filechooser.ZDFileChooserImagePreviewActivity;
import com.zoho.desk.filechooser.ZDFileChooserUtil;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class ZDUtil {

    /**
     * Single shared instance; every method shown is static, so calls do not need it.
     */
    public static final ZDUtil INSTANCE = new ZDUtil();

    /**
     * Starts as "ZDAttachments" and is changed only through setAttachmentsFolder or by direct
     * assignment.
     */
    public static String attachmentsFolder = "ZDAttachments";

    public static void setActionBarIcon(int icon, androidx.appcompat.app.ActionBar supportActionBar, String title) {
        // Does nothing without an action bar; otherwise it shows the up button with the given icon
        // and the title.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(icon);
            supportActionBar.setTitle(title);
        }
    }

    public static void openDetailView(@NonNull Context context, File _file, @NonNull ZDAttachment attachment) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(_file, "file");
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        // An attachment without a type opens nothing at all.
        if(attachment.getType() != null) {
            String type = attachment.getType();
            Intrinsics.checkNotNullExpressionValue(type, "type");

            // The default target. The video and audio test runs first, so a type that passes both
            // it and the image test opens the detailed preview.
            Class<?> selectedClass = ZDFileChooserDetailedPreviewActivity.class;
            if (ty4.R(type, "video", false, 2, null) || ty4.R(type, "audio", false, 2, null)) {
                selectedClass = ZDFileChooserDetailedPreviewActivity.class;
            } else if (ty4.R(type, "image", false, 2, null)) {
                selectedClass = ZDFileChooserImagePreviewActivity.class;
            }

            if(ty4.R(type, "video", false, 2, null) || ty4.R(type, "image", false, 2, null) || ty4.R(type, "audio", false, 2, null)) {
                // The preview screen receives the file's absolute path under "path" and its name
                // under "fileName".
                Intent imagePreviewActivityIntent = new Intent(context, selectedClass);
                imagePreviewActivityIntent.putExtra("path", _file.getAbsolutePath());
                imagePreviewActivityIntent.putExtra("fileName", _file.getName());
                context.startActivity(imagePreviewActivityIntent);
            } else {
                try {
                    // Any exception from the chooser is dropped, so a file that cannot be opened
                    // fails silently.
                    ZDFileChooserUtil.openIntentChooser(context, _file);
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Makes the same choice as the ZDAttachment overload, but from the given type string, and it
     * has no null-type case.
     */
    public static void openDetailView(@NonNull Context context, File _file, @NonNull String acceptedFileType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(_file, "file");
        Intrinsics.checkNotNullParameter(acceptedFileType, "acceptedType");
        String type = acceptedFileType;

        Class<?> selectedClass = ZDFileChooserDetailedPreviewActivity.class;
        if (ty4.R(type, "video", false, 2, null) || ty4.R(type, "audio", false, 2, null)) {
            selectedClass = ZDFileChooserDetailedPreviewActivity.class;
        } else if (ty4.R(type, "image", false, 2, null)) {
            selectedClass = ZDFileChooserImagePreviewActivity.class;
        }

        if(ty4.R(type, "video", false, 2, null) || ty4.R(type, "image", false, 2, null) || ty4.R(type, "audio", false, 2, null)) {
            Intent imagePreviewActivityIntent = new Intent(context, selectedClass);
            imagePreviewActivityIntent.putExtra("path", _file.getAbsolutePath());
            imagePreviewActivityIntent.putExtra("fileName", _file.getName());
            context.startActivity(imagePreviewActivityIntent);
        } else {
            try {
                ZDFileChooserUtil.openIntentChooser(context, _file);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Each field subtracts the whole larger units: 3,725,000 ms gives 1 h, 62 - 60 = 2 min and
     * 3725 - 3720 = 5 s, so the result is "01:02:05".
     */
    public static String getDuration(long durationInMilliseconds) {
        String formatted = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{
                Long.valueOf(TimeUnit.MILLISECONDS.toHours(durationInMilliseconds)),
                Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationInMilliseconds)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationInMilliseconds))),
                Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(durationInMilliseconds)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationInMilliseconds)))}, 3));
        // Below 3,600,000 ms the hour field is zero, so the two-field form replaces the first
        // result; 125,000 ms gives "02:05".
        if(TimeUnit.MILLISECONDS.toHours(durationInMilliseconds) == 0L) {
            formatted = String.format("%02d:%02d", Arrays.copyOf(new Object[]{
                    Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationInMilliseconds)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationInMilliseconds))),
                    Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(durationInMilliseconds)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationInMilliseconds)))}, 2));
        }
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        return formatted;
    }

    public static String getAttachmentsFolder() {
        return attachmentsFolder;
    }

    public static void setAttachmentsFolder(String str) {
        // Rejects null, so this setter never stores null in attachmentsFolder.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        attachmentsFolder = str;
    }

}
