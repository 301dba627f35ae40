/*
 * Stores setting values as plain strings, with downloadkbps beside downloadkbpsstr and listingkbps
 * beside listingkbpsstr, plus text fields for album building, listening record, liked albums and
 * favorite albums. No field is parsed, checked or derived from another here.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class SettingModel extends BaseModel {

    /**
     * Rate values are kept as strings, so any numeric comparison needs parsing by the caller.
     */
    private String downloadkbps;
    private String downloadkbpsstr;
    private String listingkbps;
    /**
     * Only this field starts as an empty string, so getListingkbpsstr returns "" rather than null
     * before any set; passing null to the setter still stores null.
     */
    private String listingkbpsstr = "";
    private String buildalbumstr;

    private String listingrecordstr;
    private String likealbumstr;
    private String favoritealbumstr;


    public String getDownloadkbps() {
        return downloadkbps;
    }

    public void setDownloadkbps(String downloadkbps) {
        this.downloadkbps = downloadkbps;
    }

    public String getListingkbps() {
        return listingkbps;
    }

    public void setListingkbps(String listingkbps) {
        this.listingkbps = listingkbps;
    }

    public String getDownloadkbpsstr() {
        return downloadkbpsstr;
    }

    public void setDownloadkbpsstr(String downloadkbpsstr) {
        this.downloadkbpsstr = downloadkbpsstr;
    }

    public String getListingkbpsstr() {
        return listingkbpsstr;
    }

    public void setListingkbpsstr(String listingkbpsstr) {
        this.listingkbpsstr = listingkbpsstr;
    }

    public String getBuildalbumstr() {
        return buildalbumstr;
    }

    public void setBuildalbumstr(String buildalbumstr) {
        this.buildalbumstr = buildalbumstr;
    }

    public String getListingrecordstr() {
        return listingrecordstr;
    }

    public void setListingrecordstr(String listingrecordstr) {
        this.listingrecordstr = listingrecordstr;
    }

    public String getLikealbumstr() {
        return likealbumstr;
    }

    public String getFavoritealbumstr() {
        return favoritealbumstr;
    }
}
