package com.ezen.ehshig.model.album;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The song ids of an album page (ids, comma separated), cached under the page's murl.
 */
@Entity(tableName = "album_song_cache", indices = {@Index(value = {"murl"}, unique = true)})
public class AlbumSongCacheModel {
    @PrimaryKey
    @NonNull
    private String murl = "";
    private String ids;
    private String userid;
    private String photos;

    @NonNull
    public String getMurl() {
        return murl;
    }

    public void setMurl(@NonNull String murl) {
        this.murl = murl;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }
}
