package com.ezen.ehshig.model.song;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.singer.NetSingerModel;
import java.util.List;

/**
 * Lyrics and pictures of a song, and its singers.
 */
public class LrcModel extends BaseModel {
    private String id;
    private String name;
    private String lrc;
    private String bimg;
    private String himg;
    private String detail;
    private List<NetSingerModel> singerlist;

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

    public String getLrc() {
        return lrc;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public String getBimg() {
        return bimg;
    }

    public void setBimg(String bimg) {
        this.bimg = bimg;
    }

    public String getHimg() {
        return himg;
    }

    public void setHimg(String himg) {
        this.himg = himg;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<NetSingerModel> getSingerlist() {
        return singerlist;
    }

    public void setSingerlist(List<NetSingerModel> singerlist) {
        this.singerlist = singerlist;
    }
}
