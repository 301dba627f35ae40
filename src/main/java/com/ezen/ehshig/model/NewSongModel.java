/*
 * Pairs a list of SongModel entries with a list of NewSongTypeModel name and url pairs in one
 * BaseModel reply; both lists stay null until they are set.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.song.SongModel;
import java.util.List;

public class NewSongModel extends BaseModel {
    private List<SongModel> list;
    private List<NewSongTypeModel> type;

    public List<SongModel> getList() {
        return list;
    }

    public void setList(List<SongModel> list) {
        this.list = list;
    }

    public List<NewSongTypeModel> getType() {
        return type;
    }

    public void setType(List<NewSongTypeModel> type) {
        this.type = type;
    }
}
