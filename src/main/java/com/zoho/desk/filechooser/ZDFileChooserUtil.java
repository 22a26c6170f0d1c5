/*
 * Static helpers for the file chooser: copying a content uri into the app's attachment folder,
 * building a selection clause on mime_type, reading a uri's display name, formatting durations,
 * opening a file in another app, and setting up the action bar. getInputStream relies on
 * AttachmentStorage for the copy and repeats its folder check, so a bad name fails before the uri
 * is opened. getInputStream, getDataColumn and openIntentChooser catch their failures and return
 * null, an empty string or nothing.
 */
package com.zoho.desk.filechooser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.ActionBar;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ZDFileChooserUtil {

    /**
     * Request code each view holder passes to startActivityForResult when it opens a preview.
     */
    public static final int SEND_CODE = 100;

    /**
     * Copies the content at uri into files/ZDAttachments/filePath and returns that file. Returns
     * null when filePath resolves outside ZDAttachments or the uri cannot be opened or copied.
     */
    public static File getInputStream(Context context, Uri uri, String filePath){

        // Lazily creates the shared storage; once it is set, its stored context, not the one
        // passed now, picks the files directory.
        if (AttachmentStorage.instance == null) AttachmentStorage.instance = new AttachmentStorage(context);
        AttachmentStorage attachmentStorage = AttachmentStorage.instance;

        File file = null;
        File attachmentDir = new File(attachmentStorage.context.getFilesDir(), "ZDAttachments");
        File target = new File(attachmentStorage.context.getFilesDir() + File.separator + "ZDAttachments" + File.separator + filePath);
        // A name such as ../x canonicalizes to a sibling of ZDAttachments and fails here, before
        // the uri is opened.
        if (!isWithinDirectory(attachmentDir, target)) {
            return null;
        }
        try {
            // A null stream means there is nothing to copy. The copy reads from that same stream,
            // which saveAttachment closes.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if(inputStream != null) {
                attachmentStorage.saveAttachment(filePath, inputStream);
                file = new File(attachmentStorage.context.getFilesDir() + File.separator + "ZDAttachments" + File.separator + filePath);
                // A failed copy deletes its file, so nothing is returned for it.
                if (!file.exists()) file = null;
            }
        } catch(FileNotFoundException ignored) {
        }
        return file;
    }

    private static boolean isWithinDirectory(File dir, File file) {
        try {
            String basePath = dir.getCanonicalPath() + File.separator;
            // The appended separator makes the folder itself, as from an empty name, count as
            // outside; a failed canonicalization also counts as outside.
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Turns a MIME list into a selection clause: for [image/png, video/mp4], toString gives
     * "[image/png, video/mp4]", the brackets go, each comma becomes ',' and spaces are dropped,
     * yielding mime_type in('image/png','video/mp4'). A null or empty list returns null, and
     * spaces inside an entry are removed too.
     */
    public static String buildMimeTypeFilter(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        if(list != null && !list.isEmpty()){
            sb.append("mime_type").append(" in('");
            sb.append(list
                    .toString()
                    .replace("[", "")
                    .replace("]", "")
                    .replaceAll(",", "','")
                    .replaceAll(" ", ""));
            sb.append("')");
            return sb.toString();
        }
        return null;
    }

    public static int getColorFromAttr(int attrColor, Context context){

        TypedValue typedValue = new TypedValue();

        int[] attribute = new int[]{attrColor};
        TypedArray array = context.obtainStyledAttributes(typedValue.data, attribute);
        // Reads the single requested attribute, falling back to black when it holds no color, then
        // recycles the array.
        int color = array.getColor(0, Color.BLACK);

        array.recycle();

        return color;
    }

    public static String getDataColumn(Context context, Uri uri) {

        Cursor cursor = null;
        String fileName = "";
        String[] projection = {
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE};
        int columnIndexName = 0;

        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // Only the display name column is read; an empty cursor or a missing column throws
                // here, and the catch leaves fileName as an empty string.
                columnIndexName = cursor.getColumnIndex(projection[0]);
                cursor.moveToFirst();
                fileName = cursor.getString(columnIndexName);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileName;
    }
    /**
     * Splits milliseconds into hours, leftover minutes and leftover seconds, each padded to two
     * digits: 3725000 gives 01:02:05 and 65000 gives 01:05, since the hour part appears only from
     * one hour on.
     */
    public static String getDuration(long time) {
        String secString;
        String minString = "";
        String hourString = "";
        if (TimeUnit.MILLISECONDS.toHours(time) == 0) { //to make the time look better when its not an hour mark
            minString = String.format("%02d:", TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)));
            secString = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
        } else {
            hourString = String.format("%02d:", TimeUnit.MILLISECONDS.toHours(time));
            minString = String.format("%02d:", TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)));
            secString = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
        }
        return hourString + minString + secString;
    }
    public static void openIntentChooser(Context context, File mFile) {
        String child;
        try {
            // Encoding keeps spaces and similar characters from blocking getFileExtensionFromUrl,
            // and %20 replaces the plus that URLEncoder writes for a space.
            child = URLEncoder.encode(mFile.getName(), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException unused) {
            child = mFile.getName();
        }
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(child);
        String mimeType = "";
        if (!TextUtils.isEmpty(fileExtensionFromUrl)) {
            fileExtensionFromUrl = fileExtensionFromUrl.toLowerCase();
        }
        // An unknown extension can give a null type, which goes into the intent as is.
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
        if (!TextUtils.isEmpty(mimeType)) {
            mimeType = mimeType.toLowerCase();
        }
        // The authority is the app package plus .gcprovider; this call sits outside the try, so
        // only a missing viewer app is ignored.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".gcprovider", mFile);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uriForFile, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused2) {
        }
    }
    public static  void setActionBarIcon(int colorResourceId, ActionBar actionBar, String title){

        // A null action bar leaves everything unchanged; otherwise the resource id becomes the up
        // indicator drawable.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(colorResourceId);
            actionBar.setTitle(title);
        }
    }


}
