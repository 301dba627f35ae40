/*
 * Groups three recommendation lists, albums, liked songs and users, each with a text field beside
 * it. Lists and texts are independent fields with no checks, so a list may be set while its text
 * stays null. Getters return the stored references as they are.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

public class RecommendSongModel extends BaseModel {
    private List<AlbumModel> albumlist;
    private List<SongModel> likesong;
    private List<FriendInfoModel> userlist;

    /**
     * The text fields run album, user, liked song, while the lists above run album, liked song,
     * user, so pair them by name, not by position.
     */
    private String albumlisttext;       //推荐专辑
    private String userlisttext;        //达人达人圈
    private String likesongtext;  //喜欢的歌曲

    public List<AlbumModel> getAlbumlist() {
        return albumlist;
    }

    public void setAlbumlist(List<AlbumModel> albumlist) {
        this.albumlist = albumlist;
    }

    public List<FriendInfoModel> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<FriendInfoModel> userlist) {
        this.userlist = userlist;
    }

    public List<SongModel> getLikesong() {
        return likesong;
    }

    public void setLikesong(List<SongModel> likesong) {
        this.likesong = likesong;
    }

    public String getAlbumlisttext() {
        return albumlisttext;
    }

    public void setAlbumlisttext(String albumlisttext) {
        this.albumlisttext = albumlisttext;
    }

    public String getUserlisttext() {
        return userlisttext;
    }

    public void setUserlisttext(String userlisttext) {
        this.userlisttext = userlisttext;
    }

    public String getLikesongtext() {
        return likesongtext;
    }

    public void setLikesongtext(String likesongtext) {
        this.likesongtext = likesongtext;
    }
}
