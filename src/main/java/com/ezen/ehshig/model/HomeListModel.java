package com.ezen.ehshig.model;

import java.util.List;

/**
 * One section of the old home page: a picture and text, or a row of albums; data is where a tap goes.
 */
public class HomeListModel {
    private String text;
    private String photos;
    private DataModel data;
    private List<HomeAlbumModel> albumList;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    public List<HomeAlbumModel> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<HomeAlbumModel> albumList) {
        this.albumList = albumList;
    }
}
