package com.ezen.ehshig.model.song;

import com.ezen.base.model.BaseModel;

/**
 * Like state of a song after a like/album call: isLike "0" means liked (the button shows
 * selected), lcount the number of likes.
 */
public class LikeSongModel extends BaseModel {
    private String musicId;
    private String isLike;
    private String lcount;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getLcount() {
        return lcount;
    }

    public void setLcount(String lcount) {
        this.lcount = lcount;
    }
}
