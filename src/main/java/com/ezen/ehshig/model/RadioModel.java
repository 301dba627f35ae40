/*
 * Holds the id, name and photos Strings of one radio entry in a BaseModel reply; as in the other
 * models here, fields left unset read null.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class RadioModel extends BaseModel {
    private String id;
    private String name;
    private String photos;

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
}
