/*
 * Adds a Boolean select flag to SongModel; it stays null until setSelect is called.
 */
package com.ezen.ehshig.model.song;

public class EditDownloadSongModel extends SongModel {

    private Boolean select;

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }
}
