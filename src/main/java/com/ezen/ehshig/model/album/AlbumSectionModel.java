/*
 * Describes one album section: an int type, a title and its albums.
 */
package com.ezen.ehshig.model.album;

import com.ezen.base.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AlbumSectionModel extends BaseModel implements Serializable {
    /**
     * Starts at -1 until setType runs, the same default as in AlbumSection.
     */
    private int type = -1;
    /**
     * Stored as text but read and written only through getTitle and setTitle.
     */
    private String text;
    private List<AlbumModel> list;

    public List<AlbumModel> getList() {
        return list;
    }

    public void setList(List<AlbumModel> list) {
        this.list = list;
    }

    public String getTitle() {
        return text;
    }

    public void setTitle(String title) {
        this.text = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
