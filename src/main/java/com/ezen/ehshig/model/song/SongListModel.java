package com.ezen.ehshig.model.song;

import com.ezen.base.model.BaseModel;
import java.util.List;

public class SongListModel extends BaseModel {
    private List<SongModel> list;

    public List<SongModel> getList() {
        return list;
    }

    public void setList(List<SongModel> list) {
        this.list = list;
    }
}
