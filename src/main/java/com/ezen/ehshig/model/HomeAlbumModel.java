/*
 * Holds a name, a photos String and a DataModel in data for one album entry; HomeListModel keeps a
 * list of these in albumList.
 */
package com.ezen.ehshig.model;

public class HomeAlbumModel {
    private String name;
    private String photos;
    private DataModel data;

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

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }
}
