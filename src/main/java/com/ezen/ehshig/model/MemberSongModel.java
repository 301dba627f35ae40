/*
 * Pairs a list of SongModel entries with a songMsg text in one BaseModel reply, shaped like
 * MemberListModel but holding songs; either part reads null when absent.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.song.SongModel;
import java.util.List;

public class MemberSongModel extends BaseModel {
    private List<SongModel> list;
    private String songMsg;

    public List<SongModel> getList() {
        return list;
    }

    public void setList(List<SongModel> list) {
        this.list = list;
    }

    public String getSongMsg() {
        return songMsg;
    }

    public void setSongMsg(String songMsg) {
        this.songMsg = songMsg;
    }
}
