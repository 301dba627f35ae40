/*
 * Holds the content of a message to share. It keeps a title, a description, a thumbnail given
 * either as a Uri or as raw bytes, and a MediaObject payload whose type() reports what kind of
 * content it is. The constructor needs a non-null MediaObject, because it calls type() on it and
 * keeps the result.
 */
package com.solranor.bainu;

import android.net.Uri;

public class BNMediaMessage {

    private Uri thumbNetPicUri;
    private byte[] thumbPicArray;

    public Uri getThumbNetPicUri() {
        return thumbNetPicUri;
    }

    public void setThumbNetPicUri(Uri thumbNetPicUri) {
        this.thumbNetPicUri = thumbNetPicUri;
    }

    public byte[] getThumbPicArray() {
        return thumbPicArray;
    }

    public void setThumbPicArray(byte[] thumbPicArray) {
        this.thumbPicArray = thumbPicArray;
    }

    /**
     * The type is read only once, here, so a later setMediaObject leaves it unchanged, and passing
     * null throws NullPointerException.
     */
    public BNMediaMessage(MediaObject mediaObject){
        this.mediaObject = mediaObject;
        this.type = mediaObject.type();
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }

    public void setMediaObject(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    private String description;
    private MediaObject mediaObject;

    public interface MediaObject{

        /**
         * Kind codes for type(), numbered 0 through 8, with 0 for unknown content.
         */
        int TYPE_UNKNOWN = 0;
        int TYPE_TEXT = 1;
        int TYPE_IMAGE= 2;
        int TYPE_MUSIC= 3;
        int TYPE_VIDEO= 4;
        int TYPE_WEB_PAGE= 5;
        int TYPE_FILE = 6;
        int TYPE_APPDATA = 7;
        int TYPE_EMOJI = 8;
        int type();
    }

    private int type;
}
