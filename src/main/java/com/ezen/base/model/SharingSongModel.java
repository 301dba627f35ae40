/*
 * Plain data holder for a share, with a getter and setter for each field and no other logic, so a
 * JSON reader or a caller fills it and another part reads it back. It inherits errorCode, msg and
 * the transient body from BaseModel, so it is Serializable. When it is serialized, every
 * non-transient field here is written, sharingMode included. Fields stay at their Java defaults
 * until something sets them.
 */
package com.ezen.base.model;

/**
 * What a share sends: the server's share data for a song, album or singer, plus the channel
 * the user picked in the share sheet (sharingMode). msg (in BaseModel) is the description.
 */
public class SharingSongModel extends BaseModel {
    /**
     * Every String field stays null when the reply lacks it, so readers must allow for null.
     */
    private String id;
    private String name;
    private String photos;
    private String bigphotos;
    private String link;
    private String linkbainu;
    private String bainutitle;
    private String minititle;
    private String path;
    private String sn;
    /**
     * Held as an int rather than a boolean, so it keeps whatever number the reply carries; it
     * stays 0 when the reply has no such value.
     */
    private int ismini;
    private ESharingMode sharingMode;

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

    public String getBigphotos() {
        return bigphotos;
    }

    public void setBigphotos(String bigphotos) {
        this.bigphotos = bigphotos;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkbainu() {
        return linkbainu;
    }

    public void setLinkbainu(String linkbainu) {
        this.linkbainu = linkbainu;
    }

    public String getBainutitle() {
        return bainutitle;
    }

    public void setBainutitle(String bainutitle) {
        this.bainutitle = bainutitle;
    }

    public String getMinititle() {
        return minititle;
    }

    public void setMinititle(String minititle) {
        this.minititle = minititle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getIsmini() {
        return ismini;
    }

    public void setIsmini(int ismini) {
        this.ismini = ismini;
    }

    public ESharingMode getSharingMode() {
        return sharingMode;
    }

    public void setSharingMode(ESharingMode sharingMode) {
        this.sharingMode = sharingMode;
    }
}
