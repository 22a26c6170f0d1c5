/*
 * Shows one image from the "path" extra with Glide under a title from "fileName". When "isChooser"
 * is true, a send button returns the path as "uri" with RESULT_OK, which the picker forwards to
 * its caller.
 */
package com.zoho.desk.filechooser;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.conversation.util.ZDUIUtil;
import com.zoho.gc.gc_base.ZDThemeUtil;

public class ZDFileChooserImagePreviewActivity extends AppCompatActivity {

    public boolean isChooser = false;
    public ImageView imageView;
    public TextView titleView;
    public String filePath;
    public FloatingActionButton sendButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_PRIMARY_DARK));
        setContentView(R.layout.zd_activity_image_preview);

        findViewById(R.id.detail_preview).setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.WINDOW_BACKGROUND));

        imageView =  findViewById(R.id.image_detail_preview);
        sendButton =  findViewById(R.id.send);
        titleView =  findViewById(R.id.helpcenter_title);

        sendButton.setBackgroundTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT)));
        sendButton.setImageTintList(ZDUIUtil.getTintColorList(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY)));

        // Every extra is optional. The title stays empty without "fileName", and filePath stays
        // null without "path".
        Intent intent = getIntent();
        String title = "";
        if(intent != null) {
            if(intent.hasExtra("path")){
                this.filePath = intent.getExtras().getString("path");
            }
            if(intent.hasExtra("isChooser")){
                this.isChooser = intent.getExtras().getBoolean("isChooser");
            }
            if(intent.hasExtra("fileName")){
                title = intent.getExtras().getString("fileName");
            }
        }
        titleView.setText(title);
        titleView.setTextColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ON_PRIMARY));

        Toolbar toolbar = findViewById(R.id.deskhelptoolbar);
        // Same action bar handling as the other screens. Both branches leave getSupportActionBar
        // non-null for the calls below.
        if (getSupportActionBar() != null) {
            ZDFileChooserUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), title);
            toolbar.setVisibility(View.GONE);
        } else {
            setSupportActionBar(toolbar);
        }
        toolbar.setBackgroundColor(ZDThemeUtil.INSTANCE.getColor(ZDThemeUtil.ZDColorEnum.COLOR_PRIMARY));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Glide loads the path string asynchronously and ties the request to the ImageView's
        // lifecycle.
        Glide.with(imageView).load(filePath).into(imageView);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same "uri" key and RESULT_OK as the media preview, so the picker
                // handles both alike.
                Intent intent = new Intent();
                intent.putExtra("uri", filePath);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // Without "isChooser", this screen is view-only and the send button is removed from the
        // layout.
        if(this.isChooser){
            sendButton.setVisibility(View.VISIBLE);
        }else{
            sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow closes the preview without setting a result.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
