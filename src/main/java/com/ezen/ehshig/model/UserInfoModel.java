/*
 * Bundles a logged-in user record with that user's album list, a single like album and four
 * integer counters. The counters are primitives, so they read 0 when never set rather than null,
 * while the object fields read null.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.album.AlbumModel;

import java.util.List;

public class UserInfoModel extends BaseModel {
    private LoginUserModel user;
    private List<AlbumModel> albumlist;
    /**
     * like holds a single AlbumModel kept apart from albumlist; nothing here adds it to or takes
     * it from that list.
     */
    private AlbumModel like;
    private int favorites;//收藏
    private int shorts;//时光
    private int goods;//达人币
    /**
     * guests follows the same int pattern as the counters above and reads 0 until set.
     */
    private int guests;
    public LoginUserModel getUser() {
        return user;
    }

    public void setUser(LoginUserModel user) {
        this.user = user;
    }

    public List<AlbumModel> getAlbumlist() {
        return albumlist;
    }

    public void setAlbumlist(List<AlbumModel> albumlist) {
        this.albumlist = albumlist;
    }

    public AlbumModel getLike() {
        return like;
    }

    public void setLike(AlbumModel like) {
        this.like = like;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getShorts() {
        return shorts;
    }

    public void setShorts(int shorts) {
        this.shorts = shorts;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public int getGuests() {
        return guests;
    }

    public void setGuests(int guests) {
        this.guests = guests;
    }
}
