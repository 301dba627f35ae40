/*
 * Carries two album lists side by side, a main list and a favorite list, which are set and read
 * independently.
 */
package com.ezen.ehshig.model.album;

import com.ezen.base.model.BaseModel;

import java.util.List;

public class AlbumListModel extends BaseModel {
    /*数据*/
    private List<AlbumModel> list;
    /**
     * An album present in both lists is held as two references; nothing here merges them.
     */
    private List<AlbumModel> favoriteList;

    public List<AlbumModel> getList() {
        return list;
    }

    public void setList(List<AlbumModel> list) {
        this.list = list;
    }

    public List<AlbumModel> getFavoriteList() {
        return favoriteList;
    }

    public void setFavoriteList(List<AlbumModel> favoriteList) {
        this.favoriteList = favoriteList;
    }
}
