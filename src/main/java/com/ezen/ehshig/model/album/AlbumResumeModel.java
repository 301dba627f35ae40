package com.ezen.ehshig.model.album;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.song.SongModel;
import java.util.List;

/**
 * An album page: its header (named singer on the wire) and its songs.
 */
public class AlbumResumeModel extends BaseModel {
    private AlbumHeadModel singer;
    private List<SongModel> list;
    /** Songs shown after the album's own, under appendTitle, when there are any. */
    private List<SongModel> appendList;
    private String appendTitle;

    public AlbumHeadModel getSinger() {
        return singer;
    }

    public void setSinger(AlbumHeadModel singer) {
        this.singer = singer;
    }

    public List<SongModel> getList() {
        return list;
    }

    public void setList(List<SongModel> list) {
        this.list = list;
    }

    public List<SongModel> getAppendList() {
        return appendList;
    }

    public void setAppendList(List<SongModel> appendList) {
        this.appendList = appendList;
    }

    public String getAppendTitle() {
        return appendTitle;
    }

    public void setAppendTitle(String appendTitle) {
        this.appendTitle = appendTitle;
    }
}
