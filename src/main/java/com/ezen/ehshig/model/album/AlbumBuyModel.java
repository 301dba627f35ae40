package com.ezen.ehshig.model.album;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.FriendInfoModel;
import com.ezen.ehshig.model.VideoModel;
import java.util.List;

/**
 * What a paid album or song offers: the song id to pay for, its video, and users who bought it.
 */
public class AlbumBuyModel extends BaseModel {
    private String songid;
    private VideoModel v;
    private List<FriendInfoModel> userlist;

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    public VideoModel getV() {
        return v;
    }

    public void setV(VideoModel v) {
        this.v = v;
    }

    public List<FriendInfoModel> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<FriendInfoModel> userlist) {
        this.userlist = userlist;
    }
}
