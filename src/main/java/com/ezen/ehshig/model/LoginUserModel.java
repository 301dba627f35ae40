/*
 * Holds a user profile in a BaseModel reply: id, name, uuid, photos, sex, bgphotos and several
 * other Strings, plus vip as an int. Every field is a plain get/set pair with no checks, so absent
 * values read null, or 0 for vip. Sex, ugc and singer are kept as text, so any comparison with
 * them must use String equality rather than numbers.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class LoginUserModel extends BaseModel {
    private String id;
    private String name;
    private String uuid;
    private String photos;
    private String sex;
    private String homedown;
    private String bgphotos;
    private String pn;
    /**
     * This is the only numeric field; when the reply leaves it out it reads 0, which cannot be
     * told apart from an explicit 0.
     */
    private int vip;
    private String ugc;
    private String singer;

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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHomedown() {
        return homedown;
    }

    public void setHomedown(String homedown) {
        this.homedown = homedown;
    }

    public String getBgphotos() {
        return bgphotos;
    }

    public void setBgphotos(String bgphotos) {
        this.bgphotos = bgphotos;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getUgc() {
        return ugc;
    }

    public void setUgc(String ugc) {
        this.ugc = ugc;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
