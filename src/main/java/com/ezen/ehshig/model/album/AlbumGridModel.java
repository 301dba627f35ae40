/*
 * Pairs one album group with the album list shown under it; the two fields are set separately and
 * no link between them is kept or checked here.
 */
package com.ezen.ehshig.model.album;

import com.ezen.base.model.BaseModel;

import java.util.List;

public class AlbumGridModel extends BaseModel {

    private AlbumGroupModel albumgroup;

    private List<AlbumModel> list;

    public List<AlbumModel> getList() {
        return list;
    }

    public void setList(List<AlbumModel> list) {
        this.list = list;
    }

    public AlbumGroupModel getAlbumgroup() {
        return albumgroup;
    }

    public void setAlbumgroup(AlbumGroupModel albumgroup) {
        this.albumgroup = albumgroup;
    }
}
