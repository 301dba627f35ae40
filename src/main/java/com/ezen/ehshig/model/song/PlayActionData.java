package com.ezen.ehshig.model.song;

import java.io.Serializable;

/**
 * A user action on a song (like, share, download, ...) to be logged with the playing context.
 * sourceSong, when set, is the song the action is about.
 */
public class PlayActionData implements Serializable {

    public enum PlayActionForm {
        LIKE,
        UNLIKE,
        ADDALBUM,
        HAVEALBUM,
        DOWNLOAD,
        DELETE,
        SHARE,
        SEARCHSINGER,
        RECOMMEND_LITTLE
    }

    private String songid;
    private PlayActionForm actionData;
    private SongModel sourceSong;

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    public PlayActionForm getActionData() {
        return actionData;
    }

    public void setActionData(PlayActionForm actionData) {
        this.actionData = actionData;
    }

    public SongModel getSourceSong() {
        return sourceSong;
    }

    public void setSourceSong(SongModel sourceSong) {
        this.sourceSong = sourceSong;
    }
}
