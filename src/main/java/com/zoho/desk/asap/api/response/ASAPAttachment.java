/*
 * Maps an attachment's JSON keys to string fields: id, name, size, href, url, previewurl,
 * creatorId and createdTime. It also keeps transient fields for client-side upload state. size and
 * createdTime stay strings exactly as received, so callers parse them if needed.
 */
package com.zoho.desk.asap.api.response;

import android.graphics.Bitmap;
import android.net.Uri;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/** An attachment of an article, ticket, thread, comment or topic; the last fields are the upload screen's own state. */
public class ASAPAttachment {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("previewurl")
    @Expose
    private String previewurl;
    @SerializedName("creatorId")
    @Expose
    private String creatorId;
    @SerializedName("createdTime")
    @Expose
    private String createdTime;
    /**
     * The fields from here down are transient, so Gson neither writes nor reads them. After
     * parsing they are null, false or 0 until client code sets them.
     */
    private transient String responseId;
    private transient boolean isUploaded;
    private transient boolean isUploadFailed;
    private transient boolean isFileSizeExceeded;
    /**
     * progress has no range enforced here. Any float is stored as given.
     */
    private transient float progress;
    private transient Uri uri;
    /**
     * Holds a Bitmap in memory on the object, and it is never serialized.
     */
    private transient Bitmap bitmap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPreviewurl() {
        return previewurl;
    }

    public void setPreviewurl(String previewurl) {
        this.previewurl = previewurl;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public boolean isUploadFailed() {
        return isUploadFailed;
    }

    public void setUploadFailed(boolean isUploadFailed) {
        this.isUploadFailed = isUploadFailed;
    }

    public boolean isFileSizeExceeded() {
        return isFileSizeExceeded;
    }

    public void setFileSizeExceeded(boolean isFileSizeExceeded) {
        this.isFileSizeExceeded = isFileSizeExceeded;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
