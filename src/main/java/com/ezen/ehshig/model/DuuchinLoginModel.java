/*
 * Carries five strings on top of BaseModel: needSelect, authorid, token, name and photos. Each
 * accessor only reads or writes its field, so any value never set stays null.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class DuuchinLoginModel extends BaseModel {
    /**
     * needSelect is held as a string, so callers compare its text rather than test a boolean.
     */
    private String needSelect;
    private String authorid;
    private String token;
    private String name;
    private String photos;

    public String getNeedSelect() {
        return needSelect;
    }

    public void setNeedSelect(String needSelect) {
        this.needSelect = needSelect;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
