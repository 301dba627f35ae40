/*
 * Holds an album page header as Strings and turns it into a history row: getListingModel copies
 * id, name and photos into a new AlbumListingModel, together with the given murl and the current
 * time. Flag-like values such as isfavorite and type are Strings, so checks against them must
 * compare text such as "1" rather than numbers. No field is validated, so absent values read null
 * and reach the history row as null.
 */
package com.ezen.ehshig.model.album;

import com.ezen.base.model.BaseModel;

/**
 * Header of an album page. id and ids both name the album (sharing and editing send ids);
 * isfavorite is "1" when the user has collected the album; type "1" marks the liked-songs album.
 */
public class AlbumHeadModel extends BaseModel {
    private String id;
    private String ids;
    private String name;
    private String resume;
    private String photos;
    private String type;
    private String userid;
    private String username;
    private String usericon;
    private String isfavorite;
    private String fnum;
    private String listingnum;
    private String shareurl;
    /** The album's class (category) text shown on the edit screen. */
    private String tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsericon() {
        return usericon;
    }

    public void setUsericon(String usericon) {
        this.usericon = usericon;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getFnum() {
        return fnum;
    }

    public void setFnum(String fnum) {
        this.fnum = fnum;
    }

    public String getListingnum() {
        return listingnum;
    }

    public void setListingnum(String listingnum) {
        this.listingnum = listingnum;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * The listening-history row for this album, opened through murl, stamped with the current
     * time.
     */
    public AlbumListingModel getListingModel(String murl) {
        // Builds a new object on each call, so changing the returned row leaves this header
        // untouched; the row takes its id from id, not from ids.
        AlbumListingModel listingModel = new AlbumListingModel();
        listingModel.setId(id);
        listingModel.setName(name);
        listingModel.setPhotos(photos);
        // murl is stored as passed, null included; this header keeps no murl of its own, so the
        // caller must supply it.
        listingModel.setMurl(murl);
        // The time is in milliseconds since the epoch at the moment of the call, so two rows built
        // for the same album at different times differ only in time and murl.
        listingModel.setTime(System.currentTimeMillis());
        return listingModel;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
