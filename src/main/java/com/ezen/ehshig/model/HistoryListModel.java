/*
 * Wraps a single list of SongModel objects in a BaseModel reply; the list stays null until it is
 * set.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.song.SongModel;
import java.util.List;

public class HistoryListModel extends BaseModel {
    private List<SongModel> list;

    public List<SongModel> getList() {
        return list;
    }

    public void setList(List<SongModel> list) {
        this.list = list;
    }
}
