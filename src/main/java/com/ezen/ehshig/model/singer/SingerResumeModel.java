package com.ezen.ehshig.model.singer;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.VideoModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.song.SongModel;
import java.util.List;

/**
 * A singer's page, also the shape of song search answers (list).
 */
public class SingerResumeModel extends BaseModel {
    private NetSingerModel singer;
    private List<SongModel> list;
    private List<VideoModel> mvlist;
    private List<AlbumModel> albumlist;
    private List<SortModel> sort;

    public NetSingerModel getSinger() {
        return singer;
    }

    public void setSinger(NetSingerModel singer) {
        this.singer = singer;
    }

    public List<SongModel> getList() {
        return list;
    }

    public void setList(List<SongModel> list) {
        this.list = list;
    }

    public List<VideoModel> getMvlist() {
        return mvlist;
    }

    public void setMvlist(List<VideoModel> mvlist) {
        this.mvlist = mvlist;
    }

    public List<AlbumModel> getAlbumlist() {
        return albumlist;
    }

    public void setAlbumlist(List<AlbumModel> albumlist) {
        this.albumlist = albumlist;
    }

    public List<SortModel> getSort() {
        return sort;
    }

    public void setSort(List<SortModel> sort) {
        this.sort = sort;
    }
}
