/*
 * Shows a picker that lists device media from MediaStore, filtered by the launching intent's MIME
 * type and optional "MIME_TYPES" extra, and hands the picked file back to the caller. onCreate
 * reads the intent, builds the view model and adapter, and observes the view model's mediaList
 * through MediaListObserver. It then checks the read permission that fits the type. If the
 * permission is granted, or once it is granted under request code 55, setupLayoutManager runs and
 * then loadMedia, which queries the content resolver and passes the cursor to the view model. A
 * result under request code 100 is forwarded to the caller with its "payLoad" extra.
 */
package com.zoho.desk.filechooser;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.filechooser.adapter.MediaAdapter;
import com.zoho.gc.gc_base.Logger;
import com.zoho.gc.gc_base.ZDThemeUtil;

import java.util.ArrayList;

public class ZDFileChooserActivity extends AppCompatActivity {

    public RecyclerView recyclerView;

    /**
     * Holds the list from the "MIME_TYPES" extra and stays null without it. buildMimeTypeFilter
     * turns it into the query's selection clause.
     */
    public ArrayList mimeTypes = null;
    public MediaViewModelFactory viewModelFactory;
    public MediaViewModel viewModel;
    public MediaAdapter adapter;
    public String mimeType = "*/*";
    public String title;
    public TextView titleView;

    /**
     * The factory exists from construction so that onCreate can pass it to ViewModelProvider.
     */
    public ZDFileChooserActivity() {
        this.viewModelFactory = new MediaViewModelFactory();
    }

    // Refresh Media
    public final void loadMedia(){

        if(this.mimeType == null){
            return ;
        }

        ArrayList mimeTypes = this.mimeTypes;
        Cursor cursor = null;

        try {

            // The selection is passed with null selectionArgs, so the filter string must carry any
            // values inline.
            String mimeTypeFilters = ZDFileChooserUtil.buildMimeTypeFilter(mimeTypes);
            Uri uri = MediaStore.Files.getContentUri("external");

            // The first substring match wins: "image/png" queries the Images table and
            // "application/pdf" stays on the Files table.
            if(this.mimeType.contains("image")){
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }else if(this.mimeType.contains("video")){
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }else if(this.mimeType.contains("audio")){
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            String[] selectionArgs = null;

            // Newest items come first because rows are ordered by DATE_ADDED descending.
            String sortOrder
                    = MediaStore.Files.FileColumns.DATE_ADDED
                    + " DESC";

            cursor = getContentResolver().query(uri,
                    null, mimeTypeFilters,
                    selectionArgs,
                    sortOrder
            );

            // A non-empty cursor is handed to the view model and is not closed here. An empty one
            // is closed at once, so the observer gets no new list.
            if(cursor != null && cursor.getCount() > 0){
                // Load data
                viewModel.loadMedia(cursor);
            }else if(cursor != null){
                cursor.close();
            }

        } catch (Exception e) {
            Logger.INSTANCE.checkAndLogMessage("Media loading exception "+e.getMessage());
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_PRIMARY_DARK));

        setContentView(R.layout.zd_activity_file_chooser);

        findViewById(R.id.file_chooser_bg).setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND));

        // If intent has mime types then it will filter the files
        Intent intent = getIntent();
        if(intent != null) {
            this.mimeType = getIntent().getType();
            if (this.mimeType == null) {
                this.mimeType = "*/*";
            }
            if(intent.hasExtra("MIME_TYPES")){
                // The extra is cast unchecked and assumed to be an ArrayList.
                this.mimeTypes = (ArrayList) intent.getExtras().get("MIME_TYPES");
            }
            if(intent.hasExtra("title")){
                this.title = intent.getExtras().getString("title");
            }else{
                this.title = getString(R.string.ZohoDesk_FileChooser_Select);
            }
        }

        // ViewModelProvider returns the same view model for this activity across configuration
        // changes.
        viewModel = new ViewModelProvider(this, this.viewModelFactory).get(MediaViewModel.class);

        recyclerView = findViewById(R.id.media_list);
        titleView = findViewById( R.id.title);

        adapter = new MediaAdapter(viewModel);

        recyclerView.setAdapter(adapter);

        titleView.setText(this.title);
        titleView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));

        Toolbar toolbar = findViewById(R.id.desktoolbar);
        // When the theme already supplies an action bar, the toolbar is hidden and the title goes
        // through the util. Otherwise the toolbar becomes the action bar. Either way
        // getSupportActionBar is non-null for the calls below.
        if (getSupportActionBar() != null) {
            ZDFileChooserUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), this.title);
            toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar);
        }
        toolbar.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_PRIMARY));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The observer is registered before any load, so the first query result reaches the
        // adapter.
        viewModel.mediaList.observe(this, new MediaListObserver(this));

        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mimeType.contains("image")) {
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            } else if (mimeType.contains("video")) {
                permission =  Manifest.permission.READ_MEDIA_VIDEO;
            } else if (mimeType.contains("audio")) {
                permission =  Manifest.permission.READ_MEDIA_AUDIO;
            } else {
                permission =  Manifest.permission.READ_MEDIA_IMAGES;
            }
        }

        // If permission is missing, the request uses code 55 and the work continues in
        // onRequestPermissionsResult.
        if(checkCallingOrSelfPermission(permission)  == PackageManager.PERMISSION_GRANTED){
            setupLayoutManager();
            loadMedia();
        }else{
            requestPermissions(new String[]{permission}, 55);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 55){
            // Only one permission is requested, so only the first grant result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupLayoutManager();
                loadMedia();
            }
            else if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // Repeats the selection from onCreate so that the rationale check uses the same
                // permission. The two must stay in step.
                String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (mimeType.contains("image")) {
                        permission = Manifest.permission.READ_MEDIA_IMAGES;
                    } else if (mimeType.contains("video")) {
                        permission =  Manifest.permission.READ_MEDIA_VIDEO;
                    } else if (mimeType.contains("audio")) {
                        permission =  Manifest.permission.READ_MEDIA_AUDIO;
                    } else {
                        permission =  Manifest.permission.READ_MEDIA_IMAGES;
                    }
                }
                // When no rationale will be shown after a denial, usually because the user blocked
                // further prompts, app settings are opened so access can be granted there. The
                // picker closes in both cases.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                finish();
            }
        }
    }

    /**
     * Image and video types get a grid of 5 columns in landscape and 3 in portrait. For example,
     * "video/mp4" in portrait gives 3 columns, and other types get a vertical list. Orientation is
     * read only at call time.
     */
    public final void setupLayoutManager() {

        if(mimeType == null){
            return ;
        }

        if(mimeType.contains("image") || mimeType.contains("video")){

            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

            }else{

                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            }

        }else{

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Code 100 results carry the chosen path under "uri", the same key the preview
            // activities set. The caller's original "payLoad" extra is echoed back so the caller
            // can match the result.
            if (requestCode == 100) {
                try{
                    String filePath = data.getStringExtra("uri");
                    Intent outputIntent = new Intent();
                    outputIntent.putExtra("uri", filePath);
                    outputIntent.putExtra("payLoad",  (Parcelable) getIntent().getParcelableExtra("payLoad"));
                    // -1 is the value of RESULT_OK.
                    setResult(-1, outputIntent);
                    finish();
                }catch (Exception e){
                    // If forwarding fails, the picker stays open and only a log line is written.
                    Logger.INSTANCE.checkAndLogMessage("File choosing exception "+e.getMessage());
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow closes the picker without a result.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
