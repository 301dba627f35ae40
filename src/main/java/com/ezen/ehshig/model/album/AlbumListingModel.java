/*
 * Maps one entry of the album listening history to a Room row in album_listing, one column per
 * field with plain accessors.
 */
package com.ezen.ehshig.model.album;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An album the user listened to, kept in the album listing history; time orders the list.
 */
@Entity(tableName = "album_listing")
public class AlbumListingModel {
    /**
     * Room makes this key column NOT NULL, so setId must be called before the row is stored; with
     * id as the key, the table holds at most one row per album.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    private String photos;
    private String murl;
    /**
     * Stays 0 until setTime is called.
     */
    private long time;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
