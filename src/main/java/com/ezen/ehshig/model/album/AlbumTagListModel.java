package com.ezen.ehshig.model.album;

import com.ezen.base.model.BaseModel;
import java.util.List;

public class AlbumTagListModel extends BaseModel {
    private List<AlbumTagModel> list;

    public List<AlbumTagModel> getList() {
        return list;
    }

    public void setList(List<AlbumTagModel> list) {
        this.list = list;
    }
}
