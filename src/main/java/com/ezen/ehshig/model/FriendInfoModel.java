/*
 * Holds another user's profile: eight strings, two nested objects and a list of albums, read and
 * written through plain getters and setters. No accessor checks or copies a value. getList returns
 * the very list that setList was given, so changes made through either reference show in both.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.album.AlbumModel;

import java.util.List;

/**
 * Another user's public profile. like is the user's liked-songs album; record their listening history.
 */
public class FriendInfoModel extends BaseModel {
    private String ids;
    private String name;
    private String photos;
    private String hdphotos;
    private String bgphotos;
    private String homedown;
    private String listmsg;
    /**
     * vip is held as a string, so callers read its text rather than a boolean.
     */
    private String vip;
    private AlbumModel like;
    private FriendRecordModel record;
    /**
     * list holds the profile's further albums besides like, and it stays null until set.
     */
    private List<AlbumModel> list;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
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

    public String getHdphotos() {
        return hdphotos;
    }

    public void setHdphotos(String hdphotos) {
        this.hdphotos = hdphotos;
    }

    public String getBgphotos() {
        return bgphotos;
    }

    public void setBgphotos(String bgphotos) {
        this.bgphotos = bgphotos;
    }

    public String getHomedown() {
        return homedown;
    }

    public void setHomedown(String homedown) {
        this.homedown = homedown;
    }

    public String getListmsg() {
        return listmsg;
    }

    public void setListmsg(String listmsg) {
        this.listmsg = listmsg;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public AlbumModel getLike() {
        return like;
    }

    public void setLike(AlbumModel like) {
        this.like = like;
    }

    public FriendRecordModel getRecord() {
        return record;
    }

    public void setRecord(FriendRecordModel record) {
        this.record = record;
    }

    public List<AlbumModel> getList() {
        return list;
    }

    public void setList(List<AlbumModel> list) {
        this.list = list;
    }
}
