/*
 * Describes a VIP member: user id, image, membership time and song count, plus a list of VIP type
 * entries. All scalar fields are strings, so callers parse membertime and songcount themselves if
 * they need numbers; each field is null until set.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

import java.util.List;

public class VipUserModel extends BaseModel {

    private String userid;
    private String photos;
    private String membertime;
    private String songcount;
    private List<VipTypeModel> viplist;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getMembertime() {
        return membertime;
    }

    public void setMembertime(String membertime) {
        this.membertime = membertime;
    }

    public String getSongcount() {
        return songcount;
    }

    public void setSongcount(String songcount) {
        this.songcount = songcount;
    }

    public List<VipTypeModel> getViplist() {
        return viplist;
    }

    public void setViplist(List<VipTypeModel> viplist) {
        this.viplist = viplist;
    }
}
