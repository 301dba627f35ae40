/*
 * Holds two independent lists, one of NetSingerModel entries and one of VideoModel entries.
 * Setters store the given list reference and getters return it; both lists are null until set.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.singer.NetSingerModel;

import java.util.List;

public class CollectListModel extends BaseModel {
    private List<NetSingerModel> list;
    private List<VideoModel> videolist;

    public List<NetSingerModel> getList() {
        return list;
    }

    public void setList(List<NetSingerModel> list) {
        this.list = list;
    }

    public List<VideoModel> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VideoModel> videolist) {
        this.videolist = videolist;
    }
}
