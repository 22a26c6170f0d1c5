/*
 * Holds one media row's file path, display name and MIME type; the fields are public, and
 * MediaAdapter reads mimeType directly since it has only a setter.
 */
package com.zoho.desk.filechooser;

public final class MediaItem {
    public String path;
    public String fileName;
    public String mimeType;

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
