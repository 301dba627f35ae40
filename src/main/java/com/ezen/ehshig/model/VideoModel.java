/*
 * Holds one video's display and playback fields: identity, cover, name and second-level title, web
 * address, an Aliyun video id with a play token, and a creation time. Every field, including times
 * and flags, is a String with a matching getter and setter, so no field is parsed, checked or
 * derived from another here.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class VideoModel extends BaseModel {
    private String id;                  //视频的Id
    private String photos;              //视频的封面图片
    private String name;                //视频的名称
    /**
     * time and createTime are separate strings; their format is whatever the setter receives.
     */
    private String time;                //视频的时间
    private String aki;                 //视频的AKI码
    private String titlename;           //视频的二级页标题
    private String weburl;              //视频的网页地址
    private String alivideoid;          //视频的AliyunVideoId

    private String as;                  //视频的As  节目
    private String playtoken;           //视频的PlayToken
    private String createTime;          //视频的创建时间
    /**
     * isfavorite is a String, not a boolean, so callers compare its text; it is null until set.
     */
    private String isfavorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAki() {
        return aki;
    }

    public void setAki(String aki) {
        this.aki = aki;
    }

    public String getAlivideoid() {
        return alivideoid;
    }

    public void setAlivideoid(String alivideoid) {
        this.alivideoid = alivideoid;
    }

    public String getAs() {
        return as;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public String getPlaytoken() {
        return playtoken;
    }

    public void setPlaytoken(String playtoken) {
        this.playtoken = playtoken;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
