/*
 * Holds one VideoModel in mv and a list of VideoModel in list within a BaseModel reply; either one
 * is null when absent.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import java.util.List;

public class VideoListModel extends BaseModel {
    private VideoModel mv;
    private List<VideoModel> list;

    public VideoModel getMv() {
        return mv;
    }

    public void setMv(VideoModel mv) {
        this.mv = mv;
    }

    public List<VideoModel> getList() {
        return list;
    }

    public void setList(List<VideoModel> list) {
        this.list = list;
    }
}
