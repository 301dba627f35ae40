/*
 * Wraps a single list of album sections and is Serializable; the list is null until set and is
 * returned as stored.
 */
package com.ezen.ehshig.model.album;

import com.ezen.base.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AlbumSectionListModel extends BaseModel implements Serializable {

    private List<AlbumSectionModel> list;

    public List<AlbumSectionModel> getList() {
        return list;
    }

    public void setList(List<AlbumSectionModel> list) {
        this.list = list;
    }
}
