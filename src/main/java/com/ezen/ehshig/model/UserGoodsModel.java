/*
 * Describes one goods item a user holds, with an id, a name, an image field, a link, an integer
 * type, a code and a song id. Unlike the list wrapper it does not extend BaseModel, and each field
 * is a plain value with a getter and setter.
 */
package com.ezen.ehshig.model;

public class UserGoodsModel {

    private String id;
    private String name;
    private String photos;
    private String murl;/*使用链接*/
    /**
     * type is an int and reads 0 when never set; the other fields read null.
     */
    private int type;
    private String sn;/*资格券 兑换码*/
    private String songid;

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

    public void setType(int type) {
        this.type = type;
    }

    public String getSn() {
        return sn;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public int getType() {
        return type;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }
}
