package com.ezen.ehshig.model.singer;

/**
 * A singer as listed by the server. murl opens the singer's page; isfavorite is "0" when the
 * user follows the singer (the code asks to unfollow then).
 */
public class NetSingerModel {
    private String id;
    private String name;
    private String photos;
    private String murl;
    private String songNum;
    private String isfavorite;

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

    public String getSongNum() {
        return songNum;
    }

    public void setSongNum(String songNum) {
        this.songNum = songNum;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }
}
