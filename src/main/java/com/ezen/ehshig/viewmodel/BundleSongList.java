package com.ezen.ehshig.viewmodel;

import com.ezen.ehshig.model.song.SongModel;

import java.io.Serializable;
import java.util.List;

/**
 * A song list passed to the play and download services as one Serializable intent extra.
 */
public class BundleSongList implements Serializable {

    private List<SongModel> list;

    public List<SongModel> getList() {
        return list;
    }

    public void setList(List<SongModel> list) {
        this.list = list;
    }
}
